/*
 * Stand-in for the Adjust attribution SDK's event (the service is not here).
 */
package com.adjust.sdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class AdjustEvent
{
	final String eventToken;
	final Map<String, String> callbackParameters = new LinkedHashMap<String, String>();
	Double revenue;
	String currency;

	public AdjustEvent(String eventToken)
	{
		this.eventToken = eventToken;
	}

	public void addCallbackParameter(String key, String value)
	{
		callbackParameters.put(key, value);
	}

	public void setRevenue(double revenue, String currency)
	{
		this.revenue = revenue;
		this.currency = currency;
	}
}
