/*
 * An Input that also takes labelled possible values, with every inherited method narrowed to
 * return OptionsInput so chains keep withPossibleValue.
 */
package com.bridetra.metering.izar.miniui;

import java.util.function.Consumer;
import java.util.function.Function;

public interface OptionsInput<T> extends Input<T> {

    OptionsInput<T> withPossibleValue(T value, String label);

    OptionsInput<T> onValue(Consumer<T> consumer);

    OptionsInput<T> withValue(T value);

    OptionsInput<T> withLabel(String label);

    OptionsInput<T> withDescription(String description);

    OptionsInput<T> disable();

    OptionsInput<T> addInfo(String string);

    OptionsInput<T> addSuccess(String string);

    OptionsInput<T> addError(String string);

    /**
     * The default map keeps the options type by wrapping with map_3, and the default map_2 reaches
     * the same wrapper through OptionsInput$.map, so neither drops possible values.
     */
    default <R> OptionsInput<R> map(Function<T, R> from, Function<R, T> to) {
        return OptionsInput$.map_3(this, from, to);
    }

    @Override
    default <R> Input<R> map_2(Function<T, R> from, Function<R, T> to) {
        return OptionsInput$.map(this, from, to);
    }
}
