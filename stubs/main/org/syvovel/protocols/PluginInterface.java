/*
 * Stand-in for the plug-in framework between the game engine and its plug-ins: the base of a
 * plug-in, with the activity and context that PluginWrapper.init hands in.
 */
package org.syvovel.protocols;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class PluginInterface {
	public static Activity mActivity = null;
	public static Context mContext = null;

	public static void LogD(String msg) {
		Log.d("PluginInterface", msg);
	}
}
