package com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation;

import com.bridetra.metering.asn1.ti2.NACK;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.AbstractTertiaryResponseTelegram;

/**
 * NACK telegram.
 */
public final class NackTelegram extends AbstractTertiaryResponseTelegram<NACK> {

    /**
     * Null until set or mapped from ASN.1; while it is null, every isX query below returns false.
     */
    private NACK.EnumType nackType;

    /**
     * Returns the type of the NACK contained in the telegram.
     *
     * @return the nackType
     */
    public NACK.EnumType getNackType() {
        return this.nackType;
    }

    /**
     * Sets the type of this NACK.
     *
     * @param nackType the nackType to set
     */
    public void setNackType(final NACK.EnumType nackType) {
        this.nackType = nackType;
    }

    /**
     * Set the NACK failed status.
     */
    public void setFailed() {
        // Shorthand for setNackType with the failed value; any earlier type is overwritten.
        setNackType(NACK.EnumType.failed);
    }

    /**
     * Determines whether this NACK is authentication failed.
     *
     * @return <code>true</code> if this indicates an authentication failure,
     * <code>false</code> otherwise.
     */
    public boolean isAuthenticationFailed() {
        return getNackType() == NACK.EnumType.authentication;
    }

    /**
     * Determines whether this NACK is *already done*.
     *
     * @return <code>true</code> if this indicates a required action has already been done,
     * <code>false</code> otherwise.
     */
    public boolean isAlreadyDone() {
        return getNackType() == NACK.EnumType.already_done;
    }

    /**
     * Determines whether this NACK is *not supported*.
     *
     * @return <code>true</code> if this indicates a required action is not supported,
     * <code>false</code> otherwise.
     */
    public boolean isNotSupported() {
        return getNackType() == NACK.EnumType.not_supported;
    }

    /**
     * Determines whether this NACK is *wrong params*.
     *
     * @return <code>true</code> if this indicates wrong parameter are used,
     * <code>false</code> otherwise.
     */
    public boolean isWrongParams() {
        return getNackType() == NACK.EnumType.wrong_params;
    }

    /**
     * Determines whether this NACK is *busy*.
     *
     * @return <code>true</code> if this indicates busy,
     * <code>false</code> otherwise.
     */
    public boolean isBusy() {
        return getNackType() == NACK.EnumType.busy;
    }

    /**
     * Determines whether this NACK is *other*.
     *
     * @return <code>true</code> if this indicates something else,
     * <code>false</code> otherwise.
     */
    public boolean isOther() {
        return getNackType() == NACK.EnumType.other;
    }

    /**
     * Determines whether this NACK is a *timeout*.
     *
     * @return <code>true</code> if this indicates a timeout,
     * <code>false</code> otherwise.
     */
    public boolean isTimeout() {
        return getNackType() == NACK.EnumType.timeout;
    }

    /**
     * Determines whether this NACK is *failed*.
     *
     * @return <code>true</code> if this indicates a failure,
     * <code>false</code> otherwise.
     */
    public boolean isFailed() {
        return getNackType() == NACK.EnumType.failed;
    }

    /**
     * Determines whether this NACK is *out-of-range*.
     *
     * @return <code>true</code> if this indicates out-of-range,
     * <code>false</code> otherwise.
     */
    public boolean isOutOfRange() {
        return getNackType() == NACK.EnumType.out_of_range;
    }

    /**
     * Marks this as the negative confirmation; AckTelegram overrides isAckTelegram instead.
     */
    @Override
    public boolean isNackTelegram() {
        return true;
    }

    @Override
    public Class<NACK> getMessageType() {
        return NACK.class;
    }

    @Override
    protected NACK performExtractFromAsn1(final PDU message) {
        // A PDU without a confirmation choice gives null here rather than an exception.
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmation = message.getMessage().getConfirmation();
        return confirmation != null
                ? confirmation.getNot_acknowledge()
                : null;
    }

    @Override
    protected void performMappingFromAsn1(final NACK msg) {
        // The type is taken as decoded; no check is made that it is one of the values queried
        // above.
        this.nackType = msg.getValue();
    }

    @Override
    protected void performMappingToAsn1(final PDU message) {
        final PDU.MessageChoiceType messageChoiceType = new PDU.MessageChoiceType();
        final PDU.MessageChoiceType.ConfirmationChoiceType confirmationChoiceType = new PDU.MessageChoiceType.ConfirmationChoiceType();
        final NACK msg = new NACK();
        // If no type was set, null is passed to the ASN.1 value.
        msg.setValue(this.nackType);
        confirmationChoiceType.selectNot_acknowledge(msg);
        messageChoiceType.selectConfirmation(confirmationChoiceType);
        message.setMessage(messageChoiceType);
    }
}
