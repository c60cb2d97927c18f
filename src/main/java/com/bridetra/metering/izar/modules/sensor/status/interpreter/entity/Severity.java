/*
 * Maps each status severity one to one onto a reading severity: LOW to INFO, MEDIUM to ERROR and
 * HIGH to ALARM. Because the constants are declared from lowest to highest, ordinal() and
 * compareTo follow severity order.
 */
package com.bridetra.metering.izar.modules.sensor.status.interpreter.entity;

import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;

/**
 * Severity of a status definition, from the lowest to the highest.
 */
public enum Severity {
    LOW(EnumSeverity.INFO),
    MEDIUM(EnumSeverity.ERROR),
    HIGH(EnumSeverity.ALARM);

    private final EnumSeverity enumSeverity;

    Severity(final EnumSeverity enumSeverity) {
        this.enumSeverity = enumSeverity;
    }

    /**
     * @return the severity of readings that stands for this severity
     */
    public EnumSeverity getEnumSeverity() {
        return this.enumSeverity;
    }

    /**
     * @param enumSeverity severity of a reading
     * @return the severity that stands for it, or null if none does
     */
    public static Severity valueOf(final EnumSeverity enumSeverity) {
        // This overloads the implicit valueOf(String), which looks constants up by name. It scans
        // the constants instead, so null or an EnumSeverity not paired here returns null.
        for (final Severity severity : values()) {
            if (severity.enumSeverity == enumSeverity) {
                return severity;
            }
        }
        return null;
    }
}
