/*
 * Keeps the most recent device location from Android's GPS, network and passive providers and
 * broadcasts changes to registered listeners. startGpsReader registers the three LocationListener
 * fields with the LocationManager on the UI thread, seeds a position from a last known fix, then
 * tells listeners the reader started. stopGpsReader removes those registrations and drops the
 * stored position. Every incoming fix goes through setLastValidGPSPosition, which turns a position
 * appearing or disappearing into READY and NO_DATA status events and forwards a fix only when it
 * moved far enough. Every loop over the listeners set holds that set's own monitor.
 */
package com.bridetra.metering.izar.mobile.core.services;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.GpsPosition;
import com.bridetra.metering.izar.mobile.core.bean.services.IGpsService;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.EnumGPSStatus;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.IGPSDataEventListener;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.MapParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Implementation of the wrapper for the Android gps service
 *
 */
public final class AndroidGpsServiceImpl implements IGpsService
{

    private static final Logger LOG = LoggerFactory.getLogger(AndroidGpsServiceImpl.class);

    private final Activity activity;
    /**
     * Null means no fix is held. The switch between null and non-null drives the READY and NO_DATA
     * events, and stopGpsReader clears it.
     */
    private GpsPosition lastValidGPSPosition;
    /**
     * Passed as the minimum distance argument of requestLocationUpdates, so with the fallback of
     * 10 a provider reports only after that much movement.
     */
    private int accurancy;
    /**
     * Minimum time between updates in milliseconds, passed as the minTime argument of
     * requestLocationUpdates.
     */
    private int refreshInterval;
    /**
     * Minimum change in degrees of latitude or longitude before a new fix replaces the stored one.
     */
    private double positionThreshold;

    /**
     * Collections.synchronizedSet makes add and remove atomic, but every loop over it must hold
     * the set's own monitor, as the notification loops do.
     */
    private final Set<IGPSDataEventListener> listeners = Collections.synchronizedSet(new HashSet<IGPSDataEventListener>());

    public AndroidGpsServiceImpl(final Activity activity)
    {
        this.activity = activity;

        try
        {
            // The map settings are read only here, so changed settings apply only to a new
            // instance.
            final MapParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new MapParameter());
            this.accurancy = config.getAccurancy();
            this.refreshInterval = config.getRefreshInterval();
            this.positionThreshold = config.getPositionThreshold();
        } catch (final IOException e)
        {
            // On failure the service still works with fixed defaults: a 1000 ms interval, 10 as
            // minimum distance and a threshold of 0.00001 degrees.
            LOG.error("Cannot load map parameter.", e);
            this.refreshInterval = 1000;
            this.accurancy = 10;
            this.positionThreshold = .00001;
        }
    }

    @Override
    public void addEventListener(final IGPSDataEventListener listener)
    {
        // Null listeners are ignored, and adding an equal listener twice keeps a single entry
        // because it is a set.
        if (listener != null)
        {
            this.listeners.add(listener);
        }
    }

    private final LocationListener gpsLocationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(final Location location)
        {
            // GPS fixes go straight into the same path that network and passive fixes reach
            // through doWorkWithNewLocation.
            setLastValidGPSPosition(location);
        }

        @Override
        public void onProviderDisabled(final String provider)
        {
            LOG.debug("Provider disabled {}.", provider);
        }

        @Override
        public void onProviderEnabled(final String provider)
        {
            LOG.debug("Provider enabled {}.", provider);
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras)
        {
            LOG.debug("Status changed to {} for provider {}.", status, provider);
        }
    };

    private final LocationListener networkLocationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(final Location location)
        {
            doWorkWithNewLocation(location);
        }

        @Override
        public void onProviderDisabled(final String provider)
        {
            LOG.debug("Provider disabled {}.", provider);
        }

        @Override
        public void onProviderEnabled(final String provider)
        {
            LOG.debug("Provider enabled {}.", provider);
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras)
        {
            LOG.debug("Status changed to {} for provider {}.", status, provider);
        }
    };

    private final LocationListener passiveLocationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(final Location location)
        {
            doWorkWithNewLocation(location);
        }

        @Override
        public void onProviderDisabled(final String provider)
        {
            LOG.debug("Provider disabled {}.", provider);
        }

        @Override
        public void onProviderEnabled(final String provider)
        {
            LOG.debug("Provider enabled {}.", provider);
        }

        @Override
        public void onStatusChanged(final String provider, final int status, final Bundle extras)
        {
            LOG.debug("Status changed to {} for provider {}.", status, provider);
        }
    };

    /**
     * Shared entry for network and passive fixes. It adds no filtering of its own.
     */
    void doWorkWithNewLocation(final Location location)
    {
        setLastValidGPSPosition(location);
    }

    @Override
    public GpsPosition getCurrentPosition()
    {
        return this.lastValidGPSPosition;
    }

    /**
     * @return an unmodifiable view of the listeners set.
     */
    public Set<IGPSDataEventListener> getListeners()
    {
        // The view reflects later adds and removes but cannot change the set itself.
        return java.util.Collections.unmodifiableSet(listeners);
    }

    @Override
    public void removeAllEventListener()
    {
        this.listeners.clear();
    }

    @Override
    public void removeEventListener(final IGPSDataEventListener listener)
    {
        if (listener != null)
        {
            this.listeners.remove(listener);
        }
    }

    public void setLastValidGPSPosition(final Location gpsLocation)
    {
        // A null location, as startGpsReader passes when no last known fix exists, sends NO_DATA
        // only if a position was held, so repeated nulls stay silent.
        if (gpsLocation == null)
        {
            if (this.lastValidGPSPosition != null)
            {
                LOG.info("No GPS position");

                synchronized (listeners)
                {
                    for (final IGPSDataEventListener l : listeners)
                    {
                        l.onStatusChanged(EnumGPSStatus.NO_DATA);
                    }
                }
            }
            this.lastValidGPSPosition = null;
        } else
        {
            // READY fires on the change from no position to a position, before the fix itself is
            // filtered or stored.
            if (this.lastValidGPSPosition == null)
            {
                LOG.info("New GPS position {}", gpsLocation);

                synchronized (listeners)
                {
                    for (final IGPSDataEventListener l : listeners)
                    {
                        l.onStatusChanged(EnumGPSStatus.READY);
                    }
                }
            }

            final GpsPosition result = new GpsPosition();
            result.setTime(gpsLocation.getTime());
            result.setLatitude(gpsLocation.getLatitude());
            result.setLongitude(gpsLocation.getLongitude());
            result.setElevation(gpsLocation.getAltitude());
            result.setAccuracy((double) gpsLocation.getAccuracy());

            // The first fix after no position is stored even if checkIfMightInvalid flags it. A
            // later fix must pass checkIfMightInvalid and move at least positionThreshold in
            // latitude or longitude. With a threshold of 0.00001, a move from latitude 48.00000 to
            // 48.000005 with no longitude change is dropped without an event, while a move to
            // 48.00002 is stored and sent.
            if (lastValidGPSPosition == null
                    || (GpsPosition.checkIfMightInvalid(result) == false
                    && (Math.abs(lastValidGPSPosition.latitude - result.latitude) >= positionThreshold
                        || Math.abs(lastValidGPSPosition.longitude - result.longitude) >= positionThreshold)))
            {
                this.lastValidGPSPosition = result;

                synchronized (listeners)
                {
                    for (final IGPSDataEventListener l : listeners)
                    {
                        // A listener that throws is logged and skipped, so the remaining listeners
                        // still get the position.
                        try
                        {
                            l.onGpsPositionChanged(result);
                        } catch (final Exception ex)
                        {
                            LOG.error("Cannot send gps position changed event.", ex);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void startGpsReader()
    {
        // Delegates with a null provider name.
        this.startGpsReader(null);
    }

    @Override
    public void startGpsReader(final String providerName)
    {
        LOG.info("Starting Android GPS service...");
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Removing first clears registrations left from an earlier start before they are requested
        // again.
        locationManager.removeUpdates(this.gpsLocationListener);
        locationManager.removeUpdates(this.networkLocationListener);
        locationManager.removeUpdates(this.passiveLocationListener);

        // requestLocationUpdates without a Looper argument needs a thread that has one, and the UI
        // thread does. runOnUiThread runs the block at once when already on the UI thread.
        // Otherwise the block is queued and may run after the started event below.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                Location networkLocation = null;

                if (locationManager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER))
                {
                    locationManager.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, refreshInterval,
                            accurancy, passiveLocationListener);
                    networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                if (locationManager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
                {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, refreshInterval,
                            accurancy, networkLocationListener);
                    networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }

                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, refreshInterval, accurancy,
                        gpsLocationListener);

                // The last known network location is preferred; the GPS one is only the fallback.
                Location gpsLocation = networkLocation;

                if (gpsLocation == null)
                {
                    gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }

                LOG.info("GPS location {}", gpsLocation);
                // Seeds the stored position and the status events from the last known fix, or
                // sends NO_DATA if a position was held and no fix is known.
                setLastValidGPSPosition(gpsLocation);
            }
        });

        LOG.info("GPS Service started");

        // Listeners hear about the start even though provider registration may still be pending on
        // the UI thread.
        synchronized (this.listeners)
        {
            for (final IGPSDataEventListener l : listeners)
            {
                try
                {
                    l.onGpsReaderStarted();
                } catch (final Exception ex)
                {
                    LOG.error("Error in the PositionListener", ex);
                }
            }
        }
    }

    @Override
    public void stopGpsReader()
    {
        // Cleared directly without a NO_DATA event, so after a restart the next fix produces READY
        // again.
        this.lastValidGPSPosition = null;
        final LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Removal is posted to the UI thread, where the listeners were registered. The stop event
        // below can reach listeners before it runs.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                locationManager.removeUpdates(gpsLocationListener);
                locationManager.removeUpdates(networkLocationListener);
                locationManager.removeUpdates(passiveLocationListener);
            }
        });

        LOG.info("GPS Service stoped");

        synchronized (this.listeners)
        {
            for (final IGPSDataEventListener l : listeners)
            {
                try
                {
                    l.onGpsReaderStop();
                } catch (final Exception ex)
                {
                    LOG.error("Error in the PositionListener", ex);
                }
            }
        }

    }
}
