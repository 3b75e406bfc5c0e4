/*
 * Static wrapper over the Adjust SDK. setup builds a production config with verbose logging and
 * passes it to Adjust.onCreate. After that, the track methods send events by token, optionally
 * with one callback parameter or a revenue amount.
 */
package com.rennomex.game;

import android.content.Context;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;

public class AdjustSDK 
{
    /**
     * Set in setup and used only to build the config there.
     */
    private static Context mContext;
    static String APP_TOKEN = "YOUR_ADJUST_APP_TOKEN";
    static String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;
    static String ADJUST_FIRST_SETUP_TAG = "YOUR_ADJUST_EVENT_TOKEN";
    
	public static void setup(Context context)
	{
		mContext = context;
        AdjustConfig config = new AdjustConfig(mContext, APP_TOKEN, environment);
        config.setLogLevel(LogLevel.VERBOSE);
        Adjust.onCreate(config);
	}
	
	public static void trackEvent(String evt)
	{
		AdjustEvent event = new AdjustEvent(evt);
        Adjust.trackEvent(event);
	}
	
	/**
	 * Logs all three values, then attaches content under the key given in title.
	 */
	public static void trackEventContent(String evt, String title, String content)
	{
		Log.e("trackEventContent", "evt =" + evt + " title = " + title + " content = " + content);
		AdjustEvent event = new AdjustEvent(evt);
		event.addCallbackParameter(title, content); 
        Adjust.trackEvent(event);
	}
	
	public static void trackRevenueEvent(String evt, int amount)
	{
		AdjustEvent event = new AdjustEvent(evt);
		// The int amount is sent as revenue in Japanese yen.
		event.setRevenue(amount, "JPY");
		Adjust.trackEvent(event);
	}
}
