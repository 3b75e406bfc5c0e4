/*
 * Stand-in for the Gotye chat service's API (the service is not here): it keeps what init is
 * given and logs it.
 */
package com.gotye.api;

import android.content.Context;
import android.util.Log;

public class GotyeAPI
{
	private static final GotyeAPI INSTANCE = new GotyeAPI();

	private Context context;
	private String appKey;
	private int mode;

	public static GotyeAPI getInstance()
	{
		return INSTANCE;
	}

	public void init(Context context, String appKey, int mode)
	{
		this.context = context;
		this.appKey = appKey;
		this.mode = mode;
		Log.i("GotyeAPI", "init app key \"" + appKey + "\", mode " + mode);
	}
}
