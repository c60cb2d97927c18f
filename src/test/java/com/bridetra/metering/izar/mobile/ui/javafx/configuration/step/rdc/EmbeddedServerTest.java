/*
 * Starts a new EmbeddedServer before each test and stops it afterwards. The test fetches paths
 * over HTTP on the loopback address at the server's listening port and checks the status, content
 * type and body of each.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The DC web UI as SubViewDcConfig serves it: the page, its script and style, and the API routes. */
public class EmbeddedServerTest {

    private EmbeddedServer server;

    @Before
    public void start() throws IOException {
        this.server = new EmbeddedServer();
        this.server.start();
    }

    @After
    public void stop() {
        this.server.stop();
    }

    private String get(final String path, final int status, final String type) throws IOException {
        // The port is read only after start().
        final HttpURLConnection conn = (HttpURLConnection) new URL("http://127.0.0.1:" + this.server.getListeningPort() + path).openConnection();
        try {
            assertEquals(path, status, conn.getResponseCode());
            // A prefix check lets a suffix such as "; charset=UTF-8" pass.
            assertTrue(path, conn.getContentType().startsWith(type));
            // For a status of 400 or more, HttpURLConnection's getInputStream throws, so the body
            // is read from the error stream instead.
            try (InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            // disconnect runs in finally, so the connection is released even when an assertion
            // fails.
            conn.disconnect();
        }
    }

    @Test
    public void servesThePageItsFilesAndTheTranslations() throws IOException {
        final String page = get("/", 200, "text/html");
        // The page must load its script and style by absolute paths. Below, an unknown script must
        // answer 404 and a theme file in a subdirectory 403, both with an HTML body.
        assertTrue(page.contains("src=\"/scripts/webui.js\"") && page.contains("href=\"/theme/webui.css\""));
        assertTrue(get("/scripts/webui.js", 200, "application/javascript").contains("/api/v1/dc/config"));
        assertTrue(get("/theme/webui.css", 200, "text/css").contains("body"));
        // The translation route must answer JSON containing a "translation" object.
        assertTrue(get("/api/v1/common/translate", 200, "application/json").contains("\"translation\":{"));
        get("/scripts/missing.js", 404, "text/html");
        get("/theme/sub/webui.css", 403, "text/html");
    }
}
