/*
 * Kinds of parameter multiplicity: a plain value, a single selection or a multi selection.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter;

public enum EnumParameterMultiplicity {
    MULTI_SELECTION,
    PRIMITIVE,
    SINGLE_SELECTION;
}
