/*
 * Marks the tapped cell of the colour grid as selected. It does this on the adapter that
 * OrderDetailOnItemClick keeps statically, then redraws the grid.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.adapter.OrderProductColorAdapter;
import com.veldalin.salesman.bean.ProductColorBean;

import java.util.ArrayList;

public class ColorGridViewOnItemClick implements AdapterView.OnItemClickListener {
    Context mContext;
    ArrayList<ProductColorBean> list;
    OrderProductColorAdapter adapter;

    public ColorGridViewOnItemClick(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selection is kept by position in the shared adapter, so the adapter decides how the
        // chosen cell is drawn.
        OrderDetailOnItemClick.adapter.setSeclection(position);
        OrderDetailOnItemClick.adapter.notifyDataSetChanged();
    }
}
