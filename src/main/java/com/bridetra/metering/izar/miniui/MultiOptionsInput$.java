/*
 * Static helpers that each forward one call to a MultiOptionsInput and return its result, widened
 * to Component or to Input of a collection. The _2 variants make the same call as their partners
 * and differ only in that return type.
 */
package com.bridetra.metering.izar.miniui;

import java.util.Collection;
import java.util.function.Consumer;

public abstract class MultiOptionsInput$<T> implements Input<Collection<T>> {

    public static <T> Component addInfo(MultiOptionsInput<T> input, String info) {
        return input.addInfo(info);
    }

    public static <T> Input<Collection<T>> addInfo_2(MultiOptionsInput<T> input, String info) {
        return input.addInfo(info);
    }

    public static <T> Component addSuccess(MultiOptionsInput<T> input, String success) {
        return input.addSuccess(success);
    }

    public static <T> Input<Collection<T>> addSuccess_2(MultiOptionsInput<T> input, String success) {
        return input.addSuccess(success);
    }

    public static <T> Component addError(MultiOptionsInput<T> input, String error) {
        return input.addError(error);
    }

    public static <T> Input<Collection<T>> addError_2(MultiOptionsInput<T> input, String error) {
        return input.addError(error);
    }

    public static <T> Input<Collection<T>> onValue(MultiOptionsInput<T> input, Consumer<Collection<T>> consumer) {
        return input.onValue(consumer);
    }

    @SuppressWarnings("unchecked")
    public static <T> Input<Collection<T>> withValue(MultiOptionsInput<T> input, Object value) {
        return input.withValue((Collection<T>) value);
    }

    public static <T> Input<Collection<T>> withLabel(MultiOptionsInput<T> input, String label) {
        return input.withLabel(label);
    }

    public static <T> Input<Collection<T>> withDescription(MultiOptionsInput<T> input, String description) {
        return input.withDescription(description);
    }

    public static <T> Input<Collection<T>> disable(MultiOptionsInput<T> input) {
        return input.disable();
    }

}
