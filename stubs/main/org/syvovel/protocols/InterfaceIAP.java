/*
 * Stand-in for the plug-in framework's payment interface, which the engine calls.
 */
package org.syvovel.protocols;

import java.util.Hashtable;

public interface InterfaceIAP {
	void configDeveloperInfo(Hashtable<String, String> devInfo);

	void payForProduct(Hashtable<String, String> info);
}
