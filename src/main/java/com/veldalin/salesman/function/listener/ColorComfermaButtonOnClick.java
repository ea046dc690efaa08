/*
 * Applies the colour quantities picked in the bottom dialog to one product. It reads the colour
 * list that OrderDetailOnItemClick keeps, builds a summary text and stores it on the product. It
 * then refreshes OrderDetailFragment's list, closes the dialog and recalculates the order from
 * OrderDetailFragment.dataList.
 */
package com.veldalin.salesman.function.listener;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.veldalin.salesman.bean.ProductColorBean;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.function.OrderDetailFragment;

import java.util.ArrayList;

public class ColorComfermaButtonOnClick implements View.OnClickListener {
    private Dialog bottomDialog;
    private ProductsBean product;
    private Context mContext;
    private SwipeRefreshLayout mSwipeLayout;
    private String tokenID;

    public ColorComfermaButtonOnClick(Context mContext, ProductsBean product, Dialog bottomDialog, SwipeRefreshLayout mSwipeLayout, String tokenID) {
        this.mContext = mContext;
        this.product = product;
        this.bottomDialog = bottomDialog;
        this.mSwipeLayout = mSwipeLayout;
        this.tokenID = tokenID;
    }

    @Override
    public void onClick(View v) {
        ArrayList<ProductColorBean> list = OrderDetailOnItemClick.list;
        String info = "";
        for (ProductColorBean bean:list){
            // Only colours with a positive count are listed: Red 2, Blue 0 and Green 1 give "Red :
            // 2,Green : 1,".
            if(bean.getColornum()>0){
                info += bean.getColorname()+" : "+bean.getColornum()+",";
            }
        }
        // drop the trailing comma
        String colorInfo = info.isEmpty() ? info : info.substring(0,info.length()-1);
        product.setColorInfo(colorInfo);
        OrderDetailFragment.adapter.notifyDataSetChanged();
        bottomDialog.dismiss();
        // The totals are recalculated after the product's colour info has changed.
        OrderDetailFragment.Calculation(mContext,OrderDetailFragment.dataList);
    }
}
