package com.umeng.message.entity;

import java.util.Map;

/**
 * Stand-in for the Umeng push SDK's message: what a notification carries and what its click asks
 * for (after_open is one of the AFTER_OPEN_* values).
 */
public class UMessage {
	public static final String AFTER_OPEN_APP = "go_app";
	public static final String AFTER_OPEN_URL = "go_url";
	public static final String AFTER_OPEN_ACTIVITY = "go_activity";
	public static final String AFTER_OPEN_CUSTOM = "go_custom";

	public String after_open = AFTER_OPEN_APP;
	public String url;
	public String activity;
	public String custom;
	public Map<String, String> extra;
}
