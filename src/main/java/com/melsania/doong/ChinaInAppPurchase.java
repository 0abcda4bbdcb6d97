/*
 * Bridges the Unity game to the Egame pay SDK: Unity gets the singleton from instance(), calls
 * InAppInit once, then calls InAppBuyItem with an item name. The name is resolved to a
 * PurchaseItem kept in mPurchaseItem, the SIM is checked on the UI thread, and Pay hands the
 * item's idContent to EgamePay as "toolsAlias". Every pay outcome goes through onPurchaseCallBack,
 * which sends "_PurchaseSuccess" or "_PurchaseFail" with the item's type to the "Manager"
 * GameObject. Only one mPurchaseItem is held, so a purchase started before the last one reports
 * back changes which item that report names.
 */
package com.melsania.doong;

import android.app.Activity;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class ChinaInAppPurchase
{
	private static ChinaInAppPurchase instanse;
	private static String TAG = "Lihui";
	
	private String gameObject;
	private Boolean isInPurchasing;
	private PurchaseItem mPurchaseItem;
	private Boolean isInit;
	private SharedPreferences mSharedPreferences;
	
	/**
	 * Lazily builds the singleton and opens the preferences store on first call, so
	 * UnityPlayer.currentActivity must already be set by then.
	 */
	public static ChinaInAppPurchase instance()
	{ 
		if (instanse == null)
		{
			instanse = new ChinaInAppPurchase();
			instanse.isInPurchasing = false;
			instanse.isInit = false;
			instanse.mSharedPreferences = UnityPlayer.currentActivity.getSharedPreferences("com.melsania.taptitans", Activity.MODE_PRIVATE);
		}
		return instanse;
	}
	
	/**
	 * Returns true only on the first call ever for this preferences store: the flag is written
	 * false and committed synchronously before returning, so every later call reads false.
	 */
	public boolean IsFirstStart()
	{
		boolean isFirstStart = mSharedPreferences.getBoolean("IsFirstStart", true);
		if(isFirstStart)
		{
			SharedPreferences.Editor mEditor = mSharedPreferences.edit();	
			mEditor.putBoolean("IsFirstStart", false);
			mEditor.commit();
		}
		return isFirstStart;
	}
	public static Activity getActivity()
	{
		return UnityPlayer.currentActivity;
	}
	//运营商类型是否为1
	public boolean IsJS()
	{
		
		int carrier = UtilsInfo.getCarrierByImsi(ChinaInAppPurchase.getActivity());
		if(carrier == 1)
			return true;
		return false;
	}
	
	/**
	 * An unknown name is only logged, so Unity receives neither a success nor a fail message for
	 * it.
	 */
	public void InAppBuyItem(String name)
	{
		
		mPurchaseItem = PurchaseItem.getPurchaseItemByType(name);
		if (mPurchaseItem == null)
		{
			Log.i(TAG, "LihuiInAppBuyItem Purchase: " + name + " not existed");
		} else
		{
			gameObject = "Manager";
			// The SIM check, Toast and pay call run on the UI thread, which has the Looper a Toast
			// needs.
			getActivity().runOnUiThread(new Runnable()
			{
				public void run()
				{
					if (!ChinaInAppPurchase.this.isSimReady())
					{
						Toast.makeText(
								ChinaInAppPurchase.getActivity(),
								"手机卡不可用，无法进行购买", Toast.LENGTH_SHORT)
								.show();
						// Reporting failure here lets the game leave its purchasing state even
						// though no payment was attempted.
						ChinaInAppPurchase.this.onPurchaseCallBack(false);
					} else
					{
						String feeCode = ChinaInAppPurchase.this.mPurchaseItem.idContent;
	                    HashMap<String, String> map = new HashMap();
						map.put("toolsAlias", feeCode);
						Log.v("payct", feeCode + "");
						Pay(map);
					}
				}
			});
		}
	}
	
	/**
	 * Each listener method reports to Unity first, then shows a Toast; failures also show the
	 * SDK's integer error code.
	 */
	private void Pay(HashMap<String, String> dataMap)
	{
		EgamePay.pay(getActivity(), dataMap, new EgamePayListener()
		{

            public void paySuccess(Map<String, String> params)
            {
     			onPurchaseCallBack(true);
				Toast.makeText(ChinaInAppPurchase.getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
            }
 
            public void payFailed(Map<String, String> params, int errorInt)
            {
     			onPurchaseCallBack(false);
     			Log.v("payct", errorInt + "");
				Toast.makeText(ChinaInAppPurchase.getActivity(), "fail:aliastoolsAlias支付失败：错误代码："+errorInt, Toast.LENGTH_SHORT).show();
            }
 
            public void payCancel(Map<String, String> params)
            {
     			onPurchaseCallBack(false);
				Toast.makeText(ChinaInAppPurchase.getActivity(), "支付取消", Toast.LENGTH_SHORT).show();
            }
		});
	}
	/**
	 * Returns 1, 2 or 3 per UtilsInfo; 2 when no 15-character IMSI is available.
	 */
	public int getCarrier()
	{
		return UtilsInfo.getCarrierByImsi(ChinaInAppPurchase.getActivity());
	}
	//退出游戏
	public void exitGame()
	{
		ChinaInAppPurchase.getActivity().runOnUiThread(new Runnable()
        {
      	  public void run()
      	  {
      		EgamePay.exit(ChinaInAppPurchase.getActivity(), new EgameExitListener(){
      	    	public void exit() {
      		            // Ends the whole process immediately once the user confirms in the SDK's
      		            // exit dialog; cancel leaves the game running.
      		            System.exit(0);
      	    	}
      	    	public void cancel() {
      	    	}
      		});
      	  }
        });
	}
	/**
	 * Always returns 1.
	 */
	public int isMusicEnabled()
	{
		UtilsInfo.getCarrierByImsi(ChinaInAppPurchase.getActivity());
		return 1;
	}
	
	public void moreGames()
	{
    	 ChinaInAppPurchase.getActivity().runOnUiThread(new Runnable()
         {
       	  public void run()
       	  {
       		EgamePay.moreGame(ChinaInAppPurchase.getActivity());
       	  }
         }); 
	}
	
	public void InAppInit()
	{
		// The flag is set before the posted init runs, so a second call made before the UI thread
		// executes it still does nothing.
		if(!isInit)
		{
			isInit = true;
			
			getActivity().runOnUiThread(new Runnable()
	        {
	      	  public void run()
	      	  {
	      		EgamePay.init(ChinaInAppPurchase.getActivity());
	      	  }
	        });
		}
	}
	
	private void onPurchaseCallBack(Boolean result)
	{
		// mPurchaseItem is read when the posted task runs, not when this method is called.
		getActivity().runOnUiThread(new Runnable()
		{
			public void run()
			{
				if (result)
				{
					UnityPlayer.UnitySendMessage(
							ChinaInAppPurchase.this.gameObject,
							"_PurchaseSuccess", ChinaInAppPurchase.this.mPurchaseItem.type);
				}
				else
				{
				UnityPlayer.UnitySendMessage(ChinaInAppPurchase.this.gameObject,
				"_PurchaseFail", ChinaInAppPurchase.this.mPurchaseItem.type);
				}
			}
		});
	}
	/**
	 * Only SIM_STATE_READY counts as ready; the listed states fall through to default, like any
	 * other state.
	 */
	private Boolean isSimReady()
	{
		TelephonyManager mTelephonyManager = (TelephonyManager) getActivity()
				.getSystemService(getActivity().TELEPHONY_SERVICE);
		
		Boolean res = false;
		
		switch (mTelephonyManager.getSimState())
		{
		case TelephonyManager.SIM_STATE_READY:
			res = true;
			break;
		case TelephonyManager.SIM_STATE_ABSENT:
		case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
		case TelephonyManager.SIM_STATE_PIN_REQUIRED:
		case TelephonyManager.SIM_STATE_PUK_REQUIRED:
		default:
			res = false;
		}
		return res;
	}
}
