/*
 * Packages a PanelNotification, a TouchButton and one Map.Entry into a Runnable; run hands all
 * three unchanged to the static _lambda$initAlarmCategories$16 method, so the work happens on
 * whichever thread calls run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import java.util.Map;

final class PanelNotificationInitAlarmCategories16Task implements Runnable {
    private final PanelNotification notification;
    private final TouchButton button;
    /**
     * A raw Map.Entry: its key and value types are not checked here and are interpreted only by
     * the target method.
     */
    private final Map.Entry entry;

    private PanelNotificationInitAlarmCategories16Task(PanelNotification notification, TouchButton button, Map.Entry entry) {
        this.notification = notification;
        this.button = button;
        this.entry = entry;
    }

    public static Runnable create(PanelNotification notification, TouchButton button, Map.Entry entry) {
        return new PanelNotificationInitAlarmCategories16Task(notification, button, entry);
    }

    public void run() {
        PanelNotification._lambda$initAlarmCategories$16(notification, button, entry);
    }
}
