package com.veldalin.salesman;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 
 * @describe 底部标签栏: 0 主页, 1 功能, 2 个人中心
 */
public class MyTabWidget extends LinearLayout {

	// 选中 / 未选中 的文字颜色和背景
	private static final int COLOR_SELECTED = Color.rgb(48, 63, 159);
	private static final int COLOR_NORMAL = Color.rgb(117, 117, 117);
	private static final int BG_SELECTED = Color.rgb(232, 234, 246);

	private static final int[] TAB_NAMES = { R.string.tab_home, R.string.function, R.string.myInfo };

	private View[] mTabs = new View[TAB_NAMES.length];

	private OnTabSelectedListener mTabListener;

	public interface OnTabSelectedListener {
		void onTabSelected(int index);
	}

	public MyTabWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < TAB_NAMES.length; i++) {
			View tab = inflater.inflate(R.layout.tab_item, this, false);
			((TextView) tab.findViewById(R.id.tab_label)).setText(TAB_NAMES[i]);
			final int index = i;
			// 点击: 显示选中状态, 切换由监听者处理
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setTabsDisplay(getContext(), index);
					mTabListener.onTabSelected(index);
				}
			});
			mTabs[i] = tab;
			addView(tab);
		}
		setTabsDisplay(context, 0);
	}

	public void setOnTabSelectedListener(OnTabSelectedListener listener) {
		mTabListener = listener;
	}

	/**
	 * 显示选中的标签
	 */
	public void setTabsDisplay(Context context, int index) {
		for (int i = 0; i < mTabs.length; i++) {
			boolean selected = i == index;
			mTabs[i].setSelected(selected);
			mTabs[i].setBackgroundColor(selected ? BG_SELECTED : Color.TRANSPARENT);
			((TextView) mTabs[i].findViewById(R.id.tab_label)).setTextColor(selected ? COLOR_SELECTED : COLOR_NORMAL);
		}
	}

	/**
	 * 设置标签名称
	 */
	public void setTabsName(int index, String name) {
		((TextView) mTabs[index].findViewById(R.id.tab_label)).setText(name);
	}

	/**
	 * 显示/隐藏提示圆点; positions without a tab are ignored.
	 */
	public void setIndicateDisplay(Context context, int position, boolean visible) {
		if (position >= 0 && position < mTabs.length) {
			mTabs[position].findViewById(R.id.tab_badge).setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
