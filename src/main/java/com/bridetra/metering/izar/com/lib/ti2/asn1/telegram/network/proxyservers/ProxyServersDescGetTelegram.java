/*
 * Represents a request for the proxy server description, meaning the list limits and supported
 * proxy types that the reply carries. It holds no data: decoding maps nothing, and encoding puts
 * an empty GET_PROXY_SERVERS_DESC under the proxy_servers and network choices of the PDU. The
 * expected reply is a ProxyServersDescResponseTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers;

import com.bridetra.metering.asn1.ti2.GET_PROXY_SERVERS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class ProxyServersDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_PROXY_SERVERS_DESC> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Pairs this request with the telegram that decodes the item counts and type flags; a new
        // instance is returned on each call.
        return new ProxyServersDescResponseTelegram();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<GET_PROXY_SERVERS_DESC> getMessageType() {
        return GET_PROXY_SERVERS_DESC.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected GET_PROXY_SERVERS_DESC performExtractFromAsn1(final PDU pdu) {
        // Each step is dereferenced without a check, so the PDU must carry the network and
        // proxy_servers branches.
        return pdu.getMessage().getNetwork().getProxy_servers().getGet_proxy_servers_desc();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final GET_PROXY_SERVERS_DESC message) {
        // nothing to map
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        // Built from the inside out, mirroring the path performExtractFromAsn1 reads.
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Proxy_serversChoiceType proxyChoiceType = new Proxy_serversChoiceType();

        final GET_PROXY_SERVERS_DESC m = new GET_PROXY_SERVERS_DESC();
        proxyChoiceType.selectGet_proxy_servers_desc(m);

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
