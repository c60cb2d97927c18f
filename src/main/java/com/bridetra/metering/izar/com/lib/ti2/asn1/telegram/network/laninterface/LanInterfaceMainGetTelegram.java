/*
 * Builds an empty GET_LAN_INTERFACE_MAIN request under the network and lan_interface choices of a
 * PDU, and extracts it from the same path. The message has no fields, so the from-ASN.1 mapping is
 * empty and no state is kept. getExpectedResponseTelegram pairs the request with a
 * LanInterfaceMainResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface;

import com.bridetra.metering.asn1.ti2.GET_LAN_INTERFACE_MAIN;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class LanInterfaceMainGetTelegram extends AbstractTertiaryRequestTelegram<GET_LAN_INTERFACE_MAIN> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Creates a new instance on each call, so every request gets its own response object to
        // fill.
        return new LanInterfaceMainResponseTelegram();
    }

    @Override
    public int getType() {
        return 0x0000;
    }

    @Override
    public Class<GET_LAN_INTERFACE_MAIN> getMessageType() {
        return GET_LAN_INTERFACE_MAIN.class;
    }

    @Override
    protected GET_LAN_INTERFACE_MAIN performExtractFromAsn1(final PDU anAsn1Message) {
        return anAsn1Message.getMessage().getNetwork().getLan_interface().getGet_lan_interface_main();
    }

    @Override
    protected void performMappingFromAsn1(final GET_LAN_INTERFACE_MAIN anLanInterfaceMain) {

    }

    @Override
    protected void performMappingToAsn1(final PDU anAsn1Message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType lanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType();

        final GET_LAN_INTERFACE_MAIN msg = new GET_LAN_INTERFACE_MAIN();
        // The choices are chained from inner to outer: the message goes into lan_interface, that
        // goes into network, and network goes into the PDU's message.
        lanChoiceType.selectGet_lan_interface_main(msg);

        netChoiceType.selectLan_interface(lanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        anAsn1Message.setMessage(msgChoiceType);
    }
}
