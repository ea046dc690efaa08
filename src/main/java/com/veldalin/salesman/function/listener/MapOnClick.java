/*
 * Starts MapsActivity for a result with request code 1, so the calling activity receives the
 * answer in onActivityResult under that code.
 */
package com.veldalin.salesman.function.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.view.View;

import com.veldalin.salesman.MapsActivity;

public class MapOnClick implements View.OnClickListener{
	private Context mContext;
	public MapOnClick(Context mContext){
		this.mContext=mContext;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(mContext,MapsActivity.class);
		// mContext must be an Activity; any other Context fails the cast.
		ActivityCompat.startActivityForResult((Activity) mContext, intent, 1, null);			}
}
