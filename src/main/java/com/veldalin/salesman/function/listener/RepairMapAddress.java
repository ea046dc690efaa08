/*
 * Click listener that, once the isRepairMap prompt's callback fires, sends one client's address to
 * OApi.updateCoordinate under the client's widno. It then reports the server's reply in a tip
 * dialog. A loading dialog covers the request and is dismissed before the result tip appears.
 */
package com.veldalin.salesman.function.listener;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

public class RepairMapAddress implements View.OnClickListener {

    private Context mContext;
    private ClientBean client;

    public RepairMapAddress(Context mContext, ClientBean client) {
        this.mContext = mContext;
        this.client = client;
    }

    @Override
    public void onClick(View view) {
        // The dialog is created on every click but shown only inside the prompt's callback.
        // setCancelable(false) keeps it on screen until the response handler dismisses it.
        final Dialog dialog = CommonUtils.createLoadingDialog(mContext, "");
        dialog.setCancelable(false);
        String isRepair = mContext.getResources().getString(R.string.isRepairMap);
        CommonUtils.TipsDialog(mContext, isRepair, new ICallBack() {

            @Override
            public void onSuccess() {
                dialog.show();
                String address = "";
                // City is preferred as the second part. When it is null or empty, the zip is used
                // instead: waddress "1 A St" with wcity "" and wzip "20100" gives "1 A St,20100",
                // and with wcity "Milano" gives "1 A St,Milano".
                if (client.getWcity() != null && !client.getWcity().equals("")){
                    address = client.getWaddress() + "," + client.getWcity();
                }else {
                    address = client.getWaddress() + "," + client.getWzip();
                }
                System.out.println("address:" + address);
                OApi.updateCoordinate(mContext, client.getWidno(), address, new IStringCallBack() {
                    @Override
                    public void onSuccess(String response) {
                        System.out.println("update=====" + response);
                        dialog.dismiss();
                        // Only the exact reply "success" counts as repaired, and any other text
                        // shows the failure tip. Both tips get empty callbacks, so closing them
                        // triggers nothing more.
                        if (response.equals("success")) {
                            String text = mContext.getResources().getString(R.string.RepairSuccess);
                            CommonUtils.TipsDialog1(mContext, text, new ICallBack() {

                                @Override
                                public void onSuccess() {
                                }
                            });
                        } else {
                            String text = mContext.getResources().getString(R.string.RepairFail);
                            CommonUtils.TipsDialog1(mContext, text, new ICallBack() {

                                @Override
                                public void onSuccess() {
                                }
                            });
                        }
                    }
                });

            }
        });
    }
}
