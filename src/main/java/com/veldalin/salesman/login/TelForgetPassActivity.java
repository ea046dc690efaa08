package com.veldalin.salesman.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.listener.BackOnClick;
import com.veldalin.salesman.login.listener.NextButtonOnClick;
import com.veldalin.salesman.login.listener.SelectCountryOnClick;

/**
 * 手机忘记密码界面
 */
public class TelForgetPassActivity extends AppCompatActivity {
    private TextView mTitleTv;
    public static TextView selectCountry, phone;
    public static EditText telNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_tel_forget_activity);
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.login_forget);
        ImageView back = (ImageView) findViewById(R.id.button1);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackOnClick(this));
        selectCountry = (TextView) findViewById(R.id.selectCountry);
        selectCountry.setOnClickListener(new SelectCountryOnClick(this, "ForgetPassActivity"));
        phone = (TextView) findViewById(R.id.phone);
        telNum = (EditText) findViewById(R.id.telNum);
        findViewById(R.id.nextButton).setOnClickListener(new NextButtonOnClick(this, "ForgetPassActivity"));
    }
}
