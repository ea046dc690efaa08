package com.veldalin.salesman.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

/**
 * 注销按钮 (supplier screen): the same steps as the log-out row of MyInfOItemClick.
 */
public class LogoutOnClick implements View.OnClickListener{

	private Context mContext;

	public LogoutOnClick(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.TipsDialog(mContext, mContext.getResources().getString(R.string.isLogout), new ICallBack() {

			@Override
			public void onSuccess() {
				SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", 0);
				SharedPreferences.Editor editor = sharedPreferences.edit();
				editor.putString("userName", "");
				editor.putString("passWord", "");
				editor.putString("userID", "");
				editor.putString("supplierName", "");
				editor.putString("supplierID", "");
				editor.commit();
				Intent intent=new Intent(mContext,TelLoginActivity.class);
				mContext.startActivity(intent);
				((Activity)mContext).finish();

				OApi.logoutHttp(mContext, MainControll.username, MainControll.password, new IStringCallBack() {

					@Override
					public void onSuccess(String result) {
					}
				});
			}
		});
	}

}
