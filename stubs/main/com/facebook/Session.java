/*
 * Stand-in for the Facebook sign-in SDK's session. Facebook can't be reached here: a session
 * opens only for the user that a test's own call to signIn gives; otherwise the opening fails.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {
	private static String signedInUserId = null;
	private static Session activeSession = null;

	/** The user id the session was opened for; null when it is not open. */
	String userId;

	public interface StatusCallback {
		void call(Session session, SessionState state, Exception exception);
	}

	/** For a test: the Facebook user that signs in, or null for none. */
	public static void signIn(String userId) {
		signedInUserId = userId;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static Session openActiveSession(Activity activity, boolean allowLoginUI, StatusCallback callback) {
		Session session = new Session();
		activeSession = session;
		if (signedInUserId != null) {
			session.userId = signedInUserId;
			callback.call(session, SessionState.OPENED, null);
		} else {
			callback.call(session, SessionState.CLOSED_LOGIN_FAILED, new Exception("Facebook login failed: no user signed in"));
		}
		return session;
	}

	public void closeAndClearTokenInformation() {
		userId = null;
	}

	/**
	 * Always false; the SDK's session handles its own login screen's result.
	 */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		return false;
	}
}
