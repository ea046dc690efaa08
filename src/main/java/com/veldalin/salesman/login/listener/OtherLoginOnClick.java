/*
 * Opens the email login screen on each click. The current screen is not finished, so going back
 * returns to it.
 */
package com.veldalin.salesman.login.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldalin.salesman.login.EmailLoginActivity;

/**
 * MainActivity中上方直接进入EmailLoginActivity界面
 *
 */
public class OtherLoginOnClick implements View.OnClickListener {
    private Context mContext;

    public OtherLoginOnClick(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        //登录其他的郵箱帳戶
        Intent intent = new Intent(mContext, EmailLoginActivity.class);
        mContext.startActivity(intent);
    }
}
