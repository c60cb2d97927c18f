/*
 * GPS reader service: started with a default or a named provider, stopped explicitly, it delivers
 * position events to registered listeners and gives the current position on request.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;

public interface IGpsService {

	void startGpsReader();
	void startGpsReader(String provider);
	void stopGpsReader();
	void addEventListener(IGPSDataEventListener listener);
	void removeEventListener(IGPSDataEventListener listener);
	void removeAllEventListener();
	GpsPosition getCurrentPosition();

}
