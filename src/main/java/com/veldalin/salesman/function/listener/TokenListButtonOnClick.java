/*
 * Button listener for one token row. A token with isFixed "1", or one whose type is non-empty or
 * status is not "0", opens a dialog with its regJ and password. A token with an empty type and
 * status "0" is offered for deletion instead. Deletion asks first and calls OApi.deleteTokenHttp.
 * On any reply but "fail", it drops the token from TokenFragment's two lists and refreshes the
 * adapter.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

public class TokenListButtonOnClick implements View.OnClickListener{

	private Context mContext;
	private TokenBean token;
	public TokenListButtonOnClick(Context mContext, TokenBean token) {
		this.mContext = mContext;
		this.token = token;
	}

	@Override
	public void onClick(View v) {
		String isFixed = token.getIsFixed();
		String type = token.getType();
		String status = token.getStatus();
		if(isFixed.equals("1")){
			CommonUtils.viewTokenDialog(mContext,token.getRegJ(),token.getPassWord());
		}else{
			// Only an empty type together with status "0" leads to deletion. For example, status
			// "1", or type "A" with status "0", falls to the view dialog below.
			if(type.equals("") && status.equals("0")){
				String msg = mContext.getResources().getString(R.string.isDelete);
				CommonUtils.TipsDialog(mContext, msg, new ICallBack() {
					
					@Override
					public void onSuccess() {
						OApi.deleteTokenHttp(mContext, token.getTokenID(), new IStringCallBack() {
							
							@Override
							public void onSuccess(String response) {
								// A "fail" reply keeps the row, as the token is still on the server.
								if (response.equals("fail")) {
									Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
									return;
								}
								// The token is removed from dataList and the filtered list.
								TokenFragment.dataList.remove(token);
								TokenFragment.search_list.remove(token);
								// No new adapter is built. TokenTypeOnItemSelect always backs
								// tokenAdapter with dataList or with the list it stores as
								// search_list, so notifying is enough.
								TokenFragment.tokenAdapter.notifyDataSetChanged();
							}
						});
					}
				});
			}else{
				CommonUtils.viewTokenDialog(mContext,token.getRegJ(),token.getPassWord());
			}
		}
	}

}
