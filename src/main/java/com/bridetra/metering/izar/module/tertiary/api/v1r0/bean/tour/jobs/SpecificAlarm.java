package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs;

public enum SpecificAlarm {
    MAGNETIC_FRAUD,
    MECHANICAL_FRAUD,
    NONE,
    NO_CONSUMPTION,
    SENSOR_FRAUD;
}
