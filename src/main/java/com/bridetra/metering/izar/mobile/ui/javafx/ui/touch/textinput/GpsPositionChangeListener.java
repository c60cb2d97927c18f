package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

/**
 * This {@link ChangeListener} can be called when the {@link TouchTextField} of the {@link GpsPositionTouchTextField} has changed
 */
final class GpsPositionChangeListener implements ChangeListener {

    /**
     * The field and position are handed on unchanged to the field's handler on every change.
     */
    private final GpsPositionTouchTextField field;
    private final GpsPositionTouchTextField.EnumGpsPosition position;

    /**
     * Constructor.
     * @param field The field this change listener has to check.
     * @param position The position field this change listener has to check.
     */
    private GpsPositionChangeListener(final GpsPositionTouchTextField field, final GpsPositionTouchTextField.EnumGpsPosition position) {
        this.field = field;
        this.position = position;
    }

    /**
     * @param field The field this change listener has to check.
     * @param enumGpsPosition The position field this change listener has to check.
     * @return The {@link ChangeListener} for the given field and position.
     * @see #changed(javafx.beans.value.ObservableValue, java.lang.Object, java.lang.Object)
     */
    public static ChangeListener create(final GpsPositionTouchTextField field, final GpsPositionTouchTextField.EnumGpsPosition enumGpsPosition) {
        // The constructor is private, so instances come only from here.
        return new GpsPositionChangeListener(field, enumGpsPosition);
    }

    @Override
    public void changed(final ObservableValue observable, final Object oldValue, final Object newValue) {
        // Both values are cast to String, so the listener must watch a String observable; any
        // other type throws ClassCastException.
        GpsPositionTouchTextField._lambda$new$0(field, position, observable, (String) oldValue, (String) newValue);
    }
}
