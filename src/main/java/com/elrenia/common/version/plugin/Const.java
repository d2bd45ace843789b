/*
 * Maps app package names to version-lookup base URLs and builds the full lookup URL by appending
 * the package name. It also holds the default ports read by XLHttpSSLAllowallClient.
 */
package com.elrenia.common.version.plugin;

import java.util.HashMap;
import java.util.Map;

/**
  * @ClassName: Const 
  * @Description: APP常量类
  *
 */
public class Const {
	
	public static Map<String, String> urlMap = new HashMap<String, String>();
	
	static {
		urlMap.put("com.myapp.lanrara.zsyz", "http://203.0.113.10:8585/XLCBM/version/getVersionByPackageName.do?packageName=");
        urlMap.put("com.lanrara.manager", "http://203.0.113.10:8989/XLAPPBASE/version/getVersionByPackageName.do?packageName=");
        urlMap.put("com.lanrara.xfpt", "http://www.appserver.example:8989/XLAPPBASE/version/getVersionByPackageName.do?packageName=");
    }
    public static String getDownloadUrlByPackageName(String packageName) {  
    	String url = urlMap.get(packageName);
        // For example, "com.lanrara.xfpt" gives its mapped base URL, ending in "packageName=",
        // followed by "com.lanrara.xfpt".
        return url + packageName;
    }
    
	/**
	 * These are read when the client builds its scheme registry, so a change made before that
	 * point takes effect.
	 */
	public static int HTTP_PORT = 8080;
	public static int HTTPS_PORT = 8443;
}
