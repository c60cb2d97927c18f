/*
 * Encodes and decodes the ACK confirmation telegram, which carries no data. Encoding nests an
 * empty ACK in the confirmation choice of the PDU's message, decoding only locates that ACK, and
 * isAckTelegram reports true.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation;

import com.bridetra.metering.asn1.ti2.ACK;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * ACK telegram.
 */
public final class AckTelegram extends AbstractTertiaryResponseTelegram<ACK> {

    @Override
    public Class<ACK> getMessageType() {
        return ACK.class;
    }

    @Override
    protected ACK performExtractFromAsn1(final PDU message) {
        // A message whose confirmation branch is null yields null here rather than an exception.
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmation = message.getMessage().getConfirmation();
        return confirmation != null
                ? confirmation.getAcknowledge()
                : null;
    }

    @Override
    protected void performMappingFromAsn1(final ACK message) {
        // No mapping to transform into this instance
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        // The ACK is selected into the confirmation choice before that choice is selected into the
        // message, and only then is the message set on the PDU.
        final PDU.MessageChoiceType messageChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmationChoiceType = new PDU.MessageChoiceType.ConfirmationChoiceType();
        confirmationChoiceType.selectAcknowledge(new ACK());
        messageChoiceType.selectConfirmation(confirmationChoiceType);
        message.setMessage(messageChoiceType);
    }

    @Override
    public boolean isAckTelegram() {
        return true;
    }
}
