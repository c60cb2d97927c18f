/*
 * ChangeListener holding one VBox, and each Boolean change sends the VBox, the observable and the
 * old and new values to PanelReceiver._lambda$null$0.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

final class PanelReceiver$$Lambda$28 implements ChangeListener {
    private final VBox arg$1;

    private PanelReceiver$$Lambda$28(VBox vBox) {
        this.arg$1 = vBox;
    }

    /**
     * Each call wraps its own VBox, so listeners made for different boxes stay independent.
     */
    public static ChangeListener lambdaFactory$(VBox vBox) {
        return new PanelReceiver$$Lambda$28(vBox);
    }

    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$null$0(this.arg$1, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
