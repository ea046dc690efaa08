/*
 * Shows the order screen with two panels: orders filtered by a status tab, and shipping documents,
 * switched by the check1 and check2 toggles. The views, lists, adapters and the current choice are
 * static fields, so the static getOrderList and getSalesList and the listener classes can reach
 * them. mfragment supplies the Activity for those calls. The static selectType and type outlive
 * the fragment, so initView restores the last panel and tab and reloads that list. Both loaders
 * need initView to have run first, since they use mfragment and the swipe layouts.
 */
package com.veldalin.salesman.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.OrderListAdapter;
import com.veldalin.salesman.adapter.SalesListAdapter;
import com.veldalin.salesman.bean.OrderBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.OrderFragmentOnItemClick;
import com.veldalin.salesman.function.listener.OrderFragmentScroll;
import com.veldalin.salesman.function.listener.SwipeRefresh;
import com.veldalin.salesman.function.listener.TabSelectOnclick;
import com.veldalin.salesman.impl.IOrderListCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

/**
 * Fragment 订单 出货单
 */

public class OrderFragment extends BaseFragment {

    private static final String TAG = "OrderFragment";

    private TabLayout mTablayout;

    public static SwipeRefreshLayout mSwipeLayout1, mSwipeLayout2;

    public static TextView mTitleTv;

    public static ImageView b1;

    public static OrderFragment mfragment;

    public static LinearLayout linear1, linear2;

    public static ListView listView1, listView2;

    public static ArrayList<OrderBean> list1 = new ArrayList<>();

    public static ArrayList<OrderBean> list2 = new ArrayList<>();

    public static OrderListAdapter adapter1;

    public static SalesListAdapter adapter2;

    public static boolean isRefresh = false;

    /**
     * Order status sent to OApi.getOrderHttp; the four values "待确定", "未发货", "配货中" and "已发货" map to
     * tabs 0 to 3.
     */
    public static String type = "待确定";

    /**
     * Which panel is showing: "订货单" for orders, otherwise the shipping documents ("出货单").
     */
    public static String selectType = "订货单";

    public static CheckedTextView check1, check2;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.function_order_fragment, null);
        return view;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    public void initView(final View view) {

        MenuActivity.mOrderFragment = this;

        // Must run before the selectType check below, because it binds check1 and check2, which
        // that check uses.
        TitleTabBar(view);

        //给Fragment应用自己
        mfragment = this;

        mTablayout = (TabLayout) view.findViewById(R.id.tablayout);

        // Tab order must match the type-to-index mapping in initView and in the check1 handler.
        mTablayout.addTab(mTablayout.newTab().setText(getActivity().getResources().getString(R.string.newOrder)));
        mTablayout.addTab(mTablayout.newTab().setText(getActivity().getResources().getString(R.string.NotShipped)));
        mTablayout.addTab(mTablayout.newTab().setText(getActivity().getResources().getString(R.string.allocate)));
        mTablayout.addTab(mTablayout.newTab().setText(getActivity().getResources().getString(R.string.shipped)));

        //TAB选择监听
        mTablayout.setOnTabSelectedListener(new TabSelectOnclick(getActivity()));

        listView1 = (ListView) view.findViewById(R.id.listView1);

        listView2 = (ListView) view.findViewById(R.id.listView2);

        mSwipeLayout1 = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeLayout1.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
        // The "s1" and "s2" tags tell the shared SwipeRefresh class which list to reload.
        mSwipeLayout1.setOnRefreshListener(new SwipeRefresh(getActivity(), mSwipeLayout1, "s1"));

        mSwipeLayout2 = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout1);
        mSwipeLayout2.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));
        mSwipeLayout2.setOnRefreshListener(new SwipeRefresh(getActivity(), mSwipeLayout2, "s2"));

        linear1 = (LinearLayout) view.findViewById(R.id.linear1);

        linear2 = (LinearLayout) view.findViewById(R.id.linear2);

        //滚动事件的监听
        listView1.setOnScrollListener(new OrderFragmentScroll(listView1, mSwipeLayout1));

        listView2.setOnScrollListener(new OrderFragmentScroll(listView2, mSwipeLayout2));

        //事件监听
        listView1.setOnItemClickListener(new OrderFragmentOnItemClick("list1"));

        listView2.setOnItemClickListener(new OrderFragmentOnItemClick("list2"));

        if (selectType.equals("订货单")) {

            check1.setChecked(true);

            check2.setChecked(false);

            linear1.setVisibility(View.VISIBLE);

            linear2.setVisibility(View.GONE);

            // If type matches none of the four values, no tab is selected, but the list is still
            // loaded with that type.
            if (type.equals("待确定")) {

                mTablayout.getTabAt(0).select();

            } else if (type.equals("未发货")) {

                mTablayout.getTabAt(1).select();

            } else if (type.equals("配货中")) {

                mTablayout.getTabAt(2).select();

            } else if (type.equals("已发货")) {

                mTablayout.getTabAt(3).select();

            }

            getOrderList();

        } else {

            check2.setChecked(true);

            check1.setChecked(false);

            linear2.setVisibility(View.VISIBLE);

            linear1.setVisibility(View.GONE);

            // Any value other than "订货单" falls here and is stored as "出货单", so selectType keeps
            // only the two known values.
            selectType = "出货单";

            getSalesList();
        }


    }

    /**
     * 标题的处理
     *
     * @param view
     */
    private void TitleTabBar(final View view) {

        //Title
        mTitleTv = (TextView) view.findViewById(R.id.title);

        mTitleTv.setVisibility(View.GONE);

        b1 = (ImageView) view.findViewById(R.id.button1);
        b1.setVisibility(View.VISIBLE);

        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Return (pop) top of stack
                FunctionFragment.fm.popBackStack();
            }
        });

        check1 = (CheckedTextView) view.findViewById(R.id.check1);
        check2 = (CheckedTextView) view.findViewById(R.id.check2);

        check1.setVisibility(View.VISIBLE);
        check2.setVisibility(View.VISIBLE);

        // Repeats the orders branch of initView so the panel, the tab and the list match the
        // stored type.
        check1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                check1.setChecked(true);

                check2.setChecked(false);

                linear1.setVisibility(View.VISIBLE);

                linear2.setVisibility(View.GONE);

                selectType = "订货单";

                if (type.equals("待确定")) {

                    mTablayout.getTabAt(0).select();

                } else if (type.equals("未发货")) {

                    mTablayout.getTabAt(1).select();

                } else if (type.equals("配货中")) {

                    mTablayout.getTabAt(2).select();

                } else if (type.equals("已发货")) {

                    mTablayout.getTabAt(3).select();

                }

                getOrderList();
            }
        });

        check2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check2.setChecked(true);

                check1.setChecked(false);

                linear2.setVisibility(View.VISIBLE);

                linear1.setVisibility(View.GONE);

                selectType = "出货单";

                // Reloads the documents every time the toggle is tapped, even if that panel is
                // already showing.
                getSalesList();
            }
        });

    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        Log.e("error:", "ondestroy");

        // 回收
        MenuActivity.mOrderFragment = null;
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    /**
     * 获取订单据
     */
    public static void getOrderList() {
        System.out.println("type:" + type);
        // Posted to the layout's queue so the spinner also appears when this is called during view
        // creation.
        mSwipeLayout1.post(new Runnable() {

            @Override
            public void run() {

                mSwipeLayout1.setRefreshing(true);
            }
        });

        // Fetches the orders with the current status; the callback runs later, possibly after the
        // screen has closed.
        OApi.getOrderHttp(mfragment.getActivity(), type, new IOrderListCallBack() {
            @Override
            public void onSuccess(ArrayList<OrderBean> list1) {
                if (mfragment.getActivity() == null) return; // the screen was left before the reply

                mSwipeLayout1.setRefreshing(false);

                // The reply replaces list1 and gets a new adapter, so the rows show only the
                // latest result.
                OrderFragment.list1 = list1;

                adapter1 = new OrderListAdapter(mfragment.getActivity(), 0, list1);

                listView1.setAdapter(adapter1);
            }
        });
    }

    /**
     * 获取出货单据
     */
    public static void getSalesList() {

        mSwipeLayout2.post(new Runnable() {

            @Override
            public void run() {

                mSwipeLayout2.setRefreshing(true);
            }
        });

        // Unlike the order fetch, this request takes no status filter.
        OApi.getSalesHttp(mfragment.getActivity(), new IOrderListCallBack() {
            @Override
            public void onSuccess(ArrayList<OrderBean> list2) {
                if (mfragment.getActivity() == null) return; // the screen was left before the reply
                mSwipeLayout2.setRefreshing(false);

                OrderFragment.list2 = list2;

                adapter2 = new SalesListAdapter(mfragment.getActivity(), 0, list2);

                listView2.setAdapter(adapter2);
            }
        });
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
