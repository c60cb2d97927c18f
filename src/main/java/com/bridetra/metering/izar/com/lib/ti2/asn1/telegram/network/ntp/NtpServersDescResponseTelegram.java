package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.LIST_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.RESP_NTP_SERVERS_DESC;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * NTP settings (ASN.1) server list response description telegram class (TI2).
 * 
 * <table border="1" cellpadding="5" cellspacing="0" summary="Telegram data fields">
 * <tr><th>Name</th><th>Unit</th><th>Type</th><th>Enumeration</th></tr>
 * <tr><td>getMaxItems</td><td>-</td><td>int</td><td>-</td></tr>
 * </table>
 * 
 * @see com.bridetra.metering.asn1.ti2.RESP_NTP_SERVERS_DESC
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupRespNTPServersDesc Response telegram - NTP settings (ASN.1) - TI2
 */
public final class NtpServersDescResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_NTP_SERVERS_DESC> {
    /** Maximum number of NTP server list items. */
    private int maxItems;

    /**
     * Returns max items.
     * 
     * @return Max items.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.getMaxItems Get NTP maximum number of NTP server list items (TI2) 
     */
    public int getMaxItems() {
        // Stays 0 until a response is mapped or setMaxItems is called.
        return this.maxItems;
    }

    /**
     * Sets max items.
     * 
     * @param maxItems
     *            Max items.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setMaxItems Set NTP maximum number of NTP server list items (TI2)
     */
    public void setMaxItems(final int maxItems) {
        this.maxItems = maxItems;
    }

    @Override
    public Class<RESP_NTP_SERVERS_DESC> getMessageType() {
        return RESP_NTP_SERVERS_DESC.class;
    }

    @Override
    protected RESP_NTP_SERVERS_DESC performExtractFromAsn1(final PDU message) {
        final PDU.MessageChoiceType.NetworkChoiceType networkChoiceType = message.getMessage().getNetwork();

        // Only the network level is null-checked. Below it, the NTP servers branch is dereferenced
        // unchecked.
        if (networkChoiceType != null) {
            return networkChoiceType.getNtp_servers().getResponse_ntp_servers_desc();
        } else {
            // null means no network branch was present, and no response element is returned.
            return null;
        }
    }

    @Override
    protected void performMappingFromAsn1(final RESP_NTP_SERVERS_DESC msg) {
        // Expects the response to carry a list description; the maximum item count is copied from
        // it as is.
        this.maxItems = msg.getValue().getMax_items();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType ntpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType();
        final RESP_NTP_SERVERS_DESC msg = new RESP_NTP_SERVERS_DESC();
        // The description holds only max_items here; no other LIST_DESC field is set.
        final LIST_DESC listDesc = new LIST_DESC();

        listDesc.setMax_items(this.maxItems);
        msg.setValue(listDesc);
        ntpChoiceType.selectResponse_ntp_servers_desc(msg);
        netChoiceType.selectNtp_servers(ntpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        // Attaching the network choice completes the PDU.
        message.setMessage(msgChoiceType);
    }
}
