/*
 * ChangeListener holding only a VBox, and on each change it passes that VBox, the observable and
 * the old and new values cast to Boolean to PanelReceiver._lambda$handlePasswordPopup$15.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

final class PanelReceiver$$Lambda$12 implements ChangeListener {
    private final VBox arg$1;

    private PanelReceiver$$Lambda$12(VBox vBox) {
        this.arg$1 = vBox;
    }

    public static ChangeListener lambdaFactory$(VBox vBox) {
        return new PanelReceiver$$Lambda$12(vBox);
    }

    /**
     * The casts need Boolean values or null, so attach it only to a Boolean-valued observable.
     */
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        PanelReceiver._lambda$handlePasswordPopup$15(this.arg$1, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
