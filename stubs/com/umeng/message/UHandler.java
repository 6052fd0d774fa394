package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

/**
 * Stand-in for the Umeng push SDK: what the agent hands a clicked notification to.
 */
public interface UHandler {

	void handleMessage(Context context, UMessage msg);
}
