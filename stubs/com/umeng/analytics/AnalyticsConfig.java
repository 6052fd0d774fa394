package com.umeng.analytics;

import android.util.Log;

/**
 * Stand-in for the Umeng analytics settings: the call is logged with the value it received.
 */
public class AnalyticsConfig {

	public static void enableEncrypt(boolean enable) {
		Log.i("MobclickAgent", "enableEncrypt " + enable);
	}
}
