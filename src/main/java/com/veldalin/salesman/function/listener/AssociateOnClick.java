/*
 * Links a client to a user account that the salesman types in. A tap shows a confirm dialog with
 * an email field. OK sends the client's Widno, the typed text and its IsColor value to
 * associateUserHttp. A "success" reply shows a tip, and once that tip is confirmed the code
 * updates both the client bean and the static views of ClientDetailFragment, then closes the
 * dialog. A reply of "exist", or any other reply, shows a toast and leaves the dialog open, so the
 * salesman can correct the entry and try again. ClientDetailFragment's static views must already
 * be assigned when the tip is confirmed.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.alertview.CustomDialog;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.ClientDetailFragment;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.MainControll;
import com.veldalin.salesman.util.OApi;

public class AssociateOnClick implements View.OnClickListener {
    private Context mContext;
    private ClientBean client;

    public AssociateOnClick(Context mContext, ClientBean client) {
        this.mContext = mContext;
        this.client = client;
    }

    @Override
    public void onClick(View v) {
        final CustomDialog mDialog = new CustomDialog(mContext, R.style.customDialog,R.layout.system_output_dialog);
        mDialog.show();
        TextView ok_Tv = (TextView) mDialog.findViewById(R.id.ok);
        ok_Tv.setText(mContext.getResources().getString(R.string.okButton));
        TextView cancel_Tv = (TextView) mDialog.findViewById(R.id.cancel);
        cancel_Tv.setText(mContext.getResources().getString(R.string.noButton));
        TextView title_Tv = (TextView) mDialog.findViewById(R.id.title);
        title_Tv.setText(mContext.getResources().getString(R.string.tipsInfo));
        TextView content_Tv = (TextView) mDialog.findViewById(R.id.content);
        content_Tv.setText(mContext.getResources().getString(R.string.writeAccount));
        // The field is read twice, once when the request is sent and again when the tip is
        // confirmed, so text edited in between is what gets shown and stored.
        final EditText clientEmail = (EditText)mDialog.findViewById(R.id.clientEmail);
        ok_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("---------:enter:"+clientEmail.getText().toString());
                OApi.associateUserHttp(mContext, client.getWidno(), clientEmail.getText().toString(), client.getIsColor(), new IStringCallBack() {
                    @Override
                    public void onSuccess(String status) {
                        // Exact string match: "success" links, "exist" means already linked, any
                        // other reply counts as a failure.
                        if(status.equals("success")){
                            CommonUtils.TipsDialog1(mContext, mContext.getResources().getString(R.string.linkedSuccess), new ICallBack() {
                                @Override
                                public void onSuccess() {
                                    ClientDetailFragment.account.setText(clientEmail.getText().toString());
                                    ClientDetailFragment.account.setVisibility(View.VISIBLE);
                                    // The client is updated too, as the detail is rebuilt from it.
                                    client.setwUser(clientEmail.getText().toString());
                                    // After linking, the current salesman becomes the associate
                                    // and the client is marked active ("1"), matching the checked
                                    // switch below.
                                    client.setwAssociates(MainControll.salesman);
                                    client.setIsActivity("1");
                                    // The link button is hidden because the client now has an
                                    // account.
                                    ClientDetailFragment.btn_account.setVisibility(View.GONE);
                                    ClientDetailFragment.isActivity.setChecked(true);
                                    ClientDetailFragment.associate.setText(MainControll.salesman);
                                    // The dialog is closed only on this path; failure toasts keep
                                    // it open.
                                    mDialog.dismiss();
                                }
                            });
                        }else {
                            if(status.equals("exist")){
                                Toast.makeText(mContext,mContext.getResources().getString(R.string.AssociateExist),Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(mContext,mContext.getResources().getString(R.string.linkedError),Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            }
        });
        cancel_Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; no request is sent.
                mDialog.dismiss();
            }
        });
    }
}
