/*
 * Opens ClientInfoActivity when the view is tapped, handing over the status string and the client
 * that were given to the constructor. Both are sent as intent extras under the keys "status" and
 * "client".
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.ClientInfoActivity;

public class AddClientInfoOnClick implements View.OnClickListener {
    private Context mContext;
    private String status;
    private ClientBean client;

    public AddClientInfoOnClick(Context mContext, String status, ClientBean client) {
        this.mContext = mContext;
        this.status = status;
        System.out.println("status:"+status);
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(mContext, ClientInfoActivity.class);
        intent.putExtra("status",status);
        // The bean goes through the intent as an extra, so the activity receives a serialized copy
        // rather than this object.
        intent.putExtra("client",client);
        mContext.startActivity(intent);
    }
}
