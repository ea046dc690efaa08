/*
 * Opens a colour-picking dialog when a line of the displayed order is tapped, but only for
 * products marked as having colours and only when the order's mark is "待确定". The dialog shows the
 * product image, its prices and the quantity already ordered, plus pack, meno and box buttons,
 * each wired to a ColorOrderButtonClick with its own step. A colour grid is filled once
 * getOrderProductColorHttp answers. Several views and values are stored in public static fields
 * that are overwritten by each dialog, so only the most recent dialog's views are held there.
 */
package com.veldalin.salesman.function.listener;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.OrderProductColorAdapter;
import com.veldalin.salesman.bean.ProductColorBean;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.impl.IProductColorCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

//订单详细页面产品列表点击事件
public class OrderDetailOnItemClick implements AdapterView.OnItemClickListener {

	private Context mContext ;
	private String tokenID ;
	private String mark ;
	/**
	 * Set to the product's pack size each time a dialog opens.
	 */
	public static int menoQuantity ;
	/**
	 * Holds the product's ordered quantity as it was when the dialog opened.
	 */
	public static int ProductQuantity ;
	/**
	 * Replaced by the server's colour list on each fetch.
	 */
	public static ArrayList<ProductColorBean> list = new ArrayList<ProductColorBean>() ;
	public static OrderProductColorAdapter adapter ;
	public static GridView gridview ;
	public static TextView orderNum ;
	
	public OrderDetailOnItemClick(Context ctx,String token,String mark){
		this.mContext = ctx ;
		this.tokenID = token ;
		this.mark = mark ;
	}
	
	/**
	 * Items whose getHasColor is not "1" ignore taps.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,	long arg3) {
		ProductsBean item = OrderDetailFragment.dataList.get(position);
		if(item.getHasColor().equals("1")){
			showDialog(item,position);
		}
	}
	
	private void showDialog(ProductsBean item,final int position) {
		// For any other mark the tap does nothing.
		if(mark.equals("待确定")){
			 // The adapter's static selection is reset so that each dialog starts with the first
			 // colour selected.
			 OrderProductColorAdapter.mSelectedPos = 0 ;
			 ProductQuantity = item.getQuantity() ;
			 final ProductsBean product = item ;
	        //获取布局并显示
	        final Dialog dialog = new Dialog(mContext,R.style.customDialog);
	        View view = LayoutInflater.from(mContext).inflate(R.layout.function_order_detail_product_pop, null);
	        dialog.setContentView(view);
	        //获取当前Activity所在的窗体
	        Window dialogWindow = dialog.getWindow();
	        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
	        //设置宽度
	        layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
	        view.setLayoutParams(layoutParams);
	        //设置显示位置
	        //点击空白处消失
	        dialog.setCancelable(true);
	        dialogWindow.setGravity(Gravity.BOTTOM);
	        //设置弹出动画
	        dialogWindow.setWindowAnimations(R.style.take_photo_anim);
	        // 显示对话框
	        dialog.show();
	        
	        SwipeRefreshLayout mSwipeLayout = (SwipeRefreshLayout) dialog.findViewById(R.id.mSwipeRefreshLayout);
			
			//产品详细页面商品详情 
			ImageView imageview = (ImageView)dialog.findViewById(R.id.imageview); 
			String picUrl = product.getImgPath();
			 // The same noimage resource serves as the placeholder and the error image, so an
			 // image that loads slowly or fails still shows it.
			 Glide.with(mContext)
		     .load(picUrl)
		     .apply(RequestOptions.placeholderOf(R.mipmap.noimage))
		     .apply(RequestOptions.errorOf(R.mipmap.noimage))
		     .apply(RequestOptions.fitCenterTransform())
		     .apply(RequestOptions.noAnimation())
		     .into(imageview);
			
			TextView nameIt = (TextView)dialog.findViewById(R.id.nameIt);
			nameIt.setText(product.getNameIt());
			
			TextView sPrice = (TextView)dialog.findViewById(R.id.sPrice); //厂商建议零售价格 
			// The suggested retail price is struck through to set it apart from the selling price.
			sPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			sPrice.getPaint().setAntiAlias(true);
			sPrice.setText("€ "+String.format("%.2f", product.getsPrice()));
			
			TextView mPrice = (TextView)dialog.findViewById(R.id.mPrice);
			mPrice.setText("€ "+String.format("%.2f", product.getmPrice()));
			
			// The struck-through price is hidden when the two prices are exactly equal.
			if(product.getmPrice() - product.getsPrice() == 0){
				sPrice.setVisibility(View.GONE);
			}else{
				sPrice.setVisibility(View.VISIBLE);
			}
			
			menoQuantity = product.getPackQuantity() ;
			
			
			Button addPack = (Button)dialog.findViewById(R.id.addPack);
			addPack.setText("+"+product.getPackQuantity()+" / "+mContext.getResources().getString(R.string.pack));
			// Each button gets its own kind tag and step. The int steps are passed by value, so
			// later changes to menoQuantity are not seen by the meno listener built below.
			addPack.setOnClickListener(new ColorOrderButtonClick(mContext,"pack",product.getPackQuantity(),product,tokenID,position,dialog));
			
			Button addMeno = (Button)dialog.findViewById(R.id.meno);
			addMeno.setText(mContext.getResources().getString(R.string.meno));
			addMeno.setOnClickListener(new ColorOrderButtonClick(mContext,"meno",menoQuantity,product,tokenID,position,dialog));
			
			Button addBox = (Button)dialog.findViewById(R.id.addBox);
			addBox.setText("+"+product.getBoxQuantity()+" / "+mContext.getResources().getString(R.string.box));
			addBox.setOnClickListener(new ColorOrderButtonClick(mContext,"box",product.getBoxQuantity(),product,tokenID,position,dialog));
			
			orderNum = (TextView)dialog.findViewById(R.id.orderNum);
			// Shows the quantity at the time the dialog opens, after the HasOrder label.
			orderNum.setText(mContext.getResources().getString(R.string.HasOrder)+product.getQuantity());
			
			
			gridview = (GridView) dialog.findViewById(R.id.gridview);
			
			// The fetch runs asynchronously, so the grid stays empty until the callback sets up a
			// new adapter on the stored list.
			OApi.getOrderProductColorHttp(mContext, product.getIdno(), tokenID, new IProductColorCallBack() {
				
				@Override
				public void onSuccess(ArrayList<ProductColorBean> list) {
					OrderDetailOnItemClick.list = list ;
					adapter = new OrderProductColorAdapter(mContext, OrderDetailOnItemClick.list);
					gridview.setAdapter(adapter);
				}
			});
			
			// The click listener is attached at once, before any colour data has arrived.
			gridview.setOnItemClickListener(new ColorGridViewOnItemClick(mContext));
		}		
	}
	
}
