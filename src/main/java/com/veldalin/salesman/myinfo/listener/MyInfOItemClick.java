/*
 * Routes taps on the my-info menu. Positions 0 to 2 swap the account, language or about screen
 * into layout1 through MyInfoFragment's static fragment manager, adding each to the back stack so
 * Back returns to the menu. Position 3 asks for confirmation first. On confirm it blanks the
 * stored login and supplier fields, opens the phone login screen and finishes this activity. It
 * then sends a logout request whose reply is ignored. Any other position does nothing.
 */
package com.veldalin.salesman.myinfo.listener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.login.TelLoginActivity;
import com.veldalin.salesman.myinfo.AboutFragment;
import com.veldalin.salesman.myinfo.AccountFragment;
import com.veldalin.salesman.myinfo.LanguageFragment;
import com.veldalin.salesman.myinfo.MyInfoFragment;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

public class MyInfOItemClick implements AdapterView.OnItemClickListener{

	private Context mContext;
	
	public MyInfOItemClick(Context mContext) {
		super();
		this.mContext = mContext;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position==0) {//账户管理
			AccountFragment account= new AccountFragment();
			// addToBackStack(null) records an unnamed entry, so pressing Back pops this fragment
			// and restores the menu.
			MyInfoFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout1, account).commit();
		}else if (position==1) {//语言设置
			LanguageFragment language = new LanguageFragment();
			MyInfoFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout1, language).commit();
		}else if (position==2) {//关于软件
			AboutFragment about = new AboutFragment();
			MyInfoFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout1, about).commit();
		}else if (position==3) {//注销
			CommonUtils.TipsDialog(mContext, mContext.getResources().getString(R.string.isLogout), new ICallBack() {
				
				@Override
				public void onSuccess() {
					SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					// Keys are set to empty strings rather than removed, matching
					// SupplierFragment, which treats an empty supplierName as no supplier chosen.
					editor.putString("userName", "");
					editor.putString("passWord", "");
					editor.putString("userID", "");
					editor.putString("supplierName", "");
					editor.putString("supplierID", "");
					editor.commit();
					Intent intent=new Intent(mContext,TelLoginActivity.class);
					mContext.startActivity(intent);
					((Activity)mContext).finish();
					
					// The request takes the credentials from MainControll's static fields, which
					// this method does not reset, so it still carries the user who just logged
					// out.
					OApi.logoutHttp(mContext, MainControll.username, MainControll.password, new IStringCallBack() {
						
						@Override
						public void onSuccess(String result) {
						}
					});
				}
			});
		}
	}

}
