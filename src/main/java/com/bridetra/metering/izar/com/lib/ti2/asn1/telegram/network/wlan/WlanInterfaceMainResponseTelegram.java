/*
 * Carries a device's answer to the main WLAN interface query. It is decoded from a PDU into a
 * private WlanInterfaceMainHelper and exposed through getters and setters. The same helper is used
 * to encode it back into a PDU. performExtractFromAsn1 picks the RESP_WLAN_INTERFACE_MAIN
 * alternative out of the nested network and wlan_interface choices. performMappingFromAsn1 hands
 * its WLAN_INTERFACE value to the helper. performMappingToAsn1 reverses this by wrapping
 * helper.write() in the same choice path, so both directions read and write the one helper state.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan;

import com.bridetra.metering.asn1.ti2.LAN_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_WLAN_INTERFACE_MAIN;
import com.bridetra.metering.asn1.ti2.WLAN_INTERFACE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class WlanInterfaceMainResponseTelegram
        extends
        AbstractTertiaryResponseTelegram<RESP_WLAN_INTERFACE_MAIN> {
    /**
     * The helper holds all field values. Every accessor below forwards to it, and the telegram
     * keeps no copy of its own.
     */
    private final WlanInterfaceMainHelper helper;

    public WlanInterfaceMainResponseTelegram() {
        helper = new WlanInterfaceMainHelper();
    }

    /**
     * The LAN-related getters and setters forward to the settings inherited from
     * LanInterfaceMainHelper.
     */
    public String getBroadcast() {
        return helper.getBroadcast();
    }

    public String getDhcpName() {
        return helper.getDhcpName();
    }

    public String getDns() {
        return helper.getDns();
    }

    public String getDns2() {
        return helper.getDns2();
    }

    public String getGateway() {
        return helper.getGateway();
    }

    public String getIp4Address() {
        return helper.getIp4Address();
    }

    public String getMask() {
        return helper.getMask();
    }

    /**
     * For an open network this is whatever value the helper held before, because read leaves it
     * unchanged in that case.
     */
    public String getPassword() {
        return helper.getPassword();
    }

    public Boolean getSecurityOpen() {
        return helper.getSecurityOpen();
    }

    public Boolean getSecurityWep() {
        return helper.getSecurityWep();
    }

    public Boolean getSecurityWpaWpa2Psk() {
        return helper.getSecurityWpaWpa2Psk();
    }

    public String getSsid() {
        return helper.getSsid();
    }

    /**
     * Replaces the SSID, security flags, LAN settings and, for WEP or WPA/WPA2-PSK only, the
     * password.
     */
    public void read(WLAN_INTERFACE msg) {
        helper.read(msg);
    }

    /**
     * Fills only the LAN part. The SSID, security flags and password stay as they were.
     */
    public void readLan(LAN_INTERFACE msg) {
        helper.readLan(msg);
    }

    public void setBroadcast(String value) {
        helper.setBroadcast(value);
    }

    public void setDhcpName(String value) {
        helper.setDhcpName(value);
    }

    public void setDns(String value) {
        helper.setDns(value);
    }

    public void setDns2(String value) {
        helper.setDns2(value);
    }

    public void setGateway(String value) {
        helper.setGateway(value);
    }

    public void setIp4Address(String value) {
        helper.setIp4Address(value);
    }

    public void setMask(String value) {
        helper.setMask(value);
    }

    public void setPassword(String value) {
        helper.setPassword(value);
    }

    public void setSecurityOpen(Boolean value) {
        helper.setSecurityOpen(value);
    }

    public void setSecurityWep(Boolean value) {
        helper.setSecurityWep(value);
    }

    public void setSecurityWpaWpa2Psk(Boolean value) {
        helper.setSecurityWpaWpa2Psk(value);
    }

    public void setSsid(String value) {
        helper.setSsid(value);
    }

    /**
     * Builds a new WLAN_INTERFACE from the current state on each call. Later setter calls do not
     * change a message already returned.
     */
    public WLAN_INTERFACE write() {
        return helper.write();
    }

    public LAN_INTERFACE writeLan() {
        return helper.writeLan();
    }

    @Override
    public Class<RESP_WLAN_INTERFACE_MAIN> getMessageType() {
        return RESP_WLAN_INTERFACE_MAIN.class;
    }

    @Override
    protected RESP_WLAN_INTERFACE_MAIN performExtractFromAsn1(PDU message) {
        // Assumes the PDU holds the network, wlan_interface and response alternatives. This is the
        // same path that performMappingToAsn1 selects.
        return message.getMessage().getNetwork().getWlan_interface()
                .getResponse_wlan_interface_main();
    }

    @Override
    protected void performMappingFromAsn1(RESP_WLAN_INTERFACE_MAIN msg) {
        // The response wraps a single WLAN_INTERFACE value, so its content goes straight to
        // helper.read.
        helper.read(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Wlan_interfaceChoiceType wlanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Wlan_interfaceChoiceType();
        final RESP_WLAN_INTERFACE_MAIN msg = new RESP_WLAN_INTERFACE_MAIN();

        // The value is encoded from the helper before the outer choices are selected, so the PDU
        // receives a complete nested structure.
        msg.setValue(helper.write());
        wlanChoiceType.selectResponse_wlan_interface_main(msg);
        netChoiceType.selectWlan_interface(wlanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        message.setMessage(msgChoiceType);
    }
}
