/*
 * Provides an options input that accepts every configuration call and discards it, so code can
 * build a form without any visible interface. Each method ignores its arguments, keeps no state
 * and returns this same instance, so chained calls carry on unchanged.
 */
package com.bridetra.metering.izar.miniui.headless;

import com.bridetra.metering.izar.miniui.OptionsInput;

import java.util.function.Consumer;

public final class HeadlessInput<T> implements OptionsInput<T> {




    @Override
    public OptionsInput<T> withPossibleValue(final T value, final String displayName) {
        return this;
    }

    /**
     * The handler is neither stored nor called, so no value ever reaches it from this input.
     */
    @Override
    public OptionsInput<T> onValue(final Consumer<T> handler) {
        return this;
    }

    @Override
    public OptionsInput<T> withValue(final T value) {
        return this;
    }

    @Override
    public OptionsInput<T> withLabel(final String label) {
        return this;
    }

    @Override
    public OptionsInput<T> withDescription(final String description) {
        return this;
    }

    @Override
    public OptionsInput<T> disable() {
        return this;
    }

    @Override
    public OptionsInput<T> addError(final String message) {
        return this;
    }

    @Override
    public OptionsInput<T> addInfo(final String message) {
        return this;
    }

    @Override
    public OptionsInput<T> addSuccess(final String message) {
        return this;
    }

}
