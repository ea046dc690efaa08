/*
 * Full-screen activity that lists the products matching a search text passed in the "filter"
 * extra, reusing the product fragment's layout. onCreate reads the extra, lifts StrictMode thread
 * checks and then builds the view. initView hides the search box, shows the loading indicator and
 * asks OApi for products by that text. When the reply arrives, it fills the grid and writes the
 * title.
 */
package com.veldalin.salesman.function;

import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.ProductAdapter;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.impl.IProductCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class SearchFilter extends AppCompatActivity {
	
	public static GridView mGridView;
	public static ProductAdapter adapter;
	public SwipeRefreshLayout mSwipeLayout;
	public static ArrayList<ProductsBean> list;
	public static TextView mTitleTv;
	
	public String filter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);    
		// Starts the JPush client in debug mode when the activity is created.
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		setContentView(R.layout.function_product_fragment);
		filter = getIntent().getStringExtra("filter");
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD)	{
			// permitAll lifts every StrictMode check for the current thread, so disk and network
			// work on it are not flagged.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		initView();
	}

	public void initView(){

		TitleTabBar();
		mGridView =  (GridView) findViewById(R.id.gridView1);
		mSwipeLayout = (SwipeRefreshLayout)findViewById(R.id.mSwipeRefreshLayout);
		mSwipeLayout.setEnabled(false);
		SearchView mSearchView = (SearchView) findViewById(R.id.searchView);
		mSearchView.setVisibility(View.GONE);
		mSwipeLayout.post(new Runnable() {
			public void run() {
				mSwipeLayout.setRefreshing(true);
			}
		});
		
		OApi.getProductHttp(this,filter,"filter", new IProductCallBack() {
			@Override
			public void onSuccess(ArrayList<ProductsBean> products) {
				// The title shows the search text and the number of matches, for example "milk /
				// 12".
				mTitleTv.setText(filter+" / "+products.size());
				adapter = new ProductAdapter(SearchFilter.this, products);
				mGridView.setAdapter(adapter);
				mSwipeLayout.setRefreshing(false);
			}
		});
		
	}
	
	private void TitleTabBar(){

		mTitleTv = (TextView) findViewById(R.id.title);
		ImageView b1 = (ImageView) findViewById(R.id.button1);
		b1.setVisibility(View.VISIBLE);
		b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes this activity.
				finish();
			}
		});
	}
}
