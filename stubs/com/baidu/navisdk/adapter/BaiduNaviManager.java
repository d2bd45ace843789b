/*
 * Stand-in for Baidu's navigation SDK, an engine and a renderer (not served by any registry): plain.
 * Its key check is a licence server, which always refuses here: onAuthResult gets a non-zero
 * status, the engine does not start (initFailed), and a route plan fails (onRoutePlanFailed).
 */
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager INSTANCE = new BaiduNaviManager();

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    public static BaiduNaviManager getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, NaviInitListener listener,
            BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler, TTSPlayStateListener ttsStateListener) {
        listener.initStart();
        BNOuterLogUtil.log("init in " + sdcardRootPath + "/" + appFolderName + ": the licence server refused the key");
        listener.onAuthResult(1, "授权服务器拒绝了此key");
        BNOuterLogUtil.log("initFailed");
        listener.initFailed();
    }

    public boolean launchNavigator(Activity activity, List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
            final RoutePlanListener listener) {
        BNOuterLogUtil.log("the engine has not started: onRoutePlanFailed");
        // Ignores the nodes and the preference, returns false, and posts onRoutePlanFailed to the
        // main thread so that it arrives afterwards; the SDK would plan a route over the nodes and
        // call onJumpToNavigator on success.
        new Handler(Looper.getMainLooper()).post(listener::onRoutePlanFailed);
        return false;
    }
}
