/*
 * Each constant, ERROR included, is a selection key through IEnumSelectionKey.
 */
package com.evnevan.device.module.common.types;

/**
 * Radio frequency band of a meter; ERROR for a value the meter reports that is not known.
 */
public enum EnumRadioFrequency implements IEnumSelectionKey {

    FREQUENCY_434,
    FREQUENCY_868,
    ERROR;
}
