/*
 * Stand-in for Baidu's navigation SDK, an engine and a renderer (not served by any registry): plain.
 * The engine's log, printed while the switcher is on.
 */
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {
    private static boolean on;

    public static void setLogSwitcher(boolean switcher) {
        on = switcher;
    }

    static void log(String message) {
        if (on) {
            System.out.println("BaiduNavi: " + message);
        }
    }
}
