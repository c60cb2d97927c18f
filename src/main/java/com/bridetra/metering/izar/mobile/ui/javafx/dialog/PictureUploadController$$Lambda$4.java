/*
 * Wraps PictureUploadController._lambda$showStep$3 as a Runnable bound to one controller. The
 * constructor is private, so lambdaFactory$ is the only way to build one.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

final class PictureUploadController$$Lambda$4 implements Runnable {
   private final PictureUploadController controller;

   private PictureUploadController$$Lambda$4(PictureUploadController controller) {
      this.controller = controller;
   }

   public static Runnable lambdaFactory$(PictureUploadController controller) {
      return new PictureUploadController$$Lambda$4(controller);
   }

   @Override
   public void run() {
      PictureUploadController._lambda$showStep$3(this.controller);
   }
}
