/*
 * Stand-in for Baidu's location SDK, which stands for the device's positioning (not served by any
 * registry):
 * one fix of the device.
 */
package com.baidu.location;

import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation {
    private final Location fix;

    public BDLocation(Location fix) {
        this.fix = fix;
    }

    public double getLongitude() {
        return fix.getLongitude();
    }

    public double getLatitude() {
        return fix.getLatitude();
    }

    /** When the fix was taken. */
    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date(fix.getTime()));
    }
}
