/*
 * Each constant is a selection key through IEnumSelectionKey, keyed by the enum and constant
 * names.
 */
package com.evnevan.device.module.common.types;

/**
 * Day of the month a yearly or monthly due date falls on: the first, the middle or the last day.
 */
public enum EnumDayOfMonth implements IEnumSelectionKey {

    FIRST,
    MIDDLE,
    LAST;
}
