/*
 * Wraps IzarNetRegistrationController._lambda$getServerInfo$9 as a Runnable bound to the
 * controller given to lambdaFactory$. Each run makes the same call, so one instance can be run
 * more than once.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$10 implements Runnable {
   private final IzarNetRegistrationController controller;

   private IzarNetRegistrationController$$Lambda$10(IzarNetRegistrationController controller) {
      this.controller = controller;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller) {
      return new IzarNetRegistrationController$$Lambda$10(controller);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$getServerInfo$9(this.controller);
   }
}
