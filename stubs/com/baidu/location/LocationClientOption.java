/*
 * Stand-in for Baidu's location SDK, which stands for the device's positioning (not served by any
 * registry):
 * how a LocationClient locates; scanSpan is the time between fixes in ms (0: one fix).
 */
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    /**
     * Never read: fixes keep Android's coordinates, unconverted.
     */
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
