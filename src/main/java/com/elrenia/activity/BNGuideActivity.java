/*
 * Shows a plain text screen for a running navigation, built from the route start node in the
 * launching intent. While it exists it stays in BaiduNaviPlugin.activityList, so the plugin can
 * see that a guide screen is already open and not start another.
 */
package com.elrenia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.elrenia.common.map.plugin.BaiduNaviPlugin;

/**
  * @ClassName: BNGuideActivity 
  * @Description: 导航诱导界面
  *
 */
public class BNGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 打开期间登记在activityList中，避免重复启动
		BaiduNaviPlugin.activityList.add(this);
		// The intent must carry a BNRoutePlanNode under ROUTE_PLAN_NODE; if it does not, node is
		// null and building the text throws.
		BNRoutePlanNode node = (BNRoutePlanNode) getIntent().getSerializableExtra(BaiduNaviPlugin.ROUTE_PLAN_NODE);
		TextView guide = new TextView(this);
		guide.setText("导航中：从" + node.getName() + "(" + node.getLongitude() + "," + node.getLatitude() + ")出发");
		setContentView(guide);
	}

	@Override
	protected void onDestroy() {
		// Removing the screen before super.onDestroy lets a later navigation open a new guide
		// screen.
		BaiduNaviPlugin.activityList.remove(this);
		super.onDestroy();
	}
}
