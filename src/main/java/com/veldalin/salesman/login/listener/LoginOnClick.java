/*
 * Reads the credentials from the static fields of the phone or email login screen and checks that
 * neither is empty. It then passes them, with the stored APNSToken, to LoginUtil.loginUser; empty
 * input only shows a toast.
 */
package com.veldalin.salesman.login.listener;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.login.EmailLoginActivity;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.login.util.LoginUtil;

/**
 * EmailLogin页面以及TelLogin界面中点击登录的事件
 */
@SuppressLint({"NewApi", "ShowToast"})
public class LoginOnClick implements View.OnClickListener {
    private Context mContext;
    private String APNSToken;
    private String type;
    private Dialog mDialog;

    public LoginOnClick(Context mContext, String APNSToken, String type) {
        this.mContext = mContext;
        this.APNSToken = APNSToken;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        //点击登录
        if (type.equals("TelLoginActivity")) {
            //手机登录
            String userName = TelLoginActivity.phone.getText().toString() + TelLoginActivity.username.getText().toString();
            String passWord = TelLoginActivity.password.getText().toString();
            if (TelLoginActivity.username.getText().toString().equals("") || passWord.equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noUser), Toast.LENGTH_SHORT).show();
            } else {
                LoginUtil.loginUser(mContext, userName, passWord, APNSToken, "button");
            }
        } else {
            //邮箱登录
            String userName = EmailLoginActivity.username.getText().toString();
            String passWord = EmailLoginActivity.password.getText().toString();
            if (userName.equals("") || passWord.equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noUser), Toast.LENGTH_SHORT).show();
            } else {
                //----------------登陆---------
                LoginUtil.loginUser(mContext, userName, passWord, APNSToken, "button");
            }
        }
    }
}
