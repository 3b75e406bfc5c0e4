/*
 * Stand-in for the play168 SDK's server, which can't be had here: an HTTP server on 127.0.0.1
 * and a free port that holds the list of apps to look for and keeps the results it is sent.
 */
package com.cymetec.play168sdk.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DetectServer {
	private final HttpServer server;
	/** detect_id by id, in the order the server lists them. */
	private final Map<String, String> apps;
	/** Each submitted result: ins_list, unins_list and the request's headers. */
	private final List<Map<String, String>> submissions = new CopyOnWriteArrayList<Map<String, String>>();
	private final AtomicInteger listRequests = new AtomicInteger();

	public DetectServer(Map<String, String> apps) throws IOException {
		this.apps = apps;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/sdk/detectapplist.aspx", this::detectAppList);
		server.createContext("/sdk/SubmitDetectAppResult.aspx", this::submit);
		server.start();
	}

	public String getBaseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public List<Map<String, String>> getSubmissions() {
		return submissions;
	}

	public int getListRequests() {
		return listRequests.get();
	}

	public void stop() {
		server.stop(0);
	}

	private void detectAppList(HttpExchange exchange) throws IOException {
		listRequests.incrementAndGet();
		String game = exchange.getRequestHeaders().getFirst("X-GAME");
		try {
			JSONObject answer = new JSONObject();
			if (game == null || game.isEmpty()) {
				answer.put("status", "999").put("desc", "X-GAME header is missing");
			} else {
				JSONArray data = new JSONArray();
				for (Map.Entry<String, String> app : apps.entrySet()) {
					data.put(new JSONObject().put("id", app.getKey()).put("detect_id", app.getValue()));
				}
				answer.put("status", "000").put("desc", "").put("data", data);
			}
			answer(exchange, answer);
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private void submit(HttpExchange exchange) throws IOException {
		try {
			JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			Map<String, String> submission = new HashMap<String, String>();
			submission.put("ins_list", body.getString("ins_list"));
			submission.put("unins_list", body.getString("unins_list"));
			for (String header : new String[] { "X-SDK_Version", "X-GAME", "X-OS", "X-Unique_ID" }) {
				submission.put(header, exchange.getRequestHeaders().getFirst(header));
			}
			submissions.add(submission);
			answer(exchange, new JSONObject().put("status", "000").put("desc", ""));
		} catch (JSONException e) {
			throw new IOException(e);
		}
	}

	private static void answer(HttpExchange exchange, JSONObject answer) throws IOException {
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
