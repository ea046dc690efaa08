package com.veldalin.salesman.myinfo.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.R;

/**
 * Rows of AboutFragment: 0 score, 1 community.
 */
public class AboutOnItemClick implements AdapterView.OnItemClickListener{

	private Context mContext;

	public AboutOnItemClick(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Uri uri;
		if (position == 0) {//评分: 应用商店页面
			uri = Uri.parse("market://details?id=" + mContext.getPackageName());
		} else {//社区
			uri = Uri.parse(mContext.getResources().getString(R.string.community_url));
		}
		mContext.startActivity(new Intent(Intent.ACTION_VIEW, uri));
	}

}
