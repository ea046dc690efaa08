/*
 * Opens a detail screen for the order tapped in an order list. For "list1" it reads
 * OrderFragment.list1 and opens OrderDetailFragment, passing the item's own mark. For any other
 * type it reads list2 and opens SalesDetailFragment with the mark fixed to "已审核". Both pass the
 * same other arguments and swap R.id.layout through FunctionFragment.fm, so the back key returns
 * to the list.
 */
package com.veldalin.salesman.function.listener;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.function.OrderFragment;
import com.veldalin.salesman.function.SalesDetailFragment;
import com.veldalin.salesman.util.CommonUtils;

//订单列表点击事件
public class OrderFragmentOnItemClick implements AdapterView.OnItemClickListener{
	private ListView listView ;
	private String type ;
	
	public OrderFragmentOnItemClick(String type) {
		this.type = type ;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		System.out.println("OrderFragment.type:"+OrderFragment.type);
		// The type comes from the constructor, not from OrderFragment.type, which is only printed.
		if(type.equals("list1")){
			OrderBean item = OrderFragment.list1.get(position);
			OrderDetailFragment fragment = new OrderDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("tokenID", item.getTokenID()); // token
			bundle.putString("xsdhdid", item.getXsdhdid());
			bundle.putString("remark", item.getRemark()); 		 
			bundle.putString("docType", item.getDocType()); 
			bundle.putString("mark", item.getMark()); 
			// The total is passed as display text, a "€ " prefix followed by the value rounded to
			// two places.
			bundle.putString("total", "€ "+CommonUtils.round(item.getTotal(), 2));
			fragment.setArguments(bundle); 
			// addToBackStack before replace is what lets back navigation restore the list.
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, fragment).commit(); //界面跳转
		}else{
			OrderBean item = OrderFragment.list2.get(position);
			SalesDetailFragment fragment = new SalesDetailFragment();
			Bundle bundle = new Bundle();
			bundle.putString("tokenID", item.getTokenID()); // token
			bundle.putString("xsdhdid", item.getXsdhdid());
			bundle.putString("remark", item.getRemark()); 		 
			bundle.putString("docType", item.getDocType()); 
			bundle.putString("mark", "已审核"); 
			bundle.putString("total", "€ "+CommonUtils.round(item.getTotal(), 2));
			fragment.setArguments(bundle); 
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, fragment).commit(); //界面跳转
		}
		
	}

}
