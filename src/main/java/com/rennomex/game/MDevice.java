package com.rennomex.game;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Device state that GINTAMA fills for the native game to read.
 */
public class MDevice
{
	/**
	 * These fields are static and process-wide. Values last until changed or the process ends.
	 */
	public static ActivityManager mActivityManager = null;
	public static boolean isFromPushReward = false;
	public static boolean isFromPushVerify = false;
	public static boolean isFromPushOthers = false;
	public static int noticeId = 0;
	static Context mContext = null;

	public static void setContext(Context context)
	{
		mContext = context;
	}
}
