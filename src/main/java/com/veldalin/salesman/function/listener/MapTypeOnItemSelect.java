/*
 * Redraws the client markers on the shared map in MapsActivity whenever the filter spinner
 * changes, reading the shared client list MapsActivity.list. Position 0 draws every client that
 * has coordinates. Position 1 draws only clients with orders, and position 2 only clients with
 * none. Positions 1 and 2 also copy the drawn clients into MapsActivity.search_list and set
 * isSearch, so that the marker click handler installed at the end looks clients up in the filtered
 * list.
 */
package com.veldalin.salesman.function.listener;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veldalin.salesman.MapsActivity;
import com.veldalin.salesman.R;
import com.veldalin.salesman.bean.ClientBean;

import java.util.ArrayList;

//地图删选监控
public class MapTypeOnItemSelect implements AdapterView.OnItemSelectedListener{
	private Context mContext ;
	private String[] typeName ;
	
	public MapTypeOnItemSelect(Context ctx,String[] typeName){
		this.mContext = ctx ;
		this.typeName = typeName ;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View arg1, int postion,long arg3) {
		ArrayList<ClientBean> list = MapsActivity.list ;
		// A fresh list on every selection keeps results from piling up across selections; for
		// position 0 it stays empty, and for any position above 2 it is emptied while the map is
		// left as it was.
		MapsActivity.search_list = new ArrayList<ClientBean>();
		switch(postion){
		case 0:
			// The map is cleared first so that markers from the previous filter do not remain.
			MapsActivity.mMap.clear();
			System.out.println("list:"+list.size());
			for(ClientBean client:list){
				// Coordinates are held as text, and the literal "null" marks a client with no
				// location; such clients are skipped.
				if(!client.getLatitude().equals("null")){
					System.out.println("client.getLatitude():"+client.getLatitude());
					LatLng location = new LatLng(Double.parseDouble(client.getLatitude()), Double.parseDouble(client.getLongitude())); 
					// The order count is parsed as an integer: for example, "3" picks the order
					// icon and "0" picks the plain one.
					if(Integer.parseInt(client.getOrderNum()) > 0){
						MapsActivity.mMap.addMarker(new MarkerOptions().position(location).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_order)));
					}else{
						MapsActivity.mMap.addMarker(new MarkerOptions().position(location).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
					}
					// isSearch is cleared only when at least one client is drawn, so marker taps
					// then search the full list.
					MapsActivity.isSearch = false ;
				}
			}
			break ;
		case 1:
			//显示包含订单的客户
			MapsActivity.mMap.clear();
			for(ClientBean client:list){
				System.out.println("client.getOrderNum():"+client.getOrderNum());
				if(Integer.parseInt(client.getOrderNum()) > 0 && !client.getLatitude().equals("null")){
					LatLng location = new LatLng(Double.parseDouble(client.getLatitude()), Double.parseDouble(client.getLongitude())); 
					MapsActivity.mMap.addMarker(new MarkerOptions().position(location).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_order)));
					MapsActivity.search_list.add(client);
					MapsActivity.isSearch = true ;
				}
			}
			break ;
		case 2:
			MapsActivity.mMap.clear();
			for(ClientBean client:list){
				// Exactly zero orders is required, so this set and the one from position 1
				// together cover every located client with a non-negative count.
				if(Integer.parseInt(client.getOrderNum()) == 0 && !client.getLatitude().equals("null")){
					System.out.println("client.getLatitude():"+client.getLatitude());
					LatLng location = new LatLng(Double.parseDouble(client.getLatitude()), Double.parseDouble(client.getLongitude())); 
					MapsActivity.mMap.addMarker(new MarkerOptions().position(location).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
					MapsActivity.search_list.add(client);
					MapsActivity.isSearch = true ;
				}
			}
			break ;
		}
		// The click listener is set again after each redraw, and it uses the context given to this
		// listener.
		MapsActivity.mMap.setOnMarkerClickListener(new MapsOnMarkerClick(mContext));
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
