/*
 * Captures a controller and an error handler at creation and, when run, passes both to
 * TourStartedGuidedCtrl.handleException. The handler is fixed at creation, so each Runnable
 * reports the one error handler it was built with.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;

final class OnNewExceptionRunnable23 implements Runnable {
    private final TourStartedGuidedCtrl ctrl;
    /**
     * Kept final, so a given Runnable always hands the same error handler to handleException,
     * however late it runs.
     */
    private final IErrorApplicationLayerHandler handler;

    private OnNewExceptionRunnable23(TourStartedGuidedCtrl tourStartedGuidedCtrl, IErrorApplicationLayerHandler iErrorApplicationLayerHandler) {
        this.ctrl = tourStartedGuidedCtrl;
        this.handler = iErrorApplicationLayerHandler;
    }

    public static Runnable create(TourStartedGuidedCtrl tourStartedGuidedCtrl, IErrorApplicationLayerHandler iErrorApplicationLayerHandler) {
        return new OnNewExceptionRunnable23(tourStartedGuidedCtrl, iErrorApplicationLayerHandler);
    }

    @Override
    public void run() {
        TourStartedGuidedCtrl.handleException(this.ctrl, this.handler);
    }
}
