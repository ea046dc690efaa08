/*
 * Applies one add or subtract step to the color picked in the order's color dialog, taking the row
 * from OrderDetailOnItemClick.list at OrderProductColorAdapter.mSelectedPos. When the product's
 * new total is 0, it asks for confirmation, removes the line from OrderDetailFragment.dataList and
 * sends a delete, putting the line back on "fail". Otherwise it writes the new counts into the
 * shared beans, refreshes both adapters, rebuilds the color summary, recomputes totals and sends
 * an update, with a loading dialog up until the reply.
 */
package com.veldalin.salesman.function.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.OrderProductColorAdapter;
import com.veldalin.salesman.bean.ProductColorBean;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.function.OrderDetailFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class ColorOrderButtonClick implements View.OnClickListener {
	
	private  Context mContext;
	/**
	 * Picks the branch in onClick: "meno" subtracts quantity, while "pack" and any other value add
	 * it.
	 */
	private  String  status;
	private  int     quantity;
	private  ProductsBean  product;
	private  String  tokenID;
	/**
	 * Index of the product in OrderDetailFragment.dataList, used both to remove it and to reinsert
	 * it at the same place.
	 */
	private  int     ProductPosition;
	private  Dialog  bottomDialog;
	private  Dialog  mDialog;
	
	public ColorOrderButtonClick(Context mContext, String status, int quantity, ProductsBean product,
			String tokenID, int position,Dialog bottomDialog) {
		super();
		this.mContext = mContext;
		this.status = status;
		this.quantity = quantity;
		this.product = product;
		this.tokenID = tokenID;
		this.ProductPosition = position;
		this.bottomDialog=bottomDialog;
		
	}


	@Override
	public void onClick(View view) {
		mDialog=CommonUtils.createLoadingDialog(mContext, "");
		mDialog.setCancelable(false);
		int mSelectedPos=OrderProductColorAdapter.mSelectedPos;
		// The picked color row, whose count is the one this step changes.
		ProductColorBean bean = OrderDetailOnItemClick.list.get(mSelectedPos);
		int newQuantity=0;
		int originalQuantity=product.getQuantity();
		int newColorNum=0;
		if(status.equals("pack")){
			newColorNum=bean.getColornum()+quantity;
			newQuantity=originalQuantity+quantity;
		}
		else if(status.equals("meno")){
			int colornum=bean.getColornum()-quantity;
			if(colornum<=0){
				colornum=bean.getColornum();
			}else{
				colornum=quantity;
			}
			newQuantity=originalQuantity-colornum;
			newColorNum=bean.getColornum()-quantity;
			if(newColorNum>0){
				newColorNum=bean.getColornum()-quantity;
			}
			else{
				newColorNum=0;
			}
		}
		else{
			newQuantity=originalQuantity+quantity;
			newColorNum=bean.getColornum()+quantity;
		}
		
			// A new total of 0 means the whole product line goes, so the delete path replaces the
			// update.
			if(newQuantity==0){
	           CommonUtils.TipsDialog(mContext, mContext.getResources().getString(R.string.isDelete), new ICallBack() {
					@Override
					public void onSuccess() {
						mDialog.show();
						//刷新ProductList
						OrderDetailFragment.dataList.remove(ProductPosition);
			        	// Totals are recomputed on the shortened list before the request reads
			        	// OrderDetailFragment.taxAmount, tax and amount.
			        	OrderDetailFragment.Calculation(mContext,OrderDetailFragment.dataList);
			            OrderDetailFragment.adapter.notifyDataSetChanged();
			            OApi.deleteOrderProductHttp(mContext, product.getIdno(), product.getBarcode(), product.getQuantity(),
			            		OrderDetailFragment.taxAmount, OrderDetailFragment.tax, OrderDetailFragment.amount, tokenID,new IStringCallBack() {
									@Override
									public void onSuccess(String str) {
										mDialog.dismiss();
										bottomDialog.dismiss();
										// A "fail" reply puts the line back, as the order on the server still has it.
										if (str.equals("fail")) {
											OrderDetailFragment.dataList.add(ProductPosition, product);
											OrderDetailFragment.Calculation(mContext, OrderDetailFragment.dataList);
											OrderDetailFragment.adapter.notifyDataSetChanged();
											Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
										}
									}
								});
					}
				});
			}else{
				bean.setColornum(newColorNum);
				OrderDetailOnItemClick.orderNum.setText(mContext.getResources().getString(R.string.HasOrder) + newQuantity);
				OrderDetailOnItemClick.adapter.setSeclection(mSelectedPos);
				OrderDetailOnItemClick.adapter.notifyDataSetChanged();
				product.setQuantity(newQuantity);
				OrderDetailFragment.adapter.notifyDataSetChanged();
				ArrayList<ProductColorBean> list=OrderDetailOnItemClick.list;
				int oldQuantity = OrderDetailOnItemClick.ProductQuantity;
				// Builds a "name : count" summary of only the colors above zero, joined by commas;
				// for Red 2, Blue 0, Green 1 it gives "Red : 2,Green : 1" once the trailing comma
				// is cut.
				String ColorInfo="";
				for (ProductColorBean colorBean : list) {
					if(colorBean.getColornum()>0){
						ColorInfo += colorBean.getColorname()+" : "+colorBean.getColornum()+",";
					}
				}
				if(!ColorInfo.equals("")){
					ColorInfo=ColorInfo.substring(0, ColorInfo.length()-1);
				}
				product.setColorInfo(ColorInfo);
				OrderDetailFragment.adapter.notifyDataSetChanged();
				OrderDetailFragment.Calculation(mContext,OrderDetailFragment.dataList);
				// Change sent with the update: the new total minus
				// OrderDetailOnItemClick.ProductQuantity, e.g. 8 - 10 = -2.
				int q=product.getQuantity()-oldQuantity;
				mDialog.show();
				OApi.updateOrderProductHttp(mContext, product.getIdno(), product.getBarcode(), product.getQuantity(),
						OrderDetailFragment.lbl_remark.getText().toString(), "minus", OrderDetailFragment.taxAmount, OrderDetailFragment.tax, OrderDetailFragment.amount, tokenID,q, bean,new IStringCallBack() {
							
							@Override
							public void onSuccess(String str) {
								mDialog.dismiss();
								if(str.equals("fail")){
									Toast.makeText(mContext, mContext.getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
								}
							}
						});
		}
			

	}

}
