/*
 * Stand-in for the Facebook sign-in SDK's graph request (Facebook can't be reached here). The
 * "me" request answers, on the main thread, the user that its session was opened for.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

public class Request {
	private final Session session;
	private final GraphUserCallback callback;

	public interface GraphUserCallback {
		void onCompleted(GraphUser user, Response response);
	}

	private Request(Session session, GraphUserCallback callback) {
		this.session = session;
		this.callback = callback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, callback);
	}

	public static void executeBatchAsync(final Request... requests) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (Request request : requests) {
					request.complete();
				}
			}
		});
	}

	private void complete() {
		if (session.userId != null) {
			callback.onCompleted(new GraphUser(session.userId), new Response(null));
		} else {
			callback.onCompleted(null, new Response(new FacebookRequestError(190, "The session is not open")));
		}
	}
}
