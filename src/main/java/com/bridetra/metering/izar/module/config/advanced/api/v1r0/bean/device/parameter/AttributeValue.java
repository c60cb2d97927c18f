/*
 * Pairs a parameter's declared type with a single value and converts that value on request. The
 * typed getter tries, in order, a direct cast, a numeric conversion and a selection-key cast. It
 * throws IncompatibleTypeException when none of them applies.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception.IncompatibleTypeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public final class AttributeValue {

    private final EnumParameterType type;
    private final Object value;

    public AttributeValue(final EnumParameterType type, final Object value) {
        this.type = type;
        this.value = value;
    }

    /**
     * The indicated Type.
     *
     * @return The indicated Type.
     */
    public EnumParameterType getType() {
        return type;
    }

    /**
     * the indicated value.
     *
     * @return the indicated value.
     */
    public Object getValue() {
        return this.value;
    }

    public <T> T getValue(final Class<T> clazz) {
        final Class<?> classOfParameter = getType().getClazz();
        final Class<?> classOfValue = getValue().getClass();
        try {
            // A direct cast happens only when the requested class is a supertype of both the
            // declared parameter class and the value's runtime class.
            if (clazz.isAssignableFrom(classOfParameter) && clazz.isAssignableFrom(classOfValue)) {
                return clazz.cast(getValue());
            } else if (Number.class.isAssignableFrom(clazz) && Number.class.isAssignableFrom(classOfValue)) {
                final Number numberValue = (Number) value;
                if (clazz.isAssignableFrom(Double.class)) {
                    return clazz.cast(numberValue.doubleValue());
                } else if (clazz.isAssignableFrom(Float.class)) {
                    return clazz.cast(numberValue.floatValue());
                } else if (clazz.isAssignableFrom(Long.class)) {
                    return clazz.cast(numberValue.longValue());
                } else if (clazz.isAssignableFrom(Integer.class)) {
                    // Narrowing follows java.lang.Number rules: a Float 3.7 requested as Integer
                    // gives 3, and a Long 300 requested as Byte gives 44.
                    return clazz.cast(numberValue.intValue());
                } else if (clazz.isAssignableFrom(Short.class)) {
                    return clazz.cast(numberValue.shortValue());
                } else if (clazz.isAssignableFrom(Byte.class)) {
                    return clazz.cast(numberValue.byteValue());
                } else if (clazz.isAssignableFrom(DmNumber.class)) {
                    // The value itself is cast here, so a value that is not a DmNumber fails and
                    // ends in IncompatibleTypeException.
                    return clazz.cast(value);
                }
            } else if (value instanceof ISelectionKey && ISelectionKey.class.isAssignableFrom(clazz)) {
                return clazz.cast(value);
            }
        } catch (ClassCastException error) {
            // Ignore this error here. Will throw our own exception later.
        }

        // This is also reached when a numeric target matched none of the branches above, or when a
        // cast threw.
        throw new IncompatibleTypeException(getType(), clazz);
    }

}
