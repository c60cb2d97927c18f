/*
 * Adapts IzarNetRegistrationController._lambda$createActionBar$2 to a JavaFX EventHandler bound to
 * one controller, which is supplied through lambdaFactory$ because the constructor is private.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class IzarNetRegistrationController$$Lambda$3 implements EventHandler {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$3(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static EventHandler lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$3(controller);
   }

   public void handle(Event event) {
      // Throws ClassCastException if this handler receives an event that is not an ActionEvent.
      IzarNetRegistrationController._lambda$createActionBar$2(this.controller, (ActionEvent)event);
   }
}
