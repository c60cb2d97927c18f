/*
 * Wraps IzarNetRegistrationController._lambda$sendRegisterRequest$13 as a Runnable bound to the
 * controller given to lambdaFactory$. Each run makes the same call with that controller.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$14 implements Runnable {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$14(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$14(controller);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$sendRegisterRequest$13(this.controller);
   }
}
