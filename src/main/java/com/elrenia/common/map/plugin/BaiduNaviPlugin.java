/*
 * Exposes web-view-callable navigation methods backed by the Baidu navigation SDK. InitBaiduNavi
 * makes sure a working folder exists on external storage, then initializes the SDK and applies
 * navigation settings once initialization succeeds. StartNavigation parses a start and an end
 * coordinate from its arguments, shows a progress dialog and asks the SDK to plan a route. The
 * NaviRoutePlanListener result callbacks close that dialog and either open BNGuideActivity or show
 * a failure toast. They rely on the iWebview and dialog fields that StartNavigation sets just
 * before planning.
 */
package com.elrenia.common.map.plugin;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.elrenia.activity.BNGuideActivity;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

/**
  * @ClassName: BaiduNaviPlugin 
  * @Description: 百度导航类
  *
 */
public class BaiduNaviPlugin extends StandardFeature {
	
	/**
	 * Folder created under the external storage root by initDirs and passed to the SDK as its
	 * working folder.
	 */
	private static final String APP_FOLDER_NAME = "XL_BASE_NAVI";
	/**
	 * Filled by initDirs; it stays null when storage is not mounted, and then initNavi is never
	 * called.
	 */
	private String mSDCardPath = null;
	/**
	 * Extras key under which the start node is handed to BNGuideActivity.
	 */
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	/**
	 * 用于存储启动过的Activity的集合
	 */
	public static List<Activity> activityList = new LinkedList<Activity>();
	public static final String VOID_MODE = "voidMode";
	public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
	public static final String RESET_END_NODE = "resetEndNode";
	private Activity activity;
	private IWebview iWebview;
	private String callBackId;
	String authinfo = null;
	/**
	 * Created by StartNavigation and cancelled by whichever route-plan callback fires.
	 */
	ProgressDialog dialog = null;
	/** 
	* @Title: OutApp 
	* @Description: 退出应用 
	* @param pWebview
	* @param array
	* @return void    返回类型 
	*/
	public void OutApp(IWebview pWebview, JSONArray array) {
		// Ends the current process outright, which takes down the whole app and its web view
		// without finishing its activities.
		android.os.Process.killProcess(android.os.Process.myPid()); 
	}
	
	/** 
	* @Title: InitBaiduNavi 
	* @Description: 初始化百度导航
	* @param pWebview
	* @param array
	* @return void    返回类型 
	*/
	public void InitBaiduNavi(IWebview pWebview, JSONArray array) {
		BNOuterLogUtil.setLogSwitcher(true);
        // The SDK is initialized only when the working folder already exists or could be created.
        if (initDirs()) {
            initNavi(pWebview);
        }
	}
	
	/**
	 * Passed to the SDK at init for its voice messages; every message type falls to the default
	 * branch and is ignored.
	 */
	private Handler ttsHandler = new Handler() {
        public void handleMessage(Message msg) {
            int type = msg.what;
            switch (type) {
              default:
                  break;
            }
        }
    };
    
    private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
        @Override
        public void playEnd() {
        }

        @Override
        public void playStart() {
        }
    };
    
    /** 
    * @Title: StartNavigation 
    * @Description: 启动百度导航
    * @param pWebview
    * @param array
    * @return void    返回类型 
    */
    public void StartNavigation(IWebview pWebview, JSONArray array) {
    	// Kept in a field because the route-plan callbacks run later and need this web view's
    	// activity.
    	iWebview = pWebview;
    	// Argument 0 is not read; arguments 1 to 6 are start longitude, latitude and name, then
    	// end longitude, latitude and name.
    	String _srcLongitude = array.optString(1);
    	String _srcLatitude = array.optString(2);
    	String _src = array.optString(3);
    	String _destLongitude = array.optString(4);
    	String _destLatitude = array.optString(5);
    	String _dest = array.optString(6);
    	
    	// Double.parseDouble throws NumberFormatException on an empty or non-numeric value, so a
    	// missing coordinate aborts the call before any dialog is shown.
    	double mLat1 = Double.parseDouble(_destLatitude); // 纬度
	    double mLon1 = Double.parseDouble(_destLongitude); // 经度
	    
	    double mLat2 = Double.parseDouble(_srcLatitude); // 纬度
	    double mLon2 = Double.parseDouble(_srcLongitude); // 经度
    	
		BNRoutePlanNode sNode = null;
        BNRoutePlanNode eNode = null;
        // The constructor takes longitude before latitude, for example start arguments "116.40"
        // and "39.91" give mLon2 = 116.40 and mLat2 = 39.91.
        sNode = new BNRoutePlanNode(mLon2, mLat2, _src, null, BNRoutePlanNode.CoordinateType.BD09LL);
        eNode = new BNRoutePlanNode(mLon1, mLat1, _dest, null, BNRoutePlanNode.CoordinateType.BD09LL);
        
        dialog = ProgressDialog.show(pWebview.getActivity(), "导航", "路线规划中...", false);
        
        if (sNode != null && eNode != null) {
            List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
            list.add(sNode);
            list.add(eNode);
            // The list order is start then end, and the listener keeps the start node to pass on
            // to the guide screen.
            BaiduNaviManager.getInstance().launchNavigator(pWebview.getActivity(), list, 1, true, new NaviRoutePlanListener(sNode));
        }
    }
	
	private void initNavi(final IWebview pWebview) {
		BaiduNaviManager.getInstance().init(pWebview.getActivity(), mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
            	// A status of 0 is treated as a successful key check; any other status records the
            	// SDK message.
            	if (0 == status) {
                    authinfo = "key校验成功!";
                } else {
                    authinfo = "key校验失败, " + msg;
                }
                pWebview.getActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                    }

                });
            }

            // Settings are applied only after the SDK reports a successful init.
            public void initSuccess() {
                initSetting();
            }

            public void initStart() {
            }

            public void initFailed() {
            }

            
        }, null, ttsHandler, ttsPlayStateListener);

    }
	
	private void initSetting(){
		// 日夜模式、路况条、语音模式、省电模式、实时路况
		BNaviSettingManager.setDayNightMode(2);
        BNaviSettingManager.setShowTotalRoadConditionBar(1);
        BNaviSettingManager.setVoiceMode(1);
        BNaviSettingManager.setPowerSaveMode(2);
        BNaviSettingManager.setRealRoadCondition(1);
    }
	
	public class NaviRoutePlanListener implements BaiduNaviManager.RoutePlanListener {

        private BNRoutePlanNode mBNRoutePlanNode = null;

        public NaviRoutePlanListener(BNRoutePlanNode node) {
            mBNRoutePlanNode = node;
        }

        @Override
        public void onJumpToNavigator() {
        	// The dialog is closed first in both outcomes, so it never outlives route planning.
        	dialog.cancel();
        	// 导航界面已打开时不再重复启动
        	for (Activity ac : activityList) {

    			 // If any tracked activity's class name ends in BNGuideActivity, the method
    			 // returns and no second guide screen is stacked.
    			 if (ac.getClass().getName().endsWith("BNGuideActivity")) {

    				 return;
    			 }
    		 }
			Intent intent = new Intent(iWebview.getActivity(), BNGuideActivity.class);
			Bundle bundle = new Bundle();
			// The start node travels to the guide activity as a Serializable under
			// ROUTE_PLAN_NODE.
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			intent.putExtras(bundle);
			iWebview.getActivity().startActivity(intent);

        }

        @Override
        public void onRoutePlanFailed() {
        	dialog.cancel();
			 Toast.makeText(iWebview.getActivity(), "路线规划失败", Toast.LENGTH_SHORT).show();

        }

    }

	/**
	 * Returns true only when storage is mounted and the folder exists or was just created; a
	 * failed mkdir or an exception returns false.
	 */
	private boolean initDirs() {
        mSDCardPath = getSdcardDir();
        boolean result = false;
        if (mSDCardPath != null) {
            File f = new File(mSDCardPath, APP_FOLDER_NAME);
            if (!f.exists()) {
                try {
                    if (!f.mkdir()) {
                        return result;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            }
            result = true;
        }
        return result;
    }
	
	private String getSdcardDir() {
        // Any state other than mounted, including a read-only mount, gives null.
        if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            return Environment.getExternalStorageDirectory().toString();
        }
        return null;
    }

}
