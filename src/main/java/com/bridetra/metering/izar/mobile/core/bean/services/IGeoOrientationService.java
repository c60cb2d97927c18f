/*
 * Orientation sensor service with start and stop control and a listener registry for orientation
 * data events; callers can first check whether an orientation sensor exists.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGeoOrientationDataEventListener;

public interface IGeoOrientationService {

	void startGeoOrientationService();

	void stopGeoOrientationService();

	void addEventListener(IGeoOrientationDataEventListener listener);

	void removeEventListener(IGeoOrientationDataEventListener listener);

	void removeAllEventListener();

	boolean isOrientationSensorAvailable();

}
