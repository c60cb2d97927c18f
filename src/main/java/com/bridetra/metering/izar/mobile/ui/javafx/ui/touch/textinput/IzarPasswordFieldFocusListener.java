package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * This {@link ChangeListener} can be called when the focus on and {@link TouchTextField} of a {@link IzarPasswordField} has changed
 */
final class IzarPasswordFieldFocusListener implements ChangeListener {

    private final IzarPasswordField field;
    /**
     * Index of the watched text field, passed unchanged to the handler.
     */
    private final int index;

    /**
     * constructor.
     * @param field The field this change listener has to check.
     * @param index The index of {@link TouchTextField}.
     */
    private IzarPasswordFieldFocusListener(final IzarPasswordField field, final int index) {
        this.field = field;
        this.index = index;
    }

    /**
     * @param field The field this change listener has to check.
     * @param index The index of {@link TouchTextField}.
     * @return The {@link IzarPasswordFieldFocusListener} that has to be set at {@link TouchTextField}
     */
    public static ChangeListener create(final IzarPasswordField field, final int index) {
        return new IzarPasswordFieldFocusListener(field, index);
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // Values are cast to Boolean, so register this only on a Boolean observable such as a
        // focus property.
        IzarPasswordField._lambda$initFields$2(field, index, observable, (Boolean) oldValue, (Boolean) newValue);
    }
}
