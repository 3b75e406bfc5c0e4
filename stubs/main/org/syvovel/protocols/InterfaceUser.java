/*
 * Stand-in for the plug-in framework's sign-in interface, which the engine calls.
 */
package org.syvovel.protocols;

import java.util.Hashtable;

public interface InterfaceUser {
	void configDeveloperInfo(Hashtable<String, String> devInfo);

	void login(Hashtable<String, String> param);

	void logout(Hashtable<String, String> param);
}
