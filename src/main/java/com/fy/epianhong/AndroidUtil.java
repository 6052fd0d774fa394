/*
 * Starts activities for the Unity side: one by class name, and one for the home screen, which
 * sends the app to the background.
 */
package com.fy.epianhong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class AndroidUtil {

	/**
	 * 启动Unity传入类名的activity
	 */
	public static void startAndroidActivity(Activity activity, String className) {
		Intent intent = new Intent();
		// The package comes from activity, so className must name an activity of this app;
		// otherwise startActivity throws ActivityNotFoundException.
		intent.setClassName(activity, className);
		activity.startActivity(intent);
	}

	/**
	 * 模拟home键：回到桌面，应用退到后台。The context is the application's, so the intent needs
	 * FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void onAndroidHomePressed(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
