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
 * Action sheet at the bottom of the screen: the title, then the other items. A tap on an item
 * closes the sheet and calls onItemClick(this, index into others). The message, cancel and
 * destructive items, which its caller leaves null, are not shown.
 */
public class AlertView {

	public enum Style {
		ActionSheet
	}

	private String title;
	private String[] others;
	private Context context;
	private OnItemClickListener onItemClickListener;
	private CustomDialog dialog;

	public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
			Context context, Style style, OnItemClickListener onItemClickListener) {
		this.title = title;
		this.others = others;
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

		LinearLayout items = (LinearLayout) dialog.findViewById(R.id.alertview_items);
		for (int i = 0; i < others.length; i++) {
			addItem(items, others[i], i);
		}
	}

	private void addItem(LinearLayout items, String text, final int position) {
		float density = context.getResources().getDisplayMetrics().density;
		View line = new View(context);
		line.setBackgroundColor(Color.rgb(0xDD, 0xDD, 0xDD));
		items.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setText(text);
		tv.setTextSize(16);
		tv.setTextColor(Color.rgb(0x00, 0x7A, 0xFF));
		tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onItemClickListener.onItemClick(AlertView.this, position);
			}
		});
		items.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
	}
}
