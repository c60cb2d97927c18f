package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthentication;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Contains the information for a proxy that the connector can use to communicate outside the network.
 */
@Keep
public final class ProxyServer {

    /** Indicate the proxy is enabled or not. */
    private boolean active;

    /** Describes the connection URL to the Proxy. */
    private String url;

    /**
     * Describes the credential information to be used when negotiating with the proxy server.<br/>
     * (if needed...).
     */
    private UserAuthentication credential;

    /**
     * @param active
     *            the active to set
     */
    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * @param credential
     *            the credential to set
     */
    public void setCredential(final UserAuthentication credential) {
        // The credential may stay null. Nothing links it to active or url, so an active proxy
        // without credentials is allowed.
        this.credential = credential;
    }

    /**
     * @param url
     *            the url to set
     */
    public void setUrl(final String url) {
        // The URL is kept as a plain string and is not parsed or checked here.
        this.url = url;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * @return the credential
     */
    public UserAuthentication getCredential() {
        return this.credential;
    }

}
