/*
 * Mouse event handler that keeps a NavigationBar and passes each event, cast to MouseEvent, to
 * NavigationBar._lambda$new$1 together with that bar.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class NavigationBar$$Lambda$2 implements EventHandler {
   private final NavigationBar bar;

   private NavigationBar$$Lambda$2(NavigationBar bar) {
      this.bar = bar;
   }

   public static EventHandler lambdaFactory$(NavigationBar bar) {
      return new NavigationBar$$Lambda$2(bar);
   }

   @Override
   public void handle(Event event) {
      NavigationBar._lambda$new$1(this.bar, (MouseEvent)event);
   }
}
