/*
 * Base behaviour for Kamstrup water meters read over M-Bus: it turns the info-code register of the
 * current reading into device error descriptions and moves history values onto due-date time
 * points. determineStatus reads the alarm-handling setting from any additional-field fetcher,
 * decodes a one- or two-byte info code through the status interpreter and, for two bytes, appends
 * hour-counter entries. getFormatFrameDescription takes the communication module from the type
 * number and the radio package from the configuration number. rearrangeDueDateReadings uses the
 * resulting DIB/VIB combinations to regroup history measurements by due date.
 */
package com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.devices;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.KamstrupDevicePluginException;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.CommunicationModule;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.RadioGroup;
import com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.RadioPackage;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IAdditionalFieldFetcher;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.ManufacturerSpecificStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class KamstrupWaterMeter  extends KamstrupDevice {

    private static final Logger LOG = LoggerFactory.getLogger(KamstrupWaterMeter.class);

    public static final byte MBUS_COLD_WATER_MEDIUM = 0x16;
    public static final byte MBUS_WARM_WATER_MEDIUM = 0x06;
    /**
     * Measurement id under which the info-code register is looked up in the current readings.
     */
    private static final String KAMSTRUP_INFO_CODE_UID = com.bridetra.metering.izar.module.device.plugins.mbus.kamstrup.internal.com.KamstrupDibVibCombination.INFO_CODES.getSemanticValueMBus().getUid();
    private static final String TYPE_NUMBER_INVALID = "The passed type number ({0}) is invalid.";
    private static final String CONFIG_NUMBER_INVALID = "The passed configuration number ({0}) is invalid.";

    /**
     * Additional-field key read per meter id; only "all" and "active_only" are honoured, and
     * anything else falls back to "all".
     */
    public static final String KAMSTRUP_ALARM_HANDLING = "kamstrup_alarm_handling";
    public static final String ALARM_HANDLING_ALL = "all";
    public static final String ALARM_HANDLING_ACTIVE_ONLY = "active_only";

    /**
     * Error codes matched against the interpreter's output, and also the middle part of the
     * hour-counter translation keys such as "kamstrup_dry_3".
     */
    public static final String DRY_STATUS = "dry";
    public static final String LEAK_STATUS = "leak";
    public static final String REVERSE_STATUS = "reverse";
    public static final String BURST_STATUS = "burst";


    /**
     * Built once per instance from the shared Kamstrup status mappings and reused for every
     * determineStatus call.
     */
    private final StatusInterpreter statusInterpreter;
    {
        statusInterpreter = new StatusInterpreter(KamstrupDevice.kamstrupStatusMappings);
    }

    /**
     * Reads the two characters at indices 3 and 4 as a decimal number, so "ABC07XY" gives 7; a
     * non-numeric pair is rethrown as a plugin exception that keeps the NumberFormatException as
     * its cause.
     */
    static Integer extractCommunicationModuleNumber(String typeNumber) throws KamstrupDevicePluginException {
        try {
            return Integer.valueOf(extractFromTypeNumber(typeNumber, 3, 5));
        } catch (NumberFormatException numberFormatException) {
            String message = MessageFormat.format(TYPE_NUMBER_INVALID, typeNumber);
            throw new KamstrupDevicePluginException(message, numberFormatException);
        }
    }

    /**
     * Rejects null and any string shorter than five characters before taking the substring.
     */
    static String extractFromTypeNumber(String typeNumber, int beginIndex, int endIndex) throws KamstrupDevicePluginException {
        if (typeNumber == null || typeNumber.isEmpty() || typeNumber.length() < 5) {
            String message = MessageFormat.format(TYPE_NUMBER_INVALID, typeNumber);
            throw new KamstrupDevicePluginException(message);
        }
        return typeNumber.substring(beginIndex, endIndex);
    }

    /**
     * The radio package number is the single character at index 10, so the string needs at least
     * eleven characters; a non-digit there, such as "X", becomes a plugin exception.
     */
    private static Integer extractRadioPackageNumber(String configurationNumber) throws KamstrupDevicePluginException {
        if (configurationNumber == null || configurationNumber.isEmpty() || configurationNumber.length() < 11) {
            String message = MessageFormat.format(CONFIG_NUMBER_INVALID, configurationNumber);
            throw new KamstrupDevicePluginException(message);
        }
        try {
            return Integer.valueOf(configurationNumber.substring(10, 11));
        } catch (NumberFormatException nfEx) {
            String message = MessageFormat.format(CONFIG_NUMBER_INVALID, configurationNumber);
            throw new KamstrupDevicePluginException(message, nfEx);
        }
    }


    @Override
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineStatus(
            AbstractReadingData<F, ISemanticValue> data, IInterpretCallable... callables) {

        // Defaults to "all" when no fetcher is passed; if several fetchers are passed, the last
        // one's value wins.
        String alarm_setting = KamstrupWaterMeter.ALARM_HANDLING_ALL;

        //Evaluate the alarms
        for (IInterpretCallable callable : callables) {
            if (callable instanceof IAdditionalFieldFetcher) {
                IAdditionalFieldFetcher fff = (IAdditionalFieldFetcher) callable;
                alarm_setting = fff.getAdditionalField(KAMSTRUP_ALARM_HANDLING, data.getFrameDescription().getMeterId());
                // Unknown or null settings are normalised so the later equals checks always see
                // one of the two known values.
                if (!ALARM_HANDLING_ALL.equals(alarm_setting) && !ALARM_HANDLING_ACTIVE_ONLY.equals(alarm_setting)) {
                    alarm_setting = ALARM_HANDLING_ALL;
                }
            }
        }
        LOG.debug("Using alarmSetting {} for interpretation", alarm_setting);

        List<DeviceErrorDesc> meterStatus;
        byte[] infoCode = extractKamstrupInfoRegister(data);
        // Only one- or two-byte info codes are interpreted; an empty array (no info-code
        // measurement) or a longer one yields no status at all.
        if (infoCode.length == 0 || infoCode.length > 2) {
            //Unable to interpret the info_code
            meterStatus = Collections.emptyList();
        } else if (arrayIsZero(infoCode)) {
            //No information in the info_code
            meterStatus = Collections.emptyList();
        } else {
            SensorType sensorType = statusInterpreter.getSensorType("kamstrup");
            ManufacturerSpecificStatus manufacturerSpecificStatus = statusInterpreter.getManufacturerSpecificStatus(
                    infoCode, sensorType);
            meterStatus = ErrorHelper.INSTANCE.toDeviceErrorDescriptions(manufacturerSpecificStatus,
                    "kamstrup");
            // The hour counters are packed across both bytes, so a one-byte code gets only the
            // interpreter's flags.
            if (infoCode.length == 2) {
                determineStatusHourCounters(infoCode, meterStatus, alarm_setting);
            }

        }

        return meterStatus;
    }

    /**
     * Returns an empty array when there are no current readings or when the info code is not a
     * string measurement; otherwise the string is decoded as hex into bytes.
     */
    private <F extends AbstractFrameDescMBus> byte[] extractKamstrupInfoRegister(AbstractReadingData<F,ISemanticValue> data) {
        Measurement<ISemanticValue> currentReadings = data.getMeasurementsCurrent(data.getMainMeasurementSource());
        byte[] infoRegister;
        if(currentReadings == null){
            infoRegister = new byte[0];
        }else {
            AbstractMeasurementData<ISemanticValue> kamstrupInfoCode = currentReadings.getMeasurement(KAMSTRUP_INFO_CODE_UID);
            if (kamstrupInfoCode instanceof MeasurementString) {
                infoRegister = new HexString(((MeasurementString) kamstrupInfoCode).getValue()).getByteArray();
            }else{
                infoRegister = new byte[0];
            }
        }
        return infoRegister;
    }

    /**
     * Returns true for an empty array as well, but determineStatus has already filtered out that
     * case.
     */
    private boolean arrayIsZero(byte[] infoCode) {
        for(byte b : infoCode){
            if(b!=0){
                return false;
            }
        }
        return true;
    }

    /**
     * Each counter is a 3-bit value in the range 0 to 7; it is reported when the interpreter
     * already flagged the matching status or when the setting is "all". With "active_only", a
     * counter for a status that is not currently flagged is left out.
     */
    void determineStatusHourCounters(byte[] infoCode, List<DeviceErrorDesc> meterStatus, String alarm_setting) {
        List<DeviceErrorDesc> statushourCounter = new ArrayList<>();
        List<String> errorCodes = meterStatus.stream().map(d -> d.getErrorCode()).collect(Collectors.toList());
        if (errorCodes.contains(DRY_STATUS) || alarm_setting.equals(ALARM_HANDLING_ALL)) {
            // Bits 4-6 of the second byte: for infoCode[1] = 0x35, (0x30 >>> 4) gives 3.
            int dryAlarmIndex = ((0x70 & infoCode[1]) >>> 4) & 0x07;
            addIf(statushourCounter, dryAlarmIndex, DRY_STATUS, new HashSet<>(Collections.singletonList(EnumErrorFlag.MINOR_HW)),
                    EnumSeverity.ERROR);
        }
        if (errorCodes.contains(REVERSE_STATUS) || alarm_setting.equals(ALARM_HANDLING_ALL)) {
            // The two low bits of the first byte form the high part and bit 7 of the second byte
            // the low part: byte0 = 0x02, byte1 = 0x80 gives (2 << 1) | 1 = 5.
            int reverseAlarmIndex = ((infoCode[0] & 0x03) << 1) | ((infoCode[1] & 0x80) >>> 7);
            addIf(statushourCounter, reverseAlarmIndex, REVERSE_STATUS, new HashSet<>(
                    Collections.singletonList(EnumErrorFlag.BACKFLOW_HIST)), EnumSeverity.ERROR);
        }
        if (errorCodes.contains(LEAK_STATUS) || alarm_setting.equals(ALARM_HANDLING_ALL)) {
            // Bits 2-4 of the first byte: 0x0C gives 3.
            int leakageAlarmIndex = ((0x1C & infoCode[0]) >>> 2);
            addIf(statushourCounter, leakageAlarmIndex, LEAK_STATUS, new HashSet<>(Collections.singletonList(
                    EnumErrorFlag.LEAKAGE_HIST)), EnumSeverity.ERROR);
        }
        if (errorCodes.contains(BURST_STATUS) || alarm_setting.equals(ALARM_HANDLING_ALL)) {
            // Bits 5-7 of the first byte; the mask removes the sign extension of the byte, so 0xE0
            // gives 7.
            int burstAlarmIndex = ((0xE0 & infoCode[0]) >>> 5);
            addIf(statushourCounter, burstAlarmIndex, BURST_STATUS, new HashSet<>(Collections.singletonList(
                    EnumErrorFlag.MAIN_HW)), EnumSeverity.ALARM);
        }
        // Counter entries are appended after the interpreter's entries, in dry, reverse, leak,
        // burst order.
        meterStatus.addAll(statushourCounter);
    }

    private void addIf(List<DeviceErrorDesc> statushourCounter, int alarmIndex, String translationKey,
                       Set<EnumErrorFlag> enumErrorFlags, EnumSeverity enumSeverity) {
        // A counter of zero means no alarm and adds nothing; otherwise the key carries the index,
        // e.g. "leak" with 2 gives "kamstrup_leak_2".
        if (alarmIndex > 0) {
            String translationKeyIdx = "kamstrup_" + translationKey + "_" + alarmIndex;
            statushourCounter.add(new DeviceErrorDesc(translationKeyIdx, enumErrorFlags, enumSeverity, "kamstrup"));
        }
    }

    /**
     * Leaves the interpreted content unchanged for these meters.
     */
    @Override
    public <F extends AbstractFrameDescMBus> void adaptSemantics(
            AbstractReadingData<F, ISemanticValue> interpretedContent) {

    }

    @Override
    public List<KamstrupDibVibCombination> getFormatFrameDescription(String typeNumber, String configNumber) throws KamstrupDevicePluginException {
        // Throws a plugin exception for a malformed type number before any lookup.
        int communicationModuleNumber = extractCommunicationModuleNumber(typeNumber);
        CommunicationModule communicationModule = CommunicationModule.getByModuleNumber(communicationModuleNumber);
        // An unknown module number is logged at error level and reported as a plugin exception.
        if(communicationModule==null){
            String message = "There is no communication module defined for the passed communication module number: " + communicationModuleNumber;
            LOG.error(message);
            throw new KamstrupDevicePluginException(message);
        }
        return extractKamstrupDibVibCombinations(communicationModule, configNumber);
    }

    @Override
    public <F extends AbstractFrameDescMBus> void rearrangeDueDateReadings(AbstractReadingData<F,ISemanticValue> reading, String typeNumber, String configNumber){
        // Kamstrup devices: move history values to the time points of the due dates from the frame description
        if(reading != null){
            // Any plugin exception from the format lookup is logged at debug level and the reading
            // is left as it was.
            try {
                List<KamstrupDibVibCombination> kamstrupDibVibCombinations = getFormatFrameDescription(typeNumber, configNumber);
                // Time point ids are handed out from 1 in order of each due date's first
                // appearance, so combinations sharing a due date land in the same time point.
                Map<DateTimePoint, Integer> ddMap = new HashMap<>();
                int timePointIdIndex = 1;
                for(KamstrupDibVibCombination kamstrupDibVibCombination : kamstrupDibVibCombinations){
                    // The due date is derived relative to the reception instant of the raw
                    // message; combinations without one are skipped.
                    DateTimePoint dueDateInstant = kamstrupDibVibCombination.getDueDateInstant(reading.getRawMessage().getReceptionInstant());
                    if(dueDateInstant!=null){
                        if(!ddMap.containsKey(dueDateInstant)){
                            ddMap.put(dueDateInstant, timePointIdIndex++);
                        }
                        Integer timePointId = ddMap.get(dueDateInstant);
                        String semanticId = kamstrupDibVibCombination.getSemanticValueMBus().getUid();
                        rearrangeDueDateReading(reading, semanticId, timePointId, dueDateInstant);
                    }
                }
            } catch (KamstrupDevicePluginException kex){
                LOG.debug("Not able to rearrange due data readings.",kex);
            }
        }
    }

    /**
     * Moves the history measurements with the given semantic id to the time point
     * with the given id and sets the due date as its time.
     *
     * @param reading
     */
    private <F extends AbstractFrameDescMBus> void rearrangeDueDateReading(AbstractReadingData<F,ISemanticValue>reading, String semanticId, Integer timePointId, DateTimePoint dueDateInstant){
        // Scans every history measurement of the main source, so matches from several history
        // entries can end up in one time point.
        List<Measurement<ISemanticValue>> dueDateMeasurements = reading.getMeasurementsHistory(reading.getMainMeasurementSource());
        for(Measurement<ISemanticValue> dueDateReading : dueDateMeasurements){
            List<AbstractMeasurementData<ISemanticValue>> measurements = dueDateReading.getMeasurements(semanticId);
            if(measurements != null){
                for( AbstractMeasurementData<ISemanticValue> m : measurements ){
                    // Only entries whose id equals the semantic id are moved; each is removed from
                    // its history entry and added to the due-date time point, whose time is set to
                    // the due date.
                    if(m.getId().equals(semanticId)){
                        //Add dueDueDate to timepoint map
                        dueDateReading.removeMeasurement(m);
                        Measurement<ISemanticValue> newCreatedMeasurement = reading.getOrCreateTimePoint(timePointId.intValue());
                        newCreatedMeasurement.setTimePoint(dueDateInstant);
                        newCreatedMeasurement.addMeasurement(m);
                    }
                }
            }
        }
    }

    /**
     * Resolves the radio package named by the configuration number within the module's radio
     * group; the package's DIB/VIB combinations define the expected frame layout.
     */
    protected List<KamstrupDibVibCombination> extractKamstrupDibVibCombinations(CommunicationModule communicationModule, String configNumber) throws KamstrupDevicePluginException {
        int radioPackageNumber = extractRadioPackageNumber(configNumber);
        RadioGroup radioGroup = communicationModule.getRadioGroup();
        RadioPackage radioPackage = radioGroup.getRadioPackage(radioPackageNumber);
        return radioPackage.getKamstrupDibVibCombinations();
    }

}
