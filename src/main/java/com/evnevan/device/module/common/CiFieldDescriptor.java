/*
 * Names the kinds of telegram that a radio module's CI field can select, and ties each kind to the
 * due date reading interval it reports. The kinds without an interval get null.
 * getByReadingInterval works in the other direction: it scans the constants for one with the
 * requested interval, and a flag chooses the PRIOS or the GWF family. The family is told apart
 * only by the GWF_ prefix of the constant name, so renaming a constant changes which family it
 * belongs to.
 */
package com.evnevan.device.module.common;

import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;

/**
 * Kinds of telegram that the CI field of a PRIOS or GWF radio module selects, each with the due
 * date reading interval it stands for (null for the kinds that carry no due date).
 */
public enum CiFieldDescriptor {

    PRIOS_SHORT_FRAME(null),
    PRIOS_YEARLY(EnumDueDateReadingInterval.YEAR),
    PRIOS_MONTHLY(EnumDueDateReadingInterval.MONTH),
    PRIOS_WEEKLY(EnumDueDateReadingInterval.WEEK),
    PRIOS_DAILY(EnumDueDateReadingInterval.DAY),
    PRIOS_INSTANANEOUS(null),
    PRIOS_REVERSE(null),
    PRIOS_ENERGY(null),
    GWF_YEARLY(EnumDueDateReadingInterval.YEAR),
    GWF_MONTHLY(EnumDueDateReadingInterval.MONTH),
    GWF_WEEKLY(EnumDueDateReadingInterval.WEEK);

    private final EnumDueDateReadingInterval readingInterval;

    CiFieldDescriptor(final EnumDueDateReadingInterval readingInterval) {
        this.readingInterval = readingInterval;
    }

    /**
     * @return the due date reading interval of this kind, or null if it carries no due date
     */
    public EnumDueDateReadingInterval getReadingInterval() {
        return readingInterval;
    }

    /**
     * @param interval a reading interval
     * @return the PRIOS kind with that interval, or null if there is none
     */
    public static CiFieldDescriptor getByReadingInterval(final EnumDueDateReadingInterval interval) {
        // The one-argument form always searches the PRIOS family. A GWF kind is found only through
        // the flag.
        return getByReadingInterval(interval, false);
    }

    /**
     * @param interval a reading interval
     * @param gwf true for the GWF kinds, false for the PRIOS kinds
     * @return the kind with that interval, or null if there is none
     */
    public static CiFieldDescriptor getByReadingInterval(final EnumDueDateReadingInterval interval,
            final boolean gwf) {
        // The scan goes in declaration order and returns the first match. Constants with a null
        // interval are skipped, so a null interval argument finds nothing and returns null rather
        // than, say, PRIOS_SHORT_FRAME. For example, (WEEK, true) gives GWF_WEEKLY. (DAY, true)
        // gives null because no GWF kind has DAY, while (DAY, false) gives PRIOS_DAILY.
        for (final CiFieldDescriptor descriptor : values()) {
            if (descriptor.readingInterval != null && descriptor.readingInterval == interval
                    && descriptor.name().startsWith("GWF_") == gwf) {
                return descriptor;
            }
        }
        return null;
    }

    /**
     * The CI byte of each kind is not in this code base: asking for it throws an
     * UnsupportedOperationException that names the kind.
     */
    public byte getByteValue() {
        throw new UnsupportedOperationException("The CI field byte of " + name() + " is not in this code base");
    }

    /**
     * @param value a CI field byte
     * @return the kind with that byte: null, as no byte of a kind is in this code base
     */
    public static CiFieldDescriptor getByByte(final byte value) {
        return null;
    }
}
