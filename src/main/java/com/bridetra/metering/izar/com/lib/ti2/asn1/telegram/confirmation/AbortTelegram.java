package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation;

import com.bridetra.metering.asn1.ti2.ABORT;
import com.bridetra.metering.asn1.ti2.MSG_ID;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryRequestTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

import org.bn.coders.IASN1PreparedElement;

/**
 * ABORT telegram (request).
 */
public final class AbortTelegram extends AbstractTertiaryRequestTelegram<ABORT> {

    /**
     * Stored and returned as the caller's array, without a copy; null until set or mapped from
     * ASN.1.
     */
    private byte[] abortTelegram; // message id of the telegram to abort


    /**
     * Returns the instance of the telegram that should be aborted.
     *
     * @return the message id of the telegram to abort
     */
    public byte[] getAbortTelegram() {
        return this.abortTelegram;
    }

    /**
     * Sets the instance of the telegram that should be aborted.
     *
     * @param telegram message id of the telegram to abort
     */
    public void setAbortTelegram(final byte[] telegram) {
        this.abortTelegram = telegram;
    }

    @Override
    public AbstractTertiaryResponseTelegram<? extends IASN1PreparedElement> getExpectedResponseTelegram() {
        // Expected response for ABORT telegram is an ACK
        return new AckTelegram();
    }

    @Override
    public int getType() {
        return 5;
    }

    @Override
    public Class<ABORT> getMessageType() {
        return ABORT.class;
    }

    @Override
    protected ABORT performExtractFromAsn1(final PDU message) {
        // Precondition: the PDU message holds a confirmation choice; unlike AckTelegram, this
        // chain has no null check.
        return message.getMessage().getConfirmation().getAbort();
    }

    @Override
    protected void performMappingFromAsn1(final ABORT msg) {
        this.abortTelegram = msg.getMsg_id().getValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType messageChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmationChoiceType = new PDU.MessageChoiceType.ConfirmationChoiceType();
        final ABORT msg = new ABORT();
        // The message id must be set before mapping; it is wrapped in MSG_ID unchanged.
        msg.selectMsg_id(new MSG_ID(this.abortTelegram));
        confirmationChoiceType.selectAbort(msg);
        messageChoiceType.selectConfirmation(confirmationChoiceType);
        // The choice is built from the inside out, and only the outermost layer is attached to the
        // PDU.
        message.setMessage(messageChoiceType);
    }

}
