/*
 * Small working replacement for the part of Baidu's map SDK that opens the Baidu Map app, another
 * program on the device (not served by any registry):
 * the app's download page.
 */
package com.baidu.mapapi.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class OpenClientUtil {

    public static void getLatestBaiduMapApp(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://map.baidu.com/zt/client/index/")));
    }
}
