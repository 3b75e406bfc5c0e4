/*
 * Stand-in for the Facebook sign-in SDK's session states (Facebook can't be reached here).
 */
package com.facebook;

public enum SessionState {
	OPENED,
	CLOSED_LOGIN_FAILED
}
