/*
 * The constants are declared in alphabetical order, so ordinal and compareTo follow the names; a
 * new option put out of order would change that. Each one is a selection key through
 * IEnumSelectionKey.
 */
package com.evnevan.device.module.common.types;

/**
 * Hardware options of a meter: communication interfaces, radio, pulse and analog outputs,
 * hydraulics and size; NONE and ERROR for no or an unknown option.
 */
public enum EnumHardwareVariant implements IEnumSelectionKey {

    ANALOG_OUTPUT,
    ERROR,
    HYDRAULICS_MID,
    HYDRAULICS_USA,
    LBUS,
    MBUS,
    NONE,
    PULSE_INPUT,
    PULSE_INPUT_OUTPUT,
    PULSE_OUTPUT_1,
    PULSE_OUTPUT_2,
    RADIO_434,
    RADIO_868,
    RADIO_BIDIRECTIONAL,
    RADIO_HLC,
    RADIO_INTERNAL_OFF,
    RADIO_INTERNAL_ON,
    RADIO_UNIDIRECTIONAL,
    RS_232,
    RS_485,
    SIZE_BULK,
    SIZE_DOMESTIC,
    TEST_ENERGY,
    TEST_VOLUME,
    US_ENCODER;
}
