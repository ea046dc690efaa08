/*
 * Shows the product lines of one order and keeps its totals up to date. onCreateView reads the
 * order's arguments from the Bundle, and onViewCreated hands off to initView, which binds the
 * views and starts an asynchronous fetch by tokenID. The reply fills the list and feeds the static
 * Calculation method, which rewrites the total labels. Most views, the adapter, dataList, docType
 * and the totals are static, so the listener classes and Calculation can reach this screen without
 * an instance. As a result, Calculation only works once initView has bound the labels and docType
 * has been set.
 */
package com.veldalin.salesman.function;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.OrderDetailAdapter;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.ComfermaButtonOnClick;
import com.veldalin.salesman.function.listener.DeleteButtonOnClick;
import com.veldalin.salesman.function.listener.DeleteOrderProductRemove;
import com.veldalin.salesman.function.listener.OrderDetailOnItemClick;
import com.veldalin.salesman.impl.IProductCallBack;
import com.veldalin.salesman.swipemenulistview.SwipeMenu;
import com.veldalin.salesman.swipemenulistview.SwipeMenuCreator;
import com.veldalin.salesman.swipemenulistview.SwipeMenuItem;
import com.veldalin.salesman.swipemenulistview.SwipeMenuListView;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

/**
 * Fragment 订单详情
 */
public class OrderDetailFragment extends BaseFragment {

    private static final String TAG = "OrderDetailFragment";

    public static TextView lbl_total, lbl_taxAmount, lbl_tax, lbl_amount;

    public static EditText lbl_remark;

    public static FragmentManager mFragmentManager;

    public static OrderDetailAdapter adapter;

    public static SwipeMenuListView listView1;

    public static ArrayList<ProductsBean> dataList = new ArrayList<>();

    public static boolean isRefresh = false;

    public SwipeRefreshLayout mSwipeLayout1;

    private String total, remark, tokenID, xsdhdid, mark;

    public static String docType;

    public static double taxAmount, tax, amount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // initView later calls equals on mark and docType, so the Bundle is expected to carry both
        // strings.
        Bundle bundle = getArguments();

        if (null != bundle) {
            tokenID = bundle.getString("tokenID");
            total = bundle.getString("total");
            remark = bundle.getString("remark");
            xsdhdid = bundle.getString("xsdhdid");
            mark = bundle.getString("mark");
            docType = bundle.getString("docType");
        }

        View view = inflater.inflate(R.layout.function_order_detail_fragment, null);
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

        // Registers this instance on MenuActivity so other code can reach the open order screen.
        MenuActivity.mOrderDetailFragment = this;

        TitleTabBar(view);

        mFragmentManager = getFragmentManager();

        mSwipeLayout1 = (SwipeRefreshLayout) view.findViewById(R.id.mSwipeRefreshLayout);

        mSwipeLayout1.setColorSchemeColors(Color.parseColor("#FF4081"), Color.parseColor("#303F9F"));

        // Pulling to refresh is disabled; the layout only serves as a busy indicator for
        // getOrderDetail and for the listeners that receive it.
        mSwipeLayout1.setEnabled(false);

        listView1 = (SwipeMenuListView) view.findViewById(R.id.listView1);

        // Builds one red delete item 180 px wide for each row; it is attached to the list only in
        // the editable branch below.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));

                deleteItem.setTitle(R.string.delete);

                deleteItem.setTitleSize(16);
                deleteItem.setTitleColor(Color.WHITE);

                deleteItem.setWidth(180);

                menu.addMenuItem(deleteItem);
            }
        };

        lbl_total = (TextView) view.findViewById(R.id.total);

        lbl_taxAmount = (TextView) view.findViewById(R.id.taxAmount);

        lbl_tax = (TextView) view.findViewById(R.id.tax);

        lbl_amount = (TextView) view.findViewById(R.id.Amount);

        lbl_remark = (EditText) view.findViewById(R.id.remark);

        // Shows the total passed in the arguments at once; Calculation overwrites this label when
        // the product list arrives.
        lbl_total.setText(getActivity().getResources().getString(R.string.total) + ": " + total);

        lbl_remark.setText(remark);

        // The fetch is asynchronous and its callback calls Calculation, so it must start only
        // after all the labels above are bound.
        getOrderDetail();

        LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.linear1);

        LinearLayout linear2 = (LinearLayout) view.findViewById(R.id.linear2);

        Button comferma = (Button) view.findViewById(R.id.comferma);

        Button delete = (Button) view.findViewById(R.id.delete);

        // With mark "待确定", the order can still be changed: the swipe delete, confirm and delete
        // buttons and the remark editing are all enabled here.
        if (mark.equals("待确定")) {

            linear1.setVisibility(View.VISIBLE);

            linear2.setVisibility(View.GONE);

            lbl_remark.setEnabled(true);

            //设置侧滑删除菜单
            listView1.setMenuCreator(creator);

            listView1.setOnMenuItemClickListener(new DeleteOrderProductRemove(getActivity(), mSwipeLayout1, tokenID));

            //确认与删除按钮的监听
            comferma.setOnClickListener(new ComfermaButtonOnClick(getActivity(), mSwipeLayout1, tokenID));

            delete.setOnClickListener(new DeleteButtonOnClick(getActivity(), mSwipeLayout1, tokenID));

        } else {

            linear1.setVisibility(View.GONE);

            linear2.setVisibility(View.VISIBLE);

            // A "路单" document hides the tax lines; Calculation also leaves tax and taxAmount at
            // zero for that type.
            if (docType.equals("路单")) {

                lbl_taxAmount.setVisibility(View.GONE);
                lbl_tax.setVisibility(View.GONE);
            } else {
                lbl_taxAmount.setVisibility(View.VISIBLE);
                lbl_tax.setVisibility(View.VISIBLE);
            }

            lbl_remark.setEnabled(false);
        }

        // Item clicks are wired in both modes; the listener receives mark to tell them apart.
        listView1.setOnItemClickListener(new OrderDetailOnItemClick(getActivity(), tokenID, mark));
    }

    /**
     * 标题的处理
     *
     * @param view
     */
    private void TitleTabBar(final View view) {

        //Title
        TextView mTitle = (TextView) view.findViewById(R.id.title);

        mTitle.setText(getActivity().getResources().getString(R.string.xsdhdid) + " : " + xsdhdid);

        ImageView backButton = (ImageView) view.findViewById(R.id.button1);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //Return (pop) top of stack
                FunctionFragment.fm.popBackStack();
            }
        });
    }

    /**
     * refresh the UI
     */
    public static void Calculation(Context context, ArrayList<ProductsBean> dataList) {

        // Recomputes all three totals from scratch on each call, then writes them to the labels. A
        // line with priceType "0" holds a price without tax: mPrice 10, quantity 3 and iva 22 give
        // netPrice 30.00, iva 6.6 and price 36.6. Any other priceType holds a price that includes
        // tax: mPrice 12.2, quantity 1 and iva 22 give price 12.2, netPrice 12.2 / 1.22 = 10 and
        // iva 2.2.
        int length = dataList.size();

        double netPrice;

        double iva;

        double price;

        // Resetting here keeps repeated calls, such as after a line is deleted, from adding to the
        // old totals.
        amount = 0;
        tax = 0;
        taxAmount = 0;

        for (int i = 0; i < length; i++) {

            ProductsBean productsBean = dataList.get(i);

            //不含税
            if (productsBean.getPriceType().equals("0")) {
                // Only the line amount is rounded to 2 decimals; the tax stays unrounded until
                // display.
                netPrice = CommonUtils.round(productsBean.getmPrice() * productsBean.getQuantity(), 2);
                iva = (productsBean.getIva() / 100.0) * netPrice;
                price = netPrice + iva;
            } else {
                price = CommonUtils.round((productsBean.getmPrice() * productsBean.getQuantity()), 2);
                netPrice = price / (1 + (productsBean.getIva() / 100.0));

                iva = price - netPrice;
            }

            // 不含税路单的处理
            if (productsBean.getDdtIsNonTax().equals("1") && productsBean.getPriceType().equals("0") && docType.equals("路单")) {

                amount = amount + netPrice;

                tax = 0;
                taxAmount = 0;
            } else {

                amount = amount + price;

                if (docType.equals("路单")) {
                    tax = 0;
                    taxAmount = 0;
                } else {
                    tax = tax + iva;
                    taxAmount = taxAmount + netPrice;
                }
            }
        }

        lbl_total.setText(context.getResources().getString(R.string.total) + ": \u20ac " + CommonUtils.round(amount, 2));

        lbl_taxAmount.setText(context.getResources().getString(R.string.taxLess) + ": " + CommonUtils.round(taxAmount, 2));

        lbl_tax.setText(context.getResources().getString(R.string.tax) + ": \u20ac " + CommonUtils.round(tax, 2));

        // Both branches show the same amount; only the label text differs by document type.
        if (docType.equals("路单")) {
            lbl_amount.setText(context.getResources().getString(R.string.total) + ": \u20ac " + CommonUtils.round(amount, 2));
        } else {
            lbl_amount.setText(context.getResources().getString(R.string.taxed) + ": \u20ac " + CommonUtils.round(amount, 2));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.e("error:", "ondestroy");

        MenuActivity.mOrderDetailFragment = this;

    }

    /**
     * 获取订单明细据
     */
    private void getOrderDetail() {

        // Posted to the view's queue so the spinner is turned on after the current layout pass
        // rather than while the view is still being created.
        mSwipeLayout1.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout1.setRefreshing(true);
            }
        });

        OApi.getOrderProductHttp(getActivity(), tokenID, new IProductCallBack() {
            @Override
            public void onSuccess(ArrayList<ProductsBean> dataList) {
                if (getActivity() == null) return; // the screen was left before the reply

                // Replaces the shared static list that other code uses for this order with the
                // fresh reply.
                OrderDetailFragment.dataList = dataList;

                adapter = new OrderDetailAdapter(getActivity(), 0, dataList, docType, tokenID, mark, mSwipeLayout1);

                listView1.setAdapter(adapter);

                // Totals are computed from the same list the adapter shows, so the labels match
                // the rows.
                Calculation(getActivity(), dataList);

                mSwipeLayout1.setRefreshing(false);
            }
        });
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }
}
