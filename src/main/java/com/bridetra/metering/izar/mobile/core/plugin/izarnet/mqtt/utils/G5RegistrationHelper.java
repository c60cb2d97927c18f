/*
 * Sends one XML registration request by HTTP(S) POST and copies the reply body into the caller's
 * stream, returning whether any bytes arrived. The retry count picks a direct connection or an
 * HTTP proxy, so a caller retrying with rising counts alternates between the two. Errors after the
 * connection is opened are logged and turned into a false result rather than thrown.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

import izar.apache.commons.io.IOUtils;
import izar.apache.http.conn.ssl.TrustSelfSignedStrategy;
import izar.apache.http.ssl.SSLContextBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class G5RegistrationHelper {
    private static final Logger LOG = LoggerFactory.getLogger(G5RegistrationHelper.class);

    /**
     * With the value 2, counts 0, 2, 4 use the proxy and 1, 3 connect directly, as long as a proxy
     * address is given.
     */
    public static final int MAX_RETRY = 2; // the proxy is used on every MAX_RETRY-th retry
    /**
     * Milliseconds; applied to both connecting and reading, so a stalled server ends the attempt
     * after 15 seconds.
     */
    private static final int CONNECTION_TIMEOUT = 15000;

    private G5RegistrationHelper() {
    }

    /**
     * @return true if there is something in the response stream.
     */
    public static boolean postRequest(final URL downloadUrl, final boolean pAllowSelfSigned, final String pRequest, final OutputStream pResp, final int pRetriesCount,
                                      String pProxyIp, int pProxyPort, Authenticator pProxyAuthenticator) throws IOException {
        Proxy proxy = Proxy.NO_PROXY;
        if (pRetriesCount % MAX_RETRY == 0 && StringUtils.isNotEmpty(pProxyIp)) {
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(pProxyIp, pProxyPort));
            // setDefault replaces the process-wide authenticator, affecting other connections too,
            // and it is not reset after this call.
            Authenticator.setDefault(pProxyAuthenticator);
        }

        boolean ok = false;
        // Opening the connection happens outside the try, so an IOException here goes to the
        // caller instead of producing false.
        HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection(proxy);
        try {
            if (conn instanceof HttpsURLConnection && pAllowSelfSigned) {
                // Trust what the platform trusts and a self-signed server certificate besides; the
                // host name is still checked
                SSLContext sc = SSLContextBuilder.create().loadTrustMaterial(TrustSelfSignedStrategy.INSTANCE).build();
                ((HttpsURLConnection) conn).setSSLSocketFactory(sc.getSocketFactory());
            }

            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestProperty("Content-Type", "application/xml");
            conn.setRequestProperty("Accept", "application/xml");
            conn.setConnectTimeout(CONNECTION_TIMEOUT);
            conn.setReadTimeout(CONNECTION_TIMEOUT);
            conn.setRequestProperty("User-Agent", "IZAR@Register-client");

            // The body is sent as UTF-8 and the stream closed before asking for the response code,
            // which completes the request.
            try (final OutputStream outputStream = conn.getOutputStream()) {
                outputStream.write(pRequest.getBytes(StandardCharsets.UTF_8));
                outputStream.flush();
            }

            int responseCode = conn.getResponseCode();
            // Only 200 counts as success; any other code leaves ok false and the body unread.
            if (responseCode == HttpURLConnection.HTTP_OK) {
                try (final InputStream inputStream = conn.getInputStream()) {
                    // At least one byte must be copied, so an empty 200 reply also yields false; a
                    // copy that fails midway may leave partial bytes in pResp.
                    ok = IOUtils.copy(inputStream, pResp) > 0;
                }
            }

            if (ok) {
                LOG.info("Registry response successful downloaded with {}", proxy.type());
            }

        } catch (Exception e) {
            // Timeouts, TLS errors and copy failures all end here and the method returns false;
            // the stack trace is logged only at debug level.
            LOG.warn("Download error (with proxy {}) {}", proxy, e.getMessage());
            LOG.debug(e.getMessage(), e);
        } finally {
            conn.disconnect();
        }
        return ok;
    }

    public static HostnameVerifier createSSLHostNameVerifier() {
        return new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                return true;
            }
        };
    }
}
