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
 * 忘记密码(手机)验证码通过后的修改密码界面
 */
public class UpdatePassActivity extends AppCompatActivity {
    private TextView mTitleTv;
    //验证码界面传来的手机号(区号加手机号)
    public static String userName;
    public static EditText pass1, pass2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_update_pass_activity);
        userName = getIntent().getStringExtra("telNum");
        initView();
    }

    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.title);
        mTitleTv.setText(R.string.updatePass);
        ImageView back = (ImageView) findViewById(R.id.button1);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new BackOnClick(this));
        pass1 = (EditText) findViewById(R.id.pass1);
        pass2 = (EditText) findViewById(R.id.pass2);
        findViewById(R.id.finish).setOnClickListener(new FinishOnClick(this, "UpdatePassActivity"));
    }
}
