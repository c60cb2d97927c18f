/*
 * Adapts one PanelNotification to JavaFX's ChangeListener, so that each change of an observed
 * value is passed, with the observable and its old and new values, to a static PanelNotification
 * method together with that panel.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelNotification$$Lambda$1 implements ChangeListener {

    private final PanelNotification panel;

    private PanelNotification$$Lambda$1(final PanelNotification panel) {
        super();

        this.panel = panel;
    }

    public static ChangeListener lambdaFactory$(final PanelNotification panel) {
        return new PanelNotification$$Lambda$1(panel);
    }

    @Override
    public void changed(final ObservableValue crunchifyObservable, final Object oldValue, final Object newValue) {
        // The old and new values are cast to Boolean; a listener attached to a non-Boolean
        // observable throws ClassCastException here.
        PanelNotification._lambda$load$0(panel, crunchifyObservable, (Boolean)oldValue, (Boolean)newValue);
    }
}
