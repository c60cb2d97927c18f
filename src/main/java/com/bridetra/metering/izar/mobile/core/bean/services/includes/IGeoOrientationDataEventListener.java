/*
 * Callback interface for orientation updates: new GeoOrientation values plus service start and
 * stop.
 */
package com.bridetra.metering.izar.mobile.core.bean.services.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GeoOrientation;

import java.util.EventListener;

public interface IGeoOrientationDataEventListener extends EventListener {
    void onGeoOrientationChanged(GeoOrientation geoOrientation);

    void onGeoOrientationServiceStarted();

    void onGeoOrientationServiceStop();
}
