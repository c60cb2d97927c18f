/*
 * Wraps IzarNetRegistrationController._lambda$sendRegisterRequest$14 as a Runnable that
 * lambdaFactory$ builds with a controller and a boolean. The boolean is fixed for the instance and
 * is passed on every run.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.g5;

final class IzarNetRegistrationController$$Lambda$15 implements Runnable {
   private final IzarNetRegistrationController controller;
   private final boolean flag;

   private IzarNetRegistrationController$$Lambda$15(IzarNetRegistrationController controller, boolean flag) {
      super();
      this.controller = controller;
      this.flag = flag;
   }

   public static Runnable lambdaFactory$(IzarNetRegistrationController controller, boolean flag) {
      return new IzarNetRegistrationController$$Lambda$15(controller, flag);
   }

   @Override
   public void run() {
      IzarNetRegistrationController._lambda$sendRegisterRequest$14(this.controller, this.flag);
   }
}
