/*
 * Adapts IzarNetRegistrationController._lambda$showStep1$3 to a JavaFX EventHandler for mouse
 * events, bound to the controller that lambdaFactory$ is given.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.input.MouseEvent;

final class IzarNetRegistrationController$$Lambda$4 implements EventHandler {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$4(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static EventHandler lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$4(controller);
   }

   public void handle(Event event) {
      // The cast fails with ClassCastException unless the handler is registered for a MouseEvent
      // type.
      IzarNetRegistrationController._lambda$showStep1$3(this.controller, (MouseEvent)event);
   }
}
