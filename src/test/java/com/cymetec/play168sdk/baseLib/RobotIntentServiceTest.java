/*
 * Runs RobotIntentService against a local DetectServer that lists three app ids, with two of their
 * packages installed in Robolectric's package manager, and checks what the service submits.
 * Replies come back through Volley on the main looper, so each test idles that looper while
 * polling the server's counters. Further tests cover restarting VolleyLab's stopped queue and the
 * helpers in Util.
 */
package com.cymetec.play168sdk.baseLib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cymetec.play168sdk.server.DetectServer;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class RobotIntentServiceTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private DetectServer server;

	@Before
	public void startServerAndInstallApps() throws Exception {
		// Insertion order fixes the id order 1, 2, 3; with packages a and b installed, ids 1 and 3
		// count as installed and id 2, package c, does not.
		Map<String, String> apps = new LinkedHashMap<String, String>();
		apps.put("1", "a");
		apps.put("2", "c");
		apps.put("3", "b");
		server = new DetectServer(apps);
		for (String name : new String[] { "a", "b" }) {
			PackageInfo info = new PackageInfo();
			info.packageName = name;
			info.applicationInfo = new ApplicationInfo();
			info.applicationInfo.packageName = name;
			shadowOf(context.getPackageManager()).installPackage(info);
		}
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "android-id-1");
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Volley answers on the main looper: it is idled while the requests come and go. */
	private static void idle(int rounds, BooleanSupplier done) throws InterruptedException {
		// Waits at most rounds × 50 ms, e.g. 5 s for 100 rounds, and stops early once done is
		// true.
		for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	private void detect(String gameId) {
		// DNS carries the server's base URL, so the service's requests reach the local server.
		Intent intent = new Intent("com.cymetec.loginsdksample.ACTION_DETECT_APP").putExtra("DNS", server.getBaseUrl());
		if (gameId != null) {
			intent.putExtra("gameid", gameId);
		}
		// handleIntent runs the service body on the test thread; the replies arrive later on the
		// main looper.
		Robolectric.buildIntentService(RobotIntentService.class, intent).create().handleIntent();
	}

	@Test
	public void installedAppsAreReported() throws Exception {
		detect("game-1");
		idle(100, () -> !server.getSubmissions().isEmpty());
		Map<String, String> submission = server.getSubmissions().get(0);
		assertEquals("1,3", submission.get("ins_list"));
		assertEquals("2", submission.get("unins_list"));
		assertEquals("2.2.6", submission.get("X-SDK_Version"));
		assertEquals("game-1", submission.get("X-GAME"));
		assertEquals("1", submission.get("X-OS"));
		assertEquals("android-id-1", submission.get("X-Unique_ID"));
	}

	@Test
	public void nothingIsSentWithoutGameIdOrAfterA999() throws Exception {
		detect(null);
		// A fixed ten rounds leave time for any request to arrive; with no game id none reaches
		// the list endpoint, and the wake lock must already be released.
		idle(10, () -> false);
		assertEquals(0, server.getListRequests());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

		detect("");
		// An empty id still fetches the list once, then ten more rounds show that no submission
		// follows.
		idle(100, () -> server.getListRequests() == 1);
		idle(10, () -> false);
		assertTrue(server.getSubmissions().isEmpty());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void queueAnswersAgainAfterItWasStopped() throws Exception {
		VolleyLab.getInstance(context).getRequestQueue();
		// The queue is created and stopped before the add, so the answer shows VolleyLab can serve
		// requests again after a stop.
		VolleyLab.getInstance(context).stopRequestQueue();
		final JSONObject[] answer = new JSONObject[1];
		JSONObject body = new JSONObject().put("ins_list", "1").put("unins_list", "");
		VolleyLab.getInstance(context).addToRequestQueue(new JsonObjectRequest(Request.Method.POST,
				server.getBaseUrl() + "/sdk/SubmitDetectAppResult.aspx", body, response -> answer[0] = response, null), "again");
		idle(100, () -> answer[0] != null);
		assertEquals("000", answer[0].getString("status"));
	}

	@Test
	public void utilRulesTheJobsRestOn() {
		assertEquals("android-id-1", Util.getUniqueId(context));
		Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		// With ANDROID_ID cleared, the id falls back to 32 uppercase hex digits.
		assertTrue(Util.getUniqueId(context).matches("[0-9A-F]{32}"));

		assertEquals("5d41402abc4b2a76b9719d911017c592", Util.md5("hello"));
		assertTrue(Util.isNumOnly("0123"));
		assertFalse(Util.isNumOnly(""));
		// isNumOnly accepts only non-empty runs of digits: a sign, the empty string and null are
		// all refused.
		assertFalse(Util.isNumOnly("-1"));
		assertFalse(Util.isNumOnly(null));

		Date date = new Date(1234567890000L);
		String formatted = Util.ConvertDateTime2StringFormat(date);
		assertEquals(14, formatted.length());
		// 1234567890000 ms is a whole second, and the 14-character form must parse back to exactly
		// that value; text that does not parse gives 0.
		assertEquals(date.getTime(), Util.formatterToTimeMillis(formatted));
		assertEquals(0, Util.formatterToTimeMillis("not a date"));

		String uuid = Util.getUUID();
		assertTrue(uuid, uuid.matches("UNA[0-9a-f]{13}"));

		RuntimeEnvironment.setQualifiers("xhdpi");
		// xhdpi has density 2, so 100 px is 50 dp.
		assertEquals(50f, Util.pxToDp(context, 100), 0);
	}
}
