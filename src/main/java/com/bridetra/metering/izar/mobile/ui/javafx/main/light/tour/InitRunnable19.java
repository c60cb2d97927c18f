/*
 * Packs a call to TourStartedGuidedCtrl.restoreEntryViewSkin for the captured controller into a
 * Runnable, so any code that accepts a Runnable can run it later.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

final class InitRunnable19 implements Runnable {
    private final TourStartedGuidedCtrl ctrl;

    private InitRunnable19(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        this.ctrl = tourStartedGuidedCtrl;
    }

    public static Runnable create(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        return new InitRunnable19(tourStartedGuidedCtrl);
    }

    @Override
    public void run() {
        TourStartedGuidedCtrl.restoreEntryViewSkin(this.ctrl);
    }
}
