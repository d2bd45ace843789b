/*
 * Tests BaiduNaviPlugin on an instance the test creates itself, so authinfo and the inner
 * NaviRoutePlanListener can be reached. Covered are the navigation folder and key check, the route
 * planning dialog and its failure toast, and number parsing before any dialog. The guide-screen
 * test relies on the static activityList shared with BNGuideActivity and ends with that list empty
 * again.
 */
package com.elrenia.common.map.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.elrenia.activity.BNGuideActivity;
import com.lanrara.xfpt.FeaturePage;

import java.io.File;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class BaiduNaviPluginTest extends FeaturePage {
    private static final String ROUTE = "[\"\", \"120.5893\", \"29.9963\", \"鲁迅故里\", \"120.5895\", \"30.0160\", \"绍兴站\"]";
    /**
     * Created directly rather than through the bridge; the bridge is still passed to each call.
     */
    private final BaiduNaviPlugin plugin = new BaiduNaviPlugin();

    @Test
    public void initBaiduNaviCreatesItsFolderAndTheKeyCheckRefuses() throws Exception {
        // Storage has to be reported as mounted before the navigation folder is created on it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        plugin.InitBaiduNavi(bridge, new JSONArray());
        assertTrue(new File(Environment.getExternalStorageDirectory(), "XL_BASE_NAVI").isDirectory());
        // The key check refuses here, and authinfo keeps the failure text with its reason
        // appended.
        assertTrue(plugin.authinfo, plugin.authinfo.startsWith("key校验失败, "));
    }

    @Test
    public void startNavigationShowsPlanningThenTheFailureToast() throws Exception {
        // The progress dialog is shown at once, before the looper runs.
        plugin.StartNavigation(bridge, new JSONArray(ROUTE));
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("路线规划中...", shadowOf(dialog).getMessage().toString());
        // Running the looper lets planning fail, which dismisses the dialog and shows the toast.
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("路线规划失败", ShadowToast.getTextOfLatestToast());
    }

    @Test(expected = NumberFormatException.class)
    public void startNavigationThrowsOnBadNumbersBeforeAnyDialog() throws Exception {
        try {
            plugin.StartNavigation(bridge, new JSONArray(ROUTE.replace("29.9963", "north")));
        } finally {
            // The coordinates are parsed before the dialog is created, so a bad latitude leaves no
            // dialog behind even though the call throws.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    @Test
    public void behindTheKeyCheckTheGuideScreenOpensOnce() throws Exception {
        plugin.StartNavigation(bridge, new JSONArray(ROUTE));
        BNRoutePlanNode start = new BNRoutePlanNode(120.5893, 29.9963, "鲁迅故里", null, BNRoutePlanNode.CoordinateType.BD09LL);
        // Calling onJumpToNavigator directly stands for a planning success, which the key check
        // otherwise prevents.
        plugin.new NaviRoutePlanListener(start).onJumpToNavigator();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BNGuideActivity.class.getName(), intent.getComponent().getClassName());
        // Building the guide activity from that intent runs its onCreate, which adds it to
        // activityList.
        ActivityController<BNGuideActivity> guide = Robolectric.buildActivity(BNGuideActivity.class, intent).setup();
        assertTrue(BaiduNaviPlugin.activityList.contains(guide.get()));
        plugin.new NaviRoutePlanListener(start).onJumpToNavigator();
        // While a guide screen is listed, a second jump starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Destroying the screen empties the static list, so later tests start with no guide screen
        // listed.
        guide.destroy();
        assertTrue(BaiduNaviPlugin.activityList.isEmpty());
    }

    @Test
    public void outAppEndsTheProcess() throws Exception {
        // OutApp kills the app's own process.
        call("BaiduNaviPlugin", "OutApp", "[]");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
