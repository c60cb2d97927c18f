/*
 * Wraps IzarNetRegistrationController._lambda$actionNext$5 as a Runnable. lambdaFactory$ captures
 * a controller and one string, and each run passes both to that method unchanged.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$6 implements Runnable {
   private final IzarNetRegistrationController controller;
   private final String value;

   private IzarNetRegistrationController$$Lambda$6(IzarNetRegistrationController controller, String value) {
      super();
      this.controller = controller;
      this.value = value;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller, String value) {
      return new IzarNetRegistrationController$$Lambda$6(controller, value);
   }

   public void run() {
      IzarNetRegistrationController._lambda$actionNext$5(this.controller, this.value);
   }
}
