/*
 * Adapts a JavaFX value-change callback into a call on PanelNotification: each listener is bound
 * to one panel, and every change is forwarded with that panel to the static _lambda$doInit$0
 * method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelNotificationDoInit0Listener implements ChangeListener {
    private final PanelNotification notification;

    private PanelNotificationDoInit0Listener(PanelNotification notification) {
        this.notification = notification;
    }

    public static ChangeListener create(PanelNotification notification) {
        return new PanelNotificationDoInit0Listener(notification);
    }

    public void changed(ObservableValue observable,
                        Object oldVal,
                        Object newVal) {
        // Both values are cast to Boolean, so the observed value must hold a Boolean or null; any
        // other type throws ClassCastException here.
        PanelNotification._lambda$doInit$0(notification, observable, (Boolean) oldVal, (Boolean) newVal);
    }
}
