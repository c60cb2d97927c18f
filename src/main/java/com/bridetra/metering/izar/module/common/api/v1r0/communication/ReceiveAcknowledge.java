/*
 * Immutable holder of one long timestamp, fixed in the constructor and afterwards only readable.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.communication;

import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public final class ReceiveAcknowledge {
    private final long timestamp;

    public ReceiveAcknowledge(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }
}
