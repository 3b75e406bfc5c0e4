/*
 * Sends one HTTP POST with a UTF-8 text body and the app key and session id headers. It returns
 * whatever body the server answers with, whether success or error, and I/O failures come out as
 * UncheckedIOException.
 */
package com.cymetec.unicloud.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Posts a request body to the server with the app key and session id as headers.
 */
public final class HttpTransport {
    static final String APP_KEY_HEADER = "X-App-Key";
    static final String SESSION_ID_HEADER = "X-Session-Id";

    /** Returns the response body; a failed connection is thrown as UncheckedIOException. */
    public String send(URL url, String appKey, String sessionId, String postData) {
        // Stays null until openConnection succeeds, so finally disconnects only a connection that
        // exists.
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) url.openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "text/plain; charset=UTF-8");
            con.setRequestProperty(APP_KEY_HEADER, appKey);
            con.setRequestProperty(SESSION_ID_HEADER, sessionId);
            OutputStream out = con.getOutputStream();
            out.write(postData.getBytes(StandardCharsets.UTF_8));
            // The body is written and closed before getResponseCode, which completes the request.
            out.close();

            // Status 400 and above reads the error stream. The server's error body is then
            // returned as text instead of the exception that getInputStream would throw.
            InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            for (int n; (n = in.read(chunk)) != -1; ) {
                body.write(chunk, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            throw new UncheckedIOException("POST " + url + " failed", e);
        } finally {
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
