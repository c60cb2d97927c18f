/*
 * Both constants are selection keys through IEnumSelectionKey; WATER is the only medium listed.
 */
package com.evnevan.device.module.common.types;

/**
 * Heat transfer medium of a heat meter; ERROR for a value the meter reports that is not known.
 */
public enum EnumHeatMedium implements IEnumSelectionKey {

    WATER,
    ERROR;
}
