/*
 * Change listener bound to two TouchPasswordField references and no panel; on each String change
 * it passes both fields, the observable and the old and new values to a static PanelCommunication
 * method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelCommunication$$Lambda$19 implements ChangeListener {
    private final TouchPasswordField arg$1;
    private final TouchPasswordField arg$2;

    /**
     * The two fields are kept in the order given and passed on in that order, so swapping the
     * factory arguments swaps their roles in the target method.
     */
    private PanelCommunication$$Lambda$19(TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2) {
        this.arg$1 = touchPasswordField;
        this.arg$2 = touchPasswordField2;
    }

    public static ChangeListener lambdaFactory$(TouchPasswordField touchPasswordField, TouchPasswordField touchPasswordField2) {
        return new PanelCommunication$$Lambda$19(touchPasswordField, touchPasswordField2);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelCommunication._lambda$changeDialog$22(this.arg$1, this.arg$2, observableValue, (String) oldValue, (String) newValue);
    }
}
