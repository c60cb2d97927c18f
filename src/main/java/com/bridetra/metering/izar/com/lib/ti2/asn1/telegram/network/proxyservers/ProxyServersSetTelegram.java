/*
 * Builds, or reads back, a request that sets a device's proxy server list, answered by an
 * AckTelegram. A caller adds an entry with addProxyServer and then selects its type with
 * setProxyServerType. Only after that should it set hostname, port and credentials, because those
 * setters write only into whichever alternative is already selected and do nothing when none is.
 * performMappingToAsn1 wraps the list in the PDU's network and proxy-servers choices.
 * performExtractFromAsn1 and performMappingFromAsn1 load a received request back into the same
 * list.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.proxyservers;

import com.bridetra.metering.asn1.ti2.AUTHENTICATION;
import com.bridetra.metering.asn1.ti2.HOST_NAME;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.PASSWORD;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PORT;
import com.bridetra.metering.asn1.ti2.PROXY_SERVER;
import com.bridetra.metering.asn1.ti2.PROXY_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.SET_PROXY_SERVERS;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.utils.UTF8StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

public final class ProxyServersSetTelegram extends AbstractTertiaryRequestTelegram<SET_PROXY_SERVERS>
{
    private final List<PROXY_SERVER_LIST_ITEM> proxyServers = new ArrayList<>();

    /**
     * Next INDEX value to hand out. performMappingFromAsn1 resets it to the loaded list size, so
     * new entries continue after the received ones.
     */
    private int listindex = 0;


    public List<PROXY_SERVER_LIST_ITEM> getProxyServers()
    {
        return proxyServers;
    }


    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram()
    {
        return new AckTelegram();
    }

    @Override
    public int getType()
    {
        return 1;
    }

    public int addProxyServer()
    {
        final PROXY_SERVER_LIST_ITEM item = new PROXY_SERVER_LIST_ITEM();

        // The returned number serves both as the entry's INDEX value and as its list position for
        // the setters. Example: after three entries are loaded, listindex is 3, so the next call
        // stores INDEX 3 at position 3 and returns 3. The two stay equal only while entries are
        // added through this method alone.
        int index = listindex++;
        item.setIndex(new INDEX(index));

        // The choice starts with no alternative selected, so setProxyServerType has to run before
        // the other setters take effect.
        item.setProxy_server_typ( new PROXY_SERVER_LIST_ITEM.Proxy_server_typChoiceType() );

        proxyServers.add(item);

        return index;
    }

    public int getProxyServerCount()
    {
        return proxyServers.size();
    }

    /**
     * Changes only the INDEX value carried in the message. The entry keeps its list position,
     * which the other setters still use.
     */
    public void setProxyServerIndex(int index, int proxyserverindex)
    {
        proxyServers.get(index).setIndex(new INDEX(proxyserverindex));
    }

    public void setProxyServerType(int index, final int proxyservertype)
    {
        // Type 1 selects the ftp_uah alternative and every other value selects http. Each call
        // installs a fresh PROXY_SERVER, so any hostname, port and credentials set earlier are
        // dropped and must be set again.
        switch (proxyservertype) {
            case 1: { //TODO use constant
                proxyServers.get(index).getProxy_server_typ().selectProxy_server_typ2_ftp_uah( new PROXY_SERVER());
                break;
            }
            default: {
                proxyServers.get(index).getProxy_server_typ().selectProxy_server_typ1_http( new PROXY_SERVER());
                break;
            }
        }
    }

    public void setProxyServerHostname(int index, String hostnameValue)
    {
        final String hostname = hostnameValue;

        final PROXY_SERVER_LIST_ITEM.Proxy_server_typChoiceType proxy_server_typ = proxyServers.get(index).getProxy_server_typ();
        final HOST_NAME host = new HOST_NAME();

        host.setValue( new UTF8_STRING(hostname) );

        // Only the selected alternative receives the HOST_NAME; if no type has been chosen yet,
        // the hostname is not stored anywhere.
        if (proxy_server_typ.isProxy_server_typ1_httpSelected()) {
            proxy_server_typ.getProxy_server_typ1_http().setProxy_address(host);
        }

        if (proxy_server_typ.isProxy_server_typ2_ftp_uahSelected()) {
            proxy_server_typ.getProxy_server_typ2_ftp_uah().setProxy_address(host);
        }
    }

    public void setProxyServerPort(int index, int port)
    {
        final PROXY_SERVER_LIST_ITEM.Proxy_server_typChoiceType item = proxyServers.get(index).getProxy_server_typ();

        final PORT tcpPort = new PORT();

        tcpPort.setValue(port);

        // The same rule as for the hostname applies: the port is written only into the selected
        // alternative.
        if (item.isProxy_server_typ1_httpSelected()) {
            item.getProxy_server_typ1_http().setProxy_port(tcpPort);
        }
        if (item.isProxy_server_typ2_ftp_uahSelected()) {
            item.getProxy_server_typ2_ftp_uah().setProxy_port(tcpPort);
        }
    }

    public void setProxyServerUsernamePassword(int index, String usernameValue, String passwordValue)
    {
        final String username = usernameValue;
        final String password = passwordValue;

        // A null or empty username leaves the entry without authentication and ignores the
        // password. The response side reads that missing block back as empty strings.
        if (username != null && username.length() > 0) {
            final PROXY_SERVER_LIST_ITEM.Proxy_server_typChoiceType item = proxyServers.get(index).getProxy_server_typ();

            final AUTHENTICATION auth = new AUTHENTICATION();
            auth.setUser(UTF8StringUtils.encode(username));

            final PASSWORD pwd = new PASSWORD();
            // The password is encoded as given, without the emptiness check applied to the
            // username.
            pwd.setValue(UTF8StringUtils.encode(password));

            auth.setPassword(pwd);

            if (item.isProxy_server_typ1_httpSelected()) {
                item.getProxy_server_typ1_http().setAuthentication(auth);
            }
            if (item.isProxy_server_typ2_ftp_uahSelected()) {
                item.getProxy_server_typ2_ftp_uah().setAuthentication(auth);
            }
        }
    }


    @Override
    public Class<SET_PROXY_SERVERS> getMessageType()
    {
        return SET_PROXY_SERVERS.class;
    }

    @Override
    protected SET_PROXY_SERVERS performExtractFromAsn1(PDU pdu)
    {
        return pdu.getMessage().getNetwork().getProxy_servers().getSet_proxy_servers();
    }

    @Override
    protected void performMappingFromAsn1(SET_PROXY_SERVERS msg)
    {
        // Clearing before adding makes repeated mapping replace the entries instead of appending
        // to them.
        this.proxyServers.clear();
        this.proxyServers.addAll(msg.getValue());
        this.listindex = proxyServers.size();
    }

    @Override
    protected void performMappingToAsn1(PDU pdu)
    {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType proxyChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Proxy_serversChoiceType();
        final SET_PROXY_SERVERS msg = new SET_PROXY_SERVERS();

        msg.setValue(this.proxyServers);

        proxyChoiceType.selectSet_proxy_servers(msg);
        netChoiceType.selectProxy_servers(proxyChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
