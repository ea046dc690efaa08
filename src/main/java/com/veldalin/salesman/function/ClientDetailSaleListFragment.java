/*
 * Shows one client's sales orders in a pull-to-refresh list, with an order count and a euro total
 * under it. The client id comes from the fragment arguments. initView loads the orders through
 * OApi, and the reply is kept in the static list that both title-bar buttons read: one narrows it
 * to a picked date range, the other restores it whole. Each of the three paths recomputes the
 * count and total and installs a fresh SalesListAdapter. The instance registers itself in
 * MenuActivity while its view exists and clears that reference in onDestroy.
 */
package com.veldalin.salesman.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.SalesListAdapter;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.ClientOrderListItemClick;
import com.veldalin.salesman.impl.ICallBackDate;
import com.veldalin.salesman.impl.IOrderListCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class ClientDetailSaleListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

	private static final String TAG = "ClientDetailSaleListFragment";

	public static ListView listView1;

	public SwipeRefreshLayout mSwipeLayout;

	private boolean isRefresh = false;

	public static SalesListAdapter adapter;

	public static TextView quantity, total;

	public String clientID;

	/**
	 * Holds the last list fetched for the client. It is empty until the first reply arrives, so a
	 * date pick made before then finds no orders.
	 */
	public static ArrayList<OrderBean> list = new ArrayList<OrderBean>();

	/**
	 * Rebuilt on each date pick to hold only the orders inside the chosen range.
	 */
	public static ArrayList<OrderBean> search_list = new ArrayList<OrderBean>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle data = getArguments();// 获得从activty中传递过来的值
		if (data != null) {
			// With no arguments, clientID stays null and is still passed to the sales request.
			clientID = data.getString("clientID");
		}
		return inflater.inflate(R.layout.function_client_detail_order_fragment, null);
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
		// Lets other code reach this instance through MenuActivity; onDestroy clears it again.
		MenuActivity.mClientDetailSaleListFragment = this;
		TitleTabBar(view);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
		mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
		mSwipeLayout.setOnRefreshListener(this);
		quantity = (TextView) view.findViewById(R.id.quantity);
		total = (TextView) view.findViewById(R.id.total);

		// Runs after mSwipeLayout is found, because the load posts to it.
		getClientSaleList();

		listView1.setOnItemClickListener(new ClientOrderListItemClick(getActivity(), "sale"));

	}

	private void TitleTabBar(View view) {
		TextView title = (TextView) view.findViewById(R.id.title);
		title.setText(getActivity().getResources().getString(R.string.shipper));

		ImageView button1 = (ImageView) view.findViewById(R.id.button1);
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Returns to the previous entry on this fragment's manager back stack.
				getFragmentManager().popBackStack();
			}

		});

		Button button4 = (Button) view.findViewById(R.id.button4);
		button4.setVisibility(View.VISIBLE);
		button4.setText(getActivity().getResources().getString(R.string.selectDate));
		button4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommonUtils.DateDialog(getActivity(), new ICallBackDate() {

					@Override
					public void onSuccess(final String startDate, final String endDate) {

						System.out.println("start:" + startDate + "-----end:" + endDate);

						search_list = new ArrayList<OrderBean>();

						double totle_all = 0;

						for (OrderBean orderBean : list) {

							// Each date is parsed as a whole number, so a date string that is not
							// all digits makes parseInt throw NumberFormatException.
							int int1 = Integer.parseInt(orderBean.getDinitDate());
							int int2 = Integer.parseInt(startDate);
							int int3 = Integer.parseInt(endDate);
							System.out.println("int1:" + int1 + "------int2:" + int2 + "-----int3:" + int3 + "----r1:"
									+ (int1 >= int2) + "-----r2:" + (int3 >= int1));

							// Both bounds are inclusive: an order whose date parses to the same
							// number as startDate or endDate is kept.
							if ((int1 >= int2) && (int3 >= int1)) {
								totle_all += orderBean.getTotal();
								search_list.add(orderBean);
							}
						}
						quantity.setText(getActivity().getResources().getString(R.string.orderNum) + " : " + search_list.size());
						// %.2f rounds to two decimals in the default locale. For example, orders
						// of 10.5 and 4.25 give 14.75, shown as "€ 14.75" after the total label.
						total.setText(getActivity().getResources().getString(R.string.total) + " : \u20ac " + String.format("%.2f", totle_all));
						adapter = new SalesListAdapter(getActivity(), 0, search_list);
						listView1.setAdapter(adapter);
					}
				});
			}
		});

		Button button6 = (Button) view.findViewById(R.id.button6);
		button6.setVisibility(View.VISIBLE);
		button6.setText(getActivity().getResources().getString(R.string.noButton));
		button6.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resets the view to the whole stored list without a new request, recomputing the
				// count and total from it.
				double totle_all = 0;

				for (OrderBean orderBean : list) {

					totle_all += orderBean.getTotal();
				}
				quantity.setText(getActivity().getResources().getString(R.string.orderNum) + " : " + list.size());
				total.setText(getActivity().getResources().getString(R.string.total) + " : \u20ac " + String.format("%.2f", totle_all));
				adapter = new SalesListAdapter(getActivity(), 0, list);
				listView1.setAdapter(adapter);
			}
		});

	}

	@Override
	public void onRefresh() {
		// Skips starting a load while isRefresh is set.
		if (!isRefresh) {
			isRefresh = true;
			getClientSaleList();
			isRefresh = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("error:", "ondestroy");
		MenuActivity.mClientDetailSaleListFragment = null;
	}

	private void getClientSaleList() {
		// Posted to the view's queue so the spinner is switched on after the current layout pass,
		// not during view creation.
		mSwipeLayout.post(new Runnable() {
			@Override
			public void run() {
				mSwipeLayout.setRefreshing(true);
			}
		});

		OApi.getSalesToClientHttp(getActivity(), clientID, new IOrderListCallBack() {

			@Override
			public void onSuccess(ArrayList<OrderBean> dataList) {
				if (getActivity() == null) return; // the screen was left before the reply
				// Stored in the static list so the date filter and the reset button work from this
				// reply.
				list = dataList;

				double totle_all = 0;

				for (OrderBean orderBean : dataList) {

					totle_all += orderBean.getTotal();
				}

				quantity.setText(getActivity().getResources().getString(R.string.orderNum) + " : " + dataList.size());
				total.setText(getActivity().getResources().getString(R.string.total) + " : \u20ac " + String.format("%.2f", totle_all));

				adapter = new SalesListAdapter(getActivity(), 0, dataList);
				listView1.setAdapter(adapter);
				// The spinner is turned off only here, once the rows are in place.
				mSwipeLayout.setRefreshing(false);

			}
		});
	}

}
