/*
 * Lets the user pick a country from an action sheet. It writes the country name and its dialing
 * prefix into the static fields of the phone screen named by the activity string. The login and
 * next-step listeners later put that prefix in front of the typed number.
 */
package com.veldalin.salesman.login.listener;

import android.content.Context;
import android.view.View;

import com.veldalin.salesman.R;
import com.veldalin.salesman.alertview.AlertView;
import com.veldalin.salesman.alertview.OnItemClickListener;
import com.veldalin.salesman.login.TelForgetPassActivity;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.login.TelRegisterActivity;

/**
 * TelLogin与TelRegister页面中选择国家的点击事件
 */
public class SelectCountryOnClick implements View.OnClickListener, OnItemClickListener {
    private Context mContext;
    private String activity;
    private String[] list;
    private String[] phone_list;

    public SelectCountryOnClick(Context mContext, String activity) {
        this.mContext = mContext;
        this.activity = activity;
        // list and phone_list are parallel arrays: the same index gives a country name and its
        // prefix, so both must keep the same order and length.
        list = new String[]{mContext.getResources().getString(R.string.spain), mContext.getResources().getString(R.string.italia),
                mContext.getResources().getString(R.string.china), mContext.getResources().getString(R.string.france)};
        phone_list = new String[]{"+34", "+39", "+86", "+33"};
    }

    @Override
    public void onClick(View v) {
        //点击选择国家
        new AlertView(mContext.getResources().getString(R.string.country), null, null, null, list, mContext, AlertView.Style.ActionSheet, this).setCancelable(true).show();
    }

    @Override
    public void onItemClick(Object o, int position) {
        //根据activity类型区分点击时应该设置的textview
        if (activity.equals("MainActivity")) {
            TelLoginActivity.selectCountry.setText(list[position]);
            TelLoginActivity.phone.setText(phone_list[position]);
        } else if (activity.equals("ForgetPassActivity")) {
            TelForgetPassActivity.selectCountry.setText(list[position]);
            TelForgetPassActivity.phone.setText(phone_list[position]);
        } else {
            TelRegisterActivity.selectCountry.setText(list[position]);
            TelRegisterActivity.phone.setText(phone_list[position]);
        }
    }
}
