/*
 * Stand-in for the MDC (mobile LoRa data concentrator) that ApplicationLayerMdcImpl talks to, which cannot be had:
 * an HTTPS server on a loopback address with a self-signed certificate made at start (CN = the MDC's id), answering the
 * requests ApplicationLayerMdcImpl makes, each under HTTP Basic auth ("user" or "admin" with their passwords; the
 * admin routes want "admin"). Its input is a list of meters, each a LoRa device (EUI, port, payload) that sends one
 * uplink whenever a log-data session opens; the MDC logs only the uplinks of devices registered with it and hands
 * each logged uplink out once (onlyNew). Its meters do not answer downlinks, so a command's response holds none.
 */
package com.bridetra.metering.izar.module.internal.protocol.radioreceiver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class MdcStandIn implements AutoCloseable {

    /** A LoRa device heard by the MDC: its EUI (hex), the port and payload of its uplinks, the RSSI they arrive with. */
    public static final class Meter {
        final String eui;
        final int port;
        final byte[] payload;
        final int rssi;
        int frameCounter;

        public Meter(final String eui, final int port, final byte[] payload, final int rssi) {
            this.eui = eui.toLowerCase();
            this.port = port;
            this.rssi = rssi;
            this.payload = payload.clone();
        }
    }

    private static final Pattern STRING_FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"([^\"]*)\"");

    private final SelfSignedTls tls;
    private final HttpsServer server;
    private final List<Meter> meters;
    private final String firmwareVersion;
    private final Map<String, String> passwords = new LinkedHashMap<>();
    /** Registered devices: EUI to its registration (address, network session key). */
    private final Map<String, String> devices = new LinkedHashMap<>();
    private final List<String> logged = new ArrayList<>();
    private final Map<String, String> bluetooth = new LinkedHashMap<>();
    private final Map<String, String> wifi = new LinkedHashMap<>();
    private final List<String> uploads = new ArrayList<>();
    private String logSession;
    private String logToken;
    private String commandSession;
    private boolean sshEnabled;

    /**
     * Starts the MDC at a loopback address and port (0: a free one).
     */
    public MdcStandIn(final InetSocketAddress address, final String mdcId, final String userPassword, final String adminPassword, final String firmwareVersion,
                      final List<Meter> meters) throws IOException, GeneralSecurityException {
        this.tls = new SelfSignedTls(mdcId);
        this.meters = new ArrayList<>(meters);
        this.firmwareVersion = firmwareVersion;
        this.passwords.put("user", userPassword);
        this.passwords.put("admin", adminPassword);
        this.bluetooth.put("friendlyName", mdcId);
        this.bluetooth.put("pinCode", "0000");
        this.wifi.put("ssid", mdcId);
        this.wifi.put("key", adminPassword);
        this.server = HttpsServer.create(address, 0);
        this.server.setHttpsConfigurator(new HttpsConfigurator(this.tls.getServerContext()));
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    public String getHost() {
        return this.server.getAddress().getAddress().getHostAddress();
    }

    public SelfSignedTls getTls() {
        return this.tls;
    }

    @Override
    public void close() {
        this.server.stop(0);
    }

    private synchronized void handle(final HttpExchange ex) throws IOException {
        try {
            final String path = ex.getRequestURI().getPath();
            final String method = ex.getRequestMethod();
            final String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            final String user = authorizedUser(ex.getRequestHeaders().getFirst("Authorization"));
            final boolean adminRoute = path.startsWith("/usermanagement") || path.startsWith("/communication") || path.startsWith("/access")
                                       || path.startsWith("/app/build") || path.equals("/app/update");
            if ((user == null) || (adminRoute && !"admin".equals(user))) {
                send(ex, 401, "{\"error\":\"Unauthorized\"}");
                return;
            }
            answer(ex, method, path, body);
        } finally {
            ex.close();
        }
    }

    private void answer(final HttpExchange ex, final String method, final String path, final String body) throws IOException {
        final String[] p = path.substring(1).split("/");
        if ("GET".equals(method) && "/ping".equals(path)) {
            send(ex, 200, "");
        } else if ("GET".equals(method) && "/app/info".equals(path)) {
            send(ex, 200, "{\"version\":\"" + this.firmwareVersion + "\"}");
        } else if ("DELETE".equals(method) && "/dataflow/data".equals(path)) {
            this.logged.clear();
            send(ex, 200, "");
        } else if ("POST".equals(method) && "/dataflow/logdata".equals(path)) {
            if (this.logSession != null) {
                send(ex, 400, sessionJson(this.logSession, "GET_LOG"));
            } else {
                this.logSession = UUID.randomUUID().toString();
                this.logToken = fields(body).get("token");
                hearMeters();
                send(ex, 202, sessionJson(this.logSession, "GET_LOG"));
            }
        } else if ("DELETE".equals(method) && (p.length == 3) && "dataflow".equals(p[0])) {
            final boolean log = "logdata".equals(p[1]);
            final String open = log ? this.logSession : this.commandSession;
            if (p[2].equals(open)) {
                if (log) {
                    this.logSession = null;
                } else {
                    this.commandSession = null;
                }
                send(ex, 200, "");
            } else if ((this.logSession != null) || (this.commandSession != null)) {
                send(ex, 400, this.logSession != null ? sessionJson(this.logSession, "GET_LOG") : sessionJson(this.commandSession, "COMMAND"));
            } else {
                send(ex, 404, "");
            }
        } else if ("GET".equals(method) && (p.length == 4) && "logdata".equals(p[1]) && "response".equals(p[3])) {
            if (!p[2].equals(this.logSession)) {
                send(ex, 400, "{\"error\":\"Unknown session\"}");
            } else if (this.logged.isEmpty()) {
                send(ex, 204, null);
            } else {
                send(ex, 200, "{\"id\":\"" + this.logSession + "\",\"responses\":[" + String.join(",", this.logged) + "]}");
                this.logged.clear();
            }
        } else if ("POST".equals(method) && "/dataflow/command".equals(path)) {
            if ((this.commandSession != null) || (this.logSession != null)) {
                send(ex, 400, this.logSession != null ? sessionJson(this.logSession, "GET_LOG") : sessionJson(this.commandSession, "COMMAND"));
            } else if (!this.devices.containsKey(String.valueOf(fields(body).get("deviceId")))) {
                send(ex, 404, "{\"error\":\"Unknown device\"}");
            } else {
                this.commandSession = UUID.randomUUID().toString();
                send(ex, 202, sessionJson(this.commandSession, "COMMAND"));
            }
        } else if ("GET".equals(method) && (p.length == 4) && "command".equals(p[1]) && "response".equals(p[3])) {
            send(ex, p[2].equals(this.commandSession) ? 200 : 400, "{\"id\":\"" + p[2] + "\",\"responses\":[]}");
        } else if ("GET".equals(method) && "/loraserver/device".equals(path)) {
            final List<String> list = new ArrayList<>();
            this.devices.forEach((eui, reg) -> list.add("{\"deviceEUI\":\"" + eui + "\"," + reg + "}"));
            send(ex, list.isEmpty() ? 204 : 200, list.isEmpty() ? null : "[" + String.join(",", list) + "]");
        } else if ("DELETE".equals(method) && "/loraserver/device/batch".equals(path)) {
            final Matcher m = Pattern.compile("\"([^\"]+)\"").matcher(body);
            while (m.find()) {
                this.devices.remove(m.group(1).toLowerCase());
            }
            send(ex, 200, "");
        } else if ("POST".equals(method) && "/loraserver/device/batch".equals(path)) {
            boolean duplicate = false;
            for (final String item : body.split("\\}")) {
                final Map<String, String> f = fields(item);
                if (f.containsKey("deviceEUI")) {
                    duplicate |= this.devices.put(f.get("deviceEUI").toLowerCase(),
                        "\"deviceAddress\":\"" + f.get("deviceAddress") + "\",\"networkSessionKey\":\"" + f.get("networkSessionKey") + "\"") != null;
                }
            }
            send(ex, duplicate ? 500 : 200, "");
        } else if ("POST".equals(method) && (p.length == 4) && "activate".equals(p[3]) && this.devices.containsKey(p[2])) {
            final Matcher up = Pattern.compile("\"uplinkFrameCounter\":(\\d+)").matcher(body);
            final Matcher down = Pattern.compile("\"downlinkFrameCounter\":(\\d+)").matcher(body);
            send(ex, up.find() && down.find() ? 200 : 400, "");
        } else if ("PUT".equals(method) && "usermanagement".equals(p[0]) && (p.length == 2) && this.passwords.containsKey(p[1])) {
            this.passwords.put(p[1], fields(body).get("password"));
            send(ex, 200, "");
        } else if ((p.length == 2) && "communication".equals(p[0]) && ("bluetooth".equals(p[1]) || "wifi".equals(p[1]))) {
            final Map<String, String> settings = "wifi".equals(p[1]) ? this.wifi : this.bluetooth;
            if ("PUT".equals(method)) {
                settings.putAll(fields(body));
                send(ex, 200, "");
            } else {
                final List<String> list = new ArrayList<>();
                settings.forEach((k, v) -> list.add("\"" + k + "\":\"" + v + "\""));
                send(ex, 200, "{" + String.join(",", list) + "}");
            }
        } else if ("POST".equals(method) && ("/access/ssh/enable".equals(path) || "/access/ssh/disable".equals(path))) {
            this.sshEnabled = path.endsWith("enable");
            send(ex, 200, "");
        } else if ("POST".equals(method) && "/app/build/upload".equals(path)) {
            final Matcher m = Pattern.compile("filename=\"([^\"]+)\"").matcher(body);
            if (m.find()) {
                this.uploads.add(m.group(1));
                send(ex, 201, "{\"name\":\"" + m.group(1) + "\"}");
            } else {
                send(ex, 400, "");
            }
        } else if ("POST".equals(method) && "/app/update".equals(path)) {
            send(ex, this.uploads.contains(fields(body).get("name")) ? 200 : 404, "");
        } else {
            send(ex, 404, "");
        }
    }

    /** The meters that are registered send one uplink each, which the open session logs. */
    private void hearMeters() {
        for (final Meter meter : this.meters) {
            if (this.devices.containsKey(meter.eui)) {
                meter.frameCounter++;
                this.logged.add("{\"deviceEUI\":\"" + meter.eui + "\",\"frameCounter\":" + meter.frameCounter + ",\"framePort\":" + meter.port + ",\"payload\":\""
                                + Base64.getEncoder().encodeToString(meter.payload) + "\",\"rssi\":" + meter.rssi + ",\"token\":\"" + this.logToken + "\"}");
            }
        }
    }

    public synchronized boolean isSshEnabled() {
        return this.sshEnabled;
    }

    private String authorizedUser(final String header) {
        if ((header == null) || !header.startsWith("Basic ")) {
            return null;
        }
        final String[] credentials = new String(Base64.getDecoder().decode(header.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        return (credentials.length == 2) && credentials[1].equals(this.passwords.get(credentials[0])) ? credentials[0] : null;
    }

    private static String sessionJson(final String id, final String type) {
        return "{\"id\":\"" + id + "\",\"type\":\"" + type + "\"}";
    }

    private static Map<String, String> fields(final String json) {
        final Map<String, String> result = new LinkedHashMap<>();
        final Matcher m = STRING_FIELD.matcher(json);
        while (m.find()) {
            result.put(m.group(1), m.group(2));
        }
        return result;
    }

    private static void send(final HttpExchange ex, final int status, final String body) throws IOException {
        final byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, (body == null) || (bytes.length == 0) ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }
}
