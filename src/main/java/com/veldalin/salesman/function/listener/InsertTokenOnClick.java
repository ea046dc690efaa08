/*
 * Opens a dialog for creating a token and sends it to the server. Two checked toggles pick the
 * kind: button1 sets TokenFragment.isFixed to "0" and hides the code field, and button2 sets "1"
 * and shows it. On confirm a fixed token needs a 4 to 6 character code; the supplier ID is turned
 * into regIDJ, addTokenHttp is called, its reply is shown in a token dialog, and the token list is
 * reloaded and refiltered by the spinner's current type.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.TokenListAdapter;
import com.veldalin.salesman.alertview.CustomDialog;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.impl.ITokenListCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class InsertTokenOnClick implements View.OnClickListener {

	private Context mContext;
	/**
	 * Static and reassigned each time the dialog opens, so it points at the newest dialog's field.
	 */
	public static EditText edit;
	private String regIDJ;
	public InsertTokenOnClick(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public void onClick(View view) {
		final CustomDialog dialog = new CustomDialog(mContext,R.style.customDialog,R.layout.function_token_insert_dialog_fragment);
		dialog.show();
		ImageView cancleImage = (ImageView)dialog.findViewById(R.id.imageView1);
		cancleImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
		final CheckedTextView button1 = (CheckedTextView) dialog.findViewById(R.id.button1);
		final CheckedTextView button2 = (CheckedTextView) dialog.findViewById(R.id.button2);
		ImageView confirmImage = (ImageView)dialog.findViewById(R.id.imageView2);
		final TextView textView3=(TextView)dialog.findViewById(R.id.textView3);
		// Resets the shared flag on each open so a kind picked in an earlier dialog does not carry
		// over.
		TokenFragment.isFixed="0";
		edit = (EditText)dialog.findViewById(R.id.edit);
		edit.setInputType(InputType.TYPE_CLASS_NUMBER);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button1.setChecked(true);
				button2.setChecked(false);
				edit.setVisibility(View.GONE);
				TokenFragment.isFixed="0";
				textView3.setText(mContext.getResources().getString(R.string.tokenPrompt));
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				button2.setChecked(true);
				button1.setChecked(false);
				edit.setVisibility(View.VISIBLE);
				TokenFragment.isFixed="1";
				textView3.setText(mContext.getResources().getString(R.string.tokenFissoPrompt));
			}
		});
		confirmImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("TokenFragment.isFixed.:"+TokenFragment.isFixed);
				// Only fixed tokens are checked: the code must be 4 to 6 characters, so "123" or a
				// 7-digit code is refused and the dialog stays open, while a non-fixed token sends
				// the field's text unchecked.
				if(TokenFragment.isFixed.equals("1")&&(edit.getText().toString().equals("")||edit.getText().toString().length()<4||edit.getText().toString().length()>6)){
					Toast.makeText(mContext, mContext.getResources().getString(R.string.writeToken), Toast.LENGTH_SHORT).show();
				}else{
					dialog.dismiss();
				String suid = MainControll.supplierID;
				// Two supplier IDs map to fixed values; any other has its first two characters
				// dropped and the rest parsed as an int, so "AB0042" gives "42", and a non-numeric
				// rest throws NumberFormatException.
				if(suid.equals("SuDingTong1")){
					regIDJ = "1234567";
				}else if(suid.equals("WholesaleV3t")){
					regIDJ = "7654321";
				}else{
					regIDJ =String.valueOf(Integer.parseInt(suid.substring(2)));
				}
				OApi.addTokenHttp(mContext, regIDJ,TokenFragment.isFixed,edit.getText().toString(),new IStringCallBack() {
					@Override
					public void onSuccess(String str) {
						CommonUtils.viewTokenDialog(mContext, regIDJ, str);
						OApi.getTokenHttp(mContext, new ITokenListCallBack() {
							@Override
							public void onSuccess(ArrayList<TokenBean> dataList) {
								// The reloaded list replaces the static list and adapter, and the
								// item listener is rebuilt with it, so all three point at the new
								// data.
								TokenFragment.dataList=dataList;
								TokenFragment.tokenAdapter = new TokenListAdapter(mContext,0,dataList);
							 	TokenFragment.listView1.setAdapter(TokenFragment.tokenAdapter);
								TokenFragment.listView1.setOnItemClickListener(new TokenListOnItemClick(mContext, dataList));
								// 按下拉框当前的类型重新筛选
								TokenFragment.spinner1.getOnItemSelectedListener().onItemSelected(TokenFragment.spinner1, null, TokenFragment.spinner1.getSelectedItemPosition(), 0);
							}
						});
					}
				});
				}
			}
		});
	}
}
