/*
 * Checks the location calls of BaiduMapPlugin. GPS fixes are fed through the shadow
 * LocationManager and main-looper time is advanced, then the tests look at the callback scripts
 * the bridge collected. For TraceServer, they read the track file that TraceClient appends to.
 */
package com.elrenia.common.map.plugin;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.elrenia.trace.TraceClient;
import com.lanrara.xfpt.FeaturePage;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;

public class BaiduMapLocationTest extends FeaturePage {

    /**
     * Feeds one GPS fix to the shadow LocationManager, as the device would.
     */
    private void fix(double longitude, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
    }

    @Test
    public void userLocationCallsBackTheFixOnceThenStops() throws Exception {
        fix(120.58, 30.01);
        call("BaiduMapPlugin", "UserLocation", "[\"me\"]");
        // Five seconds of looper time let the scheduled location work run and deliver the fix.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A single callback carries status 1 and a [longitude,latitude] array, then no further
        // callback follows.
        assertEquals(List.of("plus.callback(\"me\", 1, [120.58,30.01], false);"), bridge.scripts);
    }

    @Test
    public void aSecondUserLocationStopsTheClientStillWaiting() throws Exception {
        call("BaiduMapPlugin", "UserLocation", "[\"me1\"]");
        // The second request stops the first client before it has a fix, so only me2 is answered.
        call("BaiduMapPlugin", "UserLocation", "[\"me2\"]");
        fix(120.58, 30.01);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("plus.callback(\"me2\", 1, [120.58,30.01], false);"), bridge.scripts);
    }

    @Test
    public void onStopStopsAClientStillWaitingForItsFix() throws Exception {
        call("BaiduMapPlugin", "UserLocation", "[\"me\"]");
        // Two seconds without a fix produce no callback, so the client is still waiting when the
        // bridge stops.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(bridge.scripts.isEmpty());
        // Stopping the bridge stops that client, so the later fix produces no script.
        bridge.stop();
        fix(120.58, 30.01);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(bridge.scripts.isEmpty());
    }

    @Test
    public void traceServerRecordsEachFixInOrder() throws Exception {
        // One fix is there before TraceServer starts and one comes after it; both must be
        // recorded.
        fix(120.58, 30.01);
        call("BaiduMapPlugin", "TraceServer", "[]");
        fix(120.59, 30.02);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        List<String> track = Files.readAllLines(new File(activity.getFilesDir(), TraceClient.TRACE_FILE).toPath());
        assertEquals(2, track.size());
        // Only the end of each line is checked, because every line begins with the fix's time.
        assertTrue(track.get(0), track.get(0).endsWith("\t120.58\t30.01"));
        assertTrue(track.get(1), track.get(1).endsWith("\t120.59\t30.02"));
    }
}
