package com.veldalin.salesman.function;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.TokenUserListAdapter;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.TokenUserListOnItemClick;
import com.veldalin.salesman.impl.IClientListCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class TokenUserListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
	private static final String TAG = "TokenUserListFragment";
    /**
     * Static and shared across instances; it is set only when arguments exist, otherwise the
     * previous value is used for both the item listener and the fetch.
     */
    public static String tokenID;
	public static TokenUserListAdapter adapter;
	public static ListView listView1;
    public SwipeRefreshLayout mSwipeLayout;
	/**
	 * Set and cleared around the call that starts the fetch; the request itself completes later in
	 * the callback.
	 */
	private boolean isRefresh = false;
    /**
     * Replaced by each successful reply; it holds the same list the current adapter shows.
     */
    public static ArrayList<ClientBean> dataList;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if(bundle!=null)tokenID = bundle.getString("tokenID");
		return inflater.inflate(R.layout.function_token_userlist_fragment,null);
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
	
	public void initView(View view) {
        MenuActivity.mTokenUserListFragment = this;
		TitleTabBar(view);
        mSwipeLayout = (SwipeRefreshLayout)view.findViewById(R.id.mSwipeRefreshLayout);
        mSwipeLayout.setColorSchemeColors(Color.parseColor("#FF4081"),Color.parseColor("#303F9F"));
        mSwipeLayout.setOnRefreshListener(this);
		listView1 = (ListView) view.findViewById(R.id.listView1);
		// The token id is captured now, so later changes to the static field do not reach this
		// listener.
		listView1.setOnItemClickListener(new TokenUserListOnItemClick(getActivity(), tokenID));
		// The first load runs here; later loads come from onRefresh.
		getTokenUserList();
    }
	private void TitleTabBar(View view){
		TextView mTitleTv = (TextView) view.findViewById(R.id.title);
		mTitleTv.setText(getActivity().getResources().getString(R.string.tokenUserList));
		ImageView button1 = (ImageView) view.findViewById(R.id.button1);
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getFragmentManager().popBackStack();
			}
		});
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("error:",TAG);
        MenuActivity.mTokenUserListFragment = null;
    }
    @Override
    public void onRefresh() {
        if(!isRefresh){
            isRefresh = true;
            getTokenUserList();
            isRefresh = false;
        }
    }
    private void getTokenUserList(){
        // Posted to the view's message queue so the indicator is switched on after the current
        // layout pass rather than during setup.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
            }
        });
        OApi.getTokenUserListHttp(getActivity(),tokenID, new IClientListCallBack() {
            @Override
            public void onSuccess(ArrayList<ClientBean> dataList) {
                if (getActivity() == null) return; // the screen was left before the reply
                // The indicator is switched off only here, on a successful reply.
                mSwipeLayout.setRefreshing(false);
                TokenUserListFragment.dataList = dataList;
                // A new adapter is built for each reply instead of updating the old one, so the
                // list always matches dataList.
                adapter = new TokenUserListAdapter(getActivity(),0,dataList);
                listView1.setAdapter(adapter);
            }
        });
    }

    @Override
    public String getFragmentName() {
        return TAG;
    }

}
