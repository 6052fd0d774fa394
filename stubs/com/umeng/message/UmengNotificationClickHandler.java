package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's click handler: a clicked notification reaches the member that
 * its after_open names; each default does the plain thing its name says.
 */
public class UmengNotificationClickHandler implements UHandler {

	@Override
	public void handleMessage(Context context, UMessage msg) {
		if (UMessage.AFTER_OPEN_URL.equals(msg.after_open)) {
			openUrl(context, msg);
		} else if (UMessage.AFTER_OPEN_ACTIVITY.equals(msg.after_open)) {
			openActivity(context, msg);
		} else if (UMessage.AFTER_OPEN_CUSTOM.equals(msg.after_open)) {
			dealWithCustomAction(context, msg);
		} else {
			launchApp(context, msg);
		}
	}

	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			start(context, intent);
		}
	}

	public void openUrl(Context context, UMessage msg) {
		start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url)));
	}

	public void openActivity(Context context, UMessage msg) {
		start(context, new Intent().setClassName(context, msg.activity));
	}

	public void dealWithCustomAction(Context context, UMessage msg) {
	}

	private static void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
