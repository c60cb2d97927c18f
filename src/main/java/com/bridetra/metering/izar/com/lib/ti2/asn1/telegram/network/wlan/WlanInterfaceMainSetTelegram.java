/*
 * Builds and parses the request that writes new main WLAN interface settings to a device. Callers
 * fill a private WlanInterfaceMainHelper through the forwarding setters. They may also load it
 * from an existing WLAN_INTERFACE with read, for example the value a response telegram returned.
 * performMappingToAsn1 then encodes the helper into a SET_WLAN_INTERFACE_MAIN nested in the
 * network and wlan_interface choices of the PDU. The device is expected to answer with an
 * AckTelegram rather than a settings response. Decoding runs the opposite way, through
 * performExtractFromAsn1 and then performMappingFromAsn1 into the same helper.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan;

import com.bridetra.metering.asn1.ti2.LAN_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_WLAN_INTERFACE_MAIN;
import com.bridetra.metering.asn1.ti2.WLAN_INTERFACE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class WlanInterfaceMainSetTelegram
        extends
        AbstractTertiaryRequestTelegram<SET_WLAN_INTERFACE_MAIN> {
    /**
     * This is the only store of the values to send. The getters and setters below all act on it.
     */
    private final WlanInterfaceMainHelper helper;

    public WlanInterfaceMainSetTelegram() {
        helper = new WlanInterfaceMainHelper();
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // The device answers a set with a plain acknowledgement, so a new AckTelegram is returned
        // on each call instead of a WLAN response.
        return new AckTelegram();
    }

    @Override
    public int getType() {
        // Returns 1, where the get request returns 0.
        return 1;
    }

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
     * For an open network, write sends no password, whatever value is held here.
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
     * Lets the settings from a decoded WLAN_INTERFACE serve as the starting point of a new set
     * request before single fields are changed.
     */
    public void read(WLAN_INTERFACE msg) {
        helper.read(msg);
    }

    /**
     * Loads only the LAN settings, leaving the WLAN-specific fields as they are.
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

    /**
     * Only sent when WEP or WPA/WPA2-PSK is the selected mode.
     */
    public void setPassword(String value) {
        helper.setPassword(value);
    }

    /**
     * Setting more than one mode flag true is resolved in write: open takes precedence, then WEP.
     */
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
     * Each call builds a fresh WLAN_INTERFACE from the current helper state.
     */
    public WLAN_INTERFACE write() {
        return helper.write();
    }

    public LAN_INTERFACE writeLan() {
        return helper.writeLan();
    }

    @Override
    public Class<SET_WLAN_INTERFACE_MAIN> getMessageType() {
        return SET_WLAN_INTERFACE_MAIN.class;
    }

    @Override
    protected SET_WLAN_INTERFACE_MAIN performExtractFromAsn1(PDU message) {
        // Mirrors the choice path of performMappingToAsn1, ending at the set alternative.
        return message.getMessage().getNetwork().getWlan_interface()
                .getSet_wlan_interface_main();
    }

    @Override
    protected void performMappingFromAsn1(SET_WLAN_INTERFACE_MAIN msg) {
        // The set message wraps one WLAN_INTERFACE value, and read copies all of its fields into
        // the helper.
        helper.read(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Wlan_interfaceChoiceType wlanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Wlan_interfaceChoiceType();
        final SET_WLAN_INTERFACE_MAIN msg = new SET_WLAN_INTERFACE_MAIN();

        // The payload is encoded before the choices wrap it, so the mode precedence and password
        // rules of write decide what the device receives.
        msg.setValue(helper.write());
        wlanChoiceType.selectSet_wlan_interface_main(msg);
        netChoiceType.selectWlan_interface(wlanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        message.setMessage(msgChoiceType);
    }
}
