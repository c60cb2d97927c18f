/*
 * Plain constants for the kind of value a record holds, with NONE for records that carry no value.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.common;

public enum EnumDataType {
    DATE,
    NONE,
    NUMBER,
    QUANTITY,
    STRING;
}
