/*
 * Data holder with Lombok-generated accessors, equals, hashCode and toString that pairs a
 * timestamp with an absolute index and its increment.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.util;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import lombok.Data;

@Data
public class DatedLog {

    private DateTimePoint dateTime;
    private long absoluteIndex;
    private long increment;

    public DatedLog(final DateTimePoint dateTime, final long absoluteIndex, final long increment) {
        this.dateTime = dateTime;
        this.absoluteIndex = absoluteIndex;
        this.increment = increment;
    }
}
