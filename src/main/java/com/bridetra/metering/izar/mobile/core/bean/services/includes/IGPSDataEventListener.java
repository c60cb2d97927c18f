/*
 * Callback interface for GPS updates: new positions, reader start and stop, and status changes
 * reported as EnumGPSStatus.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;

import java.util.EventListener;

public interface IGPSDataEventListener extends EventListener {
    void onGpsPositionChanged(GpsPosition gpsPosition);

    void onGpsReaderStarted();

    void onGpsReaderStop();

    void onStatusChanged(EnumGPSStatus gpsStatus);
}
