/*
 * Listens for changes of a String-valued observable and hands the captured panel, the observable
 * and both the old and new values to a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelCommunication$$Lambda$12 implements ChangeListener {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$12(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static ChangeListener lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$12(panelCommunication);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // Both values are cast to String, so a null old or new value passes through unchanged,
        // while a value of any other type throws ClassCastException.
        PanelCommunication._lambda$doInit$11(this.arg$1, observableValue, (String) oldValue, (String) newValue);
    }
}
