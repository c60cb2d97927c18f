package com.bridetra.metering.izar.module.internal.readout.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.ManufacturerSpecificStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.BridetraMeteringStatusByte;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusErrorFlags;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusErrorReport;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusStatusByte;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios.PriosFrameStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.prios.PriosScrFrameStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.realdata.RealDataErrorReportStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Category;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;
import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionReference;
import com.bridetra.metering.izar.system.data.device.control.DeviceDefinitionsReader;
import com.bridetra.metering.izar.system.data.device.entity.DeviceDefinitions;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Helper for extracting error descriptions from received messages.
 */

@Keep
public final class ErrorHelper {

    private static final String PRIOS_SENSOR_TYPE_NAME = "PRIOS";
    private static final String PRIOS_SCR_SENSOR_TYPE_NAME = "PRIOS_SCR";
    private static final String REAL_DATA_COMMUNICATION_STATE_NAME = "REAL_DATA_COMMUNICATION_STATE";
    /**
     * The semantic UIDs are computed once and used as keys into the main current measurements.
     */
    private static final String INFO_CODE = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid();
    private static final String ERROR_REPORT = new SemanticValueMBus(SemanticValueMBus.EnumDescription.APPLICATION_ERROR_REPORT).getUid();
    private static final String MODULE_TYPE = new SemanticValueMBus(SemanticValueMBus.EnumDescription.MODEL_VERSION).getUid();
    private static final Logger LOG = LoggerFactory.getLogger(ErrorHelper.class);

    /**
     * Maps status mapping severities to reading severities: HIGH to ALARM, MEDIUM to ERROR, LOW to
     * INFO. The map is unmodifiable after static initialisation.
     */
    private static final Map<Severity, EnumSeverity> SEVERITY_MAP;

    static {
        Map<Severity, EnumSeverity> map = new EnumMap<>(Severity.class);
        map.put(Severity.HIGH, EnumSeverity.ALARM);
        map.put(Severity.MEDIUM, EnumSeverity.ERROR);
        map.put(Severity.LOW, EnumSeverity.INFO);
        SEVERITY_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Eagerly created singleton. If the default device definitions fail to load, the constructor's
     * IllegalStateException surfaces as ExceptionInInitializerError when the class is initialised.
     */
    public static final ErrorHelper INSTANCE = new ErrorHelper();

    private final Map<String, Map<StatusDefinition, DeviceErrorDesc>> cache = new HashMap<>();

    /**
     * Field initializers run before the constructor body, so every instance starts with the V2R0
     * mappings and an interpreter built from them.
     */
    private StatusMappings statusMappings = StatusMappingsReader.getStatusMappingsV2R0();
    private StatusInterpreter statusInterpreter = new StatusInterpreter(statusMappings);

    private DeviceDefinitionReference deviceDefinitionReference;


    private ErrorHelper() {
        try {
            // The IOException is wrapped as unchecked because a helper without device definitions
            // could not answer any alarm type lookup.
            deviceDefinitionReference = new DeviceDefinitionReference(DeviceDefinitionsReader.getDefaultDeviceDefinitions());
        } catch (final IOException ex) {
            throw new IllegalStateException("Cannot load default device definitions.", ex);
        }
    }


    /**
     * Packs val into eight bytes, least significant byte first. Each cast keeps only the low eight
     * bits of the shifted value, so 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}. The shift is
     * arithmetic, so a negative value fills the upper bytes with 0xFF; -1 gives eight 0xFF bytes.
     */
    public static byte[] toByteArray(long val) {
        byte[] b = new byte[8];
        b[0] = (byte) val;
        b[1] = (byte) (val >> 8);
        b[2] = (byte) (val >> 16);
        b[3] = (byte) (val >> 24);
        b[4] = (byte) (val >> 32);
        b[5] = (byte) (val >> 40);
        b[6] = (byte) (val >> 48);
        b[7] = (byte) (val >> 56);
        return b;
    }

    /**
     * Changes the status mappings for determining error flags.
     *
     * @param statusMappings the new status mappings, not {@code null}
     */
    public void setStatusMappings(final StatusMappings statusMappings) {
        this.statusMappings = statusMappings;
        // The interpreter is rebuilt from the field after it has been assigned, so the two always
        // use the same mappings.
        statusInterpreter = new StatusInterpreter(this.statusMappings);
        // Cached descriptions come from the old mappings, so they must be dropped. Without this,
        // translate would keep returning the old flags and severities.
        cache.clear();
    }

    public StatusMappings getStatusMappings() {
        return statusMappings;
    }

    /**
     * Changes the device definition for determining error flags.
     *
     * @param deviceDefinitions the new device definition, not {@code null}
     */
    public void setDeviceDefinitions(final DeviceDefinitions deviceDefinitions) {
        this.deviceDefinitionReference = new DeviceDefinitionReference(deviceDefinitions);
        // The alarm type chosen for a manufacturer and version may change with the new
        // definitions, so cached descriptions are discarded.
        cache.clear();
    }

    /**
     * Extract the error descriptions out of the received data.
     *
     * @param data the received data with type stored in the data
     * @return error descriptions taken from the message data
     */
    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> extractErrorDesc(final AbstractReadingData<F, ISemanticValue> data) {
        List<DeviceErrorDesc> errorCount;
        F frameDescription = data.getFrameDescription();
        byte[] statusBytes;
        switch (frameDescription.getFrameType()) {
            case PRIOS_SHORT:
            case PRIOS_STANDARD:
            case PRIOS_LONG:
                String priosStatus = frameDescription.getErrorFlagBytes();
                // A null or empty error flag string means no status to interpret, so the result is
                // empty.
                if (priosStatus != null && !priosStatus.isEmpty()) {
                    String manufacturer = frameDescription.getManufacturer();
                    String version = HexString.getString(frameDescription.getVersion());
                    errorCount = determinePriosStatus(priosStatus, manufacturer, version);
                } else {
                    errorCount = Collections.emptyList();
                }
                break;
            case PRIOS_SCR:
                String priosScrStatus = frameDescription.getErrorFlagBytes();
                if (priosScrStatus != null && !priosScrStatus.isEmpty()) {
                    errorCount = determinePriosScrStatus(priosScrStatus);
                } else {
                    errorCount = Collections.emptyList();
                }
                break;
            case REAL_DATA_ALARM:
                // Real data alarm frames need a module type. Without one, no descriptions are
                // produced even if an info code is present.
                Byte optionalRealDataModuleType = extractModuleType(data);
                if (optionalRealDataModuleType == null) {
                    errorCount = Collections.emptyList();
                } else {
                    byte realDataModuleType = optionalRealDataModuleType;
                    // The info code may be null. determineRealDataStatus then returns an empty
                    // list, as it does for fewer than two bytes.
                    statusBytes = extractInfoCode(data);
                    errorCount = determineRealDataStatus(realDataModuleType, statusBytes);
                }
                break;
            case OPEN_METERING_ERROR:
                // The error report may be null when the measurement is missing or of another type;
                // it is handed to the interpreter unchanged.
                statusBytes = extractErrorReport(data);
                // extractErrorDefault returns a mutable LinkedList, so addAll works here. Other
                // branches may return Collections.emptyList(), which is immutable, so callers must
                // not assume the returned list can be modified.
                errorCount = extractErrorDefault(data); // combine status byte / info code errors with the error report
                errorCount.addAll(determineMbusErrorReport(data, statusBytes));
                break;
            default:
                errorCount = extractErrorDefault(data);
                break;
        }
        return errorCount;
    }

    /**
     * Extract the error descriptions out of the received data for all frames except of {@link FrameType#PRIOS_SHORT},
     * {@link FrameType#PRIOS_STANDARD},{@link FrameType#PRIOS_LONG}, {@link FrameType#PRIOS_SCR} and {@link FrameType#REAL_DATA_ALARM}
     *
     * @param data the received data
     * @return list of error description
     */
    private <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> extractErrorDefault(final AbstractReadingData<F, ISemanticValue> data) {
        // The list is mutable because the OPEN_METERING_ERROR branch appends error report
        // descriptions to it.
        List<DeviceErrorDesc> deviceErrorDescriptions = new LinkedList<>();
        @SuppressWarnings("unchecked")
        final F abstractFrameDescMBus = data.getFrameDescription();
        final String manufacturer = abstractFrameDescMBus.getManufacturer();
        final String version = HexString.getString(abstractFrameDescMBus.getVersion());

        // The status byte descriptions come before the info code descriptions in the result.
        // Either part is skipped when its source is absent.
        final String optionalStatusByte = abstractFrameDescMBus.getErrorFlagBytes();
        if (optionalStatusByte != null && !optionalStatusByte.isEmpty()) {
            // Parsing uses radix 16, and the cast keeps only the low eight bits, so "1FF" becomes
            // 0xFF. A non-hex string throws NumberFormatException, which propagates to the caller.
            byte statusByte = (byte) Long.parseLong(abstractFrameDescMBus.getErrorFlagBytes(), 16);
            deviceErrorDescriptions.addAll(determineMbusStatusByte(statusByte, manufacturer, version));
        }
        // An info code is present only when the main current measurement under INFO_CODE is a
        // NUMBER or QUANTITY.
        byte[] optionalInfoCode = extractInfoCode(data);
        if (optionalInfoCode != null) {
            deviceErrorDescriptions.addAll(determineInfoCode(optionalInfoCode, manufacturer, version));
        }
        return deviceErrorDescriptions;
    }


    /**
     * Determines the error flags of a status byte.
     *
     * @param statusByte     status byte to determine the status flags, not {@code null}
     * @param meterDeviceKey aggregate generation, manufacturer, device and version to find the device definition  <br/>
     *                       must correspond to the pattern {@code 0xGEN~~~MAN~~~DEV~~~VER}, where
     *                       {@code GEN=generation, MAN=manufacturer, DEV=device (name), VER=version}.
     * @return status flags, based on the given device definitions and status mappings
     */
    public List<DeviceErrorDesc> determineMbusStatusByte(final byte statusByte, final String meterDeviceKey) {
        // The meter device key is resolved to a manufacturer and version pair, then handled like a
        // direct manufacturer and version lookup.
        Pair<String, String> deviceDef = deviceDefinitionReference.getGenerationAndManuForMeterDeviceKey(meterDeviceKey);
        String manu = deviceDef.getElt1();
        String version = deviceDef.getElt2();
        return determineMbusStatusByte(statusByte, manu, version);
    }


    /**
     * Determines the error flags of a status byte.
     *
     * @param statusByte   status byte to determine the status flags, not {@code null}
     * @param manufacturer manufacturer of device definition
     * @param version      version of device definition
     * @return A list of possible errors on the given status byte.
     */
    public List<DeviceErrorDesc> determineMbusStatusByte(final byte statusByte, final String manufacturer, final String version) {
        String sensorTypeName = deviceDefinitionReference.getAlarmType(manufacturer, version);
        List<DeviceErrorDesc> errorFlags;
        // Without an alarm type for the manufacturer and version, no status byte descriptions are
        // produced.
        if (sensorTypeName != null && !sensorTypeName.isEmpty()) {
            SensorType sensorType = statusInterpreter.getSensorType(sensorTypeName);
            if (sensorType == null) {
                // An unknown sensor type name falls back to the standard conform sensor and is
                // logged. By contrast, determineInfoCode and determineManufacturerSpecific return
                // an empty list in the same situation.
                sensorType = MbusStatusByte.STANDARD_CONFORM_SENSOR;
                LOG.error("There is no sensor type definition for \"{}\". Using sensor type \"{}\".",
                        sensorTypeName, MbusStatusByte.STANDARD_CONFORM_SENSOR.getName());
            }
            errorFlags = determineMbusStatusByte(statusByte, sensorType);
        } else {
            errorFlags = Collections.emptyList();
        }
        return errorFlags;
    }

    private List<DeviceErrorDesc> determineMbusStatusByte(final byte statusByte, final SensorType type) {
        SensorType sensorType = type;

        BridetraMeteringStatusByte dmStatusByte = statusInterpreter.getBridetraMeteringStatusByte(statusByte, sensorType);
        return toDeviceErrorDescriptions(dmStatusByte, sensorType.getName());
    }

    /**
     * @param infoCode       info code to determine the status flags, not {@code null}
     * @param meterDeviceKey for the error definition
     * @return A list of possible errors on the given info code.
     * @see #determineInfoCode(byte[], String, String)
     */
    public List<DeviceErrorDesc> determineInfoCode(final byte[] infoCode, final String meterDeviceKey) {
        String manu = deviceDefinitionReference.getGenerationAndManuForMeterDeviceKey(meterDeviceKey).getElt1();
        String version = deviceDefinitionReference.getGenerationAndManuForMeterDeviceKey(meterDeviceKey).getElt2();
        return determineInfoCode(infoCode, manu, version);
    }


    /**
     * @param infoCode     info code to determine the status flags, not {@code null}
     * @param manufacturer manufacturer of device definition
     * @param version      version of device definition
     * @return A list of possible errors on the given info code.
     */
    public List<DeviceErrorDesc> determineInfoCode(final byte[] infoCode, final String manufacturer, final String version) {
        List<DeviceErrorDesc> errorFlags;
        String sensorTypeName = deviceDefinitionReference.getAlarmType(manufacturer, version);
        // An info code is only interpreted when the device has an alarm type and that type names a
        // known sensor type; otherwise the result is empty.
        if (sensorTypeName != null && !sensorTypeName.isEmpty()) {
            SensorType sensorType = statusInterpreter.getSensorType(sensorTypeName);
            if (sensorType == null) {
                errorFlags = Collections.emptyList();
            } else {
                MbusErrorFlags errFlags = statusInterpreter.getMbusErrorFlags(infoCode, sensorType);
                errorFlags = toDeviceErrorDescriptions(errFlags, sensorType.getName());
            }
        } else {
            errorFlags = Collections.emptyList();
        }
        return errorFlags;
    }

    /**
     * @param manufacturerSpecific byte containing the manufacturer specific status flags, not {@code null}
     * @param manufacturer         manufacturer of device definition
     * @param version              version of device definition
     * @return A list of possible errors on the given byte
     */
    public List<DeviceErrorDesc> determineManufacturerSpecific(final byte[] manufacturerSpecific, final String manufacturer, final String version) {
        String sensorTypeName = deviceDefinitionReference.getAlarmType(manufacturer, version);
        List<DeviceErrorDesc> errorFlags;
        // Manufacturer specific flags are only interpreted for a known sensor type; an unknown or
        // absent alarm type yields an empty list.
        if (sensorTypeName != null && !sensorTypeName.isEmpty()) {
            SensorType sensorType = statusInterpreter.getSensorType(sensorTypeName);
            if (sensorType == null) {
                errorFlags = Collections.emptyList();
            } else {
                ManufacturerSpecificStatus errFlags = statusInterpreter.getManufacturerSpecificStatus(manufacturerSpecific, sensorType);
                errorFlags = toDeviceErrorDescriptions(errFlags, sensorType.getName());
            }
        } else {
            errorFlags = Collections.emptyList();
        }
        return errorFlags;
    }

    public <F extends AbstractFrameDescMBus> List<DeviceErrorDesc> determineMbusErrorReport(final AbstractReadingData<F, ISemanticValue> data, final byte[] errorCode) {
        F abstractFrameDescMBus = data.getFrameDescription();
        final String manufacturer = abstractFrameDescMBus.getManufacturer();
        final String version = HexString.getString(abstractFrameDescMBus.getVersion());
        String sensorTypeName = deviceDefinitionReference.getAlarmType(manufacturer, version);
        // Unlike the other determine methods, an empty alarm type name is not rejected here; it is
        // looked up like any other name.
        if (sensorTypeName != null) {
            SensorType sensorType = statusInterpreter.getSensorType(sensorTypeName);
            if (sensorType != null) {
                MbusErrorReport errFlags = statusInterpreter.getMbusErrorReport(errorCode, sensorType);
                return toDeviceErrorDescriptions(errFlags, sensorTypeName);
            }
        }
        // Reached when the device has no alarm type or its sensor type is unknown. The report is
        // interpreted without a sensor type, and the descriptions are cached under a null sensor
        // type name.
        MbusErrorReport errFlags = statusInterpreter.getMbusErrorReport(errorCode, null);
        return toDeviceErrorDescriptions(errFlags, null);
    }

    /**
     * Extracts the error descriptions for Real Data Alarm Frame
     *
     * @param moduleType         module type of the real data device
     * @param realDataComState   current data value with communication state encoded flag
     * @return the desired error descriptions
     */
    public List<DeviceErrorDesc> determineRealDataStatus(byte moduleType, byte[] realDataComState) {
        List<DeviceErrorDesc> errorFlags;
        // Fewer than two bytes cannot hold a communication state, so the result is empty.
        if (realDataComState == null || realDataComState.length < 2) {
            errorFlags = Collections.emptyList();
        } else {
            // Only the first two bytes reach the interpreter. For an info code built by
            // toByteArray, these are the two least significant bytes of the value, since that
            // array is little-endian.
            byte[] communicationState = Arrays.copyOfRange(realDataComState, 0, 2);
            RealDataErrorReportStatus realDataErrorReportStatus = statusInterpreter.getRealDataErrorReportStatus(moduleType, communicationState);
            return toDeviceErrorDescriptions(realDataErrorReportStatus, REAL_DATA_COMMUNICATION_STATE_NAME);
        }
        return errorFlags;
    }

    /**
     * Extracts the error descriptions for Prios Frame
     *
     * @param firstThreeBytesOfDataField data frame format information
     * @param manufacturer               of device definition
     * @param version                    of device definition
     * @return the desired error descriptions
     */
    public List<DeviceErrorDesc> determinePriosStatus(final String firstThreeBytesOfDataField, final String manufacturer, final String version) {
        String sensorTypeName = deviceDefinitionReference.getAlarmType(manufacturer, version);
        // The "00" prefix adds a leading zero byte, so the array is one byte longer than the given
        // hex. For example, "1A2B3C" becomes {0x00, 0x1A, 0x2B, 0x3C}.
        byte[] priosFrameStatusBytes = HexString.getByteArray("00" + firstThreeBytesOfDataField);
        List<DeviceErrorDesc> errorFlags;
        if (sensorTypeName != null && !sensorTypeName.isEmpty()) {
            SensorType sensorType = statusInterpreter.getSensorType(sensorTypeName);
            if (sensorType == null) {
                // An unknown sensor type name falls back to a sensor type named "izar". Results
                // are always cached under PRIOS_SENSOR_TYPE_NAME, whatever sensor type was used.
                sensorType = new SensorType("izar");
            }
            PriosFrameStatus priosFrameStatus = statusInterpreter.getPriosFrameStatus(priosFrameStatusBytes, sensorType);
            errorFlags = toDeviceErrorDescriptions(priosFrameStatus, PRIOS_SENSOR_TYPE_NAME);
        } else {
            // With no alarm type, the interpreter is used without any sensor type, so PRIOS frames
            // still produce descriptions.
            PriosFrameStatus priosFrameStatus = statusInterpreter.getPriosFrameStatus(priosFrameStatusBytes);
            errorFlags = toDeviceErrorDescriptions(priosFrameStatus, PRIOS_SENSOR_TYPE_NAME);
        }
        return errorFlags;
    }

    /**
     * Extracts the error descriptions for Prios Frame
     *
     * @param firstThreeBytesOfDataField data frame format information
     * @param meterDeviceKey             aggregate generation, manufacturer, device and version to find the device definition  <br/>
     *                                   must correspond to the pattern {@code 0xGEN~~~MAN~~~DEV~~~VER}, where
     *                                   {@code GEN=generation, MAN=manufacturer, DEV=device (name), VER=version}.
     * @return the desired error descriptions
     */
    public List<DeviceErrorDesc> determinePriosStatus(final String firstThreeBytesOfDataField, final String meterDeviceKey) {

        Pair<String, String> deviceDef = deviceDefinitionReference.getGenerationAndManuForMeterDeviceKey(meterDeviceKey);
        String manu = deviceDef.getElt1();
        String version = deviceDef.getElt2();
        return determinePriosStatus(firstThreeBytesOfDataField, manu, version);
    }

    /**
     * Determine error descriptions for prios scr frame status information
     *
     * @param priosScrStatusInformation status information (one byte usually))
     * @return the error descriptions
     */
    public List<DeviceErrorDesc> determinePriosScrStatus(final String priosScrStatusInformation) {
        // Parsing uses radix 16, and the cast keeps the low eight bits, so "1FF" becomes (byte)
        // 0xFF. Non-hex input throws NumberFormatException.
        byte priosScrFrameStatusByte = (byte) Integer.parseInt(priosScrStatusInformation, 16);
        PriosScrFrameStatus priosScrFrameStatus = statusInterpreter.getPriosScrFrameStatus(priosScrFrameStatusByte);
        return toDeviceErrorDescriptions(priosScrFrameStatus, PRIOS_SCR_SENSOR_TYPE_NAME);
    }

    /**
     * Transforms a {@link SensorStatus} object to a list of error descriptions.
     *
     * @param sensorStatus   to be transformed, not {@code null}
     * @param sensorTypeName for the definitions
     * @return A list of {@link DeviceErrorDesc}.
     */
    public List<DeviceErrorDesc> toDeviceErrorDescriptions(final SensorStatus sensorStatus, final String sensorTypeName) {
        List<StatusDefinition> statusDefinitions = sensorStatus.getSensorSpecificStates();
        // A missing status source becomes an empty string rather than null in the resulting
        // descriptions.
        String statusSourceName = sensorStatus.getStatusSource() == null ? "" : sensorStatus.getStatusSource().getName();
        final List<DeviceErrorDesc> result = new LinkedList<>();
        // A null list of sensor specific states yields an empty, mutable result rather than an
        // exception.
        if (statusDefinitions != null) {
            for (final StatusDefinition statusDefinition : statusDefinitions) {
                result.add(translate(statusDefinition, sensorTypeName, statusSourceName));
            }
        }
        return result;
    }

    private DeviceErrorDesc translate(final StatusDefinition state, final String sensorTypeName, final String statusSource) {
        // Descriptions are cached per sensor type name, then per status definition, so a repeated
        // state returns the same DeviceErrorDesc instance. The status source only takes effect on
        // the first translation: a later call with the same sensor type and state gets the cached
        // description with the earlier source. A null sensor type name is a valid key here,
        // because HashMap accepts null keys.
        Map<StatusDefinition, DeviceErrorDesc> map = cache.get(sensorTypeName);
        if (map == null) {
            map = new HashMap<>();
            cache.put(sensorTypeName, map);
        }
        DeviceErrorDesc deviceErrorDesc = map.get(state);
        if (deviceErrorDesc == null) {
            deviceErrorDesc = translate(state, statusSource);
            map.put(state, deviceErrorDesc);
        }
        return deviceErrorDesc;
    }

    public static DeviceErrorDesc translate(final StatusDefinition state, final String statusSource) {
        Set<EnumErrorFlag> flags = EnumSet.noneOf(EnumErrorFlag.class);
        for (final Category cat : state.getCategories()) {
            EnumErrorFlag enumErrorFlag = EnumErrorFlag.getFromCode(cat.getName());
            if (enumErrorFlag != null) {
                flags.add(enumErrorFlag);
            }
        }
        // Categories whose names match no EnumErrorFlag are dropped silently. A severity absent
        // from SEVERITY_MAP yields a null severity.
        return new DeviceErrorDesc(state.getName(), flags, SEVERITY_MAP.get(state.getSeverity()), statusSource);
    }

    /**
     * Extracts Info Code from data.
     *
     * @param readingData to process
     * @param <F>         implementation of {@link AbstractFrameDescMBus}
     * @return info code from reading data, null if invalid
     */
    private static <F extends AbstractFrameDescMBus> byte[] extractInfoCode(final AbstractReadingData<F, ISemanticValue> readingData) {
        MeasurementSource mainMeasurementSource = readingData.getMainMeasurementSource();
        Measurement<? extends ISemanticValue> currentReadings = readingData.getMeasurementsCurrent(mainMeasurementSource);
        if (currentReadings != null) {
            AbstractMeasurementData<? extends ISemanticValue> infoCode = currentReadings.getMeasurement(INFO_CODE);
            if (infoCode != null) {
                if (infoCode.getType() == EnumDataType.NUMBER) {
                    // longValue truncates any fractional part before the value is packed into
                    // bytes.
                    long val = ((MeasurementNumber) infoCode).getValue().longValue();
                    return toByteArray(val);
                } else if (infoCode.getType() == EnumDataType.QUANTITY) {
                    long val = ((MeasurementQuantity) infoCode).getVal().longValue();
                    return toByteArray(val);
                }
            }
        }
        return null;
    }

    /**
     * Extracts Error Report from data.
     *
     * @param readingData to process
     * @param <F>         implementation of {@link AbstractFrameDescMBus}
     * @return error report from reading data, null if invalid
     */
    private static <F extends AbstractFrameDescMBus> byte[] extractErrorReport(final AbstractReadingData<F, ISemanticValue> readingData) {
        MeasurementSource mainMeasurementSource = readingData.getMainMeasurementSource();
        Measurement<? extends ISemanticValue> currentReadings = readingData.getMeasurementsCurrent(mainMeasurementSource);
        if (currentReadings != null) {
            AbstractMeasurementData<? extends ISemanticValue> errorReport = currentReadings.getMeasurement(ERROR_REPORT);
            // Only STRING and NUMBER measurements are converted; any other type, or no measurement
            // at all, yields null.
            if (errorReport != null && errorReport.getType() == EnumDataType.STRING) {
                String val = ((MeasurementString) errorReport).getValue();
                // The string is parsed in radix 10, not 16, before it is turned into bytes. Text
                // that is not a decimal integer throws NumberFormatException out of
                // extractErrorDesc.
                int valHex = Integer.parseInt(val);
                return new HexString(valHex).getByteArray();

            } else if (errorReport != null && errorReport.getType() == EnumDataType.NUMBER) {
                long val = ((MeasurementNumber) errorReport).getValue().longValue();
                byte[] errorBytes = new byte[1];
                // Only the low eight bits survive. For example, 300 becomes 0x2C (300 - 256 = 44).
                errorBytes[0] = (byte) val;
                return errorBytes;
            }
        }
        return null;
    }

    private static <F extends AbstractFrameDescMBus> Byte extractModuleType(final AbstractReadingData<F, ISemanticValue> readingData) {
        MeasurementSource mainMeasurementSource = readingData.getMainMeasurementSource();
        Measurement<? extends ISemanticValue> currentReadings = readingData.getMeasurementsCurrent(mainMeasurementSource);
        if (currentReadings != null) {
            AbstractMeasurementData<? extends ISemanticValue> reading = currentReadings.getMeasurement(MODULE_TYPE);
            // Only STRING and NUMBER readings give a module type. Otherwise null is returned, and
            // the real data branch then produces no descriptions.
            if (reading != null && reading.getType() == EnumDataType.STRING) {
                String val = ((MeasurementString) reading).getValue();
                // The string is parsed as decimal and narrowed to a byte, so "200" becomes -56.
                // Non-numeric text throws NumberFormatException.
                return (byte) Integer.parseInt(val);
            } else if (reading != null && reading.getType() == EnumDataType.NUMBER) {
                int val = ((MeasurementNumber) reading).getValue().intValue();
                // Narrowing keeps the low eight bits, so 200 becomes -56 and 256 becomes 0.
                return (byte) val;
            }
        }
        return null;
    }

    public Severity getSavedSeverityForStatusDefinition(String sensorTypeName, String statusSourceId, String errorCode) {

        if (sensorTypeName != null && !sensorTypeName.isEmpty()) {
            SensorType sensorType = statusInterpreter.getSensorType(sensorTypeName);
            if (sensorType == null) {
                return null;
            }
            StatusSource statusSrc = sensorType.getStatusSource(statusSourceId);
            // Returns the severity of the first definition whose name equals errorCode. It returns
            // null when no definition matches or the sensor type name is null or empty.
            for (StatusDefinition def : statusSrc.getStatusDefs()) {
                if (def.getName().contentEquals(errorCode)) {
                    return def.getSeverity();
                }
            }
        }
        return null;
    }
}
