/*
 * Builds the personal-info menu from strings, with three row styles chosen by position. Position 1
 * also shows the current language from MainControll, position 3 is centered with no arrow, and
 * every other position is left-aligned with an arrow.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.util.MainControll;

import java.util.ArrayList;

public class MyInfoListAdapter  extends ArrayAdapter<String>{
	ArrayList<String> List = null;
	private Context mContext;
	public static int mSelectedPos;

	public MyInfoListAdapter(Context mContext, int laytID, ArrayList<String> list) {
		super(mContext, laytID, list);
		this.mContext = mContext;
		this.List = list;
	}

	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		System.out.println("position:"+position);
		View v = convertView;
		String cp = List.get(position);
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			v = vi.inflate(R.layout.myinfo_listview_item_fragment, null);
		}
			ImageView arrow=(ImageView)v.findViewById(R.id.arrow);
			TextView tv=(TextView)v.findViewById(R.id.textView1);
			TextView textView2=(TextView)v.findViewById(R.id.textView2);
			tv.setText(cp);
			// Every branch resets gravity and visibility because rows are recycled. Without the
			// reset, position 3's centered, arrowless view reused for position 0 would keep that
			// look.
			if(position==1){
				textView2.setText(MainControll.language);
				textView2.setVisibility(View.VISIBLE);
				tv.setGravity(Gravity.LEFT);
				arrow.setVisibility(View.VISIBLE);
			}else if(position==3){
				textView2.setVisibility(View.GONE);
				arrow.setVisibility(View.GONE);
				tv.setGravity(Gravity.CENTER);
			}else{
				textView2.setVisibility(View.GONE);
				tv.setGravity(Gravity.LEFT);
				arrow.setVisibility(View.VISIBLE);
				
			}
		return v;
	}
	public static void setSeclection(int position) {  
		mSelectedPos = position;  
	} 
}
