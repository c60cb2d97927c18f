/*
 * Builds a read-out tour from caller-supplied meter identifiers and keys, starts it through the
 * tour service, and passes the tour service's metering-point and exception callbacks on to its own
 * registered listeners. startRadioReadOut builds and starts the tour, then registers this
 * singleton with the tour service; stopRadioReadOut unregisters it as reading listener and stops
 * the same tour. The tour field is shared state: stopRadioReadOut and onNewMeteringPoint use
 * whatever tour the last non-empty start created. startTS is reset on each start and on each
 * debug-logged point so the log shows the gap between telegrams.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.tour;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.DeviceIdConverter;
import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.services.IReadOutService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService.IRunningTourListener;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService.ITourExceptionListener;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ReadOutMeter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt.FieldEltValue;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.io.IOException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of the READ-OUT mode.
 * 
 */
public class ReadOutServiceImpl implements IReadOutService, IRunningTourListener, ITourExceptionListener {

    private static final Logger LOG = LoggerFactory.getLogger(ReadOutServiceImpl.class);

    /**
     * The one shared instance; the private constructor keeps any other instance from being
     * created.
     */
    public static final ReadOutServiceImpl INSTANCE = new ReadOutServiceImpl();

    /**
     * Replaced by each call to createRadioReadOutTour, so only the latest read-out tour is
     * filtered for and stopped.
     */
    private Tour tour;

    /**
     * A HashSet, so adding the same listener twice still forwards each point to it once.
     */
    private final Set<IRunningTourListener> readingTourListeners = new HashSet<IRunningTourListener>();

    private final Set<ITourExceptionListener> exceptionListeners = new HashSet<ITourExceptionListener>();

    /**
     * Wall-clock milliseconds; it stays at Long.MIN_VALUE until the first start.
     */
    private long startTS = Long.MIN_VALUE;

    private ReadOutServiceImpl() {
    }

    /**
     * A null array is ignored without logging; otherwise the list overload receives a fixed-size
     * list view of the array.
     */
    @Override
    public void startRadioReadOut(final ReadOutMeter... identifiers) throws TourServiceException, IOException {
        if (identifiers != null) {
            this.startRadioReadOut(Arrays.asList(identifiers));
        }
    }

    @Override
    public void startRadioReadOut(final List<ReadOutMeter> identifiers) throws TourServiceException, IOException {
        // Set before the identifiers are checked, so even an empty call resets the timing base.
        startTS = System.currentTimeMillis();
        if ((identifiers != null) && (!identifiers.isEmpty())) {
            if (LOG.isDebugEnabled()) {
                LOG.debug("Start readout of: {}.", StringUtils.join(identifiers, ", "));
            }
            // The tour and its metering points are fully built before startTour sees them.
            final Tour tourTmp = this.createRadioReadOutTour(identifiers);
            try {
                ServicesImpl.INSTANCE.getTourService().startTour(tourTmp);
            }
            catch (final PersistencyException ex) {
                // When startTour fails, the listeners below are not registered, but the tour field
                // still holds the new tour.
                throw new TourServiceException(ex);
            }

            // Registration happens only after startTour returns normally.
            ServicesImpl.INSTANCE.getTourService().addTourReadingListener(this);
            ServicesImpl.INSTANCE.getTourService().setExceptionListener(this);
        }
        else {
            // A null or empty list starts nothing and leaves the previous tour field untouched.
            LOG.error("Cannt check empty identifiers!!!");
        }
    }

    /**
     * Also stores the new tour in the field, which the callbacks and stopRadioReadOut depend on.
     */
    private Tour createRadioReadOutTour(final List<ReadOutMeter> identifiers) {
        tour = new Tour();
        tour.setTourType(EnumTourType.READOUT);
        tour.setStarted(true);
        tour.setPlannedReading(Calendar.getInstance());
        for (final ReadOutMeter read : identifiers) {
            if (read != null) {
                final String identifier = StringUtils.trimToEmpty(read.getIdentifier());
                if (StringUtils.isNotEmpty(identifier)) {
                    final MeteringPoint meteringPoint = new MeteringPoint();
                    // Each point is tied to the new tour's id, which onNewMeteringPoint later
                    // compares against.
                    meteringPoint.setTourId(tour.getId());
                    // Compute identifier type
                    if (DeviceIdConverter.INSTANCE.checkDeviceIdValid(EnumTi2Schema.VERSION_2R1, identifier)) {
                        meteringPoint.setMeterDeviceId(identifier);
                    }
                    else {
                        final int length = StringUtils.length(identifier);
                        if ((length == 8) && (StringUtils.isNumeric(identifier))) {
                            meteringPoint.setMeterNumber(identifier);
                        }
                        else {
                            meteringPoint.setSpdeNumber(identifier);
                            meteringPoint.setMeterDeviceVersion(0x80);
                        }
                    }
                    // Create meter password
                    for (final String key : read.getKeys()) {
                        final MeterPasswordElt createdPwd = meteringPoint.getMeterPasswords().create();
                        createdPwd.set(FieldEltValue.PASSWORD, key);
                    }
                    // Null entries and blank identifiers were skipped above, so the tour can end
                    // up with fewer points than identifiers, or none.
                    tour.getMeteringPoint().add(meteringPoint);
                }
            }
        }
        return tour;
    }

    @Override
    public void stopRadioReadOut() throws TourServiceException, IOException {
        // Only the reading listener is removed first, so no more points are forwarded while
        // stopping; the exception listener stays registered.
        ServicesImpl.INSTANCE.getTourService().removeTourReadingListener(this); // Disable telegram readers
        try {
            ServicesImpl.INSTANCE.getTourService().stopTour(tour);
        }
        catch (final PersistencyException e) {
            throw new TourServiceException(e);
        }
    }

    @Override
    public void onNewMeteringPoint(final long tourId, final boolean isStarted, final int readMeteringPointCounter,
        final int meteringPointCount, final int alarmCounter, final int errorCounter, final MeteringPoint point) {
        if (point != null) {
            if (LOG.isDebugEnabled()) {
                // For example, a start at 1000 ms and a telegram at 1450 ms log 450 ms. startTS is
                // only reset when debug is enabled, so with debug off the next logged gap spans
                // back to the last reset.
                final long dms = System.currentTimeMillis() - startTS;
                LOG.debug("Receive telegram for : {} take {} ms.", point.getMeterSerialNumber(), dms);
                startTS = System.currentTimeMillis();
            }
            // Points from a tour that is not READOUT, or whose tourId differs from the current
            // tour, are dropped rather than forwarded.
            if ((EnumTourType.READOUT == tour.getTourType()) && (point.getTourId() == tour.getId())) {
                for (final IRunningTourListener listener : this.readingTourListeners) {
                    listener.onNewMeteringPoint(tourId, isStarted, readMeteringPointCounter, meteringPointCount, alarmCounter, errorCounter, point);
                }
            }
        }
    }

    @Override
    public void addTourReadingListener(final IRunningTourListener listener) {
        // Null listeners are ignored, so forwarding never calls a null listener.
        if (listener != null) {
            this.readingTourListeners.add(listener);
        }
    }

    @Override
    public void removeTourReadingListener(final IRunningTourListener listener) {
        if (listener != null) {
            this.readingTourListeners.remove(listener);
        }
    }

    @Override
    public void onNewException(final IErrorApplicationLayerHandler handler, final Exception ex) {
        // Each exception from the tour service goes to every registered exception listener, in
        // HashSet order.
        for (final ITourExceptionListener listener : this.exceptionListeners) {
            listener.onNewException(handler, ex);
        }
    }

    @Override
    public void addTourExceptionListener(final ITourExceptionListener listener) {
        // Unlike the reading-listener methods, this does not filter out null.
        this.exceptionListeners.add(listener);
    }

    @Override
    public void removeTourExceptionListener(final ITourExceptionListener listener) {
        this.exceptionListeners.remove(listener);
    }
}
