/*
 * Fills supplier rows with logo, name, open order count, phone, last update date and description.
 * Row views are looked up by id on every bind with no holder cache. The logo loads through Glide
 * with indexlogo as placeholder and fallback, and the order count is hidden when it is exactly
 * "0". Selection is kept in a static position set through setSeclection.
 */
package com.veldalin.salesman.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.SupplierBean;

import java.util.ArrayList;

public class SupplierListAdapter extends ArrayAdapter<SupplierBean> {

	private Context mContext;

	ArrayList<SupplierBean> List = null;
	public static int mSelectedPos;

	public SupplierListAdapter(Context context, int textViewResourceId, ArrayList<SupplierBean> objects) {
		super(context, textViewResourceId, objects);
		mContext = context;
		List = objects;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SupplierBean item = getItem(position);
		View row = convertView;
		// Only a missing convertView causes inflation; recycled rows are rebound in place, so
		// every field below must be set each time.
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.supplier_listview_item_fragment, null);
		}
		// findViewById runs on every bind here, which walks the row's view tree for each of the
		// six views.
		ImageView logo = (ImageView) row.findViewById(R.id.logo);
		TextView regNameCn = (TextView) row.findViewById(R.id.regNameCn);
		TextView quantity = (TextView) row.findViewById(R.id.quantity);
		TextView tel = (TextView) row.findViewById(R.id.tel);
		TextView orderTime = (TextView) row.findViewById(R.id.orderTime);
		TextView companyInfo = (TextView) row.findViewById(R.id.companyInfo);

		// 图片
		Glide.with(mContext).load(item.getImgPath()).apply(RequestOptions.placeholderOf(R.mipmap.indexlogo))
				.apply(RequestOptions.errorOf(R.mipmap.indexlogo)).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.noAnimation()).into(logo);
		// 中文名
		regNameCn.setText(item.getSupplierName());
		// 数量
		if (item.getOrderQuantity().equals("0")) {
			// Only the exact string "0" hides the count; "3" shows "3", and "00" or "" would be
			// shown as they are. A null count throws at equals.
			quantity.setVisibility(View.GONE);
		} else {
			quantity.setVisibility(View.VISIBLE);
			quantity.setText(item.getOrderQuantity());
		}
		// 联系电话
		tel.setText(item.getTele());
		// 下單時間
		orderTime.setText(item.getUpdateDate());
		// 公司簡介
		companyInfo.setText(item.getSupplierDesc());
		return row;
	}

	// 得到选中item
	public static void setSeclection(int position) {
		// Static method and field, so the selection is class-wide and shared by every
		// SupplierListAdapter instance.
		mSelectedPos = position;
	}

}
