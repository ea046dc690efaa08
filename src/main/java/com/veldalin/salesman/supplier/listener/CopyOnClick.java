/*
 * Click listener that puts a fixed request text naming the current salesman
 * (MainControll.username) on the system clipboard, then shows a long toast confirming the copy.
 */
package com.veldalin.salesman.supplier.listener;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.util.MainControll;

/************************************************************
 * 
 * @description 复制按钮监听器
 *
 */
public class CopyOnClick implements View.OnClickListener{

	private Context mContext;
	
	public CopyOnClick(Context context) {
		super();
		mContext = context;
	}

	@Override
	public void onClick(View v) {
		// The constructor's context supplies both the clipboard service and the toast's string
		// resource, so it must still be usable when the click arrives.
		ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText("推销员："+MainControll.username+"向您申请关联速订通(推销员)账号！");
		Toast.makeText(mContext, mContext.getResources().getString(R.string.copySuccess), Toast.LENGTH_LONG).show();
	}

}
