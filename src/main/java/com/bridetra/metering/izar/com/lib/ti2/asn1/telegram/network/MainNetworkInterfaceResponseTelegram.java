/*
 * Carries the reply that names the currently selected main network interface as a single enum
 * value, held in selectedInterfaceType. performMappingFromAsn1 unwraps that value from the
 * RESP_MAIN_NETWORK_INTERFACE in the PDU's network branch. performMappingToAsn1 wraps the same
 * value back in a MAIN_NETWORK_INTERFACE when the reply is encoded.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network;

import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * Implementation class for the TI2 RESP_MAIN_NETWORK_INTERFACE command.
 */
public final class MainNetworkInterfaceResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_MAIN_NETWORK_INTERFACE> {

    /**
     * The field is null until a reply has been mapped from ASN.1, and the class has no setter, so
     * getSelectedInterfaceType returns null before then.
     */
    private MAIN_NETWORK_INTERFACE.EnumType selectedInterfaceType;

    /**
     * Returns the currently selected {@link MAIN_NETWORK_INTERFACE}.
     * @return The selected {@link MAIN_NETWORK_INTERFACE}
     */
    public MAIN_NETWORK_INTERFACE.EnumType getSelectedInterfaceType() {
        return selectedInterfaceType;
    }

    @Override
    public Class<RESP_MAIN_NETWORK_INTERFACE> getMessageType() {
        return RESP_MAIN_NETWORK_INTERFACE.class;
    }

    @Override
    protected RESP_MAIN_NETWORK_INTERFACE performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getResponse_main_network_interface();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_MAIN_NETWORK_INTERFACE response) {
        // Each mapped reply overwrites the stored value with the enum taken from its
        // MAIN_NETWORK_INTERFACE wrapper.
        selectedInterfaceType = response.getValue().getValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {

        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new  PDU.MessageChoiceType.NetworkChoiceType();
        final RESP_MAIN_NETWORK_INTERFACE msg = new RESP_MAIN_NETWORK_INTERFACE();
        final MAIN_NETWORK_INTERFACE mainNetworkInterface = new MAIN_NETWORK_INTERFACE();
        // The wrapper is always created; if no value has been selected, it holds null.
        mainNetworkInterface.setValue(selectedInterfaceType);
        msg.setValue(mainNetworkInterface);
        netChoiceType.selectResponse_main_network_interface(msg);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
