/*
 * Shows the change password form in the personal info section. A back image pops MyInfoFragment's
 * static back stack. The three password fields and the finish button are stored in public static
 * fields, and the button's clicks go to UpdateFinishOnClick with the hosting activity. Everything
 * is wired in initView, called from onViewCreated.
 */
package com.veldalin.salesman.myinfo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.R;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.myinfo.listener.UpdateFinishOnClick;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class UpdatePassFragment extends BaseFragment {

	private static final String TAG = "UpdatePassFragment";

	/**
	 * These statics are reassigned each time the form view is created, so they always point at the
	 * newest form's fields.
	 */
	public static TextView oldPass;
	public static TextView pass1;
	public static TextView pass2;
	public static Button finish;
	
	ArrayList<String> list;
	public static ListView listView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.myinfo_account_update_activity, null);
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
				// The shared fm is the one set by MyInfoFragment.initView, which must already have
				// run.
				MyInfoFragment.fm.popBackStack();
			}
		});

		oldPass = (TextView)view.findViewById(R.id.oldPass);
		pass1 = (TextView)view.findViewById(R.id.pass1);
		pass2 = (TextView)view.findViewById(R.id.pass2);
		finish = (Button)view.findViewById(R.id.finish);
		// The listener receives only the activity; the entered text is not passed to it here and
		// is reachable only through the static fields above.
		finish.setOnClickListener(new UpdateFinishOnClick(getActivity()));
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
