/*
 * Shows the read-only product lines of a sales document: image, name, barcode, color note,
 * quantity and price. Rows are inflated once and reused through a ViewHolder kept in the view tag.
 * The document type is fixed at construction, and together with each item's tax flags it decides
 * whether an IVA percentage follows the price. The quantity editing controls in the row layout are
 * hidden on every bind.
 */
package com.veldalin.salesman.adapter;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.util.CommonUtils;

import java.util.ArrayList;

public class SalesDetailAdapter extends ArrayAdapter<ProductsBean> {
	private Context mContext;
	ArrayList<ProductsBean> data = new ArrayList<ProductsBean>();
	private String docType, mark, tokenID;
	private SwipeRefreshLayout mSwipeLayout;

	public SalesDetailAdapter(Context mContext, int textViewResourceId, ArrayList<ProductsBean> objects, String tokenID, SwipeRefreshLayout mSwipeLayout, String docType) {
		super(mContext, textViewResourceId, objects);
		this.mContext = mContext;
		data = objects;
		this.docType = docType;
		this.tokenID = tokenID;
		this.mSwipeLayout = mSwipeLayout;
	}

	@Override
	public int getCount() {
		// The count comes from data, the same list handed to the ArrayAdapter constructor, so it
		// follows whatever that list holds when the view asks.
		return data.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		ViewHolder holder;
		if (row == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			row = inflater.inflate(R.layout.function_order_detail_list_item_fragment, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) row.findViewById(R.id.imageView);
			holder.nameIt = (TextView) row.findViewById(R.id.nameIt);
			holder.barcode = (TextView) row.findViewById(R.id.barcode);
			holder.colorInfo = (TextView) row.findViewById(R.id.colorInfo);
			holder.mPrice = (TextView) row.findViewById(R.id.mPrice);
			holder.iva = (TextView) row.findViewById(R.id.iva);
			holder.quantity = (TextView) row.findViewById(R.id.quantity);
			holder.linear3 = (LinearLayout) row.findViewById(R.id.linear3);
			holder.add = (ImageView) row.findViewById(R.id.add);
			holder.minus = (ImageView) row.findViewById(R.id.minus);
			row.setTag(holder);
		} else {
			holder = (ViewHolder) row.getTag();
		}
		// Images load through Glide with the noimage resource as both placeholder and error
		// fallback, fitted without cropping and without a fade animation.
		final ProductsBean item = data.get(position);
		
		//图片
		Glide.with(mContext)
        .load(item.getImgPath())
        .apply(RequestOptions.placeholderOf(R.mipmap.noimage))
        .apply(RequestOptions.errorOf(R.mipmap.noimage))
        .apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.noAnimation())
        .into(holder.imageView);
	
		holder.nameIt.setText(item.getNameIt());
		holder.barcode.setText(item.getBarcode());
		// 如果是不含税单, 价格后面显示对应的ＩＶＡ
		if (item.getDdtIsNonTax().equals("1") && item.getPriceType().equals("0") && docType.equals("发票") ) {
			// Reached only when ddtIsNonTax is "1", priceType is "0" and docType equals "发票".
			// equals is called on each getter's value and on docType, so none may be null. For
			// example an IVA of 22 shows "+iva:22 %"; any other combination hides the field so
			// recycled rows do not keep it.
			holder.iva.setText("+iva:" + item.getIva() + " %");
			holder.iva.setVisibility(View.VISIBLE);
		} else {
			holder.iva.setVisibility(View.GONE);
		}

		holder.colorInfo.setText(item.getcNote());
		// The quantity is prefixed with " X ", so 3 shows as " X 3".
		holder.quantity.setText(" X " + item.getQuantity());
		// The unit price is passed to CommonUtils.round with 2 and shown after a euro sign.
		holder.mPrice.setText("€ " + CommonUtils.round(item.getmPrice(), 2));
		// The shared row layout has an editing area and plus/minus buttons; this adapter hides
		// them on every bind, so rows here never offer quantity changes.
		holder.linear3.setVisibility(View.GONE);
		holder.add.setVisibility(View.GONE);		
		holder.minus.setVisibility(View.GONE);
		return row;
	}

	private class ViewHolder {
		LinearLayout layout;
		ImageView imageView;
		TextView nameIt;
		TextView barcode;
		TextView colorInfo;
		TextView mPrice;
		TextView iva;
		TextView quantity;
		LinearLayout linear3;
		ImageView add;
		ImageView minus;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the id, so ids follow list order and are not stable when items are
		// inserted or removed.
		return position;
	}
}
