package com.fy.epianhong;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class UmengStatisticsUtil {

	private static UmengStatisticsUtil util = null;

	private UmengStatisticsUtil() {
	}

	/**
	 * Lazily creates the single instance on first call; every method in this class is static, so
	 * the instance holds no state.
	 */
	public static UmengStatisticsUtil getInstance() {
		if (util == null) {
			util = new UmengStatisticsUtil();
		}
		return util;
	}

	/**
	 * 
	 * @Title: umOnResume
	 * @Description: 每一个Activity进入时调用
	 * @param context
	 */
	public static void umOnResume(Context context) {
		MobclickAgent.onResume(context);
	}

	/**
	 * 
	 * @Title: umOnPause
	 * @Description: 每一个Activity退出时调用
	 * @param context
	 */
	public static void umOnPause(Context context) {
		MobclickAgent.onPause(context);
	}

	/**
	 * 
	 * @Title: setSessionInterval
	 * @Description: 设置session间隔
	 * @param millis
	 */
	public static void setSessionInterval(long millis) {
		MobclickAgent.setSessionContinueMillis(millis);
	}

	/**
	 * 
	 * @Title: exitProcess
	 * @Description: 主动杀死进程时调用
	 * @param context
	 */
	public static void exitProcess(Context context) {
		MobclickAgent.onKillProcess(context);
	}

	/**
	 * 设置采用何种方式统计页面。
	 * 
	 * @param isTrack
	 *            是否开启Activity时长统计
	 */
	public static void setStatisticsWay(boolean isTrack) {
		MobclickAgent.openActivityDurationTrack(isTrack);
	}

	/**
	 * 
	 * @Title: onPageStart
	 * @Description: page 界面统计 （若调用该方法，必须也要在对应的位置调用onPageEnd）
	 * @param className
	 */
	public static void onPageStart(String className) {
		MobclickAgent.onPageStart(className);
	}

	/**
	 * 
	 * @Title: onPageEnd
	 * @Description: page 界面统计
	 * @param className
	 */
	public static void onPageEnd(String className) {
		MobclickAgent.onPageEnd(className);
	}

	/**
	 * 
	 * @Title: uploadLog
	 * @Description: 更新在线配置
	 * @param context
	 */
	public static void uploadLog(Context context) {
		MobclickAgent.updateOnlineConfig(context);
	}

	/**
	 * 
	 * @Title: setLogEncrypt
	 * @Description: 设置日志是否加密
	 * @param encrypt
	 */
	public static void setLogEncrypt(boolean encrypt) {
		AnalyticsConfig.enableEncrypt(encrypt);
	}

	/**
	 * 获取设备信息（mac和设备标识），以JSON字符串返回，失败时返回null
	 */
	public static String getDeviceInfo(Context context) {
		try {
			JSONObject json = new JSONObject();
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String device_id = tm.getDeviceId();
			WifiManager wifi = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			String mac = wifi.getConnectionInfo().getMacAddress();
			// The "mac" key is always written, even when the MAC is null, so that both keys appear
			// in the returned JSON.
			json.put("mac", mac);

			// Fallback order for the identifier is the telephony device ID, then the Wi-Fi MAC,
			// then ANDROID_ID; each later source is read only when the earlier one is null or
			// empty.
			if (TextUtils.isEmpty(device_id)) {
				device_id = mac;
			}
			if (TextUtils.isEmpty(device_id)) {
				device_id = Settings.Secure.getString(
						context.getContentResolver(),
						Settings.Secure.ANDROID_ID);
			}
			json.put("device_id", device_id);

			// 得到设备信息
			String deviceinfo = json.toString();
			return deviceinfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

}
