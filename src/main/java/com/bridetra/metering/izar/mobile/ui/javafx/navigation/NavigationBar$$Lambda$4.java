/*
 * Change listener that keeps a GeneralParameter and a settings service, and on each change passes
 * both, the observable, and the old and new values to NavigationBar._lambda$new$3.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class NavigationBar$$Lambda$4 implements ChangeListener {
   private final GeneralParameter parameter;
   private final ISettingsService service;

   private NavigationBar$$Lambda$4(GeneralParameter parameter, ISettingsService service) {
      this.parameter = parameter;
      this.service = service;
   }

   public static ChangeListener lambdaFactory$(GeneralParameter parameter, ISettingsService service) {
      return new NavigationBar$$Lambda$4(parameter, service);
   }

   @Override
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
      // The values are cast to Boolean, so the listener must only be registered on a Boolean
      // observable; any other value type throws ClassCastException.
      NavigationBar._lambda$new$3(this.parameter, this.service, value, (Boolean)oldValue, (Boolean)newValue);
   }
}
