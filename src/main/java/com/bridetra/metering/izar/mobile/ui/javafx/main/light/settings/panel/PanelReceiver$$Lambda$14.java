/*
 * ChangeListener that forwards its two captured TouchPasswordField references, the observable and
 * each old and new String value to PanelReceiver._lambda$changeDialog$17, keeping the fields in
 * the order they were given.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelReceiver$$Lambda$14 implements ChangeListener {
    private final TouchPasswordField arg$1;
    private final TouchPasswordField arg$2;

    private PanelReceiver$$Lambda$14(TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField) {
        this.arg$1 = firstPasswordField;
        this.arg$2 = secondPasswordField;
    }

    public static ChangeListener lambdaFactory$(TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField) {
        return new PanelReceiver$$Lambda$14(firstPasswordField, secondPasswordField);
    }

    /**
     * Old and new values are cast to String, so a property holding another type throws
     * ClassCastException here, while null values pass through unchanged.
     */
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$changeDialog$17(this.arg$1, this.arg$2, observableValue, (String) oldValue, (String) newValue);
    }
}
