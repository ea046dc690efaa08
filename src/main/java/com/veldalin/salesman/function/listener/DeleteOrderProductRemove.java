package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.widget.Toast;
import android.support.v4.widget.SwipeRefreshLayout;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.swipemenulistview.SwipeMenu;
import com.veldalin.salesman.swipemenulistview.SwipeMenuListView;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

/**
 * Deletes one product line from the open order when a swipe-menu item is tapped, after a yes in a
 * tips dialog. The line is removed from OrderDetailFragment.dataList and totals recomputed before
 * the request, so the list updates at once; a "fail" reply puts the same bean back at its old
 * position and recomputes again.
 */
public class DeleteOrderProductRemove implements SwipeMenuListView.OnMenuItemClickListener {
	private Context mContext;
	private String  tokenID;
	private SwipeRefreshLayout mSwipeLayout;
	public DeleteOrderProductRemove(Context mContext,SwipeRefreshLayout mSwipeLayout,String tokenID) {
		this.mContext=mContext;
		this.tokenID=tokenID;
		this.mSwipeLayout=mSwipeLayout; 
	}

	@Override
	public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
		// The bean is taken before the dialog so it can be sent and, on failure, reinserted; index
		// is not checked, so every menu item deletes.
		final ProductsBean product = OrderDetailFragment.dataList.get(position);
		CommonUtils.TipsDialog(mContext, mContext.getResources().getString(R.string.isDelete), new ICallBack() {
			@Override
			public void onSuccess() {
				System.out.println("position:"+position);
				OrderDetailFragment.dataList.remove(position);
	        	// Totals are recomputed on the shortened list before the request reads
	        	// OrderDetailFragment.taxAmount, tax and amount.
	        	OrderDetailFragment.Calculation(mContext,OrderDetailFragment.dataList);
	            OrderDetailFragment.adapter.notifyDataSetChanged();
	            OApi.deleteOrderProductHttp(mContext, product.getIdno(), product.getBarcode(), product.getQuantity(),
	            		OrderDetailFragment.taxAmount, OrderDetailFragment.tax, OrderDetailFragment.amount, tokenID,new IStringCallBack() {
							// A "fail" reply puts the line back, as the order on the server still has it.
							@Override
							public void onSuccess(String str) {
								if (str.equals("fail")) {
									OrderDetailFragment.dataList.add(position, product);
									OrderDetailFragment.Calculation(mContext, OrderDetailFragment.dataList);
									OrderDetailFragment.adapter.notifyDataSetChanged();
									Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
								}
							}
						});
			}
		});
		// Returns false at once; the delete itself runs later from the dialog callback.
		return false;
	}

}
