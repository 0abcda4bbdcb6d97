/*
 * Stand-in for the carrier billing SDK, which no registry serves; no payment is made here.
 * pay answers unpaid through payFailed unless a test's own call to setPaid says otherwise; exit
 * shows a dialog whose confirm button calls exit() and whose cancel button calls cancel(); init
 * and moreGame only log.
 */
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import java.util.Map;

public class EgamePay
{
	public static final String TAG			= "EgamePay";
	private static final int NOT_PAID		= -1;

	private static boolean paid				= false;

	/**
	 * For tests only: no run of the program calls this, so every purchase there stays unpaid.
	 */
	public static void setPaid(boolean isPaid)
	{
		paid = isPaid;
	}

	public static void init(Activity activity)
	{
		Log.i(TAG, "init");
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener)
	{
		Log.i(TAG, "pay " + params);
		if (paid)
		{
			listener.paySuccess(params);
		}
		else
		{
			listener.payFailed(params, NOT_PAID);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener)
	{
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						listener.exit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int which)
					{
						listener.cancel();
					}
				})
				.show();
	}

	public static void moreGame(Activity activity)
	{
		Log.i(TAG, "moreGame");
	}
}
