package com.veldalin.salesman.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.veldalin.salesman.R;
import com.veldalin.salesman.listener.BackOnClick;
import com.veldalin.salesman.login.listener.ForgetPassOnClick;
import com.veldalin.salesman.login.listener.LoginOnClick;
import com.veldalin.salesman.login.listener.RegistOnClick;

/**
 * 邮箱登录界面
 */
public class EmailLoginActivity extends AppCompatActivity {
    private TextView mTitleTv;
    public static EditText username, password;
    private String APNSToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_email_activity);
        APNSToken = JPushInterface.getRegistrationID(this);
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.login_email_login);
        ImageView back = (ImageView) findViewById(R.id.button1);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackOnClick(this));
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new LoginOnClick(this, APNSToken, "EmailLoginActivity"));
        findViewById(R.id.forget).setOnClickListener(new ForgetPassOnClick(this, "email"));
        findViewById(R.id.register).setOnClickListener(new RegistOnClick(this, "email"));
    }
}
