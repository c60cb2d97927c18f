/*
 * Five plain entry constants; name() and valueOf use these exact spellings.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.sentinum;

public enum SentinumDictionaryEntry {
    DEW_POINT,
    HUMIDITY_WALL,
    TAG_WITHOUT_UNIT,
    TEMPERATURE_AMBIENT,
    TEMPERATURE_WALL;
}
