/*
 * Serves as the root of the personal info section and publishes its fragment manager, title view
 * and list through static fields. The sibling fragments' back buttons pop the stack through fm, so
 * this fragment's view must be created before theirs. The list holds four rows, info, language,
 * about and logout, bound to MyInfoListAdapter, and clicks go to MyInfOItemClick with the hosting
 * activity.
 */
package com.veldalin.salesman.myinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.MyInfoListAdapter;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.myinfo.listener.MyInfOItemClick;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class MyInfoFragment extends BaseFragment{

	private static final String TAG = "MyInfoFragment";

	/**
	 * Set on each initView to the activity's support fragment manager; null until this fragment's
	 * view has been created once.
	 */
	public static FragmentManager fm;
	/**
	 * Public static, so code outside this class can reach the title view without a fragment
	 * reference.
	 */
	public static TextView mTitleTv;
	ArrayList<String> list;
	public static ListView listView;
	private MyInfoListAdapter adapter;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myinfo_fragment, null);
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

		// Runs before any row can be clicked, so the shared manager exists by the time another
		// screen opens.
		fm = getActivity().getSupportFragmentManager();

		mTitleTv = (TextView) view.findViewById(R.id.title);
		mTitleTv.setText(R.string.myInfo);

		listView = (ListView)view.findViewById(R.id.listView1);

		ArrayList<String> list = new ArrayList<String>();
		// Row order sets the click positions: info 0, language 1, about 2, logout 3.
		list.add(getActivity().getResources().getString(R.string.info));
		list.add(getActivity().getResources().getString(R.string.lingua));
		list.add(getActivity().getResources().getString(R.string.about));
		list.add(getActivity().getResources().getString(R.string.logout));
		adapter = new MyInfoListAdapter(getActivity(), 0, list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new MyInfOItemClick(getActivity()));
	}
	@Override
	public String getFragmentName() {
		return TAG;
	}
}
