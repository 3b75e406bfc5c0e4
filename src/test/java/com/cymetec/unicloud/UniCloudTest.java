/*
 * Drives the UniCloud analytics client against a local UniCloudServer and checks the events and
 * authorize requests it records. The static ServerConfig host and port are shared with the client,
 * so each test points them at its own server before anything is sent. Sending happens off the test
 * thread, so checks wait through awaitEvents.
 */
package com.cymetec.unicloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cymetec.unicloud.sdk.SdkDataStore;
import com.cymetec.unicloud.sdk.UniCloud;
import com.cymetec.unicloud.server.UniCloudServer;
import com.cymetec.unicloud.server.UniCloudServer.Event;
import com.cymetec.unicloud.transport.ServerConfig;
import com.cymetec.unicloud.transport.UniCloudClient;
import com.google.gson.JsonObject;
import com.rennomex.game.UniCloudSDK;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UniCloudTest {
    private UniCloudServer server;

    @Before
    public void startServer() throws Exception {
        server = new UniCloudServer();
        ServerConfig.host = "127.0.0.1";
        ServerConfig.port = server.getPort();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private List<Event> awaitEvents(int count) throws InterruptedException {
        // Polls up to 100 × 100 ms, 10 s in all, then demands the exact count, so a missing event
        // fails the test.
        for (int i = 0; i < 100 && server.getEvents().size() < count; i++) {
            Thread.sleep(100);
        }
        assertEquals(count, server.getEvents().size());
        return server.getEvents();
    }

    @Test
    public void trackCallsReachTheServerAsEvents() throws Exception {
        UniCloud.launchApp(RuntimeEnvironment.getApplication(), "app-key", "DEBUG", "Google play");
        UniCloudSDK.trackRoleCreate("uuid-1", "42", "s1", 3, "Gin");
        UniCloudSDK.trackPartnerCreate("p1", "hero", "Shin", 2, true, "Gin", 100, 900, "gacha", "atk,def");
        UniCloudSDK.trackPayMent("order-1", "coins", 480, 60, "google", "JPY");
        UniCloudSDK.trackEquipmentAbort("e1", "sword");

        // Four calls give four events in call order; each carries the channel from launchApp and
        // the nickname "Gin" set by trackRoleCreate, and DEBUG sends them to /sandbox/.
        List<Event> events = awaitEvents(4);
        assertEquals(Arrays.asList("roleCreate", "partnerCreate", "payment", "equipmentAbort"),
                events.stream().map(Event::name).collect(Collectors.toList()));
        for (Event event : events) {
            assertEquals("/sandbox/", event.path);
            assertEquals("Google play", event.parts.getAsJsonObject("clientInfo").get("channel").getAsString());
            assertEquals("Gin", event.parts.getAsJsonObject("user").get("nickname").getAsString());
        }
        JsonObject partner = events.get(1).parts.getAsJsonObject("partner");
        // The comma-separated attribute string becomes a JSON array, and the int 480 is read back
        // as money 480.0.
        assertEquals("[\"atk\",\"def\"]", partner.get("attributes").toString());
        assertEquals(900, partner.get("combat").getAsInt());
        assertEquals(480.0, events.get(2).parts.getAsJsonObject("purchaseCoin").get("money").getAsDouble(), 0);
        assertEquals("sword", events.get(3).parts.getAsJsonObject("equipment").get("type").getAsString());
    }

    @Test
    public void authIsStoredReusedAndFetchedAgainAfterClearing() throws Exception {
        UniCloudClient.clearAuth();
        UniCloud.launchApp(RuntimeEnvironment.getApplication(), "app-key", "RELEASE", "Google play");
        UniCloud.trackLogout();
        // Under RELEASE the events go to /dispatch instead of /sandbox/.
        assertEquals("/dispatch", awaitEvents(1).get(0).path);
        assertTrue(UniCloudClient.isAuthorized());
        // The granted auth is saved under this key, so a new client reuses it: constructing one
        // leaves the authorize count at 1.
        assertNotNull(SdkDataStore.load("UCAuthMgrStoreData"));

        new UniCloudClient("http", "127.0.0.1", server.getPort(), "app-key");
        assertEquals(1, server.getAuthorizeRequests());

        UniCloudClient.clearAuth();
        assertFalse(UniCloudClient.isAuthorized());
        // clearAuth drops both the in-memory state and the saved entry, so the next client
        // authorizes again, making 2.
        assertNull(SdkDataStore.load("UCAuthMgrStoreData"));
        new UniCloudClient("http", "127.0.0.1", server.getPort(), "app-key");
        assertEquals(2, server.getAuthorizeRequests());
        assertTrue(UniCloudClient.isAuthorized());
    }

    @Test
    public void aSessionTheServerReplacesIsAuthorizedAgain() throws Exception {
        UniCloudClient.clearAuth();
        UniCloud.launchApp(RuntimeEnvironment.getApplication(), "app-key", "DEBUG", "Google play");
        UniCloud.trackLogout();
        awaitEvents(1);

        // A new server knows no session: it answers the first event with a new one.
        server.stop();
        server = new UniCloudServer();
        ServerConfig.port = server.getPort();
        UniCloud.trackLogout();
        UniCloud.trackLogout();
        awaitEvents(2);
        // Both events arrive yet the new server saw one authorize request, so the renewed session
        // is kept for the second event.
        assertEquals(1, server.getAuthorizeRequests());
        assertTrue(UniCloudClient.isAuthorized());
    }

    @Test
    public void stringToListDropsTrailingEmptyItems() {
        // Empty items inside the string are kept and trailing ones dropped, and an empty string
        // still gives one empty item.
        assertEquals(Arrays.asList("a", "", "b"), UniCloudSDK.stringToList("a,,b,,"));
        assertEquals(Arrays.asList(""), UniCloudSDK.stringToList(""));
    }
}
