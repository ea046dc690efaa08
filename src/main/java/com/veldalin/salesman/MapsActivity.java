/*
 * Shows a Google map with one marker per client that has coordinates, using client order data for
 * the current calendar month. onCreate sets the layout, asks for the map and builds a location
 * client. onMapReady sets up the title bar and filter spinner, then getData fetches clients
 * through OApi and its callback redraws the markers. The location client connects in onStart; once
 * connected, setUpMap centers the camera on the last known position after the fine-location
 * permission is granted. The map, client lists, dates and title widgets are public static fields,
 * so other classes can reach them without an instance.
 */
package com.veldalin.salesman;

import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.veldalin.salesman.bean.ClientBean;
import com.veldalin.salesman.function.listener.ClientOrderDateOnClick;
import com.veldalin.salesman.function.listener.MapTypeOnItemSelect;
import com.veldalin.salesman.function.listener.MapsOnMarkerClick;
import com.veldalin.salesman.impl.IClientListCallBack;
import com.veldalin.salesman.util.CommonUtils;
import com.veldalin.salesman.util.OApi;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own callback target for map readiness, location-client connection and location
 * updates. Its static fields keep their values across instances of this activity.
 */
public class MapsActivity extends FragmentActivity implements
        OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, GoogleMap.OnMarkerClickListener, LocationListener {
    //声明谷歌地图的控件
    public static GoogleMap mMap;
    //申明控制谷歌地图的变量
    private GoogleApiClient mGoogleApiClient;
    //定位
    public static Location mLastLocation;
    //请求定位权限的请求码，固定值
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;
    //是否搜索标识
    public static boolean isSearch = false;
    //搜索结果列表
    public static ArrayList<ClientBean> search_list;
    //客户列表
    public static ArrayList<ClientBean> list ;

    //声明ArrayAdapter
    private ArrayAdapter<String> adapter;
    public static Button b5 ;//选择日期按钮
    //单据过滤的起止日期
    public static String start;
    /**
     * Together with start, set by getData to yyyyMMdd strings and shown in the title as "start -
     * end".
     */
    public static String end;
    /**
     * Assigned in TitleTabBar; onMapReady and the getData callback both use it, so TitleTabBar
     * must run first.
     */
    public static Spinner spinner1;
    /**
     * Receives the date range text in the getData callback and is shrunk to text size 12 in
     * TitleTabBar.
     */
    public static TextView mTitleTv;
    //用来配置下拉框
    String[] typeName;

    /**
     * 地图初始化
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置布局为主页面
        setContentView(R.layout.activity_maps);
        //获得组件地图
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        // The client is only built here; it is connected in onStart and disconnected in onStop.
        if (mGoogleApiClient == null) {
            // Only the location services API is added, which is what the fused-location calls in
            // setUpMap rely on.
            mGoogleApiClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
    }


    /**
     * 地图加载成功后
     * @param googleMap
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        // Stored in the static field so that setUpMap and the load callback draw on this map.
        // TitleTabBar must run before the spinner adapter is attached and before getData, because
        // both use spinner1 and mTitleTv.
        mMap = googleMap;
        // Zooms to level 13 and keeps the current center; setUpMap later moves to the device
        // position at zoom 12 when a last location exists.
        mMap.animateCamera(CameraUpdateFactory.zoomTo(13));
        //加载标题选择条
        TitleTabBar();
        //配置下拉框
        typeName = new String[] {getResources().getString(R.string.allType),getResources().getString(R.string.haveOrder), getResources().getString(R.string.noOrder) };
        // 将可选内容与ArrayAdapter连接起来
        adapter = new ArrayAdapter<String>(this, R.layout.system_spinner_item, typeName);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(R.layout.system_spinner_dropdown_style);
        // 将adapter 添加到spinner中
        spinner1.setAdapter(adapter);

        //加载数据
        getData();
        // 设置地图零件的监听
        mMap.setOnMarkerClickListener(new MapsOnMarkerClick(this));
    }


    /**
     * 加载自制的标题选择条
     */
    private void TitleTabBar() {
        //设置标题栏名称label
        mTitleTv = (TextView)findViewById(R.id.title);
        mTitleTv.setTextSize(12);
        //设置返回键
        ImageView btn1 =(ImageView) findViewById(R.id.button1);
        btn1.setVisibility(View.VISIBLE);
        // The back button returns result code 10 to the caller and closes the map.
        btn1.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                setResult(10);
                finish();
            }
        });
        //设置筛选按钮
        spinner1 = (Spinner)findViewById(R.id.spinner1);
        spinner1.setVisibility(View.VISIBLE);
        //设置日期选择按钮
        b5 = (Button) findViewById(R.id.button6);
        b5.setVisibility(View.VISIBLE);
        b5.setText(getResources().getString(R.string.selectDate));
        b5.setOnClickListener(new ClientOrderDateOnClick(this));
    }


    /**
     * 判断手机是否有GPS模块
     * @return
     */
    public boolean isHasGPSModule() {
        // Returns true only when a LocationManager exists and its full provider list, enabled or
        // not, contains the GPS provider; a null manager or a null list gives false.
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            List<String> providers = locationManager.getAllProviders();
            if (providers != null) {
                return providers.contains(LocationManager.GPS_PROVIDER);
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 获得客户数据并加载至地图
     */
    private void getData() {
        // Builds the date range of the current month and loads clients with their order data for
        // it.
        SimpleDateFormat df = new  SimpleDateFormat( "yyyyMMdd" );//设置日期格式
        Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added: a MONTH of 0 becomes 1 and 11 becomes 12.
        int m = calendar.get(Calendar.MONTH)+1;
        // The year and the 1-based month go to CommonUtils for the range bounds; the returned
        // Dates are then formatted as yyyyMMdd.
        Date start_date = CommonUtils.getSupportBeginDayofMonth(y, m);
        Date end_date = CommonUtils.getSupportEndDayofMonth(y, m);
        start  = df.format(start_date);
        end  = df.format(end_date);
        // Results arrive in onSuccess. That callback needs mMap, mTitleTv and spinner1, which
        // onMapReady sets before it calls this method.
        OApi.getClientOrderInfo(this, start, end, new IClientListCallBack(){

            @Override
            public void onSuccess(ArrayList<ClientBean> _list) {
                // Each successful load replaces the shared client list and starts unfiltered;
                // mMap.clear() then drops markers from any earlier load.
                list = _list;
                isSearch = false;
                //清除已加载的地图零件
                mMap.clear();
                //给地图加载零件
                for(ClientBean client:list){
                    // A latitude equal to the text "null" marks a client without a position, and
                    // that client gets no marker. lat itself must not be a null reference, because
                    // equals is called on it.
                    String lat = client.getLatitude();
                    if(!lat.equals("null")){
                        System.out.println("client.getLatitude():"+client.getLatitude());
                        // Both coordinates are parsed as decimal degrees; text that is not a
                        // number makes parseDouble throw NumberFormatException.
                        LatLng latLng = new LatLng(Double.parseDouble(client.getLatitude()),Double.parseDouble(client.getLongitude()));
                        // A positive order count picks the location_order icon and anything else
                        // the plain location icon. For example, orderNum "3" gives location_order
                        // and "0" gives location. The marker title is the client's WnameIt value.
                        if(Integer.parseInt(client.getOrderNum())>0){
                            mMap.addMarker(new MarkerOptions().position(latLng).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_order)));
                        } else {
                            mMap.addMarker(new MarkerOptions().position(latLng).title(client.getWnameIt()).icon(BitmapDescriptorFactory.fromResource(R.mipmap.location)));
                        }
                    }
                }
                // Shows the loaded range as two yyyyMMdd strings joined by " - ".
                mTitleTv.setText(start+" - "+end);
                // Resets the filter to entry 0, the all-types label, with animation, before the
                // filter listener is attached.
                spinner1.setSelection(0, true);
                // MapTypeOnItemSelect gets the same label array the adapter shows, so the spinner
                // positions and the array indexes match.
                spinner1.setOnItemSelectedListener(new MapTypeOnItemSelect(MapsActivity.this,typeName));
            }

        });
    }

    /**
     * 设定地图的起始位置
     */
    private void setUpMap() {
        // Without the permission the request is sent and the method returns; the map keeps its
        // current camera until onRequestPermissionsResult reports the grant.
        if (ActivityCompat.checkSelfPermission(this,android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // 从客户端获取权限
            ActivityCompat.requestPermissions(this,new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_PERMISSION_REQUEST_CODE);
            return;
        }else{
            // Turns on the my-location layer; this needs the fine-location permission checked
            // above.
            mMap.setMyLocationEnabled(true);
            // Availability is read from the fused provider through mGoogleApiClient, the same
            // client used for the last location below.
            LocationAvailability locationAvailability=LocationServices.FusedLocationApi.getLocationAvailability(mGoogleApiClient);
            // The camera stays put when availability is null or false, or when no last location is
            // cached.
            if (locationAvailability!=null && locationAvailability.isLocationAvailable()){
                mLastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                if (mLastLocation!=null){
                    LatLng latLng = new LatLng(mLastLocation.getLatitude(),mLastLocation.getLongitude());
                    // Centers on the last known position at zoom 12, moving from the zoom-13 view
                    // set in onMapReady.
                    mMap.animateCamera( CameraUpdateFactory.newLatLngZoom(latLng,12));
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Once granted, the location layer and camera are set up as on a connect with the permission.
        if (requestCode == LOCATION_PERMISSION_REQUEST_CODE && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            setUpMap();
        }
    }

    @Override
    public void onLocationChanged(Location arg0) {
    }

    @Override
    public void onConnected(@Nullable Bundle bundle) {
        // A successful connection starts the permission check and the camera setup.
        setUpMap();
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Connects on each start; onConnected then calls setUpMap.
     */
    @Override
    protected void onStart(){
        super.onStart();
        // Connect the client.
        mGoogleApiClient.connect();
    }
    @Override
    protected void onStop(){
        super.onStop();
        // Disconnects only a client that is connected, pairing with the connect in onStart.
        if (mGoogleApiClient !=null&&mGoogleApiClient.isConnected()){
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
