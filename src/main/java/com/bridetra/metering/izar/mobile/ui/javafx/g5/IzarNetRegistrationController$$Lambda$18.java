/*
 * Wraps IzarNetRegistrationController._lambda$sendRegisterRequestV2$17 as a Runnable that
 * lambdaFactory$ builds with a controller and a boolean. The boolean is fixed for the instance and
 * is passed on every run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$18 implements Runnable {
   private final IzarNetRegistrationController controller;
   private final boolean flag;

   private IzarNetRegistrationController$$Lambda$18(IzarNetRegistrationController controller, boolean flag) {
      super();
      this.controller = controller;
      this.flag = flag;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller, boolean flag) {
      return new IzarNetRegistrationController$$Lambda$18(controller, flag);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$sendRegisterRequestV2$17(this.controller, this.flag);
   }
}
