package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface;

import com.bridetra.metering.asn1.ti2.LAN_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_LAN_INTERFACE_MAIN;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * LAN interface settings (ASN.1) response telegram class (TI2).
 * 
 * <p>The data fields are held by a {@link LanInterfaceMainHelper} instance and are listed in the
 * following table.</p>
 * 
 * <table border="1" cellpadding="5" cellspacing="0" summary="Network data (LAN interface) fields">
 * <tr><th>Name</th><th>Unit</th><th>Type</th></tr>
 * <tr><td>ip4Address</td><td>-</td><td>String</td></tr>
 * <tr><td>mask</td><td>-</td><td>String</td></tr>
 * <tr><td>broadcast</td><td>-</td><td>String</td></tr>
 * <tr><td>gateway</td><td>-</td><td>String</td></tr>
 * <tr><td>dns</td><td>-</td><td>String</td></tr>
 * <tr><td>dns2</td><td>-</td><td>String</td></tr>
 * <tr><td>dhcpName</td><td>-</td><td>String</td></tr>
 * </table>
 * 
 * @see com.bridetra.metering.asn1.ti2.RESP_LAN_INTERFACE_MAIN
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupRespLanInterface Response telegram - LAN interface settings (ASN.1) - TI2
 */
public final class LanInterfaceMainResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_LAN_INTERFACE_MAIN> {
    /** Helper class instance. */
    private final LanInterfaceMainHelper    helper                  = new LanInterfaceMainHelper();

    /**
     * Returns the broadcast address.
     * 
     * @return Broadcast address.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getBroadcast Get network interface broadcast address (TI2)
     */
    public String getBroadcast() {
        // All getters and setters forward to the helper, which holds every LAN field. This
        // telegram keeps no copies of its own, so helper state is the only state.
        return this.helper.getBroadcast();
    }

    /**
     * Returns the DHCP name.
     * 
     * @return DHCP name.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getDhcpName Get network interface DHCP name (TI2)
     */
    public String getDhcpName() {
        return this.helper.getDhcpName();
    }

    /**
     * Returns the DNS.
     * 
     * @return DNS.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getDns Get network interface DNS (TI2)
     */
    public String getDns() {
        return this.helper.getDns();
    }

    /**
     * Returns the DNS 2.
     * 
     * @return DNS 2.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getDns2 Get network interface DNS 2 (TI2)
     */
    public String getDns2() {
        return this.helper.getDns2();
    }

    /**
     * Returns the gateway.
     * 
     * @return Gateway.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getGateway Get network interface gateway (TI2)
     */
    public String getGateway() {
        return this.helper.getGateway();
    }

    /**
     * Returns the IPv4 address.
     * 
     * @return IPv4 address.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getIp4Address Get network interface IPv4 address (TI2)
     */
    public String getIp4Address() {
        return this.helper.getIp4Address();
    }

    /**
     * Returns the mask.
     * 
     * @return Mask.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getMask Get network interface mask (TI2)
     */
    public String getMask() {
        return this.helper.getMask();
    }

    /**
     * Reads the data fields from the given ASN.1 LAN interface structure.
     * 
     * @param msg
     *            ASN.1 LAN interface structure.
     */
    public void readLan(final LAN_INTERFACE msg) {
        // Overwrites the helper's fields from the given structure. performMappingFromAsn1 takes
        // the same path for the structure wrapped in a received response.
        this.helper.readLan(msg);
    }

    /**
     * Sets the broadcast address.
     * 
     * @param broadcast
     *            Broadcast address.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setBroadcast Set network interface broadcast address (TI2)
     */
    public void setBroadcast(final String broadcast) {
        this.helper.setBroadcast(broadcast);
    }

    /**
     * Sets the DHCP name.
     * 
     * @param dhcpName
     *            DHCP name.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setDhcpName Set network interface DHCP name (TI2)
     */
    public void setDhcpName(final String dhcpName) {
        this.helper.setDhcpName(dhcpName);
    }

    /**
     * Sets the DNS.
     * 
     * @param dns
     *            DNS.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setDns Set network interface DNS (TI2)
     */
    public void setDns(final String dns) {
        this.helper.setDns(dns);
    }

    /**
     * Sets the DNS 2.
     * 
     * @param dns2
     *            DNS 2.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setDns2 Set network interface DNS 2 (TI2)
     */
    public void setDns2(final String dns2) {
        this.helper.setDns2(dns2);
    }

    /**
     * Sets the gateway.
     * 
     * @param gateway
     *            Gateway.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setGateway Set network interface gateway (TI2)
     */
    public void setGateway(final String gateway) {
        this.helper.setGateway(gateway);
    }

    /**
     * Sets the IPv4 address.
     * 
     * @param ip4Address
     *            IPv4 address.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setIp4Address Set network interface IPv4 address (TI2)
     */
    public void setIp4Address(final String ip4Address) {
        this.helper.setIp4Address(ip4Address);
    }

    /**
     * Sets the mask.
     * 
     * @param mask
     *            Mask.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setMask Set network interface mask (TI2)
     */
    public void setMask(final String mask) {
        this.helper.setMask(mask);
    }

    /**
     * Writes the data fields into a new ASN.1 LAN interface structure.
     * 
     * @return ASN.1 LAN interface structure.
     */
    public LAN_INTERFACE writeLan() {
        // Builds the structure from the helper's current fields. Later setter calls do not change
        // a structure that was already returned.
        return this.helper.writeLan();
    }

    @Override
    public Class<RESP_LAN_INTERFACE_MAIN> getMessageType() {
        // Must name the same type that performExtractFromAsn1 returns and performMappingToAsn1
        // builds.
        return RESP_LAN_INTERFACE_MAIN.class;
    }

    @Override
    protected RESP_LAN_INTERFACE_MAIN performExtractFromAsn1(final PDU message) {
        // No step of this chain is null-checked, so the PDU must already hold the network, LAN
        // interface and main-response branches.
        return message.getMessage().getNetwork().getLan_interface().getResponse_lan_interface_main();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_LAN_INTERFACE_MAIN msg) {
        // The response element only wraps a LAN_INTERFACE value, so mapping is the same helper
        // read used by readLan.
        this.helper.readLan(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        // The choice objects mirror the getter chain in performExtractFromAsn1, from network down
        // to the main response.
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType lanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType();
        final RESP_LAN_INTERFACE_MAIN msg = new RESP_LAN_INTERFACE_MAIN();

        // The helper fills a fresh LAN_INTERFACE, so this PDU does not share field objects with
        // any earlier writeLan result.
        msg.setValue(this.helper.writeLan());
        lanChoiceType.selectResponse_lan_interface_main(msg);
        netChoiceType.selectLan_interface(lanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        // Only the outermost choice is attached to the PDU; the inner selections above make up the
        // rest of the tree.
        message.setMessage(msgChoiceType);
    }
}
