package com.bridetra.metering.izar.parameters;

/**
 * Setters return a MutableParameterValues, so calls can be chained.
 */
public interface MutableParameterValues extends ParameterValues {
    <T> MutableParameterValues set(Parameter<T> parameter, T value);

    <T> MutableParameterValues set(SafeParameter<T> parameter, T value);
}
