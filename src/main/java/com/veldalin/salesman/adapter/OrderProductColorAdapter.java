/*
 * Binds each product color to a selectable grid cell, painting the color code's swatch from the
 * color string and showing the color name and quantity. getView inflates a cell once, caches its
 * four views in a ViewHolder stored as the view tag, and refills them on every reuse. Selection
 * lives in the static mSelectedPos. setSeclection writes it and getView compares each position
 * against it to pick the selected or normal border drawable, so the list must be redrawn after a
 * selection change.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ProductColorBean;

import java.util.ArrayList;

public class OrderProductColorAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ProductColorBean> list;
	/**
	 * Static, so one selected position is shared by every instance of this adapter; being an int
	 * field it starts at 0, which makes the first cell draw as selected until setSeclection is
	 * called.
	 */
	public static int mSelectedPos;

	public OrderProductColorAdapter(Context mContext,ArrayList<ProductColorBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProductColorBean getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {

		ViewHolder holder;
		// A null view means no recycled cell is available, so the layout is inflated and its
		// children looked up once; recycled cells reuse the holder from their tag and skip
		// findViewById.
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(mContext).inflate(R.layout.function_order_detail_gridview_item_fragment, null);
			holder.linear = (LinearLayout) contentView.findViewById(R.id.layout);
			holder.colorCode = (TextView) contentView.findViewById(R.id.colorCode);
			holder.colorName = (TextView) contentView.findViewById(R.id.colorName);
			holder.quantity = (TextView) contentView.findViewById(R.id.quantity);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		ProductColorBean item = getItem(position);
		
		// 修改颜色代码的背景色 (mutate: the background's state is otherwise shared by every row)
		GradientDrawable myGrad = (GradientDrawable) holder.colorCode.getBackground().mutate();
		// Color.parseColor accepts forms such as "#RRGGBB" (for example "#FF0000" gives opaque
		// red) and throws IllegalArgumentException for a string it cannot parse, which would abort
		// drawing the row.
		myGrad.setColor(Color.parseColor(item.getColorCode()));
		
		holder.colorName.setText(item.getColorname());
		// Appending an empty string turns the count into text, so setText gets a String and not an
		// int that TextView would read as a string resource id.
		holder.quantity.setText(item.getColornum()+"");

		// 选中项边框
		if (mSelectedPos == position) {
			// Both branches set a background so a recycled cell that was selected before loses its
			// highlight border when bound to another position.
			holder.linear.setBackgroundResource(R.drawable.function_product_gridview_item_select);
		} else {
			holder.linear.setBackgroundResource(R.drawable.function_product_gridview_item);
		}

		return contentView;
	}

	class ViewHolder {
		public LinearLayout linear;
		public TextView colorCode;
		public TextView colorName;
		public TextView quantity;
	}

	/**
	 * Only stores the position; the highlighted border changes on the next getView pass, so the
	 * caller has to refresh the grid, for example via notifyDataSetChanged.
	 */
	public void setSeclection(int mSelectedPos) {
		OrderProductColorAdapter.mSelectedPos = mSelectedPos;

	}
}
