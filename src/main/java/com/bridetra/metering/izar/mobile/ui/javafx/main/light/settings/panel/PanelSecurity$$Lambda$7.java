/*
 * Wraps a BlockWidget, not a panel, as a JavaFX ChangeListener handing each Boolean change to
 * static PanelSecurity._lambda$loadUiWriteRadioKeys$6 with that widget.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelSecurity$$Lambda$7 implements ChangeListener {
    private final BlockWidget blockWidget;

    private PanelSecurity$$Lambda$7(BlockWidget blockWidget) {
        this.blockWidget = blockWidget;
    }

    public static ChangeListener lambdaFactory$(BlockWidget blockWidget) {
        return new PanelSecurity$$Lambda$7(blockWidget);
    }

    @Override // javafx.beans.value.ChangeListener
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // A null old or new value passes this cast as null; any non-Boolean value throws
        // ClassCastException.
        PanelSecurity._lambda$loadUiWriteRadioKeys$6(this.blockWidget, observableValue, (Boolean) oldValue, (Boolean) newValue);
    }
}
