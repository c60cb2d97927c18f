package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * This {@link ChangeListener} can be called when some {@link TouchTextField} of the {@link IzarPasswordField} has changed
 */
final class IzarPasswordFieldTextListener implements ChangeListener {

    private final IzarPasswordField field;
    /**
     * Both indexes are passed unchanged to the field's handler on every change.
     */
    private final int firstValue;
    private final int secondValue;

    /**
     * Constructor.
     * @param field The field this change listener has to check
     * @param firstValue The index of the previous field
     * @param secondValue The index of the next field
     */
    private IzarPasswordFieldTextListener(final IzarPasswordField field, final int firstValue, final int secondValue) {
        this.field = field;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * @param field The {@link TouchTextField} this listener as to handle
     * @param firstValue The index of the previous field
     * @param secondValue The index of the next field
     * @return The {@link IzarPasswordFieldTextListener} which has to be set at the {@link IzarPasswordField}
     */
    public static ChangeListener create(final IzarPasswordField field, final int firstValue, final int secondValue) {
        // The constructor is private, so instances come only from here.
        return new IzarPasswordFieldTextListener(field, firstValue, secondValue);
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // Both values are cast to String, so the listener must watch a String observable; any
        // other type throws ClassCastException.
        IzarPasswordField._lambda$new$1(field, firstValue, secondValue, observable, (String) oldValue, (String) newValue);
    }
}
