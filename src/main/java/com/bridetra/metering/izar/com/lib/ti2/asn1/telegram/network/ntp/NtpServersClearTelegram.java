/*
 * Builds and parses the request that clears the NTP server list. It carries no payload, so all
 * that matters is where the empty CLEAR_NTP_SERVERS element sits inside the PDU's network and
 * NTP-server choices. performMappingToAsn1 builds that nesting, performExtractFromAsn1 walks the
 * same path back, and the reply is expected as an AckTelegram.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.CLEAR_NTP_SERVERS;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Clear NTP server list (ASN.1) setter telegram class (TI2).
 * 
 * @see com.bridetra.metering.asn1.ti2.CLEAR_NTP_SERVERS
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupClearNTPServersTelegram Clear telegram - NTP settings (ASN.1) - TI2
 */
public final class NtpServersClearTelegram extends AbstractTertiaryRequestTelegram<CLEAR_NTP_SERVERS> {
    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Returns a new AckTelegram on each call, so replies to separate requests share no state.
        return new AckTelegram();
    }

    @Override
    public int getType() {
        // Fixed code 3, where the NTP set telegram in this package uses 1 and the get telegrams
        // use 0.
        return 3;
    }

    @Override
    public Class<CLEAR_NTP_SERVERS> getMessageType() {
        return CLEAR_NTP_SERVERS.class;
    }

    @Override
    protected CLEAR_NTP_SERVERS performExtractFromAsn1(final PDU message) {
        return message.getMessage().getNetwork().getNtp_servers().getClear_ntp_servers();
    }

    /**
     * CLEAR_NTP_SERVERS has no fields, so there is nothing to copy into this telegram.
     */
    @Override
    protected void performMappingFromAsn1(final CLEAR_NTP_SERVERS msg) {
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType ntpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType();
        final CLEAR_NTP_SERVERS msg = new CLEAR_NTP_SERVERS();

        // Wraps the empty element innermost and works outward to the PDU, the reverse of the
        // extract path; setMessage replaces any message the PDU already held.
        ntpChoiceType.selectClear_ntp_servers(msg);
        netChoiceType.selectNtp_servers(ntpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
