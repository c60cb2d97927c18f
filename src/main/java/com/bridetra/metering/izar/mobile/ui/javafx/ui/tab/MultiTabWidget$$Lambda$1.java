/*
 * Runnable that stores a MultiTabWidget, a screen and a tab element, can only be built through
 * lambdaFactory$, and on each run passes all three unchanged to the static
 * MultiTabWidget._lambda$addTabElement$0.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;

final class MultiTabWidget$$Lambda$1 implements Runnable {
  private final MultiTabWidget arg$1;
  private final AbstractScreen arg$2;
  private final ITabElement arg$3;

  private MultiTabWidget$$Lambda$1(MultiTabWidget arg$1, AbstractScreen arg$2, ITabElement arg$3) {
    this.arg$1 = arg$1;
    this.arg$2 = arg$2;
    this.arg$3 = arg$3;
  }

  public static Runnable lambdaFactory$(MultiTabWidget arg$1, AbstractScreen arg$2, ITabElement arg$3) {
    return new MultiTabWidget$$Lambda$1(arg$1, arg$2, arg$3);
  }

  @Override
  public void run() {
    MultiTabWidget._lambda$addTabElement$0(this.arg$1, this.arg$2, this.arg$3);
  }
}
