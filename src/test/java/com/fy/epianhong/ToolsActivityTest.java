/*
 * Robolectric tests of ToolsActivity's Unity-facing methods, plus helpers that the other test
 * classes import. start drives an activity through create, start and resume and then drains the
 * main looper. idle drains the looper again after calls that post work. nextStarted pops the next
 * intent recorded as started. Each test calls public methods and checks the toast, started intent,
 * dialog, orientation or log lines they leave.
 */
package com.fy.epianhong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.czzdit.mit_atrade.AtyWelcome;
import com.fy.epianhong.photo.CommonUtil;
import com.fy.epianhong.ui.ArticleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToolsActivityTest {

	static ToolsActivity start(ActivityController<ToolsActivity> controller) {
		controller.create().start().resume();
		// Messages the activity posts while starting run only when the looper is idled, and tests
		// rely on their log lines, such as the version-check pair.
		idle();
		return controller.get();
	}

	static ToolsActivity start() {
		return start(Robolectric.buildActivity(ToolsActivity.class));
	}

	static void idle() {
		// Runs every task queued on the main looper that is due now.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Intent nextStarted() {
		// Returns null once every recorded start has been popped, so each call consumes one
		// intent.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void startRunsLifecycleAndQueuedMessages() {
		start();
		assertTrue(Logs.has("debugtag", "onCreate================"));
		assertTrue(Logs.has("debugtag", "onResume================"));
		// Both the start and the end of the version check are expected after start(), so the check
		// completes within the queued messages.
		assertTrue(Logs.has("debugtag", "================开启版本检测==============="));
		assertTrue(Logs.has("debugtag", "================开启版本检测关闭==============="));
	}

	@Test
	public void testHandlerLogs() {
		start().testHandler();
		idle();
		assertTrue(Logs.has("debugtag", "handler msg 1"));
	}

	@Test
	public void androidToastShowsToastAndOpensWelcome() {
		ToolsActivity activity = start();
		activity.androidToast();
		idle();
		assertEquals("我是测试toast", ShadowToast.getTextOfLatestToast());
		// The no-argument toast is expected to open AtyWelcome as well; the one-argument form
		// shows the given text.
		assertEquals(AtyWelcome.class.getName(), nextStarted().getComponent().getClassName());
		activity.androidToast("x");
		idle();
		assertEquals("x", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void openShareAndOrientation() {
		ToolsActivity activity = start();
		activity.openShare();
		activity.screenLandscape();
		idle();
		// Share initialisation is seen only through its log line carrying the package name.
		assertTrue(Logs.has("ShareSDK", "initSDK com.fy.epianhong"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		activity.screenPortrait();
		idle();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
	}

	@Test
	public void setArticleInfoStartsArticleActivity() {
		// The five strings are expected to reach ArticleActivity unchanged, as extras under these
		// keys.
		start().setArticleInfoFY("7", "t", "2026", "s", "c");
		Intent intent = nextStarted();
		assertEquals(ArticleActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("7", intent.getStringExtra("articleId"));
		assertEquals("t", intent.getStringExtra("title"));
		assertEquals("2026", intent.getStringExtra("time"));
		assertEquals("s", intent.getStringExtra("source"));
		assertEquals("c", intent.getStringExtra("content"));
	}

	@Test
	public void launchActivityStartsToolsActivity() {
		Activity root = Robolectric.buildActivity(Activity.class).create().get();
		ToolsActivity.launchActivity(root);
		assertEquals(ToolsActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void commonUtilLogsAtErrorLevel() {
		CommonUtil.Log("s");
		ShadowLog.LogItem item = ShadowLog.getLogsForTag("Rect4Avatar").get(0);
		assertEquals(Log.ERROR, item.type);
		assertEquals("s", item.msg);
	}

	@Test
	public void startAndroidActivityStartsNamedClass() {
		// The name must be fully qualified and belong to this app's package.
		start().startAndroidActivity("com.fy.epianhong.ui.ArticleActivity");
		assertEquals(ArticleActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void androidHomeButtonGoesHome() {
		start().androidHomeButton();
		idle();
		Intent intent = nextStarted();
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
		assertTrue(intent.hasCategory(Intent.CATEGORY_HOME));
		// These checks match the intent that AndroidUtil.onAndroidHomePressed builds.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void showWebViewShowsNotice() {
		start().showWebView();
		idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// A Dialog's content view sits under android.R.id.content, so its first child is the
		// WebView passed to setContentView.
		WebView webView = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("file:///android_asset/notice.html", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void resumeAndPauseRecordStatistics() {
		ActivityController<ToolsActivity> controller = Robolectric.buildActivity(ToolsActivity.class);
		ToolsActivity activity = start(controller);
		// Resuming is expected to record statistics for both the activity and the page named main.
		assertTrue(Logs.has("MobclickAgent", "onResume com.fy.epianhong.ToolsActivity"));
		assertTrue(Logs.has("MobclickAgent", "onPageStart main"));
		controller.pause();
		idle();
		assertTrue(Logs.has("MobclickAgent", "onPause com.fy.epianhong.ToolsActivity"));
		assertTrue(Logs.has("MobclickAgent", "onPageEnd main"));
		// Named pages are tracked apart from main through umOnResume and umOnPause.
		activity.umOnResume("news");
		activity.umOnPause("news");
		idle();
		assertTrue(Logs.has("MobclickAgent", "onPageStart news"));
		assertTrue(Logs.has("MobclickAgent", "onPageEnd news"));
	}
}
