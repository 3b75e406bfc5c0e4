/*
 * Stand-in for the Ucube sign-in service (not here). No account is signed in unless a test's own
 * call to signIn gives one; the login screen it opens belongs to that service, not to this app.
 */
package com.cymetec.play168sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.cymetec.play168sdk.baseLib.SdkManagr;

public class UcubeSDK {
	private static final String TAG = "UcubeSDK";
	public static final String ACTION_OPEN_SESSION = "com.cymetec.play168sdk.OPEN_SESSION";

	private static String signedInAccount = null;

	private SdkManagr.SDKListener listener;

	public UcubeSDK(Activity activity) {
	}

	/** For a test: the account that the service has signed in, or null for none. */
	public static void signIn(String account) {
		signedInAccount = account;
	}

	public static Intent OpenSession() {
		return new Intent(ACTION_OPEN_SESSION);
	}

	public void setSDKListener(SdkManagr.SDKListener listener) {
		this.listener = listener;
	}

	public void initWithUCBGameID(String gameID) {
		Log.d(TAG, "initWithUCBGameID " + gameID);
	}

	public void loginWithLanguage(String language) {
		Log.d(TAG, "loginWithLanguage " + language);
	}

	public void setForceBind(boolean forceBind) {
		Log.d(TAG, "setForceBind " + forceBind);
	}

	public void setShowPlayButton(boolean showPlayButton) {
		Log.d(TAG, "setShowPlayButton " + showPlayButton);
	}

	public void checkSession() {
		listener.checkSessionComplete(signedInAccount != null, false);
	}

	public void fetchGameAccountFromSession() {
		if (signedInAccount != null) {
			listener.didReceiveGameAccount(signedInAccount);
		} else {
			listener.didReceiveGameAccountFailWithError("No Ucube session");
		}
	}

	public void closeSession(Context context) {
		signedInAccount = null;
	}
}
