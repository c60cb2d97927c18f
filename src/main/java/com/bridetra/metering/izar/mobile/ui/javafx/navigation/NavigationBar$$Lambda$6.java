/*
 * Change listener that keeps a NavigationBar and a settings service, and on each change passes
 * both, with the Boolean-cast old and new values, to NavigationBar._lambda$new$5.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class NavigationBar$$Lambda$6 implements ChangeListener {
   private final NavigationBar bar;
   private final ISettingsService service;

   private NavigationBar$$Lambda$6(NavigationBar bar, ISettingsService service) {
      this.bar = bar;
      this.service = service;
   }

   public static ChangeListener lambdaFactory$(NavigationBar bar, ISettingsService service) {
      return new NavigationBar$$Lambda$6(bar, service);
   }

   @Override
   public void changed(ObservableValue value, Object oldValue, Object newValue) {
      NavigationBar._lambda$new$5(this.bar, this.service, value, (Boolean)oldValue, (Boolean)newValue);
   }
}
