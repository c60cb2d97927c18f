package com.bridetra.metering.izar.parameters;

import com.bridetra.metering.izar.miniui.OptionsInput;
import com.bridetra.metering.izar.miniui.Panel;

import java.util.Collection;
import java.util.function.Function;

/**
 * A typed parameter whose value is loaded from and stored to a
 * {@link KeyValueStorage} and can be edited through an {@link OptionsInput}.
 * Variants can be created with {@link #withPossibleValues(Collection)} or
 * {@link #withInput(Function)}
 *
 * @param <P> the type of the parameter value
 */
public interface SafeParameter<P> extends Displayable {

    /**
     * Creates a new {@link OptionsInput} on the provided container and adds
     * all possible values
     *
     * @param container The panel where inputs should be added to
     * @return the created {@link OptionsInput} - it can be configured further
     * and / or get the current value from it
     */
    OptionsInput<P> createInputOn(Panel container);

    /**
     * Creates a new {@link OptionsInput} on the provided container and adds
     * all possible values - the value is taken from the given {@link
     * MutableParameterValues}
     *
     * @param container The panel where inputs should be added to
     * @param values    the parameter values containing the current value
     * @return the created {@link OptionsInput} - changes of its value are
     * written back to the given values
     */
    default OptionsInput<P> addTo(Panel container, MutableParameterValues values) {
        return SafeParameterKt.addTo(this, container, values);
    }

    @Override
    default Object display(Panel container, MutableParameterValues values) {
        return SafeParameterKt.display(this, container, values);
    }

    /**
     * loads a value of this parameter from the provided storage
     *
     * @param storage the storage with the loaded values
     * @return the loaded value
     */
    P loadFrom(KeyValueStorage storage);

    /**
     * stores the value in the given storage such that it can be reloaded with
     * {@link #loadFrom(KeyValueStorage)}
     *
     * @param storage the storage to modify / update
     * @param value   the value to store
     */
    void storeTo(KeyValueStorage storage, P value);

    /**
     * creates a new parameter which handles another type
     *
     * @param toValue   converts from the handled type (R) to the type handled
     *                  by this parameter (P)
     * @param fromValue converts from the type handled by this parameter (P)
     *                  into the handled type (R)
     */
    <R> SafeParameter<R> map(Function<R, P> toValue, Function<P, R> fromValue);

    /**
     * creates a new parameter with the same type which has a different {@link
     * OptionsInput} in {@link #createInputOn(Panel)}
     *
     * @param inputFactory creates the input on a given panel
     */
    SafeParameter<P> withInput(Function<Panel, OptionsInput<P>> inputFactory);

    /**
     * creates a new parameter with the same type which has possible values to
     * choose from in {@link #createInputOn(Panel)}
     *
     * @param possibleValues the possible values to choose from
     */
    SafeParameter<P> withPossibleValues(Collection<P> possibleValues);
}
