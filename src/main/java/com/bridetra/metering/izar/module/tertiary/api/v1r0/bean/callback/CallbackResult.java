/*
 * Immutable outcome that a parser callback hands back: the no-argument constructor marks success,
 * and the one-argument constructor marks failure with a reason.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Result of a parser callback: success, or failure with its reason.
 */
@Keep
public class CallbackResult {

    private final boolean success;

    private final String failureReason;

    /**
     * A successful result.
     */
    public CallbackResult() {
        this.success = true;
        this.failureReason = null;
    }

    /**
     * A failed result.
     *
     * @param failureReason why the callback failed
     */
    public CallbackResult(final String failureReason) {
        // A null reason is accepted, so a failure can carry no reason; callers must test isSuccess
        // rather than check for a null reason.
        this.success = false;
        this.failureReason = failureReason;
    }

    public boolean isSuccess() {
        return this.success;
    }

    /**
     * @return why the callback failed, null on success
     */
    public String getFailureReason() {
        return this.failureReason;
    }
}
