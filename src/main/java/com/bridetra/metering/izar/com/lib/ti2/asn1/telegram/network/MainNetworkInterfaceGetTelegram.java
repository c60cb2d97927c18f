/*
 * Builds the request for the main network interface currently in use, and pairs it with
 * MainNetworkInterfaceResponseTelegram to decode the answer. The request has no fields.
 * performMappingToAsn1 places an empty GET_MAIN_NETWORK_INTERFACE in the network choice of the
 * message choice, and performExtractFromAsn1 reads it back from the same path.
 * performMappingFromAsn1 has nothing to copy.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network;

import com.bridetra.metering.asn1.ti2.GET_MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Implementation class for the TI2 GET_MAIN_NETWORK_INTERFACE command.
 */
public final class MainNetworkInterfaceGetTelegram extends AbstractTertiaryRequestTelegram<GET_MAIN_NETWORK_INTERFACE> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        // Each call creates a new response object, so one reply's selected interface is not
        // carried over into the next.
        return new MainNetworkInterfaceResponseTelegram();
    }

    @Override
    public int getType()
    {
        // Returns 0, the same type value as the description request, while the set request returns
        // 1.
        return 0x000;
    }

    @Override
    public Class<GET_MAIN_NETWORK_INTERFACE> getMessageType() {
        return GET_MAIN_NETWORK_INTERFACE.class;
    }

    @Override
    protected GET_MAIN_NETWORK_INTERFACE performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getGet_main_network_interface();
    }

    @Override
    protected void performMappingFromAsn1(final GET_MAIN_NETWORK_INTERFACE message) {

    }

    @Override
    protected void performMappingToAsn1(final PDU message) {

        final PDU.MessageChoiceType msgChoiceType = new  PDU.MessageChoiceType();
        final  PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new  PDU.MessageChoiceType.NetworkChoiceType();
        final GET_MAIN_NETWORK_INTERFACE msg = new GET_MAIN_NETWORK_INTERFACE();

        netChoiceType.selectGet_main_network_interface(msg);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
