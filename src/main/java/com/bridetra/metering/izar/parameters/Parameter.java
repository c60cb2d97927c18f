/*
 * Describes a typed setting that persists itself in a KeyValueStorage and builds an OptionsInput
 * on a Panel. Every default method delegates to ParameterKt, whose decorators return new
 * parameters that wrap this one.
 */
package com.bridetra.metering.izar.parameters;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;

public interface Parameter<T> extends Displayable {
    void storeTo(KeyValueStorage storage, T value);

    Optional<T> loadFrom(KeyValueStorage storage);

    /**
     * Creates the input necessary to read the parameter value but does the neither fill nor read values.
     */
    OptionsInput<T> createInputOn(Panel panel);

    /**
     * Creates the input, routes its value changes into parameterValue under this parameter, and
     * pre-fills the input from any value already present.
     */
    @SuppressWarnings("unchecked")
    default OptionsInput<T> addTo(Panel panel, MutableParameterValues parameterValue) {
        return ParameterKt.addTo(this, panel, parameterValue);
    }

    @Override
    default Object display(Panel panel, MutableParameterValues parameterValues) {
        return ParameterKt.display(this, panel, parameterValues);
    }

    /**
     * toSuper converts the new type R into T before storing, and fromSuper converts loaded T
     * values back into R.
     */
    @SuppressWarnings("unchecked")
    default <R> Parameter<R> map(Function<R, T> toSuper, Function<T, R> fromSuper) {
        return ParameterKt.map(this, toSuper, fromSuper);
    }

    /**
     * default implementation, can be overriden
     */
    @SuppressWarnings("unchecked")
    default SafeParameter<T> withDefaultValue(T defaultValue) {
        // The resulting SafeParameter loads defaultValue whenever the wrapped load comes back
        // empty.
        return ParameterKt.withDefaultValue(this, defaultValue);
    }

    /**
     * default implementation, can be overriden
     */
    @SuppressWarnings("unchecked")
    default Parameter<T> withInput(Function<Panel, OptionsInput<T>> inputSupplier) {
        // Keeps this parameter's storage behavior but builds the input with inputSupplier instead
        // of createInputOn.
        return ParameterKt.withInput(this, inputSupplier);
    }

    /**
     * default implementation, can be overriden
     */
    @SuppressWarnings("unchecked")
    default Parameter<T> withPossibleValues(Collection<T> values) {
        // Each value is offered as a choice on the input, labelled with its toString.
        return ParameterKt.withPossibleValues(this, values);
    }
}
