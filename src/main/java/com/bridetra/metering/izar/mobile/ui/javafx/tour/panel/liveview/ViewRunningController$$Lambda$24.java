/*
 * Supplies a single reused Runnable that calls the static ViewRunningController._lambda$null$20;
 * lambdaFactory$ returns the same object every time.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

final class ViewRunningController$$Lambda$24 implements Runnable {
    /**
     * A single instance is enough because run() uses no captured values.
     */
    private static final ViewRunningController$$Lambda$24 instance = new ViewRunningController$$Lambda$24();

    private ViewRunningController$$Lambda$24() {
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }

    public void run() {
        ViewRunningController._lambda$null$20();
    }
}
