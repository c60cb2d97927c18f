/*
 * Builds an empty GET_LAN_INTERFACE_MAIN_DESC request under the network and lan_interface choices
 * of a PDU, and extracts it from the same path. The request has no fields, so no state is kept and
 * the from-ASN.1 mapping does nothing. The reply is decoded by the
 * LanInterfaceMainDescResponseTelegram returned from getExpectedResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.laninterface;

import com.bridetra.metering.asn1.ti2.GET_LAN_INTERFACE_MAIN_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class LanInterfaceMainDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_LAN_INTERFACE_MAIN_DESC> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new LanInterfaceMainDescResponseTelegram();
    }

    @Override
    public int getType() {
        // LanInterfaceMainGetTelegram returns the same 0x0000, so this value alone does not
        // distinguish the two LAN requests.
        return 0x0000;
    }

    @Override
    public Class<GET_LAN_INTERFACE_MAIN_DESC> getMessageType() {
        return GET_LAN_INTERFACE_MAIN_DESC.class;
    }

    @Override
    protected GET_LAN_INTERFACE_MAIN_DESC performExtractFromAsn1(final PDU anAsn1Message) {
        return anAsn1Message.getMessage().getNetwork().getLan_interface().getGet_lan_interface_main_desc();
    }

    @Override
    protected void performMappingFromAsn1(final GET_LAN_INTERFACE_MAIN_DESC anDescription) {

    }

    @Override
    protected void performMappingToAsn1(final PDU anAsn1Message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType lanChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Lan_interfaceChoiceType();

        final GET_LAN_INTERFACE_MAIN_DESC msg = new GET_LAN_INTERFACE_MAIN_DESC();
        // The selected choice carries an empty message; its presence in the PDU is the whole
        // request.
        lanChoiceType.selectGet_lan_interface_main_desc(msg);

        netChoiceType.selectLan_interface(lanChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        anAsn1Message.setMessage(msgChoiceType);
    }
}
