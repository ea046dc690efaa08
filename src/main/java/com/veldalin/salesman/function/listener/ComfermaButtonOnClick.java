/*
 * Confirms the open order after a yes in a tips dialog: it starts the refresh spinner, sends the
 * confirmation with the remark text and, on any reply other than "fail", asks the server to update
 * the salesman's order count. Only when that second reply equals the fixed success string does it
 * leave the order screen by popping the back stack; any other reply shows the network toast.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

public class ComfermaButtonOnClick implements View.OnClickListener {
	private Context mContext;
	private String tokenID;
	private SwipeRefreshLayout mSwipeLayout;
	public ComfermaButtonOnClick(Context mContext,SwipeRefreshLayout mSwipeLayout,String tokenID){
		this.mContext=mContext;
		this.tokenID=tokenID;
		this.mSwipeLayout=mSwipeLayout;
	}
	@Override
	public void onClick(View view) {
		CommonUtils.TipsDialog(mContext, mContext.getResources().getString(R.string.comfermaTips), new ICallBack() {
			@Override
			public void onSuccess() {
				// The spinner is turned on through post, queued on the layout's thread, and the
				// request starts without waiting for it.
				mSwipeLayout.post(new Runnable() {
    	            @Override public void run() {
    	            	mSwipeLayout.setRefreshing(true);
    	            }
    	        });
				OApi.comfermaOrderInfoHttp(mContext, tokenID, OrderDetailFragment.lbl_remark.getText().toString(), new IStringCallBack() {
					@Override
					public void onSuccess(String str) {
						if(str.equals("fail")){
                    		mSwipeLayout.setRefreshing(false);
                    		Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
                    		return;
                    	}else{
                    		OApi.updateSalesmanOrderQuantityHttp(mContext, new IStringCallBack() {
								@Override
								public void onSuccess(String back) {
									if(back.equals("操作成功!!")){
										OrderDetailFragment.mFragmentManager.popBackStack();
									}else{
										Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
									}
									// Runs after either outcome of the second request, while a
									// "fail" on the first request stops the spinner at once.
									mSwipeLayout.setRefreshing(false);
								}
							});
                    	}
					}
				});
			}
		});
	}
}
