/*
 * Wraps two Apache HTTP clients built from one builder: a direct client and, when a proxy host is
 * configured and not suppressed, a proxy client with optional basic credentials. Proxy host, port
 * and credentials are read once, at construction, from the proxy service of ServicesImpl. Each
 * execute overload sends through the proxy client if there is one and, by default, repeats the
 * request on the direct client when the proxy's status falls outside that overload's accepted
 * range; with no proxy client it goes direct. TLS setup comes from the static createSslContext,
 * which the handshake probe isValidateSSLCertificate can also use, and close releases both
 * clients.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.services.IProxyService;

import izar.apache.commons.io.IOUtils;
import izar.apache.http.HttpHost;
import izar.apache.http.auth.AuthScope;
import izar.apache.http.auth.UsernamePasswordCredentials;
import izar.apache.http.client.methods.CloseableHttpResponse;
import izar.apache.http.client.methods.HttpDelete;
import izar.apache.http.client.methods.HttpGet;
import izar.apache.http.client.methods.HttpPost;
import izar.apache.http.client.methods.HttpPut;
import izar.apache.http.conn.ssl.NoopHostnameVerifier;
import izar.apache.http.impl.client.BasicCredentialsProvider;
import izar.apache.http.impl.client.CloseableHttpClient;
import izar.apache.http.impl.client.HttpClientBuilder;

import java.io.Closeable;
import java.io.IOException;
import java.net.PasswordAuthentication;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

@Deprecated
public final class HttpClientUtil implements Closeable {

    private static final Logger LOG = LoggerFactory.getLogger(HttpClientUtil.class);

    /**
     * Built before any proxy settings are put on the shared builder, so it always connects
     * directly; it is used alone when there is no proxy client and as the fallback otherwise.
     */
    private final CloseableHttpClient httpClientDirect;

    /**
     * Null when forceNoProxy is set or no proxy host is configured; every execute overload checks
     * this to choose its path.
     */
    private final CloseableHttpClient httpClientProxy;
    /**
     * When true, which is the default, a proxy response outside the accepted status range is
     * closed and the request is sent again on the direct client; when false the proxy response is
     * returned whatever its status.
     */
    private boolean doRetryWithoutProxy = true;

    public void setDoRetryWithoutProxy(final boolean doRetryWithoutProxy) {
        this.doRetryWithoutProxy = doRetryWithoutProxy;
    }

    /**
     * The constructors without a forceTrustAll argument pass true, so with no trust managers given
     * they get the inline trust manager and the no-op hostname verifier from createSslContext.
     */
    public HttpClientUtil() throws GeneralSecurityException {
        this(null, false, true);
    }

    public HttpClientUtil(final boolean forceNoProxy) throws GeneralSecurityException {
        this(null, forceNoProxy, true);
    }

    public HttpClientUtil(final boolean forceNoProxy, final boolean forceTrustAll) throws GeneralSecurityException {
        this(null, forceNoProxy, forceTrustAll);
    }

    public HttpClientUtil(final TrustManager[] trustCerts) throws GeneralSecurityException {
        this(trustCerts, false, true);
    }

    public HttpClientUtil(final TrustManager[] trustCerts, final boolean forceNoProxy) throws GeneralSecurityException {
        this(trustCerts, forceNoProxy, true);
    }

    /**
     * A proxy is set up only when the proxy service exists and returns a non-empty host; port and
     * credentials are read only in that case.
     */
    public HttpClientUtil(final TrustManager[] trustCerts, final boolean forceNoProxy, final boolean forceTrustAll) throws GeneralSecurityException {
        HttpHost proxy = null;

        PasswordAuthentication proxyAuthentication = null;
        ServicesImpl servicesImpl = ServicesImpl.INSTANCE;
        IProxyService proxyService = servicesImpl.getProxyService();
        if (proxyService != null) {
            final String proxyHost = proxyService.getProxyHost();
            if (StringUtils.isNotEmpty(proxyHost)) {
                final int proxyPort = proxyService.getProxyPort();
                proxy = new HttpHost(proxyHost, proxyPort);
                proxyAuthentication = proxyService.getProxyAuthentication();
            }
        }

        HttpClientBuilder httpClientBuilder = HttpClientBuilder.create();
        createSslContext(trustCerts, httpClientBuilder, forceTrustAll);
        // Order matters: the direct client is built before setProxy is called, and the same
        // builder is then reused for the proxy client, so both share the SSL context and hostname
        // verifier.
        this.httpClientDirect = httpClientBuilder.build();

        if (!forceNoProxy && proxy != null) {
            httpClientBuilder.setProxy(proxy);

            if (proxyAuthentication != null) {
                final BasicCredentialsProvider credentialsProvider = new BasicCredentialsProvider();
                // The credentials are scoped to the proxy's host and port, and the char[] password
                // is copied into a String because UsernamePasswordCredentials takes one.
                credentialsProvider.setCredentials(new AuthScope(proxy), new UsernamePasswordCredentials(proxyAuthentication.getUserName(),
                        new String(proxyAuthentication.getPassword())));
                httpClientBuilder.setDefaultCredentialsProvider(credentialsProvider);
            }
            this.httpClientProxy = httpClientBuilder.build();

        } else {
            this.httpClientProxy = null;
        }
    }

    private void createSslContext(final TrustManager[] trustCerts, final HttpClientBuilder httpClientBuilder, final boolean forceTrustAll)
            throws GeneralSecurityException {
        // The no-op hostname verifier is set in exactly the case where createSslContext picks the
        // inline trust manager; otherwise the builder's default verifier stays in place.
        if (forceTrustAll && ArrayUtils.isEmpty(trustCerts)) {
            httpClientBuilder.setSSLHostnameVerifier(new NoopHostnameVerifier());
        }

        httpClientBuilder.setSSLContext(createSslContext(trustCerts, forceTrustAll));
    }

    /**
     * Chooses the trust managers in three cases: forceTrustAll with null or empty trustCerts uses
     * the inline manager; null or empty trustCerts otherwise uses the platform default trust
     * store, through a TrustManagerFactory initialised with a null KeyStore; a non-empty array is
     * used as given. No key managers are installed in any case.
     */
    public static SSLContext createSslContext(final TrustManager[] trustCerts, final boolean forceTrustAll) throws GeneralSecurityException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        if (forceTrustAll && ArrayUtils.isEmpty(trustCerts)) {
            final TrustManager[] trAllTrustManager = new TrustManager[] { new X509TrustManager() {

                @Override
                public void checkClientTrusted(final X509Certificate[] chain, final String authType) {
                }

                @Override
                public void checkServerTrusted(final X509Certificate[] chain, final String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return null;
                }
            } };
            sslContext.init(null, trAllTrustManager, new SecureRandom());
        } else if (ArrayUtils.isEmpty(trustCerts)) {
            final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
        } else {
            sslContext.init(null, trustCerts, new SecureRandom());
        }
        return sslContext;
    }

    public CloseableHttpResponse execute(final HttpPost httpPost) throws IOException {
        CloseableHttpResponse httpResponse;

        // POST and DELETE accept any 2xx status from the proxy; anything else, for example 407 or
        // 502, triggers the direct retry when it is enabled.
        if (this.httpClientProxy == null) {
            httpResponse = this.httpClientDirect.execute(httpPost);

        } else {
            httpResponse = this.httpClientProxy.execute(httpPost);
            if (this.doRetryWithoutProxy && (httpResponse.getStatusLine().getStatusCode() < 200
                            || httpResponse.getStatusLine().getStatusCode() > 299)) {
                // The proxy response is closed before the retry so its connection is released; its
                // status line is still read afterwards for the log entry.
                httpResponse.close();
                LOG.info(httpResponse.getStatusLine().toString());
                httpResponse = this.httpClientDirect.execute(httpPost);
            }
        }

        return httpResponse;
    }

    public CloseableHttpResponse execute(final HttpDelete httpDelete) throws IOException {
        CloseableHttpResponse httpResponse;

        if (this.httpClientProxy == null) {
            httpResponse = this.httpClientDirect.execute(httpDelete);

        } else {
            httpResponse = this.httpClientProxy.execute(httpDelete);
            if (this.doRetryWithoutProxy
                            && (httpResponse.getStatusLine().getStatusCode() < 200
                                            || httpResponse.getStatusLine().getStatusCode() > 299)) {
                httpResponse.close();
                LOG.info(httpResponse.getStatusLine().toString());
                httpResponse = this.httpClientDirect.execute(httpDelete);
            }
        }

        return httpResponse;
    }

    public CloseableHttpResponse execute(final HttpGet httpGet) throws IOException {
        CloseableHttpResponse httpResponse;

        if (this.httpClientProxy == null) {
            httpResponse = this.httpClientDirect.execute(httpGet);

        } else {
            httpResponse = this.httpClientProxy.execute(httpGet);
            // Unlike POST, GET accepts only exactly 200, so a 204 or 304 from the proxy also
            // causes a direct retry.
            if (this.doRetryWithoutProxy && httpResponse.getStatusLine().getStatusCode() != 200) {
                httpResponse.close();
                LOG.info(httpResponse.getStatusLine().toString());
                httpResponse = this.httpClientDirect.execute(httpGet);
            }
        }

        return httpResponse;
    }

    public CloseableHttpResponse execute(final String proxyHost, final int proxyPort, final HttpPost httpPost) throws IOException {
        CloseableHttpResponse httpResponse;
        // The given host and port, combined with the request URI's scheme, are passed as the
        // explicit target host to whichever client applies; as with plain GET, the retry here
        // needs anything other than exactly 200.
        final HttpHost httpHost = new HttpHost(proxyHost, proxyPort, httpPost.getURI().getScheme());

        if (this.httpClientProxy == null) {
            httpResponse = this.httpClientDirect.execute(httpHost, httpPost);
        } else {
            httpResponse = this.httpClientProxy.execute(httpHost, httpPost);
            if (this.doRetryWithoutProxy && httpResponse.getStatusLine().getStatusCode() != 200) {
                httpResponse.close();
                LOG.info(httpResponse.getStatusLine().toString());
                httpResponse = this.httpClientDirect.execute(httpHost, httpPost);
            }
        }

        return httpResponse;
    }

    public CloseableHttpResponse execute(final String proxyHost, final int proxyPort, final HttpGet httpGet) throws IOException {
        CloseableHttpResponse httpResponse;
        final HttpHost httpHost = new HttpHost(proxyHost, proxyPort, httpGet.getURI().getScheme());

        if (this.httpClientProxy == null) {
            httpResponse = this.httpClientDirect.execute(httpHost, httpGet);

        } else {
            httpResponse = this.httpClientProxy.execute(httpHost, httpGet);
            if (this.doRetryWithoutProxy && httpResponse.getStatusLine().getStatusCode() != 200) {
                httpResponse.close();
                LOG.info(httpResponse.getStatusLine().toString());
                httpResponse = this.httpClientDirect.execute(httpHost, httpGet);
            }
        }

        return httpResponse;
    }

    @Override
    public void close() {
        // closeQuietly ignores a null proxy client and swallows close errors, so close works in
        // every configuration.
        IOUtils.closeQuietly(this.httpClientDirect);
        IOUtils.closeQuietly(this.httpClientProxy);
    }

    /**
     * @noinspection Duplicates
     */
    public CloseableHttpResponse execute(final HttpPut httpPut) throws IOException {
        CloseableHttpResponse httpResponse;

        if (this.httpClientProxy == null) {
            httpResponse = this.httpClientDirect.execute(httpPut);
        } else {
            httpResponse = this.httpClientProxy.execute(httpPut);
            // PUT retries only on status 300 and above, so a 1xx response from the proxy is
            // returned without a retry.
            if (this.doRetryWithoutProxy && (httpResponse.getStatusLine().getStatusCode() >= 300)) {
                httpResponse.close();
                LOG.info(httpResponse.getStatusLine().toString());
                httpResponse = this.httpClientDirect.execute(httpPut);
            }
        }

        return httpResponse;
    }

    /**
     * Returns true when a TLS handshake with the given host on port 443 completes under the given
     * context; a handshake failure is logged and gives false, while other I/O errors, such as an
     * unknown host, propagate as IOException. The url argument is used as a host name and is not
     * parsed as a URL.
     */
    public static boolean isValidateSSLCertificate(SSLContext sslContext, String url) throws IOException {
        boolean validCert = false;
        SSLSocketFactory ssf = sslContext.getSocketFactory();
        try (SSLSocket cliSSLSocket = (SSLSocket) ssf.createSocket(url, 443)) {
            cliSSLSocket.startHandshake();
            validCert = true;
        } catch (SSLHandshakeException ex) {
            LOG.info(ex.getMessage(), "Invalid ssl cerficate.");
        }
        return validCert;
    }

}
