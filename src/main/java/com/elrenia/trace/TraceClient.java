/*
 * Records a track. StarTrace points the class at a file in the app's files directory and starts a
 * location client that reports every 5 seconds. Each fix then appends one tab-separated line of
 * time, longitude and latitude to that file.
 */
package com.elrenia.trace;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
  * @ClassName: TraceClient 
  * @Description: 轨迹录制：每次定位的时间、经度、纬度依次追加到轨迹文件
  *
 */
public class TraceClient implements BDLocationListener {
	/** 轨迹文件，在应用的files目录下 **/
	public static final String TRACE_FILE = "trace.txt";
	private File traceFile;

	/** 
	* @Title: StarTrace 
	* @Description: 开始录制轨迹
	* @param context
	* @return void    返回类型 
	*/
	public void StarTrace(Context context) {
		// onReceiveLocation writes to traceFile, so StarTrace has to run before any fix is
		// delivered.
		traceFile = new File(context.getFilesDir(), TRACE_FILE);
		LocationClient client = new LocationClient(context);
		client.registerLocationListener(this);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		// 每5秒定位一次
		option.setScanSpan(5000);
		client.setLocOption(option);
		client.start();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// Append mode adds each fix as a new line and never truncates, so lines from earlier
		// recordings stay in the file.
		try (FileWriter writer = new FileWriter(traceFile, true)) {
			// A fix at longitude 120.58 and latitude 30.01 becomes a line of the form time, tab,
			// 120.58, tab, 30.01.
			writer.write(location.getTime() + "\t" + location.getLongitude() + "\t" + location.getLatitude() + "\n");
		} catch (IOException e) {
			// A failed write is only printed, so that fix is missing from the track and recording
			// goes on.
			e.printStackTrace();
		}
	}
}
