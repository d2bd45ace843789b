package com.elrenia.common;

/**
  * @ClassName: ActionConstants 
  * @Description: POST提交地址常量类
  *
 */
public class ActionConstants {

	//POI项目服务URL
	public static final String  POI_SERVICE_BASE_ACTION = "http://www.appserver.example:8989/XLAPPBASE/poi/";
	//POI上传接口
	public static final String POI_SERVICE_ACTION_UPLOADPOI= "poiUpload.do";
	

}
