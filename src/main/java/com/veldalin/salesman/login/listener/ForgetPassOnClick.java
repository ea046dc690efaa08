/*
 * Opens the password-reset screen for the chosen account kind. "tel" opens the phone reset screen;
 * any other type value, including an unexpected one, opens the email reset screen. The current
 * screen stays open.
 */
package com.veldalin.salesman.login.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldalin.salesman.login.EmaillForgetPassActivity;
import com.veldalin.salesman.login.TelForgetPassActivity;

/**
 * MainActivity中登录界面中点击忘记密码的按钮
 *
 */
public class ForgetPassOnClick implements View.OnClickListener{
	private Context mContext;
	private String type;
	public ForgetPassOnClick(Context mContext,String type){
		this.mContext = mContext;
		this.type = type;
	}
	@Override
	public void onClick(View v) {
		//点击忘记密码
		if(type.equals("tel")){
			Intent intent = new Intent(mContext,TelForgetPassActivity.class);
			mContext.startActivity(intent);
		}else{
			Intent intent = new Intent(mContext,EmaillForgetPassActivity.class);
			mContext.startActivity(intent);
		}
	}
}
