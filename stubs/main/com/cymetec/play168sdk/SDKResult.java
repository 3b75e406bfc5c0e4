/*
 * Stand-in for the Ucube sign-in service's result, which its login screen returns.
 */
package com.cymetec.play168sdk;

import java.io.Serializable;

public class SDKResult implements Serializable {
	private static final long serialVersionUID = 1L;

	private final int httpStatus;

	public SDKResult(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public int getHttpStatus() {
		return httpStatus;
	}
}
