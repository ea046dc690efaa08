/*
 * Lists users linked to a token, each row showing the linked account name, the link date and
 * either local info or a no-local-info message. Rows are inflated only when no recycled view is
 * given, and their three text views are looked up by id on every bind. Selection is a static
 * position set through setSeclection.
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
import com.veldalin.salesman.bean.ClientBean;

import java.util.ArrayList;

public class TokenUserListAdapter extends ArrayAdapter<ClientBean> {

	private Context mContext;

	ArrayList<ClientBean> List = null;
	public static int mSelectedPos;

	public TokenUserListAdapter(Context context, int textViewResourceId, ArrayList<ClientBean> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		List = objects;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClientBean item = getItem(position);
		View row = convertView;
		// Recycled rows are rebound in place, so all three texts are set on every call.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.function_token_userlist_item_fragement, null);
		}
		
		TextView account = (TextView) row.findViewById(R.id.account);
		TextView time = (TextView) row.findViewById(R.id.time);
		TextView stauts = (TextView) row.findViewById(R.id.stauts);
		
		account.setText(mContext.getResources().getString(R.string.areadyLink) + " : " + item.getWnameIt());
		time.setText(mContext.getResources().getString(R.string.LinkDate) + " : " + item.getwAssociateDate());
		// Only an empty widno chooses the no-local-info message; any other value is shown after
		// the localInfo label, and a null widno throws at equals.
		if(item.getWidno().equals("")){
			stauts.setText(mContext.getResources().getString(R.string.noLocalInfo));
		}else{
			stauts.setText(mContext.getResources().getString(R.string.localInfo) + " : " + item.getWidno());
		}
		return row;
	}

	// 得到选中item
	public static void setSeclection(int position) {
		// Static, so this position is shared by every TokenUserListAdapter instance.
		mSelectedPos = position;
	}

}
