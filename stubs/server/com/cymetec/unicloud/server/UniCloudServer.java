/*
 * Stand-in for the UniCloud analytics server, which can't be had here: an HTTP server on
 * 127.0.0.1 and a free port. /getAuthorizeKey issues a new session id and auth key for the app
 * key it is sent; /dispatch and /sandbox/ decode each event (Base64 of the JSON of Base64 JSON
 * parts) and keep it with its path for the run to read.
 */
package com.cymetec.unicloud.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class UniCloudServer {
    /** One event as the server received it: the path and the decoded parts by name. */
    public static final class Event {
        public final String path;
        public final JsonObject parts;

        Event(String path, JsonObject parts) {
            this.path = path;
            this.parts = parts;
        }

        public String name() {
            return parts.getAsJsonObject("eventData").get("name").getAsString();
        }

        @Override
        public String toString() {
            return path + " " + parts;
        }
    }

    private final HttpServer server;
    /** App keys by the session ids issued for them. */
    private final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
    private final List<Event> events = new CopyOnWriteArrayList<Event>();
    private final AtomicInteger authorizeRequests = new AtomicInteger();

    public UniCloudServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/getAuthorizeKey", this::authorize);
        server.createContext("/dispatch", this::dispatch);
        server.createContext("/sandbox/", this::dispatch);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public List<Event> getEvents() {
        return events;
    }

    public int getAuthorizeRequests() {
        return authorizeRequests.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void authorize(HttpExchange exchange) throws IOException {
        authorizeRequests.incrementAndGet();
        String sessionId = newSession(exchange);
        answer(exchange, 0, "authorized", sessionId + ":" + UUID.randomUUID().toString().replace("-", ""));
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject encoded = JsonParser.parseString(decode(body)).getAsJsonObject();
            JsonObject parts = new JsonObject();
            for (String name : encoded.keySet()) {
                parts.add(name, JsonParser.parseString(decode(encoded.get(name).getAsString())));
            }
            events.add(new Event(exchange.getRequestURI().getPath(), parts));
        } catch (RuntimeException e) {
            answer(exchange, 400, "bad payload: " + e, "");
            return;
        }
        String sessionId = exchange.getRequestHeaders().getFirst("X-Session-Id");
        answer(exchange, 0, "ok", sessions.containsKey(String.valueOf(sessionId)) ? sessionId : newSession(exchange));
    }

    private String newSession(HttpExchange exchange) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, String.valueOf(exchange.getRequestHeaders().getFirst("X-App-Key")));
        return sessionId;
    }

    private static String decode(String base64) {
        return new String(Base64.getDecoder().decode(base64.trim()), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, int code, String message, String data) throws IOException {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("message", message);
        result.addProperty("data", data);
        byte[] bytes = result.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code == 0 ? 200 : code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
