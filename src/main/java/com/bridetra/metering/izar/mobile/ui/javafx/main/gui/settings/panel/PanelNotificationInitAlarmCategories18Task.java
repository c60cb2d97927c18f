/*
 * Packages a PanelNotification, a TouchButton and one Map.Entry into a Runnable whose run passes
 * all three to the static _lambda$initAlarmCategories$18 method; nothing happens until run is
 * called.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;

import java.util.Map;

final class PanelNotificationInitAlarmCategories18Task implements Runnable {
    private final PanelNotification notification;
    private final TouchButton button;
    private final Map.Entry entry;

    private PanelNotificationInitAlarmCategories18Task(PanelNotification notification, TouchButton button, Map.Entry entry) {
        this.notification = notification;
        this.button = button;
        this.entry = entry;
    }

    public static Runnable create(PanelNotification notification, TouchButton button, Map.Entry entry) {
        return new PanelNotificationInitAlarmCategories18Task(notification, button, entry);
    }

    /**
     * Each call to run repeats the forward with the same three final references, so running the
     * task twice invokes the target twice.
     */
    public void run() {
        PanelNotification._lambda$initAlarmCategories$18(notification, button, entry);
    }
}
