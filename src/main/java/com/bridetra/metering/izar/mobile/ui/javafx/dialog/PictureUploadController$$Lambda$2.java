/*
 * Adapts PictureUploadController._lambda$createActionBar$1 to a JavaFX EventHandler that is bound
 * to one controller, which lambdaFactory$ passes in.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PictureUploadController$$Lambda$2 implements EventHandler {
   private final PictureUploadController controller;

   private PictureUploadController$$Lambda$2(PictureUploadController controller) {
      this.controller = controller;
   }

   public static EventHandler lambdaFactory$(PictureUploadController controller) {
      return new PictureUploadController$$Lambda$2(controller);
   }

   public void handle(Event event) {
      // Throws ClassCastException if this handler receives an event that is not an ActionEvent.
      PictureUploadController._lambda$createActionBar$1(this.controller, (ActionEvent)event);
   }
}
