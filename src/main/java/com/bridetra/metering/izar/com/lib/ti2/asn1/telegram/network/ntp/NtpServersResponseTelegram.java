package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.NTP_SERVER_LIST_ITEM;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_NTP_SERVERS;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import java.util.ArrayList;
import java.util.List;

/**
 * Request NTP settings (ASN.1) server list response telegram class (TI2).
 * 
 * <table border="1" cellpadding="5" cellspacing="0" summary="Telegram data fields">
 * <tr><th>Name</th><th>Unit</th><th>Type</th><th>Enumeration</th></tr>
 * <tr><td>getNtpServerCount</td><td>-</td><td>int</td><td>-</td></tr>
 * <tr><td>getIndex</td><td>-</td><td>int</td><td>-</td></tr>
 * <tr><td>getHostname</td><td>-</td><td>String</td><td>-</td></tr>
 * </table>
 * 
 * @see com.bridetra.metering.asn1.ti2.RESP_NTP_SERVERS
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupRespNTPServers Response telegram - NTP settings (ASN.1) - TI2
 */
public final class NtpServersResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_NTP_SERVERS> {
    /** List of NTP servers data fields. */
    private final List<NTP_SERVER_LIST_ITEM>    ntpServerList           = new ArrayList<NTP_SERVER_LIST_ITEM>();

    /**
     * Gets NTP server list.
     * 
     * @return NTP server list.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getNtpServerList Get list of NTP server data fields (TI2)
     */
    public List<NTP_SERVER_LIST_ITEM> getNtpServerList() {
        // Returns the live internal list, not a copy. Changes to it alter the count, the indexed
        // getters and the next outgoing telegram.
        return this.ntpServerList;
    }

    /**
     * Gets NTP server count.
     * 
     * @return NTP server count.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getNtpServerCount Get NTP server count (TI2)
     */
    public int getNtpServerCount() {
        // Valid idx values for getIndex and getHostname run from 0 to this count minus 1. Example:
        // with 3 servers, idx runs 0 to 2.
        return this.ntpServerList.size();
    }

    /**
     * Gets index.
     * 
     * @param idx
     *            Index.
     * 
     * @return Index.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getIndex1 Get index (TI2)
     */
    public int getIndex(final int idx) {
        // idx is the position in the list. The returned value is the index carried by that item,
        // which need not equal idx. Out-of-range idx throws IndexOutOfBoundsException.
        return this.ntpServerList.get(idx).getIndex().getValue();
    }

    /**
     * Gets host name.
     * 
     * @param idx
     *            Index.
     * 
     * @return Host name.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getHostname Get host name (TI2)
     */
    public String getHostname(final int idx) {
        // Two value levels are unwrapped from the item's server field to reach the host name
        // string.
        return this.ntpServerList.get(idx).getServer().getValue().getValue();
    }

    @Override
    public Class<RESP_NTP_SERVERS> getMessageType() {
        return RESP_NTP_SERVERS.class;
    }

    @Override
    protected RESP_NTP_SERVERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getNtp_servers().getResponse_ntp_servers();
    }

    @Override
    protected void performMappingFromAsn1(final RESP_NTP_SERVERS msg) {
        // Clear old list and add new.
        this.ntpServerList.clear();
        // The list is cleared first so that mapping a second telegram replaces the entries instead
        // of appending them. addAll requires a non-null collection.
        this.ntpServerList.addAll(msg.getValue());
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType ntpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType();
        final RESP_NTP_SERVERS msg = new RESP_NTP_SERVERS();

        // Hands over the internal list itself, so whatever the list holds when this runs is what
        // gets sent.
        msg.setValue(this.ntpServerList);
        ntpChoiceType.selectResponse_ntp_servers(msg);
        netChoiceType.selectNtp_servers(ntpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
