/*
 * Packages a call to ViewRunningController._lambda$onNewException$19 as a Runnable that carries
 * both a controller and an error handler. Both values are fixed when lambdaFactory$ builds the
 * object, so the call can be deferred and run later, for example on another thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;

final class ViewRunningController$$Lambda$20 implements Runnable {
    private final ViewRunningController controller;
    /**
     * Kept alongside the controller so run() passes the same handler that was supplied when this
     * Runnable was created.
     */
    private final IErrorApplicationLayerHandler handler;

    private ViewRunningController$$Lambda$20(ViewRunningController viewRunningController, IErrorApplicationLayerHandler iErrorApplicationLayerHandler) {
        this.controller = viewRunningController;
        this.handler = iErrorApplicationLayerHandler;
    }

    public static Runnable lambdaFactory$(ViewRunningController viewRunningController, IErrorApplicationLayerHandler iErrorApplicationLayerHandler) {
        return new ViewRunningController$$Lambda$20(viewRunningController, iErrorApplicationLayerHandler);
    }

    /**
     * Running it several times repeats the call with the same two captured values each time.
     */
    public void run() {
        ViewRunningController._lambda$onNewException$19(this.controller, this.handler);
    }
}
