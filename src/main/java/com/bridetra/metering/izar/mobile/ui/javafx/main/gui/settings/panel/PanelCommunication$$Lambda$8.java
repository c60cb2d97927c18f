/*
 * Adapts a JavaFX ChangeListener to the static PanelCommunication method _lambda$doInit$7. The
 * factory binds a panel, a label and an image view, so every change to the observed EnumBtrOhType
 * value reaches that method together with those three objects.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumBtrOhType;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;

final class PanelCommunication$$Lambda$8 implements ChangeListener {

   private final PanelCommunication arg$1;
   private final Label arg$2;
   private final ImageView arg$3;


   private PanelCommunication$$Lambda$8(PanelCommunication communication, Label label, ImageView view) {
	  this.arg$1 = communication;
	  this.arg$2 = label;
	  this.arg$3 = view;
   }

   @Override
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
	  // Both values are cast to EnumBtrOhType; a null old or new value passes through unchanged,
	  // while a value of any other type throws ClassCastException.
	  PanelCommunication._lambda$doInit$7(this.arg$1, this.arg$2, this.arg$3, value, (EnumBtrOhType)oldValue, (EnumBtrOhType)newValue);
   }

   public static ChangeListener lambdaFactory$(PanelCommunication communication, Label label, ImageView view) {
	  return new PanelCommunication$$Lambda$8(communication, label, view);
   }
}
