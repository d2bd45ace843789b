package com.elrenia.common.base.plugin;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;

import io.dcloud.common.DHInterface.IWebview;
import io.dcloud.common.DHInterface.StandardFeature;
import io.dcloud.common.util.JSUtil;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
  * @ClassName: CommomPlugin 
  * @Description: 常用功能插件类
  *
 */
public class CommomPlugin extends StandardFeature {

    /** 
    * @Title: CheckFileExists 
    * @Description: 检查文件是否存在
    * @param pWebview
    * @param array
    * @return String    返回类型 
    */
    public String CheckFileExists(IWebview pWebview, JSONArray array) {
    	JSONObject retJSONObj = new JSONObject();
    	try {
    		// Expects the first argument to be an array whose first element is the file path.
    		String path = array.optJSONArray(0).getString(0);
			File file = new File(path);  
			if(!file.exists()){
				//文件不存在
				retJSONObj.putOpt("result", "-1");
			}else{
				//文件存在
				retJSONObj.putOpt("result", "1");
			}
		} catch (JSONException e) {
			// On a JSON error, "result" holds the exception message instead of "1" or "-1", so
			// callers should treat any other value as failure.
			e.printStackTrace();
			try {
				retJSONObj.putOpt("result", e.getMessage());
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
    	// The result goes back to the script synchronously as an object with a single "result"
    	// field.
    	return JSUtil.wrapJsVar(retJSONObj);
    }
    
    /** 
    * @Title: OpenPanoramaMap 
    * @Description: 打开全景图
    * @param pWebview
    * @param array
    * @return void    返回类型 
    */
    public void OpenPanoramaMap(IWebview pWebview, JSONArray array) {
    }
    
    /** 
    * @Title: InputMethod 
    * @Description: 切换输入法的显示状态
    * @param pWebview
    * @param array
    * @return void    返回类型 
    */
    public void InputMethod(IWebview pWebview, JSONArray array) {
    	InputMethodManager imm = (InputMethodManager)pWebview.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
    	// toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
    	// HIDE_NOT_ALWAYS leaves it open when it was shown with SHOW_FORCED.
    	imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
    
    /** 
    * @Title: OpenVideo 
    * @Description: 播放视频
    * @param pWebview
    * @param array
    * @return void    返回类型 
    */
    public void OpenVideo(IWebview pWebview, JSONArray array) {
    	// The video path is read from the second argument, not the first.
    	String path = array.optString(1);
    	Intent intent = new Intent(Intent.ACTION_VIEW);  
    	intent.setDataAndType(Uri.parse(path), "video/*");  
    	pWebview.getActivity().startActivity(intent);
    }

}
