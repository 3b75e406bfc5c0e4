/*
 * Stand-in for the plug-in framework between the game engine and its plug-ins. It loads the
 * plug-ins by name and passes the activity's events on to them; the results that the framework
 * hands to the native game (not here) are logged under the tag "PluginWrapper".
 */
package org.syvovel.protocols;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PluginWrapper {
	private static final String TAG = "PluginWrapper";
	private static final String PLUGIN_PACKAGE = "org.syvovel.plugins.";

	/** The loaded plug-ins by name, as the engine reaches them. */
	static final Map<String, Object> plugins = new HashMap<String, Object>();

	public static void init(Context context, Cocos2dxGLSurfaceView view, Activity activity, Bundle savedInstanceState) {
		PluginInterface.mContext = context;
		PluginInterface.mActivity = activity;
	}

	public static void onCreate(String name, Activity activity, Bundle savedInstanceState) {
		try {
			plugins.put(name, Class.forName(PLUGIN_PACKAGE + name).newInstance());
			Log.d(TAG, "Loaded plug-in " + name);
		} catch (Exception e) {
			Log.e(TAG, "Cannot load plug-in " + name, e);
		}
	}

	public static void onPause(String name) {
		Log.d(TAG, "onPause " + name);
	}

	public static void onResume(String name) {
		Log.d(TAG, "onResume " + name);
	}

	public static void onDestroy(String name) {
		plugins.remove(name);
	}

	public static void onActivityResult(String name, int requestCode, int resultCode, Intent data) {
		try {
			Class.forName(PLUGIN_PACKAGE + name).getMethod("onActivityResult", int.class, int.class, Intent.class)
					.invoke(null, requestCode, resultCode, data);
		} catch (Exception e) {
			Log.e(TAG, "onActivityResult of " + name + " failed", e);
		}
	}

	public static void runOnMainThread(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}

	public static void onConfigResultSuccess(PluginInterface plugin) {
		result(plugin, "onConfigResultSuccess", null);
	}

	public static void onLoginResult(PluginInterface plugin, int code, String msg) {
		result(plugin, "onLoginResult " + code, msg);
	}

	public static void onLoginResultSuccess(PluginInterface plugin, String msg) {
		result(plugin, "onLoginResultSuccess", msg);
	}

	public static void onLoginResultFail(PluginInterface plugin) {
		result(plugin, "onLoginResultFail", null);
	}

	public static void onLoginResultFail(PluginInterface plugin, String msg) {
		result(plugin, "onLoginResultFail", msg);
	}

	public static void onLogoutResultSuccess(PluginInterface plugin) {
		result(plugin, "onLogoutResultSuccess", null);
	}

	public static void onPayResultSuccess(PluginInterface plugin, String msg) {
		result(plugin, "onPayResultSuccess", msg);
	}

	public static void onPayResultFail(PluginInterface plugin) {
		result(plugin, "onPayResultFail", null);
	}

	public static void onPayResultFail(PluginInterface plugin, String msg) {
		result(plugin, "onPayResultFail", msg);
	}

	private static void result(PluginInterface plugin, String result, String msg) {
		Log.i(TAG, plugin.getClass().getSimpleName() + " " + result + (msg == null ? "" : ": " + msg));
	}
}
