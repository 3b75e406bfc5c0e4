package com.rennomex.game;

import com.cymetec.unicloud.server.UniCloudServer;
import com.cymetec.unicloud.transport.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command: runs the game's launcher activity under Robolectric, its host here, with
 * the analytics pointed at a stand-in server on 127.0.0.1, and prints the Android log and the
 * events that server received. Run it with `mvn -q test -Dtest=RunGame`.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame
{
	@Test
	public void run() throws Exception
	{
		UniCloudServer server = new UniCloudServer();
		ServerConfig.host = "127.0.0.1";
		ServerConfig.port = server.getPort();
		// Log output goes to stdout as it happens. Otherwise it is only kept for ShadowLog
		// queries.
		ShadowLog.stream = System.out;

		ActivityController<GINTAMA> game = Robolectric.buildActivity(GINTAMA.class);
		// The whole lifecycle runs at once. The pause is what tracks the logout counted among the
		// three events.
		game.create().start().resume().pause().stop().destroy();

		// The analytics send on their own thread: wait up to ten seconds for create, resume,
		// pause and the logout that pause tracks.
		for (int i = 0; i < 100 && server.getEvents().size() < 3; i++)
			Thread.sleep(100);
		System.out.println("Events the analytics server received:");
		for (UniCloudServer.Event event : server.getEvents())
			System.out.println("  " + event);
		// Stopping only after printing keeps the late events from being lost.
		server.stop();
	}
}
