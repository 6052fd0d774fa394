/*
 * Robolectric tests for the push code. Each test drives ToolsActivity, UmengPushUtil or
 * AndroidService, then checks three things: the application's PushAgent (enabled flag, aliases,
 * tags), the lines logged under fixed tags, and the intents started. Posted work is run with
 * idle(), and work that finishes on another thread is waited for with Logs.await, before any
 * assertion.
 */
package com.fy.epianhong;

import static com.fy.epianhong.ToolsActivityTest.idle;
import static com.fy.epianhong.ToolsActivityTest.nextStarted;
import static com.fy.epianhong.ToolsActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * The application context, so agent() reaches the same PushAgent as the code under test;
	 * getInstance makes a new agent whenever the application differs, so each test starts with a
	 * fresh one.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	private PushAgent agent() {
		return PushAgent.getInstance(app);
	}

	@Test
	public void openPushGivesToken() {
		ToolsActivity activity = start();
		// The token is expected to be the empty string, not null, before openPush.
		assertEquals("", activity.getToken());
		activity.openPush();
		assertTrue(agent().isEnabled());
		assertNotEquals("", activity.getToken());
	}

	@Test
	public void addUserIdRecordsAlias() throws Exception {
		start().addUserId("u1", "qq");
		idle();
		// The alias is added on another thread, so the test polls the log for up to 10 s before
		// reading the aliases.
		Logs.await("majun", "add userId success");
		assertEquals(Collections.singleton("u1"), agent().getAliases("qq"));
	}

	@Test
	public void changeUserIdReplacesAlias() throws Exception {
		ToolsActivity activity = start();
		// Records u1 directly, so the change has an old alias to remove.
		new UmengPushUtil().addUserId(app, "u1", "qq");
		activity.changeAddUserId("u1", "u2", "qq");
		idle();
		Logs.await("majun", "change userId success");
		assertEquals(Collections.singleton("u2"), agent().getAliases("qq"));
	}

	@Test
	public void changeUserIdFailsWhenOldIdUnknown() throws Exception {
		start().changeAddUserId("u0", "u2", "qq");
		idle();
		// u0 was never added, so the removal fails and u2 must not be added either.
		Logs.await("majun", "change userId fail remove fail");
		assertTrue(agent().getAliases("qq").isEmpty());
	}

	@Test
	public void clickedNotificationExtrasReachUnity() {
		start().setCustomPushListenerFY();
		idle();
		UMessage msg = new UMessage();
		Map<String, String> extra = new LinkedHashMap<String, String>();
		extra.put("articleId", "5");
		extra.put("vid", "v9");
		extra.put("eph3", "t1");
		extra.put("eph5", null);
		// Of these two extras, a null and an empty value, exactly one Unity message results:
		// OpenReceiveComments with empty text, as the count of four below requires.
		extra.put("eph1", "");
		msg.extra = extra;
		agent().notificationClicked(msg);
		assertEquals(ToolsActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(Logs.unity("custompush", "5"));
		assertTrue(Logs.unity("OpenV", "v9"));
		assertTrue(Logs.unity("OpenTopic", "t1"));
		assertTrue(Logs.unity("OpenReceiveComments", ""));
		assertEquals(4, ShadowLog.getLogsForTag("Unity").size());

		// With after_open set to custom, the click is expected to start ToolsActivity as a new
		// task and send nothing more to Unity, so the count stays at four.
		msg.after_open = UMessage.AFTER_OPEN_CUSTOM;
		agent().notificationClicked(msg);
		Intent intent = nextStarted();
		assertEquals(ToolsActivity.class.getName(), intent.getComponent().getClassName());
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertEquals(4, ShadowLog.getLogsForTag("Unity").size());
	}

	@Test
	public void messageHandlerOpensToolsAndSendsCustom() {
		// Installs the handler with no activity started; a click with no custom text only starts
		// ToolsActivity, and a custom text is then sent as custompush.
		UmengPushUtil.setCustomPushListenerFY(app);
		UMessage msg = new UMessage();
		agent().notificationClicked(msg);
		assertEquals(ToolsActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
		msg.custom = "c1";
		agent().notificationClicked(msg);
		assertEquals(ToolsActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(Logs.unity("custompush", "c1"));
	}

	@Test
	public void pushSettingsReachAgent() {
		UmengPushUtil util = new UmengPushUtil();
		util.openPush(app);
		util.closePush(app);
		assertFalse(util.getPushState(app));
		util.allOnCreate(app);
		assertTrue(Logs.has("PushAgent", "onAppStart"));
		util.setNoDisturbMode(app, 23, 0, 7, 30);
		assertTrue(Logs.has("PushAgent", "setNoDisturbMode 23:0-7:30"));
		assertTrue(util.setUserTag(app));
		assertEquals(2, agent().getTagManager().getTags().size());
		assertTrue(agent().getTagManager().getTags().contains("movie"));
		assertTrue(agent().getTagManager().getTags().contains("sport"));
	}

	@Test
	public void serviceLogsTokenAfterDelay() throws Exception {
		new UmengPushUtil().openPush(app);
		String token = new UmengPushUtil().getDeviceToken(app);
		// The argument is expected not to matter; the token is logged later on another thread,
		// hence await.
		new AndroidService(app).getToken("ignored");
		Logs.await("majun", "==" + token);
	}
}
