/*
 * Sends a request object as an XML body in an HTTPS POST and turns the reply back into an object
 * of the same type, or into raw bytes. The host and port come from the connection descriptor, and
 * the configured REST URL supplies only its path. No connection is kept between calls. open only
 * records the timeout, close does nothing, and every send method opens its own HttpsURLConnection
 * and disconnects it in finally. receive and the stream request methods are not supported and
 * throw IOException. The static createSslContext builds the SSLContext that the constructor
 * expects.
 */
package com.bridetra.metering.izar.dc.cfg.utils;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.DcConnectionDesc;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.common.EnumDcConfigTransport;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.iface.IConnectionManager;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * T is both the request type and the response type. requestType is the class that reply bodies are
 * deserialized into.
 */
public final class RestHttpConnectionManagerImpl<T> implements IConnectionManager<T, T> {
    private static final Logger LOG = LoggerFactory.getLogger(RestHttpConnectionManagerImpl.class);
    public static final String HTTP_ERROR = "HTTP Error";
    /**
     * Connect timeout in milliseconds. It applies whenever connectionTimeout is zero or negative,
     * which includes calls made before open.
     */
    public static final int DEFAULT_TIMEOUT = 30000;
    /**
     * Written only by open. The int default of 0 makes sends before open fall back to
     * DEFAULT_TIMEOUT.
     */
    private int connectionTimeout;

    private final DcConnectionDesc connectionDesc;
    private final Class<T> requestType;

    /**
     * Each connection gets its socket factory from this context, so every request uses the same
     * trust setup.
     */
    private final SSLContext sslContext;

    public RestHttpConnectionManagerImpl(final DcConnectionDesc connectionDesc, final Class<T> requestType, final SSLContext sslContext) {
        this.connectionDesc = connectionDesc;
        this.requestType = requestType;
        this.sslContext = sslContext;
    }

    @Override
    public void open(final int connectionTimeout) {
        // Nothing is connected here. The value is read at the start of each send.
        this.connectionTimeout = connectionTimeout;
    }

    /**
     * Empty because every send method already disconnects its own connection in finally.
     */
    @Override
    public void close() {
    }

    @Override
    public T send(final T request) throws IOException {

        final URL restUrl = new URL(connectionDesc.getRestUrl());
        final URL url = new URL("https", connectionDesc.getIp(), connectionDesc.getTcpPort(), restUrl.getPath());
        LOG.info("try to open {} ({})", connectionDesc.getRestUrl(), url);

        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        try {
            //do some settings
            conn.setDoOutput(true);
            // setDoOutput(true) above is required before getOutputStream, which carries the XML
            // body.
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/xml");
            conn.setRequestProperty("Accept", "application/xml");
            // Only the connect timeout is set, and reading the reply has no timeout set here.
            conn.setConnectTimeout(connectionTimeout > 0 ? connectionTimeout : DEFAULT_TIMEOUT);
            //accept all
            conn.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            // This must come before getOutputStream, because that call opens the TLS connection.
            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            // Closing the body stream before getResponseCode completes the request, and
            // getResponseCode then reads the status line.
            try (OutputStream os = conn.getOutputStream()) {
                DefaultSerializerDeserializer.getXMLFromPojo(request, os, true);
                os.flush();
            }

            int responseCode = conn.getResponseCode();
            // Only 200 counts as success. Any other code, such as 201 or 204, ends in an
            // IOException that carries the code.
            if (responseCode != 200) {
                try (final InputStream errorStream = conn.getInputStream()) {
                    String msg = IOUtils.toString(errorStream, StandardCharsets.UTF_8);
                    LOG.info(msg);
                }

                throw new IOException("Request Processing Failed : HTTP error code : " + responseCode);
            }

            final T result;
            try (InputStream in = conn.getInputStream()) {
                // The reply XML is mapped onto requestType, so the server must answer with the
                // same type that was sent.
                result = DefaultSerializerDeserializer.getPojoFromXML(requestType, in);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            // Runs on both success and failure, so no connection outlives the call.
            conn.disconnect();
        }
    }

    /**
     * Works like send but adds an HTTP Basic Authorization header. The header value is "Basic "
     * followed by the Base64 of the UTF-8 bytes of username, a colon and password. A null username
     * or password becomes the text "null" in that string.
     */
    public T sendWithAuthentication(final T request, String username, String password) throws IOException {
        final URL restUrl = new URL(connectionDesc.getRestUrl());
        final URL url = new URL("https", connectionDesc.getIp(), connectionDesc.getTcpPort(), restUrl.getPath());
        LOG.info("try to open {} ({})", connectionDesc.getRestUrl(), url);

        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        try {
            //do some settings
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/xml");
            conn.setRequestProperty("Accept", "application/xml");
            conn.setConnectTimeout(connectionTimeout > 0 ? connectionTimeout : DEFAULT_TIMEOUT);
            byte[] authorizationBytes = (username + ":" + password).getBytes(StandardCharsets.UTF_8);
            String base64V = Base64.encode(authorizationBytes);
            conn.setRequestProperty("Authorization", "Basic " + base64V);
            //accept all
            conn.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            try (OutputStream os = conn.getOutputStream()) {
                DefaultSerializerDeserializer.getXMLFromPojo(request, os, true);
                os.flush();
            }

            final int responseCode = conn.getResponseCode();
            // The return happens inside the try block, and the finally below still disconnects
            // after the body has been read.
            if (responseCode == 200) {
                try (final InputStream in = conn.getInputStream()) {
                    return DefaultSerializerDeserializer.getPojoFromXML(requestType, in);
                }
            } else {
                try (final InputStream errorStream = conn.getInputStream()) {
                    String msg = IOUtils.toString(errorStream, StandardCharsets.UTF_8);
                    LOG.info(msg);
                } catch (Exception e) {
                    LOG.warn("Could not read http error.");
                }
                // HTTP_ERROR and the code are joined with no separator, so a 404 gives the message
                // "HTTP Error404".
                throw new IOException(HTTP_ERROR + responseCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            conn.disconnect();
        }
    }

    @Override
    public T sendStream(final List<T> data) throws IOException {
        // Sends each element in list order, each over its own connection, and keeps only the last
        // reply. An empty list returns null. The first failure propagates and skips the remaining
        // elements.
        T response = null;
        for (T request : data) {
            response = send(request);
        }
        return response;
    }

    @Override
    public T receive() throws IOException {
        // Only request/reply exchange is supported, so there is nothing to receive on its own.
        throw new IOException(new UnsupportedOperationException());
    }

    @Override
    public DcConnectionDesc getConnectionDesc() {
        return connectionDesc;
    }

    @Override
    public EnumDcConfigTransport getDcConfigTransport() {
        return EnumDcConfigTransport.HTTP;
    }

    @Override
    public boolean hasStreamSupport() {
        // Matches the stream methods below, which all throw.
        return false;
    }

    @Override
    public List<T> sendStreamReq(final T request, final IStreamPduParser<T> parser) throws IOException {
        throw new IOException(new UnsupportedOperationException());
    }

    @Override
    public void sendStreamReqAsync(final T request, final IStreamPduParser<T> parser, final IStreamRequestListener<T> streamRequestListener) throws IOException {
        throw new IOException(new UnsupportedOperationException());
    }

    @Override
    public List<T> receiveStreamReq(final IStreamPduParser<T> parser) throws IOException {
        throw new IOException(new UnsupportedOperationException());
    }

    /**
     * ArrayUtils.isEmpty treats null and a zero-length array alike. Supplied trust managers are
     * always used as given, whatever devMode is. An empty set uses the inline manager when devMode
     * is true and the JVM default trust managers otherwise. No key managers are passed, so no
     * client certificate is offered.
     */
    public static SSLContext createSslContext(TrustManager[] trustCerts, boolean devMode) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        if (devMode && ArrayUtils.isEmpty(trustCerts)) {
            trustCerts = new TrustManager[]{new X509TrustManager() {
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }

                public void checkClientTrusted(X509Certificate[] certs, String authType) {
                }

                public void checkServerTrusted(X509Certificate[] certs, String authType) {
                }
            }};
            sslContext.init(null, trustCerts, new SecureRandom());
        } else if (ArrayUtils.isEmpty(trustCerts)) {
            TrustManagerFactory javaDefaultTrustManager = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the platform default trust store.
            javaDefaultTrustManager.init((KeyStore) null);
            sslContext.init(null, javaDefaultTrustManager.getTrustManagers(), new SecureRandom());
        } else {
            sslContext.init(null, trustCerts, new SecureRandom());

        }
        return sslContext;
    }

    @Override
    public byte[] sendRequestForBytes(T request) throws IOException {
        final URL restUrl = new URL(connectionDesc.getRestUrl());
        final URL url = new URL("https", connectionDesc.getIp(), connectionDesc.getTcpPort(), restUrl.getPath());
        LOG.info("try to open {} ({})", connectionDesc.getRestUrl(), url);

        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        try {
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    "application/xml");
            conn.setRequestProperty("Accept", "application/xml");
            conn.setConnectTimeout(connectionTimeout > 0 ? connectionTimeout : DEFAULT_TIMEOUT);
            //accept all
            conn.setHostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String hostname, SSLSession session) {
                    return true;
                }
            });

            conn.setSSLSocketFactory(sslContext.getSocketFactory());
            try (OutputStream os = conn.getOutputStream()) {
                DefaultSerializerDeserializer.getXMLFromPojo(request, os, true);
                os.flush();
            }

            int responseCode = conn.getResponseCode();
            if (responseCode != 200) {
                try (final InputStream errorStream = conn.getInputStream()) {
                    String msg = IOUtils.toString(errorStream, StandardCharsets.UTF_8);
                    LOG.info(msg);
                }

                throw new IOException("Request Processing Failed : HTTP error code : " + responseCode);
            }

            try (InputStream in = conn.getInputStream()) {
                // The whole reply is buffered in memory before it is returned.
                return IOUtils.toByteArray(in);
            }
        } finally {
            conn.disconnect();
        }

    }
}
