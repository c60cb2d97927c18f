package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;

import java.util.HashMap;
import java.util.Map;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Network settings of an entity, exchanged with a profile map whose keys are the profile key
 * prefix plus one of the *_STRING names. All strings start empty and all supports flags start
 * true.
 */
@Getter
@EqualsAndHashCode(callSuper = true)
abstract public class AbstractNetworkEntity extends
        AbstractEntityImpl<ITertiaryTelegram> {

    /**
     * Broadcast-String.
     */
    public static final String BROADCAST_STRING = "Broadcast";

    /**
     * DHCP Name-String.
     */
    public static final String DHCP_NAME_STRING = "DHCPName";

    /**
     * Domain Name System 1.
     */
    public static final String DNS_1_STRING = "DNS1";

    /**
     * Domain Name System 2 .
     */
    public static final String DNS_2_STRING = "DNS2";

    /**
     * Gateway.
     */
    public static final String GATE_WAY_STRING = "Gateway";

    /**
     * IP address.
     */
    public static final String IP_ADDRESS_STRING = "IPAddress";

    /**
     * Subnet mask.
     */
    public static final String SUB_NET_MASK_STRING = "SubnetMask";

    /**
     * Broadcast. (IP address of the network to which the data are sent.)
     */
    protected String broadcast = "";

    /**
     * DHCP client enabled.
     */
    protected boolean dhcpEnabled = true;

    /**
     * DHCP device name.
     */
    protected String dhcpname = "";

    /**
     * Domain Name System 1.
     */
    protected String dns1 = "";

    /**
     * Domain Name System 2.
     */
    protected String dns2 = "";

    /**
     * Gateway.
     */
    protected String gateway = "";

    /**
     * IP address.
     */
    protected String ipaddress = "";

    /**
     * Subnet mask.
     */
    protected String subnetmask = "";

    /**
     * Supports Broadcast. (IP address of the network to which the data are
     * sent.)
     */
    protected boolean supportsBroadcast = true;

    /**
     * Supports DHCP client enabled.
     */
    protected boolean supportsDhcp = true;

    /**
     * Supports Domain Name System 1.
     */
    protected boolean supportsDns = true;

    /**
     * Supports Domain Name System 2.
     */
    protected boolean supportsDns2 = true;

    /**
     * Supports Gateway.
     */
    protected boolean supportsGateway = true;

    /**
     * Supports IP address / SUBNETMASK.
     */
    protected boolean supportsStatic = true;

    /**
     * Constructor.
     *
     * @param parent parent entity
     */
    protected AbstractNetworkEntity(final AbstractEntityImpl<ITertiaryTelegram> parent) {
        super(parent);
    }

    @Override
    protected Map<String, String> getProfileOwn() {
        final Map<String, String> ret = new HashMap<>();
        // An unsupported entity yields an empty map, so none of its keys appear in the profile.
        if (isSupported()) {
            final String key = getProfileKeyPrefix();
            // first check for DHCP client
            if (isSupportsDhcp() && isDhcpEnabled()) {
                ret.put(key + DHCP_NAME_STRING, this.dhcpname);
            } else if (isSupportsStatic()) {
                // if not DHCP client than static IP address
                ret.put(key + IP_ADDRESS_STRING, this.ipaddress);
                ret.put(key + SUB_NET_MASK_STRING, this.subnetmask);
                // Broadcast, gateway and DNS keys are written only in static mode, each behind its
                // own supports flag.
                if (isSupportsBroadcast()) {
                    ret.put(key + BROADCAST_STRING, this.broadcast);
                }
                if (isSupportsGateway()) {
                    ret.put(key + GATE_WAY_STRING, this.gateway);
                }
                if (isSupportsDns()) {
                    ret.put(key + DNS_1_STRING, this.dns1);
                }
                if (isSupportsDns2()) {
                    ret.put(key + DNS_2_STRING, this.dns2);
                }
            }
        }
        return ret;
    }

    @Override
    protected void setProfileOwn(final Map<String, String> profile) {
        if (isSupported()) {
            final String key = getProfileKeyPrefix();
            // The mere presence of the DHCP name key selects DHCP mode, whatever its value. If
            // DHCP is not supported, the whole profile is ignored, static keys included.
            if (profile.containsKey(key + DHCP_NAME_STRING)) {
                // first check for DHCP client
                if (isSupportsDhcp()) {
                    setDhcpEnabled(true);
                    setDhcpName(profile.get(key + DHCP_NAME_STRING));
                }
            } else {
                // Any missing key sets its field to null, because Map.get returns null for absent
                // keys.
                if (isSupportsStatic()) {
                    // if not DHCP client than static IP address
                    setDhcpEnabled(false);
                    setIpaddress(profile.get(key + IP_ADDRESS_STRING));
                    setSubnetmask(profile.get(key + SUB_NET_MASK_STRING));
                }
                // These four are applied whether or not supportsStatic is set. In getProfileOwn
                // they are written only inside the static branch.
                if (isSupportsBroadcast()) {
                    setBroadcast(profile.get(key + BROADCAST_STRING));
                }
                if (isSupportsGateway()) {
                    setGateway(profile.get(key + GATE_WAY_STRING));
                }
                if (isSupportsDns()) {
                    setDns(profile.get(key + DNS_1_STRING));
                }
                if (isSupportsDns2()) {
                    setDns2(profile.get(key + DNS_2_STRING));
                }
            }
        }
    }

    /**
     * Sets the broadcast.
     *
     * @param value The broadcast to set
     */
    public final void setBroadcast(final String value) {
        // Every setter marks the entity dirty even when the value is unchanged.
        setDirty(true);
        this.broadcast = value;
    }

    /**
     * Sets the dhcpEnabled.
     *
     * @param value The dhcpEnabled to set
     */
    public void setDhcpEnabled(final boolean value) {
        // Not final, so an override in a subclass also runs when setProfileOwn switches between
        // DHCP and static mode.
        setDirty(true);
        this.dhcpEnabled = value;
    }

    /**
     * Sets the dhcpname.
     *
     * @param value The dhcpname to set
     */
    public final void setDhcpName(final String value) {
        setDirty(true);
        this.dhcpname = value;
    }

    /**
     * Sets the dns.
     *
     * @param value The dns to set
     */
    public final void setDns(final String value) {
        setDirty(true);
        this.dns1 = value;
    }

    /**
     * Sets the dns2.
     *
     * @param value The dns2 to set
     */
    public final void setDns2(final String value) {
        setDirty(true);
        this.dns2 = value;
    }

    /**
     * Sets the gateway.
     *
     * @param value The gateway to set
     */
    public final void setGateway(final String value) {
        setDirty(true);
        this.gateway = value;
    }

    /**
     * Sets the ipaddress.
     *
     * @param value The ipaddress to set
     */
    public final void setIpaddress(final String value) {
        setDirty(true);
        this.ipaddress = value;
    }

    /**
     * Sets the subnetmask.
     *
     * @param value The subnetmask to set
     */
    public final void setSubnetmask(final String value) {
        setDirty(true);
        this.subnetmask = value;
    }
}
