/*
 * Item-click listener for the token list. It takes the clicked TokenBean from
 * TokenFragment.search_list while isSearch is true, and otherwise from the list given at
 * construction. It then replaces R.id.layout with a detail fragment through FunctionFragment.fm.
 * Each transaction is added to the back stack, so Back returns to the list.
 */
package com.veldalin.salesman.function.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.function.TokenUserInfoFragment;
import com.veldalin.salesman.function.TokenUserListFragment;

import java.util.ArrayList;

public class TokenListOnItemClick implements AdapterView.OnItemClickListener{

	private Context mContext;
	private ArrayList<TokenBean> list;
	private ArrayList<TokenBean> searchList;
	public TokenListOnItemClick(Context mContext, ArrayList<TokenBean> list) {
		this.mContext = mContext;
		this.list = list;
		this.searchList = TokenFragment.search_list;
	}

	@SuppressLint({"WrongConstant", "ShowToast"})
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		TokenBean token;
		System.out.println("isSearch:" + TokenFragment.isSearch);
		// position is relative to the list the current adapter shows, so isSearch must match that
		// adapter. Reading a filtered position against the full list would return a different
		// token.
		if(TokenFragment.isSearch){
			token = TokenFragment.search_list.get(position);
		}else{
			token = list.get(position);
		}
		String isFixed = token.getIsFixed();
		String userName = token.getUserName();
		System.out.println("isFixed:" + token.getIsFixed());
		// 动态ip的token：有用户信息则显示用户信息，否则提示过期或无本地用户信息；固定ip的token显示用户列表
		if(isFixed.equals("0")){
			if(!userName.equals("")){
				TokenUserInfoFragment fragment = new TokenUserInfoFragment();
				Bundle bundle = new Bundle();    
				// Only tokenID is passed here, with no client, unlike the call from
				// TokenUserListOnItemClick.
				bundle.putString("tokenID",token.getTokenID());
				fragment.setArguments(bundle);
				FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, fragment).commit();
			}else{
				// With an empty userName, an empty type gives the expired toast and any other type
				// gives the no-local-info toast.
				if(token.getType().equals("")){
					Toast.makeText(mContext, mContext.getResources().getString(R.string.expired), Toast.LENGTH_SHORT).show();
				}else{
					Toast.makeText(mContext, mContext.getResources().getString(R.string.noLocalInfo), Toast.LENGTH_SHORT).show();
				}
			}
		}else{
			// Every isFixed value other than "0" lands here, not just "1".
			TokenUserListFragment fragment = new TokenUserListFragment();//创建Fragment实例  
			Bundle bundle = new Bundle();    
            bundle.putString("tokenID",token.getTokenID());
            fragment.setArguments(bundle);
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, fragment).commit();
		}
	}

}
