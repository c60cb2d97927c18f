/*
 * Converts an in-memory tour package of TDP or TPP type into the version 2.3 schema entities and
 * attaches the result to a HyTertiary object. packTourInto picks the target by package type,
 * packTours walks each tour, and packPoints builds each metering point from its contacts,
 * location, device, tasks and best-reading position. Once the device and tasks exist, the
 * rePackJobResults overloads scan the successful jobs again and copy read meter data and exchange
 * results onto the meter or its single child device. A job is matched to a device by storage id or
 * by device id against the job UUID. All methods are static and share only the logger; text
 * storage ids become Long or null through one helper.
 */
package com.bridetra.metering.izar.com.lib.parsing.api.write.v2r3;

import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmChildDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmContact;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmContactType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmExchangeData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmExchangeDevice;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmFailed;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmHistoricValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmKey;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmKeytype;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmLocation;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeter;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterAction;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeterData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmMeteringPoint;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPassword;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmPositionWgs84;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmReplacementFailedReason;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmReplacementFailure;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSensorData;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmSuccess;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTDP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTPP;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTask;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTaskResponse;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTaskTarget;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmTour;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.HyTertiary;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarDeviceType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarExchangeData;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarHistoricMeterReading;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourContact;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJobResponse;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourLocation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Static-only utility with a private constructor, so it is never instantiated; every entry goes
 * through packTourInto.
 */
public final class TourPackagePackerV2R3 {

    /**
     * Shared by all methods to report unconvertible ids, unsupported enum values and schema limits
     * that this version cannot hold.
     */
    private static final Logger LOG = LoggerFactory.getLogger(TourPackagePackerV2R3.class);

    /**
     * Constructs a new {@link TourPackagePackerV2R3}.
     *
     */
    private TourPackagePackerV2R3() {
    }

    /**
     * Sets "dataPackage" TourPackage into HyTertiary
     *
     * @param hyTertiary   HyTertiary
     * @param dataPackage A TDP or TPP to pack
     * @throws IOException in case the package is neither a TDP nor a TPP
     */
    public static void packTourInto(final HyTertiary hyTertiary, final AbstractIzarTourPackage dataPackage) throws IOException {
        // TDP and TPP get the same tour conversion and schema version; only the TPP branch also
        // copies a GPX track into the info block.
        if (EnumHyTertiaryType.TDP == dataPackage.getType()) {
            final DmTDP dmTdp = new DmTDP();
            dmTdp.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
            dmTdp.setTours(packTours(dataPackage.getTours()));
            hyTertiary.setTdp(dmTdp);
        } else if (EnumHyTertiaryType.TPP == dataPackage.getType()) {
            final DmTPP dmTpp = new DmTPP();
            dmTpp.setVersion(EnumTi2Schema.VERSION_2R3.getVersion());
            dmTpp.setTours(packTours(dataPackage.getTours()));
            // hyTertiary.getInfo() must return an object whenever the first tour carries a track,
            // because its result is dereferenced without a check.
            setWayOfLifeFromGpx(hyTertiary, dataPackage);
            hyTertiary.setTpp(dmTpp);
        } else {
            // No branch has run, so hyTertiary is left untouched when the exception is thrown.
            LOG.error("Cannot pack {} as TPP / TDP into a HyTertiary", dataPackage.getType());
            throw new IOException("Unsupported datapackage type for Tour:" + dataPackage.getType());
        }
    }

    /**
     * Sets the first GPX track of the first tour as way of life of the HyTertiary info.
     *
     * @param hyTertiary the target HyTertiary
     * @param dataPackage the package holding the tours
     */
    private static void setWayOfLifeFromGpx(final HyTertiary hyTertiary, final AbstractIzarTourPackage dataPackage) {
        // An empty tour list or a first tour without tracks leaves the way of life unset. Only
        // element 0 of the first tour is used; any further tracks or tours are not copied.
        if (!dataPackage.getTours().isEmpty()) {
            final List<String> base64EncodedGpxTracksGz = dataPackage.getTours().get(0).getBase64EncodedGpxTracksGz();
            if (!base64EncodedGpxTracksGz.isEmpty()) {
                hyTertiary.getInfo().setWayOfLife(base64EncodedGpxTracksGz.get(0));
            }
        }
    }

    /**
     * Packs the tours from {@link com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage} into {@link DmTour}
     *
     * @param izarTours tours to pack
     * @return the packed tours
     */
    private static List<DmTour> packTours(final List<IzarTour> izarTours) {
        // Output order matches the input order, one DmTour per IzarTour; an empty input gives an
        // empty list, not null.
        final List<DmTour> dmTours = new ArrayList<>();

        for (final IzarTour tour : izarTours) {
            // create an empty schema tour
            final DmTour dmTour = new DmTour();

            dmTour.setTourName(tour.getName());
            // A non-numeric or missing instance id becomes a null storage id with a logged warning
            // rather than an exception.
            dmTour.setStorageId(getLongStorageIdFromString(tour.getTourInstanceId()));
            dmTour.setAllowUpdates(tour.isAllowUpdates());
            // The null-safe variant lets a tour without a reading date pass through with no
            // planned date instead of failing.
            dmTour.setPlannedReadingDate(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(tour.getReadingDate()));
            final List<DmMeteringPoint> packedPoints = packPoints(tour);
            dmTour.setPoints(packedPoints);

            dmTours.add(dmTour);
        }
        return dmTours;
    }

    /**
     * Packs the points from {@link IzarTour} into {@link DmMeteringPoint}
     *
     * @param tour tour to pack
     * @return the packed points
     */
    private static List<DmMeteringPoint> packPoints(final IzarTour tour) {
        final List<DmMeteringPoint> dmPoints = new ArrayList<>();
        for (final IzarTourPoint point : tour.getPoints()) {
            final DmMeteringPoint dmPoint = new DmMeteringPoint();
            // Boxes the int position into the Long the schema field expects.
            dmPoint.setTourPos(Long.valueOf(point.getTourPosition()));
            dmPoint.setContact(packContacts(point));
            dmPoint.setLocation(packLocation(point));
            // The device must be packed before rePackJobResults runs, because that step reads the
            // meter and its child back from dmPoint.
            dmPoint.setDevice(packDevice(point));
            // Tasks are packed from every job, while the re-pack step below uses only successful
            // jobs to fill device data.
            dmPoint.setTasks(packJob(point));
            // Works on the already packed device, so its storage id and device id, not the source
            // meter's text id, decide which jobs match.
            rePackJobResults(point, dmPoint); // fill in the meter data from exchange and read tasks.
            // Returns null when the point has no best-reading coordinates, leaving the field
            // empty.
            dmPoint.setBrLocation(packBestReadingLocation(point));
            dmPoints.add(dmPoint);
        }
        return dmPoints;
    }

    /**
     * Records the resulting MeterData and SensorData of the point jobs and adds it to the point.
     *
     * @param point      the source point with its jobs
     * @param dmPoint the packed point
     */
    private static void rePackJobResults(final IzarTourPoint point, final DmMeteringPoint dmPoint) {
        // check for meters
        final DmMeter device = dmPoint.getDevice();
        // The meter is processed first, so by the time the child is handled the parent's md
        // reflects the meter's own read results. The child step relies on that to decide where the
        // child's sensor data goes.
        rePackJobResults(point, device);

        // then for the child device
        final DmChildDevice childDevice = device.getChildDevice();
        // A point without a child device passes null here, and the overload then does nothing.
        rePackJobResults(point, device, childDevice);

    }

    /**
     * Records the results of jobs on the {@link DmChildDevice}.
     *
     * @param point       the source point with its jobs
     * @param dmPoint  the parent meter
     * @param childDevice the child device, may be null
     */
    private static void rePackJobResults(final IzarTourPoint point, final DmMeter dmPoint, final DmChildDevice childDevice) {
        // Read results from all matching jobs are gathered here and written once after the loop,
        // so several read jobs add up to one data list.
        if (childDevice != null) {
            final List<IzarMeterData> resultingMeterData = new ArrayList<>();

            for (final IzarTourJob job : point.getJobs()) {
                if (job.isSuccess()) {

                    // check for matching id
                    try {
                        final Long childStorageId = childDevice.getStorageId();
                        // A job matches by storage id only when the child has a non-null, non-zero
                        // id; the job's id is parsed with null or empty read as "0". Example:
                        // child id 42 and job id "42" match, while job id "" becomes 0 and never
                        // does. A job also matches when the device id equals the job UUID, and
                        // StringUtils.equals treats two nulls as equal.
                        if (((null != childStorageId && 0L != childStorageId.longValue())
                                && (Long.parseLong(StringUtils.defaultIfEmpty(job.getStorageId(), "0")) == childStorageId.longValue()))
                                || (StringUtils.equals(childDevice.getDeviceId(), job.getUuid()))) {

                            // READ results are gathered for later; an EXCHANGE result is written
                            // at once, so a later matching exchange job replaces an earlier one.
                            // Other intentions are ignored here.
                            if (JobIntention.READ == job.getJobIntention()) {
                                // add to list of child data
                                resultingMeterData.addAll(job.getResponse().getData());
                            } else if (JobIntention.EXCHANGE == job.getJobIntention()) {
                                // add ExchangeData
                                addExchangeDataToDevice(childDevice, job.getResponse().getExchangeData());
                            }
                        }
                    } catch (final NumberFormatException e) {
                        // Reached only when the child has a non-zero id and the job's id is not a
                        // parseable long; only this job is skipped and the loop goes on.
                        LOG.error("Cannot parse storageId.", e);
                    }
                }
            }

            // Passes the parent meter along so that sensor data from the child can be placed on
            // the parent.
            if (!resultingMeterData.isEmpty()) {
                addMeterDataToDevice(childDevice, dmPoint, resultingMeterData);
            }
        }
    }

    /**
     * @param childDevice the device to set the exchange data on
     * @param exchangeData the exchange result
     */
    private static void addExchangeDataToDevice(final DmChildDevice childDevice, final IzarExchangeData exchangeData) {
        // A non-null reason marks a failed replacement, and then no mounted or unmounted device
        // data is written; otherwise both device records and the replace time are filled.
        final DmExchangeData dmExchangeData = new DmExchangeData();
        if (exchangeData.getReason() != null) {
            final DmReplacementFailure replacementFailure = new DmReplacementFailure();
            // Maps by constant name, so both enums must share the same constant names; a name with
            // no counterpart throws IllegalArgumentException, which is not caught here.
            replacementFailure.setReason(DmReplacementFailedReason.valueOf(exchangeData.getReason().name()));
            replacementFailure.setFurtherDescription(exchangeData.getFailedMessage());
            dmExchangeData.setReplacementFailure(replacementFailure);
        } else {
            dmExchangeData.setMountedDevice(getDmExchangeDevice(exchangeData.getMountedInfo(), childDevice));
            dmExchangeData.setUnmountedDevice(getDmExchangeDevice(exchangeData.getUnmountedInfo(), childDevice));
            dmExchangeData.setReplaceTS(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(exchangeData.getReplaceTs()));
        }
        // Overwrites any exchange data set earlier on this child.
        childDevice.setEd(dmExchangeData);
    }

    /**
     * @param exchangeInfo the mounted or unmounted device info
     * @param device the device providing the device type
     * @return the {@link DmExchangeDevice}
     */
    private static DmExchangeDevice getDmExchangeDevice(final IzarExchangeData.ExchangeInfo exchangeInfo, final DmChildDevice device) {
        // Builds one side of an exchange. Both sides take the device type from the existing child,
        // not from the exchange info.
        final DmExchangeDevice exchangeDevice = new DmExchangeDevice();
        exchangeDevice.setDeviceId(exchangeInfo.getDeviceId());
        exchangeDevice.setSerialNo(exchangeInfo.getSerialNo());
        exchangeDevice.setDeviceType(device.getDeviceType());
        // Same conversion rule as elsewhere: a non-numeric id becomes null with a warning.
        exchangeDevice.setStorageId(getLongStorageIdFromString(exchangeInfo.getStorageId()));
        // All data entries are converted, but only the first converted meter data fits in the
        // schema field; the rest are discarded.
        final List<DmMeterData> dmMeterData = MeterDataConverterV2R3.getDmMeterData(exchangeInfo.getData());
        if (!dmMeterData.isEmpty()) {
            exchangeDevice.setMd(dmMeterData.get(0));
        }
        return exchangeDevice;
    }

    /**
     * Sets the first meter data on the child device; sensor data goes to the parent meter if that has no meter data.
     *
     * @param childDevice the child device
     * @param dmMeter the parent meter
     * @param resultingMeterData the read data
     */
    private static void addMeterDataToDevice(final DmChildDevice childDevice, final DmMeter dmMeter, final List<IzarMeterData> resultingMeterData) {
        // The same read data is split by the converter into meter data and sensor data, and each
        // part is handled separately below.
        final List<DmMeterData> dmMeterData = MeterDataConverterV2R3.getDmMeterData(resultingMeterData);
        final List<DmSensorData> dmSensorData = MeterDataConverterV2R3.getDmSensorData(resultingMeterData);

        // The child holds a single meter data, so only the first converted entry is kept.
        if (!dmMeterData.isEmpty()) {
            childDevice.setMd(dmMeterData.get(0));
        }
        // Sensor data is moved to the parent meter only while the parent has no md. Example: if
        // the meter's own read job already set md, the child's sensor data is not stored anywhere.
        if (!dmSensorData.isEmpty()) {
            if ((dmMeter.getMd() == null || dmMeter.getMd().isEmpty())) {
                final List<DmSensorData> sd = dmMeter.getSd();
                // An empty or missing parent list is replaced by the new list; an existing one is
                // extended in place, so sensor data from the meter's own jobs stays ahead of the
                // child's.
                if (sd == null || sd.isEmpty()) {
                    dmMeter.setSd(dmSensorData);
                } else {
                    sd.addAll(dmSensorData);
                }
            }
        }
    }

    /**
     * Records the results of jobs on the {@link DmMeter}.
     *
     * @param point the source point with its jobs
     * @param dmPoint the meter
     */
    private static void rePackJobResults(final IzarTourPoint point, final DmMeter dmPoint) {
        // Mirrors the child overload, using the meter's own storage id and device id to pick the
        // matching jobs.
        final List<IzarMeterData> resultingMeterData = new ArrayList<>();

        for (final IzarTourJob job : point.getJobs()) {
            if (job.isSuccess()) {

                // check for matching id
                try {
                    final Long dmPointStorageId = dmPoint.getStorageId();
                    // Same rule as for the child: storage ids count only when the meter's id is
                    // non-null and non-zero, and otherwise the device id must equal the job UUID.
                    // The parse is skipped by short-circuit when the meter id is null or zero.
                    if (((null != dmPointStorageId && 0L != dmPointStorageId.longValue())
                            && (Long.parseLong(StringUtils.defaultIfEmpty(job.getStorageId(), "0")) == dmPointStorageId.longValue()))
                            || (StringUtils.equals(dmPoint.getDeviceId(), job.getUuid()))) {

                        // Read data accumulates across matching jobs; each exchange result
                        // immediately replaces the meter's exchange data.
                        if (JobIntention.READ == job.getJobIntention()) {
                            // add to list of meter data
                            resultingMeterData.addAll(job.getResponse().getData());
                        } else if (JobIntention.EXCHANGE == job.getJobIntention()) {
                            // add ExchangeData
                            addExchangeDataToDevice(dmPoint, job.getResponse().getExchangeData());
                        }
                    }
                } catch (final NumberFormatException e) {
                    // A malformed job storage id skips only that job; other jobs on the point are
                    // still processed.
                    LOG.error("Cannot parse storageId.", e);
                }
            }
        }

        if (!resultingMeterData.isEmpty()) {
            // Runs once with everything collected, so the meter ends up with either all read meter
            // data or, when there is none, all sensor data.
            addMeterDataToDevice(dmPoint, resultingMeterData);
        }
    }

    /**
     * @param dmPoint the meter to set the exchange data on
     * @param exchangeData the exchange result
     */
    private static void addExchangeDataToDevice(final DmMeter dmPoint, final IzarExchangeData exchangeData) {
        // Same layout as the child variant: a failure reason excludes the mounted and unmounted
        // device records.
        final DmExchangeData dmExchangeData = new DmExchangeData();
        if (exchangeData.getReason() != null) {
            final DmReplacementFailure replacementFailure = new DmReplacementFailure();
            // Enum conversion by name; an unmatched reason name throws IllegalArgumentException
            // out of the packing call.
            replacementFailure.setReason(DmReplacementFailedReason.valueOf(exchangeData.getReason().name()));
            replacementFailure.setFurtherDescription(exchangeData.getFailedMessage());
            dmExchangeData.setReplacementFailure(replacementFailure);
        } else {
            dmExchangeData.setMountedDevice(getDmExchangeDevice(exchangeData.getMountedInfo(), dmPoint));
            dmExchangeData.setUnmountedDevice(getDmExchangeDevice(exchangeData.getUnmountedInfo(), dmPoint));
            dmExchangeData.setReplaceTS(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(exchangeData.getReplaceTs()));
        }
        // Replaces any exchange data set by an earlier matching exchange job.
        dmPoint.setEd(dmExchangeData);
    }

    /**
     * @param exchangeInfo the mounted or unmounted device info
     * @param dmPoint the meter providing the device type
     * @return the {@link DmExchangeDevice}
     */
    private static DmExchangeDevice getDmExchangeDevice(final IzarExchangeData.ExchangeInfo exchangeInfo, final DmMeter dmPoint) {
        // Both the mounted and the unmounted record copy the meter's current device type.
        final DmExchangeDevice exchangeDevice = new DmExchangeDevice();
        exchangeDevice.setDeviceId(exchangeInfo.getDeviceId());
        exchangeDevice.setSerialNo(exchangeInfo.getSerialNo());
        exchangeDevice.setDeviceType(dmPoint.getDeviceType());
        exchangeDevice.setStorageId(getLongStorageIdFromString(exchangeInfo.getStorageId()));

        final List<IzarMeterData> unmountedData = exchangeInfo.getData();
        // Only the first entry is packed. An empty list leaves md unset, as in the child variant
        // on line 250.
        if (unmountedData.size() > 1) {
            LOG.warn("Schema 2.3 does only support 1 meter data in exchange!");
        }
        if (!unmountedData.isEmpty()) {
            final IzarMeterData theData = unmountedData.get(0);
            // Only the first source entry is converted, unlike the child variant, which converts
            // all entries and keeps the first result.
            final List<DmMeterData> dmMeterData = MeterDataConverterV2R3.getDmMeterData(Collections.singletonList(theData));

            if (!dmMeterData.isEmpty()) {
                exchangeDevice.setMd(dmMeterData.get(0));
            }
        }
        return exchangeDevice;
    }

    /**
     * Packs the jobs from {@link IzarTourPoint} into {@link DmTask}
     *
     * @param point point
     * @return the packed jobs
     */
    private static List<DmTask> packJob(final IzarTourPoint point) {
        // Produces one task per job except those whose intention has no schema action; those are
        // skipped.
        final List<DmTask> dmTasks = new ArrayList<>();

        if (!point.getJobs().isEmpty()) {
            for (final IzarTourJob job : point.getJobs()) {
                final DmTask dmTask = new DmTask();
                dmTask.setStorageId(getLongStorageIdFromString(job.getStorageId()));
                // Target conversion by constant name is not guarded, so an unmatched target aborts
                // the whole packing with IllegalArgumentException.
                dmTask.setTarget(DmTaskTarget.valueOf(job.getJobTarget().name()));
                // Validity bounds are optional; a missing bound leaves the task's from or to
                // empty.
                dmTask.setFrom(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(job.getValidFrom()));
                dmTask.setTo(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(job.getValidUntil()));
                try {
                    // An intention with no DmMeterAction constant of the same name drops the whole
                    // task, though the re-pack step may still use the job's results.
                    dmTask.setAction(DmMeterAction.valueOf(job.getJobIntention().name()));
                } catch (final IllegalArgumentException e) {
                    LOG.error("Cannot convert '{}' to hyTertiary 2.3 task", job.getJobIntention());
                    continue;
                }
                // A job without a response yields a task without one; a response that is neither
                // PASS nor FAIL also leaves the task's response unset.
                if (null != job.getResponse()) {
                    final DmTaskResponse dmTaskResponse = new DmTaskResponse();
                    if (job.getResponse().getResultState() == IzarTourJobResponse.ResultState.PASS) {
                        final DmSuccess dmSuccess = new DmSuccess();
                        // Execution time is converted null-safely, so a passed job without a time
                        // still gets a success entry.
                        dmSuccess.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(job.getResponse().getExecutionTimePoint()));
                        dmTaskResponse.setSuccess(dmSuccess);
                        dmTask.setResponse(dmTaskResponse);
                    } else if (job.getResponse().getResultState() == IzarTourJobResponse.ResultState.FAIL) {
                        final DmFailed dmFailed = new DmFailed();
                        dmFailed.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMillisecondsNullSafe(job.getResponse().getExecutionTimePoint()));
                        // the failure reason is always reported as OTHER
                        dmFailed.setReason(DmFailedReason.OTHER);
                        dmTaskResponse.setFailed(dmFailed);
                        // Only failed responses carry the resulting message; a PASS response drops
                        // it.
                        dmTaskResponse.setMessage(job.getResponse().getResultingMessage());
                        dmTask.setResponse(dmTaskResponse);
                    }
                }
                dmTasks.add(dmTask);
            }
        }
        return dmTasks;
    }

    /**
     * Packs the {@link IzarTourMeter} from {@link IzarTourPoint} into {@link DmMeter}
     *
     * @param point the source point
     * @return the packed {@link DmMeter}.
     */
    private static DmMeter packDevice(final IzarTourPoint point) {
        // Copies identity fields directly; the collections below are set only when the source has
        // entries, so empty sources leave the schema fields at their defaults.
        final DmMeter dmMeter = new DmMeter();
        final IzarTourMeter meter = point.getDevice();

        dmMeter.setDeviceId(meter.getDeviceId());
        dmMeter.setDeviceKey(meter.getDeviceKey());
        // The schema keeps the device type as the M-Bus type in hex; a meter without a type leaves
        // the field empty.
        if (null != meter.getDeviceType()) {
            dmMeter.setDeviceType(meter.getDeviceType().getmBusTypeHex());
        }
        dmMeter.setMeterNumber(meter.getMeterNumber());
        dmMeter.setSerialNo(meter.getSerialNo());
        dmMeter.setSpdeNumber(meter.getSpdeNumber());
        dmMeter.setStorageId(getLongStorageIdFromString(meter.getStorageId()));
        dmMeter.setAdditionalInfo(meter.getAdditionalInfo());
        // Wraps the UUIDs in a new list so that the schema object owns its own list.
        dmMeter.setMateData(new ArrayList<>(meter.getMetaDataUuids()));
        // Each password is appended to the meter's existing password list; its code is stored as
        // text and its type is always AES128.
        if (!meter.getPasswords().isEmpty()) {
            for (final IzarPassword password : meter.getPasswords()) {
                final DmPassword dmPassword = new DmPassword();
                dmPassword.setCode(password.getCode().toString());
                dmPassword.setKeyCounter(password.getCounter());
                dmPassword.setRole(password.getRole());
                dmPassword.setType(DmKeytype.AES128);
                dmMeter.getPasswords().add(dmPassword);
            }
        }

        dmMeter.setAdditionalFields(SchemaUtilsV2R3.toDmAdditionalFields(meter.getAdditionalData()));

        if (!meter.getHistoricMeterReadings().isEmpty()) {
            final List<DmHistoricValue> dmHistoricValues = new ArrayList<>();
            for (final IzarHistoricMeterReading historicMeterReading : meter.getHistoricMeterReadings()) {
                final DmHistoricValue dmHistoricValue = new DmHistoricValue();
                dmHistoricValue.setSemanticId(historicMeterReading.getSemanticId());
                dmHistoricValue.setValue(historicMeterReading.getValue());
                // Historic timestamps go through the non-null-safe conversion, unlike the tour and
                // task dates.
                dmHistoricValue.setTs(Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(historicMeterReading.getTimestamp()));
                dmHistoricValues.add(dmHistoricValue);
            }
            dmMeter.setHistories(dmHistoricValues);
        }

        if (!meter.getKeys().isEmpty()) {
            final List<DmKey> dmKeys = new ArrayList<>();
            // RF keys are stored as text codes and always tagged AES128, whatever key the source
            // holds.
            for (final IzarEnhancedKey key : meter.getKeys()) {
                final DmKey dmKey = new DmKey();
                dmKey.setCode(key.getCode().toString());
                dmKey.setType(DmKeytype.AES128);
                dmKeys.add(dmKey);
            }
            dmMeter.setRfKeys(dmKeys);
        }

        if (!meter.getChildDevices().isEmpty()) {
            // Only the first child device is packed; any others are lost after the warning.
            if (meter.getChildDevices().size() > 1) {
                LOG.warn("HyTertiary 2.3 only supports one child device..");
            }
            final IzarMeter child = meter.getChildDevices().get(0);
            final DmChildDevice childDevice = new DmChildDevice();

            childDevice.setAdditionalInfo(child.getAdditionalInfo());
            childDevice.setDeviceId(child.getDeviceId());
            childDevice.setDeviceKey(child.getDeviceKey());
            // As for the parent, a missing type leaves the child's device type empty.
            final EnumIzarDeviceType deviceType = child.getDeviceType();
            if (null != deviceType) {
                childDevice.setDeviceType(deviceType.getmBusTypeHex());
            }
            childDevice.setSerialNo(child.getSerialNo());
            childDevice.setStorageId(getLongStorageIdFromString(child.getStorageId()));

            dmMeter.setChildDevice(childDevice);
        }

        return dmMeter;
    }

    /**
     * Packs the location from {@link IzarTourPoint} into {@link DmLocation}
     *
     * @param point the source point
     * @return the packed location or null
     */
    private static DmLocation packLocation(final IzarTourPoint point) {
        // A point without a location gets a null location rather than an empty one.
        final IzarTourLocation location = point.getLocation();
        if (location == null) {
            return null;
        }
        final DmLocation dmLocation = new DmLocation();
        dmLocation.setAreaNumber(location.getAreaNumber());
        dmLocation.setAdditionalInfo(location.getAdditionalInfo());
        dmLocation.setBuildingNumber(location.getBuildingNumber());
        dmLocation.setCity(location.getCity());
        dmLocation.setCountry(location.getCountry());
        dmLocation.setFloor(location.getFloor());
        dmLocation.setPicture(location.getPicture());
        dmLocation.setPitName(location.getPitName());
        dmLocation.setPitNumber(location.getPitNumber());
        dmLocation.setRoom(location.getRoom());
        dmLocation.setStreet(location.getStreet());
        dmLocation.setStreetNum(location.getStreetNum());
        dmLocation.setStreetNumAddon(location.getStreetNumAddon());
        dmLocation.setZipCode(location.getZipCode());
        // Extra key-value data goes through the shared schema helper, the same one used for the
        // meter.
        dmLocation.setAdditionalFields(SchemaUtilsV2R3.toDmAdditionalFields(location.getAdditionalData()));

        // convert Timestamps from seconds to seconds
        final Long timestamp = location.getTimestamp();
        if (timestamp != null) {
            // Unlike the millisecond-based dates elsewhere, location timestamps are already in
            // seconds and use the seconds-based conversion.
            dmLocation.setTs(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(timestamp));
        }

        dmLocation.setStorageId(getLongStorageIdFromString(location.getStorageId()));
        final Double latitude = location.getLatitude();
        final Double elevation = location.getElevation();
        final Double longitude = location.getLongitude();

        // A position is created as soon as any one coordinate is present; the missing ones stay
        // null. Example: latitude 52.1 with no longitude or elevation still yields a position
        // holding only the latitude.
        if (latitude == null && elevation == null && longitude == null) {
            dmLocation.setGpsPosition(null);
        } else {
            final DmPositionWgs84 gps = new DmPositionWgs84();
            gps.setElevation(elevation);
            gps.setLatitude(latitude);
            gps.setLongitude(longitude);
            dmLocation.setGpsPosition(gps);
        }
        return dmLocation;
    }


    /**
     * Packs the best reading location from {@link IzarTourPoint} into DmPositionWgs84
     *
     * @param point the source point
     * @return the packed best reading location or null
     */
    private static DmPositionWgs84 packBestReadingLocation(final IzarTourPoint point) {

        // Same rule as for the location: null only when all three best-reading coordinates are
        // missing, otherwise a partly filled position.
        DmPositionWgs84 gps = new DmPositionWgs84();

        final Double elevation = point.getBestReadingElevation();
        final Double latitude = point.getBestReadingLatitude();
        final Double longitude = point.getBestReadingLongitude();

        if (elevation == null && latitude == null && longitude == null) {
            gps = null;
        } else {
            gps.setElevation(elevation);
            gps.setLatitude(latitude);
            gps.setLongitude(longitude);
        }
        return gps;
    }

    /**
     * Packs the {@link IzarTourContact}s from {@link IzarTourPoint} into list of {@link DmContact}
     *
     * @param point the source point
     * @return the packed {@link DmContact}
     */
    private static List<DmContact> packContacts(final IzarTourPoint point) {
        final List<DmContact> contacts = new ArrayList<>();

        // Iterates the values of the contact map, so the output order follows that map's iteration
        // order.
        for (final IzarTourContact contact : point.getContacts().values()) {
            final DmContact dmContact = new DmContact();
            dmContact.setAdditionalInfo(contact.getAdditionalInfo());
            dmContact.setCity(contact.getCity());
            dmContact.setCountry(contact.getCountry());
            dmContact.setCustomerNumber(contact.getCustomerNumber());
            dmContact.setEmail(contact.getEmail());
            dmContact.setFax(contact.getFax());
            dmContact.setFirstname(contact.getFirstname());
            dmContact.setFloor(contact.getFloor());
            dmContact.setLastname(contact.getLastname());
            dmContact.setMiddlename(contact.getMiddleName());
            dmContact.setMobilephone(contact.getMobilePhone());
            dmContact.setPhone(contact.getPhone());
            dmContact.setRoom(contact.getRoom());
            dmContact.setStorageId(getLongStorageIdFromString(contact.getStorageId()));
            dmContact.setStreet(contact.getStreet());
            dmContact.setStreetNum(contact.getStreetNum());
            dmContact.setStreetNumAddon(contact.getStreetNumAddon());
            dmContact.setTitle(contact.getTitle());
            // The schema enum constants are matched by the lower-cased source name; the English
            // locale avoids locale-specific case rules such as the Turkish dotless i. An unmatched
            // name throws IllegalArgumentException.
            dmContact.setType(DmContactType.valueOf(contact.getType().name().toLowerCase(Locale.ENGLISH)));
            dmContact.setZipCode(contact.getZipCode());

            // convert Timestamps from seconds to seconds
            final Long timestamp = contact.getTimestamp();
            if (timestamp != null) {
                // Contact timestamps are already in seconds, like those of the location.
                dmContact.setTs(Ti2TimeConverter.getTi2TimeSecondsFromSeconds(timestamp));
            }

            contacts.add(dmContact);
        }
        return contacts;
    }

    /**
     * @param storageIdText the storageId as text
     * @return the long storageId or null
     */
    private static Long getLongStorageIdFromString(final String storageIdText) {
        // Central text-to-id conversion for every storage id in this class. Example: "123" gives
        // 123L, while null, empty or "abc" gives null and logs a warning, so callers never see an
        // exception for non-numeric text.
        final Long storageId;
        if (NumberUtils.isCreatable(storageIdText)) {
            storageId = Long.valueOf(storageIdText);
        } else {
            LOG.warn("Cannot provide storageId '{}'. Not a Number.", storageIdText);
            storageId = null;
        }
        return storageId;
    }

    /**
     * Sets the converted meter data on the {@link DmMeter}, or the sensor data if there is no meter data.
     *
     * @param dmMeter the meter
     * @param resultingMeterData the resulting meter data
     */
    private static void addMeterDataToDevice(final DmMeter dmMeter, final List<IzarMeterData> resultingMeterData) {

        // Both lists are derived from the same input, so one read can yield both kinds of data.
        final List<DmMeterData> dmMeterData = MeterDataConverterV2R3.getDmMeterData(resultingMeterData);
        final List<DmSensorData> dmSensorData = MeterDataConverterV2R3.getDmSensorData(resultingMeterData);

        if (!dmMeterData.isEmpty()) {
            // Meter data takes precedence; when both kinds are present the sensor data is not
            // stored, because this schema version keeps only one of them per meter.
            dmMeter.setMd(dmMeterData);
            if (!dmSensorData.isEmpty()) {
                LOG.warn("Mixed md and sd not supported in HyTertiary 2.3");
            }
        } else if (!dmSensorData.isEmpty()) {
            // The meter's sensor data is replaced outright, not appended to, which can later be
            // extended in place by the child step.
            dmMeter.setSd(dmSensorData);
        }
    }
}
