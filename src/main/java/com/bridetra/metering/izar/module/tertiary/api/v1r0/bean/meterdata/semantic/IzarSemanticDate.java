/*
 * Semantic value carrying a single point in time, as epoch milliseconds, next to the UID passed to
 * the parent.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic;

/**
 * This class represents a point in time.
 */
public class IzarSemanticDate extends IzarSemanticValue {

    /**
     * Milliseconds since the epoch (UTC). There is no setter, so it stays fixed after construction.
     */
    private final long value;

    /**
     * Constructor.
     *
     * @param semanticUid UID
     * @param value       point in time in milliseconds since the epoch
     */
    public IzarSemanticDate(final String semanticUid, final long value) {
        super(semanticUid);
        // Any long is stored unchecked; 0 stands for 1970-01-01T00:00:00Z and negative values lie
        // before it.
        this.value = value;
    }

    /**
     * Gets the point in time.
     *
     * @return milliseconds since the epoch
     */
    public long getValue() {
        return this.value;
    }
}
