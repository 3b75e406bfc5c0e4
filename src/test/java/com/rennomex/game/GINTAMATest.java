/*
 * Exercises the GINTAMA launcher activity under Robolectric: what it wires into static holders on
 * start, how resume turns the push activities' marks into MDevice flags, the push trampoline, the
 * back-key dialog, the page activities and the Adjust events. Its analytics go to a local
 * UniCloudServer set up before each test. Checks read static fields, log lines counted through
 * ShadowLog, started intents and the dialog shadow.
 */
package com.rennomex.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import com.cymetec.unicloud.server.UniCloudServer;
import com.cymetec.unicloud.transport.ServerConfig;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.syvovel.protocols.PluginInterface;

@RunWith(RobolectricTestRunner.class)
public class GINTAMATest
{
	private UniCloudServer server;

	@Before
	public void pointUniCloudAtLoopback() throws Exception
	{
		server = new UniCloudServer();
		ServerConfig.host = "127.0.0.1";
		ServerConfig.port = server.getPort();
	}

	@After
	public void stopServer()
	{
		server.stop();
	}

	static long logged(String tag, String text)
	{
		// Counts every entry under the tag whose message contains the text; entries from earlier
		// in the same test count too.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.contains(text)).count();
	}

	private static void idleMainLooper(long millis)
	{
		// Runs tasks posted to the main looper that fall due within the given time; 500 covers
		// PushReward's delayed finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void startWiresTheGameAndTracksFirstSetupOnce()
	{
		GINTAMA game = Robolectric.buildActivity(GINTAMA.class).setup().get();
		assertSame(game, MDevice.mContext);
		// Each push activity must hold the game as its mainActivity, which is how they tell
		// whether it is alive.
		for (Activity held : new Activity[] { PushTansuo.mainActivity, PushReward.mainActivity, PushVerify.mainActivity, PushOthers.mainActivity })
			assertSame(game, held);
		assertSame(game, PluginInterface.mActivity);
		assertEquals(1, logged("PluginWrapper", "Loaded plug-in PluginCymetec"));
		Robolectric.buildActivity(GINTAMA.class).setup();
		// A second full setup must not log the first-setup event again: it is tracked once, not
		// once per activity.
		assertEquals(1, logged("Adjust", "trackEvent token " + AdjustSDK.ADJUST_FIRST_SETUP_TAG));
	}

	@Test
	public void resumeReportsEachPushMarkOnce()
	{
		ActivityController<GINTAMA> game = Robolectric.buildActivity(GINTAMA.class).setup();
		PushVerify.isFromHere = true;
		PushOthers.isFromHere = true;
		// Pause and resume pick up the marks set on PushVerify and PushOthers, copy them to
		// MDevice and clear them at the source.
		game.pause().resume();
		assertTrue(MDevice.isFromPushVerify && MDevice.isFromPushOthers);
		assertFalse(MDevice.isFromPushReward || PushVerify.isFromHere || PushOthers.isFromHere);
		assertEquals(4, MDevice.noticeId);
		game.pause().resume();
		// With no marks set, the next resume clears MDevice's flags, so each mark is reported
		// once.
		assertFalse(MDevice.isFromPushVerify || MDevice.isFromPushOthers);
	}

	@Test
	public void pushStartsTheGameOnlyWhenItIsNotAlive()
	{
		GINTAMA game = Robolectric.buildActivity(GINTAMA.class).setup().get();
		PushReward push = Robolectric.buildActivity(PushReward.class).setup().get();
		// The game is alive, so after the 500 ms delay the push activity finishes without starting
		// anything.
		idleMainLooper(500);
		assertTrue(push.isFinishing());
		assertNull(shadowOf(push).getNextStartedActivity());

		// A finishing game makes the push activity start GINTAMA, and the new game then reports
		// the mark that PushReward's onResume set.
		game.finish();
		push = Robolectric.buildActivity(PushReward.class).setup().get();
		idleMainLooper(500);
		assertEquals(GINTAMA.class.getName(), shadowOf(push).getNextStartedActivity().getComponent().getClassName());
		Robolectric.buildActivity(GINTAMA.class).setup();
		assertTrue(MDevice.isFromPushReward);
	}

	@Test
	public void backAsksBeforeEndingTheGame()
	{
		GINTAMA game = Robolectric.buildActivity(GINTAMA.class).setup().get();
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("注意", shadowOf(dialog).getTitle());
		assertEquals("いいえ", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		// Declining leaves the process alive.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idleMainLooper(0);
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("はい", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idleMainLooper(0);
		// Accepting pauses the renderer once and kills the process.
		assertEquals(1, logged("Cocos2dxRenderer", "handleOnPause"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));

		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// Keycode 4 is KEYCODE_BACK and 82 KEYCODE_MENU: both back presses and the menu press
		// reach the renderer.
		assertEquals(2, logged("Cocos2dxRenderer", "handleKeyDown 4"));
		assertEquals(1, logged("Cocos2dxRenderer", "handleKeyDown 82"));
	}

	@Test
	public void pagesOpenInTheBrowser()
	{
		GINTAMA game = Robolectric.buildActivity(GINTAMA.class).setup().get();
		GINTAMA.openFaceBook();
		GINTAMA.openTwitter();
		GINTAMA.loginOutMsg();
		// The looper is run so any work the calls posted is done before the started intents are
		// read.
		idleMainLooper(0);
		// The last started comes first.
		assertPageOpens(shadowOf(game).getNextStartedActivity(), TwitterActivity.class, TwitterActivity.PAGE_URL);
		assertPageOpens(shadowOf(game).getNextStartedActivity(), FacebookActivity.class, FacebookActivity.PAGE_URL);
	}

	private static void assertPageOpens(Intent started, Class<? extends Activity> page, String url)
	{
		assertEquals(page.getName(), started.getComponent().getClassName());
		// The page is then created from that intent; it must send ACTION_VIEW for its PAGE_URL and
		// finish at once.
		Activity opened = Robolectric.buildActivity(page, started).create().get();
		Intent view = shadowOf(opened).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
		assertTrue(opened.isFinishing());
	}

	@Test
	public void adjustEventsCarryTheirValues()
	{
		AdjustSDK.setup(RuntimeEnvironment.getApplication());
		AdjustSDK.trackEventContent("content_token", "title", "content");
		AdjustSDK.trackRevenueEvent("revenue_token", 480);
		// The content event carries title=content as a callback parameter and no revenue; the
		// revenue event turns 480 into 480.0 with currency JPY.
		assertEquals(1, logged("Adjust", "token content_token, revenue null, currency null, callback parameters {title=content}"));
		assertEquals(1, logged("Adjust", "token revenue_token, revenue 480.0, currency JPY"));
	}
}
