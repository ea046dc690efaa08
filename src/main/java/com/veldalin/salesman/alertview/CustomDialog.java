package com.veldalin.salesman.alertview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog 
{
	private Context context = null;
	
	private int resId;

	/**
	 * resId is the layout passed to setContentView in onCreate; 0 leaves the content to the caller.
	 */
	public CustomDialog(Context context, int theme, int resId) {
		super(context, theme);
		this.context = context;
		this.resId = resId;
	}
	
	public CustomDialog(Context context, int theme) {
		this(context, theme, 0);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (resId != 0) {
			this.setContentView(resId);
		}
	}
	
}
