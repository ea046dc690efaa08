package com.veldalin.salesman.alertview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class CustomDialog extends Dialog 
{
	private Context context = null;
	
	private int resId;

	/**
	 * resId is the layout passed to setContentView in onCreate, so it must name a layout resource.
	 */
	public CustomDialog(Context context, int theme, int resId) {
		super(context, theme);
		this.context = context;
		this.resId = resId;
	}
	
	public CustomDialog(Context context, int theme) {
		this(context, 0, 0);
	}
	
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(resId);
	}
	
}
