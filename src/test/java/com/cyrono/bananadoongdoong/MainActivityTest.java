/*
 * Checks, under Robolectric, what MainActivity sends to the game's scripts, stores, bills and
 * starts when the game calls it. Before each test, start builds a fresh activity. The call helper
 * clears the log, makes the game's call and drains the main looper. unityMessages then reads back
 * what arrived under UnityPlayer.TAG. Purchase tests also read the billing log and the latest
 * toast. The after hook resets the billing SDK's paid flag.
 */
package com.cyrono.bananadoongdoong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import cn.egame.terminal.paysdk.EgamePay;

import com.melsania.doong.CmgameApplication;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	private MainActivity activity;

	@Before
	public void start()
	{
		// setup() drives the activity through create, start and resume, so the application and
		// UnityPlayer.currentActivity are in place before any test runs.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@After
	public void unpaid()
	{
		// EgamePay keeps paid in a static field, so without this reset a test that pays would make
		// later purchases succeed.
		EgamePay.setPaid(false);
	}

	/** What the game got, as the Unity stand-in logged it. */
	private static List<String> unityMessages()
	{
		List<String> messages = new ArrayList<String>();
		// Messages come back in the order they were logged.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG))
		{
			messages.add(item.msg);
		}
		return messages;
	}

	private void call(Runnable gameCall)
	{
		// Clearing first leaves only this call's output to compare, not what setup or earlier
		// calls logged.
		ShadowLog.clear();
		gameCall.run();
		// Runs work posted to the main looper; a message sent through a handler only shows up in
		// the log after this.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void startsTheApplicationAndMakesTheActivityUnitysCurrentOne()
	{
		assertTrue(activity.getApplication() instanceof CmgameApplication);
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void getDeviceTokenWithVersionSendsTheTokenAndRelease()
	{
		call(() -> activity.getDeviceTokenWithVersion());
		// The expected message joins the token and the OS release with '&', in one call to the
		// game's AndroidAPIManager.
		assertEquals(List.of("AndroidAPIManager.setDeviceTokenWithVersion(tempToken&" + Build.VERSION.RELEASE + ")"), unityMessages());
	}

	@Test
	public void getPushInfoSendsTheTokenThroughTheHandler()
	{
		call(() -> activity.getPushInfo());
		assertEquals(List.of("AndroidAPIManager.setDeviceTokenWithVersion(tempToken&" + Build.VERSION.RELEASE + ")"), unityMessages());
	}

	@Test
	public void setPushRegisterKeepsTheChoiceAndIgnoresOtherStrings()
	{
		// Opening the preferences before the calls is fine, because SharedPreferences reads see
		// every later committed or applied write.
		SharedPreferences preferences = activity.getPreferences(MainActivity.MODE_PRIVATE);
		call(() -> activity.setPushRegister("true"));
		assertTrue(preferences.getBoolean("isPushRegister", false));
		call(() -> activity.setPushRegister("false"));
		// The default is the opposite of the expected value, so the check passes only when false
		// is stored.
		assertFalse(preferences.getBoolean("isPushRegister", true));
		call(() -> activity.setPushRegister("yes"));
		// After "yes" the false stored by the previous call is still read back.
		assertFalse(preferences.getBoolean("isPushRegister", true));
	}

	@Test
	public void requestPurchaseReportsWhatTheBillingAnswered()
	{
		call(() -> activity.requestPurchase("coin_20_from_2"));
		// With paid left false, the billing SDK answers payFailed, and the game gets a failure for
		// the same item name.
		assertEquals(List.of("Manager._PurchaseFail(coin_20_from_2)"), unityMessages());
		// The first billing log line after clearing is the pay request, which prints its parameter
		// map.
		assertTrue(ShadowLog.getLogsForTag(EgamePay.TAG).get(0).msg.contains("toolsAlias=TOOL5"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("支付失败"));

		// From here pay answers paySuccess; the after hook undoes this.
		EgamePay.setPaid(true);
		call(() -> activity.requestPurchase("coin_20_from_2"));
		assertEquals(List.of("Manager._PurchaseSuccess(coin_20_from_2)"), unityMessages());
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void consumePurchaseReportsCatalogueItemsOnly()
	{
		call(() -> activity.consumePurchase("banana_5000_from_2"));
		assertEquals(List.of("AndroidAPIManager.consumeSuccess(banana_5000_from_2)"), unityMessages());
		call(() -> activity.consumePurchase("no_such_item"));
		// For an unknown item the game gets no message at all, not even a failure.
		assertEquals(List.of(), unityMessages());
	}

	@Test
	public void sendEmailStartsAMailtoIntent()
	{
		activity.sendEmail("help@example.com");
		// getNextStartedActivity returns the intent that sendEmail started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, intent.getAction());
		assertEquals("mailto:help@example.com", intent.getDataString());
	}
}
