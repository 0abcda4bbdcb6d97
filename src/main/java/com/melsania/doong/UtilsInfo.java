/*
 * Reads the device IMSI and maps its first five digits to carrier code 1, 2 or 3.
 */
package com.melsania.doong;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UtilsInfo
{
	public static int getCarrierByImsi(Context ctx)
	{
		// 2 is returned when the IMSI is null or not 15 characters long, including the empty
		// string from getImsi.
		int carrier = 2;

		String imsi = getImsi(ctx);
		if ((imsi != null) && (imsi.length() == 15))
		{
			int mcc = 0;
			try
			{
				// A non-numeric prefix leaves mcc at 0, which reaches the default branch and gives
				// 1.
				mcc = Integer.parseInt(imsi.substring(0, 5));
			} catch (NumberFormatException e)
			{
			}
			// Example: IMSI 460011234567890 gives 46001, so carrier 2; an unlisted prefix such as
			// 46099 gives 1.
			switch (mcc)
			{
			case 46000:
			case 46002:
			case 46004:
			case 46007:
				carrier = 1;
				break;
			case 46001:
			case 46006:
				carrier = 2;
				break;
			case 46003:
			case 46005:
			case 46012:
			case 46013:
				carrier = 3;
				break;
			default:
				carrier = 1;
			}

		}

		return carrier;
	}

	public static String getImsi(Context context)
	{
		String subscriberId = "";
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Without a TelephonyManager the empty string is returned instead of null.
		if (tm != null)
		{
			subscriberId = tm.getSubscriberId();
		}
		return subscriberId;
	}
}
