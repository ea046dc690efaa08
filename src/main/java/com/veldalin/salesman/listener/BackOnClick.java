package com.veldalin.salesman.listener;

import android.app.Activity;
import android.view.View;

/**
 * 返回按钮: finishes the screen it was made for.
 */
public class BackOnClick implements View.OnClickListener{

	private Activity mActivity;

	public BackOnClick(Activity activity) {
		super();
		this.mActivity = activity;
	}

	@Override
	public void onClick(View v) {
		mActivity.finish();
	}

}
