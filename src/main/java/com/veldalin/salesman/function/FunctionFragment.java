/*
 * Builds the home grid of four functions (client, token, documents and product), each with its
 * icon, and hands clicks to FunctionOnItemClick. Its view setup also publishes the activity's
 * support FragmentManager and the title view through static fields, which ClientFragment's back
 * button relies on.
 */
package com.veldalin.salesman.function;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.FunctionAdapter;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.FunctionOnItemClick;
import com.veldalin.salesman.util.MainControll;

@SuppressLint("InflateParams")
public class FunctionFragment extends BaseFragment {

	private static final String TAG = "FunctionFragment";

	private GridView mGridView;

	private FunctionAdapter adapter;

	/**
	 * Set in initView; null until this fragment's view has been created.
	 */
	public static FragmentManager fm;

	public static TextView mTitleTv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.function_fragment, null);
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

	@Override
	public String getFragmentName() {
		return TAG;
	}

	public void initView(View view) {
		mTitleTv = (TextView) view.findViewById(R.id.title);
		fm = getActivity().getSupportFragmentManager();
		// Shows the supplier name when it is set and non-empty; otherwise shows the default
		// function title.
		if (MainControll.supplierName != null && !MainControll.supplierName.equals("")) {
			mTitleTv.setText(MainControll.supplierName);
		} else {
			mTitleTv.setText(R.string.function);
		}
		mGridView = (GridView) view.findViewById(R.id.gridView1);

		String[] titles = new String[] { getActivity().getResources().getString(R.string.client), getActivity().getResources().getString(R.string.token),
				getActivity().getResources().getString(R.string.documents), getActivity().getResources().getString(R.string.product) };
		// Parallel to titles: the icon at each index belongs to the title at the same index, so
		// both arrays must keep the same order and length.
		Integer[] photos = { R.mipmap.clientlist, R.mipmap.token, R.mipmap.order, R.mipmap.product };
		adapter = new FunctionAdapter(getActivity(), titles, photos);
		mGridView.setAdapter(adapter);
		mGridView.setOnItemClickListener(new FunctionOnItemClick(getActivity()));
	}

}
