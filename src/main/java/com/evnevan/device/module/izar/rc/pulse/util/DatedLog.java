/*
 * Holds one decoded data-logger entry: its timestamp, the absolute index at that time, and the
 * change from the previous entry. Lombok's @Data adds accessors, equals, hashCode and toString.
 */
package com.evnevan.device.module.izar.rc.pulse.util;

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
