/*
 * Lets the salesman pick a date range and redraws the client map for it. Once a range is chosen,
 * the clients' order info for that range is fetched. The reply is stored in MapsActivity.list, and
 * the map is cleared and given one marker per client that has coordinates. The title then shows
 * the range. The code relies on MapsActivity's static map, title and spinner being set up already.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veldalin.salesman.MapsActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.impl.ICallBackDate;
import com.veldalin.salesman.impl.IClientListCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.util.ArrayList;

public class ClientOrderDateOnClick implements View.OnClickListener {
    Context mContext;

    public ClientOrderDateOnClick(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.DateDialog(mContext, new ICallBackDate() {
            @Override
            public void onSuccess(final String beginTime,final String endTime) {
                OApi.getClientOrderInfo(mContext, beginTime, endTime, new IClientListCallBack() {
                    @Override
                    public void onSuccess(ArrayList<ClientBean> dataList) {
                        // Stored before drawing so the map list matches the markers, including
                        // clients without coordinates.
                        MapsActivity.list = dataList;
                        MapsActivity.mMap.clear();
                        LatLng latLng;
                        for (ClientBean client:dataList){
                            // A latitude of the string "null" means no location; such clients stay
                            // in the list but get no marker.
                            if(!client.getLatitude().equals("null")){
                                System.out.println("client.getLatitude():"+client.getLatitude());
                                latLng = new LatLng(Double.parseDouble(client.getLatitude()),Double.parseDouble(client.getLongitude()));
                                // The icon depends on the order count: "3" gives the order icon,
                                // "0" the plain location icon.
                                if(Integer.parseInt(client.getOrderNum())>0){
                                    MapsActivity.mMap.addMarker(new MarkerOptions().position(latLng).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_order)));
                                }else {
                                    MapsActivity.mMap.addMarker(new MarkerOptions().position(latLng).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
                                }
                            }
                        }
                        // The title shows the chosen range, for example "begin - end" in whatever
                        // format the date dialog returns.
                        MapsActivity.mTitleTv.setText(beginTime+" - "+endTime);
                        // As in MapsActivity.getData, a new range goes back to all types, so marker
                        // taps no longer search the previous type's list.
                        MapsActivity.spinner1.setSelection(0, true);
                    }
                });
            }
        });
    }
}
