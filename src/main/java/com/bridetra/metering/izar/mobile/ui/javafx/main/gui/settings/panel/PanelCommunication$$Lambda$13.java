/*
 * Change listener for a String-valued observable that forwards the panel, the observable and the
 * old and new values to a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelCommunication$$Lambda$13 implements ChangeListener {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$13(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static ChangeListener lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$13(panelCommunication);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // Casting to String lets null through but rejects any non-String value with
        // ClassCastException, so the listener must only be attached to String observables.
        PanelCommunication._lambda$doInit$12(this.arg$1, observableValue, (String) oldValue, (String) newValue);
    }
}
