package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.helper;

/**
 * Tree column builder for default objects (like Boolean, Integers ..)
 */
public abstract class AbstractDefaultTreeColumnBuilder<T, U> extends AbstractTreeColumnBuilder<T, U, U> {

    /**
     * Returns same object as value
     */
    @Override
    public final U getRawValue(T t) {
        // Unwraps the current value of the observable; getValue must not return null here or this
        // throws.
        return getValue(t).getValue();
    }
}
