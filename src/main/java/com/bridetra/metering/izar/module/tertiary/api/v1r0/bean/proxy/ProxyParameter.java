package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.proxy;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Objects;

/**
 * Holds the parameters that are needed to configure a HTTP proxy.
 */
@Keep
public class ProxyParameter {

    private static final String PROXY_HOST_MUST_NOT_BE_NULL = "A proxy host must not be null.";
    private static final String PROXY_PORT_MUST_BE_POSITIVE = "A proxy port must be a positive number greater than 0.";
    private static final String PROXY_USER_MUST_NOT_BE_NULL = "A proxy user must not be null.";
    private static final String PROXY_PASS_MUST_NOT_BE_NULL = "A proxy password must not be null.";

    /**
     * Host and port are final and validated. User and password are either both set by the
     * four-argument constructor or both left null.
     */
    private final String proxyHost;
    private final int proxyPort;
    private String proxyUser;
    private String proxyPass;

    /**
     * Constructor.
     *
     * @param proxyHost hostname of proxy server
     * @param proxyPort port number proxy server
     */
    public ProxyParameter(final String proxyHost, final int proxyPort) {
        this.proxyHost = Objects.requireNonNull(proxyHost, PROXY_HOST_MUST_NOT_BE_NULL);
        // Only ports above zero are accepted. Zero and negative values throw
        // IllegalArgumentException.
        if (proxyPort > 0) {
            this.proxyPort = proxyPort;
        } else {
            throw new IllegalArgumentException(PROXY_PORT_MUST_BE_POSITIVE);
        }
    }

    /**
     * Constructor.
     *
     * @param proxyHost   hostname of proxy server
     * @param proxyPort   port number proxy server
     * @param proxyUser   username for authenticating on proxy server
     * @param proxyPass   password for authenticating on proxy server
     */
    public ProxyParameter(final String proxyHost, final int proxyPort, final String proxyUser,
                          final String proxyPass) {
        // use the more explicit constructor to check preconditions for host and port first
        this(proxyHost, proxyPort);

        // Delegating first means host and port errors are reported before any user or password
        // check runs.
        this.proxyUser = Objects.requireNonNull(proxyUser, PROXY_USER_MUST_NOT_BE_NULL);
        this.proxyPass = Objects.requireNonNull(proxyPass, PROXY_PASS_MUST_NOT_BE_NULL);
    }

    /**
     * Returns {@code true} if this proxy configuration also
     * contains the necessary user and password needed for
     * authentication on the proxy server.
     *
     * @return {@code true} if {@code proxyUser} and {@code proxyPass} are not {@code null}
     */
    public boolean needsAuthentication() {
        // This is always true after the four-argument constructor and always false after the
        // two-argument one, since nothing sets these fields afterwards.
        return (null != this.proxyUser && null != this.proxyPass);
    }

    public String getProxyHost() {
        return this.proxyHost;
    }

    public int getProxyPort() {
        return this.proxyPort;
    }

    public String getProxyUser() {
        return this.proxyUser;
    }

    public String getProxyPass() {
        return this.proxyPass;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProxyParameter)) {
            return false;
        }
        final ProxyParameter that = (ProxyParameter) o;
        // proxyHost.equals is called directly because the constructor rejects a null host. User
        // and password can be null, hence Objects.equals for them.
        return this.proxyPort == that.proxyPort &&
                this.proxyHost.equals(that.proxyHost) &&
                Objects.equals(this.proxyUser, that.proxyUser) &&
                Objects.equals(this.proxyPass, that.proxyPass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.proxyHost, this.proxyPort, this.proxyUser, this.proxyPass);
    }

    @Override
    public String toString() {
        // The password is always printed as asterisks, even when it is null, so the output shows
        // neither its value nor whether one is set.
        return "ProxyParameter{" +
                "proxyHost='" + this.proxyHost + '\'' +
                ", proxyPort=" + this.proxyPort +
                ", proxyUser='" + this.proxyUser + '\'' +
                ", proxyPass='******" + '}';
    }
}
