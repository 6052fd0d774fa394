package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for the Unity engine's player. The engine is not part of this build: a message sent to
 * the game is logged in one line, so a run shows what the game would receive.
 */
public class UnityPlayer {

	/**
	 * Unity would call the named method on that game object; this stub only logs it.
	 */
	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		Log.i("Unity", gameObject + ", " + methodName + ", " + message);
	}
}
