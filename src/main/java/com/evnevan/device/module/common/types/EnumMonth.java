/*
 * Declared January to December, so ordinal runs from 0 to 11, one below the month number; each
 * constant is a selection key.
 */
package com.evnevan.device.module.common.types;

/**
 * Month of the year, January to December.
 */
public enum EnumMonth implements IEnumSelectionKey {

    JANUARY,
    FEBRUARY,
    MARCH,
    APRIL,
    MAY,
    JUNE,
    JULY,
    AUGUST,
    SEPTEMBER,
    OCTOBER,
    NOVEMBER,
    DECEMBER;
}
