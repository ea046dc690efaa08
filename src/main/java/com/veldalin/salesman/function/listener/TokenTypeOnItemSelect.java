/*
 * Spinner listener that filters TokenFragment.dataList by the selected position and installs a new
 * TokenListAdapter on listView1. Position 0 shows the full list and clears isSearch. Positions 1
 * to 4 build a fresh filtered list, set isSearch, and store the list in search_list. Item clicks
 * and deletions then index the same rows the adapter shows. dataList itself is never changed here;
 * the filtered lists share its TokenBean instances.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.adapter.TokenListAdapter;
import com.veldalin.salesman.bean.TokenBean;
import com.veldalin.salesman.function.TokenFragment;

import java.util.ArrayList;

public class TokenTypeOnItemSelect implements AdapterView.OnItemSelectedListener{

	private String[] typeName;
	private Context mContext;
	public TokenTypeOnItemSelect(Context mContext, String[] typeName) {
		this.typeName = typeName;
		this.mContext = mContext;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Positions outside 0 to 4 match no case and leave the adapter and flags as they were.
		switch (position) {
			// search_list keeps its last value, but with isSearch false, item clicks read the full
			// list instead.
			case 0:
				TokenFragment.isSearch = false;
				TokenFragment.tokenAdapter = new TokenListAdapter(mContext, 0, TokenFragment.dataList);
				TokenFragment.listView1.setAdapter(TokenFragment.tokenAdapter);
				break;
			case 1:
				TokenFragment.isSearch = true;
				ArrayList<TokenBean> isFixedList = new ArrayList<TokenBean>();
				for(TokenBean token : TokenFragment.dataList){
					// Fixed tokens: isFixed "1", whatever their status or type.
					if(token.getIsFixed().equals("1")){
						isFixedList.add(token);
					}
				}
				TokenFragment.tokenAdapter = new TokenListAdapter(mContext, 0, isFixedList);
				TokenFragment.listView1.setAdapter(TokenFragment.tokenAdapter);
				TokenFragment.search_list = isFixedList;
				break;
			case 2:
				TokenFragment.isSearch = true;
				ArrayList<TokenBean> use_list = new ArrayList<TokenBean>();
				for(TokenBean token : TokenFragment.dataList){
					// Status "0" with a non-empty type.
					if(token.getStatus().equals("0") && !token.getType().equals("")){
						use_list.add(token);
					}
				}
				TokenFragment.tokenAdapter = new TokenListAdapter(mContext, 0, use_list);
				TokenFragment.listView1.setAdapter(TokenFragment.tokenAdapter);
				TokenFragment.search_list = use_list;
				break;
			case 3:
				TokenFragment.isSearch = true;
				ArrayList<TokenBean> lock_list = new ArrayList<TokenBean>();
				for(TokenBean token : TokenFragment.dataList){
					// Status "1", regardless of type or isFixed.
					if(token.getStatus().equals("1")){
						lock_list.add(token);
					}
				}
				TokenFragment.tokenAdapter = new TokenListAdapter(mContext, 0, lock_list);
				TokenFragment.listView1.setAdapter(TokenFragment.tokenAdapter);
				TokenFragment.search_list = lock_list;
				break;
			case 4:
				TokenFragment.isSearch = true;
				ArrayList<TokenBean> unAssign_list = new ArrayList<TokenBean>();
				for(TokenBean token : TokenFragment.dataList){
					// Status "0", an empty type and not fixed. These are exactly the rows for
					// which TokenListButtonOnClick offers deletion.
					if(token.getStatus().equals("0") && token.getType().equals("") && !token.getIsFixed().equals("1")){
						unAssign_list.add(token);
					}
				}
				TokenFragment.tokenAdapter = new TokenListAdapter(mContext, 0, unAssign_list);
				TokenFragment.listView1.setAdapter(TokenFragment.tokenAdapter);
				TokenFragment.search_list = unAssign_list;
				break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
