/*
 * Lists tokens with a type filter spinner, an add button and a swipe-to-delete action on each row.
 * initView first runs the title bar setup, which finds the spinner and the add button, then fills
 * the spinner with five type labels, sets up the swipe layout and loads the list through
 * getTokenList. Each reply replaces the static dataList, rebuilds the adapter and the row click
 * listener, and reruns the spinner's selection listener so the rows shown follow the current type.
 * Pull-to-refresh calls getTokenList again.
 */
package com.veldalin.salesman.function;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.TokenListAdapter;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.DeleteTokenOnClick;
import com.veldalin.salesman.function.listener.InsertTokenOnClick;
import com.veldalin.salesman.function.listener.TokenListOnItemClick;
import com.veldalin.salesman.function.listener.TokenTypeOnItemSelect;
import com.veldalin.salesman.impl.ITokenListCallBack;
import com.veldalin.salesman.swipemenulistview.SwipeMenu;
import com.veldalin.salesman.swipemenulistview.SwipeMenuCreator;
import com.veldalin.salesman.swipemenulistview.SwipeMenuItem;
import com.veldalin.salesman.swipemenulistview.SwipeMenuListView;
import com.veldalin.salesman.util.OApi;
import com.veldalin.salesman.util.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class TokenFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	public VerticalSwipeRefreshLayout mSwipeLayout;


	public static SwipeMenuListView listView1;
	
	public static TokenListAdapter tokenAdapter;
	/**
	 * Static, so these lists and flags outlive this instance and are reached through the class;
	 * each reply replaces dataList.
	 */
	public static ArrayList<TokenBean> dataList = new ArrayList<TokenBean>();
	public static ArrayList<TokenBean> search_list = new ArrayList<TokenBean>();
	private boolean isRefresh = false;
	private ArrayAdapter<String> adapter;
	private String[] typeName;
	public static String isFixed;
	public static boolean isSearch = false;
	public static Spinner spinner1;
	public static ImageView b5;
	/**
	 * Set to the most recent instance in initView.
	 */
	public static TokenFragment mfragment;

	private static final String TAG = "TokenFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.function_token_fragment, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView(view);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	public void initView(View view) {
		mfragment = this;
		MenuActivity.mTokenFragment = this;

		// Must come before the spinner setup below, because TitleTabBar assigns spinner1.
		TitleTabBar(view);

		// The spinner shows these five labels in this order, and the same array is handed to its
		// selection listener.
		typeName = new String[] {getActivity().getResources().getString(R.string.allType),getActivity().getResources().getString(R.string.fisso),getActivity().getResources().getString(R.string.noLink),getActivity().getResources().getString(R.string.areadyLink),getActivity().getResources().getString(R.string.expired)};
		listView1 = (SwipeMenuListView) view.findViewById(R.id.listView1);
		// create a MenuCreator
		SwipeMenuCreator creator = new SwipeMenuCreator() {

			@Override
			public void create(SwipeMenu menu) {
				// create "delete" item
				SwipeMenuItem deleteItem = new SwipeMenuItem(
						getActivity().getApplicationContext());
				// set item background
				deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
						0x3F, 0x25)));

				deleteItem.setTitle(R.string.delete);
				// set item title fontsize
				deleteItem.setTitleSize(16);
				// set item title font color
				deleteItem.setTitleColor(Color.WHITE);
				deleteItem.setWidth(180);
				// add to menu
				menu.addMenuItem(deleteItem);
			}
		};
		// Every row gets one delete action from this creator; its clicks go to the
		// DeleteTokenOnClick set at the end of initView.
		listView1.setMenuCreator(creator);

		adapter = new ArrayAdapter<String>(getActivity(),
				R.layout.system_spinner_item, typeName);
		adapter.setDropDownViewResource(R.layout.system_spinner_dropdown_style);
		spinner1.setAdapter(adapter);
		// Position 0 is the first label, the all-types entry.
		spinner1.setSelection(0, true);
		spinner1.setOnItemSelectedListener(new TokenTypeOnItemSelect(getActivity(),typeName));

		mSwipeLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
		mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"),Color.parseColor("#303F9F"));
		mSwipeLayout.setOnRefreshListener(this);
		// Loads the list, and isFixed is reset to "0" right after the call.
		getTokenList();
		isFixed = "0";
		listView1.setOnMenuItemClickListener(new DeleteTokenOnClick(getActivity()));
		
		
	}

	private void TitleTabBar(View view){
    	TextView mTitleTv = (TextView) view.findViewById(R.id.title);
    	mTitleTv.setText(getActivity().getResources().getString(R.string.token));
    	ImageView b1 = (ImageView) view.findViewById(R.id.button1);
    	b1.setVisibility(View.VISIBLE);
    	b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FunctionFragment.fm.popBackStack();
			}
		});
		spinner1 = (Spinner)view.findViewById(R.id.spinner1);
		spinner1.setVisibility(View.VISIBLE);
		b5 = (ImageView) view.findViewById(R.id.button5);
		b5.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add));
		b5.setVisibility(View.VISIBLE);
		// The add button's clicks go to InsertTokenOnClick.
		b5.setOnClickListener(new InsertTokenOnClick(getActivity()));
    }
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.e("error:","ondestroy");
    	MenuActivity.mTokenFragment = null;
    }
    
	@Override
	public void onRefresh() {

		// The flag is set and cleared around getTokenList itself, so it only blocks a refresh that
		// starts while that call is still running on this thread.
		if (!isRefresh){
			isRefresh = true;
			getTokenList();
			isRefresh = false;
		}
	}
	
	/**
	 * 
	 * 方法描述：OApi调用接口获取token列表
	 */
	public void getTokenList(){
		mSwipeLayout.post(new Runnable() {  
			public void run() {  
				mSwipeLayout.setRefreshing(true);  
			}  
		});
		// On each reply the row click listener is rebuilt over the new list, so clicks use the
		// same data as the adapter. The spinner listener is then called directly with a null view
		// and id 0, so it can rely only on the position.
		OApi.getTokenHttp(getActivity(),new ITokenListCallBack(){
			@Override
			public void onSuccess(ArrayList<TokenBean> tokens) {
				if (getActivity() == null) return; // the screen was left before the reply
				dataList = tokens;
				tokenAdapter = new TokenListAdapter(getActivity(),0,dataList);
				listView1.setAdapter(tokenAdapter);
				listView1.setOnItemClickListener(new TokenListOnItemClick(getActivity(),dataList));
				// 按下拉框当前的类型重新筛选, 使显示的行与点击/删除所用的列表一致
				spinner1.getOnItemSelectedListener().onItemSelected(spinner1, null, spinner1.getSelectedItemPosition(), 0);
				mSwipeLayout.setRefreshing(false);
			}
		});
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}


}
