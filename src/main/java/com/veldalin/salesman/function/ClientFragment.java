/*
 * Lists all clients in a pull-to-refresh list and filters it live from a search box in the title
 * bar. initView registers the instance in MenuActivity, builds the title bar and starts
 * getClientList. The reply replaces the static dataList and adapter, then the current search text
 * is applied again. Reloads happen on swipe, and on resume when isRefresh is set. The title bar
 * also offers back, add-client and map actions, and the list, adapter and search box are exposed
 * as public static fields.
 */
package com.veldalin.salesman.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.ClientListAdapter;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.AddClientInfoOnClick;
import com.veldalin.salesman.function.listener.ClientListItemClick;
import com.veldalin.salesman.function.listener.MapOnClick;
import com.veldalin.salesman.impl.IClientListCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class ClientFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,SearchView.OnQueryTextListener {

	private static final String TAG = "ClientFragment";

	public static ArrayList<ClientBean> dataList = new ArrayList<ClientBean>();

	public static ListView listView1;

	public static SearchView et_search;

	public SwipeRefreshLayout mSwipeLayout;

	public static ClientListAdapter adapter;

	public static boolean isRefresh = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.function_client_fragment, null);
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

	@Override
	public String getFragmentName() {
		return TAG;
	}

	public void initView(View view) {
		MenuActivity.mClientFragment = this;
		TitleTabBar(view);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
		mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
		mSwipeLayout.setOnRefreshListener(this);

		getClientList();

		listView1.setOnItemClickListener(new ClientListItemClick());

	}

	private void TitleTabBar(View view) {
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(getActivity().getResources().getString(R.string.client));

		ImageView button1 = (ImageView) view.findViewById(R.id.button1);
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the FragmentManager stored statically by FunctionFragment.initView, so that
				// fragment must have set up its view before this button is pressed.
				FunctionFragment.fm.popBackStack();
			}

		});
		ImageView button3 = (ImageView) view.findViewById(R.id.button3);
		button3.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add));
		button3.setVisibility(View.VISIBLE);
		// Opens the client form in "new" mode with no client.
		button3.setOnClickListener(new AddClientInfoOnClick(getActivity(), "new", null));

		ImageView button5 = (ImageView) view.findViewById(R.id.button5);
		button5.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.map));
		button5.setVisibility(View.VISIBLE);
		button5.setOnClickListener(new MapOnClick(getActivity()));

		et_search = (SearchView) view.findViewById(R.id.searchView);
		et_search.setVisibility(View.VISIBLE);
		et_search.setOnQueryTextListener(this);
		et_search.setSubmitButtonEnabled(false);

		if (et_search == null) {
			return;
		}

		// 设置放大镜大小
		int magId = et_search.getContext().getResources().getIdentifier("android:id/search_mag_icon", null, null);
		// The platform's internal search icon is looked up by resource name. The 40 by 40 size is
		// in pixels, since layout params use pixels.
		ImageView magImage = (ImageView) et_search.findViewById(magId);
		ViewGroup.LayoutParams para = magImage.getLayoutParams();
		para.height = 40;
		para.width = 40;
		magImage.setLayoutParams(para);

		et_search.setIconifiedByDefault(true);

		et_search.setEnabled(false);

		// The query text view is found the same way by its internal name. Its layout params are
		// cast to LinearLayout.LayoutParams, which holds only while its parent is a LinearLayout.
		int id = et_search.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
		TextView searchText = (TextView) et_search.findViewById(id);
		LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) searchText.getLayoutParams();
		p.bottomMargin = -8;
		searchText.setLayoutParams(p);
		searchText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);// 字体大小
		searchText.setGravity(Gravity.CENTER_VERTICAL);// 设置为垂直居中显示
		searchText.setTextColor(getResources().getColor(R.color.black));// 设置字体颜色
		searchText.setHintTextColor(getResources().getColor(R.color.text_gray));
		searchText.setHint(R.string.search);// 设置提示语

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		MenuActivity.mClientFragment = null;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads only when isRefresh is true at resume time; clearing it afterwards keeps the
		// next resume from loading again.
		if (isRefresh) {
			getClientList();
			isRefresh = false;
		}
	}

	@Override
	public void onRefresh() {
		if (!isRefresh) {
			isRefresh = true;
			getClientList();
			isRefresh = false;
		}
	}

	private void getClientList() {
		mSwipeLayout.post(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(true);
			}
		});

		// Results arrive through the callback. Until then the static adapter keeps its previous
		// value, or null before any load.
		OApi.getClient(getActivity(), new IClientListCallBack() {

			@Override
			public void onSuccess(ArrayList<ClientBean> mList) {
				if (getActivity() == null) return; // the screen was left before the reply
				// A fresh adapter starts unfiltered, so text already in the search box is applied
				// to it again.
				mSwipeLayout.setRefreshing(false);
				// Kept in the static dataList so the newest reply replaces the earlier one for
				// every reader.
				dataList = mList;
				adapter = new ClientListAdapter(getActivity(), 0, dataList);
				listView1.setAdapter(adapter);
				onQueryTextChange(et_search.getQuery().toString());
			}
		});
	}

	@Override
	public boolean onQueryTextChange(String query) {
		// the adapter only exists once the client list has loaded
		if (adapter != null) {
			// The adapter's Filter narrows the rows on a background thread and publishes the
			// result on the UI thread, so the list updates shortly after each change.
			adapter.getFilter().filter(query);
		}
		// Returning false leaves the SearchView to do its default handling of the change.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Submitting adds nothing to the live filtering done on each change; false lets the
		// SearchView run its default submit action.
		return false;
	}

}
