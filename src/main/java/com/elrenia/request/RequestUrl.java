package com.elrenia.request;

/**
  * @ClassName: RequestUrl 
  * @Description: URL地址类
  *
 */
public class RequestUrl {
	/**http地址**/
	public static String HTTPADDRESS = "http://www.appserver.example:8989/XLAPPBASE/";

	//获取预期车位数
	public static String GETEXPECTEDEMPTYPARKNUM = HTTPADDRESS+"APP/getExpectedEmptyParkNum.do?";
}
