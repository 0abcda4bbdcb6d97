package com.cyrono.bananadoongdoong;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;

import com.melsania.doong.ChinaInAppPurchase;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start example: plays the game's scripts. Android starts the app from the project's manifest,
 * then each call in the system property unity.calls ("method" or "method argument", separated by
 * ';') is made by name on MainActivity or, where it has no such method, on
 * ChinaInAppPurchase.instance(), as Unity's AndroidJavaObject calls do. After each call it prints
 * the return value and what the game and the user got.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHost
{
	@Test
	public void play() throws Exception
	{
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// An unset property splits into one empty entry, which is skipped below.
		for (String call : System.getProperty("unity.calls", "").split(";"))
		{
			// The limit of 2 keeps spaces inside the argument: "sendEmail a b" passes "a b".
			String[] words = call.trim().split(" ", 2);
			// Empty entries, as from ";;" or a trailing ';', are skipped.
			if (words[0].isEmpty())
			{
				continue;
			}
			Object target = activity;
			// MainActivity is tried first, so a name that both classes define goes to the
			// activity.
			Method method = find(MainActivity.class, words);
			if (method == null)
			{
				target = ChinaInAppPurchase.instance();
				method = find(ChinaInAppPurchase.class, words);
			}
			if (method == null)
			{
				// An unknown name stops the whole run. Calls before it have already been printed.
				throw new NoSuchMethodException(call.trim());
			}
			ShadowLog.clear();
			// These snapshots let the report show only a toast or dialog that this call produced.
			int toasts = ShadowToast.shownToastCount();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			// find matched the parameter count, so the call gets zero arguments or one string
			// argument.
			Object result = words.length == 1 ? method.invoke(target) : method.invoke(target, words[1]);
			ShadowLooper.idleMainLooper();

			System.out.println("> " + call.trim() + (method.getReturnType() == void.class ? "" : " returned " + result));
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
			{
				System.out.println("  game got: " + item.msg);
			}
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(EgamePay.TAG))
			{
				System.out.println("  billing SDK: " + item.msg);
			}
			if (ShadowToast.shownToastCount() > toasts)
			{
				System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
			}
			Intent intent = shadowOf(activity).getNextStartedActivity();
			if (intent != null)
			{
				System.out.println("  started: " + intent.getAction() + " " + intent.getDataString());
			}
			if (ShadowAlertDialog.getLatestAlertDialog() != dialog)
			{
				System.out.println("  dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
			}
		}
	}

	/** The public method of that name that takes the call's one string argument, or none. */
	private static Method find(Class<?> type, String[] words)
	{
		// getMethods also lists inherited public methods, such as Activity's. The first match by
		// name and count wins, and the order is unspecified when overloads share a count.
		for (Method method : type.getMethods())
		{
			if (method.getName().equals(words[0]) && method.getParameterCount() == words.length - 1)
			{
				return method;
			}
		}
		return null;
	}
}
