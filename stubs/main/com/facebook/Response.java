/*
 * Stand-in for the Facebook sign-in SDK's request response (Facebook can't be reached here).
 */
package com.facebook;

public class Response {
	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	/** The error, or null when the request succeeded. */
	public FacebookRequestError getError() {
		return error;
	}
}
