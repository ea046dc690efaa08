/*
 * Fills a product grid cell with image, barcode, name, prices, pack/box counts and stock, reusing
 * inflated cells through a ViewHolder kept in the view tag. The image is loaded asynchronously
 * with Glide, falling back to a fixed placeholder both while loading and on failure. The
 * struck-through list price appears only when it differs from the selling price, and both prices
 * are printed with two decimals after a euro sign.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ProductsBean;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<ProductsBean> list;
	public ProductAdapter(Context mContext,ArrayList<ProductsBean> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View contentView, ViewGroup parent) {
		ViewHolder holder;
		if (contentView == null) {
			holder = new ViewHolder();
			contentView = LayoutInflater.from(mContext).inflate(R.layout.function_product_gridview_item_fragment, null);
			// 绑定各个控件
			holder.image = (ImageView) contentView.findViewById(R.id.image);
			holder.barcode = (TextView) contentView.findViewById(R.id.barcode);
			holder.nameIt = (TextView) contentView.findViewById(R.id.nameIt);
			holder.sPrice = (TextView) contentView.findViewById(R.id.sPrice);
			// Paint flags stay with the TextView, so striking the text through once at inflation
			// covers every later reuse. setFlags replaces all flags, which is why anti-aliasing is
			// turned back on right after.
			holder.sPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); 
			holder.sPrice.getPaint().setAntiAlias(true);
			holder.mPrice = (TextView) contentView.findViewById(R.id.mPrice);
			holder.box = (TextView) contentView.findViewById(R.id.box);
			holder.kc = (TextView) contentView.findViewById(R.id.kc);
			contentView.setTag(holder);
		} else {
			holder = (ViewHolder) contentView.getTag();
		}

		// 绑定数值
		ProductsBean product = list.get(position);
		// Placeholder and error both use the same noimage resource, so a missing or failing path
		// looks the same as one still loading. fitCenter scales the image to fit without cropping,
		// and noAnimation avoids a fade when a recycled cell gets a new image.
		Glide.with(mContext).load(product.getImgPath()).apply(RequestOptions.placeholderOf(R.mipmap.noimage))
				.apply(RequestOptions.errorOf(R.mipmap.noimage)).apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.noAnimation())
				.into(holder.image);
		holder.barcode.setText(product.getBarcode());
		holder.nameIt.setText(product.getNameIt());
		// Exact equality: sPrice 12.50 and mPrice 12.50 hide the struck price, while 15.00 and
		// 12.50 show it. Visibility is set on both branches because a recycled cell may carry the
		// other state.
		if (product.getsPrice() - product.getmPrice() == 0) {
			holder.sPrice.setVisibility(View.GONE);
		} else {
			holder.sPrice.setVisibility(View.VISIBLE);
		}
		// String.format without a Locale uses the device default, so the separator can be a comma,
		// for example "€ 12,50" instead of "€ 12.50".
		holder.sPrice.setText("€ " + String.format("%.2f", product.getsPrice()));
		holder.mPrice.setText("€ " + String.format("%.2f", product.getmPrice()));
		// Shows pack quantity over box quantity, for example 6 and 24 give "6/24".
		holder.box.setText(product.getPackQuantity() + "/" + product.getBoxQuantity());
		// The label text comes from resources and is joined to the raw stock value with a colon,
		// for example "<label>:15".
		holder.kc.setText(mContext.getResources().getString(R.string.kc) + ":" + product.getKc());
		return contentView;
	}

	class ViewHolder {
		public ImageView image;
		public TextView barcode;
		public TextView nameIt;
		public TextView sPrice;
		public TextView mPrice;
		public TextView box;
		public TextView kc;
	}

}
