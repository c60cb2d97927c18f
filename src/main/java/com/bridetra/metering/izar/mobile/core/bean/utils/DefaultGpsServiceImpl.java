/*
 * Empty IGpsService singleton. getCurrentPosition always returns null, and the start, stop and
 * listener methods ignore their arguments and do nothing, so listeners registered here never get
 * any event.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;

public final class DefaultGpsServiceImpl implements IGpsService {

    public static final DefaultGpsServiceImpl INSTANCE = new DefaultGpsServiceImpl();

    private DefaultGpsServiceImpl() {
        super();
    }

    /**
     * Returns the current position, might return null.
     */
    @Override
    public GpsPosition getCurrentPosition() {
        // Callers must handle null, since no position is ever produced here.
        return null;
    }

    @Override
    public void startGpsReader(final String portName) {

    }

    @Override
    public void startGpsReader() {

    }

    @Override
    public void stopGpsReader() {

    }

    @Override
    public void addEventListener(final IGPSDataEventListener listener) {

    }


    @Override
    public void removeEventListener(final IGPSDataEventListener listener) {

    }

    @Override
    public void removeAllEventListener() {
    }
}
