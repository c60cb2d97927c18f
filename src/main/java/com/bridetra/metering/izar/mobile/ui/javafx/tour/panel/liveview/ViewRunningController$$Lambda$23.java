/*
 * Defers ViewRunningController._lambda$stopTour$24 as a Runnable bound to one controller, so the
 * stop can be scheduled and later carried out for that instance.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

final class ViewRunningController$$Lambda$23 implements Runnable {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$23(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static Runnable lambdaFactory$(ViewRunningController viewRunningController) {
        // Each call creates a new Runnable, unlike the shared stateless ones used for
        // stopAllTours.
        return new ViewRunningController$$Lambda$23(viewRunningController);
    }

    public void run() {
        ViewRunningController._lambda$stopTour$24(this.controller);
    }
}
