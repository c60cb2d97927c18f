/*
 * Wraps an options input so that every user-visible string passes through a localize function
 * before reaching the wrapped input. Display names, label, description and error, info and success
 * messages are translated; values, handlers and disabling are passed on unchanged. Each method
 * returns the wrapper rather than the delegate's result, so chained calls stay on the wrapper and
 * later strings are still localized.
 */
package com.bridetra.metering.izar.miniui.i18n;

import com.bridetra.metering.izar.miniui.OptionsInput;

import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public class LocalizedInput<T> implements OptionsInput<T> {

    private final OptionsInput<T> delegate;
    /**
     * Applied once per string call; for example with String::toUpperCase, withLabel("name") hands
     * "NAME" to the delegate.
     */
    private final UnaryOperator<String> localize;


    public LocalizedInput(final OptionsInput<T> delegate, final UnaryOperator<String> localize) {
        this.delegate = delegate;
        this.localize = localize;
    }

    @Override
    public OptionsInput<T> withPossibleValue(final T value, final String displayName) {
        this.delegate.withPossibleValue(value, this.localize.apply(displayName));
        return this;
    }

    @Override
    public OptionsInput<T> onValue(final Consumer<T> handler) {
        this.delegate.onValue(handler);
        return this;
    }

    @Override
    public OptionsInput<T> withValue(final T value) {
        // Values are not strings to translate, so they go through as given.
        this.delegate.withValue(value);
        return this;
    }

    @Override
    public OptionsInput<T> withLabel(final String label) {
        this.delegate.withLabel(this.localize.apply(label));
        return this;
    }

    @Override
    public OptionsInput<T> withDescription(final String description) {
        this.delegate.withDescription(this.localize.apply(description));
        return this;
    }

    @Override
    public OptionsInput<T> disable() {
        this.delegate.disable();
        return this;
    }

    @Override
    public OptionsInput<T> addError(final String message) {
        this.delegate.addError(this.localize.apply(message));
        return this;
    }

    @Override
    public OptionsInput<T> addInfo(final String message) {
        this.delegate.addInfo(this.localize.apply(message));
        return this;
    }

    @Override
    public OptionsInput<T> addSuccess(final String message) {
        this.delegate.addSuccess(this.localize.apply(message));
        return this;
    }



}
