/*
 * Robolectric tests of UmengUpdateUtil against the update agent. Each test publishes a release
 * with a versionCode and a log, runs a check on a started ToolsActivity, and reads the resulting
 * AlertDialog, toast or agent settings. setUp resets the agent first, because it keeps its
 * settings in static fields.
 */
package com.fy.epianhong;

import static com.fy.epianhong.ToolsActivityTest.idle;
import static com.fy.epianhong.ToolsActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import com.umeng.update.UmengUpdateAgent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	private ToolsActivity activity;

	@Before
	public void setUp() {
		UmengUpdateAgent.setDefault();
		activity = start();
	}

	/** Publishes a release newer than the app's versionCode 1, and returns the log the dialog shows. */
	private String shownLog(String updateLog) {
		UmengUpdateAgent.publishRelease(2, updateLog);
		UmengUpdateUtil.openUpdate(activity, true);
		// openUpdate with true is expected to show the dialog at once, so the latest AlertDialog
		// holds the processed log.
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void updateLogTellsMandatoryUpdate() {
		// A first line of 2* is replaced by the mandatory-update notice, keeping the CRLF; a first
		// line of 1 is removed along with its CRLF; a log with no CRLF is shown unchanged.
		assertEquals("(不升级将导致应用无法正常使用)\r\nfix", shownLog("2*\r\nfix"));
		assertEquals("fix", shownLog("1\r\nfix"));
		assertEquals("plain", shownLog("plain"));
	}

	@Test
	public void optionalUpdateDialogClosesAndAppGoesOn() {
		shownLog("1\r\nfix");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Negative is ignore-this-version and neutral is later; each must close the dialog and
		// neither may finish the activity.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		shownLog("1\r\nfix");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void onlyCheckUpdateToastsNoUpdate() {
		// A release with the app's own versionCode means no update; only checkUpdate is expected
		// to toast that, while openUpdate and updateVersion stay silent.
		UmengUpdateAgent.publishRelease(1, "1\r\nsame");
		UmengUpdateUtil.openUpdate(activity, true);
		assertNull(ShadowToast.getLatestToast());
		UmengUpdateUtil.checkUpdate(activity);
		assertEquals("没有更新", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		UmengUpdateUtil.updateVersion(activity, true);
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void updateVersionAlonePopsUpDialog() {
		UmengUpdateAgent.publishRelease(2, "2\r\nnew");
		// With false, updateVersion is expected to show the raw log, flag line included.
		UmengUpdateUtil.updateVersion(activity, false);
		assertEquals("2\r\nnew", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void versionCodeComesFromManifest() {
		assertEquals(1, UmengUpdateUtil.getVersionCode(activity));
	}

	@Test
	public void settingsReachAgent() {
		UmengUpdateUtil.updateWay(false);
		UmengUpdateUtil.updateCheckConfig(false);
		assertFalse(UmengUpdateAgent.isDeltaUpdate());
		assertFalse(UmengUpdateAgent.isUpdateCheckConfig());
		UmengUpdateUtil.openUpdate(activity, true);
		// setUpdateDefault is expected to undo what updateWay and updateCheckConfig changed and to
		// clear any listener.
		UmengUpdateUtil.setUpdateDefault();
		assertTrue(UmengUpdateAgent.isDeltaUpdate());
		assertTrue(UmengUpdateAgent.isUpdateOnlyWifi());
		assertTrue(UmengUpdateAgent.isUpdateAutoPopup());
		assertNull(UmengUpdateAgent.getUpdateListener());
	}
}
