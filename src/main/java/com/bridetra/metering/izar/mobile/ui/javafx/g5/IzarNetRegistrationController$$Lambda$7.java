/*
 * Wraps IzarNetRegistrationController._lambda$actionNext$6 as a Runnable bound to the controller
 * given to lambdaFactory$. Each run makes the same call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$7 implements Runnable {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$7(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$7(controller);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$actionNext$6(this.controller);
   }
}
