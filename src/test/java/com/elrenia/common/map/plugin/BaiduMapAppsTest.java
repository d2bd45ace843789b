/*
 * Checks how BaiduMapPlugin hands routes and navigation to installed map apps. Packages are
 * installed through the shadow package manager. Each started intent is compared as a URI string,
 * and when no app is installed the install prompt is read from the latest alert dialog. Installs
 * within a test accumulate, which is what the preference order test relies on.
 */
package com.elrenia.common.map.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.lanrara.xfpt.FeaturePage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class BaiduMapAppsTest extends FeaturePage {
    /**
     * Tail of the arguments: start longitude, latitude and name, then end longitude, latitude and
     * name, with the closing bracket. Each call prepends a callback id and a mode.
     */
    private static final String ROUTE = "\"120.5893\", \"29.9963\", \"鲁迅故里\", \"120.5895\", \"30.0160\", \"绍兴站\"]";
    /** AMap's navigation to 绍兴站, converted from Baidu's coordinates. */
    private static final String AMAP_NAVI = "androidamap://navi?sourceApplication=xfpt&lat=30.009769&lon=120.583047&dev=0&style=0"
            + "#Intent;category=android.intent.category.DEFAULT;launchFlags=0x10800000;package=com.autonavi.minimap;end";
    /**
     * The URI puts latitude before longitude, so the argument 120.5893, 29.9963 becomes
     * latlng:29.9963,120.5893. The end latitude 30.0160 prints as 30.016. Each test appends the
     * mode word.
     */
    private static final String BAIDU_ROUTE = "?origin=latlng:29.9963,120.5893|name:鲁迅故里&destination=latlng:30.016,120.5895|name:绍兴站&mode=";

    /**
     * Registers the package with the shadow package manager, so the plugin's installed-app check
     * finds it.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Takes the next started activity off the queue and returns it as a URI, with package and
     * flags in its fragment. It returns null when nothing was started.
     */
    private String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.toUri(0);
    }

    /**
     * Reads the most recent alert dialog; it throws if no dialog has been shown.
     */
    private String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void openRouteOpensTheBaiduMapRouteInEachMode() throws Exception {
        // Modes map drive to driving, transtion to transit and walk to walking. Any other word
        // starts nothing.
        install("com.baidu.BaiduMap");
        call("BaiduMapPlugin", "OpenRoute", "[\"\", \"drive\", " + ROUTE);
        assertEquals("baidumap://map/direction" + BAIDU_ROUTE + "driving#Intent;package=com.baidu.BaiduMap;end", started());
        call("BaiduMapPlugin", "OpenRoute", "[\"\", \"transtion\", " + ROUTE);
        assertEquals("baidumap://map/direction" + BAIDU_ROUTE + "transit#Intent;package=com.baidu.BaiduMap;end", started());
        call("BaiduMapPlugin", "OpenRoute", "[\"\", \"walk\", " + ROUTE);
        assertEquals("baidumap://map/direction" + BAIDU_ROUTE + "walking#Intent;package=com.baidu.BaiduMap;end", started());
        call("BaiduMapPlugin", "OpenRoute", "[\"\", \"fly\", " + ROUTE);
        assertNull(started());
    }

    @Test
    public void withoutTheBaiduMapAppOpenRouteAndDrivingSearchAskToInstallIt() throws Exception {
        call("BaiduMapPlugin", "OpenRoute", "[\"\", \"drive\", " + ROUTE);
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", dialogMessage());
        // Clearing the latest dialog makes the next read show DrivingSearch's own prompt rather
        // than the one left over from OpenRoute.
        ShadowAlertDialog.reset();
        call("BaiduMapPlugin", "DrivingSearch", "[\"\", \"120.5893\", \"29.9963\", \"120.5895\", \"30.0160\", \"绍兴站\"]");
        assertEquals("您尚未安装百度地图app或app版本过低，点击确认安装？", dialogMessage());
        assertNull(started());
    }

    @Test
    public void drivingSearchOpensTheDrivingRouteFromMyPosition() throws Exception {
        install("com.baidu.BaiduMap");
        // DrivingSearch has no start name argument; the origin is always named "我的位置", and the
        // remaining fields match BAIDU_ROUTE.
        call("BaiduMapPlugin", "DrivingSearch", "[\"\", \"120.5893\", \"29.9963\", \"120.5895\", \"30.0160\", \"绍兴站\"]");
        assertEquals("baidumap://map/direction" + BAIDU_ROUTE.replace("鲁迅故里", "我的位置")
                + "driving#Intent;package=com.baidu.BaiduMap;end", started());
    }

    @Test
    public void baiduNavigationPrefersBaiduMapThenAMapThenAsks() throws Exception {
        String args = "[\"\", \"120.5893\", \"29.9963\", \"120.5895\", \"30.0160\"]";
        // With neither app installed, the plugin only asks for one to be installed.
        call("BaiduMapPlugin", "BaiduNavigation", args);
        assertEquals("请先下载安装百度地图或者高德地图!", dialogMessage());
        // With only AMap installed, it navigates to the end point, converted from Baidu
        // coordinates.
        install("com.autonavi.minimap");
        call("BaiduMapPlugin", "BaiduNavigation", args);
        assertEquals(AMAP_NAVI, started());
        // Once both apps are installed, the Baidu map app is preferred and fixed start and end
        // names are used.
        install("com.baidu.BaiduMap");
        call("BaiduMapPlugin", "BaiduNavigation", args);
        assertEquals("baidumap://map/navi?origin=latlng:29.9963,120.5893|name:从这里开始&destination=latlng:30.016,120.5895|name:到这里结束"
                + "&mode=driving#Intent;package=com.baidu.BaiduMap;end", started());
    }

    @Test
    public void aMapNavigationNavigatesToTheConvertedPointOrOpensTheDownloadPage() throws Exception {
        // Only the end longitude and latitude are filled in, which is all this call uses.
        String args = "[\"\", \"\", \"\", \"120.5895\", \"30.0160\"]";
        call("BaiduMapPlugin", "AMapNavigation", args);
        // Without AMap installed, the plugin opens AMap's mobile web page in a new task.
        assertEquals("http://wap.amap.com/#Intent;category=android.intent.category.DEFAULT;launchFlags=0x10800000;end", started());
        install("com.autonavi.minimap");
        call("BaiduMapPlugin", "AMapNavigation", args);
        assertEquals(AMAP_NAVI, started());
    }
}
