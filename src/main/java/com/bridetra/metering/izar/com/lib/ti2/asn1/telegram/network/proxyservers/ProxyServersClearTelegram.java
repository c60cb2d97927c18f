/*
 * Represents a request that asks for the proxy server list to be cleared. It has no payload, so
 * decoding maps nothing and encoding puts an empty CLEAR_PROXY_SERVERS into the PDU. An
 * AckTelegram is the expected reply, and getType reports the fixed value 3.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers;

import com.bridetra.metering.asn1.ti2.CLEAR_PROXY_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class ProxyServersClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_PROXY_SERVERS> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new AckTelegram();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<CLEAR_PROXY_SERVERS> getMessageType() {
        return CLEAR_PROXY_SERVERS.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected CLEAR_PROXY_SERVERS performExtractFromAsn1(final PDU pdu) {
        // Reads the clear_proxy_servers branch under the network and proxy_servers choices, the
        // same path performMappingToAsn1 builds, with no check at any step.
        return pdu.getMessage().getNetwork().getProxy_servers().getClear_proxy_servers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final CLEAR_PROXY_SERVERS message) {
        // nothing to map
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        // Wrappers are filled from the inside out: the proxy_servers choice selects the empty
        // message, the network choice selects proxy_servers, and the message choice selects
        // network before it is set on the PDU.
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Proxy_serversChoiceType proxyChoiceType = new Proxy_serversChoiceType();

        final CLEAR_PROXY_SERVERS m = new CLEAR_PROXY_SERVERS();
        proxyChoiceType.selectClear_proxy_servers(m);

        netChoiceType.selectProxy_servers(proxyChoiceType);

        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        return 3;
    }
}
