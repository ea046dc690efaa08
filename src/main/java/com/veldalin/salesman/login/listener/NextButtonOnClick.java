/*
 * Drives the "next" step of the phone flows, switching on the type string. From the reset screen
 * it checks that the number is registered and opens VerficaCodeActivity. From that screen it
 * compares the typed code and opens UpdatePassActivity. From the registration screen it validates
 * the passwords, checks that the number is free and opens VerficaCodeActivity with the password.
 * Each forward move finishes the current screen, so the context must be an Activity. The same
 * verifyAccountHttp call is read in opposite senses: "email is existed" lets a reset go on, while
 * "success" lets a registration go on.
 */
package com.veldalin.salesman.login.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.login.TelForgetPassActivity;
import com.veldalin.salesman.login.TelRegisterActivity;
import com.veldalin.salesman.login.UpdatePassActivity;
import com.veldalin.salesman.login.VerficaCodeActivity;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

/**
 * 忘记密码中点击下一步的事件
 */
public class NextButtonOnClick implements View.OnClickListener {
    private Context mContext;
    private String type;
    private Dialog mDialog;

    public NextButtonOnClick(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
        // The loading dialog is built once per listener and reused; each request callback
        // dismisses it.
        mDialog = CommonUtils.createLoadingDialog(mContext, "");
        mDialog.setCancelable(false);
    }

    @Override
    public void onClick(View v) {
        //点击下一步
        if (type.equals("ForgetPassActivity")) {
            //忘记密码中进行获取验证码的动作，以及对手机号进行验证是否已注册过
            if (TelForgetPassActivity.telNum.getText().toString().equals("")) {
                //提示没有输入手机号
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noPhone), Toast.LENGTH_SHORT).show();
            } else {
                //国家区号加手机号
                final String telNum = TelForgetPassActivity.phone.getText().toString() + TelForgetPassActivity.telNum.getText().toString();
                mDialog.show();
                OApi.verifyAccountHttp(mContext, telNum, new IStringCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        mDialog.dismiss();
                        if (result.equals("email is existed")) {
                            //跳转到VerfyCodeActivity含手机号
                            Intent intent = new Intent(mContext, VerficaCodeActivity.class);
                            intent.putExtra("telNum", telNum);
                            // No password extra is put for a reset, so VerficaCodeActivity's
                            // password is null in this flow. Its next button then uses this class
                            // again, with type "VerficaCodeActivity".
                            intent.putExtra("type", "ForgetPassActivity");
                            mContext.startActivity(intent);
                            ((Activity) mContext).finish();
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.noPhone), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else if (type.equals("VerficaCodeActivity")) {
            //验证码验证界面中点击下一步的按钮事件(验证成功->跳转到修改密码页面)
            if (VerficaCodeActivity.code.getText().toString().equals(VerficaCodeActivity.verifyCode)) {
                //验证成功，页面跳转
                Intent intent = new Intent(mContext, UpdatePassActivity.class);
                intent.putExtra("telNum", VerficaCodeActivity.userName);
                mContext.startActivity(intent);
                ((Activity) mContext).finish();
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.CodeError), Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("RegisterActivity")) {
            //手机注册中点击下一步的按钮事件，注册之前对两次输入密码的验证以及是否已经被注册对手机进行验证
            final String telNum = TelRegisterActivity.username.getText().toString();
            final String pass1 = TelRegisterActivity.pass1.getText().toString();
            String pass2 = TelRegisterActivity.pass2.getText().toString();
            if (telNum.equals("")) {
                //提示请输入手机号
                Toast.makeText(mContext, mContext.getResources().getString(R.string.tel), Toast.LENGTH_SHORT).show();
            } else if (pass1.equals("")) {
                //提示请输入密码
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noPass), Toast.LENGTH_SHORT).show();
            } else if (!pass1.equals(pass2)) {
                //提示两次密码不一致
                Toast.makeText(mContext, mContext.getResources().getString(R.string.passNoMatch), Toast.LENGTH_SHORT).show();
            } else {
                final String fullTelNum = TelRegisterActivity.phone.getText().toString() + TelRegisterActivity.username.getText().toString();
                //验证手机是否已注册
                mDialog.show();
                OApi.verifyAccountHttp(mContext, fullTelNum, new IStringCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        mDialog.dismiss();
                        if (result.equals("success")) {//没注册 进入下一步验证码界面
                            Intent intent = new Intent(mContext, VerficaCodeActivity.class);
                            intent.putExtra("telNum", fullTelNum);
                            // The password travels as an intent extra so that FinishOnClick can
                            // register with it after the code step. Type "RegisterActivity" makes
                            // VerficaCodeActivity attach FinishOnClick to its next button.
                            intent.putExtra("password", pass1);
                            intent.putExtra("type", "RegisterActivity");
                            mContext.startActivity(intent);
                            ((Activity) mContext).finish();
                        } else { //注册过 提示已经被注册
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.IsExistedPhone), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
