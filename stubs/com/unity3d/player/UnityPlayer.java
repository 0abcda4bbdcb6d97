/*
 * Stand-in for the Unity engine's UnityPlayer, which no registry serves. It holds the activity that
 * the game runs in, and writes each message that the Java side sends to the game's scripts to
 * android.util.Log under the tag "Unity", so that a run or a test reads what the game got.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static final String TAG	= "Unity";

	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
