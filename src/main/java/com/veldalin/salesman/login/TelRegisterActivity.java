package com.veldalin.salesman.login;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.listener.BackOnClick;
import com.veldalin.salesman.login.listener.NextButtonOnClick;
import com.veldalin.salesman.login.listener.RegistOnClick;
import com.veldalin.salesman.login.listener.SelectCountryOnClick;

/**
 * 手机注册界面
 */
public class TelRegisterActivity extends AppCompatActivity {
    private TextView mTitleTv;
    public static TextView selectCountry, phone;
    public static EditText username, pass1, pass2;
    //邮箱注册成功后由FinishOnClick关闭此界面，界面销毁时清空
    public static Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_tel_register_activity);
        mActivity = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mActivity = null;
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.login_register);
        ImageView back = (ImageView) findViewById(R.id.button1);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackOnClick(this));
        selectCountry = (TextView) findViewById(R.id.selectCountry);
        selectCountry.setOnClickListener(new SelectCountryOnClick(this, "RegisterActivity"));
        phone = (TextView) findViewById(R.id.phone);
        username = (EditText) findViewById(R.id.username);
        pass1 = (EditText) findViewById(R.id.pass1);
        pass2 = (EditText) findViewById(R.id.pass2);
        findViewById(R.id.nextButton).setOnClickListener(new NextButtonOnClick(this, "RegisterActivity"));
        findViewById(R.id.emailRegister).setOnClickListener(new RegistOnClick(this, "email"));
    }
}
