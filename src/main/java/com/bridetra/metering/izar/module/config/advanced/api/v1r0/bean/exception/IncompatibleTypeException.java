/*
 * Runtime exception for a conversion from an existing parameter type that cannot be made, either
 * into a Java class or into another parameter type. Each constructor sets one of the two targets
 * and leaves the other null. The message is not handed to the superclass; getMessage builds it
 * from the fields on each call.
 */
package com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.exception;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Exception that indicates a conversion from an attribute type to a java type or value type is not possible.
 */
@Keep
public class IncompatibleTypeException extends RuntimeException {

    private static final long serialVersionUID = 6167215448641583200L;
    private final EnumParameterType existingValueType;
    private final EnumParameterType targetValueType;
    private final Class<?> targetType;

    /**
     * Leaves targetValueType null, so getMessage names the Java class.
     */
    public IncompatibleTypeException(EnumParameterType existingValueType, Class<?> targetType) {
        this.existingValueType = existingValueType;
        this.targetValueType = null;
        this.targetType = targetType;
    }

    /**
     * Leaves targetType null, so getMessage names the target enum constant.
     */
    public IncompatibleTypeException(EnumParameterType existingValueType, EnumParameterType targetValueType) {
        this.existingValueType = existingValueType;
        this.targetValueType = targetValueType;
        this.targetType = null;
    }

    @Override
    public String getMessage() {
        StringBuilder message = new StringBuilder();
        message.append("Could not convert attribute type ");
        if (existingValueType == null) {
            message.append("null");
        } else {
            message.append(existingValueType.name());
            message.append(" with raw type ");
            message.append(existingValueType.getClazz());
        }

        message.append(" into ");

        // With both targets null the text ends in "into null"; for example, a null existing type
        // and String.class give "Could not convert attribute type null into the java type
        // java.lang.String".
        if (targetType == null) {
            if (targetValueType == null) {
                message.append("null");
            } else {
                message.append("the value type ");
                message.append(targetValueType.name());
            }
        } else {
            message.append("the java type ");
            message.append(targetType.getName());
        }

        return message.toString();
    }

}
