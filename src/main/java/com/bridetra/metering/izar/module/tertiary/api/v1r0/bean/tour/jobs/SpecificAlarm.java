/*
 * Names the alarm types and converts sets of them to and from the comma-separated text used in job
 * parameters.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;
import java.util.StringJoiner;

public enum SpecificAlarm {
    MAGNETIC_FRAUD,
    MECHANICAL_FRAUD,
    NONE,
    NO_CONSUMPTION,
    SENSOR_FRAUD;

    /** Separator of the alarm names in a job parameter, as the tertiary reader splits them. */
    private static final String SEPARATOR = ",";

    /**
     * @param alarms comma separated alarm names, e.g. "MAGNETIC_FRAUD,SENSOR_FRAUD"; blanks around names are
     *               ignored, unknown names are skipped
     * @return the alarms, in declaration order; empty for null or blank text
     */
    public static Set<SpecificAlarm> fromStringToSet(final String alarms) {
        final Set<SpecificAlarm> result = EnumSet.noneOf(SpecificAlarm.class);
        if (alarms != null) {
            // split drops trailing empty pieces and each piece is trimmed before the comparison.
            // So "MAGNETIC_FRAUD, SENSOR_FRAUD," gives both alarms, and "" gives an empty set
            // because its single empty piece matches nothing.
            for (final String name : alarms.split(SEPARATOR)) {
                for (final SpecificAlarm alarm : values()) {
                    // Case-sensitive, so "sensor_fraud" is skipped; NONE is parsed like any other
                    // name and added to the set.
                    if (alarm.name().equals(name.trim())) {
                        result.add(alarm);
                    }
                }
            }
        }
        return result;
    }

    /**
     * @param alarms alarms, may be null
     * @return the names joined by commas in iteration order, empty for null or no alarms
     */
    public static String toStringSet(final Collection<SpecificAlarm> alarms) {
        // Order follows the collection's iteration; an EnumSet from fromStringToSet produces
        // declaration order, e.g. MAGNETIC_FRAUD,SENSOR_FRAUD, so a round trip gives back the same
        // set.
        final StringJoiner joiner = new StringJoiner(SEPARATOR);
        if (alarms != null) {
            for (final SpecificAlarm alarm : alarms) {
                joiner.add(alarm.name());
            }
        }
        return joiner.toString();
    }
}
