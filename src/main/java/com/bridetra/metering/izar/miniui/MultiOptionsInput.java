/*
 * An input whose value is a Collection of T and which also takes labelled possible values; every
 * inherited method is narrowed to return MultiOptionsInput, so withPossibleValue stays reachable
 * in chains.
 */
package com.bridetra.metering.izar.miniui;

import java.util.Collection;
import java.util.function.Consumer;

public interface MultiOptionsInput<T> extends Input<Collection<T>> {

    MultiOptionsInput<T> withPossibleValue(T value, String label);


    MultiOptionsInput<T> onValue(Consumer<Collection<T>> consumer);

    MultiOptionsInput<T> withValue(Collection<T> value);

    MultiOptionsInput<T> withLabel(String label);

    MultiOptionsInput<T> withDescription(String description);

    MultiOptionsInput<T> disable();

    MultiOptionsInput<T> addInfo(String string);

    MultiOptionsInput<T> addSuccess(String string);

    MultiOptionsInput<T> addError(String string);
}
