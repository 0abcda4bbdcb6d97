/*
 * Checks ChinaInAppPurchase.instance() against a MainActivity run by Robolectric. The tests look
 * at what reaches the billing SDK's log and what the game's scripts get. They also check toasts,
 * the exit dialog, and the carrier number derived from the subscriber id. start keeps the shadow
 * telephony manager so tests can set the SIM state and subscriber id. It also clears the log so
 * setup's output is not counted. logCount counts exact log lines under a tag.
 */
package com.melsania.doong;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;

import com.cyrono.bananadoongdoong.MainActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChinaInAppPurchaseTest
{
	private MainActivity activity;
	private ShadowTelephonyManager telephony;

	@Before
	public void start()
	{
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow lets a test change what TelephonyManager reports, such as the SIM state and
		// subscriber id, before the purchase code reads it.
		telephony = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
		// Setup may already have logged SDK calls, so counts start from zero here.
		ShadowLog.clear();
	}

	/**
	 * Counts only log lines equal to msg in full; with no match it returns 0.
	 */
	private static int logCount(String tag, String msg)
	{
		int count = 0;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
		{
			if (item.msg.equals(msg))
			{
				count++;
			}
		}
		return count;
	}

	@Test
	public void inAppInitInitsTheSdkOnce()
	{
		ChinaInAppPurchase.instance().InAppInit();
		ChinaInAppPurchase.instance().InAppInit();
		ShadowLooper.idleMainLooper();
		// Both calls come after the clear, so exactly one logged init shows the second call did
		// not init again.
		assertEquals(1, logCount(EgamePay.TAG, "init"));
	}

	@Test
	public void buyingAnUnknownItemSendsNothing()
	{
		ChinaInAppPurchase.instance().InAppBuyItem("no_such_item");
		// An empty item name is treated like an unknown one.
		ChinaInAppPurchase.instance().InAppBuyItem("");
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowLog.getLogsForTag(UnityPlayer.TAG).isEmpty());
		assertTrue(ShadowLog.getLogsForTag(EgamePay.TAG).isEmpty());
	}

	@Test
	public void buyingWithoutAReadySimFailsWithAToast()
	{
		// With the SIM absent, the purchase must stop before the billing SDK is reached.
		telephony.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		ChinaInAppPurchase.instance().InAppBuyItem("coin_70_from_6");
		ShadowLooper.idleMainLooper();
		assertEquals("手机卡不可用，无法进行购买", ShadowToast.getTextOfLatestToast());
		assertEquals(1, logCount(UnityPlayer.TAG, "Manager._PurchaseFail(coin_70_from_6)"));
		// An empty billing log shows no pay request was made.
		assertTrue(ShadowLog.getLogsForTag(EgamePay.TAG).isEmpty());
	}

	@Test
	public void isFirstStartIsTrueOnlyOnce()
	{
		assertTrue(ChinaInAppPurchase.instance().IsFirstStart());
		assertFalse(ChinaInAppPurchase.instance().IsFirstStart());
	}

	@Test
	public void carrierFollowsTheSubscriberId()
	{
		// Each id is paired by index with the carrier expected in the next array. Ids that are
		// short, non-numeric, from another country, or null all get a carrier too.
		String[] imsis = { "460001234567890", "460071234567890", "460011234567890", "460061234567890",
				"460031234567890", "460131234567890", "310261234567890", "4600A1234567890", "46000123", null };
		int[] carriers = { 1, 1, 2, 2, 3, 3, 1, 1, 2, 2 };
		for (int i = 0; i < imsis.length; i++)
		{
			telephony.setSubscriberId(imsis[i]);
			// Passing the id as the message makes a failure name the id that broke, null included.
			assertEquals(imsis[i], carriers[i], ChinaInAppPurchase.instance().getCarrier());
			// IsJS is expected to be true exactly for the ids whose carrier is 1.
			assertEquals(imsis[i], carriers[i] == 1, ChinaInAppPurchase.instance().IsJS());
		}
	}

	@Test
	public void exitGameShowsTheSdkDialogAndCancelGoesOn()
	{
		ChinaInAppPurchase.instance().exitGame();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button makes EgamePay call the listener's cancel().
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		// After cancel the activity must stay open.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void moreGamesOpensTheSdksPage()
	{
		ChinaInAppPurchase.instance().moreGames();
		ShadowLooper.idleMainLooper();
		assertEquals(1, logCount(EgamePay.TAG, "moreGame"));
	}

	@Test
	public void musicIsEnabled()
	{
		// The answer is the int 1, not a boolean.
		assertEquals(1, ChinaInAppPurchase.instance().isMusicEnabled());
	}
}
