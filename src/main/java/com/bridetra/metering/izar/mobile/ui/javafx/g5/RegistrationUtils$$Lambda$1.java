/*
 * Wraps RegistrationUtils._lambda$performUnregister$0 as a Runnable that captures a utils instance
 * and a finished property. That method sets the property to true when its tour cleanup ends, even
 * if the cleanup fails.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

import javafx.beans.property.BooleanProperty;

final class RegistrationUtils$$Lambda$1 implements Runnable {
   private final RegistrationUtils utils;
   private final BooleanProperty finished;

   private RegistrationUtils$$Lambda$1(RegistrationUtils utils, BooleanProperty finished) {
      this.utils = utils;
      this.finished = finished;
   }

   public static Runnable lambdaFactory$(RegistrationUtils utils, BooleanProperty finished) {
      return new RegistrationUtils$$Lambda$1(utils, finished);
   }

   @Override
   public void run() {
      RegistrationUtils._lambda$performUnregister$0(this.utils, this.finished);
   }
}
