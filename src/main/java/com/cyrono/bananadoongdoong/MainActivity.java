/*
 * Bridges a Unity game and Android. Unity calls the public methods, which post a message code to a
 * Handler rather than acting directly. The handler then sends a token-and-version string back to
 * Unity, saves the push preference, starts a purchase, or reports a consumed item. tempItemCode
 * carries the item code from requestPurchase or consumePurchase to the handler, because the posted
 * messages hold no payload.
 */
package com.cyrono.bananadoongdoong;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.melsania.doong.ChinaInAppPurchase;
import com.melsania.doong.PurchaseItem;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity
{
	private final String LOG_TAG			= "AndroidMain";

	/**
	 * Each Unity entry point posts one of these codes and handleMessage switches on it, so the
	 * values must stay distinct.
	 */
	private final int GET_PUSH_TOKEN		= 0;
	private final int PUSH_REGIST			= 1;
	private final int PUSH_UN_REGIST		= 2;
	private final int PURCHASE_REQUEST		= 3;
	private final int CONSUME_REQUEST		= 4;

	/**
	 * Read only when the handler processes the message, so a later request overwrites the code
	 * before an earlier message is handled.
	 */
	String tempItemCode						= "";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Log.e(LOG_TAG, "onCreate");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(LOG_TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		Log.e(LOG_TAG, "onPause");

	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Log.e(LOG_TAG, "onResume");

	}

	@Override
	protected void onDestroy()
	{
		Log.e(LOG_TAG, "onDestroy");

		super.onDestroy();
	}

	// Android to Unity
	public void getDeviceTokenWithVersion()
	{
		String androidOS = Build.VERSION.RELEASE;
		// Unity receives one '&'-joined string, e.g. "tempToken&13" when the release is "13"; the
		// token part is fixed text.
		String sendMessage = "tempToken&" + androidOS;
		UnityPlayer.UnitySendMessage("AndroidAPIManager", "setDeviceTokenWithVersion", sendMessage);
	}

	public void sendEmail(String toUri)
	{
		// If no installed app handles the mailto intent, startActivity throws
		// ActivityNotFoundException.
		Uri uri = Uri.parse("mailto:" + toUri);
		Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, uri);
		startActivity(intent);
	}

	// Unity To Android

	public void setPushRegister(String _isRegister)
	{
		Log.e(LOG_TAG, "setPushRegister : " + _isRegister);
		// Only the exact strings "true" and "false" post a message; any other value does nothing.
		if (_isRegister.equals("true") == true)
		{
			handler.sendEmptyMessage(PUSH_REGIST);
		}
		else if (_isRegister.equals("false") == true)
		{
			handler.sendEmptyMessage(PUSH_UN_REGIST);
		}
	}

	public void getPushInfo()
	{
		Log.e(LOG_TAG, "getPushInfo()");
		handler.sendEmptyMessage(GET_PUSH_TOKEN);
	}

	// 구매요청
	public void requestPurchase(String _itemCode)
	{
		Log.e(LOG_TAG, "requestPurchase : " + _itemCode);
		tempItemCode = _itemCode;
		handler.sendEmptyMessage(PURCHASE_REQUEST);
	}

	// Android to Unity (purchase 성공)
	public void purchaseSuccess(String itemCode)
	{
		Log.e(LOG_TAG, "purchaseSuccess : " + itemCode);
		UnityPlayer.UnitySendMessage("AndroidAPIManager", "purchaseSuccess", itemCode);
	}

	// 구매아이템 소비 요청
	public void consumePurchase(String _itemCode)
	{
		Log.e(LOG_TAG, "consumePurchase : " + _itemCode);
		tempItemCode = _itemCode;
		handler.sendEmptyMessage(CONSUME_REQUEST);
	}

	// Android to Unity (consume 성공)
	public void consumeSuccess(String itemCode)
	{
		Log.e(LOG_TAG, "consumeSuccess : " + itemCode);
		UnityPlayer.UnitySendMessage("AndroidAPIManager", "consumeSuccess", itemCode);
	}
	

	/**
	 * Created without a Looper argument, so it binds to the thread that builds the activity, and
	 * queued work runs there instead of on Unity's calling thread.
	 */
	private Handler handler = new Handler()
	{
		@Override
		public void handleMessage(final Message msg)
		{
			switch (msg.what)
			{
			case GET_PUSH_TOKEN:
				getDeviceTokenWithVersion();
				break;
			case PUSH_REGIST:
			case PUSH_UN_REGIST:
				// Both codes share this branch; the stored flag is true only for PUSH_REGIST, and
				// commit writes synchronously.
				getPreferences(MODE_PRIVATE).edit().putBoolean("isPushRegister", msg.what == PUSH_REGIST).commit();
				break;
			case PURCHASE_REQUEST:
				ChinaInAppPurchase.instance().InAppBuyItem(tempItemCode);
				break;
			case CONSUME_REQUEST:
				// Unity is told of success only for a known, repeatable item; otherwise no reply
				// is sent.
				PurchaseItem item = PurchaseItem.getPurchaseItemByType(tempItemCode);
				if (item != null && item.isRepeatable)
				{
					consumeSuccess(tempItemCode);
				}
				break;
			}
		}
	};

}
