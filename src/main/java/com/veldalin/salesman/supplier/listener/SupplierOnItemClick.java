/*
 * Handles a tap on a supplier row. It saves that supplier's fields to the private "userInfo"
 * preferences and reloads MainControll from them. It then switches the menu activity to tab 1,
 * labelled with the supplier name, and empties the function tab's fragment back stack. It depends
 * on static state in SupplierFragment, MenuActivity and FunctionFragment that must already be set.
 */
package com.veldalin.salesman.supplier.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.bean.SupplierBean;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.supplier.SupplierFragment;
import com.veldalin.salesman.util.MainControll;

import java.util.ArrayList;

public class SupplierOnItemClick implements AdapterView.OnItemClickListener{

	private Context mContext;
	ArrayList<SupplierBean> list;
	
	public SupplierOnItemClick(Context context) {
		super();
		mContext = context;
		// The list reference is taken once here, and the click position indexes straight into it,
		// so it must line up with the adapter's rows.
		list = SupplierFragment.list;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		SupplierBean bean = list.get(position);
		SharedPreferences preferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("supplierID", bean.getSupplierID());
		editor.putString("supplierName", bean.getSupplierName());
		editor.putString("logo", bean.getImgPath());
		editor.putString("salesmanID", bean.getSalesmanID());
		editor.putString("companyInfo", bean.getCompanyInfo());
		editor.putString("salesman", bean.getSalesman());
		editor.putString("userID", bean.getUserID());
		editor.putInt("nodeID", 1);
		// commit finishes before setInfo reads these preferences back into MainControll, whose
		// supplierName labels the tab below.
		editor.commit();
		MainControll.setInfo(preferences, mContext);
		((MenuActivity)MenuActivity.activity).onTabSelected(1);
		MenuActivity.mTabWidget.setTabsDisplay(mContext, 1);
		MenuActivity.mTabWidget.setTabsName(1, MainControll.supplierName);
		//清空功能页面的返回栈
		System.out.println("FunctionFragment.fm.getBackStackEntryCount();:"+FunctionFragment.fm);
		if(FunctionFragment.fm!=null){
			int count=FunctionFragment.fm.getBackStackEntryCount();
			// The count is read once up front, and one pop is issued per entry.
			for(int i=count;i>0;i--){
				FunctionFragment.fm.popBackStack();
			}
			FunctionFragment.mTitleTv.setText(MainControll.supplierName);
			
		}
	}


}
