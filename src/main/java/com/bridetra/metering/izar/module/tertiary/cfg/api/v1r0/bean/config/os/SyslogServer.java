package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Contains the information to describe a syslog server.
 */
@Keep
public final class SyslogServer {

    /** Indicate whether this SYSLOG is active or not. */
    private boolean active;

    /** Indicate the host name of the SYSLOG. */
    private String server;

    /** Indicate the port TCP of SYSLOG. */
    private int port;

    /** Does this SYSLOG must be used with a proxy. */
    private boolean useProxy;

    /**
     * @param active
     *            the active to set
     */
    public void setActive(final boolean active) {
        this.active = active;
    }

    /**
     * @param port
     *            the port to set
     */
    public void setPort(final int port) {
        // The port stays 0 until set and is not range-checked here.
        this.port = port;
    }

    /**
     * @param server
     *            the server to set
     */
    public void setServer(final String server) {
        this.server = server;
    }

    /**
     * @param useProxy
     *            the useProxy to set
     */
    public void setUseProxy(final boolean useProxy) {
        // This is only a flag. Which proxy is used is not held in this class, and the flag is
        // independent of active.
        this.useProxy = useProxy;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * @return the useProxy
     */
    public boolean isUseProxy() {
        return this.useProxy;
    }

    /**
     * @return the server
     */
    public String getServer() {
        return this.server;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return this.port;
    }

}
