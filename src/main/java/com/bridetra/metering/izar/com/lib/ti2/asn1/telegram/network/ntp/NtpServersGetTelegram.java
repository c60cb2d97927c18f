/*
 * Builds and parses the request for the NTP server list itself, a payload-free element placed in
 * the PDU's network and NTP-server choices. The reply is mapped into an
 * NtpServersResponseTelegram, which holds the server entries with their index and host name. The
 * list's maximum size is reported separately, by the description response.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.GET_NTP_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Request NTP settings (ASN.1) server list telegram class (TI2).
 * 
 * @see com.bridetra.metering.asn1.ti2.GET_NTP_SERVERS
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupGetNTPServers Get telegram - NTP settings (ASN.1) - TI2
 */
public final class NtpServersGetTelegram extends AbstractTertiaryRequestTelegram<GET_NTP_SERVERS> {
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Returns a new response object on each call, so each request's server list starts empty.
        return new NtpServersResponseTelegram();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public Class<GET_NTP_SERVERS> getMessageType() {
        return GET_NTP_SERVERS.class;
    }

    @Override
    protected GET_NTP_SERVERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getNtp_servers().getGet_ntp_servers();
    }

    /**
     * GET_NTP_SERVERS has no fields to read back.
     */
    @Override
    protected void performMappingFromAsn1(final GET_NTP_SERVERS msg) {
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType ntpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType();
        final GET_NTP_SERVERS msg = new GET_NTP_SERVERS();

        // Builds the nesting from the inside out: the empty request, then the NTP-server, network
        // and message choices, and finally sets the result on the PDU.
        ntpChoiceType.selectGet_ntp_servers(msg);
        netChoiceType.selectNtp_servers(ntpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
