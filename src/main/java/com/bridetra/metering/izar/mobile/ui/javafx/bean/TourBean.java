/*
 * Holds a tour's display state as JavaFX properties for the UI. setAll takes a Tour and builds a
 * MeteringPointBean for each point to count manual meters and points with additional info. It also
 * lowers the tour's alarm, error and info counters for some points with child devices, then copies
 * the tour's dates and counters into properties on the UI thread and derives the tour status.
 * clearTour resets counters and empties the point list, and getSortedMeteringPointList returns an
 * ordered copy of it. Equality rests only on the index property, which setAll fills from the tour
 * id.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.util.TourUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.IntegerProperty;
import javafx.beans.property.LongProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleLongProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import lombok.Setter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Observable view of one Tour. Most properties are only filled by setAll, so they keep their
 * defaults until it is called with a non-null tour.
 */
@Keep
public final class TourBean implements ICacheBean {

    private static final Logger LOG = LoggerFactory.getLogger(TourBean.class);

    /**
     * The property fields are transient and so are skipped by Java serialization. The point list
     * below is not.
     */
    private final transient BooleanProperty favorite = new SimpleBooleanProperty();
    /**
     * Starts as STOPPED. Only setTourStatus and clearTour change it.
     */
    private final transient ObjectProperty<EnumTourStatus> started = new SimpleObjectProperty<>(EnumTourStatus.STOPPED);
    private final transient ObjectProperty<EnumTourType> tourType = new SimpleObjectProperty<>(EnumTourType.ADHOC);
    private final transient IntegerProperty pointTotalCount = new SimpleIntegerProperty(0);
    private final transient IntegerProperty meteringPointIsDoneCount = new SimpleIntegerProperty(0);
    private final transient IntegerProperty severityHighCount = new SimpleIntegerProperty(0);
    private final transient IntegerProperty severityMediumCount = new SimpleIntegerProperty(0);
    private final transient IntegerProperty severityLowCount = new SimpleIntegerProperty(0);
    private final transient IntegerProperty severityMediumCountHighest = new SimpleIntegerProperty(0);
    private final transient IntegerProperty severityLowCountHighest = new SimpleIntegerProperty(0);
    private final transient IntegerProperty manualMeterCount = new SimpleIntegerProperty(0);
    private final transient IntegerProperty addInfoCount = new SimpleIntegerProperty(0);
    private final transient StringProperty tourName = new SimpleStringProperty();
    private final transient LongProperty index = new SimpleLongProperty();
    private final transient ObjectProperty<Calendar> dueDate = new SimpleObjectProperty<>();
    private final transient ObjectProperty<Calendar> lastReading = new SimpleObjectProperty<>();
    /**
     * Starts true. setAll recomputes it on every call with a non-null tour.
     */
    private final transient BooleanProperty dirty = new SimpleBooleanProperty(true);
    private final transient BooleanProperty forcedStart = new SimpleBooleanProperty(false);
    /**
     * Wrapped as a synchronized observable list, so single calls on it lock the list's own mutex.
     */
    private final ObservableList<MeteringPointBean> meteringPoints = FXCollections
            .synchronizedObservableList(FXCollections.observableArrayList());

    /**
     * Lombok generates a setter for this field. setAll also assigns it.
     */
    @Setter
    private Tour tour;

    @Override
    public String toString() {
        // Includes the whole point list, so the output grows with the number of metering points.
        return "TourBean(favorite=" + this.getFavorite() + ", started=" + this.getStarted() + ", tourType="
                + this.getTourType() + ", pointTotalCount=" + this.getPointTotalCount()
                + ", meteringPointIsDoneCount=" + this.getMeteringPointIsDoneCount() + ", severityHighCount="
                + this.getSeverityHighCount() + ", severityMediumCount=" + this.getSeverityMediumCount()
                + ", severityLowCount=" + this.getSeverityLowCount() + ", severityMediumCountHighest="
                + this.getSeverityMediumCountHighest() + ", severityLowCountHighest="
                + this.getSeverityLowCountHighest() + ", manualMeterCount=" + this.getManualMeterCount()
                + ", addInfoCount=" + this.getAddInfoCount() + ", tourName=" + this.getTourName() + ", index="
                + this.getIndex() + ", dueDate=" + this.getDueDate() + ", lastReading=" + this.getLastReading()
                + ", tour=" + this.getTour() + ", dirty=" + this.getDirty() + ", forcedStart=" + this.getForcedStart()
                + ", meteringPoints=" + this.getMeteringPoints() + ")";
    }

    /**
     * Because the class is final, the protected constructor limits creation to classes in this
     * package.
     */
    protected TourBean() {
    }

    public BooleanProperty getFavorite() {
        return favorite;
    }

    public ObjectProperty<EnumTourStatus> getStarted() {
        return started;
    }

    public ObjectProperty<EnumTourType> getTourType() {
        return tourType;
    }

    public IntegerProperty getPointTotalCount() {
        return pointTotalCount;
    }

    public IntegerProperty getMeteringPointIsDoneCount() {
        return meteringPointIsDoneCount;
    }

    public IntegerProperty getSeverityHighCount() {
        return severityHighCount;
    }

    public IntegerProperty getSeverityMediumCount() {
        return severityMediumCount;
    }

    public IntegerProperty getSeverityLowCount() {
        return severityLowCount;
    }

    public IntegerProperty getSeverityMediumCountHighest() {
        return severityMediumCountHighest;
    }

    public IntegerProperty getSeverityLowCountHighest() {
        return severityLowCountHighest;
    }

    public IntegerProperty getManualMeterCount() {
        return manualMeterCount;
    }

    public IntegerProperty getAddInfoCount() {
        return addInfoCount;
    }

    public StringProperty getTourName() {
        return tourName;
    }

    /**
     * Serves as the cache key required by ICacheBean and as the sole basis of equals and hashCode.
     */
    @Override
    public LongProperty getIndex() {
        return index;
    }

    public ObjectProperty<Calendar> getDueDate() {
        return dueDate;
    }

    public ObjectProperty<Calendar> getLastReading() {
        return lastReading;
    }

    public Tour getTour() {
        return tour;
    }

    public BooleanProperty getDirty() {
        return dirty;
    }

    public BooleanProperty getForcedStart() {
        return forcedStart;
    }

    public ObservableList<MeteringPointBean> getMeteringPoints() {
        return meteringPoints;
    }

    /**
     * A null tour leaves every property unchanged. Otherwise fields are set in order, because the
     * loop below reads tourName and changes the tour's counters before the UI block reads them.
     */
    public void setAll(final Tour tour) throws BeanFactoryCachingException {
        if (tour != null) {
            this.tour = tour;
            this.favorite.set(tour.isFavorite());
            this.tourType.set(tour.getTourType());
            this.tourName.set(tour.getTourName());
            this.index.set(tour.getId());
            // These counters are zeroed so the loop can count from scratch. The three severity
            // counts are then overwritten from the tour's counters in the UI block.
            this.manualMeterCount.set(0);
            this.addInfoCount.set(0);
            this.severityHighCount.set(0);
            this.severityMediumCount.set(0);
            this.severityLowCount.set(0);
            final List<MeteringPoint> mPoints = tour.getMeteringPoint();

            if (!mPoints.isEmpty()) {
                for (final MeteringPoint point : mPoints) {
                    if (point != null) {
                        // Each bean is built with the tour name set just above. It is used only
                        // for counting here and is not added to meteringPoints.
                        final MeteringPointBean pointBean = BeanFactory.INSTANCE
                                .createMeteringPointBean(point, tourName.get());

                        if (pointBean.getDeviceFeatureType().get() == EnumDeviceFeatureType.SIMPLE_METER) {
                            this.manualMeterCount.set(manualMeterCount.get() + 1);
                        }

                        if (StringUtils.isNotEmpty(pointBean.getMeterAdditionalInfo().get())) {
                            this.addInfoCount.set(addInfoCount.get() + 1);
                        }

                        // Only points with child devices are examined for error descriptions.
                        if (!pointBean.getChildDevices().isEmpty()) {
                            final List<DeviceErrorDesc> allErrorDescs = pointBean.getSeverities().getAllErrorDescs();
                            boolean noAlarm = false;

                            for (final DeviceErrorDesc error : allErrorDescs) {
                                // noAlarm becomes true if any one description has both an empty
                                // code and an empty source, and it never goes back to false in the
                                // loop.
                                if (error.getErrorCode().isEmpty() && error.getErrorSource().isEmpty()) {
                                    noAlarm = true;
                                }
                            }

                            // Each matching flag lowers its tour counter by one. For example, a
                            // point flagged both alarm and info lowers the alarm and info counters
                            // once each, and the UI block then shows the reduced values.
                            if (noAlarm) {
                                if (point.isAlarm()) {
                                    tour.decrementAlarmCount();
                                }

                                if (point.isError()) {
                                    tour.decrementErrorCount();
                                }

                                if (point.isInfo()) {
                                    tour.decrementInfoCount();
                                }
                            }
                        }
                    }
                }
            }

            // Read outside the UI block because it is also needed for the dirty flag after the
            // block.
            final int meteringPointCounter = tour.getMeteringPointCounter();

            UiThreadUtil.INSTANCE.runInUiAndWait(() -> {
                // Properties are updated on the UI thread
                try {
                    // Done inside the UI block, as the existing comment notes, because these
                    // properties may be bound to controls.
                    this.dueDate.set(tour.getPlannedReading());
                    this.lastReading.set(tour.getLastReading());
                    this.severityHighCount.set(tour.getAlarmCounter());
                    this.severityMediumCount.set(tour.getErrorCounter());
                    this.severityLowCount.set(tour.getInfoCounter());
                    final int meteringPointIsDoneCounter = tour.getMeteringPointIsDoneCounter();
                    this.meteringPointIsDoneCount.set(meteringPointIsDoneCounter);
                    this.pointTotalCount.set(meteringPointCounter);
                    setTourStatus(tour.isStarted(), meteringPointIsDoneCounter, meteringPointCounter);
                } catch (final Exception e) {
                    LOG.error("Cannot set counter(s)", e);
                }
            });
            // True only when the tour lists no points but reports a positive count. For example,
            // an empty list with a counter of 12 gives true, while a non-empty list or a counter
            // of 0 gives false.
            this.dirty.set(mPoints.isEmpty() && meteringPointCounter > 0);
        }
    }

    /**
     * Derives the status shown for the tour. A started tour is always STARTED. An ADHOC tour is
     * never DONE.
     */
    private void setTourStatus(final boolean started, final int counterRead, final int counterTotal) {
        if (started) {
            this.started.setValue(EnumTourStatus.STARTED);
        } else if (tourType.get() != EnumTourType.ADHOC && counterRead == counterTotal) {

            try {
                final CommunicationParameter config = ServicesImpl.INSTANCE.getSettingsService()
                        .getConfig(new CommunicationParameter());
                // Having either isRdcMotion or isMdcTW set in the communication settings keeps a
                // finished tour at STOPPED instead of DONE.
                if (!config.isRdcMotion() && !config.isMdcTW()) {
                    this.started.setValue(EnumTourStatus.DONE);
                } else {
                    this.started.setValue(EnumTourStatus.STOPPED);
                }
            } catch (final IOException ex) {
                LOG.error(ex.getMessage(), ex);
                this.started.setValue(EnumTourStatus.STOPPED);
            }

        } else {
            this.started.setValue(EnumTourStatus.STOPPED);
        }
    }

    /**
     * Resets per-run counters and empties the point list. A STARTED status is kept and only DONE
     * is reset to STOPPED. pointTotalCount and manualMeterCount keep their values.
     */
    protected void clearTour() {
        this.severityHighCount.setValue(0);
        this.severityMediumCount.setValue(0);
        this.severityLowCount.setValue(0);
        this.meteringPointIsDoneCount.setValue(0);
        this.addInfoCount.setValue(0);
        if (this.started.get() == EnumTourStatus.DONE) {
            this.started.setValue(EnumTourStatus.STOPPED);
        }
        this.meteringPoints.clear();
    }

    /**
     * Returns a new list, so sorting it does not reorder meteringPoints. An empty bean gives an
     * empty list.
     */
    public List<MeteringPointBean> getSortedMeteringPointList() {
        // Locks this bean, not the mutex of the synchronized list, so only callers that also lock
        // the bean are excluded while the copy is made.
        synchronized (this) {
            final List<MeteringPointBean> result = new ArrayList<>();

            if (!isEmpty()) {
                result.addAll(meteringPoints);
                Collections.sort(result, (mp1, mp2) -> {
                    final IntegerProperty tourPosMp1 = mp1.getTourPosition();
                    final IntegerProperty tourPosMp2 = mp2.getTourPosition();
                    final int res;

                    // Points whose tourPosition property is null compare as smaller than those
                    // with one. Non-null positions compare by their int values, so 2 precedes 7.
                    if (tourPosMp1 == null) {
                        if (tourPosMp2 == null) {
                            res = 0;
                        } else {
                            res = -1;
                        }
                    } else if (tourPosMp2 == null) {
                        res = 1;
                    } else {
                        res = Integer.compare(tourPosMp1.get(), tourPosMp2.get());
                    }
                    // The raw comparison result passes through TourUtils.convertForReverse, which
                    // decides the final direction of the order.
                    return TourUtils.INSTANCE.convertForReverse(res);
                });
            }
            return result;
        }
    }

    public boolean isEmpty() {
        return this.meteringPoints.isEmpty();
    }

    /**
     * Compares manual meters counted by setAll with the current list size. An empty list gives
     * true, since any count is at least 0.
     */
    public boolean hasManualDevicesOnly() {
        return this.manualMeterCount.get() >= meteringPoints.size();
    }

    /**
     * Two beans are equal when they have the same index, that is the same tour id, whatever their
     * other properties hold.
     */
    @Override
    public boolean equals(final Object o) {
        final boolean res;

        if (this == o) {
            res = true;
        } else if (o == null) {
            res = false;
        } else if (getClass() != o.getClass()) {
            res = false;
        } else {
            final TourBean other = (TourBean) o;

            res = this.index.get() == other.index.get();
        }

        return res;
    }

    @Override
    public int hashCode() {
        // Uses the boxed Long hash of the index, so it matches equals, which compares only the
        // index.
        return index.getValue().hashCode();
    }
}
