/*
 * Wraps a call to reset on one PanelNotification as a Runnable, so the reset can be deferred and
 * runs on whichever thread invokes run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

final class PanelNotificationResetTask implements Runnable {
    private final PanelNotification notification;

    private PanelNotificationResetTask(PanelNotification notification) {
        this.notification = notification;
    }

    public static Runnable create(PanelNotification notification) {
        return new PanelNotificationResetTask(notification);
    }

    public void run() {
        notification.reset();
    }
}
