/*
 * Shows the SMS code step for both phone registration and phone password reset. It reads the
 * number, password and flow type from the launching intent, generates a code once, sends it
 * through OApi and starts a 60-second countdown that keeps the resend button disabled. The code,
 * number, password and input field are kept in static fields. This lets the listener on the next
 * button read them and compare the typed code with the generated one: FinishOnClick in the
 * registration flow, NextButtonOnClick in the reset flow.
 */
package com.veldalin.salesman.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.listener.BackOnClick;
import com.veldalin.salesman.login.listener.FinishOnClick;
import com.veldalin.salesman.login.listener.NextButtonOnClick;
import com.veldalin.salesman.util.OApi;

import java.security.SecureRandom;

/**
 * 验证码界面
 */
public class VerficaCodeActivity extends AppCompatActivity {
    private TextView mTitleTv;
    /**
     * Static so the click listeners can read them; they hold the values of the most recently
     * created screen. password is only put by the registration flow, so it is null during a reset.
     */
    public static String userName, verifyCode, type, password;
    private TextView lbl_telNum;
    public static TextView phone;
    public static EditText code;
    public static Button nextButton, getCode;
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_tel_forget_verfica_activity);
        // Lifts every StrictMode check for the thread running onCreate, which is the main thread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Intent intent = getIntent();
        userName = intent.getStringExtra("telNum");
        password = intent.getStringExtra("password");
        type = intent.getStringExtra("type");

        // initView must run before the send below because it generates verifyCode; otherwise the
        // request would carry null or a previous screen's value.
        initView();
        // The callback ignores the result, so a failed send shows nothing; the user can only
        // resend once the countdown ends.
        OApi.verifyCodeHttp(this, userName, verifyCode, new IStringCallBack() {

            @Override
            public void onSuccess(String result) {
            }
        });
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.SMSVerify);
        ImageView back = (ImageView) findViewById(R.id.button1);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackOnClick(this));
        lbl_telNum = (TextView) findViewById(R.id.lbl_telNum);
        lbl_telNum.setText(userName);
        getCode = (Button) findViewById(R.id.getCode);
        // The resend button starts grey and disabled; only the countdown's onFinish enables it.
        getCode.setBackgroundColor(Color.rgb(187, 187, 187));
        getCode.setEnabled(false);
        code = (EditText) findViewById(R.id.code);
        // 四位验证码 1000-1999
        verifyCode = String.valueOf(new SecureRandom().nextInt(1000) + 1000);
        waitTime();
        getCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //发送验证码
                waitTime();
                OApi.verifyCodeHttp(VerficaCodeActivity.this, userName, verifyCode, new IStringCallBack() {

                    @Override
                    public void onSuccess(String result) {

                    }
                });
            }
        });
        nextButton = (Button) findViewById(R.id.nextButton);
        // type picks the next button's listener: "RegisterActivity" completes registration through
        // FinishOnClick, and any other value goes to the password-reset step through
        // NextButtonOnClick. A missing "type" extra leaves type null, and this call then throws a
        // NullPointerException.
        if (type.equals("RegisterActivity")) {
            nextButton.setText(getResources().getString(R.string.finish));
            nextButton.setOnClickListener(new FinishOnClick(this, "VerficaCodeActivity"));
        } else {
            nextButton.setOnClickListener(new NextButtonOnClick(this, "VerficaCodeActivity"));
        }
    }

    private void waitTime() {
        // The button stays disabled until onFinish, so a new timer can only be started after the
        // previous one has ended; replacing the field therefore drops no running timer.
        getCode.setEnabled(false);
        //倒计时
        timer = new CountDownTimer(60000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left; for example, 59,990 ms remaining becomes 59990 / 1000
                // = 59, shown as "59s".
                getCode.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                getCode.setText(getResources().getString(R.string.getVerifyCode));
                getCode.setBackgroundColor(Color.rgb(85, 180, 98));
                getCode.setEnabled(true);
            }
        };
        // 启动计时
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the countdown would otherwise go on updating this screen's button
        timer.cancel();
    }
}
