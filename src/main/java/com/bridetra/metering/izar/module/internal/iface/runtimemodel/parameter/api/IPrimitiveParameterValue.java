/*
 * Combines the base parameter and a unit with one untyped Object value, so readers must cast it to
 * the expected type.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api;

/**
 * Model object 'Primitive Parameter Value': a parameter holding one plain value.
 */
public interface IPrimitiveParameterValue extends IParameterValue, IParameterWithUnit {

    Object getValue();

    void setValue(Object value);
}
