/*
 * Shows the product catalogue: a category tree in a left drawer and a grid of products for the
 * selected category, with a search box above. Once the view exists, initView binds the widgets
 * into static fields, registers this instance with MenuActivity and starts getProductList. That
 * method fetches the categories first and, only when at least one arrives, requests the products
 * of the first category. Tree clicks and search queries go to separate listener objects that
 * receive the swipe layout, so they can drive the same loading indicator. The static widget and
 * list fields hold whatever the most recently created view put there.
 */
package com.veldalin.salesman.function;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.CpflTreeAdapter;
import com.veldalin.salesman.adapter.ProductAdapter;
import com.veldalin.salesman.bean.CpflBean;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.ProductSearchFilter;
import com.veldalin.salesman.function.listener.TreeNodeOnClick;
import com.veldalin.salesman.impl.ICategoryCallBack;
import com.veldalin.salesman.impl.IProductCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class ProductFragment extends BaseFragment {
	
	/**
	 * Static, so the grid, adapters, drawer and lists are reachable through the class without this
	 * instance; each new view overwrites them.
	 */
	public static GridView mGridView;
	public static ProductAdapter adapter;
	public SwipeRefreshLayout mSwipeLayout;
	/**
	 * Holds the products of the last successful product reply; each reply replaces it rather than
	 * adding to it.
	 */
	public static ArrayList<ProductsBean> list;


	public static CpflTreeAdapter<CpflBean> mAdapter;
	public static ListView treeview;
	public static DrawerLayout mDrawerLayout;
	public static TextView mTitleTv;
	/**
	 * Holds the category tree from the last non-empty category reply.
	 */
	public static ArrayList<CpflBean> treeList;
	private SearchView searchView;
	// registered in onActivityCreated, once per view, and released with the view
	private BroadcastReceiver mItemViewListClickReceiver;
	
	private static final String TAG = "ProductFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.function_product_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.CART_BROADCAST");
		mItemViewListClickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
			}
		};	
		localBroadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
	}


	public void initView(View view){
		// Published before anything else so MenuActivity can reach this fragment; onDestroy sets
		// it back to null.
		MenuActivity.mProductFragment = this;
		// Must run before getProductList, because the category reply writes its title into the
		// mTitleTv found here.
		TitleTabBar(view);
		mGridView =  (GridView) view.findViewById(R.id.gridView1);
		mSwipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.mSwipeRefreshLayout);
		// Pull-to-refresh is turned off, so the layout only serves as a loading indicator that the
		// code switches on and off.
		mSwipeLayout.setEnabled(false);
		treeview =  (ListView) view.findViewById(R.id.v4_listview);
		searchView = (SearchView) view.findViewById(R.id.searchView);
		// the SearchView's inner text field is only reachable through the framework id
		int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView textView = (TextView) searchView.findViewById(id);
		textView.setTextColor(Color.BLACK); 
		textView.setTextSize(12); 
		mDrawerLayout = (DrawerLayout) view.findViewById(R.id.v4_drawerlayout);
		// Started only after the grid, swipe layout, tree view and drawer are bound, because its
		// callbacks use all of them.
		getProductList();
		searchView.setOnQueryTextListener(new ProductSearchFilter(getActivity(), mSwipeLayout));
	}
	
    private void TitleTabBar(View view){
    	mTitleTv = (TextView) view.findViewById(R.id.title);
    	ImageView b1 = (ImageView) view.findViewById(R.id.button1);
    	b1.setVisibility(View.VISIBLE);
    	b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back pops the fragment back stack held by FunctionFragment rather than finishing
				// the activity.
				FunctionFragment.fm.popBackStack();
			}
		});
    	ImageView b2 = (ImageView) view.findViewById(R.id.button2);
    	b2.setVisibility(View.VISIBLE);
    	b2.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.menu));
    	b2.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				// The second title button opens the category drawer from the left edge.
				mDrawerLayout.openDrawer(Gravity.LEFT);	
			}
		});
    }
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Clears the reference published in initView, so MenuActivity no longer reaches this
    	// fragment after it is destroyed.
    	MenuActivity.mProductFragment = null;
    }
    
    private void getProductList(){
		// Posted to the layout's message queue, so the indicator is switched on after the current
		// layout work rather than in the middle of initView.
		mSwipeLayout.post(new Runnable() {	
			public void run() {  
				mSwipeLayout.setRefreshing(true);  
			}  
		});	
		OApi.getCategorieHttp(getActivity(), new ICategoryCallBack(){
			@Override
			public void onSuccess(ArrayList<CpflBean> tree) {
				if (getActivity() == null) return; // the screen was left before the reply
				// A null tree counts as a failed request: the indicator stops and a no-network
				// message is shown.
				if(tree==null){
					mSwipeLayout.setRefreshing(false);
					Toast.makeText(getActivity(), getActivity().getResources().getString(R.string.noNetWork), Toast.LENGTH_SHORT).show();
				}else if(tree.isEmpty()){
					// A supplier without categories has nothing to list.
					mSwipeLayout.setRefreshing(false);
				}else{
					treeList = tree;
					// One of the calls in this block declares the checked exceptions caught below;
					// when one is thrown, its trace is printed and the grid is not filled.
					try {
						// The first category is the initial selection. Its name and count fill the
						// title, and its code drives the first product request.
						CpflBean bean = tree.get(0);
						mTitleTv.setText(bean.getName()+" ("+bean.getCount()+")");
						mAdapter = new CpflTreeAdapter<CpflBean>(treeview, getActivity(),tree, 10);
						treeview.setAdapter(mAdapter);
						mAdapter.setOnTreeNodeClickListener(new TreeNodeOnClick(getActivity(),mAdapter,mSwipeLayout));
						// Requests products by category code, with "cpflCode" naming the kind of
						// key; SearchFilter makes the same call with "filter" and a search text.
						OApi.getProductHttp(getActivity(), bean.getCode(),"cpflCode",new IProductCallBack(){
							@Override
							public void onSuccess(ArrayList<ProductsBean> products) {
								if (getActivity() == null) return; // the screen was left before the reply
								// Each reply gets a new adapter over the new list instead of
								// updating the old adapter.
								list = products;
								adapter = new ProductAdapter(getActivity(), products);
								mGridView.setAdapter(adapter);
								mSwipeLayout.setRefreshing(false);
							}
						});
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (IllegalAccessException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
    
	@Override
	public String getFragmentName() {
		return TAG;
	}
}
