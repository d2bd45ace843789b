/*
 * Replays a file of lines against a FeatureBridge and prints the results. Each line is either a
 * setup step (location fix, installed package, intent extras, held route, waiting, stopping) or a
 * page call. After every line, show prints only what is new since the previous line, using the
 * counters and flags kept in the fields: callbacks, toasts, dialogs, started activities and
 * services, keyboard changes and process death.
 */
package com.lanrara.xfpt;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.os.Process;
import android.view.inputmethod.InputMethodManager;

import com.baidu.mapapi.model.LatLng;

import io.dcloud.FeatureBridge;
import io.dcloud.js.map.JsMapManager;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: does the 5+ runtime's part. Reads the file that -Dcalls names, a line a page call
 * ("Feature Method [json args]") or a setup line for the device's part, runs each call through the
 * runtime stand-in's bridge, and prints what it returned, each callback script and what the
 * screen then shows. Run it with: mvn -q test -Dtest=PageCalls -Dcalls=FILE
 */
@RunWith(RobolectricTestRunner.class)
public class PageCalls {
    private Application app;
    private FeatureBridge bridge;
    /**
     * The number of scripts already printed; show moves it forward so each script is printed once.
     */
    private int scripts;
    /**
     * The toast count already seen when show last ran.
     */
    private int toasts;
    /**
     * The number of shown dialogs already printed.
     */
    private int dialogs;
    /**
     * The keyboard state last printed, so only a change is reported.
     */
    private boolean keyboard;
    /**
     * Set once the process is seen killed, so that line is printed only once.
     */
    private boolean ended;

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the device's storage
        bridge = new FeatureBridge(activity);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            // The split runs before the blank check; blank and # lines are skipped before w is
            // used.
            String[] w = line.trim().split("\\s+");
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            switch (w[0]) {
                case "location": // location LNG LAT: the device's fix
                    Location fix = new Location(LocationManager.GPS_PROVIDER);
                    fix.setLongitude(Double.parseDouble(w[1]));
                    fix.setLatitude(Double.parseDouble(w[2]));
                    // A current time gives the fix a time value.
                    fix.setTime(System.currentTimeMillis());
                    shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
                    break;
                case "install": // install PACKAGE: an app on the device
                    PackageInfo info = new PackageInfo();
                    info.packageName = w[1];
                    shadowOf(app.getPackageManager()).installPackage(info);
                    break;
                case "intent": // intent KEY=VALUE ...: extras of the intent that opened the activity
                    for (int i = 1; i < w.length; i++) {
                        // Each word must contain =. The limit of 2 keeps later = in the value, so
                        // a=b=c gives key a and value b=c.
                        String[] pair = w[i].split("=", 2);
                        activity.getIntent().putExtra(pair[0], pair[1]);
                    }
                    break;
                case "route": // route UUID ORGLNG ORGLAT DESLNG DESLAT: a driving route the maps module holds
                    // LatLng takes latitude first, so each pair is passed as w[3], w[2] and w[5],
                    // w[4].
                    JsMapManager.getJsMapManager().searchDrivingRoute(w[1],
                            new LatLng(Double.parseDouble(w[3]), Double.parseDouble(w[2])),
                            new LatLng(Double.parseDouble(w[5]), Double.parseDouble(w[4])));
                    // Idling lets the route search finish before a following DrivingRouteSearch
                    // line reads it.
                    shadowOf(getMainLooper()).idle();
                    break;
                case "wait": // wait MS: time passes
                    System.out.println("(" + line.trim() + ")");
                    shadowOf(getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(w[1])));
                    break;
                case "stop": // the runtime stops the app
                    System.out.println("(stop)");
                    bridge.stop();
                    break;
                default:
                    // Any other first word is a page call: feature, method and optional JSON
                    // arguments.
                    call(line.trim());
            }
            // show runs after every handled line, so its output follows the line that caused it.
            show();
        }
    }

    private void call(String line) {
        System.out.println("> " + line);
        // A limit of 3 keeps the JSON arguments whole even when they contain spaces; with no
        // arguments, [] is sent.
        String[] parts = line.split("\\s+", 3);
        try {
            String answer = bridge.call(parts[0], parts[1], new JSONArray(parts.length > 2 ? parts[2] : "[]"));
            if (answer != null) {
                System.out.println("returned: " + answer);
            }
        } catch (Exception e) {
            System.out.println("threw: " + e);
        }
        shadowOf(getMainLooper()).idle();
    }

    /** Prints the callbacks and what the screen shows since the last line. */
    private void show() {
        for (; scripts < bridge.scripts.size(); scripts++) {
            System.out.println("callback: " + bridge.scripts.get(scripts));
        }
        // A single pass per call prints only the latest toast text, then records the current
        // count.
        for (; toasts < ShadowToast.shownToastCount(); toasts = ShadowToast.shownToastCount()) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (; dialogs < shown.size(); dialogs++) {
            // Every shown dialog is cast to AlertDialog, so a dialog of another type would fail
            // here.
            AlertDialog dialog = (AlertDialog) shown.get(dialogs);
            System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage()
                    + (dialog.isShowing() ? "" : " (closed)"));
        }
        // Drains the started-activity queue, printing each intent as a URI.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity: " + i.toUri(0));
        }
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("service: " + i.toUri(0));
        }
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Prints only when visibility differs from the last printed state, then records the new
        // state.
        if (keyboard != shadowOf(imm).isSoftInputVisible()) {
            keyboard = !keyboard;
            System.out.println("keyboard: " + (keyboard ? "shown" : "hidden"));
        }
        if (!ended && ShadowProcess.wasKilled(Process.myPid())) {
            ended = true;
            System.out.println("process: ended");
        }
    }
}
