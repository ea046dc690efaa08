/*
 * Lists orders with their id, client, document type, date, amounts and a status badge. The
 * constructor keeps a separate copy of the incoming list in originalList, while getCount and
 * getView read data, the list passed in. Rows are inflated once and their views cached in a
 * ViewHolder tag for reuse.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.util.CommonUtils;

import java.util.ArrayList;

public class OrderListAdapter extends ArrayAdapter<OrderBean> implements Filterable {

	ArrayList<OrderBean> data = new ArrayList<OrderBean>();

	private Context context;
	private int length;
	private static boolean checks[];
	private ArrayList<OrderBean> originalList;
	

	public OrderListAdapter(Context context, int layoutResourceId, ArrayList<OrderBean> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.data = data;
		this.originalList = new ArrayList<OrderBean>();
		originalList.addAll(this.data);
		checks = new boolean[data.size()];
		length = data.size();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		View v = view;
		ViewHolder holder = null;

		if (holder == null && v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.function_order_list_item_fragment, null);
			holder = new ViewHolder();
			holder.layout  = (LinearLayout) v.findViewById(R.id.layout);
			holder.checkbox=(CheckBox) v.findViewById(R.id.checkbox);
			holder.xsdhdid=(TextView) v.findViewById(R.id.xsdhdid);
			holder.client=(TextView) v.findViewById(R.id.client);
			holder.amount=(TextView) v.findViewById(R.id.amount);
			holder.taxAmount=(TextView) v.findViewById(R.id.taxAmount);
			holder.tax=(TextView) v.findViewById(R.id.tax);
			holder.docType=(TextView) v.findViewById(R.id.docType);
			holder.stuts=(TextView) v.findViewById(R.id.stauts);
			holder.OperatingDate=(TextView) v.findViewById(R.id.OperatingDate);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		OrderBean ob = data.get(position);		

		// Each text is set on every bind, so a recycled row never shows the previous order's
		// values.
		holder.xsdhdid.setText(ob.getXsdhdid());
		holder.client.setText(ob.getClientName());
		holder.docType.setText(ob.getDocType());
		holder.OperatingDate.setText(ob.getOperaDate());
		
		System.out.println("total:"+ob.getStuts());
		// For the "路单" document type only the total is shown, and the breakdown is hidden. Every
		// other type shows the taxed total, the pre-tax amount and the tax, each labelled from
		// string resources with a euro sign and passed through CommonUtils.round with a precision
		// argument of 2.
		if(ob.getDocType().equals("路单")){
			holder.amount.setText(context.getString(R.string.total)+" € "+CommonUtils.round(ob.getTotal(), 2));
			holder.taxAmount.setVisibility(View.GONE);
			holder.tax.setVisibility(View.GONE);
		}else{
			holder.amount.setText(context.getString(R.string.taxed)+" € "+CommonUtils.round(ob.getTotal(), 2));
			holder.taxAmount.setText(context.getString(R.string.taxLess)+" € "+CommonUtils.round(ob.getPreTotal(), 2));
			holder.tax.setText(context.getString(R.string.tax)+" € "+CommonUtils.round(ob.getTax(), 2));
			// These are made visible again explicitly, since a recycled row may have hidden them
			// for an earlier "路单" order.
			holder.taxAmount.setVisibility(View.VISIBLE);
			holder.tax.setVisibility(View.VISIBLE);
		}
		holder.stuts.setText(ob.getMark());	
		// Only the mark "已发货" gets the ok background; any other mark, including an empty one, gets
		// the no background.
		if(ob.getMark().equals("已发货")){
			holder.stuts.setBackgroundResource(R.drawable.function_order_list_button_ok);
		}else{
			holder.stuts.setBackgroundResource(R.drawable.function_order_list_button_no);
		}
		
		return v;
	}


	private class ViewHolder {
		TextView xsdhdid;
		TextView client;
		TextView amount;
		TextView taxAmount;
		TextView tax;
		TextView docType;
		TextView stuts;
		TextView OperatingDate;
		LinearLayout layout;
		CheckBox checkbox;
	}

	
}
