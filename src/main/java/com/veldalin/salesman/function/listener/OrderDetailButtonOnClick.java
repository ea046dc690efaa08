/*
 * Applies a quantity step to one line of the order shown in OrderDetailFragment, working on that
 * fragment's static dataList, adapter, totals and remark. An "add" status raises the quantity. Any
 * other status lowers it, or, when the result would not stay above zero, asks the user to confirm
 * and then removes the line. After a change the totals are recalculated and the list refreshed
 * before the server call, and the swipe spinner runs until the reply arrives.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

//订单详情页面产品数量增减
public class OrderDetailButtonOnClick implements View.OnClickListener{
	private Context mContext ;
	private int quantity ;
	private int position ;
	private String status ;
	private String tokenID ;
	private SwipeRefreshLayout mSwipeLayout ;
	
	public OrderDetailButtonOnClick(Context ctx,SwipeRefreshLayout layout,String token,int count,int pos,String sta){
		this.mContext = ctx ;
		this.quantity = count ;
		this.position = pos ;
		this.status = sta ;
		this.tokenID = token ;
		this.mSwipeLayout = layout ;
	}
	
	@Override
	public void onClick(View arg0) {
		System.out.println("addQuantity");
		final ProductsBean product = OrderDetailFragment.dataList.get(position);
		int count = product.getQuantity() ;
		int num = 0 ;
		if("add".equals(status)){
			// num is the new total that is sent to the server, not the step.
			num = count + quantity ;
			product.setQuantity(count + quantity);
		}else{
			// num stays 0 unless the current count exceeds the step. For example, 10 with a step
			// of 6 gives 4, but 6 or 4 with a step of 6 leads to the delete prompt.
			if(count>quantity){
				num = count - quantity ;
			}
			if(num==0){
				String isDelete = mContext.getResources().getString(R.string.isDelete);
				CommonUtils.TipsDialog(mContext, isDelete, new ICallBack() {
					
					@Override
					public void onSuccess() {
						System.out.println("position:"+position);
						// The line is removed by the index captured when this listener was built,
						// so that index must still match dataList.
						OrderDetailFragment.dataList.remove(position);
						OrderDetailFragment.Calculation(mContext, OrderDetailFragment.dataList);
						OrderDetailFragment.adapter.notifyDataSetChanged();
						
		        		 // The delete request sends the product's unchanged quantity, together
		        		 // with the totals as they stand after the removal.
		        		 OApi.deleteOrderProductHttp(mContext, product.getIdno(), product.getBarcode(), product.getQuantity(), OrderDetailFragment.taxAmount,OrderDetailFragment.tax,OrderDetailFragment.amount,tokenID, new IStringCallBack() {
								
								@Override
								public void onSuccess(String result) {
									// A "fail" reply puts the line back, as the order on the server still has it.
									if (result.equals("fail")) {
										OrderDetailFragment.dataList.add(position, product);
										OrderDetailFragment.Calculation(mContext, OrderDetailFragment.dataList);
										OrderDetailFragment.adapter.notifyDataSetChanged();
										Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
									}
								}
							});
					}
				});
				// Nothing is sent before the user answers: a cancel leaves the line as it is.
				return;
			}else{
				product.setQuantity(num);				
			}
		}
		
		// The totals and list are updated before the request, so the screen shows the change at
		// once; a "fail" reply only stops the spinner and shows a toast.
		OrderDetailFragment.Calculation(mContext, OrderDetailFragment.dataList);
		OrderDetailFragment.adapter.notifyDataSetChanged();
		
		// Posting to the layout's queue makes the spinner start on the UI thread after any pending
		// layout.
		mSwipeLayout.post(new Runnable() {
	        @Override
	        public void run() {
	            mSwipeLayout.setRefreshing(true);
	        }
	    });
		// The request sends the new total, the remark text, the status, the current totals and the
		// step size.
		OApi.updateOrderProductHttp(mContext, product.getIdno(), product.getBarcode(), num, OrderDetailFragment.lbl_remark.getText().toString(), status, OrderDetailFragment.taxAmount, OrderDetailFragment.tax, OrderDetailFragment.amount, tokenID, quantity, null, new IStringCallBack() {
			@Override
			public void onSuccess(String result) {
				if(result.equals("fail")){
					mSwipeLayout.setRefreshing(false);
					Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show(); 
				}else{
					mSwipeLayout.setRefreshing(false);
				}
			}
		});		
	}
	
}
