/*
 * Names of the EI6500 dictionary entries: alarm, test and removal counters and dates, battery
 * voltage, dust level, commissioning date and another software version.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.eielectronics.internal;

public enum EI6500DictionaryEntry {
    ALARM_COUNTER,
    ALARM_LAST_DATE,
    BATTERY_VOLTAGE,
    COMMISSION_DATE,
    DUST_LEVEL,
    OTHER_SOFTWARE_VERSION,
    REMOVED_LAST_DATE,
    REMOVED_TOTAL_DURATION,
    REMOVE_COUNTER,
    TEST_COUNTER,
    TEST_LAST_DATE;
}
