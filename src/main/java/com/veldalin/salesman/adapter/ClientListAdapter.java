/*
 * Binds client records into rows showing name, order date, phone and address, and filters them by
 * name. The constructor snapshots the incoming list into originalList, and filtering always
 * searches that snapshot. publishResults swaps the result into data, which getCount and getView
 * read, and also refills the ArrayAdapter's own list. Tapping a phone number runs a
 * ClientTelOnClick built for that row's number.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.listener.ClientTelOnClick;

import java.util.ArrayList;

public class ClientListAdapter extends ArrayAdapter<ClientBean> implements Filterable {

	ArrayList<ClientBean> data = new ArrayList<ClientBean>();

	private Context context;
	private int length;
	private static boolean checks[];
	private ArrayList<ClientBean> originalList;
	

	public ClientListAdapter(Context context, int layoutResourceId, ArrayList<ClientBean> data) {
		super(context, layoutResourceId, data);
		this.context = context;
		this.data = data;
		this.originalList = new ArrayList<ClientBean>();
		// A separate copy, so later clear() and add() calls on the adapter do not empty the list
		// that filtering searches.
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
			v = vi.inflate(R.layout.function_client_list_item_fragment, null);
			holder = new ViewHolder();
			holder.nameIt  = (TextView) v.findViewById(R.id.nameIt);
			holder.orderTime=(TextView) v.findViewById(R.id.orderTime);
			holder.tel=(TextView) v.findViewById(R.id.tel);
			holder.address=(TextView) v.findViewById(R.id.address);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}

		ClientBean cb = data.get(position);		
		holder.nameIt.setText(cb.getWnameIt());
		holder.orderTime.setText(cb.getwOrderDate());
		holder.tel.setText(cb.getWtele());	
		// A new listener is created on every bind, so a recycled row dials its current client's
		// number and not the number it first showed.
		ClientTelOnClick dc=new ClientTelOnClick(context,cb.getWtele());
		holder.tel.setOnClickListener(dc);
		holder.address.setText(cb.getWaddress());
		return v;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint, FilterResults results) {
				// Runs on the UI thread after performFiltering. data now points at the result
				// list, and the loop copies the same items into the ArrayAdapter's backing list so
				// getItem agrees with getCount.
				data = (ArrayList<ClientBean>) results.values;
				notifyDataSetChanged();
				clear();
				for (int i = 0, l = data.size(); i < l; i++)
					add(data.get(i));
				notifyDataSetInvalidated();
				}

			 @Override
			 protected FilterResults performFiltering(CharSequence constraint) {
			 // Both the query and each name are lower-cased, making the match case-insensitive: a
			 // query of "ROS" keeps a client named "Rossi".
			 constraint = constraint.toString().toLowerCase();
			 FilterResults result = new FilterResults();
			 if (constraint != null && constraint.toString().length() > 0) {
			 ArrayList<ClientBean> filteredItems = new ArrayList<ClientBean>();
			 for (int i = 0, l = originalList.size(); i < l; i++) {
				 ClientBean cb = originalList.get(i);
			 if (cb.getWnameIt().toLowerCase().contains(constraint))
			 filteredItems.add(cb);
			 }
			 result.count = filteredItems.size();
			 result.values = filteredItems;
			 } else {
				 // An empty query restores the full snapshot.
				 synchronized (this) {
				 result.values = originalList;
				 result.count = originalList.size();
				 }
			 }
			 return result;
			 }

		};
	}


	private class ViewHolder {
		TextView nameIt;
		TextView orderTime;
		TextView tel;
		TextView address;
		LinearLayout layout;
	}
}
