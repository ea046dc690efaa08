/*
 * Opens the detail of the tapped order or sale. The row object is read from the adapter. Its token
 * id, document id, remark, document type, mark and formatted total are passed as string arguments
 * to OrderDetailFragment or SalesDetailFragment. That fragment then replaces R.id.layout, with a
 * back-stack entry.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.function.ClientDetailOrderListFragment;
import com.veldalin.salesman.function.ClientDetailSaleListFragment;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.function.SalesDetailFragment;
import com.veldalin.salesman.util.CommonUtils;

public class ClientOrderListItemClick implements AdapterView.OnItemClickListener {
	private Context mContext;
	private String type;

	public ClientOrderListItemClick(Context mContext, String type) {
		this.mContext = mContext;
		this.type = type;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is read from the list shown, which is the date-filtered one after a filter.
		if(type.equals("order")){
			// Rows are cast to OrderBean, so the adapter must hold OrderBean items.
			OrderBean order = (OrderBean) parent.getItemAtPosition(position);
			OrderDetailFragment mOrderDetailFragment = new OrderDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("tokenID",order.getTokenID());
			bundle.putString("xsdhdid",order.getXsdhdid());
			bundle.putString("remark",order.getRemark());
			bundle.putString("docType",order.getDocType());
			bundle.putString("mark",order.getMark());
			// The total is rounded to two places by CommonUtils.round and prefixed with the euro
			// sign.
			bundle.putString("total", "€ "+ CommonUtils.round(order.getTotal(), 2));
			mOrderDetailFragment.setArguments(bundle);
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout,mOrderDetailFragment).commit();
		}else {
			OrderBean order = (OrderBean) parent.getItemAtPosition(position);
			SalesDetailFragment mSalesDetailFragment = new SalesDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("tokenID",order.getTokenID());
			bundle.putString("xsdhdid",order.getXsdhdid());
			bundle.putString("remark",order.getRemark());
			bundle.putString("docType",order.getDocType());
			// Sales always get this fixed mark string instead of the row's own mark.
			bundle.putString("mark","已审核");
			bundle.putString("total", "€ "+ CommonUtils.round(order.getTotal(), 2));
			mSalesDetailFragment.setArguments(bundle);
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout,mSalesDetailFragment).commit();
		}
	}
}
