/*
 * Tab listener for OrderFragment's first list. Selecting a tab maps its position to a status label
 * and stores it in OrderFragment.type. It then shows the spinner and fetches orders for that label
 * with OApi.getOrderHttp. The callback replaces list1 and installs a new OrderListAdapter on
 * listView1.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.support.design.widget.TabLayout;

import com.veldalin.salesman.adapter.OrderListAdapter;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.function.OrderFragment;
import com.veldalin.salesman.impl.IOrderListCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class TabSelectOnclick implements TabLayout.OnTabSelectedListener{

	private Context mContext;
	/**
	 * Indexed by tab position, so the TabLayout must have at most four tabs, in this order. A
	 * fifth tab would throw ArrayIndexOutOfBoundsException.
	 */
	private String[] list = {"待确定","未发货","配货中","已发货"};
	
	public TabSelectOnclick(Context mContext) {
		this.mContext = mContext;
	}
	
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		System.out.println("Position:" + tab.getPosition());
		OrderFragment.type = list[tab.getPosition()];
    	// Turning the spinner on is posted to the view's queue. The request callback turns it off
    	// on the same view.
    	OrderFragment.mSwipeLayout1.post(new Runnable() {
			@Override
			public void run() {
				OrderFragment.mSwipeLayout1.setRefreshing(true);
			}
		});
    	OApi.getOrderHttp(mContext,OrderFragment.type, new IOrderListCallBack() {
			
			@Override
			public void onSuccess(ArrayList<OrderBean> orderList) {
				OrderFragment.mSwipeLayout1.setRefreshing(false);
				OrderFragment.list1 = orderList;
				OrderFragment.adapter1 = new OrderListAdapter(mContext, 0, OrderFragment.list1);
				OrderFragment.listView1.setAdapter(OrderFragment.adapter1);
			}
		});
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		
	}
	
}
