package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK's answer about a newer release.
 */
public class UpdateResponse {
	public String updateLog;
}
