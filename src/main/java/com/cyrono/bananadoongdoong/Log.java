/*
 * Forwards error, debug and warning logging to android.util.Log, and rethrows exceptions, only
 * while DEBUGING_MODE is true.
 */
package com.cyrono.bananadoongdoong;

public class Log
{

	final static boolean DEBUGING_MODE		= false;

	public static void e(String tag, String msg)
	{
		if(DEBUGING_MODE)
		{
			android.util.Log.e(tag,msg);
		}
	}

	public static void d(String tag, String msg)
	{
		if(DEBUGING_MODE)
		{
			android.util.Log.d(tag,msg);
		}
	}

	public static void w(String tag, String msg)
	{
		if(DEBUGING_MODE)
		{
			android.util.Log.w(tag,msg);
		}
	}
	
	/**
	 * When DEBUGING_MODE is false, the exception is ignored and the caller continues.
	 */
	public static void ThorwException(Exception $e)
	{
		if(DEBUGING_MODE)
		{
			throw new RuntimeException($e);
		}
	}

}
