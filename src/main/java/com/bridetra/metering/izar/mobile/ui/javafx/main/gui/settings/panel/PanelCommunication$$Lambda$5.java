/*
 * Adapts a JavaFX EventHandler to the static PanelCommunication method _lambda$doInit$4, with the
 * factory binding one panel instance.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;

final class PanelCommunication$$Lambda$5 implements EventHandler {

   private final PanelCommunication arg$1;


   private PanelCommunication$$Lambda$5(PanelCommunication communication) {
	  this.arg$1 = communication;
   }

   @Override
   public void handle(Event event) {
	  // Casts the event to ActionEvent, so any other event type throws ClassCastException, then
	  // passes it on together with the bound panel.
	  PanelCommunication._lambda$doInit$4(this.arg$1, (ActionEvent)event);
   }

   public static EventHandler lambdaFactory$(PanelCommunication communication) {
	  return new PanelCommunication$$Lambda$5(communication);
   }
}
