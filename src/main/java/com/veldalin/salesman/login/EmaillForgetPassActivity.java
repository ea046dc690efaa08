package com.veldalin.salesman.login;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.listener.BackOnClick;
import com.veldalin.salesman.login.listener.FinishOnClick;

/**
 * 邮箱忘记密码界面
 */
public class EmaillForgetPassActivity extends AppCompatActivity {
    private TextView mTitleTv;
    public static EditText username;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_email_forget_activity);
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.login_forget);
        ImageView back = (ImageView) findViewById(R.id.button1);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackOnClick(this));
        username = (EditText) findViewById(R.id.username);
        findViewById(R.id.finish).setOnClickListener(new FinishOnClick(this, "EmaillForgetPassActivity"));
    }
}
