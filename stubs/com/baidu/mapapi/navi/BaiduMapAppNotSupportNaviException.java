/*
 * Small working replacement for the part of Baidu's map SDK that opens the Baidu Map app, another
 * program on the device (not served by any registry):
 * thrown when the Baidu Map app is not installed.
 */
package com.baidu.mapapi.navi;

public class BaiduMapAppNotSupportNaviException extends Exception {
}
