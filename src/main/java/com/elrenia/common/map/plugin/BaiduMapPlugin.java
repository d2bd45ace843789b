/*
 * Exposes Baidu map services, with AMap as a fallback for navigation, to pages in a DCloud web
 * view; each public method takes the page's webview and a JSON argument array, and for the
 * asynchronous ones index 0 is the callback id. Reverse geocoding, POI searches and route plans
 * each create their own search object and keep the webview and callback id in final locals. Each
 * builds a single-quoted object-literal string escaped by jsText, destroys its search object once
 * the answer is handled, and replies through JSUtil.execCallback. The location request instead
 * shares state through fields: UserLocation stores the page and callback and replaces the map view
 * and location client, the shared listener reports the first fix and stops the client, and onStop
 * stops it too. Other methods hand routes and navigation to the installed map app and show a
 * dialog when that fails, and one starts trace recording.
 */
package com.elrenia.common.map.plugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;

import com.amap.api.maps.AMapException;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.NaviPara;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapAppNotSupportNaviException;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.OpenClientUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.elrenia.trace.TraceClient;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;
import io.dcloud.js.map.JsMapManager;
import io.dcloud.js.map.JsMapRoute;
import io.dcloud.js.map.adapter.MapRoute;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * BaiduMapPlugin.java
 * <p>Baidu / AMap map features exposed to the web view.</p>
 */
public class BaiduMapPlugin extends StandardFeature {
    /**
     * One listener instance is registered on every LocationClient that UserLocation creates, so
     * every fix lands in MyLocationListenner, which reads the page and callback from the fields
     * below.
     */
    BDLocationListener myListener = new MyLocationListenner();
    /**
     * Null until the first UserLocation call; set back to null when the listener stops the client
     * after a fix, and by onStop while the client is still running.
     */
    private LocationClient mLocClient = null;

    // 常量
    private static final String ROUTE_PLAN_NODE = "routePlanNode";
    private BNRoutePlanNode.CoordinateType coType;

    /**
     * Written by TraceServer, OpenRoute, DrivingSearch and BaiduNavigation; the confirm button of
     * the Baidu install dialog in BaiduNavigation reads it, so it holds the activity of the latest
     * of those calls.
     */
    private Activity activity;

    boolean isFirstLoc = true; // 是否首次定位
    private BaiduMap mBaiduMap;
    /**
     * The location listener reads iWebview and callBackId when a fix arrives. Each UserLocation
     * call overwrites them, so a fix goes to whichever page and callback were stored last. The
     * searches keep their own in final locals of the same names, so each answer goes to its own
     * request.
     */
    private String callBackId;
    /**
     * Created anew by each UserLocation call after the previous one is destroyed; the location
     * listener drops fixes while it is still null.
     */
    private MapView mMapView;
    private IWebview iWebview;

    /**
     * 录制轨迹
     *
     * @param pWebview ,array
     */
    public void TraceServer(IWebview pWebview, final JSONArray array) {
        // Only the page's activity is used: its base context goes to a new TraceClient to start
        // recording, and the activity is also kept in the field that the navigation dialog reads.
        activity = pWebview.getActivity();
        TraceClient client = new TraceClient();
        client.StarTrace(activity.getBaseContext());
    }

    /**
     * Arguments: index 0 is the callback id, 1 the longitude and 2 the latitude, both as text. The
     * page gets one callback: an error text when parsing fails, when either value is zero or when
     * the lookup fails, and otherwise the address object built in the listener below.
     */
    public void ReverseGeoCode(IWebview pWebview, final JSONArray array) {
        final IWebview iWebview = pWebview;
        final String callBackId = array.optString(0);
        String longitude = array.optString(1);
        String latitude = array.optString(2);

        // Writes the raw argument strings to standard output before they are parsed.
        System.out.println(longitude + "------" + latitude);
        try {
            // A blank or non-numeric string makes parseDouble throw; the outer catch turns that
            // into the error callback.
            double lon = Double.parseDouble(longitude);
            double lat = Double.parseDouble(latitude);

            // A zero in either coordinate is treated as no position and answered with the error
            // text without starting a lookup, so a point at longitude 0 and latitude 30 is
            // rejected as well.
            if(lon != 0 && lat != 0) {
                LatLng point = new LatLng(lat, lon);
                // A new GeoCoder per call keeps concurrent requests apart; the listener destroys
                // it in its finally block once its answer is handled.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    public void onGetGeoCodeResult(GeoCodeResult arg0) {

                    }

                    // Runs when the lookup answers, after ReverseGeoCode has returned; iWebview
                    // and callBackId here are the final locals of this call, not the fields.
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        try {
                            // A null result or any error code other than NO_ERROR goes to the
                            // error branch; only a clean result is formatted.
                            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                                String coordType = "bd09ll";
                                // A JavaScript object literal, not strict JSON: keys are unquoted
                                // and string values sit in single quotes, which is why each
                                // inserted text goes through jsText. The two %f take the result's
                                // own location, not the input point.
                                String geoCode_F = "{long:%f,lat:%f,address:'%s',city:'%s',district:'%s',province:'%s',street:'%s',streetNumber:'%s',businessCircle:'%s',coordType:'%s',poiList:'%s'}";
                                String address = result.getAddress();
                                List<PoiInfo> poiList = result.getPoiList();

                                // Each POI becomes an object with its address, city, flags,
                                // location, name, phone, postcode and uid; a null list leaves the
                                // array empty, so poiList becomes '[]'.
                                JSONArray newArray = new JSONArray();
                                if (poiList != null) {
                                    for (int i = 0; i < poiList.size(); i++) {
                                        PoiInfo obj = poiList.get(i);
                                        JSONObject json = new JSONObject();
                                        json.put("address", obj.address);
                                        json.put("city", obj.city);
                                        json.put("hasCaterDetails", obj.hasCaterDetails);
                                        json.put("isPano", obj.isPano);
                                        json.put("longitude", obj.location.longitude);
                                        json.put("latitude", obj.location.latitude);
                                        json.put("name", obj.name);
                                        json.put("phoneNum", obj.phoneNum);
                                        json.put("postCode", obj.postCode);
                                        json.put("uid", obj.uid);
                                        // put(i, json) with i equal to the current length acts as
                                        // an append, so the order follows the result list.
                                        newArray.put(i, json);
                                    }
                                }
                                // Locale.ENGLISH keeps a '.' decimal separator for %f whatever the
                                // device locale is. %f prints six decimals, for example
                                // 120.580000. The POI list is inserted as its JSON text between
                                // single quotes; each text is escaped by jsText.
                                String geoCode = String.format(Locale.ENGLISH, geoCode_F, result.getLocation().longitude, result.getLocation().latitude,
                                        jsText(address), jsText(result.getAddressDetail().city), jsText(result.getAddressDetail().district), jsText(result.getAddressDetail().province),
                                        jsText(result.getAddressDetail().street), jsText(result.getAddressDetail().streetNumber), jsText(result.getBusinessCircle()),
                                        coordType, jsText(newArray));
                                JSUtil.execCallback(iWebview, callBackId, geoCode, JSUtil.OK, true, false);
                            } else {
                                JSUtil.execCallback(iWebview, callBackId, "查询地理位置异常", JSUtil.ERROR, false);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            // Any exception while reading the result or building the text sends
                            // the same error text as the other failure paths.
                            JSUtil.execCallback(iWebview, callBackId, "查询地理位置异常", JSUtil.ERROR, false, false);
                        } finally {
                            if (geoCoder != null) {
                                // Runs on success, error and exception alike, so the GeoCoder is
                                // released after its one answer.
                                geoCoder.destroy();
                            }
                        }
                    }
                });
                // Starts the asynchronous lookup; the method returns at once, and the answer comes
                // through the listener set above, which has to be registered first.
                geoCoder.reverseGeoCode(
                        new ReverseGeoCodeOption().location(point));
            }else {
                JSUtil.execCallback(iWebview, callBackId, "查询地理位置异常", JSUtil.ERROR, false, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            JSUtil.execCallback(iWebview, callBackId, "查询地理位置异常", JSUtil.ERROR, false, false);
        }
    }

    /**
     * 用户位置
     *
     * @param pWebview
     */
    public void UserLocation(IWebview pWebview, JSONArray array) {
        // Arguments: index 0 is the callback id; no other index is read. The answer arrives later
        // through MyLocationListenner as a two-element array of longitude and latitude.
        iWebview = pWebview;
        callBackId = array.optString(0);
        // The previous call's view and client are released before this call replaces them.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // A non-null mMapView is what lets the listener report fixes, so the view is created
        // before the client starts.
        mMapView = new MapView(pWebview.getContext());
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        // Turns on the own-location layer in NORMAL mode with direction off and no custom marker.
        mBaiduMap.setMyLocationConfigeration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, false, null));
        // 定位初始化
        if (mLocClient != null && mLocClient.isStarted()) {
            // A running client is stopped before its reference is replaced, so the older client no
            // longer feeds the shared listener.
            mLocClient.stop();
        }
        mLocClient = new LocationClient(pWebview.getContext());
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 1000 ms, but the listener stops the client after the first fix it
        // reports, so each call yields one answer.
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
        // start() returns at once; the fix arrives asynchronously in onReceiveLocation.
        mLocClient.start();
    }

    /**
     * 检索周边
     *
     * @param pWebview ,array
     */
    public void PoiNearBySearch11(IWebview pWebview, final JSONArray array) {
        // Arguments: 0 callback id, 1 keyword, 2 page capacity and 3 page number as text, 4 radius
        // as a number, 5 longitude and 6 latitude as text. optInt gives 0 when index 4 is missing
        // or not numeric.
        final IWebview iWebview = pWebview;
        final String callBackId = array.optString(0);
        String keyword = array.optString(1);
        String pageCapacity = array.optString(2);
        String pageNum = array.optString(3);
        int radius = array.optInt(4);
        String lng = array.optString(5);
        String lat = array.optString(6);

        // parseDouble here and parseInt further down throw on missing or malformed text; nothing
        // in this method catches them, so the exception leaves the method before the search is
        // sent.
        LatLng orgPoint = new LatLng(Double.parseDouble(lat), Double.parseDouble(lng));

        // Each call owns its PoiSearch, and the listener destroys it before replying on every
        // path.
        final PoiSearch search = PoiSearch.newInstance();

        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {

                // Every path of this listener ends with one callback of the form {data:'...'}: the
                // three early exits send {data:'[]'}, because jsText of an empty JSONArray is [].
                // An error and an empty result therefore look the same to the page.
                JSONArray poiResultArray = new JSONArray();
                String line_F = "{data:'%s'}";

                String poiResult;
                try {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                        search.destroy();
                        JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
                        return;
                    }

                    if (result.getTotalPoiNum() == 0) {
                        poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                        search.destroy();
                        JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
                        return;
                    }

                    List<PoiInfo> pois = result.getAllPoi();

                    if (pois == null || pois.size() == 0) {
                        poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                        search.destroy();
                        JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
                        return;
                    }

                    Iterator<PoiInfo> it = pois.iterator();
                    while (it.hasNext()) {
                        PoiInfo poi = it.next();
                        JSONObject json = new JSONObject();
                        // POIs whose type code is 2 or 4 are left out, as are those without a
                        // location; the rest keep the search order, nearest first.
                        if (poi.type.getInt() != 2 && poi.type.getInt() != 4) {
                            json.put("address", poi.address);
                            json.put("city", poi.city);
                            json.put("hasCaterDetails", poi.hasCaterDetails);
                            json.put("isPano", poi.isPano);
                            json.put("name", poi.name);
                            json.put("phoneNum", poi.phoneNum);
                            json.put("postCode", poi.postCode);
                            json.put("type", poi.type.getInt());
                            json.put("uid", poi.uid);
                            if (poi.location != null) {
                                json.put("longitude", poi.location.longitude);
                                json.put("latitude", poi.location.latitude);
                                poiResultArray.put(json);
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while building entries ends the loop, but the entries gathered
                    // so far are still sent below.
                    e.printStackTrace();
                }
                poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                search.destroy();
                JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult arg0) {

            }
        });

        // Page capacity and page number come from the text arguments; results lie within the
        // radius around the given point and are sorted from nearest to farthest.
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword(keyword);
        option.location(orgPoint);
        option.pageCapacity(Integer.parseInt(pageCapacity));
        option.pageNum(Integer.parseInt(pageNum));
        option.radius(radius);
        option.sortType(PoiSortType.distance_from_near_to_far);
        search.searchNearby(option);
    }

    /**
     * 一般的城市检索
     *
     * @param pWebview
     * @param array
     */
    public void PoiCitySearch(IWebview pWebview, final JSONArray array) {
        // Same arguments as the nearby search without the radius and point: 0 callback id, 1
        // keyword, 2 page capacity, 3 page number. The city is fixed in code, not taken from the
        // page.
        final IWebview iWebview = pWebview;
        final String callBackId = array.optString(0);
        String city = "绍兴";
        String keyword = array.optString(1);
        String pageCapacity = array.optString(2);
        String pageNum = array.optString(3);

        final PoiSearch search = PoiSearch.newInstance();

        search.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {

                // Builds the reply the same way as the nearby search: {data:'[]'} on an error, a
                // zero total or an empty list, and otherwise the filtered entries.
                JSONArray poiResultArray = new JSONArray();
                String line_F = "{data:'%s'}";

                String poiResult;
                try {
                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                        poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                        search.destroy();
                        JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
                        return;
                    }

                    if (result.getTotalPoiNum() == 0) {
                        poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                        search.destroy();
                        JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
                        return;
                    }

                    List<PoiInfo> pois = result.getAllPoi();
                    if (pois == null || pois.size() == 0) {
                        poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                        search.destroy();
                        JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
                        return;
                    }

                    Iterator<PoiInfo> it = pois.iterator();
                    while (it.hasNext()) {
                        PoiInfo poi = it.next();
                        JSONObject json = new JSONObject();
                        // Same filter as the nearby search: type codes 2 and 4, and entries
                        // without a location, are skipped.
                        if (poi.type.getInt() != 2 && poi.type.getInt() != 4) {
                            json.put("address", poi.address);
                            json.put("city", poi.city);
                            json.put("hasCaterDetails", poi.hasCaterDetails);
                            json.put("isPano", poi.isPano);
                            json.put("name", poi.name);
                            json.put("phoneNum", poi.phoneNum);
                            json.put("postCode", poi.postCode);
                            json.put("type", poi.type.getInt());
                            json.put("uid", poi.uid);
                            if (poi.location != null) {
                                json.put("longitude", poi.location.longitude);
                                json.put("latitude", poi.location.latitude);
                                poiResultArray.put(json);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                poiResult = String.format(Locale.ENGLISH, line_F, jsText(poiResultArray));
                search.destroy();
                JSUtil.execCallback(iWebview, callBackId, poiResult, JSUtil.OK, true, false);
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult arg0) {

            }
        });

        PoiCitySearchOption option = new PoiCitySearchOption();
        option.city(city);
        option.keyword(keyword);
        // parseInt throws on missing or non-numeric page arguments; this happens after the
        // listener is set but before the search is sent.
        option.pageCapacity(Integer.parseInt(pageCapacity));
        option.pageNum(Integer.parseInt(pageNum));
        search.searchInCity(option);
    }


    /**
     * Text for a single-quoted string in the page's script: backslashes, single quotes and line
     * breaks are escaped, so that the page gets the text as it is.
     */
    private static String jsText(Object text) {
        // Backslashes are doubled first; doing it later would double the backslashes just added
        // for quotes and line breaks. For example, it's\ok becomes it\'s\\ok. A null argument
        // gives the text null.
        return String.valueOf(text).replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * The client is stopped and dropped only while it is running, so a pending UserLocation
     * request gets no fix after this; the base class then handles the stop.
     */
    @Override
    public void onStop() {
        if (mLocClient != null) {
            if (mLocClient.isStarted()) {//如果实例化并且打开GPS没有停止，则停止GPS
                mLocClient.stop();
                mLocClient = null;
            }
        }

        super.onStop();

    }

    /**
     * 定位监听
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Reports the fix to the page and callback stored by the latest UserLocation call, then
         * stops and drops the client, so only one fix per request reaches the page.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The reply is a plain array [longitude, latitude] in bd09ll, the coordinate type set
            // in UserLocation.
            JSONArray newArray = new JSONArray();
            try {
                newArray.put(location.getLongitude());
                newArray.put(location.getLatitude());
            } catch (JSONException e) {
                e.printStackTrace();
                // put(double) throws for NaN or infinite values; the exception message is then
                // added to the array after whatever was already put.
                newArray.put(e.getMessage());
            }
            JSUtil.execCallback(iWebview, callBackId, newArray, JSUtil.OK, false);
            // Stopping here turns the 1000 ms scan into a single reading; onStop does the same
            // when the page stops first.
            if (mLocClient != null) {
                if (mLocClient.isStarted()) {//如果实例化并且打开GPS没有停止，则停止GPS
                    mLocClient.stop();
                    mLocClient = null;
                }
            }
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }


    /**
     * Arguments: 0 callback id, 1 and 2 origin longitude and latitude, 3 origin name, 4 and 5
     * destination longitude and latitude, 6 destination name. LatLng takes latitude first, so each
     * pair is swapped when the points are built.
     */
    public void DrivingRoutePlanSearch(IWebview pWebview, final JSONArray array) {
        final IWebview iWebview = pWebview;
        final String callBackId = array.optString(0);//要执行的回调js脚本函数 jsCbFun
        String orgLng = array.optString(1);
        String orgLat = array.optString(2);
        String orgName = array.optString(3);
        String desLng = array.optString(4);
        String desLat = array.optString(5);
        String desName = array.optString(6);

        LatLng orgPoint = new LatLng(Double.parseDouble(orgLat), Double.parseDouble(orgLng));
        LatLng desPoint = new LatLng(Double.parseDouble(desLat), Double.parseDouble(desLng));

        // One RoutePlanSearch per call; only the driving callback does anything, and only a
        // driving search is sent.
        final RoutePlanSearch plan = RoutePlanSearch.newInstance();
        plan.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {

                // Each route line becomes {distance, title, duration, instruction}; the whole list
                // is wrapped as {data:'...'} and escaped by jsText.
                JSONArray lineResultArray = new JSONArray();
                List<DrivingRouteLine> lines = result.getRouteLines();
                // No route, or an error, comes without lines, and the page gets {data:'[]'}.
                Iterator<DrivingRouteLine> lineIt = lines != null ? lines.iterator() : new ArrayList<DrivingRouteLine>().iterator();
                String line_F = "{data:'%s'}";
                while (lineIt.hasNext()) {
                    DrivingRouteLine line = lineIt.next();
                    JSONObject json = new JSONObject();
                    try {
                        int distance = line.getDistance();// 寻路距离（单位：米）
                        int duration = line.getDuration(); // 寻路耗时（单位：s）
                        String disString;
                        String durationString;
                        if (distance < 1000) {
                            disString = "约" + distance + "米";
                        } else {
                            // Rounded to one decimal: 12345 m gives round(123.45) = 123, then
                            // 123 / 10.0 = 12.3, shown as "约12.3公里"; 12399 m gives "约12.4公里".
                            double dis = Math.round(distance / 100.0) / 10.0;
                            disString = "约" + String.valueOf(dis) + "公里";
                        }

                        // Durations up to and including 60 s stay in seconds, and 61 to 3599 s are
                        // shown in whole minutes, truncated, so 150 s gives 约2分钟. From 3600 s on,
                        // the text gives hours plus the leftover minutes, so 3725 s gives 约1小时2分钟.
                        if (duration < 60 || duration == 60) {
                            durationString = "约" + duration + "秒";
                        } else if (duration < 3600 && duration > 60) {
                            durationString = "约" + String.valueOf(duration / 60) + "分钟";
                        } else {
                            durationString = "约" + String.valueOf(duration / 3600) + "小时" + String.valueOf((duration % 3600) / 60) + "分钟";
                        }
                        json.put("distance", disString);
                        json.put("title", line.getTitle());
                        json.put("duration", durationString);
                        List<DrivingRouteLine.DrivingStep> steps = line.getAllStep();
                        Iterator<DrivingRouteLine.DrivingStep> stepIt = steps.iterator();
                        // Step instructions are joined with a comma after each one, so the text
                        // ends with a comma; a route with no steps gives an empty string.
                        String instruction = "";
                        while (stepIt.hasNext()) {
                            DrivingRouteLine.DrivingStep step = stepIt.next();
                            instruction = instruction + step.getInstructions() + ",";
                        }
                        json.put("instruction", instruction);
                    } catch (JSONException e) {
                        // A JSONException leaves the object holding only the keys put before it,
                        // and that partial object is still added to the list.
                        e.printStackTrace();
                    }
                    lineResultArray.put(json);
                }
                String lineResult = String.format(Locale.ENGLISH, line_F, jsText(lineResultArray));
                // The search is destroyed before the page is answered, once per result.
                plan.destroy();
                JSUtil.execCallback(iWebview, callBackId, lineResult, JSUtil.OK, true, false);
            }
        });

        DrivingRoutePlanOption option = new DrivingRoutePlanOption();
        option.from(PlanNode.withLocation(orgPoint));
        option.to(PlanNode.withLocation(desPoint));
        // Asks for a route path that takes traffic into account.
        option.trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH_AND_TRAFFIC);
        plan.drivingSearch(option);
    }

    /**
     * Same argument layout as the driving plan: 0 callback id, 1 to 3 origin longitude, latitude
     * and name, 4 to 6 destination longitude, latitude and name.
     */
    public void TransitRoutePlanSearch(IWebview pWebview, final JSONArray array) {
        final IWebview iWebview = pWebview;
        final String callBackId = array.optString(0);//要执行的回调js脚本函数 jsCbFun
        String orgLng = array.optString(1);
        String orgLat = array.optString(2);
        String orgName = array.optString(3);
        String desLng = array.optString(4);
        String desLat = array.optString(5);
        String desName = array.optString(6);

        LatLng orgPoint = new LatLng(Double.parseDouble(orgLat), Double.parseDouble(orgLng));
        LatLng desPoint = new LatLng(Double.parseDouble(desLat), Double.parseDouble(desLng));
        final RoutePlanSearch plan = RoutePlanSearch.newInstance();

        plan.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {
            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult arg0) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
                // Unlike the driving result, each line keeps its steps as an array of
                // {instruction} objects instead of one joined text; distance and duration use the
                // same formatting.
                JSONArray lineResultArray = new JSONArray();
                List<TransitRouteLine> lines = result.getRouteLines();
                // No route, or an error, comes without lines, and the page gets {data:'[]'}.
                Iterator<TransitRouteLine> lineIt = lines != null ? lines.iterator() : new ArrayList<TransitRouteLine>().iterator();
                String line_F = "{data:'%s'}";
                while (lineIt.hasNext()) {
                    TransitRouteLine line = lineIt.next();
                    JSONObject json = new JSONObject();
                    try {
                        int distance = line.getDistance();// 寻路距离（单位：米）
                        int duration = line.getDuration(); // 寻路耗时（单位：s）
                        String disString;
                        String durationString;
                        if (distance < 1000) {
                            disString = "约" + distance + "米";
                        } else {
                            // Same one-decimal kilometre rule as the driving search: 12399 m gives
                            // "约12.4公里".
                            double dis = Math.round(distance / 100.0) / 10.0;
                            disString = "约" + String.valueOf(dis) + "公里";
                        }

                        // Same duration bands as the driving plan: 60 s gives 约60秒, 61 s gives
                        // 约1分钟 and 7200 s gives 约2小时0分钟.
                        if (duration < 60 || duration == 60) {
                            durationString = "约" + duration + "秒";
                        } else if (duration < 3600 && duration > 60) {
                            durationString = "约" + String.valueOf(duration / 60) + "分钟";
                        } else {
                            durationString = "约" + String.valueOf(duration / 3600) + "小时" + String.valueOf((duration % 3600) / 60) + "分钟";
                        }
                        json.put("distance", disString);
                        json.put("title", line.getTitle());
                        json.put("duration", durationString);
                        List<TransitRouteLine.TransitStep> steps = line.getAllStep();
                        JSONArray stepsList = new JSONArray();
                        Iterator<TransitRouteLine.TransitStep> stepIt = steps.iterator();
                        while (stepIt.hasNext()) {
                            TransitRouteLine.TransitStep step = stepIt.next();
                            JSONObject stepJson = new JSONObject();
                            stepJson.put("instruction", step.getInstructions());
                            stepsList.put(stepJson);
                        }
                        json.put("steps", stepsList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    lineResultArray.put(json);
                }
                String lineResult = String.format(Locale.ENGLISH, line_F, jsText(lineResultArray));
                plan.destroy();
                JSUtil.execCallback(iWebview, callBackId, lineResult, JSUtil.OK, true, false);
            }

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
            }
        });
        TransitRoutePlanOption option = new TransitRoutePlanOption();
        // The city is fixed in code; both points are sent as coordinates.
        option.city("绍兴");//上下车地点不在同一个城市时需设置
        option.from(PlanNode.withLocation(orgPoint));
        option.to(PlanNode.withLocation(desPoint));
        plan.transitSearch(option);
    }

    /**
     * Synchronous: the reply is returned as a wrapped JS value, not sent through a callback. Index
     * 0 is the id of a route object already registered with JsMapManager; its overlay has to be a
     * MapRoute holding a DrivingRouteLine, or the casts throw.
     */
    public String DrivingRouteSearch(IWebview pWebview, final JSONArray array) {
        JSONObject retJSONObj = new JSONObject();
        try {
            String uuid = array.optString(0);
            JsMapRoute routeNativeObj = (JsMapRoute) JsMapManager.getJsMapManager().getJsObject(uuid);
            MapRoute mapRoute = (MapRoute) routeNativeObj.getMapOverlay();
            DrivingRouteLine routePlan = (DrivingRouteLine) mapRoute.getRoute();
            int duration = routePlan.getDuration();
            String durationString;
            // Unlike the plan searches, 59 s stays in seconds while 60 s or more becomes whole
            // minutes, so 150 s gives 2分.
            if (duration < 60) {
                durationString = duration + "秒";
            } else {
                durationString = duration / 60 + "分";
            }
            String instructions = "";
            List<DrivingRouteLine.DrivingStep> list = routePlan.getAllStep();
            for (DrivingRouteLine.DrivingStep d : list) {
                instructions += d.getInstructions() + ",";
            }
            // Drops the trailing comma left by the loop; an empty string means the route has no
            // steps.
            if (!("".equals(instructions))) {
                instructions = instructions.substring(0, instructions.length() - 1);
            }
            retJSONObj.putOpt("instructions", instructions);
            retJSONObj.putOpt("result", durationString);
            // Whole minutes as a number, 0 for durations under 60 s, next to the text in result.
            retJSONObj.putOpt("delay", (duration / 60));
        } catch (JSONException e) {
            // Only a JSONException is caught here; its message then replaces result.
            e.printStackTrace();
            try {
                retJSONObj.putOpt("result", e.getMessage());
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return JSUtil.wrapJsVar(retJSONObj);
    }

    /**
     * Same lookup and formatting as DrivingRouteSearch, without the delay field; on a
     * JSONException, result carries the message and instructions is set to empty.
     */
    public String DrivingLineRouteSearch(IWebview pWebview, final JSONArray array) {
        JSONObject retJSONObj = new JSONObject();
        try {
            String uuid = array.optString(0);
            JsMapRoute routeNativeObj = (JsMapRoute) JsMapManager.getJsMapManager().getJsObject(uuid);
            MapRoute mapRoute = (MapRoute) routeNativeObj.getMapOverlay();
            DrivingRouteLine routePlan = (DrivingRouteLine) mapRoute.getRoute();
            int duration = routePlan.getDuration();
            String durationString;
            if (duration < 60) {
                durationString = duration + "秒";
            } else {
                durationString = duration / 60 + "分";
            }
            String instructions = "";
            List<DrivingRouteLine.DrivingStep> list = routePlan.getAllStep();
            for (DrivingRouteLine.DrivingStep d : list) {
                instructions += d.getInstructions() + ",";
            }
            if (!("".equals(instructions))) {
                instructions = instructions.substring(0, instructions.length() - 1);
            }
            retJSONObj.putOpt("result", durationString);
            retJSONObj.putOpt("instructions", instructions);
        } catch (JSONException e) {
            e.printStackTrace();
            try {
                retJSONObj.putOpt("result", e.getMessage());
                retJSONObj.putOpt("instructions", "");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        return JSUtil.wrapJsVar(retJSONObj);
    }


    /**
     * Index 0 is not read; index 1 picks the mode, 2 to 4 give the origin longitude, latitude and
     * name, and 5 to 7 the destination. The Baidu Map app is asked to plan the route.
     */
    public void OpenRoute(IWebview pWebview, final JSONArray array) {
        String type = array.optString(1);
        String orgLng = array.optString(2);
        String orgLat = array.optString(3);
        String orgName = array.optString(4);
        String desLng = array.optString(5);
        String desLat = array.optString(6);
        String desName = array.optString(7);

        double lat1;
        double lng1;
        double lat2;
        double lng2;

        lat1 = Double.parseDouble(orgLat);
        lng1 = Double.parseDouble(orgLng);
        lat2 = Double.parseDouble(desLat);
        lng2 = Double.parseDouble(desLng);

        LatLng pt1 = new LatLng(lat1, lng1);
        LatLng pt2 = new LatLng(lat2, lng2);

        activity = pWebview.getActivity();

        RouteParaOption option = new RouteParaOption();
        option.startName(orgName);
        option.startPoint(pt1);
        option.endName(desName);
        option.endPoint(pt2);
        try {
            // Only the exact strings drive, transtion and walk open a route; any other type
            // returns without opening anything or telling the page.
            if ("drive".equals(type)) {
                //打开百度地图客户端进行驾车路线规划和导航
                BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, pWebview.getActivity());
            } else if ("transtion".equals(type)) {
                //打开百度地图客户端进行公交路线规划
                BaiduMapRoutePlan.openBaiduMapTransitRoute(option, pWebview.getActivity());
            } else if ("walk".equals(type)) {
                //打开百度地图客户端进行步行导航
                BaiduMapRoutePlan.openBaiduMapWalkingRout(option, pWebview.getActivity());
            }
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();

            // Both buttons of this dialog only dismiss it.
            AlertDialog.Builder builder = new AlertDialog.Builder(pWebview.getActivity());
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");

            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            builder.create().show();
        }

    }


    /**
     * Indices 1 and 2 are the origin longitude and latitude, 3 and 4 the destination longitude and
     * latitude, and 5 its name; the start always carries the fixed label, and only a driving route
     * is opened.
     */
    public void DrivingSearch(IWebview pWebview, final JSONArray array) {

        String orgLng = array.optString(1);
        String orgLat = array.optString(2);
        String desLng = array.optString(3);
        String desLat = array.optString(4);
        String desName = array.optString(5);

        double lat1;
        double lng1;
        double lat2;
        double lng2;

        lat1 = Double.parseDouble(orgLat);
        lng1 = Double.parseDouble(orgLng);
        lat2 = Double.parseDouble(desLat);
        lng2 = Double.parseDouble(desLng);

        LatLng pt1 = new LatLng(lat1, lng1);
        LatLng pt2 = new LatLng(lat2, lng2);

        activity = pWebview.getActivity();

        RouteParaOption option = new RouteParaOption();
        option.startName("我的位置");
        option.startPoint(pt1);
        option.endName(desName);
        option.endPoint(pt2);
        try {
            //打开百度地图客户端进行驾车路线规划和导航
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(option, pWebview.getActivity());
        } catch (BaiduMapAppNotSupportNaviException e) {
            e.printStackTrace();

            AlertDialog.Builder builder = new AlertDialog.Builder(pWebview.getActivity());
            builder.setMessage("您尚未安装百度地图app或app版本过低，点击确认安装？");
            builder.setTitle("提示");
            builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }

            });
            builder.create().show();
        }
    }


    /**
     * 检查对应包名的app是否安装
     *
     * @param context
     * @param packageName
     * @return 是否存在对应包名的app
     */
    public boolean isAppInstalled(Context context, String packageName) {
        // Flag 0 lists the installed packages without extra detail; their names are collected and
        // searched for an exact match, and a null list gives false.
        List<PackageInfo> pInfo =
                context.getPackageManager().getInstalledPackages(0);
        List<String> pName = new ArrayList<String>();
        String pn;
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                pn = pInfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);
    }

    /**
     * 驾车路线
     */
    public void BaiduNavigation(IWebview pWebview, final JSONArray array) {
        // Index 0 is not read. The Baidu app is tried first, AMap only when the Baidu package is
        // absent, and a dialog appears when neither is installed.
        String orgLng = array.optString(1); //起点经度
        String orgLat = array.optString(2);//起点纬度
        String desLng = array.optString(3);//终点经度
        String desLat = array.optString(4); //终点纬度

        double mLat1;
        double mLon1;
        double mLat2;
        double mLon2;

        // Baidu navigation starts at indices 2 and 1 and ends at indices 4 and 3. The AMap
        // fallback also targets indices 4 and 3, so both apps go to the same point.
        mLat1 = Double.parseDouble(orgLat); //起点纬度
        mLon1 = Double.parseDouble(orgLng);    //起点经度
        mLat2 = Double.parseDouble(desLat);   //终点纬度
        mLon2 = Double.parseDouble(desLng);   //终点经度

        activity = pWebview.getActivity();

        // Checks by package name before calling the SDK, so the AMap branch runs only when this
        // exact package is missing.
        boolean baiduInstalled = isAppInstalled(pWebview.getActivity(), "com.baidu.BaiduMap");
        if (baiduInstalled == true) {
            LatLng pt1 = new LatLng(mLat1, mLon1);
            LatLng pt2 = new LatLng(mLat2, mLon2);
            NaviParaOption para = new NaviParaOption();
            para.startPoint(pt1);
            para.startName("从这里开始");
            para.endPoint(pt2);
            para.endName("到这里结束");
            try {
                BaiduMapNavigation.openBaiduMapNavi(para, pWebview.getActivity());
            } catch (BaiduMapAppNotSupportNaviException e) {
                e.printStackTrace();
                AlertDialog.Builder builder = new AlertDialog.Builder(pWebview.getActivity());
                builder.setMessage("您尚未安装百度地图或安装的百度地图版本过低，点击确认安装？");
                builder.setTitle("提示");

                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Uses the activity field, last written at the start of this call
                                // or by a later call that writes it, to open the page for getting
                                // the Baidu Map app.
                                OpenClientUtil.getLatestBaiduMapApp(activity);
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        });
                builder.create().show();
            }
        } else {
            boolean gaodeInstalled = isAppInstalled(pWebview.getActivity(), "com.autonavi.minimap");
            if (gaodeInstalled == true) {
                NaviPara naviPara = new NaviPara();
                // Only the destination goes to AMap; it is converted from Baidu coordinates with
                // the AMap converter before being set as the target.
                com.amap.api.maps.model.LatLng latlng = new com.amap.api.maps.model.LatLng(mLat2, mLon2);
                CoordinateConverter converter = new CoordinateConverter(pWebview.getActivity());
                converter.from(CoordinateConverter.CoordType.BAIDU);
                converter.coord(latlng);
                naviPara.setTargetPoint(converter.convert());

                try {
                    //打开高德地图应用
                    AMapUtils.openAMapNavi(naviPara, pWebview.getActivity());
                } catch (AMapException e) {
                    //如果没安装会进入异常，调起下载页面
                    e.printStackTrace();
                    // When navigation cannot be opened, the AMap SDK is asked to open the page for
                    // getting the latest app.
                    AMapUtils.getLatestAMapApp(pWebview.getActivity());
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(pWebview.getActivity());
                builder.setMessage("请先下载安装百度地图或者高德地图!");
                builder.setTitle("提示");
                builder.setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
            }
        }
    }

    /**
     * Only indices 3 and 4, the destination longitude and latitude, are read, the same places
     * BaiduNavigation uses. The point is converted from Baidu coordinates and AMap navigation is
     * opened without first checking that the app is installed.
     */
    public void AMapNavigation(IWebview pWebview, final JSONArray array) {
        String desLng = array.optString(3); //终点经度
        String desLat = array.optString(4);    //终点纬度

        double mLat2;
        double mLon2;

        mLat2 = Double.parseDouble(desLat);   //终点纬度
        mLon2 = Double.parseDouble(desLng);  //终点经度

        NaviPara naviPara = new NaviPara();
        com.amap.api.maps.model.LatLng latlng = new com.amap.api.maps.model.LatLng(mLat2, mLon2);
        CoordinateConverter converter = new CoordinateConverter(pWebview.getActivity());
        converter.from(CoordinateConverter.CoordType.BAIDU);
        converter.coord(latlng);
        naviPara.setTargetPoint(converter.convert());
        try {
            //打开高德地图应用
            AMapUtils.openAMapNavi(naviPara, pWebview.getActivity());
        } catch (AMapException e) {
            //如果没安装会进入异常，调起下载页面
            e.printStackTrace();
            AMapUtils.getLatestAMapApp(pWebview.getActivity());
        }
    }

}
