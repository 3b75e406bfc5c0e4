/*
 * Stand-in for the Cocos2d-x engine's renderer. The native engine is not here: it logs what
 * reaches it.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxRenderer
{
	private static final String TAG = "Cocos2dxRenderer";

	public void handleOnPause()
	{
		Log.d(TAG, "handleOnPause");
	}

	public void handleKeyDown(int keyCode)
	{
		Log.d(TAG, "handleKeyDown " + keyCode);
	}
}
