package com.evnevan.device.module.izar.mci.util;

/**
 * Alarms of the IZAR M-Bus compact, each as the current and the historic alarm, that can be
 * enabled in its alarm settings.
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
}
