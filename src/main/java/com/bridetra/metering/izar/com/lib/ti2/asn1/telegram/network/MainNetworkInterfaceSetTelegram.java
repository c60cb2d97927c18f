/*
 * Builds the request that switches a device to another main network interface, carrying one enum
 * value in selectedInterfaceType. A caller sets that value with setSelectedInterfaceType before
 * the request is encoded. performMappingToAsn1 wraps it in a MAIN_NETWORK_INTERFACE inside a
 * SET_MAIN_NETWORK_INTERFACE, placed in the PDU's network choice. performMappingFromAsn1 fills the
 * value back in when such a request is decoded. The expected answer is a plain acknowledgement
 * rather than a telegram that carries data.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network;

import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Implementation class for the TI2 SET_MAIN_NETWORK_INTERFACE command.
 */
public final class MainNetworkInterfaceSetTelegram extends AbstractTertiaryRequestTelegram<SET_MAIN_NETWORK_INTERFACE> {


    /**
     * The field starts as null; both the setter and a decoded request overwrite it, and the last
     * write wins.
     */
    private MAIN_NETWORK_INTERFACE.EnumType selectedInterfaceType;

    /**
     * Returns the selected main network interface type.
     *
     * @return The selected network interface type.
     */
    public MAIN_NETWORK_INTERFACE.EnumType getSelectedInterfaceType() {
        return selectedInterfaceType;
    }

    /**
     * Sets the selected main network interface type, which is sent to select a different network interface type.
     *
     * @param selectedInterfaceType
     *                  The network interface type.
     */
    public void setSelectedInterfaceType(final MAIN_NETWORK_INTERFACE.EnumType selectedInterfaceType) {
        this.selectedInterfaceType = selectedInterfaceType;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        // The expected answer is an AckTelegram, so no interface value comes back;
        // MainNetworkInterfaceGetTelegram reads the selection.
        return new AckTelegram();
    }

    @Override
    public int getType()
    {
        // Returns 1, while both get requests in this package return 0.
        return 1;
    }

    @Override
    public Class<SET_MAIN_NETWORK_INTERFACE> getMessageType() {
        return SET_MAIN_NETWORK_INTERFACE.class;
    }

    @Override
    protected SET_MAIN_NETWORK_INTERFACE performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getSet_main_network_interface();
    }

    @Override
    protected void performMappingFromAsn1(final SET_MAIN_NETWORK_INTERFACE set_main_network_interface) {
        selectedInterfaceType = set_main_network_interface.getValue().getValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {

        final  PDU.MessageChoiceType msgChoiceType = new  PDU.MessageChoiceType();
        final  PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new  PDU.MessageChoiceType.NetworkChoiceType();
        final SET_MAIN_NETWORK_INTERFACE msg = new SET_MAIN_NETWORK_INTERFACE();
        final MAIN_NETWORK_INTERFACE mainNetworkInterface = new MAIN_NETWORK_INTERFACE();
        // If setSelectedInterfaceType was never called, the wrapper is built with a null value.
        mainNetworkInterface.setValue(selectedInterfaceType);
        msg.setValue(mainNetworkInterface);
        netChoiceType.selectSet_main_network_interface(msg);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
