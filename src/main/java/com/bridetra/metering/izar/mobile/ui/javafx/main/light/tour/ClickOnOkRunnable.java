package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;

/**
 * Wraps a handler so that clickOnOK can be passed wherever a Runnable is expected.
 */
final class ClickOnOkRunnable implements Runnable {
    /** The callback handler. */
    private final IErrorApplicationLayerHandler handler;

    /**
     * Constructs a runnable with a given handler.
     *
     * @param handler the callback handler
     */
    private ClickOnOkRunnable(final IErrorApplicationLayerHandler handler) {
        this.handler = handler;
    }

    /**
     * Creates a new runnable instance with a given handler.
     *
     * @param handler the callback handler
     * @return the runnable instance
     */
    public static Runnable create(final IErrorApplicationLayerHandler handler) {
        // The handler is stored as given and is not checked for null.
        return new ClickOnOkRunnable(handler);
    }

    @Override
    public void run() {
        TourStartedGuidedCtrl.clickOnOK(handler);
    }
}
