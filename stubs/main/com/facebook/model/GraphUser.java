/*
 * Stand-in for the Facebook sign-in SDK's user (Facebook can't be reached here).
 */
package com.facebook.model;

public class GraphUser {
	private final String id;

	public GraphUser(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
