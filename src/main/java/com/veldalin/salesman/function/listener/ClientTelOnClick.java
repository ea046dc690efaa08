package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * 客户电话: opens the dialer on the number.
 */
public class ClientTelOnClick implements View.OnClickListener{
	private Context mContext;
	private String tel;
	public ClientTelOnClick(Context mContext, String tel){
		this.mContext=mContext;
		this.tel=tel;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
		mContext.startActivity(intent);
	}
}
