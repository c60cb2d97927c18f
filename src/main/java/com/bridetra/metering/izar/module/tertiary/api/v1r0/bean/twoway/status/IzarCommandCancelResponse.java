/*
 * Carries the outcome of cancelling a command transaction, tying it to that transaction through
 * the id handed to the superclass. The result is fixed once built and may be null, so readers must
 * check for null before switching on it.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.twoway.status;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Answer to the cancellation of a command transaction.
 */
@Keep
public class IzarCommandCancelResponse extends IzarTransactionRelatedRequest {

    /**
     * Outcome of a cancellation.
     */
    @Keep
    public enum CancelResult {
        SUCCESS,
        FAILED
    }

    /**
     * Set only in the constructor, and a null argument is stored as null rather than being turned
     * into FAILED.
     */
    private final CancelResult cancelResult;

    /**
     * @param transactionUuid id of the transaction
     * @param cancelResult    outcome, may be null
     */
    public IzarCommandCancelResponse(final String transactionUuid, final CancelResult cancelResult) {
        super(transactionUuid);
        this.cancelResult = cancelResult;
    }

    public CancelResult getCancelResult() {
        return this.cancelResult;
    }
}
