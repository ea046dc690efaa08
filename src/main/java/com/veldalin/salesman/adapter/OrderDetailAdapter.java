/*
 * Renders the product lines of one order: image, name, barcode, color or note, quantity, price
 * and, when the document qualifies, the VAT rate. The document type, mark, token and swipe layout
 * are fixed at construction and apply to every row. The mark decides whether each row gets add and
 * minus buttons, whose OrderDetailButtonOnClick listeners carry the token, the product's pack
 * quantity and the row position. Views are cached in a ViewHolder stored as the row's tag.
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
import com.veldalin.salesman.function.listener.OrderDetailButtonOnClick;

import java.util.ArrayList;

public class OrderDetailAdapter extends ArrayAdapter<ProductsBean> {

	ArrayList<ProductsBean> data = new ArrayList<ProductsBean>();
	private Context mContext;
	private int length;
	private String docType;
	private String tokenID;
	private String mark;
	private SwipeRefreshLayout mSwipeLayout;

	public OrderDetailAdapter(Context context, int layoutResourceId, ArrayList<ProductsBean> data, String docType, String tokenID,
			String mark,SwipeRefreshLayout mSwipeLayout) {
		super(context, layoutResourceId, data);
		this.mContext = context;
		this.data = data;
		this.docType = docType;
		this.tokenID = tokenID;
		this.mark = mark;
		length = data.size();
		this.mSwipeLayout = mSwipeLayout;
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

			v = vi.inflate(R.layout.function_order_detail_list_item_fragment, null);
			holder = new ViewHolder();
			holder.imageView = (ImageView) v.findViewById(R.id.imageView);
			holder.nameIt = (TextView) v.findViewById(R.id.nameIt);
			holder.barcode = (TextView) v.findViewById(R.id.barcode);
			holder.colorInfo = (TextView) v.findViewById(R.id.colorInfo);
			holder.mPrice = (TextView) v.findViewById(R.id.mPrice);
			holder.iva = (TextView) v.findViewById(R.id.iva);
			holder.quantity = (TextView) v.findViewById(R.id.quantity);
			holder.linear3=(LinearLayout)v.findViewById(R.id.linear3);
			holder.add=(ImageView)v.findViewById(R.id.add);
			holder.minus=(ImageView)v.findViewById(R.id.minus);
			v.setTag(holder);
		} else {
			holder = (ViewHolder) v.getTag();
		}
		ProductsBean p = data.get(position);
		// Glide loads the image into the reused ImageView, showing the noimage resource while
		// loading and on failure, fitting it centered and without a fade-in animation.
		Glide.with(mContext).load(p.getImgPath())
				.apply(RequestOptions.placeholderOf(R.mipmap.noimage))
				.apply(RequestOptions.errorOf(R.mipmap.noimage))
				.apply(RequestOptions.fitCenterTransform()).apply(RequestOptions.noAnimation()).into(holder.imageView);
		holder.nameIt.setText(p.getNameIt());
		holder.barcode.setText(p.getBarcode());
		// The VAT line appears only when all three strings match; for example, with iva 22 it
		// reads "+iva:22 %". Any other combination hides the view, so a recycled row does not keep
		// it.
		if (p.getDdtIsNonTax().equals("1") && p.getPriceType().equals("0") && docType.equals("发票")) {
			String iva = "+iva:" + p.getIva() + " %";
			holder.iva.setText(iva);
			holder.iva.setVisibility(View.VISIBLE);
		} else {
			holder.iva.setVisibility(View.GONE);
		}
		System.out.println("color:" + p.getcNote());
		// A null color falls back to the product's note.
		if (p.getColorInfo() == null) {
			holder.colorInfo.setText(p.getcNote());

		} else {
			holder.colorInfo.setText(p.getColorInfo());
		}

		// A quantity of 3 shows as " X 3".
		holder.quantity.setText(" X " + p.getQuantity());
		// 12.5 becomes "€ 12.50", and the decimal separator follows the default locale.
		holder.mPrice.setText("€ " + String.format("%.2f", p.getmPrice()));
		// Products with hasColor "1" hide the linear3 section, and all others show it.
		if(p.getHasColor().equals("1")){
			holder.linear3.setVisibility(View.GONE);
		}else{
			holder.linear3.setVisibility(View.VISIBLE);
			
		}
		// New listeners are built on each bind so the position they carry matches the row now
		// shown, even after recycling. The two listeners differ only in the "add" or "meno" action
		// string.
		if(mark.equals("待确定")){
			holder.add.setVisibility(View.VISIBLE);
			holder.minus.setVisibility(View.VISIBLE);
			OrderDetailButtonOnClick dcadd=new OrderDetailButtonOnClick(mContext,mSwipeLayout,tokenID
					,p.getPackQuantity(),position,"add");
			holder.add.setOnClickListener(dcadd);
			OrderDetailButtonOnClick dcmeno=new OrderDetailButtonOnClick(mContext,mSwipeLayout,tokenID
					,p.getPackQuantity(),position,"meno");
			holder.minus.setOnClickListener(dcmeno);
		}else{
			holder.add.setVisibility(View.GONE);
			holder.minus.setVisibility(View.GONE);
		}
		return v;
	}

	private class ViewHolder {
		ImageView imageView;
		TextView nameIt;
		TextView barcode;
		TextView colorInfo;
		TextView mPrice;
		TextView iva;
		TextView quantity;
		LinearLayout layout;
		LinearLayout linear3;
		ImageView add;
		ImageView minus;
	}

}
