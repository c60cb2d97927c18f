/*
 * Ties each kind of parameter value to the Java class its values must have, so a value can be
 * checked against a type before it is used. match tests this with isAssignableFrom, so subclasses
 * and implementations of the listed class count as well.
 */
package com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

/**
 * Types of parameter values, each with the class its values have.
 */
public enum EnumParameterType {
    BOOL(Boolean.class),
    DATE(DatePoint.class),
    FIXED_COMMA_NUMBER(DmNumber.class),
    FLOAT_NUMBER(Double.class),
    HEX_STRING(HexString.class),
    INTEGER_NUMBER(Long.class),
    SELECTION(ISelectionKey.class),
    STRING(String.class),
    TIME(TimePoint.class);

    private final Class<?> clazz;

    EnumParameterType(final Class<?> clazz) {
        this.clazz = clazz;
    }

    /**
     * @return class of the values of this type
     */
    public Class<?> getClazz() {
        return this.clazz;
    }

    /**
     * @param type  a parameter type
     * @param clazz class of a value
     * @return true if values of the class may be values of the type
     */
    public static boolean match(final EnumParameterType type, final Class<?> clazz) {
        // Null on either side gives false rather than an exception; any ISelectionKey
        // implementation matches SELECTION, while INTEGER_NUMBER takes Long and its subclasses
        // only, so an Integer value fails.
        return type != null && clazz != null && type.clazz.isAssignableFrom(clazz);
    }
}
