/*
 * Handles the final button of four flows, chosen by the type string passed in: phone password
 * change, phone registration after the SMS code, email password reset and email registration. Each
 * branch reads input from another screen's static fields and shows a toast if a local check fails.
 * Otherwise it shows a non-cancelable loading dialog and calls an OApi request. On the expected
 * result string it closes the current screen, either directly or after a tips dialog. The context
 * must be an Activity, since the success paths cast it to one to finish it.
 */
package com.veldalin.salesman.login.listener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.login.EmailLoginActivity;
import com.veldalin.salesman.login.EmailRegisterActivity;
import com.veldalin.salesman.login.EmaillForgetPassActivity;
import com.veldalin.salesman.login.TelRegisterActivity;
import com.veldalin.salesman.login.UpdatePassActivity;
import com.veldalin.salesman.login.VerficaCodeActivity;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

@SuppressLint("ShowToast")
public class FinishOnClick implements View.OnClickListener {
    private Context mContext;
    private String type;
    /**
     * A new loading dialog is built on every click but shown only once the local checks pass; each
     * request callback dismisses it.
     */
    private Dialog mDialog;

    public FinishOnClick(Context mContext, String type) {
        this.mContext = mContext;
        this.type = type;
    }

    @Override
    public void onClick(final View v) {
        //显示加载
        mDialog = CommonUtils.createLoadingDialog(mContext, "");
        mDialog.setCancelable(false);

        // A type that matches no branch builds the dialog and does nothing else.
        if (type.equals("UpdatePassActivity")) {
            //点击修改密码完成按钮
            final String pass1 = UpdatePassActivity.pass1.getText().toString();
            final String pass2 = UpdatePassActivity.pass2.getText().toString();
            // Both fields must be non-empty and equal. Emptiness is checked first, so two empty
            // fields show the missing-password message, not the mismatch one.
            if (pass1.equals("") || pass2.equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noPass), Toast.LENGTH_SHORT).show();
            } else {
                if (pass1.equals(pass2)) {
                    //忘记密码
                    mDialog.show();
                    // Sends the new password for the number that UpdatePassActivity received. Only
                    // the exact result "success" closes the screen; any other text is shown to the
                    // user as it came back.
                    OApi.forgetTelPassWordHttp(mContext, UpdatePassActivity.userName, pass1, new IStringCallBack() {

                        @Override
                        public void onSuccess(String result) {
                            mDialog.dismiss();
                            if (result.equals("success")) {
                                ((Activity) mContext).finish();
                            } else {
                                Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(mContext, mContext.getResources().getString(R.string.passNoMatch), Toast.LENGTH_SHORT).show();
                }
            }
        } else if (type.equals("VerficaCodeActivity")) {
            //点击验证码验证是否正确(此界面成功跳转条件：手机号未被注册，密码两次一致)->手机注册(验证码验证不通过提示错误)
            final String telNum = VerficaCodeActivity.userName;
            final String pass1 = VerficaCodeActivity.password;
            // The typed code is compared locally with the one VerficaCodeActivity generated; a
            // mismatch makes no request.
            if (VerficaCodeActivity.code.getText().toString().equals(VerficaCodeActivity.verifyCode)) {
                //手机注册
                mDialog.show();
                // telNum already carries the country prefix. pass1 was checked against its
                // confirmation on the registration screen before VerficaCodeActivity opened.
                OApi.registAccountHttp(mContext, telNum, pass1, new IStringCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        mDialog.dismiss();
                        // Success is recognised only by this exact result text; any other result
                        // is shown as is in a toast.
                        if (result.equals("操作成功!!")) {
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.regSuccess), new ICallBack() {

                                @Override
                                public void onSuccess() {
                                    ((Activity) mContext).finish();
                                }
                            });
                        } else {
                            Toast.makeText(mContext, result, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.CodeError), Toast.LENGTH_SHORT).show();
            }
        } else if (type.equals("EmaillForgetPassActivity")) {
            //邮箱忘记密码
            final String email = EmaillForgetPassActivity.username.getText().toString();
            //----验证是否存在此邮箱----
            mDialog.show();
            // Two chained requests: the address must first be reported as "email is existed"
            // before the reset request is sent. An empty address is not caught locally and goes to
            // the server as is.
            OApi.verifyAccountHttp(mContext, email, new IStringCallBack() {

                @Override
                public void onSuccess(String result) {
                    if (result.equals("email is existed")) {
                        OApi.forgetHttp(mContext, email, new IStringCallBack() {

                            @Override
                            public void onSuccess(String result) {
                                if (result.equals("success")) {
                                    mDialog.dismiss();
                                    CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.passSuccess), new ICallBack() {

                                        @Override
                                        public void onSuccess() {
                                            ((Activity) mContext).finish();
                                        }
                                    });
                                } else {
                                    // Every outcome of both requests dismisses the dialog before
                                    // showing feedback, and both failure paths show the same
                                    // no-email message.
                                    mDialog.dismiss();
                                    Toast.makeText(mContext, mContext.getResources().getString(R.string.noEmail), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    } else {
                        mDialog.dismiss();
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.noEmail), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else if (type.equals("EmailRegisterActivity")) {
            //邮箱注册
            final String email = EmailRegisterActivity.username.getText().toString();
            final String pass1 = EmailRegisterActivity.pass1.getText().toString();
            final String pass2 = EmailRegisterActivity.pass2.getText().toString();
            // The checks run in order and stop at the first failure: empty email, then empty
            // password, then mismatch. pass2 is used only for the comparison.
            if (email.equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noEmail), Toast.LENGTH_SHORT).show();
            } else if (pass1.equals("")) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.noPass), Toast.LENGTH_SHORT).show();
            } else if (!pass1.equals(pass2)) {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.passNoMatch), Toast.LENGTH_SHORT).show();
            } else {
                mDialog.show();
                OApi.registerHttp(mContext, email, pass1, new IStringCallBack() {

                    @Override
                    public void onSuccess(String result) {
                        mDialog.dismiss();
                        if (result.equals("success")) {
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.passSuccess), new ICallBack() {

                                @Override
                                public void onSuccess() {
                                    // If a phone registration screen is still held in
                                    // TelRegisterActivity.mActivity, it is closed and the email
                                    // login screen is opened. In every case the current screen
                                    // then finishes.
                                    if (TelRegisterActivity.mActivity != null) {
                                        TelRegisterActivity.mActivity.finish();
                                        Intent intent = new Intent(mContext, EmailLoginActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                    ((Activity) mContext).finish();
                                }
                            });
                        } else {
                            // Any result other than "success" is reported as an address already in
                            // use, whatever text the server sent.
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.emailExist), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }
    }
}
