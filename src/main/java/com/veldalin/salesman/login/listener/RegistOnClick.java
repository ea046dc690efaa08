/*
 * Opens the registration screen for the chosen account kind: type "tel" opens phone registration,
 * and any other value opens email registration. The current screen is not finished and stays open
 * underneath.
 */
package com.veldalin.salesman.login.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldalin.salesman.login.EmailRegisterActivity;
import com.veldalin.salesman.login.TelRegisterActivity;

/**
 * MainActivity中点击注册的按钮事件
 *
 */
public class RegistOnClick implements View.OnClickListener {
    private Context mContext;
    private String type;

    public RegistOnClick(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        //点击新用户注册
        if (type.equals("tel")) {
            Intent intent = new Intent(mContext, TelRegisterActivity.class);
            mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(mContext, EmailRegisterActivity.class);
            mContext.startActivity(intent);
        }
    }
}
