/*
 * Stand-in for Baidu's location SDK, which stands for the device's positioning (not served by any
 * registry):
 * what a LocationClient hands each fix to.
 */
package com.baidu.location;

public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
