package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK's message handler: every notification it is handed reaches
 * dealWithNotificationMessage, which by default does nothing more.
 */
public class UmengMessageHandler implements UHandler {

	@Override
	public void handleMessage(Context context, UMessage msg) {
		dealWithNotificationMessage(context, msg);
	}

	public void dealWithNotificationMessage(Context context, UMessage msg) {
	}
}
