/*
 * Packs a call to TourStartedGuidedCtrl.stopCurrentTourAndOrganize for the captured controller
 * into a Runnable, so any code that accepts a Runnable can run it later.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

final class StopCurrentTourRunnable21 implements Runnable {
    private final TourStartedGuidedCtrl ctrl;

    private StopCurrentTourRunnable21(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        this.ctrl = tourStartedGuidedCtrl;
    }

    public static Runnable create(TourStartedGuidedCtrl tourStartedGuidedCtrl) {
        return new StopCurrentTourRunnable21(tourStartedGuidedCtrl);
    }

    @Override
    public void run() {
        TourStartedGuidedCtrl.stopCurrentTourAndOrganize(this.ctrl);
    }
}
