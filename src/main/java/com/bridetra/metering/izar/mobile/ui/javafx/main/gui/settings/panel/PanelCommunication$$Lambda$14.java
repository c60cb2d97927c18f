/*
 * Change listener for a Boolean-valued observable that passes the captured panel, the observable
 * and the old and new values on to a static PanelCommunication method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelCommunication$$Lambda$14 implements ChangeListener {
    private final PanelCommunication arg$1;

    private PanelCommunication$$Lambda$14(PanelCommunication panelCommunication) {
        this.arg$1 = panelCommunication;
    }

    public static ChangeListener lambdaFactory$(PanelCommunication panelCommunication) {
        return new PanelCommunication$$Lambda$14(panelCommunication);
    }

    @Override
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // The values are cast to Boolean, not unboxed, so a null stays null here; a non-Boolean
        // value throws ClassCastException.
        PanelCommunication._lambda$doInit$13(this.arg$1, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
