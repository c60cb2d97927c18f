/*
 * Builds the request that asks a device for the list of main network interfaces it supports, and
 * pairs it with MainNetworkInterfaceDescResponseTelegram to decode the answer. When encoding,
 * performMappingToAsn1 places an empty GET_MAIN_NETWORK_INTERFACE_DESC in the network choice, and
 * that choice in the message choice of the PDU. When decoding, performExtractFromAsn1 reads the
 * request back from the same path, and performMappingFromAsn1 has nothing to copy because the
 * request has no fields.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network;

import com.bridetra.metering.asn1.ti2.GET_MAIN_NETWORK_INTERFACE_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Implementation class for the TI2 GET_MAIN_NETWORK_INTERFACE_DESC command.
 */
public final class MainNetworkInterfaceDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_MAIN_NETWORK_INTERFACE_DESC> {


    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        // Each call creates a new response object, so one request's interface list is never shared
        // with another's.
        return new MainNetworkInterfaceDescResponseTelegram();
    }

    @Override
    public int getType()
    {
        return 0x000;
    }

    @Override
    public Class<GET_MAIN_NETWORK_INTERFACE_DESC> getMessageType() {
        return GET_MAIN_NETWORK_INTERFACE_DESC.class;
    }

    @Override
    protected GET_MAIN_NETWORK_INTERFACE_DESC performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getGet_main_network_interface_desc();
    }

    @Override
    protected void performMappingFromAsn1(final GET_MAIN_NETWORK_INTERFACE_DESC message) {

    }

    @Override
    protected void performMappingToAsn1(final PDU message) {

        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final  PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new  PDU.MessageChoiceType.NetworkChoiceType();
        final GET_MAIN_NETWORK_INTERFACE_DESC msg = new GET_MAIN_NETWORK_INTERFACE_DESC();

        // The request has no payload, so selecting it in the network choice is the only thing that
        // marks the PDU as this command.
        netChoiceType.selectGet_main_network_interface_desc(msg);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
