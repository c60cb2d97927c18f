/*
 * ChangeListener bound to two TouchPasswordField instances, kept in the order given, and each
 * change of a String value goes with the observable and the old and new text to
 * PanelReceiver._lambda$changeDialog$16.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelReceiver$$Lambda$13 implements ChangeListener {
    private final TouchPasswordField arg$1;
    private final TouchPasswordField arg$2;

    private PanelReceiver$$Lambda$13(TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField) {
        this.arg$1 = firstPasswordField;
        this.arg$2 = secondPasswordField;
    }

    /**
     * Argument order matters because the first field becomes arg$1 and is passed first, so
     * swapping the two changes which field the target receives in first position.
     */
    public static ChangeListener lambdaFactory$(TouchPasswordField firstPasswordField, TouchPasswordField secondPasswordField) {
        return new PanelReceiver$$Lambda$13(firstPasswordField, secondPasswordField);
    }

    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$changeDialog$16(this.arg$1, this.arg$2, observableValue, (String) oldValue, (String) newValue);
    }
}
