/*
 * Lists a client's orders, fetched for the client ID given in the arguments under "clientID", with
 * an order count and a euro total above the list. getClientOrderList shows the refresh spinner,
 * calls OApi.getOrderToClientHttp and, on success, stores the result in the static dataList and
 * rebuilds the adapter; pull-to-refresh calls it again. The title bar's date button filters
 * dataList into search_list by an inclusive range, and the show-all button restores the full list;
 * both recompute the count and total. The list view, both lists, the adapter and the summary views
 * are static, and the instance is registered in MenuActivity.mClientDetailOrderListFragment until
 * onDestroy.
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
import com.veldalin.salesman.adapter.OrderListAdapter;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.ClientOrderListItemClick;
import com.veldalin.salesman.impl.ICallBackDate;
import com.veldalin.salesman.impl.IOrderListCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

/**
 * 客戶訂單列表
 *
 */
public class ClientDetailOrderListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener{

	private static final String TAG = "ClientDetailOrderListFragment";
	public static ListView listView1;
	/**
	 * dataList holds the last full fetch and is the source for both title buttons; search_list
	 * holds only the latest date filter result.
	 */
	public static ArrayList<OrderBean> dataList = new ArrayList<OrderBean>(),
									   search_list = new ArrayList<OrderBean>();
	public static OrderListAdapter adapter;
	public String clientID;//客戶ID
	public SwipeRefreshLayout mSwipeLayout;
	private boolean isRefresh = false;
    public static TextView quantity,total;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			clientID = args.getString("clientID");
		}
		// 設置顯示的版面
		View v = inflater.inflate(R.layout.function_client_detail_order_fragment,null);
		return v;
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
		
	public void initView(View v) {
		MenuActivity.mClientDetailOrderListFragment = this;
		TitleTabBar(v);
		
		listView1 = (ListView)v.findViewById(R.id.listView1);
		mSwipeLayout = (SwipeRefreshLayout) v.findViewById(R.id.mSwipeRefreshLayout);
		mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
		mSwipeLayout.setOnRefreshListener(this);
		quantity = (TextView)v.findViewById(R.id.quantity);
		total = (TextView)v.findViewById(R.id.total);
		
		//获取客户订单列表数据
        getClientOrderList();
		
		// listitem 事件监听器
		listView1.setOnItemClickListener(new ClientOrderListItemClick(getActivity(),"order"));		
	}
	
	
	// 标题栏
           private void TitleTabBar(View v) {
           // 标题
           TextView title = (TextView) v.findViewById(R.id.title);
           title.setText(getActivity().getResources().getString(R.string.order));
           // 返回
           ImageView button1 = (ImageView) v.findViewById(R.id.button1);
           button1.setVisibility(View.VISIBLE);
           
           button1.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
                   getFragmentManager().popBackStack();
               }
           });
           
           // 按日期筛选
           Button button4 = (Button) v.findViewById(R.id.button4);
           button4.setVisibility(View.VISIBLE);
           button4.setText(getActivity().getResources().getString(R.string.selectDate));
           button4.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
            	   // The dialog reports start and end as strings; each is parsed with
            	   // Integer.parseInt, as is every order's Dinit date, so all three must be plain
            	   // integers or a NumberFormatException is thrown.
            	   CommonUtils.DateDialog(getActivity(), new ICallBackDate() {
					@Override
					public void onSuccess(String start, String end) {
						System.out.println("start:"+start+"-----end:"+end);
						// A new list on each pick, so earlier filter results are dropped.
						search_list = new ArrayList<OrderBean>();
						double total = 0;
						// Filters the full dataList rather than the previous result, so choosing a
						// second range does not narrow the first.
						for (OrderBean b : dataList) {
							int int1 = Integer.parseInt(b.getDinitDate());
							int int2 = Integer.parseInt(start);
							int int3 = Integer.parseInt(end);
							System.out.println("int1:"+int1+"------int2:"+int2+"-----int3:"+int3+"----r1:"+(int1>=int2)+"-----r2:"+(int3>=int1));
							// Both ends are inclusive: with start 5 and end 9, dates parsing to 5
							// and 9 are kept and 10 is not.
							if (int1>=int2 && int3>=int1) {
								total += b.getTotal();
								search_list.add(b);
							}
						}
						quantity.setText(getActivity().getResources().getString(R.string.orderNum)+" : "+search_list.size());
				        // Qualified by class name because the local double total hides the static
				        // TextView total.
				        ClientDetailOrderListFragment.total.setText(getActivity().getResources().getString(R.string.total)+" : € "+String.format("%.2f", total));
						adapter = new OrderListAdapter(getActivity(), 0,search_list);
				        listView1.setAdapter(adapter);
					}
				});
            	   
               }
           });
           
           // 显示全部订单
           Button button6 = (Button) v.findViewById(R.id.button6);
           button6.setVisibility(View.VISIBLE);
           button6.setText(getActivity().getResources().getString(R.string.noButton));
           button6.setOnClickListener(new View.OnClickListener(){
               @Override
               public void onClick(View v) {
            	   // Sums every order in dataList again and binds it to a new adapter, undoing any
            	   // date filter.
            	   double total = 0;
                   for (OrderBean b : dataList) {
                		total +=  b.getTotal();
                   }
                   quantity.setText(getActivity().getResources().getString(R.string.orderNum)+" : "+dataList.size());
                   ClientDetailOrderListFragment.total.setText(getActivity().getResources().getString(R.string.total)+" : € "+String.format("%.2f", total));
                   adapter = new OrderListAdapter(getActivity(), 0,dataList);
                   listView1.setAdapter(adapter);
               }
           });
       }
       
       
       @Override
       public void onRefresh() {
   		// The flag is set and cleared around the call, and the call only starts the request, so
   		// the flag is clear again before the reply arrives.
   		if (!isRefresh) {
   			isRefresh = true;
   			getClientOrderList();
   			isRefresh = false;
   		}
   	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("error:", "ondestroy");
		MenuActivity.mClientDetailOrderListFragment = null;
	}


	@Override
	public String getFragmentName() {
		return TAG;
	}
	
	
	private void getClientOrderList() {
        // Posted to the layout's queue so the spinner is switched on after the view has been laid
        // out, including on the first call from initView.
        mSwipeLayout.post(new Runnable(){
        	@Override
        	public void run() {
        		mSwipeLayout.setRefreshing(true);
        	}
        });
        // The reply arrives in this callback; only the success path is handled here, and it alone
        // turns the spinner off.
        OApi.getOrderToClientHttp(getActivity(),clientID,new IOrderListCallBack(){		
			@Override
			public void onSuccess(ArrayList<OrderBean> list) {
				if (getActivity() == null) return; // the screen was left before the reply
				// Replacing dataList makes later date filters and show-all use the newest orders.
				dataList = list;
				double total = 0;
				for (OrderBean b : list) {
					total += b.getTotal();
				}
				// For example, three orders of 10, 20.5 and 4.25 show a count of 3 and a total of
				// € 34.75.
				quantity.setText(getActivity().getResources().getString(R.string.orderNum)+" : "+list.size());
		        ClientDetailOrderListFragment.total.setText(getActivity().getResources().getString(R.string.total)+" : € "+String.format("%.2f", total));
				adapter = new OrderListAdapter(getActivity(), 0,list);
		        listView1.setAdapter(adapter);
				mSwipeLayout.setRefreshing(false);
			}			
		});
    }


}
