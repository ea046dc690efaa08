/*
 * Shows one client's details from a ClientBean passed in the fragment arguments under "client":
 * the account or a button to associate one, the sales representative, visit and order dates, two
 * euro totals, and an active switch. onCreateView reads the bean into the static client field, and
 * onViewCreated calls initView, which fills the title bar and the fields. It then wires click
 * listeners that receive the activity and the client or its Widno. The instance is registered in
 * MenuActivity.mClientDetailFragment while it lives and cleared in onDestroy; the client and
 * several views are static, so they are shared by every instance.
 */
package com.veldalin.salesman.function;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.veldalin.salesman.MenuActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.adapter.ClientListAdapter;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.fragment.BaseFragment;
import com.veldalin.salesman.function.listener.AddClientInfoOnClick;
import com.veldalin.salesman.function.listener.AssociateOnClick;
import com.veldalin.salesman.function.listener.ClientDetailTotalClick;
import com.veldalin.salesman.function.listener.ClientIsActivityOnClick;
import com.veldalin.salesman.function.listener.RepairMapAddress;

public class ClientDetailFragment extends BaseFragment{

	private static final String TAG ="ClientDetailFragment";
	
	public LinearLayout linear1,linear2;
	
	public static Button btn_account;
	public static TextView account,associate;
	public TextView lookDate,orderDate,sendTotal,orderTotal;
	public static Switch isActivity;
	
	private boolean isRefresh = false;
	/**
	 * Static, so it keeps the last client shown; initView and TitleTabBar read it, and every
	 * listener gets it or its Widno.
	 */
	public static ClientBean client;	
	public static ClientListAdapter adapter;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Bundle args = getArguments();
		if (args != null) {
			// Only set when arguments exist; without them initView uses whatever client an earlier
			// instance left, and a null one would throw in TitleTabBar.
			client = (ClientBean)args.getSerializable("client");
		}
		// Inflated with a null root, so the layout root's own layout parameters are not resolved
		// against the container; the fragment manager attaches the returned view.
		View rootView = inflater.inflate(R.layout.function_client_detail_fragment,null);
		return rootView;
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
		
	public void initView(View v) {
		TitleTabBar(v);
		// Registered so MenuActivity can reach this screen; onDestroy sets it back to null.
		MenuActivity.mClientDetailFragment = this;
				
		account = (TextView)v.findViewById(R.id.account);//account		
		btn_account = (Button)v.findViewById(R.id.btn_account);//关联用户		
		associate = (TextView)v.findViewById(R.id.associate);//销售代表
		lookDate = (TextView)v.findViewById(R.id.lookDate);//拜访日期
		orderDate = (TextView)v.findViewById(R.id.orderDate);//订单日期
		sendTotal = (TextView)v.findViewById(R.id.sendTotal);//送货金额		
		orderTotal = (TextView)v.findViewById(R.id.orderTotal);//预定金额			
		isActivity = (Switch)v.findViewById(R.id.isActivity);//是否活跃
		
		// A non-empty user is shown as account text; an empty one instead makes the button visible
		// that associates a user with this client.
		if (!client.getwUser().equals("")) {
			account.setVisibility(View.VISIBLE);
			account.setText(client.getwUser());
		} else {
			btn_account.setVisibility(View.VISIBLE);
			btn_account.setOnClickListener(new AssociateOnClick(getActivity(),client));
		}
		
		// The switch can only be toggled when a user is linked and the representative is not the
		// literal 後台.
		if (client.getwUser().equals("") || client.getwAssociates().equals("后台")) {
			isActivity.setEnabled(false);
		} else {
			isActivity.setEnabled(true);
		}
		
		// Only the string "1" counts as active; any other value leaves the switch off.
		if (client.getIsActivity().equals("1")) {
			isActivity.setChecked(true);
		} else {
			isActivity.setChecked(false);
		}
		
		associate.setText(client.getwAssociates());
		lookDate.setText(client.getwLookDate());
		orderDate.setText(client.getwOrderDate());
		// For example, 12.5 shows as "€ 12.50", with the separator taken from the default locale.
		sendTotal.setText("€ "+String.format("%.2f", client.getSendTotal()));
		orderTotal.setText("€ "+String.format("%.2f", client.getOrderTotal()));

		linear1 = (LinearLayout)v.findViewById(R.id.linear1);
		linear2 = (LinearLayout)v.findViewById(R.id.linear2);
		// Both panels open totals for the same client Widno; linear1 passes "order" and linear2
		// passes "sale".
		linear1.setOnClickListener(new ClientDetailTotalClick(getActivity(), "order", client.getWidno()));
		linear2.setOnClickListener(new ClientDetailTotalClick(getActivity(), "sale", client.getWidno()));
		
		System.out.println("client.getwUser():"+client.getwUser());
		// Attached after setChecked above, so setting the initial state does not fire it; the
		// listener receives the active flag, user and Widno as they were when the view was built.
		isActivity.setOnCheckedChangeListener(new ClientIsActivityOnClick(getActivity(),client.getIsActivity(),client.getwUser(),client.getWidno()));
	}
	
	// 標題欄
	private void TitleTabBar(View v) {
		// 標題
		TextView title = (TextView) v.findViewById(R.id.title);
		title.setText(client.getWnameIt());
		// 返回
		ImageView button1 = (ImageView) v.findViewById(R.id.button1);
		button1.setVisibility(View.VISIBLE);
		button1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Back returns to whatever fragment lies under this one on the back stack.
				getFragmentManager().popBackStack();
			}
		});

		// 導航
		ImageView button3 = (ImageView) v.findViewById(R.id.button3);
		button3.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.repairmap));	
		button3.setVisibility(View.VISIBLE);
		button3.setOnClickListener(new RepairMapAddress(getActivity(),client));

		// 編輯客戶
		ImageView button5 = (ImageView) v.findViewById(R.id.button5);
		button5.setImageDrawable(getActivity().getResources().getDrawable(R.mipmap.edit));
		button5.setVisibility(View.VISIBLE);
		// Opens the client form in "edit" mode with the current bean.
		button5.setOnClickListener(new AddClientInfoOnClick(getActivity(),"edit",client));
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.e("error:", "ondestroy");
		MenuActivity.mClientDetailFragment = null;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

}
