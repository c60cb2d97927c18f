/*
 * Event handler that holds only a MultiTabWidget; each event is cast to ActionEvent, so other
 * types throw ClassCastException, and is passed with the widget to the static
 * MultiTabWidget._lambda$initHorizontalTabs$2.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class MultiTabWidget$$Lambda$3 implements EventHandler {
  private final MultiTabWidget arg$1;

  private MultiTabWidget$$Lambda$3(MultiTabWidget arg$1) {
    this.arg$1 = arg$1;
  }

  public static EventHandler lambdaFactory$(MultiTabWidget arg$1) {
    return new MultiTabWidget$$Lambda$3(arg$1);
  }

  @Override
  public void handle(Event event) {
    MultiTabWidget._lambda$initHorizontalTabs$2(this.arg$1, (ActionEvent) event);
  }
}
