/*
 * Plain device categories, with no fields or behaviour.
 */
package com.bridetra.metering.izar.module.common.api.v1r0.common;

public enum EnumDeviceCategory {
    COLD,
    DISTANCE,
    FOUNTAIN,
    GAS,
    HEAT,
    LEVEL,
    LIGHT,
    OTHER,
    POSITIONING,
    POWER,
    PRESSURE,
    WATER,
    WEATHER;
}
