/*
 * Pull-to-refresh listener for OrderFragment: unless OrderFragment.isRefresh is already true, it
 * reloads orders when type is "s1" and sales for any other type.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.veldalin.salesman.function.OrderFragment;

public class SwipeRefresh implements SwipeRefreshLayout.OnRefreshListener{
	
	private Context mContext;
    private SwipeRefreshLayout mSwipeLayout;
	/**
	 * Compared with equals, so a null type throws on refresh.
	 */
	private String type;

	public SwipeRefresh(Context mContext,  SwipeRefreshLayout mSwipeLayout, String type) {
		this.mContext = mContext;
		this.mSwipeLayout = mSwipeLayout;
		this.type = type;
	}

	@Override
	public void onRefresh() {
        if (!OrderFragment.isRefresh) {
            //刷新数据的操作
			if(type.equals("s1")){
				OrderFragment.getOrderList();
			}else{
				OrderFragment.getSalesList();
			}
        }
	}

}
