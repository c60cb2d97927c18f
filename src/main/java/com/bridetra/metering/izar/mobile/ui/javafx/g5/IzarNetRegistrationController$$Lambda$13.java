/*
 * Wraps IzarNetRegistrationController._lambda$sendRegisterRequest$12 as a Runnable bound to the
 * controller given to lambdaFactory$. Each run makes the same call with that controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$13 implements Runnable {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$13(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$13(controller);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$sendRegisterRequest$12(this.controller);
   }
}
