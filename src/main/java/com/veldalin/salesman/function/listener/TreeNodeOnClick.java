/*
 * Tree-click listener for the product category drawer. Clicking a collapsed node or a leaf toggles
 * ProductFragment's drawer, highlights the row and updates the title with the node's name and
 * count. It then loads that category's products with OApi.getProductHttp. The callback replaces
 * ProductFragment.list and sets a new ProductAdapter on mGridView.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;

import com.veldalin.salesman.adapter.CpflTreeAdapter;
import com.veldalin.salesman.adapter.ProductAdapter;
import com.veldalin.salesman.bean.CpflBean;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.function.ProductFragment;
import com.veldalin.salesman.impl.IProductCallBack;
import com.veldalin.salesman.tree.Node;
import com.veldalin.salesman.tree.TreeListViewAdapter;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class TreeNodeOnClick implements TreeListViewAdapter.OnTreeNodeClickListener {

    private Context mContext;
    private TreeListViewAdapter<CpflBean> mAdapter;
	private SwipeRefreshLayout mSwipeLayout;

    /**
     * The CpflTreeAdapter is kept under its base TreeListViewAdapter type, which covers the
     * setSelectItem and invalidate calls getData makes.
     */
    public TreeNodeOnClick(Context mContext, CpflTreeAdapter<CpflBean> mAdapter, SwipeRefreshLayout mSwipeLayout) {
        this.mContext = mContext;
        this.mAdapter = mAdapter;
        this.mSwipeLayout = mSwipeLayout;
    }

    @Override
    public void onClick(Node node, int position) {
        // An expanded node that has children is skipped, so collapsing a branch loads nothing.
        // Collapsed nodes, leaf or not, load their products.
        if (!node.isExpand()) {
			getData(node,position);
        } else if (node.isLeaf()) {
            getData(node,position);
        }
    }

	private void getData(Node node, int position) {
		// Toggles rather than always closing: if the drawer is shut at this moment, it opens.
		toggleDrawerLayout();
		mAdapter.setSelectItem(position);
		// Invalidating makes the tree redraw so the new selected position is highlighted.
		mAdapter.notifyDataSetInvalidated();
		String cpflCode = node.getCode();
		String title = node.getName();
		// A node named "Tools" with count 12 shows "Tools (12)".
		ProductFragment.mTitleTv.setText(title + " (" + node.getCount() + ")");
		mSwipeLayout.post(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(true);
			}
		});

		OApi.getProductHttp(mContext, cpflCode, "cpflCode", new IProductCallBack() {
			@Override
			public void onSuccess(ArrayList<ProductsBean> productList) {
				mSwipeLayout.setRefreshing(false);
				ProductFragment.list = productList;
				ProductFragment.adapter = new ProductAdapter(mContext, productList);
				ProductFragment.mGridView.setAdapter(ProductFragment.adapter);
				mSwipeLayout.setRefreshing(false);
			}
		});
	}
	private void toggleDrawerLayout() {
		if (!ProductFragment.mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
			ProductFragment.mDrawerLayout.openDrawer(Gravity.LEFT);
		} else
			ProductFragment.mDrawerLayout.closeDrawer(Gravity.LEFT);
	}
}
