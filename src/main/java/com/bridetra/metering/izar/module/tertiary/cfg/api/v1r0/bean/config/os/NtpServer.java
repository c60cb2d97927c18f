package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Contains the information to describe an NTP server.
 */
@Keep
public final class NtpServer {

    /** Indicate whether this NTP server is active or not. */
    private boolean active;

    /** Indicate the host name of the NTP server. */
    private String host;

    /**
     * @param active
     *            the active to set
     */
    public void setActive(final boolean active) {
        // A new instance is inactive with a null host. Setting the host does not turn it on.
        this.active = active;
    }

    /**
     * @param host
     *            the host to set
     */
    public void setHost(final String host) {
        this.host = host;
    }

    /**
     * @return the active
     */
    public boolean isActive() {
        return this.active;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return this.host;
    }

}
