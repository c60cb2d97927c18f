/*
 * Wraps IzarNetRegistrationController._lambda$getServerInfo$8 as a Runnable bound to the
 * controller given to lambdaFactory$. Each run makes the same call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$9 implements Runnable {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$9(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$9(controller);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$getServerInfo$8(this.controller);
   }
}
