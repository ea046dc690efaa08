/*
 * Finishes a password change using the static input fields of UpdatePassFragment. Input is checked
 * in order: old password present, new password present, then both new entries equal. The first
 * failure shows a toast. When all checks pass, a non-cancelable loading dialog stays up while the
 * update request runs, and the msg of the reply decides the result. A passError reply shows a
 * wrong-old-password toast. A success reply shows a tip dialog whose confirmation clears saved
 * credentials, returns to phone login and logs out. Any other msg is shown as the string resource
 * of that name, or as raw text.
 */
package com.veldalin.salesman.myinfo.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.myinfo.UpdatePassFragment;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 完成修改密码
 */
public class UpdateFinishOnClick implements View.OnClickListener{

	private Context mContext;
	/**
	 * Kept as a field so the asynchronous reply callback can dismiss the dialog opened in onClick.
	 */
	private Dialog mDialog;

	public UpdateFinishOnClick(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onClick(View v) {
		String oldPass = UpdatePassFragment.oldPass.getText().toString();
		String pass1 = UpdatePassFragment.pass1.getText().toString();
		String pass2 = UpdatePassFragment.pass2.getText().toString();
		
		if(oldPass.equals("")){
			Toast.makeText(mContext, mContext.getResources().getString(R.string.writeOldPass), Toast.LENGTH_SHORT).show();
		}else if (pass1.equals("")) {
			Toast.makeText(mContext, mContext.getResources().getString(R.string.writeNewPass), Toast.LENGTH_SHORT).show();
		}else if(!pass1.equals(pass2)){
			Toast.makeText(mContext, mContext.getResources().getString(R.string.DifferentPass), Toast.LENGTH_SHORT).show();
		}else {
			
			mDialog = CommonUtils.createLoadingDialog(mContext, "");
			// Not cancelable, so the user cannot dismiss it while the request is pending; only the
			// reply callback closes it.
			mDialog.setCancelable(false);
			mDialog.show();
			
			OApi.updatePassWordHttp(mContext, MainControll.username, oldPass, pass1, new IStringCallBack() {
				
				@Override
				public void onSuccess(String result) {
					mDialog.dismiss();
					// A body that is not JSON, or has no msg key, throws JSONException; the user is
					// then told the change did not go through.
					try {
						JSONObject object = new JSONObject(result);
						if(object.get("msg").toString().equals("passError")){
							Toast.makeText(mContext, mContext.getResources().getString(R.string.oldPassError), Toast.LENGTH_SHORT).show();
						}else if (object.get("msg").toString().equals("success")) {
							CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.updateSuccess), new ICallBack() {
								
								@Override
								public void onSuccess() {
									SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
									SharedPreferences.Editor editor = sharedPreferences.edit();
									// Unlike the logout path in MyInfOItemClick, supplierName and
									// supplierID stay stored here.
									editor.putString("userName", "");
									editor.putString("passWord", "");
									editor.putString("userID", "");
									editor.commit();
									Intent intent = new Intent(mContext,TelLoginActivity.class);
									mContext.startActivity(intent);
									((Activity)mContext).finish();
									
									OApi.logoutHttp(mContext, MainControll.username, MainControll.password, new IStringCallBack() {
										@Override
										public void onSuccess(String result) {
										}
									});
								}
							});
						}else {
							// getIdentifier looks up a string resource whose name equals msg; for
							// a msg of X it returns the id of R.string.X, or 0 when there is no
							// such resource.
							int resId = mContext.getResources().getIdentifier(object.get("msg").toString(), "string", mContext.getPackageName());
							System.out.println("resId:" + resId);
							if (resId != 0) {
								Toast.makeText(mContext, mContext.getResources().getString(resId), Toast.LENGTH_SHORT).show();
							}else {
								Toast.makeText(mContext, object.get("msg").toString(), Toast.LENGTH_SHORT).show();
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
					}
					
				}
			});
		}
	}

}
