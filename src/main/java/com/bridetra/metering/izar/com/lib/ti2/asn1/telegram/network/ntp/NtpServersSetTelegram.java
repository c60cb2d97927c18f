/*
 * Builds and reads a request carrying NTP server entries, each an NTP_SERVER_LIST_ITEM with an
 * INDEX value and a host name. Callers grow the list with addNtpServer, then fill entries by list
 * position through the setters. Encoding wraps the list in SET_NTP_SERVERS under the ntp_servers
 * and network choices of the PDU message. Decoding replaces the list, and an AckTelegram is the
 * expected reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.HOST_NAME;
import com.bridetra.metering.asn1.ti2.INDEX;
import com.bridetra.metering.asn1.ti2.NTP_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType;
import com.bridetra.metering.asn1.ti2.SET_NTP_SERVERS;
import com.bridetra.metering.asn1.ti2.UTF8_STRING;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import java.util.ArrayList;
import java.util.List;

import org.bn.coders.IASN1PreparedElement;

public final class NtpServersSetTelegram extends AbstractTertiaryRequestTelegram<SET_NTP_SERVERS> {

    /**
     * Next INDEX value handed out by addNtpServer, starting at 0; nothing else in this class
     * advances or resets it.
     */
    private int listindex;

    private final List<NTP_SERVER_LIST_ITEM> ntpServerList = new ArrayList<>();

    /**
     * Returns the live list held by this telegram, so entries changed through it are the ones
     * performMappingToAsn1 passes into SET_NTP_SERVERS.
     */
    public List<NTP_SERVER_LIST_ITEM> getNtpServerList() {
        return ntpServerList;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new AckTelegram();
    }

    public int addNtpServer() {
        NTP_SERVER_LIST_ITEM item = new NTP_SERVER_LIST_ITEM();
        // The number returned is both the INDEX value and the position the setters take. They
        // agree only while every entry came from here: after decoding three items, the next call
        // returns 0 but the new item sits at position 3.
        int index = listindex++;
        item.setIndex(new INDEX(index));
        ntpServerList.add(item);
        return index;
    }

    /**
     * Overwrites the INDEX value of the entry at list position index; a position outside the list
     * throws IndexOutOfBoundsException.
     */
    public void setNtpServerIndex(int index, int ntpserverindex) {
        ntpServerList.get(index).setIndex(new INDEX(ntpserverindex));
    }

    public void setNtpServerHostname(int index, String serverHostname) {
        HOST_NAME host = new HOST_NAME();
        host.setValue(new UTF8_STRING(serverHostname));
        ntpServerList.get(index).setServer(host);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<SET_NTP_SERVERS> getMessageType() {
        return SET_NTP_SERVERS.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SET_NTP_SERVERS performExtractFromAsn1(final PDU pdu) {
        return pdu.getMessage().getNetwork().getNtp_servers().getSet_ntp_servers();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final SET_NTP_SERVERS m) {
        // Clearing first makes the list hold exactly the decoded items instead of appending them
        // to earlier entries.
        ntpServerList.clear();
        ntpServerList.addAll(m.getValue());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Ntp_serversChoiceType ntpChoiceType = new Ntp_serversChoiceType();

        final SET_NTP_SERVERS m = new SET_NTP_SERVERS();
        m.setValue(ntpServerList);
        ntpChoiceType.selectSet_ntp_servers(m);

        netChoiceType.selectNtp_servers(ntpChoiceType);

        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getType() {
        return 1;
    }
}
