/*
 * Handles a tap on a client marker. It looks for the client whose name equals the marker title,
 * using MapsActivity.search_list when isSearch is set and MapsActivity.list otherwise. It then
 * shows a full-width dialog at the bottom of the screen with that client's details, the distance
 * from MapsActivity.mLastLocation and a navigation button. Matching is by name, so if names
 * repeat, the first client in the list is shown. getDistance measures great-circle distance on a
 * sphere.
 */
package com.veldalin.salesman.function.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.veldalin.salesman.MapsActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;

import java.util.ArrayList;

//地图客户图标点击事件
public class MapsOnMarkerClick implements GoogleMap.OnMarkerClickListener{
	private Context mContext ;
	
	public MapsOnMarkerClick(Context ctx){
		this.mContext = ctx ;
	}
	
	@Override
	public boolean onMarkerClick(final Marker marker) {
		ArrayList<ClientBean> list ;
		
		// The list chosen here follows how MapTypeOnItemSelect last drew the markers, so a
		// filtered marker is found among the filtered clients.
		if(MapsActivity.isSearch){
			list = MapsActivity.search_list ;	
		}else{
			list = MapsActivity.list ;
		}
		System.out.println("跳出");
		for(ClientBean client:list){
			// Only the first client with a matching name opens a dialog; the break at the end of
			// this block stops the search.
			if(client.getWnameIt().equals(marker.getTitle())){
				
				//获取布局并显示
	            final Dialog dialog = new Dialog(mContext,R.style.customDialog);
	            View view = LayoutInflater.from(mContext).inflate(R.layout.function_client_map_detail, null);
	            dialog.setContentView(view);
	            //获取当前Activity所在的窗体
	            Window dialogWindow = dialog.getWindow();
	            // The view was inflated with no parent, so its layout params are read only after
	            // setContentView has attached it. Setting their width to the screen width makes
	            // the sheet span the display.
	            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
	            //设置宽度
	            layoutParams.width = mContext.getResources().getDisplayMetrics().widthPixels;
	            view.setLayoutParams(layoutParams);
	            //设置显示位置
	            //点击空白处消失
	            dialog.setCancelable(true);
	            dialogWindow.setGravity(Gravity.BOTTOM);
	            //设置弹出动画
	            dialogWindow.setWindowAnimations(R.style.take_photo_anim);
	            // 显示对话框
	            dialog.show();
	           
	            TextView nameIt =(TextView) dialog.findViewById(R.id.nameIt);
	            nameIt.setText(client.getWnameIt());
	            // Without a known location (not yet granted or no fix) the distance is left out.
	            // getDistance takes longitude before latitude for each point.
	            double distance = MapsActivity.mLastLocation == null ? -1 : getDistance(marker.getPosition().longitude,marker.getPosition().latitude,MapsActivity.mLastLocation.getLongitude(),MapsActivity.mLastLocation.getLatitude());
	            TextView address =(TextView) dialog.findViewById(R.id.address);
	            // getDistance returns metres, and dividing by 1000 gives kilometres shown to two
	            // places: for example, 2345.6789 m shows as "2.35".
	            address.setText(client.getWaddress()+(distance < 0 ? "" : " ( 距离我们大约:"+String.format("%.2f", distance/1000)+"公里 )"));
	            TextView city =(TextView) dialog.findViewById(R.id.city);
	            city.setText(client.getWcity());
	            TextView orderDate =(TextView) dialog.findViewById(R.id.orderDate);
	            orderDate.setText(client.getwOrderDate());
	            TextView tel =(TextView) dialog.findViewById(R.id.tel);
	            tel.setText(client.getWtele());
	            TextView salesTime =(TextView) dialog.findViewById(R.id.salesTime);
	            salesTime.setText(client.getSaleTime());
	            TextView orderFrequency =(TextView) dialog.findViewById(R.id.orderFrequency);
	            orderFrequency.setText(client.getOrderNum());
	            TextView sendTotal =(TextView) dialog.findViewById(R.id.sendTotal);
	            sendTotal.setText("€ "+String.format("%.2f", client.getSendTotal()));
	            TextView orderTotal =(TextView) dialog.findViewById(R.id.orderTotal);
	            orderTotal.setText("€ "+String.format("%.2f", client.getOrderTotal()));
	            TextView shippingRate =(TextView) dialog.findViewById(R.id.shippingRate);
	            double rate = 0 ;
	            // The guard avoids dividing by a zero order total. For example, 30 sent of 120
	            // ordered gives 25.00 %, and no orders gives 0.00 %.
	            if(client.getOrderTotal() > 0){
	            	rate = (client.getSendTotal() / client.getOrderTotal()) * 100 ;
	            }
	            shippingRate.setText(String.format("%.2f", rate)+" %");
	            
	            Button navigation =(Button) dialog.findViewById(R.id.navigation);
	            navigation.setOnClickListener(new Button.OnClickListener(){
					@Override
					public void onClick(View v) {
						// The query uses latitude first, then longitude, taken from the marker's
						// position. ACTION_VIEW lets the system pick an app that can open the
						// link.
						String url = "http://ditu.google.cn/maps?hl=zh&mrt=loc&q=" + marker.getPosition().latitude + "," + marker.getPosition().longitude;
						 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));   
					  	mContext.startActivity(intent);   
					}
	            });
	            
				break ;
			}
		}
		// Returning false lets the map also run its default marker handling.
		return false;
	}

	/**
	 * 取得两个经纬度之间的距离，单位为米
	 */
	public static double getDistance(double lng1, double lat1, double lng2, double lat2) {
	    double radLat1 = rad(lat1);
	    double radLat2 = rad(lat2);
	    double a = radLat1 - radLat2;
	    double b = rad(lng1) - rad(lng2);
	    double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
	        * Math.pow(Math.sin(b / 2), 2)));
	    s = s * 6378137.0;// 取WGS84标准参考椭球中的地球长半径(单位:m)
	    // The result is rounded to four decimal places of a metre.
	    s = Math.round(s * 10000) / 10000.0;
	    return s;
	}

	
	/**
	 * 
	 * 转化成弧度
	 */
	private static double rad(double d) {
	    // Converts degrees to radians; for example, 180 becomes π.
	    return d * Math.PI / 180.0;
	}
	
}
