/*
 * Packs a call to TourStartedGuidedCtrl.startConnectionTest for the captured controller into a
 * Runnable, so any code that accepts a Runnable can run it later.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

final class OnEnterRunnable20 implements Runnable {
    private final TourStartedGuidedCtrl ctrl;

    private OnEnterRunnable20(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        this.ctrl = tourStartedGuidedCtrl;
    }

    public static Runnable create(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        return new OnEnterRunnable20(tourStartedGuidedCtrl);
    }

    @Override
    public void run() {
        TourStartedGuidedCtrl.startConnectionTest(this.ctrl);
    }
}
