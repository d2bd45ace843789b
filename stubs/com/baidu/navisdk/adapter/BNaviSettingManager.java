/*
 * Stand-in for Baidu's navigation SDK, an engine and a renderer (not served by any registry): plain.
 * The engine's settings; the stand-in has no engine to apply them to.
 */
package com.baidu.navisdk.adapter;

public class BNaviSettingManager {

    public static void setDayNightMode(int mode) {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
    }

    public static void setVoiceMode(int mode) {
    }

    public static void setPowerSaveMode(int mode) {
    }

    public static void setRealRoadCondition(int mode) {
    }
}
