/*
 * Shows a map with the user's location and a running clock, and submits a normal or outdoor
 * sign-in using either the latest location fix or an address picked in AddressAdjustmentActivity.
 * The map gets locations through the LocationSource callbacks. activate starts an
 * AMapLocationClient, and its fixes reach onLocationChanged, which passes them to the map and
 * titles the first on-screen marker with the fix's address. That marker's info window has a link
 * to the adjustment screen. Its result adds a second marker and sets selectedAddress, and later
 * marker taps switch selectedAddress between null, which means use the fix, and the adjusted
 * address. A background thread posts the time every second until onDestroy interrupts it.
 */
package cn.ixmetix.ghr.workplace;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.ixmetix.ghr.GHRApplication;
import cn.ixmetix.ghr.R;
import cn.ixmetix.ghr.api.GhrApi;
import cn.ixmetix.ghr.bean.Bean_MobileSign;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.List;

public class MobileSignActivity extends AppCompatActivity implements AMapLocationListener, AMap.InfoWindowAdapter, LocationSource {

    /**
     * Tags the adjustment request so onActivityResult can recognise its reply.
     */
    private static final int REQUEST_ADDRESS_ADJUST = 17;
    @BindView(R.id.imageView_mobileSign_back)
    ImageView imageViewMobileSignBack;
    @BindView(R.id.map_mobileSign)
    MapView mapMobileSign;
    @BindView(R.id.textView_mobileSign_date)
    TextView textViewMobileSignDate;
    @BindView(R.id.textView_mobileSign_time)
    TextView textViewMobileSignTime;
    @BindView(R.id.textView_mobileSign_sign)
    TextView textViewMobileSignSign;
    @BindView(R.id.textView_mobileSign_outdoorSign)
    TextView textViewMobileSignOutdoorSign;
    //**声明**//
    AMap aMap;
    /**
     * Started in onCreate and interrupted in onDestroy, which ends runClock.
     */
    Thread timeThread;
    /**
     * Handed in by the map in activate and nulled in deactivate; while it is null,
     * onLocationChanged ignores fixes.
     */
    OnLocationChangedListener locationListener;
    /**
     * Created lazily in activate, then destroyed and set to null in deactivate; the methods that
     * call getLastKnownLocation on it expect it to exist.
     */
    AMapLocationClient locationClient;
    AMapLocationClientOption locationOption;
    /**
     * Address used for the next sign-in; null means the last location fix is used instead.
     */
    private AddressAdjustmentActivity.ResultBean selectedAddress;
    /**
     * The most recent adjusted address, kept so that tapping its marker after the location marker
     * selects it again.
     */
    private AddressAdjustmentActivity.ResultBean lastAdjustedAddress;

    /*<editor-fold desc="生命周期">*/
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getName());
        // The MapView needs each activity lifecycle call forwarded to it.
        mapMobileSign.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_sign);
        // Must run before mapMobileSign is touched, since binding is what fills that field.
        ButterKnife.bind(this);
        // MapView.onCreate has to come before initMap calls getMap on it.
        mapMobileSign.onCreate(savedInstanceState);
        initMap();
        initDateAndStartClock();
    }

    /*</editor-fold>*/
    //###初始化地图

    private void initMap() {
        aMap = mapMobileSign.getMap();
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        MyLocationStyle locationStyle = new MyLocationStyle();
        locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.localicon));
        locationStyle.myLocationType(0);
        locationStyle.interval(10000);
        locationStyle.strokeColor(Color.parseColor("#44bf57"));
        locationStyle.radiusFillColor(Color.parseColor("#2044bf57"));
        aMap.setMyLocationStyle(locationStyle);
        // Registering this activity as the location source makes the map call activate when
        // location display is enabled on the next line.
        aMap.setLocationSource(this);
        aMap.setMyLocationEnabled(true);
        //实例化UiSettings类对象
        UiSettings uiSettings = aMap.getUiSettings();
        //隐藏地图自带的+-符号
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setZoomPosition(15);
        aMap.setInfoWindowAdapter(this);
        // Markers and map clicks are routed to the two handlers below.
        aMap.setOnMarkerClickListener(this::onMarkerClick);
        aMap.setOnMapClickListener(this::onMapClick);
    }

    //*事件###marker被点击,选中定位点时使用定位地址,否则使用调整后的地址
    boolean onMarkerClick(Marker marker) {
        Log.e("VACK", marker.getTitle());
        Log.e("VACK", "===============================");
        for (Marker m : aMap.getMapScreenMarkers()) {
            Log.e("VACK", m.getTitle());
        }
        Log.e("VACK", "===============================\n\n");
        // Markers are told apart by title: onLocationChanged titles the location marker with the
        // fix's address, so a match selects null (use the fix), and any other marker selects the
        // adjusted address. Returning false leaves the map's default marker-click handling in
        // place.
        if (marker.getTitle().equals(locationClient.getLastKnownLocation().getAddress()))
            selectedAddress = null;
        else
            selectedAddress = lastAdjustedAddress;
        return false;
    }


    //事件###地图被点击-隐藏任何窗口
    void onMapClick(LatLng latLng) {
        // Only markers currently on screen are listed, so windows of markers off screen are not
        // hidden.
        for (Marker marker : aMap.getMapScreenMarkers())
            marker.hideInfoWindow();
    }

    //###初始化时间
    private void initDateAndStartClock() {
        // Full weekday name followed by the date in the default locale, set once when the screen
        // opens.
        SimpleDateFormat sdfDate = new SimpleDateFormat("EEEE yyyy-MM-dd");
        String date = sdfDate.format(System.currentTimeMillis());
        textViewMobileSignDate.setText(date);
        //开始计时=====
        timeThread = new Thread(this::runClock);
        timeThread.start();
    }

    //计时-单独的方法
    final void runClock() {
        //每秒刷新一次时间,线程被中断时结束
        while (true) {
            SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm:ss");
            String time = sdfTime.format(System.currentTimeMillis());
            // The time string is formatted before posting, and post runs updateTime on the view's
            // UI thread, where the TextView may be changed.
            textViewMobileSignTime.post(() -> updateTime(time));
            try {
                // If the interrupt arrives between sleeps, the flag stays set, so the next sleep
                // throws at once and the loop still ends.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }
    }

    //计时-更新時間
    void updateTime(String time) {
        textViewMobileSignTime.setText(time);
    }

    /*<editor-fold desc="生命周期">*/
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getName());
        mapMobileSign.onPause();
    }

    /*</editor-fold>*/
    //**事件@@@提交簽名（普通/外勤）
    private void submitSign(int signMode, @Nullable final AddressAdjustmentActivity.ResultBean resultBean) {
        // The progress dialog is shown first and then reused to show the outcome, whether success,
        // server error or network failure.
        final SweetAlertDialog waitDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).setTitleText(getString(R.string.network_loading));
        waitDialog.show();
        //獲取上一個activity的結果,或調用最新的定位
        String address;
        double longitude;
        double latitude;
        // With no adjusted address, the last location fix supplies the address and coordinates.
        if (resultBean == null) {
            AMapLocation aMapLocation = locationClient.getLastKnownLocation();
            // Null until the first fix has come, so there is no place to sign with yet.
            if (aMapLocation == null) {
                waitDialog.setTitleText("未获取到位置信息").changeAlertType(SweetAlertDialog.ERROR_TYPE);
                return;
            }
            address = aMapLocation.getAddress();
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
        } else {
            // Built in the same order as the adjusted marker's title in onActivityResult, so the
            // server gets the text the user saw.
            address = resultBean.getCity()
                    + resultBean.getAdName()
                    + resultBean.getSnippet()
                    + resultBean.getTitle();
            longitude = resultBean.getLongitude();
            latitude = resultBean.getLatitude();
        }
        Log.e("VACK", address);
        GhrApi ghrApi = new GhrApi((GHRApplication) getApplicationContext());
        // The reply goes to one of the two callbacks, and both update the same waiting dialog.
        ghrApi.mobileSign(signMode, address, longitude, latitude,
                sign -> showSignResult(waitDialog, sign),
                throwable -> showSignError(waitDialog, throwable));
    }

    //*通用方法##显示签到结果
    static void showSignResult(SweetAlertDialog waitDialog, Bean_MobileSign sign) {
        // Code 1 counts as success and shows the address the server returned; any other code shows
        // the server's error text.
        if (sign.getCode() == 1)
            waitDialog.setTitleText("签到成功").setContentText(sign.getAddr()).changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        else
            waitDialog.setTitleText(sign.getError()).changeAlertType(SweetAlertDialog.ERROR_TYPE);
    }

    //*通用方法##显示签到异常
    void showSignError(SweetAlertDialog waitDialog, Throwable throwable) {
        // Every failure shows the same generic network-failure text as a warning.
        waitDialog.setTitleText(getString(R.string.net_work_fail)).changeAlertType(SweetAlertDialog.WARNING_TYPE);
    }

    /*<editor-fold desc="生命周期">*/
    //停止计时
    @Override
    protected void onDestroy() {
    /*确保退出时关闭计时线程*/
        super.onDestroy();
        // Ends the clock thread so it stops posting to a destroyed screen.
        timeThread.interrupt();
        mapMobileSign.onDestroy();
        // Needed because deactivate may already have destroyed the client and set it to null.
        if (locationClient != null)
            locationClient.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        mapMobileSign.onSaveInstanceState(outState);
    }

    /*</editor-fold>*/
    /*<editor-fold desc="LocationSource">*/
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        this.locationListener = onLocationChangedListener;
        // The client is created only once; a repeated activate just replaces the listener and
        // leaves the running client in place.
        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
            locationOption = new AMapLocationClientOption();
            // A fix every 3000 ms, with the street address requested because it becomes both the
            // marker title and the sign-in address.
            locationOption.setInterval(3000);
            locationOption.setNeedAddress(true);
            //设置定位监听
            locationClient.setLocationListener(this);
            //设置为高精度定位模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            locationClient.setLocationOption(locationOption);
            // 此方法为每隔固定时间会发起一次定位请求，为避免频繁对电池造成消耗，建议在暂停定位的时候，调用stopLocation方法
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        this.locationListener = null;
        // Stops and destroys the client, so the next activate builds a new one.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (locationListener != null && aMapLocation != null) {
            // An error code of 0 means a usable fix; anything else is only logged.
            if (aMapLocation != null
                    && aMapLocation.getErrorCode() == 0) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
                // Passing the fix to the map makes the map draw or move its location marker.
                locationListener.onLocationChanged(aMapLocation);
                List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
                // Only markers on screen are listed, so none while the map is panned away.
                if (mapScreenMarkers.isEmpty()) return;
                // The first on-screen marker is taken as the location marker; onActivityResult
                // keeps index 0 and removes the rest, which keeps that true.
                Marker localIconMarker = mapScreenMarkers.get(0);
                // This title is what onMarkerClick compares against to decide which address is
                // selected.
                localIconMarker.setTitle(locationClient.getLastKnownLocation().getAddress());
                localIconMarker.showInfoWindow();

            } else {
                // Failures are only logged, and the user sees no message.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /*</editor-fold>*/
    /*<editor-fold desc="InfoWindowAdapter">*/
    //创建InfoWindow
    @Override
    public View getInfoWindow(Marker marker) {
        //拷贝生成窗口view
        View view = getLayoutInflater().inflate(R.layout.view_custom_marker_info, null);
        // Both adapter callbacks build the same custom view.
        bindInfoWindow(view, marker);
        return view;

    }

    @Override
    public View getInfoContents(Marker marker) {
        //拷贝生成窗口view
        View view = getLayoutInflater().inflate(R.layout.view_custom_marker_info, null);
        bindInfoWindow(view, marker);
        return view;
    }

    //绑定InfoWindow
    public void bindInfoWindow(View view, Marker marker) {
        TextView title = (TextView) view.findViewById(R.id.textView_VCMI_title);
        TextView adjustment = (TextView) view.findViewById(R.id.textView_VCMI_adjustment);
        // Shows the marker's title, which is either the fix's address or the adjusted address.
        title.setText(marker.getTitle());
        // The adjustment link in every info window opens the adjustment screen.
        adjustment.setOnClickListener(this::openAddressAdjustment);
    }

    /*</editor-fold>*/
    //@@@打開修改地址頁面
    void openAddressAdjustment(View view) {
        Intent intent = new Intent(getApplicationContext(), AddressAdjustmentActivity.class);
        // The last fix is sent as the starting point for choosing another address.
        AMapLocation aMapLocation = locationClient.getLastKnownLocation();
        intent.putExtra("address", aMapLocation.getAddress());
        intent.putExtra("city", aMapLocation.getCity());
        intent.putExtra("latitude", aMapLocation.getLatitude());
        intent.putExtra("longitude", aMapLocation.getLongitude());
        // The reply comes back through onActivityResult under REQUEST_ADDRESS_ADJUST.
        startActivityForResult(intent, REQUEST_ADDRESS_ADJUST);
    }

    /*<editor-fold desc="子頁面返回"> */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and the adjustment screen's result code must match; otherwise
        // nothing changes.
        if (requestCode == REQUEST_ADDRESS_ADJUST && resultCode == AddressAdjustmentActivity.RESULT_CODE) {
            AddressAdjustmentActivity.ResultBean resultBean = data.getParcelableExtra(AddressAdjustmentActivity.EXTRA_BEAN);
            if (resultBean != null) {
                // Stops further fixes, so the location marker's title stays as it is while the
                // adjusted address is in use.
                locationClient.stopLocation();
                if (aMap.getMapScreenMarkers().size() > 1) {
                    // Removes every on-screen marker except index 0, working from the end of the
                    // list. For example, with three markers it removes index 2 and then index 1.
                    for (int i = aMap.getMapScreenMarkers().size() - 1; i > 0; i--) {
                        aMap.getMapScreenMarkers().get(i).remove();
                    }
                }
                // The title follows the same city, district, snippet and title order that
                // submitSign uses.
                MarkerOptions options = new MarkerOptions()
                        .title(resultBean.getCity()
                                + resultBean.getAdName()
                                + resultBean.getSnippet()
                                + resultBean.getTitle())
                        .snippet(resultBean.getSnippet())
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.localicon))
                        .draggable(false)
                        .position(new LatLng(resultBean.getLatitude(), resultBean.getLongitude()));
                aMap.addMarker(options)
                        .showInfoWindow();
                // The new address is selected right away and also kept so a later tap on its
                // marker can select it again.
                selectedAddress = resultBean;
                lastAdjustedAddress = resultBean;
            }
        }
    }

    /*</editor-fold>*/
    @OnClick({R.id.imageView_mobileSign_back
            , R.id.textView_mobileSign_sign
            , R.id.textView_mobileSign_outdoorSign})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageView_mobileSign_back:
                finish();
                break;
            case R.id.textView_mobileSign_sign:
                // Mode 1 is the normal sign-in and mode 2 is the outdoor one; both use
                // selectedAddress, where null means the last fix.
                submitSign(1, selectedAddress);
                break;
            case R.id.textView_mobileSign_outdoorSign:
                submitSign(2, selectedAddress);
                break;
        }
    }
}
