/*
 * Shows the lines of one recorded sales document read-only, with its totals, tax and remark.
 * onCreateView reads the document's token, total, remark, number and type from the arguments.
 * initView binds the labels, hides the confirm and delete buttons and starts getSaleDetail, whose
 * reply fills the list and then calls Calculation. Calculation is static and writes the amount,
 * tax and taxable figures into static fields and labels, so initView must have bound those labels
 * and docType must be set first. The docType value "路单" removes tax from both the screen and the
 * sums.
 */
package com.veldalin.salesman.function;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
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
import com.veldalin.salesman.adapter.SalesDetailAdapter;
import com.veldalin.salesman.bean.ProductsBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.impl.IProductCallBack;
import com.veldalin.salesman.swipemenulistview.SwipeMenuListView;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class SalesDetailFragment extends BaseFragment {
	/**
	 * Replaced by the reply list, and the adapter is built over that same list.
	 */
	public ArrayList<ProductsBean> dataList = new ArrayList<ProductsBean>();
	public static SalesDetailAdapter adapter;
	public static EditText lbl_remark;
	public static TextView lbl_total,lbl_tax,lbl_amount,lbl_taxAmount;
	/**
	 * Running sums written by Calculation: amount is the grand total, tax the summed tax, and
	 * taxAmount the summed net base.
	 */
	public static double amount,tax,taxAmount;
	public static Button deleteButton,comfremaButton;
	public SwipeMenuListView listView1;
	public SwipeRefreshLayout mSwipeLayout;
	
	public boolean isRefresh = false;
	private String tokenID;
	private String remark;
	private String total;
	private String xsdhdid;
	/**
	 * Static and read by Calculation; if no arguments are passed, it keeps the previous document's
	 * value.
	 */
	public static String docType;
	
	private static final String TAG = "SalesDetailFragment";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		// Without arguments the private string fields stay null and docType keeps its earlier
		// value.
		if(bundle!=null){
			tokenID =bundle.getString("tokenID");
			total   =bundle.getString("total");
			remark  =bundle.getString("remark");
			xsdhdid =bundle.getString("xsdhdid");
			docType = bundle.getString("docType");
		}
		return inflater.inflate(R.layout.function_order_detail_fragment, null);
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


	public void initView(View view){
		MenuActivity.mSalesDetailFragment = this;
		TitleTabBar(view);
		mSwipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.mSwipeRefreshLayout);
		mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"),Color.parseColor("#303F9F"));
		mSwipeLayout.setEnabled(false);
        listView1 = (SwipeMenuListView) view.findViewById(R.id.listView1);
        lbl_total = (TextView) view.findViewById(R.id.total);
        lbl_taxAmount = (TextView) view.findViewById(R.id.taxAmount);
        lbl_tax = (TextView) view.findViewById(R.id.tax);
   		lbl_amount = (TextView) view.findViewById(R.id.Amount);
        lbl_remark = (EditText) view.findViewById(R.id.remark);
        // Shows the total passed in the arguments unchanged until Calculation replaces it with the
        // computed figure.
        lbl_total.setText(getActivity().getResources().getString(R.string.total)+": "+total);
        lbl_remark.setText(remark);
        
   		LinearLayout linear1 = (LinearLayout) view.findViewById(R.id.linear1);
   		LinearLayout linear2 = (LinearLayout) view.findViewById(R.id.linear2);
   		
   		getSaleDetail();
   		
        Button com = (Button) view.findViewById(R.id.comferma);
        Button del = (Button) view.findViewById(R.id.delete);
        // The screen is view-only: both action buttons are hidden and the remark cannot be edited.
        com.setVisibility(View.GONE);
        del.setVisibility(View.GONE);
        lbl_remark.setEnabled(false);
        linear1.setVisibility(View.GONE);
        linear2.setVisibility(View.VISIBLE);
        
        // equals is called on docType, so it must not be null here; the tax and taxable labels
        // appear only for other document types.
        if(docType.equals("路单")){
    		lbl_taxAmount.setVisibility(View.GONE);
    		lbl_tax.setVisibility(View.GONE);
    	}else{
    		lbl_taxAmount.setVisibility(View.VISIBLE);
    		lbl_tax.setVisibility(View.VISIBLE);
    	}

	}
	

	
	private void TitleTabBar(View view){
    	TextView mTitleTv = (TextView) view.findViewById(R.id.title);
    	mTitleTv.setText(getActivity().getResources().getString(R.string.xsdhdid)+" : "+xsdhdid);
    	ImageView b1 = (ImageView) view.findViewById(R.id.button1);
    	b1.setVisibility(View.VISIBLE);
    	b1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FunctionFragment.fm.popBackStack();
			}
		});
    }

	
	/**
	 * Recomputes every total from scratch over proList, so an empty list gives zero for all three.
	 * For each line, price times quantity is rounded to two decimals before tax is added or taken
	 * out.
	 */
	public static void Calculation(Context context,ArrayList<ProductsBean> proList){
		int count = proList.size();
		amount = 0;
		tax = 0;
		taxAmount = 0;
		
		for(int i=0;i<count;i++){
			ProductsBean bean = proList.get(i);
			double net_i;
			double iva_i;
			double gross_i;
			if(bean.getPriceType().equals("0")){
				// price without tax: add the tax on top
				net_i = CommonUtils.round(bean.getmPrice()*bean.getQuantity(),2);
				iva_i = bean.getIva()/100.0*net_i;
				gross_i = net_i+iva_i;
			}else{
				// price with tax included: take the tax out
				gross_i = CommonUtils.round(bean.getmPrice()*bean.getQuantity(),2);
				// Example: price 10, quantity 3 and IVA 22 give gross 30.00, net 30/1.22 ≈ 24.59
				// and tax ≈ 5.41.
				net_i = gross_i/(bean.getIva()/100.0+1.0);
				iva_i = gross_i-net_i;
			}
			
			// For "路单" documents, a line flagged non-taxed whose price excludes tax adds only its
			// net value; every other line adds its gross.
			if(bean.getDdtIsNonTax().equals("1") && bean.getPriceType().equals("0") && docType.equals("路单") ){
				amount+=net_i;
				tax = 0;
				taxAmount = 0;
			}else{
				amount+=gross_i;
				// For "路单" documents tax and taxable stay zero, while other types add each line's
				// tax and net.
				if(docType.equals("路单")){
					tax = 0;
					taxAmount = 0;
				}else{
					tax+=iva_i;
					taxAmount+=net_i;
				}
			}
		}
		// The sums stay unrounded and are rounded to two decimals only when shown.
		lbl_total.setText(context.getResources().getString(R.string.total)+": € "+CommonUtils.round(amount,2));
		lbl_taxAmount.setText(context.getResources().getString(R.string.taxLess)+": "+CommonUtils.round(taxAmount,2));
		lbl_tax.setText(context.getResources().getString(R.string.tax)+": € "+CommonUtils.round(tax,2));
		if(docType.equals("路单")){
			lbl_amount.setText(context.getResources().getString(R.string.total)+": € "+CommonUtils.round(amount,2));
		}else{
			lbl_amount.setText(context.getResources().getString(R.string.taxed)+": € "+CommonUtils.round(amount,2));
		}
	}
	
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	Log.e("error:","ondestroy");
    	// Clears the reference published in initView.
    	MenuActivity.mSalesDetailFragment = null;
    }
    
	private void getSaleDetail(){
		mSwipeLayout.post(new Runnable() {
			public void run() {
				mSwipeLayout.setRefreshing(true);
			}
		});
		// Fetches the document's lines by its token. The reply builds a new adapter, which also
		// receives the token, swipe layout and docType, and then recomputes the totals.
		OApi.getSalesProductHttp(getActivity(),tokenID, new IProductCallBack(){
			@Override
			public void onSuccess(ArrayList<ProductsBean> products) {
				if (getActivity() == null) return; // the screen was left before the reply
				dataList = products;
				adapter = new SalesDetailAdapter(getActivity(),0,dataList,tokenID,mSwipeLayout,docType);
				listView1.setAdapter(adapter);
				Calculation(getActivity(), products);
				mSwipeLayout.setRefreshing(false);
			}
		});
	}

    @Override
    public String getFragmentName() {
    	return TAG;
    }
}
