package com.cymetec.play168sdk.baseLib;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The SDK's one Volley request queue, kept with the application context.
 */
public class VolleyLab {
	private static VolleyLab mInstance = null;
	private final Context mContext;
	private RequestQueue mRequestQueue = null;

	private VolleyLab(Context context) {
		// The application context, so the long-lived singleton holds no Activity.
		mContext = context.getApplicationContext();
	}

	/**
	 * Only the first caller's context is used. Later arguments are ignored.
	 */
	public static synchronized VolleyLab getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new VolleyLab(context);
		}
		return mInstance;
	}

	public synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mContext);
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> request, String tag) {
		// This replaces any tag already set on the request.
		request.setTag(tag);
		getRequestQueue().add(request);
	}

	/** Cancels what is pending and stops the queue; the next getRequestQueue() makes a new one. */
	public synchronized void stopRequestQueue() {
		if (mRequestQueue != null) {
			// The filter accepts every request, tagged or not.
			mRequestQueue.cancelAll(new RequestQueue.RequestFilter() {
				@Override
				public boolean apply(Request<?> request) {
					return true;
				}
			});
			mRequestQueue.stop();
			mRequestQueue = null;
		}
	}
}
