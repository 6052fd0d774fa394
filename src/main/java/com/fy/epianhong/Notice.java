package com.fy.epianhong;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;

/**
 * 公告：a dialog on the activity holding a WebView with the notice page shipped in assets.
 */
public class Notice {

	private Activity activity;

	public Notice(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		// The WebView is built on the activity, not the application.
		WebView webView = new WebView(activity);
		webView.loadUrl("file:///android_asset/notice.html");
		// Each call builds a new WebView and dialog. Nothing keeps or dismisses an earlier one.
		Dialog dialog = new Dialog(activity);
		dialog.setContentView(webView);
		dialog.show();
	}
}
