/*
 * Pairs a local reception time in milliseconds with a center timestamp; getDiff returns center
 * minus received, e.g. 1500 − 1000 = 500.
 */
package com.bridetra.metering.izar.module.internal.protocol.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

public class CenterTime {

    private long timeReceived = 0L;
    
    private DateTimePoint timeCenter = null;
    
    public CenterTime(long timeReceived, DateTimePoint timeCenter) {
        this.timeReceived = timeReceived;
        this.timeCenter = timeCenter;
    }
    
    public long getDiff() {
        return this.timeCenter.getTimeInMillis() - this.timeReceived;
    }
}
