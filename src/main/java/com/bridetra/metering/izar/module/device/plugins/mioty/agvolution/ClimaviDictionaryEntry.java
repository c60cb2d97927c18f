/*
 * Plain constants with no fields or methods. Any code that keys on ordinal() or compareTo depends
 * on this declaration order, so inserting an entry shifts the ordinals of every entry after it.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.agvolution;

public enum ClimaviDictionaryEntry {
    ILLUMINATION,
    PRESSURE_1,
    PRESSURE_2,
    RAINFALL,
    RAINFALL_ACCUMULATED,
    REL_HUMIDITY_1,
    REL_HUMIDITY_2,
    SOIL_MOISTURE_1,
    SOIL_MOISTURE_2,
    SOIL_MOISTURE_3,
    SOIL_MOISTURE_4,
    SOIL_TEMPERATURE_1,
    SOIL_TEMPERATURE_2,
    SOIL_TEMPERATURE_3,
    SOIL_TEMPERATURE_4,
    TEMPERATURE_1,
    TEMPERATURE_2,
    WIND_DIRECTION,
    WIND_SPEED,
    WIND_SPEED_1,
    WIND_SPEED_2;
}
