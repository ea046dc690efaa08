package com.veldalin.salesman.listener;

import android.content.Context;
import android.view.View;

import com.veldalin.salesman.myinfo.listener.MyInfOItemClick;

/**
 * 注销按钮 (supplier screen): does what the log-out row (3) of MyInfOItemClick does.
 */
public class LogoutOnClick implements View.OnClickListener{

	private Context mContext;

	public LogoutOnClick(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onClick(View v) {
		new MyInfOItemClick(mContext).onItemClick(null, v, 3, 0);
	}

}
