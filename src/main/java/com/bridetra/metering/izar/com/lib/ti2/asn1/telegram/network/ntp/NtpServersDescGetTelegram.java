/*
 * Builds and parses the request for the NTP server list description. It is an empty element whose
 * only content is its place in the PDU's network and NTP-server choices. Its reply is an
 * NtpServersDescResponseTelegram, which carries the maximum number of server list items.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.GET_NTP_SERVERS_DESC;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request NTP settings (ASN.1) server list description telegram class (TI2).
 * 
 * @see com.bridetra.metering.asn1.ti2.GET_NTP_SERVERS_DESC
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupGetNTPServersDesc Get telegram - NTP settings (ASN.1) - TI2
 */
public final class NtpServersDescGetTelegram extends AbstractTertiaryRequestTelegram<GET_NTP_SERVERS_DESC> {
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Returns a fresh response object on each call, ready to have the reply mapped into it.
        return new NtpServersDescResponseTelegram();
    }

    @Override
    public int getType() {
        // Code 0, the same as NtpServersGetTelegram, while the set telegrams here use 1 and the
        // clear telegram uses 3.
        return 0;
    }

    @Override
    public Class<GET_NTP_SERVERS_DESC> getMessageType() {
        return GET_NTP_SERVERS_DESC.class;
    }

    @Override
    protected GET_NTP_SERVERS_DESC performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getNtp_servers().getGet_ntp_servers_desc();
    }

    /**
     * Nothing to copy, since GET_NTP_SERVERS_DESC carries no fields.
     */
    @Override
    protected void performMappingFromAsn1(final GET_NTP_SERVERS_DESC msg) {
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType ntpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType();
        final GET_NTP_SERVERS_DESC msg = new GET_NTP_SERVERS_DESC();

        // Selections run from the innermost choice outward, matching the path
        // performExtractFromAsn1 reads.
        ntpChoiceType.selectGet_ntp_servers_desc(msg);
        netChoiceType.selectNtp_servers(ntpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
