/*
 * Robolectric tests for UmengStatisticsUtil. Its settings calls are checked against the lines
 * MobclickAgent logs. getDeviceInfo's JSON is checked for which identifier it picks once the
 * telephony, Wi-Fi and secure-settings shadows are primed.
 */
package com.fy.epianhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void passThroughsReachAgent() {
		UmengStatisticsUtil.setSessionInterval(30000);
		UmengStatisticsUtil.exitProcess(app);
		UmengStatisticsUtil.setStatisticsWay(true);
		UmengStatisticsUtil.uploadLog(app);
		UmengStatisticsUtil.setLogEncrypt(true);
		// The agent logs the context's class name, so the expected lines use the application's
		// runtime class.
		String appClass = app.getClass().getName();
		assertTrue(Logs.has("MobclickAgent", "setSessionContinueMillis 30000"));
		assertTrue(Logs.has("MobclickAgent", "onKillProcess " + appClass));
		assertTrue(Logs.has("MobclickAgent", "openActivityDurationTrack true"));
		assertTrue(Logs.has("MobclickAgent", "updateOnlineConfig " + appClass));
		assertTrue(Logs.has("MobclickAgent", "enableEncrypt true"));
	}

	/** Sets the telephony device id and the Wi-Fi MAC, and returns what getDeviceInfo reports. */
	private JSONObject deviceInfo(String deviceId, String mac) throws Exception {
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(deviceId);
		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress(mac);
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		// A fixed ANDROID_ID is set on every call, so the last fallback has a known value.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android1");
		return new JSONObject(UmengStatisticsUtil.getDeviceInfo(app));
	}

	@Test
	public void deviceIdFallsBackInOrder() throws Exception {
		JSONObject json = deviceInfo("imei1", "aa:bb");
		assertEquals("aa:bb", json.getString("mac"));
		assertEquals("imei1", json.getString("device_id"));
		// An empty device id falls back to the MAC, and when the MAC is empty as well it falls
		// back to ANDROID_ID; empty strings count as absent.
		assertEquals("aa:bb", deviceInfo("", "aa:bb").getString("device_id"));
		assertEquals("android1", deviceInfo("", "").getString("device_id"));
	}

	@Test
	public void deviceInfoIsNullWhenReadingFails() {
		// Denying the phone-state permission makes the device read fail; getDeviceInfo must then
		// return null rather than let the failure out.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setReadPhoneStatePermission(false);
		assertNull(UmengStatisticsUtil.getDeviceInfo(app));
	}
}
