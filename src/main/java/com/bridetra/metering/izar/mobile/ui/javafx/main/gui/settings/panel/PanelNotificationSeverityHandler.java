/*
 * Raw EventHandler that passes each event, together with the notification it was built for, to
 * PanelNotification.handleSeverityConfig. The constructor is private, so instances are made only
 * through create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelNotificationSeverityHandler implements EventHandler {

  private final PanelNotification notification;

  /**
   * Ctor.
   *
   * @param notification Notification.
   */
  private PanelNotificationSeverityHandler(final PanelNotification notification) {
    this.notification = notification;
  }

  /**
   * Create the handler.
   *
   * @param notification Notification.
   * @return Event handler.
   */
  public static EventHandler create(final PanelNotification notification) {
    return new PanelNotificationSeverityHandler(notification);
  }

  @Override
  public void handle(final Event event) {
    // The cast requires the handler to be registered only for ActionEvents; any other event type
    // throws ClassCastException here.
    PanelNotification.handleSeverityConfig(notification, (ActionEvent) event);
  }
}
