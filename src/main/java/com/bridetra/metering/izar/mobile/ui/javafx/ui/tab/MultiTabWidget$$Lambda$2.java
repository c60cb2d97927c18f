/*
 * Event handler that stores a MultiTabWidget, a screen and an int, built through lambdaFactory$,
 * and forwards each event with those three to the static
 * MultiTabWidget._lambda$createAndAddButton$1. The event is cast to MouseEvent, so registering the
 * handler for any other event type ends in a ClassCastException.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class MultiTabWidget$$Lambda$2 implements EventHandler {
  private final MultiTabWidget arg$1;
  private final AbstractScreen arg$2;
  private final int arg$3;

  private MultiTabWidget$$Lambda$2(MultiTabWidget arg$1, AbstractScreen arg$2, int arg$3) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
  }

  public static EventHandler lambdaFactory$(MultiTabWidget arg$1, AbstractScreen arg$2, int arg$3) {
    return new MultiTabWidget$$Lambda$2(arg$1, arg$2, arg$3);
  }

  @Override
  public void handle(Event event) {
    MultiTabWidget._lambda$createAndAddButton$1(this.arg$1, this.arg$2, this.arg$3, (MouseEvent) event);
  }
}
