package com.bridetra.metering.izar.mobile.core.bean.common.communication;

/**
 * High-level handler for detected communication errors.
 *
 */
public interface IErrorApplicationLayerHandler {
    /**
     * Communicate an error to be handled.
     *
     */
    void handleError(boolean isStationMode);
}
