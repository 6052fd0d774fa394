/*
 * Runs as a JUnit test but serves as a manual driver. It starts ToolsActivity and drains the main
 * looper, then runs each semicolon-separated call from the calls property. For each call it prints
 * the call, any non-null result, the latest toast and every activity started. Logs go to standard
 * output, so a run shows what the code tells Unity and the SDKs.
 */
package com.fy.epianhong;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game's part: starts ToolsActivity as the Unity player would, then calls its public
 * methods by name as the system property calls lists them, e.g.
 * -Dcalls="androidToast hello;addUserId u1 qq;getToken". A Boolean parameter takes true or false.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		ToolsActivity activity = Robolectric.buildActivity(ToolsActivity.class).create().start().resume().get();
		shadowOf(Looper.getMainLooper()).idle();
		String calls = System.getProperty("calls", "");
		for (String call : calls.split(";")) {
			String[] words = call.trim().split("\\s+");
			// A blank call, an unset property or a trailing semicolon splits into one empty word
			// and is skipped.
			if (words[0].isEmpty()) {
				continue;
			}
			System.out.println("> " + call.trim());
			Object result = invoke(activity, words);
			shadowOf(Looper.getMainLooper()).idle();
			if (result != null) {
				System.out.println("returned: " + result);
			}
			Toast toast = ShadowToast.getLatestToast();
			if (toast != null) {
				System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				// Clears the toast, so the next call reports only a toast of its own.
				ShadowToast.reset();
			}
			Intent started;
			while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				System.out.println("started: " + started);
			}
		}
	}

	private static Object invoke(ToolsActivity activity, String[] words) throws Exception {
		for (Method method : ToolsActivity.class.getMethods()) {
			Class<?>[] types = method.getParameterTypes();
			// Overloads are told apart only by parameter count; the first public method with that
			// name and count wins, inherited ones included.
			if (!method.getName().equals(words[0]) || types.length != words.length - 1) {
				continue;
			}
			Object[] args = new Object[types.length];
			for (int i = 0; i < types.length; i++) {
				String word = words[i + 1];
				// Only boolean parameters are converted, and any word but true (in any case) gives
				// false; every other parameter gets the word as a String, so a method taking
				// another type fails inside invoke.
				args[i] = types[i] == Boolean.class || types[i] == boolean.class ? Boolean.valueOf(word) : word;
			}
			return method.invoke(activity, args);
		}
		throw new NoSuchMethodException(words[0] + " with " + (words.length - 1) + " arguments");
	}
}
