/*
 * Opens one of four feature screens from the function list, replacing the content of R.id.layout
 * through FunctionFragment.fm and adding each change to the back stack so back returns to the
 * list.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.function.ClientFragment;
import com.veldalin.salesman.function.FunctionFragment;
import com.veldalin.salesman.function.OrderFragment;
import com.veldalin.salesman.function.ProductFragment;
import com.veldalin.salesman.function.TokenFragment;
import com.veldalin.salesman.util.MainControll;

public class FunctionOnItemClick implements AdapterView.OnItemClickListener {
	private Context mContext;
	public FunctionOnItemClick(Context mContext){
		this.mContext=mContext;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Nothing opens until a supplier is chosen: a null supplierID or an empty supplierName
		// shows a toast and stops.
		if(MainControll.supplierID==null||MainControll.supplierName.equals("")){
			Toast.makeText(mContext,mContext.getResources().getString(R.string.noSupplier),Toast.LENGTH_SHORT).show();
			return;
		}
		// Positions 0 to 3 map to the client, token, order and product screens; any other position
		// does nothing.
		switch (position) {
			case 0: // 客户
				ClientFragment clientFragment = new ClientFragment();
				FunctionFragment.fm.beginTransaction().replace(R.id.layout, clientFragment).addToBackStack(null).commit();
				break;
			case 1:
				TokenFragment tokenFragment = new TokenFragment();
				// Calling addToBackStack before or after replace gives the same transaction, as
				// both are recorded before commit.
				FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, tokenFragment).commit();
				break;
			case 2:
				OrderFragment orderFragment = new OrderFragment();
				FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, orderFragment).commit();
				break;
			case 3: // 商品
				ProductFragment productFragment = new ProductFragment();
				FunctionFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout, productFragment).commit();
				break;
	
			}
	
	}

}
