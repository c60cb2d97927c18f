/*
 * Converts a parsed tertiary tour package into the app's Tour and MeteringPoint beans, and
 * collects the meta data IDs of an extra-data request package. importTdpData hands each IzarTour
 * to processIzarTours, which builds one MeteringPoint per tour point that has a device. For each
 * point it turns the jobs into MeteringPointActions, copies the meter fields, fills gaps from the
 * M-Bus device ID, and then adds passwords, history, child devices, location, best-reading GPS and
 * contacts through the static helpers. The singleton has no instance fields, so the two static
 * lookup maps filled at class load are the only shared state. The tour type is derived at the end
 * from the set of job intentions seen across all of the tour's points.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.hytertiary.impl;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmKeytype;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumImpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumKeyType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumActionSource;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.ContactElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswordElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.mobile.core.services.common.utils.ImpExpHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.Wgs84Position;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.extra.IzarExtraDataRequestPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarEnhancedKey;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.IzarPassword;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.AbstractIzarTourPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarHistoricMeterReading;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTour;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourContact;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourJob;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourLocation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourMeter;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.IzarTourPoint;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour.jobs.JobIntention;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Import XML with Tertiary schema.
 */
public class ImportXmlHyTertiaryV2RX {

    /**
     * Shared by the static helpers, so the static methods parseUnit and meterNumberHandling can
     * log without an instance.
     */
    private static final Logger LOG = LoggerFactory.getLogger(ImportXmlHyTertiaryV2RX.class);
    /**
     * Accepts only a 19-character ID: "U", three capital letters, two hex pairs, eight decimal
     * digits and three decimal digits. Example: "UABC1A0712345678001" matches, while any lowercase
     * hex digit or an extra character makes matches() fail. The substring offsets used in
     * parseMbusMeterDeviceId and the serial lookup in meterNumberHandling rely on this exact
     * layout.
     */
    private static final Pattern MBUS_DEVICE_ID = Pattern.compile("U[A-Z]{3}[0-9A-F]{2}[0-9A-F]{2}[0-9]{8}[0-9]{3}");

    /**
     * Translates a job's intention into the action type that keys the action maps. An intention
     * not put here makes get() return null. processIzarTours skips null when it collects the
     * tour-wide action set.
     */
    private static final Map<JobIntention, EnumMeteringPointAction> ACTIONMAP = new EnumMap<>(JobIntention.class);
    private static final Map<String, EnumKeyType> KEYTYPEMAP;


    static {
        //jobIntention/MPActionType matching
        ACTIONMAP.put(JobIntention.CONFIG, EnumMeteringPointAction.C);
        ACTIONMAP.put(JobIntention.INSTALL, EnumMeteringPointAction.I);
        ACTIONMAP.put(JobIntention.EXCHANGE, EnumMeteringPointAction.X);
        ACTIONMAP.put(JobIntention.MANUAL, EnumMeteringPointAction.M);
        ACTIONMAP.put(JobIntention.READ, EnumMeteringPointAction.R);
        ACTIONMAP.put(JobIntention.NONE, EnumMeteringPointAction.N);
        ACTIONMAP.put(JobIntention.LED_CONTROL, EnumMeteringPointAction.LED_CONTROL);
        ACTIONMAP.put(JobIntention.READ_CONSUMPTION_LOG, EnumMeteringPointAction.READ_CONSUMPTION_LOG);
        ACTIONMAP.put(JobIntention.REQUEST_BASIC_ALARM_DETAILS, EnumMeteringPointAction.REQUEST_BASIC_ALARM_DETAILS);
        ACTIONMAP.put(JobIntention.RESET_ALARM, EnumMeteringPointAction.RESET_ALARM);
        ACTIONMAP.put(JobIntention.PROFILE_CONFIGURATION, EnumMeteringPointAction.PROFILE_CONFIGURATION);
        ACTIONMAP.put(JobIntention.READ_ALARM_LOG, EnumMeteringPointAction.READ_ALARM_LOG);
        ACTIONMAP.put(JobIntention.REQUEST_DEDICATED_ALARM_DETAILS, EnumMeteringPointAction.REQUEST_DEDICATED_ALARM_DETAILS);
    }

    static {
        // Keyed by the DmKeytype constant names (NONE, AES128, DES, OPTO), because keys and
        // passwords report their key type as a string. Any other string looks up to null, and that
        // null is stored as the key type.
        KEYTYPEMAP = new HashMap<>();
        KEYTYPEMAP.put(DmKeytype.NONE.name(), EnumKeyType.NONE);
        KEYTYPEMAP.put(DmKeytype.AES128.name(), EnumKeyType.AES_128);
        KEYTYPEMAP.put(DmKeytype.DES.name(), EnumKeyType.DES);
        KEYTYPEMAP.put(DmKeytype.OPTO.name(), EnumKeyType.OPTO);
    }

    /**
     * Singleton to use this service.
     */
    public static final ImportXmlHyTertiaryV2RX INSTANCE = new ImportXmlHyTertiaryV2RX();

    /**
     * Private so that INSTANCE is the only instance.
     */
    private ImportXmlHyTertiaryV2RX() {
    }


    /**
     * Appends one Tour per IzarTour to tourList, in the package's order. A tour point whose device
     * is null produces no MeteringPoint, and its jobs do not count toward the tour type.
     */
    private void processIzarTours(final List<Tour> tourList, final AbstractIzarTourPackage tourPackage) {

        // Resolved once per package, because every tour in it shares the same data schema and so
        // gets the same source format.
        final EnumExpProviderFormat schemaVersion = EnumExpProviderFormat
                        .getFromVersionForMobileUI(((EnumTi2Schema) tourPackage.getInfo().getDataSchema().getEnum()).getVersion());

        final List<IzarTour> izarTours = tourPackage.getTours();

        //Per Tour a Tour entity
        for (final IzarTour izarTour : izarTours) {

            if (LOG.isDebugEnabled()) {
                LOG.debug("IzarTour {} has {} IzarTourPoint(s).", izarTour.getName(), izarTour.getPoints().size());
            }

            // The tour's planned reading date arrives as epoch milliseconds and is wrapped in a
            // Calendar in the device's default time zone.
            final Tour tour = new Tour();
            tour.setTourId(izarTour.getTourInstanceId());
            tour.setTourName(izarTour.getName());
            tour.setSource(schemaVersion);
            tour.setIzarNetSoftwareVersion(tourPackage.getInfo().getSourceVersionSw());
            final Calendar plannedReading = Calendar.getInstance();
            plannedReading.setTimeInMillis(izarTour.getReadingDate());
            tour.setPlannedReading(plannedReading);

            // Collects the action types of every job in every point of this tour. decodeTourType
            // reads it once the point loop has finished.
            final Set<EnumMeteringPointAction> allActions = EnumSet.noneOf(EnumMeteringPointAction.class);

            //Per Tour Point create a MeteringPoint entity
            for (final IzarTourPoint meteringPoint : izarTour.getPoints()) {

                final MeteringPoint mPoint = new MeteringPoint();

                final IzarTourMeter meter = meteringPoint.getDevice();

                if (meter != null) {
                    // Read before the job loop, because CHILDDEVICE jobs are kept only when this
                    // list is non-empty.
                    List<IzarMeter> foundChild = meter.getChildDevices();

                    // One map per tour point. addChilds later copies the same entries into every
                    // child and grandchild of this point.
                    final Map<EnumMeteringPointAction, MeteringPointAction> childActions = new EnumMap<>(EnumMeteringPointAction.class);

                    //Prepare Meter/Device
                    mPoint.setMeterStorageId(meter.getStorageId());

                    // Jobs are written straight into the point's own action map. Since the map is
                    // keyed by action type, a second job with the same intention replaces the
                    // earlier one.
                    final Map<EnumMeteringPointAction, MeteringPointAction> deviceActions = mPoint.getDeviceActions();

                    for (final IzarTourJob job : meteringPoint.getJobs()) {
                        //Create the missed/needed MeterPointActions for each entry
                        final MeteringPointAction meteringPointAction = new MeteringPointAction();

                        // A job whose intention has no mapping gets a null action type.
                        final EnumMeteringPointAction actionType = ACTIONMAP.get(job.getJobIntention());

                        meteringPointAction.setActionType(actionType);
                        meteringPointAction.setSource(EnumActionSource.EXTERNAL.name());
                        //for import/confirmation
                        meteringPointAction.setJobUuid(job.getUuid());
                        // The job UUID and storage ID are kept on the action so that a later
                        // export or confirmation can refer back to the original job.
                        meteringPointAction.setStorageId(job.getStorageId());

                        // the storageId of a task is expected to match the storageId of its meter
                        if (!StringUtils.equals(meteringPointAction.getStorageId(), mPoint.getMeterStorageId())) {
                            // A mismatch is only logged, and the action is still imported.
                            LOG.error("Device {} with storageId {} has an task with a other storageId {}.", mPoint.getUniqueKey(),
                                            mPoint.getMeterStorageId(), meteringPointAction.getStorageId());
                        }

                        // Both bounds are optional. A missing bound leaves that planned date
                        // unset, and the action stays without it.
                        if (job.getValidFrom() != null) {
                            final Calendar plannedFrom = Calendar.getInstance();
                            plannedFrom.setTimeInMillis(job.getValidFrom());
                            meteringPointAction.setPlannedTaskFrom(plannedFrom);
                        }
                        if (job.getValidUntil() != null) {
                            final Calendar plannedTo = Calendar.getInstance();
                            plannedTo.setTimeInMillis(job.getValidUntil());
                            meteringPointAction.setPlannedTaskTo(plannedTo);
                        }

                        // Each job parameter is copied under its own key. save() is called once
                        // all parameters have been put, before the fields are attached to the
                        // action.
                        final AdditionalFields additionalFields = new AdditionalFields();
                        for (final Map.Entry<String, ?> parameters : job.getJobParameters().entrySet()) {
                            additionalFields.put(parameters.getKey(), parameters.getValue());
                        }
                        additionalFields.save();
                        meteringPointAction.setAddFields(additionalFields);

                        //The DEVICE-actions
                        if (IzarTourJob.JobTarget.DEVICE == job.getJobTarget()) {
                            // A job whose target is neither DEVICE nor an accepted CHILDDEVICE
                            // reaches no action map. Its action type still enters allActions
                            // below.
                            deviceActions.put(actionType, meteringPointAction);
                        // child handling
                        } else if (! foundChild.isEmpty() && IzarTourJob.JobTarget.CHILDDEVICE == job.getJobTarget()) {
                            childActions.put(actionType, meteringPointAction);
                        }

                        // N and unmapped intentions are left out, so a tour made only of N jobs
                        // yields an empty set, which decodeTourType turns into MIXED.
                        if (EnumMeteringPointAction.N != actionType && actionType != null) {
                            allActions.add(actionType);
                        }
                    }
                    // Only DEVICE-target actions decide the main action of the gateway point.
                    // Child actions are ranked separately for each child in addChilds.
                    setDeviceMainActionTask(mPoint, deviceActions);

                    mPoint.setTourPosition(meteringPoint.getTourPosition());
                    mPoint.setMeterDeviceId(meter.getDeviceId());
                    // Left unset when the meter has no device type. parseMbusMeterDeviceId can
                    // then take the type from the device ID.
                    if (meter.getDeviceType() != null) {
                        mPoint.setMeterDeviceType(meter.getDeviceType().getmBusTypeHex());
                    }
                    mPoint.setMeterSerialNumber(meter.getSerialNo());
                    mPoint.setMeterDeviceKey(meter.getDeviceKey());
                    mPoint.setMeterNumber(meter.getMeterNumber());
                    mPoint.setSpdeNumber(meter.getSpdeNumber());
                    // The ownership number is read from the meter's additional data under the
                    // dictionary key's i18n key and is stored as text.
                    final Object osnNr = meter.getAdditionalData(EnumDictionaryKey.OWNERSHIP_NUMBER.getI18NKey());
                    if (osnNr != null) {
                        mPoint.setOsnNumber(osnNr.toString());
                    }
                    // Runs after the plain meter number and spde number have been copied.
                    // meterNumberHandling can therefore overwrite the meter number for IDs
                    // starting with "X", or derive the spde number for "RSAP" IDs that have none.
                    processAdditionalFields(mPoint, meter);
                    // meter number handling includes spde number assignment for RSAP devices
                    meterNumberHandling(mPoint, meter);

                    mPoint.setMeterAdditionalInfo(meter.getAdditionalInfo());

                    //Meter manufacturer
                    mPoint.setMeterDeviceManu(MeteringPointUtil.getManufacturer(meter.getDeviceId()));
                    // Runs after the device type and device key have been set from the meter, so
                    // it only fills these when they are still empty. The version is always taken
                    // from a matching ID.
                    parseMbusMeterDeviceId(mPoint.getMeterDeviceId(), mPoint);

                    //MeterPasswordElt
                    processPasswords(mPoint, meter);

                    //Historic values
                    processHistoricValues(mPoint, meter.getHistoricMeterReadings());

                    //subdevices
                    addChilds(meteringPoint.getTourPosition(), mPoint, meter, foundChild, childActions);

                    //set device feature type
                    mPoint.setDeviceFeatureType();

                    //Location
                    processLocation(mPoint, meteringPoint);

                    // Last best reading GPS position
                    processBestReading(mPoint, meteringPoint);

                    // Add contacts
                    processContacts(mPoint, meteringPoint);

                    // Only points with a device reach the tour.
                    tour.getMeteringPoint().add(mPoint);
                }

            } // end for

            // allActions now spans every job of every point in this tour.
            tour.setTourType(decodeTourType(allActions));
            // Called after all points have been added, with the import format as an argument.
            ImpExpHelper.INSTANCE.truncateTourMps(tour, EnumImpProviderFormat.XML_HYTERTIARY);

            tourList.add(tour);
        }
    }

    /**
     * Builds one MeteringPoint for each non-null child of meter and attaches it to point. It then
     * recurses into children that are themselves IzarTourMeters, so a chain gateway → child →
     * grandchild becomes nested child lists. Every level receives the same tour position and the
     * same actionMap. Children get no passwords, location, contacts or best-reading GPS.
     */
    private void addChilds(final int tourPos, final MeteringPoint point, final IzarTourMeter meter, final List<IzarMeter> childList,
                    final Map<EnumMeteringPointAction, MeteringPointAction> actionMap) {
        MeteringPoint mPoint = point;
        IzarTourMeter gatewayMeter = meter;
        List<IzarMeter> foundChild = childList;
        Map<EnumMeteringPointAction, MeteringPointAction> childActions = actionMap;

        // A null entry in the list does not create a child point. Instead the parent point's
        // manufacturer is derived again from the parent point itself.
        for (final IzarMeter childDevice : foundChild) {
            if (childDevice != null) {
                final MeteringPoint childPoint = new MeteringPoint();
                // The child is linked in both directions: it is added to the parent's child list
                // and points back to the parent.
                mPoint.getChildDevices().add(childPoint);
                childPoint.setParentMeteringPoint(mPoint);

                childPoint.setAChildDevice(true);
                // Uses the top-level tour position of the originating point, so all descendants
                // sort together with their gateway.
                childPoint.setTourPosition(tourPos);
                childPoint.setMeterStorageId(childDevice.getStorageId());
                childPoint.setMeterDeviceId(childDevice.getDeviceId());
                if (childDevice.getDeviceType() != null) {
                    childPoint.setMeterDeviceType(childDevice.getDeviceType().getmBusTypeHex());
                }
                childPoint.setMeterSerialNumber(childDevice.getSerialNo());
                childPoint.setMeterDeviceKey(childDevice.getDeviceKey());
                childPoint.setMeterNumber(childDevice.getMeterNumber());
                childPoint.setSpdeNumber(childDevice.getSpdeNumber());

                final Object osnNrChild = childDevice.getAdditionalData(EnumDictionaryKey.OWNERSHIP_NUMBER.getI18NKey());
                if (osnNrChild != null) {
                    childPoint.setOsnNumber(osnNrChild.toString());
                }

                // Set only gateway ID; Parent is saved on pointer
                childPoint.setGatewayDeviceId(gatewayMeter.getDeviceId());
                // Called after the child's own device type and key have been copied, so it only
                // fills them when the child lacks them.
                parseMbusMeterDeviceId(childDevice.getDeviceId(), childPoint);

                processHistoricValues(childPoint, childDevice.getHistoricMeterReadings());

                // Set all required actions
                setDeviceMainActionTask(childPoint, childActions);
                // The main action is chosen from the shared child action map before that map is
                // copied into the child's device actions, so the choice does not depend on the
                // copy.
                childPoint.setDeviceFeatureType();

                // putAll copies map entries by reference, so every child in this tree holds the
                // same MeteringPointAction objects.
                childPoint.getDeviceActions().putAll(childActions);

                //Child meter manufacturer
                childPoint.setMeterDeviceManu(MeteringPointUtil.getManufacturer(childDevice.getDeviceId()));

                // Additional data and the meter-number derivation come after the manufacturer is
                // set. This matches the order used for the gateway point.
                processAdditionalFields(childPoint, childDevice);
                meterNumberHandling(childPoint, childDevice);

                // Only IzarTourMeter exposes further children here. A plain IzarMeter ends the
                // recursion.
                if (childDevice instanceof IzarTourMeter) {
                    IzarTourMeter izarChildTourMeter = (IzarTourMeter) childDevice;
                    addChilds(tourPos, childPoint, izarChildTourMeter, izarChildTourMeter.getChildDevices(), childActions);
                }
            } else {

                //Gateway manufacturer
                mPoint.setMeterDeviceManu(MeteringPointUtil.getManufacturer(mPoint));
            }
        }
    }

    /**
     * Fills the device type, version and device key of point from an M-Bus device ID. Nothing
     * happens when the ID is null or does not match MBUS_DEVICE_ID exactly.
     */
    private void parseMbusMeterDeviceId(final String rawDeviceId, final MeteringPoint point) {
        String deviceId = rawDeviceId;
        MeteringPoint mPoint = point;
        if (deviceId != null && MBUS_DEVICE_ID.matcher(deviceId).matches()) {
            if (StringUtils.isEmpty(mPoint.getMeterDeviceType())) {
                // Characters 6 and 7 give the device type. For "UABC1A0712345678001" this is "07".
                // An existing device type is kept.
                mPoint.setMeterDeviceType(StringUtils.substring(deviceId, 6, 8));
            }
            // Characters 4 and 5 are read as hex, so "1A" becomes version 26. The pattern
            // guarantees two hex digits, so parseInt cannot fail here.
            mPoint.setMeterDeviceVersion(Integer.parseInt(StringUtils.substring(deviceId, 4, 6), 16));
            if (StringUtils.isEmpty(mPoint.getMeterDeviceKey())) {
                IzarSystemDefinitionProvider isdService = IzarSystemDefinitionProvider.INSTANCE;
                // The meter name is looked up from the three letters at positions 1–3 and the same
                // hex pair used for the version, for example "ABC" and "1A". This only happens
                // when no device key was supplied.
                mPoint.setMeterDeviceKey(isdService.getMeterName(StringUtils.substring(deviceId, 1, 4), StringUtils.substring(deviceId, 4, 6)));
            }
        }

    }

    @Deprecated
    private void setDeviceMainActionTask(final MeteringPoint point,
                    final Map<EnumMeteringPointAction, MeteringPointAction> actionMap) {
        MeteringPoint mainPoint = point;
        Map<EnumMeteringPointAction, MeteringPointAction> actions = actionMap;
        // main action by priority: R, X, I, C, otherwise N
        if (actions.containsKey(EnumMeteringPointAction.R)) {
            mainPoint.setAction(EnumMeteringPointAction.R);
        } else if (actions.containsKey(EnumMeteringPointAction.X)) {
            mainPoint.setAction(EnumMeteringPointAction.X);
        } else if (actions.containsKey(EnumMeteringPointAction.I)) {
            mainPoint.setAction(EnumMeteringPointAction.I);
        } else if (actions.containsKey(EnumMeteringPointAction.C)) {
            mainPoint.setAction(EnumMeteringPointAction.C);
        } else {
            mainPoint.setAction(EnumMeteringPointAction.N);
        }
    }

    /**
     * Parses a unit from the readable legacy string format.
     *
     * @param unitString the unit string which should be converted
     *
     * @return null if not able to parse the string
     */
    public static Unit<?> parseUnit(final String unitString) {
        // A null, empty or blank string returns null before the formatter is called.
        String value = unitString;
        final String valStr = StringUtils.trimToEmpty(value);

        Unit<?> result = null;
        if (StringUtils.isNotEmpty(valStr)) {
            try {
                // A parse failure is not thrown to the caller. The string is handed to tryToRepair
                // instead, and only if that also returns null is the exception logged at debug
                // level.
                result = AdvUnits.FORMATTER.parse(value);
            } catch (final Exception ex) {
                result = tryToRepair(value);
                if (result == null) {
                    LOG.debug("Cannot parse {}.", value, ex);
                }

            }
        }

        return result;
    }

    /**
     * Try to repair the value string.
     *
     * @param value the value string which should be converted into the unit
     *
     * @return null if unable to repair to a usable unit
     */
    private static Unit<?> tryToRepair(String value) {
        // Only the exact string "hour" is repaired, into the unit parsed from "h". Anything else
        // returns null.
        return value.equals("hour") ? AdvUnits.FORMATTER.parse("h") : null;
    }

    /**
     * Adds one password element per enhanced key and then one per password, in list order, to the
     * point's password collection. Keys are tagged with the owner "RADIO" and passwords with the
     * owner "CONFIG", so the two kinds can be told apart later.
     */
    private static void processPasswords(final MeteringPoint point, final IzarTourMeter meter) {
        MeteringPoint mPoint = point;
        IzarTourMeter tourMeter = meter;
        final List<IzarEnhancedKey> izarKeys = tourMeter.getKeys();
        for (final IzarEnhancedKey key : izarKeys) {
            // The key's code is stored through its toString() form. The password branch below
            // stores its code through getString() instead.
            MeterPasswordElt passwordElt = mPoint.getMeterPasswords().create();
            passwordElt.set(MeterPasswordElt.FieldEltValue.OWNER, "RADIO");
            passwordElt.set(MeterPasswordElt.FieldEltValue.PASSWORD, key.getCode().toString());
            // An unrecognized key type string becomes a null key type.
            passwordElt.setKeyType(KEYTYPEMAP.get(key.getKeyType()));
        }

        final List<IzarPassword> passwords = tourMeter.getPasswords();
        for (final IzarPassword izarPassword : passwords) {
            MeterPasswordElt passwordElt = mPoint.getMeterPasswords().create();
            passwordElt.set(MeterPasswordElt.FieldEltValue.OWNER, "CONFIG");
            passwordElt.set(MeterPasswordElt.FieldEltValue.PASSWORD, izarPassword.getCode().getString());
            passwordElt.setKeyType(KEYTYPEMAP.get(izarPassword.getKeyType()));
            passwordElt.set(MeterPasswordElt.FieldEltValue.ROLE, izarPassword.getRole());
            // The counter is stored as decimal text, for example 5 becomes "5".
            passwordElt.set(MeterPasswordElt.FieldEltValue.KEY_COUNTER, Integer.toString(izarPassword.getCounter()));
        }
    }

    /**
     * Copies the tour point's location into the point's PoiInfo. When the tour point has no
     * location, the PoiInfo is left untouched.
     */
    private static void processLocation(final MeteringPoint point, final IzarTourPoint tourPoint) {
        MeteringPoint mPoint = point;
        IzarTourPoint izarTourPoint = tourPoint;
        final IzarTourLocation location = izarTourPoint.getLocation();
        if (location != null) {
            PoiInfo mLocation = mPoint.getLocation();
            mLocation.set(PoiInfo.Field.STORAGE_ID, location.getStorageId());
            mLocation.set(PoiInfo.Field.STREET, location.getStreet());
            mLocation.set(PoiInfo.Field.STREET_NUMBER, location.getStreetNum());
            mLocation.set(PoiInfo.Field.STREET_NUMBER_ADD_ON, location.getStreetNumAddon());
            mLocation.set(PoiInfo.Field.STREET_NUMBER_ADD_ON_FLOOR, location.getFloor());
            mLocation.set(PoiInfo.Field.STREET_NUMBER_ADD_ON_ROOM, location.getRoom());
            mLocation.set(PoiInfo.Field.ZIPCODE, location.getZipCode());
            mLocation.set(PoiInfo.Field.DIGICODE, location.getDigiCode());
            // The label and the site key are not direct location properties. They are read from
            // the location's additional data, using the PoiInfo field names as keys, and are
            // written only when present.
            final Object locationLabel = location.getAdditionalData(PoiInfo.Field.LABEL.name());
            if (locationLabel != null) {
                mLocation.set(PoiInfo.Field.LABEL, locationLabel.toString());
            }
            final Object locationSiteKey = location.getAdditionalData(PoiInfo.Field.Sitekey.name());
            if (locationSiteKey != null) {
                mLocation.set(PoiInfo.Field.Sitekey, locationSiteKey.toString());
            }
            mLocation.set(PoiInfo.Field.CITY, location.getCity());
            mLocation.set(PoiInfo.Field.COUNRTY, location.getCountry());
            mLocation.set(PoiInfo.Field.PIT_NAME, location.getPitName());
            mLocation.set(PoiInfo.Field.PIT_NUMBER, location.getPitNumber());
            mLocation.set(PoiInfo.Field.AREA_NUMBER, location.getAreaNumber());
            mLocation.set(PoiInfo.Field.BUILDING_NUMBER, location.getBuildingNumber());
            mLocation.set(PoiInfo.Field.PICTURE, location.getPicture());
            mLocation.set(PoiInfo.Field.ADD_INFO, location.getAdditionalInfo());
            mLocation.set(PoiInfo.Field.TS, location.getTimestamp().toString());

            // The coordinates are optional. Each one is written as Double.toString text only when
            // it is non-null, so a missing elevation leaves GPS_ALT unset.
            final Double longitude = location.getLongitude();
            final Double latitude = location.getLatitude();
            final Double elevation = location.getElevation();
            if (longitude != null) {
                mLocation.set(PoiInfo.Field.GPS_LON, Double.toString(longitude));
            }
            if (latitude != null) {
                mLocation.set(PoiInfo.Field.GPS_LAT, Double.toString(latitude));
            }
            if (elevation != null) {
                mLocation.set(PoiInfo.Field.GPS_ALT, Double.toString(elevation));
            }
        }
    }

    /**
     * Groups the historic readings into a single HISTORY element, stored under the key "000", with
     * one Measurement per distinct timestamp. The element is created even when the list of
     * readings is empty.
     */
    private static void processHistoricValues(final MeteringPoint point, final List<IzarHistoricMeterReading> historicReadings) {
        MeteringPoint mPoint = point;
        List<IzarHistoricMeterReading> histories = historicReadings;
        final MeterValueElt historic = mPoint.getHistory().create(EnumTelegramGrpType.HISTORY);
        final MeterMeasures meterMeasures = new MeterMeasures();
        historic.getValues().put("000", meterMeasures);

        // History slots are numbered from 1 in the order their timestamps first appear.
        int storageNumber = 0;

        for (final IzarHistoricMeterReading historicValue : histories) {

            // The timestamp is interpreted in GMT, so readings are grouped by the exact instant
            // and not by the device's local time.
            final DateTimePoint currentTimepoint = new DateTimePoint(historicValue.getTimestamp(), CustomTimeZone.GMT);

            //check if we have already a dataset with the same timestamp
            Measurement<SemanticStrImpl> measurment = null;
            // Linear search of the slots created so far. Readings that share a timestamp end up in
            // one Measurement no matter how far apart they are in the list.
            for (final Map.Entry<Integer, Measurement<SemanticStrImpl>> entry : meterMeasures.getMeasurementsHistory().entrySet()) {
                if (entry.getValue().getTimePoint().equals(currentTimepoint)) {
                    measurment = entry.getValue();
                    break;
                }
            }

            if (measurment == null) {
                measurment = new Measurement<>();
                measurment.setTimePoint(currentTimepoint);

                // Pre-increment: the first new timestamp goes to slot 1. Example: readings at t1
                // (volume), t1 (energy) and t2 give slot 1 with two measures and slot 2 with one.
                meterMeasures.getMeasurementsHistory().put(++storageNumber, measurment);
            }

            final String semanticId = historicValue.getSemanticId();
            // The dictionary key is "values." followed by the semantic ID. An unknown semantic
            // leaves nothing in the measurement. Its slot may still have been created above.
            final EnumDictionaryKey fromValueKey = EnumDictionaryKey.getFromValueKey("values." + semanticId);
            if (fromValueKey != null) {
                final SemanticValueMBus semanticValueMBus = fromValueKey.getSemanticValueMBus();

                final String unitString = fromValueKey.getDicEntry().getNormalizedUnit();
                // Values whose normalized unit is "no_unit" are stored as plain numbers. All other
                // values need a unit that can be parsed.
                if ("no_unit".equals(unitString)) {
                    final MeasurementNumber<SemanticStrImpl> measure = new MeasurementNumber<>();
                    measure.setSemantic(new SemanticStrImpl(semanticValueMBus));
                    measure.setValue(historicValue.getValue());
                    measurment.addMeasurement(measure);
                } else {
                    // A unit that cannot be parsed skips only this value and logs a warning. The
                    // rest of the readings are still imported.
                    final Unit<?> unit = parseUnit(unitString);
                    if (unit == null) {
                        LOG.warn("Not able to import the value with the semantic {}", semanticId);
                    } else {
                        final Double value = historicValue.getValue();

                        final MeasurementQuantity<?, SemanticStrImpl> measure = new MeasurementQuantity<>(value, 0, unit);
                        measure.setSemantic(new SemanticStrImpl(semanticValueMBus));

                        measurment.addMeasurement(measure);

                    }
                }
            }
        }

    }

    /**
     * Adds one ContactElt per entry in the tour point's contact map and copies each field of the
     * contact as it is.
     */
    private static void processContacts(final MeteringPoint point, final IzarTourPoint tourPoint) {
        MeteringPoint mPoint = point;
        IzarTourPoint izarTourPoint = tourPoint;
        final Collection<Map.Entry<IzarTourContact.Type, IzarTourContact>> contacts = izarTourPoint.getContacts().entrySet();
        for (final Map.Entry<IzarTourContact.Type, IzarTourContact> izarContact : contacts) {
            ContactElt contact = mPoint.getContacts().create();
            contact.set(ContactElt.FieldEltValue.STORAGE_ID, izarContact.getValue().getStorageId());
            // The stored type is the EnumContactType constant name looked up from the contact's
            // own type name, not the name of the map key.
            contact.set(ContactElt.FieldEltValue.TYPE, EnumContactType.getFromCode(izarContact.getValue().getType().name()).name());
            contact.set(ContactElt.FieldEltValue.TS, izarContact.getValue().getTimestamp().toString());
            contact.set(ContactElt.FieldEltValue.CUSTOMER_NUMBER, izarContact.getValue().getCustomerNumber());
            contact.set(ContactElt.FieldEltValue.TITLE, izarContact.getValue().getTitle());
            contact.set(ContactElt.FieldEltValue.FIRSTNAME, izarContact.getValue().getFirstname());
            contact.set(ContactElt.FieldEltValue.MIDDLENAME, izarContact.getValue().getMiddleName());
            contact.set(ContactElt.FieldEltValue.LASTNAME, izarContact.getValue().getLastname());
            contact.set(ContactElt.FieldEltValue.STREET, izarContact.getValue().getStreet());
            contact.set(ContactElt.FieldEltValue.STREET_NUMBER, izarContact.getValue().getStreetNum());
            contact.set(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON, izarContact.getValue().getStreetNumAddon());
            contact.set(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_FLOOR, izarContact.getValue().getFloor());
            contact.set(ContactElt.FieldEltValue.STREET_NUMBER_ADD_ON_ROOM, izarContact.getValue().getRoom());
            contact.set(ContactElt.FieldEltValue.ZIPCODE, izarContact.getValue().getZipCode());
            contact.set(ContactElt.FieldEltValue.CITY, izarContact.getValue().getCity());
            contact.set(ContactElt.FieldEltValue.COUNTRY, izarContact.getValue().getCountry());
            contact.set(ContactElt.FieldEltValue.PHONE, izarContact.getValue().getPhone());
            contact.set(ContactElt.FieldEltValue.MOBILE_PHONE, izarContact.getValue().getMobilePhone());
            contact.set(ContactElt.FieldEltValue.FAX, izarContact.getValue().getFax());
            contact.set(ContactElt.FieldEltValue.EMAIL, izarContact.getValue().getEmail());
            contact.set(ContactElt.FieldEltValue.ADD_INFO, izarContact.getValue().getAdditionalInfo());
        }
    }

    /**
     * Stores the tour point's best-reading coordinates in the same PoiInfo that processLocation
     * fills, under the separate _BR fields. Nothing is written when the tour point has no
     * location, even if best-reading coordinates exist.
     */
    private static void processBestReading(final MeteringPoint point, final IzarTourPoint tourPoint) {
        MeteringPoint mPoint = point;
        IzarTourPoint izarTourPoint = tourPoint;
        // The position is built from latitude, longitude and elevation in that order. Only its
        // non-null components are written below.
        final Wgs84Position gpsBrLocation = new Wgs84Position(izarTourPoint.getBestReadingLatitude(), izarTourPoint.getBestReadingLongitude(),
                        izarTourPoint.getBestReadingElevation());
        final IzarTourLocation location = izarTourPoint.getLocation();
        if (location != null) {
            PoiInfo mLocation = mPoint.getLocation();
            final Double longitude = gpsBrLocation.getLongitude();
            final Double elevation = gpsBrLocation.getElevation();
            final Double latitude = gpsBrLocation.getLatitude();
            if (longitude != null) {
                mLocation.set(PoiInfo.Field.GPS_LON_BR, Double.toString(longitude));
            }
            if (latitude != null) {
                mLocation.set(PoiInfo.Field.GPS_LAT_BR, Double.toString(latitude));
            }
            if (elevation != null) {
                mLocation.set(PoiInfo.Field.GPS_ALT_BR, Double.toString(elevation));
            }

        }
    }

    /**
     * Derives the meter number or the spde number from the device ID, based on its prefix. The
     * "RSAP" check comes first, then "X", then the M-Bus pattern. An empty ID leaves the point
     * unchanged.
     */
    public static void meterNumberHandling(final MeteringPoint point, final IzarMeter device) {
        MeteringPoint mPoint = point;
        final String devUid = device.getDeviceId();
        if (StringUtils.isNotEmpty(devUid)) {
            try {
                // For "RSAP" IDs an spde number is built only when the device has none, so an
                // imported spde number is never replaced.
                if (devUid.startsWith("RSAP")) {
                    if (StringUtils.isEmpty(device.getSpdeNumber())) {
                        SappelPriosAddress addr;
                        // Characters 4 to 15 (twelve hex characters) are taken after the "RSAP"
                        // prefix and passed through HexString.getReverted. The fixed hex prefix
                        // and those bytes form the address whose spde number is stored.
                        addr = new SappelPriosAddress(HexString.getByteArray("304c"), HexString.getReverted(new HexString(StringUtils.substring(devUid, 4,
                                        16))).getByteArray());
                        mPoint.setSpdeNumber(addr.getSpde());
                    }
                } else if (devUid.startsWith("X")) {
                    // Overwrites any meter number already set. The result is the text between the
                    // first "X" and the next "_", so "X12345_A" gives "12345". It is null when no
                    // "_" follows.
                    mPoint.setMeterNumber(StringUtils.substringBetween(devUid, "X", "_"));
                } else if (StringUtils.isEmpty(device.getMeterNumber()) && MBUS_DEVICE_ID.matcher(devUid).matches() ) {
                    // Only used when the device has no meter number and its ID fits
                    // MBUS_DEVICE_ID.
                    mPoint.setMeterNumber(MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(devUid));
                }
            } catch (final HexStringException exc) {
                // Invalid hex in an "RSAP" ID is logged, and the spde number keeps the value
                // copied from the device.
                LOG.error("Cannot set spde or meter number.", exc);
            }
        }
    }

    /**
     * Only a tour with exactly one action type gets a specific tour type. An empty set, for
     * example from only N jobs, and any combination such as {R, C} both give MIXED.
     */
    private static EnumTourType decodeTourType(final Set<EnumMeteringPointAction> actionSet) {
        Set<EnumMeteringPointAction> actions = actionSet;
        EnumTourType result;
        if (actions.size() == 1) {
            if (actions.contains(EnumMeteringPointAction.R)) {
                result = EnumTourType.GUIDED;
            } else if (actions.contains(EnumMeteringPointAction.C)) {
                result = EnumTourType.CONFIG;
            } else if (actions.contains(EnumMeteringPointAction.I)) {
                result = EnumTourType.INSTALL;
            } else if (actions.contains(EnumMeteringPointAction.X)) {
                result = EnumTourType.REPLACE;
            } else {
                result = EnumTourType.GUIDED;
            }

        } else {
            result = EnumTourType.MIXED;
        }

        return result;
    }

    /**
     * Copies every additional data entry of source into the point's additional fields. A later key
     * overwrites an earlier one, and a null source or empty data changes nothing.
     */
    private static void processAdditionalFields(final MeteringPoint point, final IzarBaseType source) {
        MeteringPoint mPoint = point;
        IzarBaseType izarAdditionalData = source;
        if (izarAdditionalData != null && izarAdditionalData.getAdditionalData().isEmpty() == false) {
            final AdditionalFields additionalFields = mPoint.getAdditionalFields();
            for (final Map.Entry<String, Object> field : izarAdditionalData.getAdditionalData().entrySet()) {
                // Called first for the gateway point and then again for each child point, each
                // time with that point's own device data.
                additionalFields.put(field.getKey(), field.getValue());
            }
        }
    }

    /**
     * Import the tdp data into the app.
     *
     * @param tourPackage containing all data to be imported
     * @return the tours which are parsed from the {@link AbstractIzarTourPackage}
     */
    public List<Tour> importTdpData(final AbstractIzarTourPackage tourPackage) {
        // A null package gives an empty list, so the result is never null.
        final List<Tour> tours = new ArrayList<>();

        if (tourPackage != null) {
            this.processIzarTours(tours, tourPackage);
        }

        return tours;
    }

    /**
     * Import XDP data.
     *
     * @param requestPackage the data package which should be imported
     * @return the meta data IDs
     */
    public List<String> importXdpData(final IzarExtraDataRequestPackage requestPackage) {
        // Only the meta data IDs of the package are returned. A null package gives an empty list.
        final List<String> uuids = new ArrayList<>();

        if (requestPackage != null) {
            uuids.addAll(requestPackage.getMetaDataIds());
        }

        return uuids;
    }

}
