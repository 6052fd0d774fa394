package com.fy.epianhong;

import static org.junit.Assert.fail;

import org.robolectric.shadows.ShadowLog;

/** Reads what the code logged, and what Unity was sent through the UnityPlayer stand-in. */
class Logs {

	static boolean has(String tag, String msg) {
		return find(tag, msg, false);
	}

	private static boolean find(String tag, String text, boolean atEnd) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// await matches by suffix, but has only matches the whole message.
			if (atEnd ? item.msg.endsWith(text) : item.msg.equals(text)) {
				return true;
			}
		}
		return false;
	}

	static boolean unity(String methodName, String message) {
		// Each send to Unity is logged under tag Unity as "main, method, message".
		return has("Unity", "main, " + methodName + ", " + message);
	}

	/** Waits, at most 10 s, for a line ending in end that another thread logs. */
	static void await(String tag, String end) throws InterruptedException {
		// The log is polled every 50 ms, and the test fails once more than 10 s have passed
		// without a match.
		long deadline = System.currentTimeMillis() + 10000;
		while (!find(tag, end, true)) {
			if (System.currentTimeMillis() > deadline) {
				fail("not logged: " + tag + " ..." + end);
			}
			Thread.sleep(50);
		}
	}
}
