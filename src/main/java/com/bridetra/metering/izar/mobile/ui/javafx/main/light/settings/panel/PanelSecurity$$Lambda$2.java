/*
 * Wraps a PanelSecurity as a JavaFX ChangeListener that forwards each change, old and new text
 * included, to PanelSecurity._lambda$loadUiWriteOptoKey$1.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelSecurity$$Lambda$2 implements ChangeListener {
    private final PanelSecurity panelSecurity;

    private PanelSecurity$$Lambda$2(PanelSecurity panelSecurity) {
        this.panelSecurity = panelSecurity;
    }

    public static ChangeListener lambdaFactory$(PanelSecurity panelSecurity) {
        return new PanelSecurity$$Lambda$2(panelSecurity);
    }

    @Override // javafx.beans.value.ChangeListener
    public void changed(ObservableValue observableValue, Object oldValue, Object newValue) {
        // Suits only String-valued observables: a null old or new value passes the cast as null,
        // while any other type throws ClassCastException.
        PanelSecurity._lambda$loadUiWriteOptoKey$1(this.panelSecurity, observableValue, (String) oldValue, (String) newValue);
    }
}
