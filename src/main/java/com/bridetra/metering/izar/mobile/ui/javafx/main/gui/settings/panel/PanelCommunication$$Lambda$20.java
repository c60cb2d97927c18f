/*
 * Change listener that holds two TouchPasswordField references and, on each String change,
 * forwards both fields with the observable and the old and new values to a static
 * PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelCommunication$$Lambda$20 implements ChangeListener {
    private final TouchPasswordField arg$1;
    private final TouchPasswordField arg$2;

    /**
     * Both parameters share one type, so passing them in the wrong order still type-checks; the
     * order here is the order the target receives.
     */
    private PanelCommunication$$Lambda$20(TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2) {
        this.arg$1 = touchPasswordField;
        this.arg$2 = touchPasswordField2;
    }

    public static ChangeListener lambdaFactory$(TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2) {
        return new PanelCommunication$$Lambda$20(touchPasswordField, touchPasswordField2);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelCommunication._lambda$changeDialog$23(this.arg$1, this.arg$2, observableValue, (String) oldValue, (String) newValue);
    }
}
