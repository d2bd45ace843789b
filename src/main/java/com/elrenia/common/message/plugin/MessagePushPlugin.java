/*
 * Bridges push notifications to the web page. InitPush creates an androidpn ServiceManager for the
 * host activity, sets its notification icon and starts the push service. MessagePush reads
 * notification extras from the Intent that launched the activity and returns them to the page as a
 * wrapped JSON object.
 */
package com.elrenia.common.message.plugin;

import android.app.Activity;
import android.content.Intent;

import com.lanrara.xfpt.R;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import org.androidpn.client.ServiceManager;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
  * @ClassName: MessagePushPlugin 
  * @Description: 消息推送插件
  *
 */
public class MessagePushPlugin extends StandardFeature {

    /** 
    * @Title: InitPush 
    * @Description: 启动Push服务
    * @param pWebview    pWebview 
    * @return void    返回类型 
    */
    public void InitPush(IWebview pWebview, JSONArray array) {
    	ServiceManager serviceManager = new ServiceManager(pWebview.getActivity());
    	// The icon is set before startService so notifications raised by the service use it.
    	serviceManager.setNotificationIcon(R.drawable.push);
    	serviceManager.startService();
    }
    
    /** 
    * @Title: MessagePush 
    * @Description: 消息推送
    * @param pWebview
    * @param array
    * @return String    返回类型 
    */
    public String MessagePush(IWebview pWebview, JSONArray array) {
    	JSONObject retJSONObj = new JSONObject();
    	Activity activity = pWebview.getActivity();
    	Intent intent = activity.getIntent();
    	// Extras that are absent come back as null.
    	String id = intent.getStringExtra("NOTIFICATION_ID");
        String apiKey = intent.getStringExtra("NOTIFICATION_API_KEY");
        String title = intent.getStringExtra("NOTIFICATION_TITLE");
        String message = intent.getStringExtra("NOTIFICATION_MESSAGE");
        String uri = intent.getStringExtra("NOTIFICATION_URI");   
    	try {
    		// putOpt skips null values, so missing extras are simply left out of the returned
    		// object.
    		retJSONObj.putOpt("messageId", id);
    		retJSONObj.putOpt("messageApiKey", apiKey);
    		retJSONObj.putOpt("title", title);
    		retJSONObj.putOpt("message", message);
    		retJSONObj.putOpt("url", uri);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return JSUtil.wrapJsVar(retJSONObj);
    }

}
