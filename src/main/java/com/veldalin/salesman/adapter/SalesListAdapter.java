/*
 * Lists sales orders with number, client, document type, operating date, totals and status,
 * reusing inflated rows through a ViewHolder kept in the view tag. For the "路单" document type only
 * the grand total is shown; every other type also shows the pre-tax total and the tax. The
 * constructor copies the given orders into originalList and sizes a static checkbox-state array to
 * the initial count.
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

public class SalesListAdapter extends ArrayAdapter<OrderBean> implements Filterable {

	private Context context;
	ArrayList<OrderBean> data = new ArrayList<OrderBean>();
	private int length;
	private static boolean[] checks;
	private ArrayList<OrderBean> originalList;

	public SalesListAdapter(Context context, int textViewResourceId, ArrayList<OrderBean> objects) {
		super(context, textViewResourceId, objects);
		this.context = context;
		data = objects;

		// instantiate original list from constructor param
		originalList = new ArrayList<OrderBean>();
		// addAll copies the references into a new list, so later changes to data do not change
		// originalList, while the order objects themselves stay shared.
		originalList.addAll(data);

		// list of boolean of checkbox which that are checked
		checks = new boolean[objects.size()];
		// checks is static, so constructing another adapter replaces the array for all instances;
		// it and length both reflect the list size at construction only.
		length = data.size();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.function_order_list_item_fragment, null);
			holder = new ViewHolder();
			holder.layout = (LinearLayout) row.findViewById(R.id.layout);
			holder.checkbox = (CheckBox) row.findViewById(R.id.checkbox);
			holder.xsdhdid = (TextView) row.findViewById(R.id.xsdhdid);
			holder.client = (TextView) row.findViewById(R.id.client);
			holder.amount = (TextView) row.findViewById(R.id.amount);
			holder.taxAmount = (TextView) row.findViewById(R.id.taxAmount);
			holder.tax = (TextView) row.findViewById(R.id.tax);
			holder.docType = (TextView) row.findViewById(R.id.docType);
			holder.stuts = (TextView) row.findViewById(R.id.stauts);
			holder.OperatingDate = (TextView) row.findViewById(R.id.OperatingDate);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		OrderBean item = data.get(position);
		holder.xsdhdid.setText(item.getXsdhdid());
		holder.client.setText(item.getClientName());
		holder.docType.setText(item.getDocType());
		holder.OperatingDate.setText(item.getOperaDate());
		System.out.println("total:"+item.getStuts());
		
		// getDocType must not be null because equals is called on it. Only an exact "路单" match
		// takes the total-only layout; any other value, including an empty string, takes the taxed
		// layout.
		if (item.getDocType().equals("路单")) {
			holder.amount.setText(context.getString(R.string.total) + " € " + CommonUtils.round(item.getTotal(), 2));
			holder.taxAmount.setVisibility(View.GONE);
			holder.tax.setVisibility(View.GONE);
		} else {
			holder.amount.setText(context.getString(R.string.taxed) + " € " + CommonUtils.round(item.getTotal(), 2));
			holder.taxAmount.setText(context.getString(R.string.taxLess) + " € " + CommonUtils.round(item.getPreTotal(), 2));
			holder.tax.setText(context.getString(R.string.tax) + " € " + CommonUtils.round(item.getTax(), 2));
			// The tax fields are made visible again here because a recycled row may have hidden
			// them while showing a "路单" order.
			holder.taxAmount.setVisibility(View.VISIBLE);
			holder.tax.setVisibility(View.VISIBLE);
		}
		
		
		holder.stuts.setText(item.getStuts());
		// Every status uses the same background drawable; only the text differs between rows.
		holder.stuts.setBackgroundResource(R.drawable.function_order_list_button_ok);
		return row;
	}

	private class ViewHolder {
		LinearLayout layout;
		CheckBox checkbox;
		TextView xsdhdid;// 单号
		TextView client;// 收货方
		TextView amount;// 含税总计
		TextView taxAmount;// 不含税总计
		TextView tax;// 税
		TextView docType;// 单据类型
		TextView stuts;// 状态
		TextView OperatingDate;// 操作時間
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the item id, so ids change when the list order changes.
		return position;
	}
}
