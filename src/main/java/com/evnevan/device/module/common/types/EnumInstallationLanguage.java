/*
 * Each constant, UNKNOWN included, is a selection key through IEnumSelectionKey.
 */
package com.evnevan.device.module.common.types;

/**
 * Language of the meter display during installation.
 */
public enum EnumInstallationLanguage implements IEnumSelectionKey {

    GERMAN,
    ENGLISH,
    FRENCH,
    POLISH,
    UNKNOWN;
}
