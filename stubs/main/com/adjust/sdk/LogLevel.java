/*
 * Stand-in for the Adjust attribution SDK's log level (the service is not here).
 */
package com.adjust.sdk;

public enum LogLevel
{
	/**
	 * The Adjust SDK also has DEBUG, INFO, WARN, ERROR, ASSERT and SUPPRESS.
	 */
	VERBOSE
}
