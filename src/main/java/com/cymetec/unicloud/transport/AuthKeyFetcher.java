/*
 * Keeps the process-wide auth key in static state. Constructing an instance first restores the
 * session id and key saved under "UCAuthMgrStoreData". Only when no key is known does it fetch one
 * from /getAuthorizeKey, split it into session id and key, and save both. clearAuthKey empties the
 * key and its saved copy so the next construction fetches again, and isReady reports whether a key
 * is present with no fetch under way.
 */
package com.cymetec.unicloud.transport;

import com.google.gson.Gson;
import com.cymetec.unicloud.data.Result;
import com.cymetec.unicloud.sdk.SdkDataStore;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AuthKeyFetcher {
    private static HttpTransport transport = null;
    private static Gson gson = null;
    private static String authKey = "";
    private static boolean fetching = false;
    private static Logger logger = Logger.getLogger("UniCloud.Transport");

    public AuthKeyFetcher() throws MalformedURLException {
        StoredAuthData store = (StoredAuthData) SdkDataStore.load("UCAuthMgrStoreData");
        if (store != null) {
            authKey = store.authKey;
            ServerConfig.sessionId = store.sessionId;
        }

        // The fetch sends the app key with an empty session id and an empty body.
        if (authKey.equals("")) {
            fetching = true;
            URL url = new URL(ServerConfig.protocol, ServerConfig.host, ServerConfig.port, "/getAuthorizeKey");
            if (transport == null) {
                transport = new HttpTransport();
            }

            String response = transport.send(url, ServerConfig.appKey, "", "");
            if (gson == null) {
                gson = new Gson();
            }

            Result result = gson.fromJson(response, Result.class);
            logger.log(Level.INFO, "Initiated: " + result.getCode() + "\nResponse Message: " + result.getMessage());
            // the returned data has the form "sessionId:authKey"
            String[] split_s = result.getData().split(":");
            // Only the first two parts are used; for example, "s:k:x" gives session "s" and key
            // "k".
            ServerConfig.sessionId = split_s[0];
            authKey = split_s[1];
            StoredAuthData newStore = new StoredAuthData();
            newStore.sessionId = ServerConfig.sessionId;
            newStore.authKey = authKey;
            SdkDataStore.save("UCAuthMgrStoreData", newStore);
            fetching = false;
        }

    }

    static void clearAuthKey() {
        authKey = "";
        SdkDataStore.remove("UCAuthMgrStoreData");
    }

    static boolean isReady() {
        return !authKey.equals("") && !fetching;
    }
}
