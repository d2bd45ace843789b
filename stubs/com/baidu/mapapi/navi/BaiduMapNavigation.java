/*
 * Small working replacement for the part of Baidu's map SDK that opens the Baidu Map app, another
 * program on the device (not served by any registry):
 * a VIEW intent of a baidumap: URI with the points, names and mode, for the app's package.
 */
package com.baidu.mapapi.navi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;

public class BaiduMapNavigation {
    public static final String PACKAGE = "com.baidu.BaiduMap";

    public static void openBaiduMapNavi(NaviParaOption option, Context context) throws BaiduMapAppNotSupportNaviException {
        open(context, "navi", "driving", option);
    }

    /** Opens baidumap://map/{path} from the start to the end of the option in the given mode. */
    public static void open(Context context, String path, String mode, NaviParaOption option)
            throws BaiduMapAppNotSupportNaviException {
        try {
            context.getPackageManager().getPackageInfo(PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new BaiduMapAppNotSupportNaviException();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/" + path + "?origin="
                + point(option.startPoint, option.startName) + "&destination="
                + point(option.endPoint, option.endName) + "&mode=" + mode));
        intent.setPackage(PACKAGE);
        context.startActivity(intent);
    }

    private static String point(LatLng point, String name) {
        return "latlng:" + point.latitude + "," + point.longitude + "|name:" + name;
    }
}
