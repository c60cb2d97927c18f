package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.os;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Describes the network settings (LAN) of the OS connector.
 */
@Keep
public class NetworkInterfaceLan {

    /** Describe the hostname for this connector. */
    private String hostName;

    /** Indicates the the IP address should be configured by the DHCP server. */
    private boolean useDhcp;

    /** Describe the requested IP address for this LAN gateway. */
    private String requestedIp;

    /** Describe the requested Mask address for this LAN gateway. */
    private String requestedMask;

    /** Describe the requested Gateway address for this LAN gateway. */
    private String requestedGateway;

    /** Describe the requested DNS address for this LAN gateway. */
    private String requestedDns;

    /**
     * @param hostName
     *            the hostName to set
     */
    public void setHostName(final String hostName) {
        // The host name is kept apart from the DHCP flag and is stored whichever way that flag is
        // set.
        this.hostName = hostName;
    }

    /**
     * @param requestedDns
     *            the requestedDns to set
     */
    public void setRequestedDns(final String requestedDns) {
        this.requestedDns = requestedDns;
    }

    /**
     * @param requestedGateway
     *            the requestedGateway to set
     */
    public void setRequestedGateway(final String requestedGateway) {
        this.requestedGateway = requestedGateway;
    }

    /**
     * @param requestedIp
     *            the requestedIp to set
     */
    public void setRequestedIp(final String requestedIp) {
        // Addresses are plain strings stored as given, so a malformed or null value is accepted
        // here.
        this.requestedIp = requestedIp;
    }

    /**
     * @param requestedMask
     *            the requestedMask to set
     */
    public void setRequestedMask(final String requestedMask) {
        this.requestedMask = requestedMask;
    }

    /**
     * @param useDhcp
     *            the useDhcp to set
     */
    public void setUseDhcp(final boolean useDhcp) {
        // The requested IP, mask, gateway and DNS are kept whatever this flag is. Nothing here
        // clears them when DHCP is chosen.
        this.useDhcp = useDhcp;
    }

    /**
     * @return the useDhcp
     */
    public boolean isUseDhcp() {
        return this.useDhcp;
    }

    /**
     * @return the hostName
     */
    public String getHostName() {
        return this.hostName;
    }

    /**
     * @return the requestedIp
     */
    public String getRequestedIp() {
        return this.requestedIp;
    }

    /**
     * @return the requestedMask
     */
    public String getRequestedMask() {
        return this.requestedMask;
    }

    /**
     * @return the requestedGateway
     */
    public String getRequestedGateway() {
        return this.requestedGateway;
    }

    /**
     * @return the requestedDns
     */
    public String getRequestedDns() {
        return this.requestedDns;
    }

}
