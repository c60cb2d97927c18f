/*
 * Builds and parses the request that asks a device for its main WLAN interface settings. The
 * request carries no fields of its own: performMappingToAsn1 only selects an empty
 * GET_WLAN_INTERFACE_MAIN inside the nested choices of the PDU. getExpectedResponseTelegram pairs
 * it with a WlanInterfaceMainResponseTelegram, which holds the settings that come back.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.wlan;

import com.bridetra.metering.asn1.ti2.GET_WLAN_INTERFACE_MAIN;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class WlanInterfaceMainGetTelegram
        extends
        AbstractTertiaryRequestTelegram<GET_WLAN_INTERFACE_MAIN> {
    /**
     * Each call returns a fresh response telegram, so no parsed state is shared between two
     * requests.
     */
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new WlanInterfaceMainResponseTelegram();
    }

    @Override
    public int getType() {
        // Returns 0, where the matching set request returns 1.
        return 0;
    }

    @Override
    public Class<GET_WLAN_INTERFACE_MAIN> getMessageType() {
        return GET_WLAN_INTERFACE_MAIN.class;
    }

    @Override
    protected GET_WLAN_INTERFACE_MAIN performExtractFromAsn1(PDU message) {
        // Walks the same choice path that performMappingToAsn1 builds: message, then network, then
        // wlan_interface, then the get alternative.
        return message.getMessage().getNetwork().getWlan_interface()
                .getGet_wlan_interface_main();
    }

    /**
     * Left empty because the get request has no payload to copy into this object.
     */
    @Override
    protected void performMappingFromAsn1(GET_WLAN_INTERFACE_MAIN message) {
    }

    @Override
    protected void performMappingToAsn1(PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Wlan_interfaceChoiceType wlanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Wlan_interfaceChoiceType();
        final GET_WLAN_INTERFACE_MAIN msg = new GET_WLAN_INTERFACE_MAIN();

        // The choices are filled from the innermost outward, so each outer choice wraps a fully
        // selected inner one before the PDU receives the top-level choice.
        wlanChoiceType.selectGet_wlan_interface_main(msg);
        netChoiceType.selectWlan_interface(wlanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        message.setMessage(msgChoiceType);
    }
}
