/*
 * Stand-in for the HTML5+ (5+) runtime, the host program that loads these plug-ins (not served by
 * any registry): how a feature's answer reaches the page.
 */
package io.dcloud.common.util;

import io.dcloud.common.DHInterface.IWebview;

import org.json.JSONArray;
import org.json.JSONObject;

public class JSUtil {
    public static final int OK = 1;
    public static final int ERROR = 2;

    /** The text that the page receives for a synchronous answer. */
    public static String wrapJsVar(JSONObject value) {
        return value.toString();
    }

    /** Hands the page the script that calls back callbackId; a message that is not JSON goes as a string. */
    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean isJson, boolean keepCallback) {
        webview.evalJS("plus.callback(" + JSONObject.quote(callbackId) + ", " + status + ", "
                + (isJson ? message : JSONObject.quote(message)) + ", " + keepCallback + ");");
    }

    public static void execCallback(IWebview webview, String callbackId, String message, int status, boolean keepCallback) {
        execCallback(webview, callbackId, message, status, false, keepCallback);
    }

    public static void execCallback(IWebview webview, String callbackId, JSONArray message, int status, boolean keepCallback) {
        execCallback(webview, callbackId, message.toString(), status, true, keepCallback);
    }
}
