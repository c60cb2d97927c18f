/*
 * Stand-in for the maker's update server (UpdateParameter.updateUrl), which cannot be had: an HTTP server on
 * 127.0.0.1. It answers a posted update-request with an update-response built from that request: its version,
 * one system release of the device's current version, the components the request names (device and
 * sub-devices) at the version they run, and a language pack for each language that the given folder holds
 * (only those the request names, if it names any). It serves each pack it names, with its MD5, SHA-1 and
 * SHA-256. The folder is a class-path root of i18n bundles (e.g. src/main/resources): the pack of language xx
 * holds every <name>_xx[_YY].properties under it (xx an ISO 639 language) at its path, and izar_lang_pack_version.properties with the
 * given build number, as izar-lang_xx.jar.
 */
package com.bridetra.metering.myizar.update.api.v1r0.server;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.myizar.update.api.v1r0.entity.Artifact;
import com.bridetra.metering.myizar.update.api.v1r0.entity.ComponentVersion;
import com.bridetra.metering.myizar.update.api.v1r0.entity.DeviceDesc;
import com.bridetra.metering.myizar.update.api.v1r0.entity.EnumReleaseType;
import com.bridetra.metering.myizar.update.api.v1r0.entity.LangPack;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemComponent;
import com.bridetra.metering.myizar.update.api.v1r0.entity.SystemReleases;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateRequest;
import com.bridetra.metering.myizar.update.api.v1r0.entity.UpdateResponse;
import com.bridetra.metering.myizar.update.api.v1r0.utils.HashUtils;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class UpdateServer implements AutoCloseable {

    private static final Pattern BUNDLE = Pattern.compile(".+_([a-z]{2,3})(_[A-Z]{2})?\\.properties");

    private final HttpServer server;
    private final String buildNumber;
    /** Language to its pack (the jar's bytes). */
    private final Map<String, byte[]> packs = new TreeMap<>();

    private UpdateServer(final File folder, final String buildNumber) throws IOException {
        this.buildNumber = buildNumber;
        final Map<String, Map<String, Path>> files = new TreeMap<>();
        final Path root = folder.toPath();
        try (Stream<Path> paths = Files.walk(root)) {
            for (final Path path : paths.filter(Files::isRegularFile).collect(Collectors.toList())) {
                final Matcher bundle = BUNDLE.matcher(path.getFileName().toString());
                if (bundle.matches() && Arrays.asList(Locale.getISOLanguages()).contains(bundle.group(1))) {
                    files.computeIfAbsent(bundle.group(1), k -> new TreeMap<>()).put(root.relativize(path).toString().replace(File.separatorChar, '/'), path);
                }
            }
        }
        for (final Map.Entry<String, Map<String, Path>> lang : files.entrySet()) {
            final ByteArrayOutputStream jar = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(jar)) {
                for (final Map.Entry<String, Path> file : lang.getValue().entrySet()) {
                    zip.putNextEntry(new ZipEntry(file.getKey()));
                    Files.copy(file.getValue(), zip);
                }
                zip.putNextEntry(new ZipEntry("izar_lang_pack_version.properties"));
                zip.write(("app.buildnumber=" + buildNumber + '\n').getBytes(StandardCharsets.ISO_8859_1));
            }
            packs.put(lang.getKey(), jar.toByteArray());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the server on a free port of 127.0.0.1 with the packs built from the folder. */
    public static UpdateServer start(final File folder, final String buildNumber) throws IOException {
        return new UpdateServer(folder, buildNumber);
    }

    /** The address to post update requests to. */
    public String getUpdateUrl() {
        return base() + "api/v1/updates";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + '/';
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(final HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final String lang = path.startsWith("/lang/izar-lang_") && path.endsWith(".jar")
                ? path.substring("/lang/izar-lang_".length(), path.length() - 4) : null;
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                final UpdateRequest request;
                try (InputStream body = exchange.getRequestBody()) {
                    request = DefaultSerializerDeserializer.getPojoFromXML(UpdateRequest.class, body.readAllBytes());
                }
                final ByteArrayOutputStream xml = new ByteArrayOutputStream();
                DefaultSerializerDeserializer.getXMLFromPojo(answer(request), xml, false);
                send(exchange, 200, "application/xml", xml.toByteArray());
            } else if (lang != null && packs.containsKey(lang)) {
                send(exchange, 200, "application/java-archive", packs.get(lang));
            } else {
                send(exchange, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (final IOException | RuntimeException ex) {
            send(exchange, 400, "text/plain", ("not an update-request: " + ex.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private UpdateResponse answer(final UpdateRequest request) throws IOException {
        final DeviceDesc device = request.getDevice();
        final SystemReleases releases = new SystemReleases();
        releases.setVersion(release(device.getCurVer()));
        addComponents(releases.getComponents(), device);
        final List<String> langs = device.getLangs();
        for (final Map.Entry<String, byte[]> pack : packs.entrySet()) {
            if (langs.isEmpty() || langs.stream().anyMatch(l -> l.equals(pack.getKey()) || l.startsWith(pack.getKey() + '_'))) {
                final LangPack langPack = new LangPack();
                langPack.setLanguage(pack.getKey());
                langPack.setVersion(buildNumber);
                langPack.setUrlPackage(artifact(base() + "lang/izar-lang_" + pack.getKey() + ".jar", pack.getValue()));
                releases.getLangPacks().add(langPack);
            }
        }
        final UpdateResponse response = new UpdateResponse();
        response.setVersion(request.getVersion());
        response.getSystemReleases().add(releases);
        return response;
    }

    /** The version in a curVer of the form "<version> (#<jenkins build>; b. <build number>)". */
    private static String release(final String curVer) {
        return String.valueOf(curVer).split(" ", 2)[0];
    }

    private static void addComponents(final List<SystemComponent> components, final DeviceDesc device) {
        if (device.getType() != null) {
            final String curVer = String.valueOf(device.getCurVer());
            final ComponentVersion version = new ComponentVersion();
            version.setVersion(release(curVer));
            version.setBuildNumber(curVer.contains("b. ") ? curVer.substring(curVer.lastIndexOf("b. ") + 3).replace(")", "") : "");
            version.setType(EnumReleaseType.RELEASE);
            final SystemComponent component = new SystemComponent();
            component.setName(device.getType());
            component.getVersions().add(version);
            components.add(component);
        }
        for (final DeviceDesc sub : device.getSubDevices()) {
            addComponents(components, sub);
        }
    }

    private static Artifact artifact(final String url, final byte[] data) throws IOException {
        final Artifact artifact = new Artifact();
        artifact.setValue(url);
        try {
            artifact.setMd5(HashUtils.INSTANCE.getMd5AsString(new ByteArrayInputStream(data)));
            artifact.setSha1(HashUtils.INSTANCE.getSha1AsString(new ByteArrayInputStream(data)));
            artifact.setSha256(HashUtils.INSTANCE.getSha256AsString(new ByteArrayInputStream(data)));
        } catch (final java.security.GeneralSecurityException ex) {
            throw new IOException(ex);
        }
        return artifact;
    }

    private static void send(final HttpExchange exchange, final int status, final String type, final byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
