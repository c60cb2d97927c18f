/*
 * Holds the reply to an NTP state request as a single flag. Decoding copies ntp_active from the
 * NTP_STATE inside RESP_NTP_STATE into that flag. Encoding builds a new NTP_STATE from the flag
 * and nests it under the ntp_servers, network and message choices of the PDU.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.NTP_STATE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType;
import com.bridetra.metering.asn1.ti2.PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType;
import com.bridetra.metering.asn1.ti2.RESP_NTP_STATE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

public final class NtpStateResponseTelegram extends AbstractTertiaryResponseTelegram<RESP_NTP_STATE> {

    /**
     * False until set by performMappingFromAsn1 or setNtpServersEnabled.
     */
    private boolean ntpServersEnabled;

    /**
     * @return true if NTP time servers are enabled
     */
    public boolean isNtpServersEnabled() {
        return ntpServersEnabled;
    }

    /**
     * @param value
     *            true if the NTP time servers should be enabled
     */
    public void setNtpServersEnabled(boolean value) {
        this.ntpServersEnabled = value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Class<RESP_NTP_STATE> getMessageType() {
        return RESP_NTP_STATE.class;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RESP_NTP_STATE performExtractFromAsn1(final PDU pdu) {
        return pdu.getMessage().getNetwork().getNtp_servers().getResponse_ntp_state();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingFromAsn1(final RESP_NTP_STATE m) {
        // Overwrites any value set before decoding; the wrapped NTP_STATE must be present, since
        // it is dereferenced without a check.
        setNtpServersEnabled(m.getValue().getNtp_active());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void performMappingToAsn1(final PDU pdu) {
        final MessageChoiceType msgChoiceType = new MessageChoiceType();
        final NetworkChoiceType netChoiceType = new NetworkChoiceType();
        final Ntp_serversChoiceType ntpChoiceType = new Ntp_serversChoiceType();

        final RESP_NTP_STATE m = new RESP_NTP_STATE();
        // A fresh NTP_STATE is built on each call, so the encoded flag is whatever the field holds
        // at encoding time.
        final NTP_STATE ntp = new NTP_STATE();
        ntp.setNtp_active(isNtpServersEnabled());
        m.setValue(ntp);
        // Selecting response_ntp_state here, then ntp_servers and network below, mirrors the path
        // performExtractFromAsn1 reads back.
        ntpChoiceType.selectResponse_ntp_state(m);

        netChoiceType.selectNtp_servers(ntpChoiceType);

        msgChoiceType.selectNetwork(netChoiceType);

        pdu.setMessage(msgChoiceType);
    }
}
