/*
 * Opens a client's order list or sales list in place of the current screen. The constructor fixes
 * the type and client id. On a tap, the matching fragment gets the client id as "clientID" and is
 * swapped into R.id.layout through FunctionFragment.fm.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.veldalin.salesman.R;
import com.veldalin.salesman.function.ClientDetailOrderListFragment;
import com.veldalin.salesman.function.ClientDetailSaleListFragment;
import com.veldalin.salesman.function.FunctionFragment;

public class ClientDetailTotalClick implements View.OnClickListener {
	private Context mContext;
	private String type,clientID;

	public ClientDetailTotalClick(Context mContext, String type,String clientID) {
		this.mContext = mContext;
		this.type = type;
		this.clientID = clientID;
	}

	@Override
	public void onClick(View v) {
		// Only the exact string "order" opens the order list; any other type, for example "sale",
		// opens the sales list.
		if(type.equals("order")){
			ClientDetailOrderListFragment mClientDetailOrderListFragment = new ClientDetailOrderListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("clientID",clientID);
			mClientDetailOrderListFragment.setArguments(bundle);
			// Added to the back stack, so Back returns to the screen that was replaced.
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout,mClientDetailOrderListFragment).commit();
		}else {
			ClientDetailSaleListFragment mClientDetailSaleListFragment = new ClientDetailSaleListFragment();
			Bundle bundle = new Bundle();
			bundle.putString("clientID",clientID);
			mClientDetailSaleListFragment.setArguments(bundle);
			FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout,mClientDetailSaleListFragment).commit();
		}
	}
}
