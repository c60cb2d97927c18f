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
}
