/*
 * Names the current and historic alarms that the alarm settings can enable, with one method to
 * read and one to set an alarm's bit in the settings bytes. Both methods throw for every constant
 * before touching their other arguments, so the settings are never read or changed.
 */
package com.evnevan.device.module.izar.mci.util;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

/**
 * Alarms of the IZAR M-Bus compact, each as the current and the historic alarm, that can be
 * enabled in its alarm settings. The bit of each alarm in the settings is not in this code base:
 * reading or setting one throws an UnsupportedOperationException that names the alarm.
 */
public enum EnumMciAlarms {

    BACKFLOW_ALARM_HISTORIC,
    BLOCKED_ALARM,
    BLOCKED_ALARM_HISTORIC,
    LEAKAGE_ALARM,
    LEAKAGE_ALARM_HISTORIC,
    MECHANICAL_TAMPER,
    MECHANICAL_TAMPER_HISTORIC,
    OVERFLOW_ALARM,
    OVERFLOW_ALARM_HISTORIC,
    SENSOR_FRAUD_ALARM,
    SENSOR_FRAUD_ALARM_HISTORIC,
    UNDERFLOW_ALARM,
    UNDERFLOW_ALARM_HISTORIC;

    public static boolean isEnabled(final EnumMciAlarms alarm, final HexString alarmSettings) {
        throw missingBit(alarm);
    }

    public static HexString setAlarmBit(final EnumMciAlarms alarm, final HexString alarmSettings, final Boolean enabled) {
        throw missingBit(alarm);
    }

    /**
     * Returns the exception rather than throwing it, so the callers' throw statements let the
     * compiler accept methods with a return type that never return.
     */
    private static UnsupportedOperationException missingBit(final EnumMciAlarms alarm) {
        return new UnsupportedOperationException("The alarm settings bit of " + alarm.name() + " is not in this code base");
    }
}
