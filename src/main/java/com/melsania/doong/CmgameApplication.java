/*
 * Application subclass with an empty onCreate, adding no startup work.
 */
package com.melsania.doong;

import android.app.Application;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
	}
}
