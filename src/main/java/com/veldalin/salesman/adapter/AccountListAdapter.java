/*
 * Shows the account menu strings one per row, where the first row displays the logged-in user name
 * from MainControll instead of a navigation arrow. Row views are recycled, so each bind sets the
 * visibility of both the arrow and the second text view.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.util.MainControll;

import java.util.ArrayList;

public class AccountListAdapter extends ArrayAdapter<String> {
	ArrayList<String> List = null;
	private Context mContext;
	public static int mSelectedPos;

	public AccountListAdapter(Context mContext, int laytID, ArrayList<String> list) {
		super(mContext, laytID, list);
		this.mContext = mContext;
		this.List = list;
	}

	
	@Override
	public int getCount() {		
		return List.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("position:"+position);
		View v = convertView;
		String cp = List.get(position);
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.myinfo_account_listview_item_fragment, null);
		}
			ImageView arrow=(ImageView)v.findViewById(R.id.arrow);
			TextView tv=(TextView)v.findViewById(R.id.textView1);
			TextView textView2=(TextView)v.findViewById(R.id.textView2);
			tv.setText(cp);
			// Both branches set both views' visibility because a recycled row may come from the
			// other kind of position; for example, row 0's view reused for row 2 would otherwise
			// keep its arrow hidden.
			if(position==0){
				arrow.setVisibility(View.GONE);
				textView2.setVisibility(View.VISIBLE);
				textView2.setText(MainControll.username);
			}else{
				textView2.setVisibility(View.GONE);
				arrow.setVisibility(View.VISIBLE);
				
			}
		return v;
	}
	public static void setSeclection(int position) {  
		mSelectedPos = position;  
	} 
}
