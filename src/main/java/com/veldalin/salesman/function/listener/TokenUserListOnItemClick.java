/*
 * Item-click listener for a token's user list. It takes the ClientBean at the clicked position
 * from TokenUserListFragment.dataList and opens TokenUserInfoFragment with that client and the
 * tokenID given at construction. The transaction is added to the back stack.
 */
package com.veldalin.salesman.function.listener;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.function.TokenUserInfoFragment;
import com.veldalin.salesman.function.TokenUserListFragment;

public class TokenUserListOnItemClick implements AdapterView.OnItemClickListener{

	private Context mContext;
	private String tokenID;
	public TokenUserListOnItemClick(Context mContext, String tokenID) {
		this.mContext = mContext;
		this.tokenID =  tokenID;
	}

	@SuppressLint("WrongConstant")
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes TokenUserListFragment.dataList directly, so the list view's adapter
		// must show that same list in the same order.
		ClientBean client = TokenUserListFragment.dataList.get(position);
		
		TokenUserInfoFragment fragment = new TokenUserInfoFragment();//创建Fragment实例  
		Bundle bundle = new Bundle();    
        // putSerializable requires ClientBean to be Serializable.
        bundle.putSerializable("client",client);   
        bundle.putString("tokenID",tokenID);
        fragment.setArguments(bundle);
		FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, fragment).commit();
	}

}
