/*
 * Holds a password dialog and a string, then hands both to DeviceServiceUiUtil._lambda$openPopup$0
 * when run. The private constructor leaves lambdaFactory$ as the way other classes obtain an
 * instance.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.progress.DeviceLoginEnterPasswordDialog;

final class DeviceServiceUiUtil$$Lambda$1 implements Runnable {
  private final DeviceLoginEnterPasswordDialog arg$1;
  private final String arg$2;

  private DeviceServiceUiUtil$$Lambda$1(DeviceLoginEnterPasswordDialog dialog, String text) {
    this.arg$1 = dialog;
    this.arg$2 = text;
  }

  public static Runnable lambdaFactory$(DeviceLoginEnterPasswordDialog dialog, String text) {
    return new DeviceServiceUiUtil$$Lambda$1(dialog, text);
  }

  @Override
  public void run() {
    // The dialog is passed first and the text second, the same order in which the factory received
    // them.
    DeviceServiceUiUtil._lambda$openPopup$0(this.arg$1, this.arg$2);
  }
}
