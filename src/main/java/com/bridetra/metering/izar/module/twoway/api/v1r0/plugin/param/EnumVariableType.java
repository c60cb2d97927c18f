/*
 * Ten value types for plugin parameters, from BOOLEAN to TIME in alphabetical order.
 */
package com.bridetra.metering.izar.module.twoway.api.v1r0.plugin.param;

public enum EnumVariableType {
    BOOLEAN,
    BYTE,
    DATE_TIME,
    DOUBLE,
    ENUM,
    HEX,
    LONG,
    PASSWORD,
    STRING,
    TIME;
}
