/*
 * Handles taps on the account list: only the row at position 1 acts, swapping the password-change
 * screen into layout1 through the fragment manager that MyInfoFragment holds in a static field.
 */
package com.veldalin.salesman.myinfo.listener;

import android.view.View;
import android.widget.AdapterView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.myinfo.MyInfoFragment;
import com.veldalin.salesman.myinfo.UpdatePassFragment;

public class AccountOnItemClick implements AdapterView.OnItemClickListener{

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 1) {//改密码
			UpdatePassFragment pass = new UpdatePassFragment();
			MyInfoFragment.fm.beginTransaction().addToBackStack(null).replace(R.id.layout1, pass).commit();
		}
		
	}

}
