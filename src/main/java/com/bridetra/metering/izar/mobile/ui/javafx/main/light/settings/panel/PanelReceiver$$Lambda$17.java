/*
 * Watches a Boolean value for one VBox, and each change sends the VBox, the observable and the old
 * and new Boolean values to PanelReceiver._lambda$changeDialog$23.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

final class PanelReceiver$$Lambda$17 implements ChangeListener {
    private final VBox arg$1;

    private PanelReceiver$$Lambda$17(VBox vBox) {
        this.arg$1 = vBox;
    }

    public static ChangeListener lambdaFactory$(VBox vBox) {
        return new PanelReceiver$$Lambda$17(vBox);
    }

    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$changeDialog$23(this.arg$1, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
