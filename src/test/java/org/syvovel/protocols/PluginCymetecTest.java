/*
 * Tests PluginCymetec, the plug-in the game loads, with both sign-in services reset, a local
 * UniCloudServer and the game built before each test. Plug-in calls are checked mainly through the
 * messages PluginWrapper logs, read after idling the main looper, and through intents the game was
 * asked to start. The tests cover config, Ucube and Facebook login, logout, payment and the mail
 * and store links.
 */
package org.syvovel.protocols;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.cymetec.play168sdk.SDKResult;
import com.cymetec.play168sdk.UcubeSDK;
import com.cymetec.unicloud.server.UniCloudServer;
import com.cymetec.unicloud.transport.ServerConfig;
import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Session;
import com.rennomex.game.GINTAMA;

import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.syvovel.plugins.PluginCymetec;
import org.syvovel.plugins.googleplay.IabHelper;
import org.syvovel.plugins.googleplay.Purchase;

@RunWith(RobolectricTestRunner.class)
public class PluginCymetecTest {
	private UniCloudServer server;
	private GINTAMA game;
	private PluginCymetec plugin;

	@Before
	public void loadPluginWithTheGame() throws Exception {
		server = new UniCloudServer();
		ServerConfig.host = "127.0.0.1";
		ServerConfig.port = server.getPort();
		// Sign-in accounts are static in both services, so they are cleared before each test.
		UcubeSDK.signIn(null);
		Session.signIn(null);
		game = Robolectric.buildActivity(GINTAMA.class).setup().get();
		// The plug-in comes from the registry that the game's setup filled.
		plugin = (PluginCymetec) PluginWrapper.plugins.get("PluginCymetec");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static Hashtable<String, String> table(String... keysAndValues) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		// Takes alternating keys and values; an odd count throws, and Hashtable refuses null
		// values.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			table.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return table;
	}

	private static List<String> logged(String tag, String text) {
		// Idles the main looper first so callbacks posted there have logged before the messages
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).filter(msg -> msg.contains(text)).collect(Collectors.toList());
	}

	private void config() {
		plugin.configDeveloperInfo(table("gameID", "g1", "loginType", "UCUBE", "language", "UCB_LANG_JAPANESE"));
	}

	@Test
	public void configSetsUpUcube() {
		config();
		assertEquals(1, logged("UcubeSDK", "initWithUCBGameID g1").size());
		// The language is logged as the value the plug-in passed for UCB_LANG_JAPANESE, not as
		// that name.
		assertEquals(1, logged("UcubeSDK", "loginWithLanguage 5").size());
		assertEquals(1, logged("PluginWrapper", "PluginCymetec onConfigResultSuccess").size());
	}

	@Test
	public void ucubeLoginOpensItsScreenUntilSignedIn() {
		config();
		plugin.login(table("loginType", "UCUBE", "loginLast", "true"));
		// With no account signed in, login opens the service's session screen for a result under
		// request code 9999 instead of failing.
		ShadowActivity.IntentForResult screen = shadowOf(game).getNextStartedActivityForResult();
		assertEquals(UcubeSDK.ACTION_OPEN_SESSION, screen.intent.getAction());
		assertEquals(9999, screen.requestCode);
		assertEquals(0, logged("PluginWrapper", "onLoginResultFail").size());

		UcubeSDK.signIn("account-1");
		// The screen's result, RESULT_OK with an SDKResult of status 200, leads to the signed-in
		// account being reported with result 0.
		game.onActivityResult(9999, Activity.RESULT_OK, new Intent().putExtra("com.cymetec.LoginSDK.LoginResult", new SDKResult(200)));
		assertEquals(1, logged("PluginWrapper", "onLoginResult 0: account-1").size());

		// Signed in when the plug-in is configured, the login needs no screen.
		config();
		plugin.login(table("loginType", "UCUBE", "loginLast", "true"));
		assertNull(shadowOf(game).getNextStartedActivityForResult());
		// The count is 2 because log entries from the first login remain.
		assertEquals(2, logged("PluginWrapper", "onLoginResult 0: account-1").size());
	}

	@Test
	public void facebookLoginSucceedsOnlyForASignedInUser() {
		config();
		plugin.login(table("loginType", "FACEBOOK", "loginLast", "false"));
		// Without a Facebook account the failure message carries the exception text.
		assertEquals(1, logged("PluginWrapper", "onLoginResultFail: 登录失败2：java.lang.Exception: Facebook login failed").size());

		Session.signIn("fb-1");
		plugin.login(table("loginType", "FACEBOOK", "loginLast", "true"));
		assertEquals(1, logged("PluginWrapper", "onLoginResultSuccess: fb-1").size());
	}

	@Test
	public void logoutClosesBothSessions() {
		UcubeSDK.signIn("account-1");
		Session.signIn("fb-1");
		config();
		plugin.login(table("loginType", "FACEBOOK", "loginLast", "true"));
		assertEquals(1, logged("PluginWrapper", "onLoginResultSuccess: fb-1").size());
		// Logout must close both sessions, which the next checks show from each side.
		plugin.logout(table());
		assertEquals(1, logged("PluginWrapper", "onLogoutResultSuccess").size());

		final FacebookRequestError[] error = new FacebookRequestError[1];
		Request.executeBatchAsync(Request.newMeRequest(Session.getActiveSession(), (user, response) -> error[0] = response.getError()));
		plugin.login(table("loginType", "UCUBE", "loginLast", "true"));
		assertEquals(1, logged("PluginWrapper", "onLoginResultFail").size());
		// A me request on the closed Facebook session gets an error, and a Ucube login fails now
		// that its account was cleared.
		assertNotNull(error[0]);
	}

	@Test
	public void payFailsUnpaidAndSucceedsWithAGivenPurchase() throws Exception {
		Hashtable<String, String> product = table("GPPublicKey", "key", "prodId", "coins_100", "amount", "480", "orderId", "bill-1");
		plugin.payForProduct(product);
		// With no purchase given, payment fails with an empty reason after the colon.
		assertEquals(1, logged("PluginWrapper", "onPayResultFail: 支付失败：").size());

		IabHelper.givePurchase(new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.rennomex.game\",\"productId\":\"coins_100\","
				+ "\"purchaseTime\":1700000000000,\"purchaseState\":0,\"developerPayload\":\"bill-1\",\"purchaseToken\":\"token-1\"}", "sig-1"));
		plugin.payForProduct(product);
		String success = logged("PluginWrapper", "onPayResultSuccess: ").get(0);
		// The JSON starts after the first ": " of the message.
		JSONObject paid = new JSONObject(success.substring(success.indexOf(": ") + 2));
		// Fields map as: amount and billno from the product table, and orderid, receipt,
		// signature, sku and purchaseTime from the given purchase's orderId, token, signature,
		// productId and time.
		assertEquals("480", paid.getString("amount"));
		assertEquals("bill-1", paid.getString("billno"));
		assertEquals("GPA.1", paid.getString("orderid"));
		assertEquals("token-1", paid.getString("receipt"));
		assertEquals("sig-1", paid.getString("signature"));
		assertEquals("coins_100", paid.getString("sku"));
		assertEquals(1700000000000L, paid.getLong("purchaseTime"));
	}

	@Test
	public void mailAndStoreOpenTheirApps() {
		plugin.sendEmail("help@example.com", "Subject", "Text");
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// The mail intent is wrapped in a chooser and carries the address as a mailto URI.
		assertEquals("mailto:help@example.com", mail.getDataString());
		assertEquals("Subject", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));

		plugin.goToComment();
		Intent market = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		// The store link is a market URI with the game's package name.
		assertEquals("market://details?id=com.rennomex.game", market.getDataString());
	}
}
