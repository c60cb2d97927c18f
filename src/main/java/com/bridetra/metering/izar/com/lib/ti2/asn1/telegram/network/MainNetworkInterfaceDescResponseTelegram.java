/*
 * Holds the reply that lists the main network interfaces a device supports, read from or written
 * to the network branch of a TI2 PDU. performMappingFromAsn1 copies the decoded collection into
 * the interfaces list. getInterfaces returns that list directly, and getSupportedNetworkInterfaces
 * reduces it to enum ordinals. performMappingToAsn1 wraps the same list back into a
 * MAIN_NETWORK_INTERFACE_DESC. The list is the class's only state, and callers of getInterfaces
 * share it by reference.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network;

import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE;
import com.bridetra.metering.asn1.ti2.MAIN_NETWORK_INTERFACE_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_MAIN_NETWORK_INTERFACE_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implementation class for the TI2 RESP_MAIN_NETWORK_INTERFACE_DESC command.
 */
public final class MainNetworkInterfaceDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_MAIN_NETWORK_INTERFACE_DESC> {

    /**
     * The list is never null and stays empty until a decoded reply supplies entries; callers can
     * change it through getInterfaces.
     */
    private final List<MAIN_NETWORK_INTERFACE> interfaces = new ArrayList<>();

    /**
     * Returns the supported {@link MAIN_NETWORK_INTERFACE}s.
     * @return A list containing all supported {@link MAIN_NETWORK_INTERFACE}s
     */
    public List<MAIN_NETWORK_INTERFACE> getInterfaces() {
        return interfaces;
    }

    /***
     * Returns the list of supported network interfaces as {@link #getInterfaces()} in a form, stripped by the newer interface element properties.
     *
     * @return An int array containing only the ordinals of the supported {@link MAIN_NETWORK_INTERFACE.EnumType}s.
     */
    public int[] getSupportedNetworkInterfaces() {
        final int size = interfaces.size();
        final int[] ret = new int[size];
        for (int i=0; i<size; i++) {
            // Each entry becomes the ordinal of its enum value, in list order, so a list holding
            // the enum's first and third constants gives {0, 2}.
            ret[i] = interfaces.get(i).getValue().ordinal();
        }
        return ret;
    }

    @Override
    public Class<RESP_MAIN_NETWORK_INTERFACE_DESC> getMessageType() {
        return RESP_MAIN_NETWORK_INTERFACE_DESC.class;
    }

    @Override
    protected RESP_MAIN_NETWORK_INTERFACE_DESC performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getResponse_main_network_interface_desc();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_MAIN_NETWORK_INTERFACE_DESC msg) {

        final Collection<MAIN_NETWORK_INTERFACE> interfaces = msg.getValue().getValue();
        // If the decoded message has no inner collection, the previous contents are kept rather
        // than cleared.
        if (interfaces != null) {
            this.interfaces.clear();
            this.interfaces.addAll(interfaces);
        }
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {

        final  PDU.MessageChoiceType msgChoiceType = new  PDU.MessageChoiceType();
        final  PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new  PDU.MessageChoiceType.NetworkChoiceType();
        final RESP_MAIN_NETWORK_INTERFACE_DESC msg = new RESP_MAIN_NETWORK_INTERFACE_DESC();
        // With an empty list the description is never created, so the reply's value is left unset.
        if (!interfaces.isEmpty()) {
            final MAIN_NETWORK_INTERFACE_DESC value = new MAIN_NETWORK_INTERFACE_DESC();
            value.setValue(interfaces);
            msg.setValue(value);
        }
        netChoiceType.selectResponse_main_network_interface_desc(msg);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);

    }
}
