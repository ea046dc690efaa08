/*
 * Starts the SearchFilter activity when a search is submitted, passing the query text under the
 * "filter" extra. Typing alone does nothing.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.SearchView;

import com.veldalin.salesman.function.SearchFilter;

//产品删选
public class ProductSearchFilter implements SearchView.OnQueryTextListener{
	private Context mContext ;
	private SwipeRefreshLayout mSwipeLayout ;
	
	public ProductSearchFilter(Context con,SwipeRefreshLayout swipeRefreshLayout){
		this.mContext = con ;
		this.mSwipeLayout = swipeRefreshLayout ;
	}
	
	@Override
	public boolean onQueryTextSubmit(String query) {
		Intent intent = new Intent(mContext,SearchFilter.class);
        intent.putExtra("filter", query);
        mContext.startActivity(intent);
		// Returning false leaves the SearchView's default submit handling in place as well.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		return false;
	}
	
}
