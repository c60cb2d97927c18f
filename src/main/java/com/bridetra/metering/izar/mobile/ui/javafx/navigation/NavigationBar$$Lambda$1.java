/*
 * Mouse event handler that keeps a NavigationBar and passes each event, cast to MouseEvent, to
 * NavigationBar._lambda$new$0 together with that bar.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class NavigationBar$$Lambda$1 implements EventHandler {
   private final NavigationBar bar;

   private NavigationBar$$Lambda$1(NavigationBar bar) {
      this.bar = bar;
   }

   public static EventHandler lambdaFactory$(NavigationBar bar) {
      return new NavigationBar$$Lambda$1(bar);
   }

   @Override
   public void handle(Event event) {
      NavigationBar._lambda$new$0(this.bar, (MouseEvent)event);
   }
}
