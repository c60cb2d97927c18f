/*
 * ChangeListener pairing a PanelReceiver with a VBox, and on every change of a Boolean value it
 * forwards both, the observable and the old and new values to
 * PanelReceiver._lambda$changeDialog$24.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

final class PanelReceiver$$Lambda$18 implements ChangeListener {
    private final PanelReceiver arg$1;
    private final VBox arg$2;

    private PanelReceiver$$Lambda$18(PanelReceiver panelReceiver, VBox vBox) {
        this.arg$1 = panelReceiver;
        this.arg$2 = vBox;
    }

    public static ChangeListener lambdaFactory$(PanelReceiver panelReceiver, VBox vBox) {
        return new PanelReceiver$$Lambda$18(panelReceiver, vBox);
    }

    /**
     * A value that is not a Boolean fails the casts with ClassCastException, while null passes.
     */
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$changeDialog$24(this.arg$1, this.arg$2, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
