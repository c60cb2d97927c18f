/*
 * Wraps IzarNetRegistrationController._lambda$actionNext$7 as a Runnable. lambdaFactory$ captures
 * a controller and two strings, and each run forwards them to that method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$8 implements Runnable {
   private final IzarNetRegistrationController controller;
   private final String firstValue;
   private final String secondValue;

   private IzarNetRegistrationController$$Lambda$8(IzarNetRegistrationController controller, String firstValue, String secondValue) {
      super();
      this.controller = controller;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller, String firstValue, String secondValue) {
      return new IzarNetRegistrationController$$Lambda$8(controller, firstValue, secondValue);
   }

   @Override
   public void run() {
      // firstValue and secondValue keep the order of the factory arguments; swapping them here
      // would swap what the method receives.
      IzarNetRegistrationController._lambda$actionNext$7(this.controller, this.firstValue, this.secondValue);
   }
}
