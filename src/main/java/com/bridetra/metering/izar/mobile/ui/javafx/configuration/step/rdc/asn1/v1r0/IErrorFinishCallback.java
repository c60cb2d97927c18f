package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0;

/**
 * Error finish callback.
 */
public interface IErrorFinishCallback {

    /**
     * Error callback.
     */
    void onError();

    /**
     * Success callback.
     */
    void onFinish();

    /**
     * On request canceled.
     */
    void onCanceled();

}
