/*
 * Carries the reply describing proxy server support: the maximum and current number of list items,
 * plus one flag each for HTTP and FTP/UAH proxy types. Decoding reads these from the
 * PROXY_SERVER_LIST_DESC inside RESP_PROXY_SERVERS_DESC, where the list description and the
 * current count may be absent. Encoding always writes a full LIST_DESC from the fields, so a reply
 * decoded without one is re-encoded with whatever counts the fields hold.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers;

import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType;
import com.bridetra.metering.asn1.ti2.PROXY_SERVER_LIST_DESC;
import com.bridetra.metering.asn1.ti2.RESP_PROXY_SERVERS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class ProxyServersDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_PROXY_SERVERS_DESC> {

    /**
     * Both counts stay 0 on a new instance until a decoded list description or a setter supplies
     * them.
     */
    private int maxItems;
    private int currentItem;
    private boolean supportsProxyServerTyp1Http;
    private boolean supportsProxyServerTyp2FtpUah;

    /**
     * @return maximum number of proxy servers
     */
    public int getMaxItems() {
        return maxItems;
    }

    public void setMaxItems(int maxItems) {
        this.maxItems = maxItems;
    }

    /**
     * @return current number of proxy servers
     */
    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
    }

    /**
     *
     * @return true if HTTP proxy servers are supported
     */
    public boolean isSupportsProxyServerTyp1Http() {
        return supportsProxyServerTyp1Http;
    }

    public void setSupportsProxyServerTyp1Http(boolean value) {
        this.supportsProxyServerTyp1Http = value;
    }

    /**
     *
     * @return true if FTP/UAH proxy servers are supported
     */
    public boolean isSupportsProxyServerTyp2FtpUah() {
        return supportsProxyServerTyp2FtpUah;
    }

    public void setSupportsProxyServerTyp2FtpUah(boolean value) {
        this.supportsProxyServerTyp2FtpUah = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<RESP_PROXY_SERVERS_DESC> getMessageType() {
        return RESP_PROXY_SERVERS_DESC.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RESP_PROXY_SERVERS_DESC performExtractFromAsn1(final PDU pdu) {
        // Returns null instead of throwing when the message has no network branch; the
        // proxy_servers branch below it is still dereferenced without a check.
        return (null != pdu.getMessage().getNetwork()) ? pdu.getMessage().getNetwork().getProxy_servers()
                .getResponse_proxy_servers_desc() : null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final RESP_PROXY_SERVERS_DESC m) {
        PROXY_SERVER_LIST_DESC msg = m.getValue();
        LIST_DESC listdesc = msg.getList_desc();
        // With no list description, maxItems and currentItem keep their earlier values rather than
        // being reset.
        if (listdesc != null) {
            setMaxItems(listdesc.getMax_items());
            // current_items is optional, and a missing value maps to 0: max_items 8 with no
            // current_items gives maxItems 8 and currentItem 0.
            Integer cur = listdesc.getCurrent_items();
            setCurrentItem(cur == null? 0 : cur.intValue());
        }
        // The type flags are copied whether or not a list description was present.
        setSupportsProxyServerTyp1Http(msg.getSupports_proxy_server_typ1_http());
        setSupportsProxyServerTyp2FtpUah(msg.getSupports_proxy_server_typ2_ftp_uah());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Proxy_serversChoiceType proxyChoiceType = new Proxy_serversChoiceType();
        
        final RESP_PROXY_SERVERS_DESC m = new RESP_PROXY_SERVERS_DESC();
        PROXY_SERVER_LIST_DESC proxyServerListDesc = new PROXY_SERVER_LIST_DESC();
        // A LIST_DESC is always written, so encoding a fresh instance sends max_items 0 and
        // current_items 0.
        LIST_DESC listDesc = new LIST_DESC();
        listDesc.setMax_items(getMaxItems());
        listDesc.setCurrent_items(getCurrentItem());
        proxyServerListDesc.setList_desc(listDesc);
        proxyServerListDesc.setSupports_proxy_server_typ1_http(isSupportsProxyServerTyp1Http());
        proxyServerListDesc.setSupports_proxy_server_typ2_ftp_uah(isSupportsProxyServerTyp2FtpUah());
        m.setValue(proxyServerListDesc);
        // The message is then nested under the proxy_servers, network and message choices, the
        // path performExtractFromAsn1 reads.
        proxyChoiceType.selectResponse_proxy_servers_desc(m);
        
        netChoiceType.selectProxy_servers(proxyChoiceType);

        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
