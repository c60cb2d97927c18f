/*
 * Represents a request asking for the NTP state. It carries no data of its own, so decoding maps
 * nothing and encoding only places an empty GET_NTP_STATE in the PDU. The reply it expects is an
 * NtpStateResponseTelegram, which holds the decoded ntp_active flag.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.GET_NTP_STATE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

public final class NtpStateGetTelegram extends AbstractTertiaryRequestTelegram<GET_NTP_STATE> {

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        return new NtpStateResponseTelegram();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<GET_NTP_STATE> getMessageType() {
        return GET_NTP_STATE.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected GET_NTP_STATE performExtractFromAsn1(final PDU pdu) {
        // Follows the same message, network and ntp_servers nesting that performMappingToAsn1
        // builds, so both directions must change together if the PDU layout does.
        return pdu.getMessage().getNetwork().getNtp_servers().getGet_ntp_state();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final GET_NTP_STATE message) {
        // nothing to map
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        // The choices are filled from the inside out: the ntp_servers choice selects
        // get_ntp_state, the network choice selects that, and the message choice selects network.
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Ntp_serversChoiceType ntpChoiceType = new Ntp_serversChoiceType();

        final GET_NTP_STATE m = new GET_NTP_STATE();
        ntpChoiceType.selectGet_ntp_state(m);

        netChoiceType.selectNtp_servers(ntpChoiceType);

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
