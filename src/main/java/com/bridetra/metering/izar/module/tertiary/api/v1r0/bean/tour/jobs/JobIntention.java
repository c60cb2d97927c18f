/*
 * Lists the kinds of tour job and maps their textual names to constants, with UNSUPPORTED as the
 * catch-all.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

public enum JobIntention {
    CHANGED_PLANNED_DATE,
    CONFIG,
    EXCHANGE,
    INSTALL,
    LED_CONTROL,
    MANUAL,
    NONE,
    PROFILE_CONFIGURATION,
    READ,
    READ_ALARM_LOG,
    READ_CONSUMPTION_LOG,
    REQUEST_BASIC_ALARM_DETAILS,
    REQUEST_DEDICATED_ALARM_DETAILS,
    RESET_ALARM,
    UNSUPPORTED;

    /**
     * @param intention intention of a tertiary job, the constant name
     * @return the intention, UNSUPPORTED for null or an unknown name
     */
    public static JobIntention parse(final String intention) {
        if (intention != null) {
            for (final JobIntention value : values()) {
                // Exact, case-sensitive match: "READ" gives READ, but "read" or " READ" gives
                // UNSUPPORTED.
                if (value.name().equals(intention)) {
                    return value;
                }
            }
        }
        return UNSUPPORTED;
    }
}
