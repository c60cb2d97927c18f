/*
 * Wraps PictureUploadController._lambda$actionNext$4 as a Runnable. lambdaFactory$ captures a
 * controller and three strings, and each run passes them unchanged to that method.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

final class PictureUploadController$$Lambda$5 implements Runnable {
   private final PictureUploadController controller;
   private final String firstValue;
   private final String secondValue;
   private final String thirdValue;

   private PictureUploadController$$Lambda$5(PictureUploadController controller, String firstValue, String secondValue, String thirdValue) {
      super();
      this.controller = controller;
      this.firstValue = firstValue;
      this.secondValue = secondValue;
      this.thirdValue = thirdValue;
   }

   public static Runnable lambdaFactory$(PictureUploadController controller, String firstValue, String secondValue, String thirdValue) {
      return new PictureUploadController$$Lambda$5(controller, firstValue, secondValue, thirdValue);
   }

   public void run() {
      // The strings go in the same order as the factory arguments, so reordering firstValue,
      // secondValue or thirdValue here changes what the method receives.
      PictureUploadController._lambda$actionNext$4(this.controller, this.firstValue, this.secondValue, this.thirdValue);
   }
}
