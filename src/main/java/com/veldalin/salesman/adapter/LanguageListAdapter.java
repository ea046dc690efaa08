/*
 * Renders the language names as plain text rows using the language item layout, reusing a recycled
 * row when one is given. setSeclection records a selected position in a static field, so every
 * instance of this class shares the value.
 */
package com.veldalin.salesman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.veldalin.salesman.R;

import java.util.ArrayList;

public class LanguageListAdapter extends ArrayAdapter<String> {
	ArrayList<String> List = null;
	private Context mContext;
	public static int mSelectedPos;

	public LanguageListAdapter(Context mContext, int laytID, ArrayList<String> list) {
		super(mContext, laytID, list);
		this.mContext = mContext;
		this.List = list;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = convertView;
		String cp = List.get(position);
		if (v == null) {
			LayoutInflater vi = LayoutInflater.from(getContext());
			// A null parent means the inflated root loses the layout parameters set in the XML.
			v = vi.inflate(R.layout.myinfo_language_listview_item_fragment, null);
		}
		TextView tv = (TextView) v.findViewById(R.id.textView1);
		tv.setText(cp);
		return v;
	}
	public static void setSeclection(int position) {  
		mSelectedPos = position;  
	} 
}
