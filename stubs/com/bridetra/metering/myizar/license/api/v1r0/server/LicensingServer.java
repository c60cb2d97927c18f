/*
 * Stand-in for the maker's licensing server (LicenseParameter.licensingServer), which cannot be had: an HTTP
 * server on 127.0.0.1 that always refuses. A posted license-request is read and answered with 403 Forbidden,
 * naming the ticket and device it refuses; anything else gets 400. It never answers with a licence or a key.
 */
package com.bridetra.metering.myizar.license.api.v1r0.server;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.myizar.license.api.v1r0.entity.LicenseRequest;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class LicensingServer implements AutoCloseable {

    private final HttpServer server;

    private LicensingServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port of 127.0.0.1. */
    public static LicensingServer start() throws IOException {
        return new LicensingServer();
    }

    /** The address to post licence requests to. */
    public String getLicensingUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/v1/licensing";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        int status = 400;
        String answer = "not a license-request";
        try (InputStream body = exchange.getRequestBody()) {
            final LicenseRequest request = DefaultSerializerDeserializer.getPojoFromXML(LicenseRequest.class, body.readAllBytes());
            if ("POST".equals(exchange.getRequestMethod()) && request != null) {
                status = 403;
                answer = "licence refused: ticket " + request.getTicketNumber() + ", device " + request.getUid();
            }
        } catch (final IOException ex) {
            answer += ": " + ex.getMessage();
        }
        final byte[] data = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
