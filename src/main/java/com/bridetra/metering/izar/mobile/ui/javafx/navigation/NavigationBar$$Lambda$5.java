/*
 * Change listener that keeps only a settings service and passes it, the observable, and the
 * Boolean-cast old and new values to NavigationBar._lambda$new$4.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class NavigationBar$$Lambda$5 implements ChangeListener {
   private final ISettingsService service;

   private NavigationBar$$Lambda$5(ISettingsService service) {
      this.service = service;
   }

   public static ChangeListener lambdaFactory$(ISettingsService service) {
      return new NavigationBar$$Lambda$5(service);
   }

   @Override
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
      // The casts fail with ClassCastException unless the observed value is a Boolean.
      NavigationBar._lambda$new$4(this.service, value, (Boolean)oldValue, (Boolean)newValue);
   }
}
