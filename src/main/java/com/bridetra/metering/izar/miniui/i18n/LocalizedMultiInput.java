/*
 * Decorates a multi-option input with translation: display names, label, description and messages
 * go through the localize function before reaching the delegate, while the value collection,
 * handler and disable call pass through untouched. Every method discards what the delegate returns
 * and gives back this wrapper, so a chain started on the wrapper keeps translating each later
 * string.
 */
package com.bridetra.metering.izar.miniui.i18n;

import com.bridetra.metering.izar.miniui.MultiOptionsInput;

import java.util.Collection;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

public class LocalizedMultiInput<T> implements MultiOptionsInput<T> {

    private final MultiOptionsInput<T> delegate;
    /**
     * Shared by all string-bearing calls; with a lookup mapping "colors" to "Farben",
     * withLabel("colors") passes "Farben" on.
     */
    private final UnaryOperator<String> localize;


    public LocalizedMultiInput(final MultiOptionsInput<T> delegate, final UnaryOperator<String> localize) {
        this.delegate = delegate;
        this.localize = localize;
    }

    @Override
    public MultiOptionsInput<T> withPossibleValue(final T value, final String displayName) {
        this.delegate.withPossibleValue(value, this.localize.apply(displayName));
        return this;
    }

    /**
     * The handler is registered on the delegate as is, so selected values are not wrapped or
     * translated by this class.
     */
    @Override
    public MultiOptionsInput<T> onValue(final Consumer<Collection<T>> handler) {
        this.delegate.onValue(handler);
        return this;
    }

    @Override
    public MultiOptionsInput<T> withValue(final Collection<T> values) {
        this.delegate.withValue(values);
        return this;
    }

    @Override
    public MultiOptionsInput<T> withLabel(final String label) {
        this.delegate.withLabel(this.localize.apply(label));
        return this;
    }

    @Override
    public MultiOptionsInput<T> withDescription(final String description) {
        this.delegate.withDescription(this.localize.apply(description));
        return this;
    }

    @Override
    public MultiOptionsInput<T> disable() {
        this.delegate.disable();
        return this;
    }

    @Override
    public MultiOptionsInput<T> addError(final String message) {
        this.delegate.addError(this.localize.apply(message));
        return this;
    }

    @Override
    public MultiOptionsInput<T> addInfo(final String message) {
        this.delegate.addInfo(this.localize.apply(message));
        return this;
    }

    @Override
    public MultiOptionsInput<T> addSuccess(final String message) {
        this.delegate.addSuccess(this.localize.apply(message));
        return this;
    }

}
