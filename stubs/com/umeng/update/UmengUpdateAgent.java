package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

/**
 * Stand-in for the Umeng update SDK's agent. The update server is not reached: publishRelease
 * plays its part, and a check compares the published release with the app's own versionCode.
 * The settings are kept as they are set.
 */
public class UmengUpdateAgent {
	private static boolean deltaUpdate;
	private static boolean updateCheckConfig;
	private static boolean updateOnlyWifi;
	private static String appkey;
	private static String channel;
	private static boolean updateAutoPopup;
	private static boolean richNotification;
	private static int updateUIStyle;
	private static UmengUpdateListener updateListener;
	private static UmengDialogButtonListener dialogListener;
	private static Object downloadListener;

	private static int latestVersionCode = -1;
	private static String latestUpdateLog;

	static {
		setDefault();
	}

	/** The update server's side: the latest release, none until this is called. */
	public static void publishRelease(int versionCode, String updateLog) {
		latestVersionCode = versionCode;
		latestUpdateLog = updateLog;
	}

	/** Back to the defaults: Wi-Fi only, delta update, auto popup, rich notification, no listeners. */
	public static void setDefault() {
		deltaUpdate = true;
		updateCheckConfig = true;
		updateOnlyWifi = true;
		appkey = null;
		channel = null;
		updateAutoPopup = true;
		richNotification = true;
		updateUIStyle = 0;
		updateListener = null;
		dialogListener = null;
		downloadListener = null;
	}

	/**
	 * Here the check runs at once against publishRelease and the app's versionCode, ignoring the
	 * Wi-Fi-only, delta, appkey and channel settings, unlike the Umeng SDK, which asks its server
	 * in the background.
	 */
	public static void update(Context context) {
		int status = 1;
		UpdateResponse response = null;
		if (latestVersionCode > appVersionCode(context)) {
			status = 0;
			response = new UpdateResponse();
			response.updateLog = latestUpdateLog;
		}
		if (updateListener != null) {
			updateListener.onUpdateReturned(status, response);
		}
		if (updateAutoPopup && status == 0) {
			showUpdateDialog(context, response);
		}
	}

	public static void forceUpdate(Context context) {
		update(context);
	}

	public static void showUpdateDialog(Context context, UpdateResponse response) {
		new AlertDialog.Builder(context)
				.setTitle("发现新版本")
				.setMessage(response.updateLog)
				.setPositiveButton("立即更新", button(5))
				.setNegativeButton("忽略该版", button(6))
				.setNeutralButton("以后再说", button(7))
				.show();
	}

	private static DialogInterface.OnClickListener button(final int status) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (dialogListener != null) {
					dialogListener.onClick(status);
				}
			}
		};
	}

	private static int appVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static boolean isDeltaUpdate() {
		return deltaUpdate;
	}

	public static void setUpdateCheckConfig(boolean check) {
		updateCheckConfig = check;
	}

	public static boolean isUpdateCheckConfig() {
		return updateCheckConfig;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static boolean isUpdateOnlyWifi() {
		return updateOnlyWifi;
	}

	public static void setAppkey(String key) {
		appkey = key;
	}

	public static void setChannel(String name) {
		channel = name;
	}

	public static void setUpdateAutoPopup(boolean autoPopup) {
		updateAutoPopup = autoPopup;
	}

	public static boolean isUpdateAutoPopup() {
		return updateAutoPopup;
	}

	public static void setRichNotification(boolean rich) {
		richNotification = rich;
	}

	public static void setUpdateUIStyle(int style) {
		updateUIStyle = style;
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
		updateListener = listener;
	}

	public static UmengUpdateListener getUpdateListener() {
		return updateListener;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	/** The project passes only null. */
	public static void setDownloadListener(Object listener) {
		downloadListener = listener;
	}
}
