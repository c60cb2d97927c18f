/*
 * Adapts a JavaFX ChangeListener to the static PanelCommunication method _lambda$doInit$8, binding
 * one panel through the factory.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumBtrOhType;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class PanelCommunication$$Lambda$9 implements ChangeListener {

   private final PanelCommunication arg$1;


   private PanelCommunication$$Lambda$9(PanelCommunication communication) {
	  this.arg$1 = communication;
   }

   @Override
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
	  // The observable is forwarded as is, and both values are cast to EnumBtrOhType; a null casts
	  // without error.
	  PanelCommunication._lambda$doInit$8(this.arg$1, value, (EnumBtrOhType)oldValue, (EnumBtrOhType)newValue);
   }

   public static ChangeListener lambdaFactory$(PanelCommunication communication) {
	  return new PanelCommunication$$Lambda$9(communication);
   }
}
