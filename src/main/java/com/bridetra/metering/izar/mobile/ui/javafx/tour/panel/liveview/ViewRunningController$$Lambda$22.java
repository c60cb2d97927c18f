/*
 * Provides one shared Runnable for the static ViewRunningController._lambda$stopAllTours$23,
 * returned unchanged by every lambdaFactory$ call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

final class ViewRunningController$$Lambda$22 implements Runnable {
    /**
     * No state is captured, so one instance can be reused everywhere it is requested.
     */
    private static final ViewRunningController$$Lambda$22 instance = new ViewRunningController$$Lambda$22();

    private ViewRunningController$$Lambda$22() {
    }

    public static Runnable lambdaFactory$() {
        return instance;
    }

    public void run() {
        ViewRunningController._lambda$stopAllTours$23();
    }
}
