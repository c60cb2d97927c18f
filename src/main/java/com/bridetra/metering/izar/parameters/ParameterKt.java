/*
 * Implements the Parameter default methods as static helpers over raw types. addTo is the shared
 * path for showing a parameter: it builds the input, subscribes value changes into the values
 * object, and pre-fills the input from it. map, withDefaultValue, withPossibleValues and withInput
 * each return an anonymous decorator that delegates to the wrapped parameter and changes one
 * aspect. Further calls on a decorator either wrap the decorator itself or reapply its own
 * decoration to the wrapped parameter's result, so decorations added earlier in a chain are kept.
 */
package com.bridetra.metering.izar.parameters;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;

import java.util.Collection;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

// Shared implementations of the Parameter methods.
public class ParameterKt<T> {
    /**
     * Goes through the parameter's own addTo override rather than the static addTo below, so a
     * SafeParameter's different addTo is respected.
     */
    static public Object display(Parameter parameter, Panel panel, MutableParameterValues values) {
        return parameter.addTo(panel, values);
    }

    static public OptionsInput addTo(Parameter parameter, Panel panel, MutableParameterValues values) {
        // createInputOn only builds the input; reading and filling it happen in this method.
        OptionsInput input = parameter.createInputOn(panel);

        try {
            // Every value the input emits is stored in values under this parameter object, keeping
            // values in step with the panel.
            input.onValue((value) -> values.set(parameter, value));
            // An empty Optional leaves the input unfilled.
            Optional optional = values.get(parameter);
            optional.ifPresent(input::withValue);
        } catch (IllegalArgumentException exception) {
            input.addError(exception.getMessage());
        }

        return input;
    }

    /**
     * Adapts a Parameter<T> to a Parameter<R>. For example, with T as String and R as Integer,
     * toSuper String::valueOf and fromSuper Integer::valueOf, storing 42 stores "42" and loading
     * "42" yields 42.
     */
    static public Parameter map(Parameter parameter, Function toSuper, Function fromSuper) {
        Parameter self = parameter;
        return new Parameter() {
            @Override
            public void storeTo(KeyValueStorage storage, Object value) {
                self.storeTo(storage, toSuper.apply(value));
            }

            @Override
            public Optional loadFrom(KeyValueStorage storage) {
                return self.loadFrom(storage).map(fromSuper);
            }

            @Override
            public OptionsInput createInputOn(Panel panel) {
                // The wrapped parameter's input is adapted with OptionsInput.map using the same
                // two functions, fromSuper first.
                return self.createInputOn(panel).map(fromSuper, toSuper);
            }

            @Override
            public OptionsInput addTo(Panel panel, MutableParameterValues values) {
                // Passing this rather than self makes addTo use the mapped createInputOn and key
                // the stored values by the mapped parameter.
                return ParameterKt.addTo(this, panel, values);
            }

            @Override
            public Object display(Panel panel, MutableParameterValues values) {
                return ParameterKt.display(this, panel, values);
            }

            @Override
            public Parameter map(Function toSuper, Function fromSuper) {
                return ParameterKt.map(this, toSuper, fromSuper);
            }

            @Override
            public SafeParameter withDefaultValue(Object defaultValue) {
                return ParameterKt.withDefaultValue(this, defaultValue);
            }

            @Override
            public Parameter withInput(Function inputSupplier) {
                return ParameterKt.withInput(this, inputSupplier);
            }

            @Override
            public Parameter withPossibleValues(Collection values) {
                return ParameterKt.withPossibleValues(this, values);
            }
        };
    }

    /**
     * Wraps a parameter as a SafeParameter whose loadFrom returns a plain value: the stored one,
     * or defaultValue when the wrapped load is empty.
     */
    public static SafeParameter withDefaultValue(Parameter parameter, Object defaultValue) {
        Parameter self = parameter;
        return new SafeParameter() {
            @Override
            public void storeTo(KeyValueStorage storage, Object value) {
                self.storeTo(storage, value);
            }

            @Override
            public Object loadFrom(KeyValueStorage storage) {
                // A null defaultValue makes orElse return null.
                return self.loadFrom(storage).orElse(defaultValue);
            }

            @Override
            public OptionsInput createInputOn(Panel panel) {
                return self.createInputOn(panel);
            }

            @Override
            public SafeParameter map(Function toSuper, Function fromSuper) {
                // The default is converted with fromSuper to match the new type; for example, a
                // default of "0" mapped through Integer::valueOf becomes 0.
                return self.map(toSuper, fromSuper).withDefaultValue(fromSuper.apply(defaultValue));
            }

            @Override
            public SafeParameter withInput(Function inputSupplier) {
                // The decoration is applied to the wrapped parameter and the default is reapplied
                // on top, so the result stays a SafeParameter.
                return self.withInput(inputSupplier).withDefaultValue(defaultValue);
            }

            @Override
            public SafeParameter withPossibleValues(Collection values) {
                return self.withPossibleValues(values).withDefaultValue(defaultValue);
            }

            @Override
            public OptionsInput addTo(Panel panel, MutableParameterValues values) {
                // Adding to a panel uses SafeParameterKt's version, not the addTo defined in this
                // class.
                return SafeParameterKt.addTo(this, panel, values);
            }

            @Override
            public Object display(Panel panel, MutableParameterValues values) {
                return SafeParameterKt.display(this, panel, values);
            }
        };
    }

    /**
     * Leaves storage untouched and only adds choices to the input that the wrapped parameter
     * creates.
     */
    public static Parameter withPossibleValues(Parameter parameter, Collection values) {
        Parameter self = parameter;
        return new Parameter() {
            @Override
            public void storeTo(KeyValueStorage storage, Object value) {
                self.storeTo(storage, value);
            }

            @Override
            public Optional loadFrom(KeyValueStorage storage) {
                return self.loadFrom(storage);
            }

            @Override
            public OptionsInput createInputOn(Panel panel) {
                OptionsInput input = self.createInputOn(panel);
                // The collection is read each time an input is created, so later changes to it
                // reach new inputs; a null element throws NullPointerException at toString.
                values.forEach((value) -> input.withPossibleValue(value, value.toString()));
                return input;
            }

            @Override
            public Parameter map(Function toSuper, Function fromSuper) {
                // The choices are converted with fromSuper to match the mapped type; for example,
                // ["1", "2"] with Integer::valueOf becomes [1, 2].
                return self.map(toSuper, fromSuper)
                        .withPossibleValues((Collection) values.stream().map(fromSuper).collect(Collectors.toList()));
            }

            @Override
            public Parameter withInput(Function inputSupplier) {
                // self.withInput replaces createInputOn, which would drop the choices, so they are
                // added again on top of the new input.
                return self.withInput(inputSupplier).withPossibleValues(values);
            }

            @Override
            public OptionsInput addTo(Panel panel, MutableParameterValues values) {
                return ParameterKt.addTo(this, panel, values);
            }

            @Override
            public Object display(Panel panel, MutableParameterValues values) {
                return ParameterKt.display(this, panel, values);
            }

            @Override
            public SafeParameter withDefaultValue(Object defaultValue) {
                return ParameterKt.withDefaultValue(this, defaultValue);
            }

            @Override
            public Parameter withPossibleValues(Collection possibleValues) {
                return ParameterKt.withPossibleValues(this, possibleValues);
            }
        };
    }

    /**
     * Replaces only how the input is built while storage stays with parent; a supplier result that
     * is not an OptionsInput throws ClassCastException at the cast.
     */
    public static Parameter withInput(Parameter parameter, Function inputSupplier) {
        Parameter parent = parameter;
        return new Parameter() {
            @Override
            public void storeTo(KeyValueStorage storage, Object value) {
                parent.storeTo(storage, value);
            }

            @Override
            public Optional loadFrom(KeyValueStorage storage) {
                return parent.loadFrom(storage);
            }

            @Override
            public OptionsInput createInputOn(Panel panel) {
                return (OptionsInput) inputSupplier.apply(panel);
            }

            @Override
            public OptionsInput addTo(Panel panel, MutableParameterValues values) {
                return ParameterKt.addTo(this, panel, values);
            }

            @Override
            public Object display(Panel panel, MutableParameterValues values) {
                return ParameterKt.display(this, panel, values);
            }

            @Override
            public Parameter map(Function toSuper, Function fromSuper) {
                return ParameterKt.map(this, toSuper, fromSuper);
            }

            @Override
            public SafeParameter withDefaultValue(Object defaultValue) {
                return ParameterKt.withDefaultValue(this, defaultValue);
            }

            @Override
            public Parameter withInput(Function inputSupplier) {
                // When withInput is chained, the newest supplier wins, because its createInputOn
                // never calls the earlier one.
                return ParameterKt.withInput(this, inputSupplier);
            }

            @Override
            public Parameter withPossibleValues(Collection values) {
                return ParameterKt.withPossibleValues(this, values);
            }
        };
    }
}
