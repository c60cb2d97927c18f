/*
 * Wraps ViewRunningController$4._lambda$clickOnOK$0 as a Runnable that captures only the error
 * handler, so the call can be deferred without holding any controller reference. lambdaFactory$
 * builds a new Runnable for each handler it is given.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;

final class ViewRunningController$4$$Lambda$1 implements Runnable {
    private final IErrorApplicationLayerHandler handler;

    private ViewRunningController$4$$Lambda$1(IErrorApplicationLayerHandler iErrorApplicationLayerHandler) {
        this.handler = iErrorApplicationLayerHandler;
    }

    public static Runnable lambdaFactory$(IErrorApplicationLayerHandler iErrorApplicationLayerHandler) {
        return new ViewRunningController$4$$Lambda$1(iErrorApplicationLayerHandler);
    }

    public void run() {
        ViewRunningController$4._lambda$clickOnOK$0(this.handler);
    }
}
