package com.veldalin.salesman.alertview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalin.salesman.R;

/**
 * Action sheet at the bottom of the screen: the title, then destructive and other items. A tap on
 * an item calls onItemClick(this, index into destructive+others) and closes the sheet.
 */
public class AlertView {

	public enum Style {
		ActionSheet
	}

	private String title;
	private String msg;
	private String cancel;
	private String[] destructive;
	private String[] others;
	private Context context;
	private OnItemClickListener onItemClickListener;
	private CustomDialog dialog;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, OnItemClickListener onItemClickListener) {
		this.title = title;
		this.msg = msg;
		this.cancel = cancel;
		this.destructive = destructive == null ? new String[0] : destructive;
		this.others = others == null ? new String[0] : others;
		this.context = context;
		this.onItemClickListener = onItemClickListener;
		dialog = new CustomDialog(context, 0, R.layout.alertview_actionsheet);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	public AlertView setCancelable(boolean cancelable) {
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(cancelable);
		return this;
	}

	public void show() {
		// onCreate of CustomDialog runs in show(), after that the views exist
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView tvTitle = (TextView) dialog.findViewById(R.id.alertview_title);
		tvTitle.setText(title);
		tvTitle.setVisibility(title == null ? View.GONE : View.VISIBLE);
		TextView tvMsg = (TextView) dialog.findViewById(R.id.alertview_msg);
		tvMsg.setText(msg);
		tvMsg.setVisibility(msg == null ? View.GONE : View.VISIBLE);

		LinearLayout items = (LinearLayout) dialog.findViewById(R.id.alertview_items);
		items.removeAllViews();
		for (int i = 0; i < destructive.length + others.length; i++) {
			boolean isDestructive = i < destructive.length;
			String text = isDestructive ? destructive[i] : others[i - destructive.length];
			addItem(items, text, isDestructive ? Color.rgb(0xFF, 0x3B, 0x30) : Color.rgb(0x00, 0x7A, 0xFF), i);
		}
		if (cancel != null) {
			// 取消只关闭, 不回调
			addItem(items, cancel, Color.rgb(0x75, 0x75, 0x75), -1);
		}
	}

	private void addItem(LinearLayout items, String text, int color, final int position) {
		float density = context.getResources().getDisplayMetrics().density;
		View line = new View(context);
		line.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
		items.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(color);
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (position >= 0 && onItemClickListener != null) {
					onItemClickListener.onItemClick(AlertView.this, position);
				}
			}
		});
		items.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
	}
}
