/*
 * Encodes and decodes the APPLY confirmation request, which carries no fields. The APPLY is placed
 * under the PDU's confirmation choice, and the request names a new AckTelegram as its expected
 * reply.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation;

import com.bridetra.metering.asn1.ti2.APPLY;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * APPLY telegram.
 */
public final class ApplyTelegram extends AbstractTertiaryRequestTelegram<APPLY> {
    @Override
    public int getType() {
        // Same type code as AbortTelegram; both are requests answered by an ACK.
        return 5;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Expected response for APPLY telegram is an ACK
        return new AckTelegram();
    }

    @Override
    public Class<APPLY> getMessageType() {
        return APPLY.class;
    }

    @Override
    protected APPLY performExtractFromAsn1(final PDU message) {
        // Treats the PDU's message as a confirmation and reads the APPLY straight from that
        // branch.
        return message.getMessage().getConfirmation().getApply();
    }

    @Override
    protected void performMappingFromAsn1(final APPLY message) {
        // Nothing to map since APPLY carries no data
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        // New choice objects are built on every call, so each encoding replaces the PDU's message
        // with one that holds only the APPLY.
        final PDU.MessageChoiceType messageChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmationChoiceType = new PDU.MessageChoiceType.ConfirmationChoiceType();
        confirmationChoiceType.selectApply(new APPLY());
        messageChoiceType.selectConfirmation(confirmationChoiceType);
        message.setMessage(messageChoiceType);
    }
}
