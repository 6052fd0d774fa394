/*
 * Wraps the Umeng update agent to check for new app versions and show its update dialog.
 * openUpdate turns off the agent's own popup, installs a result listener, then starts the check.
 * When an update exists, the first line of the update log decides whether it is mandatory, and a
 * dialog listener quits the app if a mandatory update is declined. The static showToast flag is
 * set by checkUpdate and cleared after every result, and it decides whether the no-update, no-wifi
 * and timeout results are toasted.
 */
package com.fy.epianhong;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.Toast;

import com.umeng.update.UmengDialogButtonListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.util.HashMap;

public class UmengUpdateUtil {

	/**
	 * Shared by checkUpdate and the listener from openUpdate; it stays true only until the next
	 * result, so later automatic checks stay silent.
	 */
	private static boolean showToast = false;

	/**
	 * 
	 * @Title: updateWay
	 * @Description: 该参数用设置版本更新的方式，true为增量更新；false为全量更新。
	 * @param delta
	 */
	public static void updateWay(boolean delta) {
		UmengUpdateAgent.setDeltaUpdate(delta);
	}

	/**
	 * 
	 * @Title: updateCheckConfig
	 * @Description: 该参数用设置是否向服务器端请求检查更新。
	 * @param update
	 */
	public static void updateCheckConfig(boolean update) {
		UmengUpdateAgent.setUpdateCheckConfig(update);
	}

	/**
	 * 
	 * @Title: updateVersion
	 * @Description: 该函数用于启动版本更新，有网络时就检查更新。
	 * @param context
	 * @param wifi 未使用
	 */
	public static void updateVersion(final Context context, boolean wifi) {
		// Wifi-only checking is always switched off here, so the check runs on any network
		// whatever flag the caller passes.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(context);
	}

	/**
	 * 
	 * @Title: checkUpdate
	 * @Description: 手动检查更新，并提示检查结果
	 * @param context
	 */
	public static void checkUpdate(Context context) {
		// Toasts appear only if openUpdate has already installed its listener, because forceUpdate
		// reports through whatever listener the agent holds.
		showToast = true;
		UmengUpdateAgent.forceUpdate(context);
	}

	/**
	 * 
	 * @Title: setUpdateDefault
	 * @Description: 恢复更新设置的参数为默认值（仅在wifi下更新，增量更新，自动弹出更新提示框，通知栏样式为“大视图”）
	 */
	public static void setUpdateDefault() {
		UmengUpdateAgent.setDefault();
		UmengUpdateAgent.setAppkey(null);
		UmengUpdateAgent.setChannel(null);
		UmengUpdateAgent.setUpdateOnlyWifi(true);
		UmengUpdateAgent.setDeltaUpdate(true);
		UmengUpdateAgent.setUpdateAutoPopup(true);
		UmengUpdateAgent.setRichNotification(true);
		UmengUpdateAgent.setUpdateUIStyle(0);
		// Clearing the listeners also drops the one openUpdate installed, so results are no longer
		// toasted until openUpdate runs again.
		UmengUpdateAgent.setUpdateListener(null);
		UmengUpdateAgent.setDialogListener(null);
		UmengUpdateAgent.setDownloadListener(null);
	}

	/**
	 * 
	 * @Title: openUpdate
	 * @Description: 检查更新
	 * @param mContext
	 * @param onlyWifi
	 */
	public static void openUpdate(final Context mContext, boolean onlyWifi) {
		// The popup is off so that the listener can rewrite the log and mark mandatory updates
		// before it shows the dialog itself.
		UmengUpdateAgent.setUpdateAutoPopup(false);
		UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
			@Override
			public void onUpdateReturned(int updateStatus,
					UpdateResponse updateInfo) {
				switch (updateStatus) {
				case 0: // has update
					boolean isMustUpdate = false;
					HashMap<String, Object> upmap = isMustUpdate(mContext,
							updateInfo);
					// A null map means the log had no CRLF, so the original log is shown and the
					// update stays optional.
					if (upmap != null) {
						isMustUpdate = (Boolean) upmap.get("isMustUpdate");
						String upLog = (String) upmap.get("upLog");
						if (upLog != null && !"".equals(upLog))
							updateInfo.updateLog = upLog;
					}
					UmengUpdateAgent.showUpdateDialog(mContext, updateInfo);
					setDialogListener(mContext, isMustUpdate);
					break;
				case 1: // has no update
					if (showToast) {
						Toast.makeText(mContext, "没有更新", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				case 2: // none wifi
					if (showToast) {
						Toast.makeText(mContext, "没有wifi连接",
								Toast.LENGTH_SHORT).show();
					}
					break;
				case 3:// time out
					if (showToast) {
						Toast.makeText(mContext, "超时", Toast.LENGTH_SHORT)
								.show();
					}
					break;
				}
				// This is reset for every status, including unlisted ones, so one manual check
				// gives at most one toast.
				showToast = false;
			}
		});

		updateVersion(mContext, onlyWifi);
	}

	// 更新日志首行为版本号（可带*），高于当前版本时为强制更新
	private static HashMap<String, Object> isMustUpdate(Context mContext,
			UpdateResponse updateInfo) {
		// Example: with log "*12\r\nFixes" and installed versionCode 10, the first line gives
		// level 12, and 10 < 12, so isMustUpdate is true and upLog gets the warning line before
		// "Fixes". With versionCode 12 the update is optional and upLog is just "Fixes".
		HashMap<String, Object> map = null;
		String upLog = updateInfo.updateLog;
		if (upLog != null && !"".equals(upLog) && upLog.contains("\r\n")) {
			String levelLine = upLog.substring(0, upLog.indexOf("\r\n")) + "";
			int packCode = getVersionCode(mContext);
			int level = 0;
			// An empty first line leaves level at 0. A first line that is not an integer once the
			// stars are removed makes parseInt throw NumberFormatException.
			if (levelLine != null && !"".equals(levelLine))
				level = Integer.parseInt(levelLine.replace("*", ""));
			boolean isMustUpdate = false;
			if (packCode < level)
				isMustUpdate = true;
			// Skips the version line and its two-character CRLF so that only the notes remain.
			upLog = upLog.substring(upLog.indexOf("\r\n") + 2);
			map = new HashMap<String, Object>();
			if (isMustUpdate)
				upLog = "(不升级将导致应用无法正常使用)\r\n" + upLog;

			map.put("isMustUpdate", isMustUpdate);
			map.put("upLog", upLog);
		}
		return map;
	}

	/**
	 * 
	 * @Title: setDialogListener
	 * @Description: 设置对话框按钮监听，强制更新时拒绝更新则退出应用
	 * @param mContext
	 * @param isMustUpdate
	 */
	public static void setDialogListener(final Context mContext,
			final boolean isMustUpdate) {
		UmengUpdateAgent.setDialogListener(new UmengDialogButtonListener() {
			@Override
			public void onClick(int status) {
				// these buttons end the app when the update is mandatory
				switch (status) {
				// Either of these two button statuses quits the process, but only for a mandatory
				// update.
				case 6:
					if (isMustUpdate)
						System.exit(0);
					break;
				case 7:
					if (isMustUpdate)
						System.exit(0);
					break;
				}
			}
		});
	}

	/**
	 * 当前版本号
	 * 
	 * @param context
	 * @return
	 */
	public static int getVersionCode(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageInfo.versionCode;
	}

}
