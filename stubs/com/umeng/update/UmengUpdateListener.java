package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: hears the status of a check (0 newer release, 1 none).
 */
public interface UmengUpdateListener {

	void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
