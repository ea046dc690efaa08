/*
 * Click listener for the client form: it reads the fields from ClientInfoActivity's static
 * EditTexts and checks them. When they pass, it builds a ClientBean and posts it with
 * OApi.saveClientHttp, together with the status given at construction. The server reply picks one
 * of three outcomes: a duplicate-sales tip, closing the form and updating shared fragment state,
 * or a toast. It relies on ClientInfoActivity's static views being set, and on
 * ClientDetailFragment.client being non-null whenever widno is non-empty.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.ClientDetailFragment;
import com.veldalin.salesman.function.ClientFragment;
import com.veldalin.salesman.function.ClientInfoActivity;
import com.veldalin.salesman.impl.ICallBack;
import com.veldalin.salesman.impl.IStringCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

public class SaveClientOnClick implements View.OnClickListener {
	private Context mContext;
	/**
	 * Forwarded unchanged to saveClientHttp; onClick never inspects it.
	 */
	private String status;
	/**
	 * Assigned only after every check passes. The response callback reads its widno to decide
	 * whether to update the detail fragment.
	 */
	private ClientBean client;
	public SaveClientOnClick(Context mContext, String status) {
		this.mContext = mContext;
		this.status = status;
	}

	@Override
	public void onClick(View view) {
		String nameIt = ClientInfoActivity.et_nameIt.getText().toString();
        String city = ClientInfoActivity.et_city.getText().toString();
        String address = ClientInfoActivity.et_address.getText().toString();
        String zip = ClientInfoActivity.et_zip.getText().toString();
        String tel = ClientInfoActivity.et_tel.getText().toString();
        String piva = ClientInfoActivity.et_piva.getText().toString();
        String cf = ClientInfoActivity.et_cf.getText().toString();

        // Checks run in order and stop at the first failure, so one click shows at most one error
        // toast. Name, zip and piva must be non-empty. City, address, tel and cf may be empty but
        // are capped at 80, 80, 24 and 24 chars. For example, a 200-char name passes and a
        // 201-char name fails.
        if (nameIt.equals("") || nameIt.length() > 200) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.nameError), Toast.LENGTH_SHORT).show();
        } else if (city.length() > 80) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.cityError), Toast.LENGTH_SHORT).show();
        } else if (address.length() > 80) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.addressError), Toast.LENGTH_SHORT).show();
        } else if (zip.length() > 8 || zip.equals("")) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.zipError), Toast.LENGTH_SHORT).show();
        } else if (tel.length() > 24) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.telError), Toast.LENGTH_SHORT).show();
        } else if (piva.equals("") || piva.length() > 20) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.pivaError), Toast.LENGTH_SHORT).show();
        } else if (cf.length() > 24) {

            Toast.makeText(mContext, mContext.getResources().getString(R.string.cfError), Toast.LENGTH_SHORT).show();
        } else {
            // The bean re-reads each EditText rather than using the locals above. widno is never
            // checked and may be empty.
            client = new ClientBean();
            client.setWidno(ClientInfoActivity.widno.getText().toString());
            client.setWnameIt(ClientInfoActivity.et_nameIt.getText().toString());
            client.setWcity(ClientInfoActivity.et_city.getText().toString());
            client.setWaddress(ClientInfoActivity.et_address.getText().toString());
            client.setWzip(ClientInfoActivity.et_zip.getText().toString());
            client.setWtele(ClientInfoActivity.et_tel.getText().toString());
            client.setWpiva(ClientInfoActivity.et_piva.getText().toString());
            client.setWcodiceFiscale(ClientInfoActivity.et_cf.getText().toString());
            OApi.saveClientHttp(mContext, client,status, new IStringCallBack() {
                @Override
                public void onSuccess(String response) {
                    // The "existSales" reply shows a tip and leaves the form open so it can be
                    // corrected.
                    if (response.equals("existSales")) {
                        String msg = mContext.getResources().getString(R.string.existSales);
						CommonUtils.TipsDialog1(mContext, msg, new ICallBack() {
							
							@Override
							public void onSuccess() {
							}
						});
                    } else if(response.equals("操作成功!!")){
                        ClientInfoActivity.mAcitvity.finish();
                        ClientFragment.isRefresh = true;
                        // Only when widno is non-empty is the shared ClientDetailFragment.client
                        // overwritten field by field from the form. With an empty widno it is left
                        // untouched. The views are still readable here because finish() does not
                        // tear them down synchronously.
                        if(!client.getWidno().equals("")){
                        	ClientDetailFragment.client.setWidno(ClientInfoActivity.widno.getText().toString());
                        	ClientDetailFragment.client.setWnameIt(ClientInfoActivity.et_nameIt.getText().toString());
                        	ClientDetailFragment.client.setWcity(ClientInfoActivity.et_city.getText().toString());
                        	ClientDetailFragment.client.setWaddress(ClientInfoActivity.et_address.getText().toString());
                        	ClientDetailFragment.client.setWzip(ClientInfoActivity.et_zip.getText().toString());
                        	ClientDetailFragment.client.setWtele(ClientInfoActivity.et_tel.getText().toString());
                        	ClientDetailFragment.client.setWpiva(ClientInfoActivity.et_piva.getText().toString());
                        	ClientDetailFragment.client.setWcodiceFiscale(ClientInfoActivity.et_cf.getText().toString());
                        }
                    }else{
						// Any other reply is looked up as a string resource name. getIdentifier
						// returns 0 when no such resource exists, and then the raw reply is
						// toasted. For example, "noNetWork" resolves to R.string.noNetWork, while
						// "timeout" with no matching resource is shown as is.
						int resId = mContext.getResources().getIdentifier(response, "string", mContext.getPackageName());
						System.out.println("resId:" + resId);
						if(resId != 0){
	                    	Toast.makeText(mContext, mContext.getResources().getString(resId), Toast.LENGTH_SHORT).show();
						}else{
	                    	Toast.makeText(mContext, response, Toast.LENGTH_SHORT).show();
						}
                    }

                }
            });
        }
	}
}
