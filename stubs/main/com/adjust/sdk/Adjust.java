/*
 * Stand-in for the Adjust attribution SDK (the service is not here). It sends nothing: it logs
 * what it is given under the tag "Adjust".
 */
package com.adjust.sdk;

import android.util.Log;

public class Adjust
{
	private static final String TAG = "Adjust";

	public static void onCreate(AdjustConfig config)
	{
		Log.i(TAG, "onCreate app token " + config.appToken + ", environment " + config.environment + ", log level " + config.logLevel);
	}

	public static void onResume()
	{
		Log.i(TAG, "onResume");
	}

	public static void onPause()
	{
		Log.i(TAG, "onPause");
	}

	public static void trackEvent(AdjustEvent event)
	{
		Log.i(TAG, "trackEvent token " + event.eventToken + ", revenue " + event.revenue + ", currency " + event.currency
				+ ", callback parameters " + event.callbackParameters);
	}
}
