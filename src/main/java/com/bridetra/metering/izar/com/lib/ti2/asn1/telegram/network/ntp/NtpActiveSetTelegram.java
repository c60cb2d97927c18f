package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.network.ntp;

import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.asn1.ti2.SET_NTP_ACTIVE;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * Activate NTP usage by NTP settings (ASN.1) setter telegram class (TI2).
 * 
 * @see com.bridetra.metering.asn1.ti2.SET_NTP_ACTIVE
 * 
 * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.groupSetNTPActive Set telegram - NTP settings (ASN.1) - TI2
 */
public final class NtpActiveSetTelegram extends AbstractTertiaryRequestTelegram<SET_NTP_ACTIVE> {
    /** Enable usage of NTP. */
    private boolean isNtpEnabled;

    /**
     * Returns if NTP is enabled or not.
     * 
     * @return True if NTP is enabled, false if NTP is disabled.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.isNtpEnabled Is NTP enabled (TI2)?
     */
    public boolean isNtpEnabled() {
        // Holds false until setNtpEnabled is called or a received telegram is mapped.
        return this.isNtpEnabled;
    }

    /**
     * Sets if NTP is enabled or not.
     * 
     * @param isNtpEnabled
     *            If NTP will be enabled or not.
     * 
     * @userDoc com.bridetra.metering.izar.com.lib.ti2.intern.setNtpEnabled Set if NTP is enabled or not (TI2)
     */
    public void setNtpEnabled(final boolean isNtpEnabled) {
        this.isNtpEnabled = isNtpEnabled;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // The device only acknowledges the change; the new NTP state is not echoed back.
        return new AckTelegram();
    }

    @Override
    public int getType() {
        // Same type value as the LAN set telegram.
        return 1;
    }

    @Override
    public Class<SET_NTP_ACTIVE> getMessageType() {
        return SET_NTP_ACTIVE.class;
    }

    @Override
    protected SET_NTP_ACTIVE performExtractFromAsn1(final PDU message) {
        // Unchecked chain: the PDU must carry the network and NTP servers branches with a
        // set_ntp_active element.
        return message.getMessage().getNetwork().getNtp_servers().getSet_ntp_active();
    }

    @Override
    protected void performMappingFromAsn1(final SET_NTP_ACTIVE msg) {
        // The received value replaces any value set locally.
        this.isNtpEnabled = msg.getValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType msgChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType netChoiceType = new PDU.MessageChoiceType.NetworkChoiceType();
        final PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType ntpChoiceType = new PDU.MessageChoiceType.NetworkChoiceType.Ntp_serversChoiceType();
        final SET_NTP_ACTIVE msg = new SET_NTP_ACTIVE();

        // An instance that was never configured sends false, the Java field default, which
        // requests NTP to be disabled.
        msg.setValue(this.isNtpEnabled);
        ntpChoiceType.selectSet_ntp_active(msg);
        netChoiceType.selectNtp_servers(ntpChoiceType);
        msgChoiceType.selectNetwork(netChoiceType);
        message.setMessage(msgChoiceType);
    }
}
