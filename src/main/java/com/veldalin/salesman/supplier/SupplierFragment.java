/*
 * Shows the supplier list screen, with share, copy and logout buttons in the title bar and
 * pull-to-refresh. Each load calls the supplier request, then rebuilds the adapter from the reply
 * and keeps both list and adapter in static fields. When no supplier is stored yet, the first
 * supplier in the reply is written to the userInfo preferences and passed to MainControll.setInfo.
 * Refreshes reuse the static isFirst flag, which is cleared once a default has been saved.
 */
package com.veldalin.salesman.supplier;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mob.MobSDK;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.SupplierListAdapter;
import com.veldalin.salesman.bean.SupplierBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.impl.ISupplierCallBack;
import com.veldalin.salesman.listener.LogoutOnClick;
import com.veldalin.salesman.supplier.listener.CopyOnClick;
import com.veldalin.salesman.supplier.listener.SupplierOnItemClick;
import com.veldalin.salesman.supplier.listener.SupplierShareUser;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

/**
 * 供应商界面
 */
public class SupplierFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Also returned by getFragmentName as this fragment's name.
     */
    private static final String TAG = "SupplierFragment";
    public SwipeRefreshLayout mSwipeLayout;
    /**
     * Static, so the latest reply outlives this fragment; each successful load replaces it whole.
     */
    public static ArrayList<SupplierBean> list;
    public static ListView listView;
    public static boolean isFirst;
    private TextView mTitleTv;
    /**
     * True only while getSupplier is starting the request; the spinner itself is stopped by the
     * reply callback.
     */
    private boolean isRefresh=false;

    public static SupplierListAdapter adapter;

    /****
     * Fragment: onCreate --> onCreateView --> onActivityCreated --> onStart --> onResume
     ***/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // With a null parent, the layout attributes of the root element in supplier_fragment get
        // no container to apply to.
        return inflater.inflate(R.layout.supplier_fragment, null);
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
        // Initialises the MobSDK library with the host activity before the share button's listener
        // is attached.
        MobSDK.init(getActivity());

        mTitleTv = (TextView) view.findViewById(R.id.title);
        mTitleTv.setText(R.string.selectSupplier);

        ImageView button1 = (ImageView) view.findViewById(R.id.button1);
        button1.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.add));
        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new SupplierShareUser(getActivity()));

        ImageView button2 = (ImageView) view.findViewById(R.id.button2);
        button2.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.copy));
        button2.setVisibility(View.VISIBLE);
        button2.setOnClickListener(new CopyOnClick(getActivity()));

        ImageView button5 = (ImageView) view.findViewById(R.id.button5);
        button5.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.logout));
        button5.setVisibility(View.VISIBLE);
        button5.setOnClickListener(new LogoutOnClick(getActivity()));

        /************* 供应商 ****************/

        mSwipeLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipeLayout);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));

        listView = (ListView) view.findViewById(R.id.listView1);
        // Only without a stored supplier does the first one become the default, so a new view
        // keeps the supplier picked before.
        isFirst=MainControll.supplierName==null||MainControll.supplierName.equals("");
        getSupplier(isFirst);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if(isRefresh){
            return;
        }
         isRefresh=true;
         // Passes the static flag, so a refresh sets a default only while none has been saved yet.
         getSupplier(isFirst);
         isRefresh=false;
    }

    /**
     * The parameter shadows the static isFirst and is captured by the callback, so whether to set
     * a default is fixed when the request starts.
     */
    private void getSupplier(final boolean isFirst) {
        // post runs this on the UI thread after the view is attached, so the spinner can show even
        // though initView calls it before the first layout.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        });

        OApi.supplierHttp(getActivity(), new ISupplierCallBack() {

            @Override
            public void onSuccess(ArrayList<SupplierBean> mlist) {
                if (getActivity() == null) return; // the screen was left before the reply
                list = mlist;

                // A new adapter is built on every reply and replaces the static one.
                adapter = new SupplierListAdapter(getActivity(), 0, list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new SupplierOnItemClick(getActivity()));
                mSwipeLayout.setRefreshing(false);
                
                //设置默认supplierByIndex
                if (isFirst) {
                    // An empty reply leaves isFirst true, so the next refresh tries again to
                    // choose a default.
                    if (list.size() > 0) {
                        // Cleared before saving, so later refreshes keep this supplier instead of
                        // resetting to the first entry.
                        SupplierFragment.isFirst=false;
                        SupplierBean bean = list.get(0);
                        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("supplierID", bean.getSupplierID());
                        editor.putString("supplierName", bean.getSupplierName());
                        editor.putString("logo", bean.getImgPath());
                        editor.putString("salesmanID", bean.getSalesmanID());
                        editor.putString("companyInfo", bean.getCompanyInfo());
                        editor.putString("salesman", bean.getSalesman());
                        editor.putString("userID", bean.getUserID());
                        // nodeID is reset to 1 whenever a default supplier is chosen.
                        editor.putInt("nodeID", 1);
                        editor.commit();
                        // Hands the just-committed preferences to MainControll.setInfo, the same
                        // call the language switch makes after saving.
                        MainControll.setInfo(sharedPreferences, getActivity());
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
