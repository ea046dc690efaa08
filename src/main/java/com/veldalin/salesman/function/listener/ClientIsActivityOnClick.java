/*
 * Sends a user's new active state to the server whenever the switch is toggled. The user update is
 * always sent, and the client update only when a client id is set. Replies are ignored.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.widget.CompoundButton;

import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.OApi;

public class ClientIsActivityOnClick implements CompoundButton.OnCheckedChangeListener {
	/**
	 * isActivity is overwritten on every toggle, so the value passed to the constructor is never
	 * sent.
	 */
	private String isActivity,wUser,clientID;
	private Context mContext;

	public ClientIsActivityOnClick(Context mContext, String isActivity, String wUser, String clientID) {
		this.isActivity = isActivity;
		this.wUser = wUser;
		this.mContext = mContext;
		this.clientID = clientID;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Checked maps to "1" and unchecked to "0", the same coding getData reads.
		if (isChecked){
			isActivity = "1";
		}else {
			isActivity = "0";
		}
		System.out.println(	"wUser:"+wUser+"-------clientID:"+clientID);
		OApi.updateUserActivateHttp(mContext, isActivity, wUser, new IStringCallBack() {
			@Override
			public void onSuccess(String arg) {
			}
		});

		// An empty clientID means the user has no local client, so only the user record is
		// updated.
		if(!"".equals(clientID)){
			OApi.updateClientActivateHttp(mContext, isActivity, clientID, wUser, new IStringCallBack() {
				@Override
				public void onSuccess(String arg) {
				}
			});
		}
	}
}
