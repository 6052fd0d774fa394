package com.umeng.update;

/**
 * Stand-in for the Umeng update SDK: hears which button of the update dialog was clicked
 * (5 update now, 6 ignore, 7 not now).
 */
public interface UmengDialogButtonListener {

	void onClick(int status);
}
