/*
 * Builds the account screen of the personal info section. A back image pops MyInfoFragment's
 * static back stack, and a two-row list, user then change password, is bound to AccountListAdapter
 * with clicks going to AccountOnItemClick. All wiring happens in initView, called from
 * onViewCreated, and it depends on MyInfoFragment.fm already being set.
 */
package com.veldalin.salesman.myinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.AccountListAdapter;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.myinfo.listener.AccountOnItemClick;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class AccountFragment extends BaseFragment {

	private static final String TAG = "AccountFragment";

	ArrayList<String> list;
	/**
	 * Static; each new account view replaces the previous reference.
	 */
	public static ListView listView;
	private AccountListAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myinfo_account_fragment, null);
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

        ImageView button1 = (ImageView)view.findViewById(R.id.button1);
        button1.setVisibility(View.VISIBLE);
        button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The shared fm comes from MyInfoFragment, so this pops whatever that manager last
				// added.
				MyInfoFragment.fm.popBackStack();
			}
		});

		listView = (ListView)view.findViewById(R.id.listView1);

		ArrayList<String> list = new ArrayList<String>();
		// Position 0 is the user row and position 1 the change password row; AccountOnItemClick
		// gets these positions and is built without a context.
		list.add(getActivity().getResources().getString(R.string.user));
		list.add(getActivity().getResources().getString(R.string.updatePass));
		adapter = new AccountListAdapter(getActivity(), 0, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AccountOnItemClick());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}
}
