/*
 * Holds an error-level logger under one fixed tag and two enums that list result kinds and
 * parameter kinds; no other behavior is defined here.
 */
package com.fy.epianhong.photo;

import android.util.Log;

public class CommonUtil {
	private static String m_strLogTag = "Rect4Avatar";

	// Common ---------------------------------------------------------------------
	public static void Log(String strLog) {
		Log.e(m_strLogTag, strLog);
	}

	// Enum ----------------------------------------------------------------------
	public enum ENUM_RESULT {
		eResult_Failed, eResult_Camera, eResult_Picture, eResult_Cancel, eResult_Success, eResult_Finish
	}

	public enum ENUM_PARAM {
		eParam_ObjectName, eParam_FuncName, eParam_FileName
	}
}
