package com.evnevan.device.module.common.types;

/**
 * Interval at which a meter stores its due date (reading date) values; OFF when it stores none.
 */
public enum EnumDueDateReadingInterval {

    OFF,
    HOUR,
    DAY,
    WEEK,
    TWICE_A_MONTH,
    MONTH,
    YEAR;
}
