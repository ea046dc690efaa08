/*
 * Turns swipe-to-refresh on only while the list sits at its very top, so a downward drag inside
 * the list scrolls it instead of starting a refresh.
 */
package com.veldalin.salesman.function.listener;

import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.AbsListView;
import android.widget.ListView;

//订单列表滑动监控
public class OrderFragmentScroll implements AbsListView.OnScrollListener{
	ListView listView1 ;
	SwipeRefreshLayout mSwipeLayout1 ;

	public OrderFragmentScroll(ListView listView,SwipeRefreshLayout swipeRefreshLayout1) {
		this.listView1 = listView ;
		this.mSwipeLayout1 = swipeRefreshLayout1 ;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
		boolean enable = false;
        // An empty list, or no list at all, keeps refresh disabled.
        if(listView1 != null && listView1.getChildCount() > 0){
            boolean firstItemVisible = listView1.getFirstVisiblePosition() == 0;
            // The first row must be visible and not scrolled at all; once it is partly scrolled
            // out of view, its top is negative.
            boolean topOfFirstItemVisible = listView1.getChildAt(0).getTop() == 0;
            enable = firstItemVisible && topOfFirstItemVisible;
        }
        mSwipeLayout1.setEnabled(enable);
	}
	
	
}
