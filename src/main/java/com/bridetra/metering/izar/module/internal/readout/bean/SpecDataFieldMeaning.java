/*
 * Three named constants with no fields or behaviour of their own.
 */
package com.bridetra.metering.izar.module.internal.readout.bean;

public enum SpecDataFieldMeaning {
    TYPE_C_UNSIGNED_INT,
    TYPE_D_BOOL_ARRAY,
    USE_DATA_FIELD;
}
