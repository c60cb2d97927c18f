/*
 * Shares one stateless Runnable that calls the static
 * ViewRunningController._lambda$stopAllTours$22; lambdaFactory$ returns that same object on every
 * call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

final class ViewRunningController$$Lambda$21 implements Runnable {
    /**
     * A single instance suffices because no per-call state is captured.
     */
    private static final ViewRunningController$$Lambda$21 instance = new ViewRunningController$$Lambda$21();

    private ViewRunningController$$Lambda$21() {
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }

    public void run() {
        ViewRunningController._lambda$stopAllTours$22();
    }
}
