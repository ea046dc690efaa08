package com.veldalin.salesman.login;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.veldalin.salesman.R;
import com.veldalin.salesman.login.listener.ForgetPassOnClick;
import com.veldalin.salesman.login.listener.LoginOnClick;
import com.veldalin.salesman.login.listener.OtherLoginOnClick;
import com.veldalin.salesman.login.listener.RegistOnClick;
import com.veldalin.salesman.login.listener.SelectCountryOnClick;
import com.veldalin.salesman.login.util.LoginUtil;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;

/**
 * 手机登录界面(启动界面，监听器注释中的MainActivity)
 */
public class TelLoginActivity extends AppCompatActivity {
    private TextView mTitleTv;
    public static TextView phone, selectCountry;
    public static EditText username, password;
    private String APNSToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
        MainControll.setInfo(sharedPreferences, this);
        CommonUtils.switchLanguage(this, sharedPreferences);
        setContentView(R.layout.login_tel_activity);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        APNSToken = JPushInterface.getRegistrationID(this);

        initView();
        //保存过账号密码时自动登录，否则显示登录界面
        String userName = sharedPreferences.getString("userName", "");
        String passWord = sharedPreferences.getString("passWord", "");
        if (!userName.equals("") && !passWord.equals("")) {
            LoginUtil.loginUser(this, userName, passWord, APNSToken, "auto");
        }
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.login_login);
        phone = (TextView) findViewById(R.id.phone);
        selectCountry = (TextView) findViewById(R.id.selectCountry);
        selectCountry.setOnClickListener(new SelectCountryOnClick(this, "MainActivity"));
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        findViewById(R.id.login).setOnClickListener(new LoginOnClick(this, APNSToken, "TelLoginActivity"));
        findViewById(R.id.forget).setOnClickListener(new ForgetPassOnClick(this, "tel"));
        findViewById(R.id.register).setOnClickListener(new RegistOnClick(this, "tel"));
        findViewById(R.id.emailLogin).setOnClickListener(new OtherLoginOnClick(this));
    }
}
