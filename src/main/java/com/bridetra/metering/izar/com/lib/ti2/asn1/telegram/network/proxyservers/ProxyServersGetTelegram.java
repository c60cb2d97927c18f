/*
 * Represents a request for the configured proxy servers. It holds no data, so decoding maps
 * nothing and encoding puts an empty GET_PROXY_SERVERS under the proxy_servers and network choices
 * of the PDU. The reply it expects is a ProxyServersResponseTelegram, and getType reports the
 * fixed value 0.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers;

import com.bridetra.metering.asn1.ti2.GET_PROXY_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class ProxyServersGetTelegram extends AbstractTertiaryRequestTelegram<GET_PROXY_SERVERS> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // A new response instance is returned on each call, so no response object is shared
        // between requests.
        return new ProxyServersResponseTelegram();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<GET_PROXY_SERVERS> getMessageType() {
        return GET_PROXY_SERVERS.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected GET_PROXY_SERVERS performExtractFromAsn1(final PDU pdu) {
        // Dereferences each step without a check, so the PDU must contain the network and
        // proxy_servers branches.
        return pdu.getMessage().getNetwork().getProxy_servers().getGet_proxy_servers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final GET_PROXY_SERVERS message) {
        // nothing to map
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        // Filled from the inside out: the proxy_servers choice selects get_proxy_servers, then
        // network selects proxy_servers, then the message selects network.
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Proxy_serversChoiceType proxyChoiceType = new Proxy_serversChoiceType();

        final GET_PROXY_SERVERS m = new GET_PROXY_SERVERS();
        proxyChoiceType.selectGet_proxy_servers(m);

        netChoiceType.selectProxy_servers(proxyChoiceType);

        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        return 0;
    }
}
