/*
 * Shows the details of one user linked to a token, taking a client and a token id from the
 * fragment arguments. onCreateView reads the arguments and inflates the layout. onViewCreated then
 * runs initView, which stores the views in static fields and either fills them straight from the
 * given client or first fetches the token's user list and uses its first entry. getData is static
 * and writes into those static views, so it can only run after initView has assigned them. While
 * alive, the fragment registers itself in MenuActivity, and onDestroy clears that again.
 */
package com.veldalin.salesman.function;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.ClientIsActivityOnClick;
import com.veldalin.salesman.impl.IClientListCallBack;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class TokenUserInfoFragment extends BaseFragment {
	private static final String TAG = "TokenUserInfoFragment";
	private String tokenID;
    public static TextView mTitleTv;
	/**
	 * Static, so every instance shares it; when the fragment gets no arguments at all, the client
	 * left by an earlier instance is kept and initView shows it instead of fetching.
	 */
	public static ClientBean client;
	/**
	 * Assigned in initView and written by the static getData, so getData needs initView to have
	 * run first on the current view.
	 */
	public static TextView accout,time,localhost,lastView,lastOrder;
    public static Switch isActivity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if(bundle!=null){
		    // getSerializable gives null when the "client" key is absent, which sends initView
		    // down the fetch-by-token path.
		    client = (ClientBean) getArguments().getSerializable("client");
            tokenID = bundle.getString("tokenID");
        }
		System.out.println("client:"+client);
		// Inflated with a null parent, so the root layout parameters from the XML are not resolved
		// against container.
		return inflater.inflate(R.layout.function_token_userinfo_fragment,null);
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
        // Lets MenuActivity reach this instance until onDestroy sets the reference back to null.
        MenuActivity.mTokenUserInfoFragment = this;
		TitleTabBar(view);
		accout = (TextView) view.findViewById(R.id.account);
		time = (TextView) view.findViewById(R.id.time);
		localhost = (TextView) view.findViewById(R.id.localhost);
		lastView = (TextView) view.findViewById(R.id.lastView);
		lastOrder = (TextView) view.findViewById(R.id.lastOrder);
		isActivity = (Switch)view.findViewById(R.id.isActivity);
		// No client, so the token's user list is fetched and its first entry is shown; an empty
		// reply leaves the layout defaults and the title set by TitleTabBar.
		if (client == null){
			OApi.getTokenUserListHttp(getActivity(),tokenID, new IClientListCallBack() {
				@Override
				public void onSuccess(ArrayList<ClientBean> dataList) {
					if (getActivity() == null) return; // the screen was left before the reply
                    if(dataList.size() > 0){
                        client = dataList.get(0);
                        getData(getActivity(),client);
				    }
				}
			});
		}else {
			mTitleTv.setText(client.getWnameIt());
			getData(getActivity(),client);
		}
	}
	private void TitleTabBar(View view){
        mTitleTv = (TextView) view.findViewById(R.id.title);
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
    /**
     * Fills every detail view from the client and wires the switch. With an empty Widno there is
     * no local record, so the switch mirrors getIsActivity ("1" gives checked, any other value
     * unchecked). With a Widno, for example "C12", the text becomes the localInfo string plus " :
     * C12" and the switch is disabled. The checked state is set before the listener is attached at
     * the end, so on a freshly inflated switch filling it in sends no update.
     */
    public static void getData(Context mContext,ClientBean client){
        mTitleTv.setText(client.getWnameIt());
		accout.setText(client.getWnameIt());
		time.setText(client.getwAssociateDate());
		if (client.getWidno().equals("")){
			localhost.setText(mContext.getResources().getString(R.string.noLocalInfo));
			if(client.getIsActivity().equals("1")){
				isActivity.setChecked(true);
			}else {
				isActivity.setChecked(false);
			}
		}else {
			localhost.setText(mContext.getResources().getString(R.string.localInfo)+" : "+client.getWidno());
			isActivity.setEnabled(false);
		}
		lastView.setText(client.getwLookDate());
		lastOrder.setText(client.getwOrderDate());
		System.out.println("client.getwUser():"+client.getWnameIt());
		// Widno goes in as clientID; when it is empty the listener only updates the user and skips
		// the client request.
		isActivity.setOnCheckedChangeListener(new ClientIsActivityOnClick(mContext,client.getIsActivity(),client.getWnameIt(),client.getWidno()));
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
        Log.e("error:",TAG);
        MenuActivity.mTokenUserInfoFragment = null;
	}

    @Override
    public String getFragmentName() {
        return TAG;
    }

}
