/*
 * Defines a closed set of typed attribute keys for configuration parameters, in the style of an
 * enum. Each constant carries a name, the class of its values and an optional default. Listeners
 * receive one of these keys to say which state of a parameter changed, and the type parameter ties
 * each key to the kind of value it holds.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter;

import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.obfuscation.Keep;

import javax.measure.Unit;

@Keep
public final class ParameterAttribute<T> {

    // @formatter:off
    
    /**
     * Parameter is visible in UI.
     */
    public static final ParameterAttribute<Boolean> VISIBLE = new ParameterAttribute<Boolean>("VISIBLE", Boolean.class, Boolean.TRUE);
    
    /**
     * Parameter is in the state active and the value should be shown active in an UI.
     */
    public static final ParameterAttribute<Boolean> ACTIVE = new ParameterAttribute<Boolean>("ACTIVE", Boolean.class, Boolean.FALSE);
    
    /**
     * Parameter is read-only or accessible.
     */
    public static final ParameterAttribute<Boolean> READONLY = new ParameterAttribute<Boolean>("READONLY", Boolean.class, Boolean.TRUE);
    
    /**
     * Parameter value is valid or not.
     */
    public static final ParameterAttribute<Boolean> VALID = new ParameterAttribute<Boolean>("VALID", Boolean.class, Boolean.TRUE);
    
    /**
     * Physical unit of the parameter value.
     */
    public static final ParameterAttribute<Unit> UNIT = new ParameterAttribute<Unit>("UNIT", Unit.class);
    
    /**
     * Valid parameter values.
     */
    public static final ParameterAttribute<AttributeListValue> POSSIBLE_VALUES = new ParameterAttribute<AttributeListValue>("POSSIBLE_VALUES", AttributeListValue.class);
    
    /**
     * value of the primitive parameter.
     */
    public static final ParameterAttribute<AttributeValue> VALUE_PRIMITIVE = new ParameterAttribute<AttributeValue>("VALUE_PRIMITIVE", AttributeValue.class);
    
    /**
     * single selection(primitive) parameters
     */
    public static final ParameterAttribute<AttributeValue> VALUE_SINGLE_SELECTION = new ParameterAttribute<AttributeValue>("VALUE_SINGLE_SELECTION", AttributeValue.class);
    
    /**
     * multi selection(array) parameters
     */
    public static final ParameterAttribute<AttributeListValue> VALUE_MULTI_SELECTION = new ParameterAttribute<AttributeListValue>("VALUE_MULTI_SELECTION", AttributeListValue.class);
    
    /**
     * Error message describing why value is not valid.
     */
    public static final ParameterAttribute<IEnumErrorCode> ERROR_MESSAGE = new ParameterAttribute<IEnumErrorCode>("ERROR_MESSAGE", IEnumErrorCode.class);
    // @formatter:on

    private static final ParameterAttribute<?>[] VALUES = new ParameterAttribute[] {
            VISIBLE,
            ACTIVE,
            READONLY,
            VALID,
            UNIT,
            ERROR_MESSAGE,
            POSSIBLE_VALUES,
            VALUE_PRIMITIVE,
            VALUE_SINGLE_SELECTION,
            VALUE_MULTI_SELECTION
    };

    /**
     * The class the attribute's values must have, for example Boolean for VISIBLE and
     * AttributeListValue for POSSIBLE_VALUES.
     */
    private final Class<T> clazz;
    private final String name;
    /**
     * VISIBLE, READONLY and VALID default to true and ACTIVE to false, while every other constant
     * has null.
     */
    private final T defaultValue;

    /**
     * The constructors are private, so the ten constants are the only instances and can be
     * compared by reference.
     */
    private ParameterAttribute(final String name, final Class<T> clazz) {
        this.clazz = clazz;
        this.name = name;
        this.defaultValue = null;
    }

    private ParameterAttribute(final String name, final Class<T> clazz, final T defaultValue) {
        this.clazz = clazz;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * Returns the label passed to the constructor, which matches the constant's field name.
     */
    public String name() {
        return this.name;
    }
    
    @Keep
    public Class<T> getClazz() {
        return this.clazz;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    /**
     * Returns the shared array itself in its own order, which places ERROR_MESSAGE before the
     * value attributes. That array must stay declared after the constants it lists, since static
     * fields initialize in textual order.
     */
    public static ParameterAttribute<?>[] values() {
        return VALUES;
    }

    @Override
    public String toString() {
        // Gives, for example, "VISIBLE, java.lang.Boolean".
        return name() + ", " + this.clazz.getName();
    }

}
