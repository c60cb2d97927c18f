package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface;

import com.bridetra.metering.asn1.ti2.LAN_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_LAN_INTERFACE_MAIN;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * LAN interface settings (ASN.1) setter telegram class (TI2).
 * 
 * @see com.bridetra.metering.asn1.ti2.SET_LAN_INTERFACE_MAIN
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupSetLanInterface Set telegram - LAN interface settings (ASN.1) - TI2
 */
public final class LanInterfaceMainSetTelegram extends AbstractTertiaryRequestTelegram<SET_LAN_INTERFACE_MAIN> {
    /** Helper class instance. */
    private final LanInterfaceMainHelper    helper                  = new LanInterfaceMainHelper();

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // A set request is answered with a plain acknowledgement, not with the LAN settings, so no
        // LAN data comes back.
        return new AckTelegram();
    }

    @Override
    public int getType() {
        // Same type value as NtpActiveSetTelegram. The get telegrams here use 0 and the clear
        // telegram uses 3.
        return 1;
    }

    /**
     * Returns the broadcast address.
     * 
     * @return Broadcast address.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getBroadcast Get network interface broadcast address (TI2)
     */
    public String getBroadcast() {
        // Same helper-based fields as the response telegram. A received response can be copied
        // over through writeLan and readLan.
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
        // Overwrites all helper fields. performMappingFromAsn1 uses the same path, so decoding
        // replaces any values set earlier.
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
        // Produces the value that performMappingToAsn1 wraps into the set element.
        return this.helper.writeLan();
    }

    @Override
    public Class<SET_LAN_INTERFACE_MAIN> getMessageType() {
        return SET_LAN_INTERFACE_MAIN.class;
    }

    @Override
    protected SET_LAN_INTERFACE_MAIN performExtractFromAsn1(final PDU message) {
        // Unchecked chain: the PDU must carry the network, LAN interface and set-main branches.
        return message.getMessage().getNetwork().getLan_interface().getSet_lan_interface_main();
    }

    @Override
    protected void performMappingFromAsn1(final SET_LAN_INTERFACE_MAIN msg) {
        // The set element wraps the same LAN_INTERFACE structure as the response, so the one
        // helper mapping serves both.
        this.helper.readLan(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType lanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType();
        final SET_LAN_INTERFACE_MAIN msg = new SET_LAN_INTERFACE_MAIN();

        // Only the selected branch differs from the response telegram: set_lan_interface_main
        // instead of response_lan_interface_main.
        msg.setValue(this.helper.writeLan());
        lanChoiceType.selectSet_lan_interface_main(msg);
        netChoiceType.selectLan_interface(lanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        // Attaching the network choice completes the PDU; the inner choices were selected above.
        message.setMessage(msgChoiceType);
    }
}
