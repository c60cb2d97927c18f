/*
 * Holds the list of proxy server entries reported by a device and gives per-entry access to type,
 * hostname, port and credentials. performExtractFromAsn1 reaches the response through the PDU's
 * network and proxy-servers choices. performMappingFromAsn1 copies its items into the local list,
 * which the index-based getters then read. performMappingToAsn1 works the other way, wrapping the
 * list in nested choice objects and setting it as the PDU message. The index argument of each
 * getter is a list position, not the entry's INDEX value.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers;

import com.bridetra.metering.asn1.ti2.AUTHENTICATION;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PROXY_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.RESP_PROXY_SERVERS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProxyServersResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_PROXY_SERVERS>
{
    /**
     * Entries in received order. getProxyServers returns this same list, so changes a caller makes
     * show up in later getters and in performMappingToAsn1.
     */
    private final List<PROXY_SERVER_LIST_ITEM> proxyServers = new ArrayList<>();

    /**
     * Snapshot of the list size, taken only in performMappingFromAsn1; it does not follow later
     * changes made through getProxyServers.
     */
    private int proxyServerCount;


    public List<PROXY_SERVER_LIST_ITEM> getProxyServers()
    {
        return proxyServers;
    }


    public int getProxyServerCount()
    {
        return proxyServerCount;
    }

    public int getIndex(int index)
    {
        // Returns the INDEX value carried in the entry, which need not equal the list position
        // passed in.
        return proxyServers.get(index).getIndex().getValue();
    }

    public boolean isProxyServerType1Http(int index)
    {
        return proxyServers.get(index).getProxy_server_typ().isProxy_server_typ1_httpSelected();
    }

    public boolean isProxyServerType2FtpUah(int index)
    {
        return proxyServers.get(index).getProxy_server_typ().isProxy_server_typ2_ftp_uahSelected();
    }

    public String getHostname(int index)
    {
        // Any entry whose http alternative is not selected is read as the ftp_uah alternative. The
        // address is unwrapped from HOST_NAME to UTF8_STRING to String.
        return isProxyServerType1Http(index)
                ? proxyServers.get(index).getProxy_server_typ().getProxy_server_typ1_http().getProxy_address()
                    .getValue().getValue()
                : proxyServers.get(index).getProxy_server_typ().getProxy_server_typ2_ftp_uah().getProxy_address()
                    .getValue().getValue();
    }

    public int getPort(int index)
    {
        return isProxyServerType1Http(index)
                ? proxyServers.get(index).getProxy_server_typ().getProxy_server_typ1_http().getProxy_port().getValue().intValue()
                : proxyServers.get(index).getProxy_server_typ().getProxy_server_typ2_ftp_uah().getProxy_port().getValue().intValue();
    }

    public String getUsername(int index)
    {
        AUTHENTICATION auth;
        if (isProxyServerType1Http(index)) {
            auth = proxyServers.get(index).getProxy_server_typ().getProxy_server_typ1_http().getAuthentication();
        } else {
            auth = proxyServers.get(index).getProxy_server_typ().getProxy_server_typ2_ftp_uah().getAuthentication();
        }
        // An entry without an authentication block yields an empty string rather than null.
        return auth != null ? UTF8StringUtils.decode(auth.getUser()) : "";
    }

    public String getPassword(int index)
    {
        AUTHENTICATION auth;
        if (isProxyServerType1Http(index)) {
            auth = proxyServers.get(index).getProxy_server_typ().getProxy_server_typ1_http().getAuthentication();
        } else {
            auth = proxyServers.get(index).getProxy_server_typ().getProxy_server_typ2_ftp_uah().getAuthentication();
        }

        // Returns an empty string when either the authentication block or its password is absent,
        // so a user with no password reads back as "".
        return auth != null && auth.getPassword() != null ? UTF8StringUtils.decode(auth.getPassword().getValue()) : "";
    }



    @Override
    public Class<RESP_PROXY_SERVERS> getMessageType()
    {
        return RESP_PROXY_SERVERS.class;
    }

    @Override
    protected RESP_PROXY_SERVERS performExtractFromAsn1(PDU pdu)
    {
        return pdu.getMessage().getNetwork().getProxy_servers().getResponse_proxy_servers();
    }

    @Override
    protected void performMappingFromAsn1(RESP_PROXY_SERVERS msg)
    {
        // Clearing first makes repeated mapping replace the entries instead of appending to them.
        this.proxyServers.clear();
        this.proxyServers.addAll(msg.getValue());
        this.proxyServerCount = this.proxyServers.size();
    }

    @Override
    protected void performMappingToAsn1(PDU pdu)
    {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType proxyChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType();
        final RESP_PROXY_SERVERS msg = new RESP_PROXY_SERVERS();

        msg.setValue(this.proxyServers);

        // The choice tree is built inside out: the response goes into the proxy-servers choice,
        // that into the network choice, and that into the message choice. This is the same path
        // performExtractFromAsn1 reads.
        proxyChoiceType.selectResponse_proxy_servers(msg);
        netChoiceType.selectProxy_servers(proxyChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
