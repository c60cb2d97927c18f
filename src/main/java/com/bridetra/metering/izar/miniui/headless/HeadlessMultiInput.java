/*
 * Serves as the multi-selection counterpart of the headless options input: every call accepts its
 * arguments, discards them and returns this instance so chains keep working. No state is kept, so
 * later calls see no effect of earlier ones, and nothing is ever selected or reported back.
 */
package com.bridetra.metering.izar.miniui.headless;

import com.bridetra.metering.izar.miniui.MultiOptionsInput;

import java.util.Collection;
import java.util.function.Consumer;

public final class HeadlessMultiInput<T> implements MultiOptionsInput<T> {


    @Override
    public MultiOptionsInput<T> withPossibleValue(final T value, final String displayName) {
        return this;
    }

    /**
     * The collection handler is dropped, so it is never invoked.
     */
    @Override
    public MultiOptionsInput<T> onValue(final Consumer<Collection<T>> handler) {
        return this;
    }

    @Override
    public MultiOptionsInput<T> withValue(final Collection<T> values) {
        return this;
    }

    @Override
    public MultiOptionsInput<T> withLabel(final String label) {
        return this;
    }

    @Override
    public MultiOptionsInput<T> withDescription(final String description) {
        return this;
    }

    @Override
    public MultiOptionsInput<T> disable() {
        return this;
    }

    @Override
    public MultiOptionsInput<T> addError(final String message) {
        return this;
    }

    @Override
    public MultiOptionsInput<T> addInfo(final String message) {
        return this;
    }

    @Override
    public MultiOptionsInput<T> addSuccess(final String message) {
        return this;
    }
}
