package com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.MiuMetaDataProvider;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.alarmdata.AlarmDataInterpreterService;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementSource;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescLora;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.SensorStatus;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.control.mbus.MbusErrorFlags;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorStatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The interpreter for device status bits.
 */
public final class MiuStatusInterpreter {

    /**
     * Used to indicate a wire cut. It is a reserved pattern, which is assigned to counter value = 7FFFFFFE
     */
    public static final int WIRE_CUT_PATTERN = 0x7FFFFFFE;
    /**
     * Used to indicate an encoder error. It is a reserved pattern, which is assigned to counter value = 7FFFFFFD
     */
    public static final int ENCODER_ERROR_PATTERN = 0x7FFFFFFD;

    private static final Logger LOG = LoggerFactory.getLogger(MiuStatusInterpreter.class);

    /**
     * Private ctor for static class.
     */
    private MiuStatusInterpreter() {

    }

    /**
     * Determines the status of the device.
     *
     * @param readingData      The reading data where the measurements are taken from, which MUST contain the MIU's state
     * @param metaDataProvider Necessary for knowing the sensor type of MIU measurements
     * @param <F>              Parameter for frame description having a mainMeasurementSource
     * @return The list of the device state. If no details status is available an empty list is returned.
     */
    public static <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> readingData, MiuMetaDataProvider metaDataProvider) {
        // The MIU mappings are merged into the shared ErrorHelper mappings before the interpreter
        // is built. The interpreter therefore sees both the global sensor types and the MIU sensor
        // types. Each call may change that shared state.
        final StatusMappings statusMappings = addIfNotPresent(MiuStatusMappingsProvider.getStatusMappings());
        final StatusInterpreter interpreter = new StatusInterpreter(statusMappings);
        // The MIU's status is determined before the status of the connected devices.
        List<DeviceErrorDesc> miuStates = determineMiuDeviceConditionStatus(readingData, metaDataProvider, interpreter);
        // Attached devices' states are written onto their own measurements. Only the MIU's states
        // are returned.
        determineStatesOfAttachedDevices(readingData, metaDataProvider, interpreter);
        return miuStates;
    }

    /**
     * Determines the MIU's own status from the first measurement of the main measurement source.
     *
     * @param readingData      The reading data where the measurements are taken from
     * @param metaDataProvider Necessary for knowing the sensor type of MIU measurements
     * @param interpreter      Performing the interpretation of the status bytes
     * @param <F>              Parameter for frame description having a mainMeasurementSource
     * @return The list of the state of the MIU
     */
    public static <F extends AbstractFrameDescLora> List<DeviceErrorDesc> determineMiuDeviceConditionStatus(AbstractReadingData<F, ISemanticValue> readingData, MiuMetaDataProvider metaDataProvider, StatusInterpreter interpreter) {
        final MeasurementSource miu = readingData.getMainMeasurementSource();
        List<Measurement<ISemanticValue>> measurements = readingData.getMeasurements(miu);
        // Only the first measurement of the main source is looked at, because every path returns
        // inside the first iteration. If that measurement has no error flags, the result is empty,
        // even when later measurements have them. With no measurements at all, the loop is skipped
        // and the result is empty.
        for (final Measurement<ISemanticValue> measurement : measurements) {
            final MeasurementNumber<?> status = (MeasurementNumber<?>) measurement
                    .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());
            if (status == null) {
                return Collections.emptyList();
            }
            int value = status.getValue().intValue();
            // The MIU status uses the low three bytes, least significant byte first. For example,
            // 0x04030201 becomes {0x01, 0x02, 0x03} and the top byte is dropped. Attached devices
            // use four bytes instead (see extractStatusBytes).
            byte[] statusBytes = new byte[]{(byte) ((value) & 0xFF), (byte) ((value >> 8) & 0xFF),
                    (byte) ((value >> 16) & 0xFF)};
            List<DeviceErrorDesc> miuDeviceStates = performStatusDetermination(statusBytes, interpreter, "izar-stella-miu", "miu");
            // Alarm data is interpreted with the MIU's state list, even when that list is empty.
            AlarmDataInterpreterService.interpretAlarmData(readingData, metaDataProvider, "izar-stella-miu", miu, miuDeviceStates);

            return miuDeviceStates;
        }

        return Collections.emptyList();
    }

    /**
     * For all external connected devices:
     * <ol>
     * <li>fetch the sensor status.</li>
     * <li>Interpret them</li>
     * <li>Add them to the respective measurement</li>
     * </ol>
     *
     * @param readingData      The reading where the statuses are taken from
     * @param metaDataProvider Necessary for knowing the sensor type of MIU measurements
     * @param interpreter      The interpreter of the status
     * @param <F>              Parameter for frame description having a mainMeasurementSource
     */
    public static <F extends AbstractFrameDescLora> void determineStatesOfAttachedDevices(AbstractReadingData<F, ISemanticValue> readingData, MiuMetaDataProvider metaDataProvider, StatusInterpreter interpreter) {
        final MeasurementSource miu = readingData.getMainMeasurementSource();
        final List<MeasurementSource> measurementSources = readingData.getMeasurementSources();
        for (final MeasurementSource measurementSource : measurementSources) {
            // The main measurement source must be non-null, because its UID is dereferenced for
            // every source. Sources are matched by UID, not by identity.
            if (measurementSource.getUid().equals(miu.getUid())) {
                // Already fetched in determineStatus
                continue;
            }
            List<Measurement<ISemanticValue>> measurements = readingData.getMeasurements(measurementSource);
            for (final Measurement<ISemanticValue> measurement : measurements) {
                byte[] statusBytes = extractStatusBytes(measurement);
                // Measurements without error flags are skipped before the sensor type lookup. This
                // means they never reach alarm interpretation.
                if (statusBytes.length == 0) {
                    // no status flag available at all -> no data to interpret
                    continue;
                }
                String sensorTypeName = metaDataProvider.getSensorTypeName(measurementSource.getUid());
                // For an unknown sensor type, the status is only logged. The measurement is left
                // unchanged and no alarm data is interpreted.
                if (sensorTypeName == null) {
                    if (LOG.isDebugEnabled()) {
                        LOG.debug("The connected device shows {} as status. However, it is not known which device is connected. Sensor Type is unknown.", HexString.getHumanReadableString(statusBytes));
                    }
                } else if ("izar-stella-third-party-device".equalsIgnoreCase(sensorTypeName)) {
                    // Third-party devices are interpreted through the "third_party_device" status
                    // source, not through MBus error flags. Their alarm data is interpreted even
                    // when no state results.
                    List<DeviceErrorDesc> thirdPartyDeviceStates = performStatusDetermination(statusBytes, interpreter, "izar-stella-third-party-device", "third_party_device");
                    if (!thirdPartyDeviceStates.isEmpty()) {
                        measurement.addAllDeviceStates(thirdPartyDeviceStates);
                    }
                    AlarmDataInterpreterService.interpretAlarmData(readingData, metaDataProvider, "izar-stella-third-party-device", measurementSource, thirdPartyDeviceStates);
                } else {
                    SensorType sensorType = interpreter.getSensorType(sensorTypeName);
                    // A sensor type name that has no mapping is skipped silently. It gets no
                    // states and no alarm interpretation.
                    if (sensorType != null) {
                        MbusErrorFlags errFlags = interpreter.getMbusErrorFlags(statusBytes, sensorType);
                        List<DeviceErrorDesc> measurementSs = ErrorHelper.INSTANCE.toDeviceErrorDescriptions(errFlags, sensorType.getName());
                        if (!measurementSs.isEmpty()) {
                            measurement.addAllDeviceStates(measurementSs);
                        }
                        AlarmDataInterpreterService.interpretAlarmData(readingData, metaDataProvider, sensorTypeName, measurementSource, measurementSs);
                    }
                }
            }
        }
    }

    /**
     * Extract the status flags from the measurement.
     *
     * @param measurement The measurement, which contains the status bits
     * @return The extracted status bits
     */
    private static byte[] extractStatusBytes(Measurement<ISemanticValue> measurement) {
        MeasurementNumber<?> status;
        byte[] statusBytes;
        status = (MeasurementNumber<?>) measurement
                .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());
        if (status != null) {
            int value = status.getValue().intValue();
            // All four bytes are taken, least significant byte first. For example, 0x04030201
            // becomes {0x01, 0x02, 0x03, 0x04}.
            statusBytes = new byte[]{(byte) ((value) & 0xFF), (byte) ((value >> 8) & 0xFF),
                    (byte) ((value >> 16) & 0xFF), (byte) ((value >> 24) & 0xFF),};
        } else {
            // The zero-length array is the "no error flags" marker that
            // determineStatesOfAttachedDevices checks for.
            statusBytes = new byte[0];
        }
        return statusBytes;
    }

    /**
     * Delegates to the interpreter to determine the devices statuses and transforms them to {@link DeviceErrorDesc}.
     *
     * @param statusBytes     The bytes, which contains the status bits
     * @param interpreter     Interpreting the status bits
     * @param sensorTypeName  The sensor type, which is necessary to interpret the status
     * @param statusSourceKey The status id of the device, which will be interpreted
     * @return The list of the device status of the device
     */
    @SuppressWarnings("WeakerAccess")
    static List<DeviceErrorDesc> performStatusDetermination(byte[] statusBytes, StatusInterpreter interpreter, String sensorTypeName, String statusSourceKey) {
        // An unknown sensor type or status source key gives an empty list, never null. Callers can
        // therefore call isEmpty and addAll without a null check.
        final SensorType sensorType = interpreter.getSensorType(sensorTypeName);
        if (sensorType != null) {
            final StatusSource statusSource = sensorType.getStatusSource(statusSourceKey);
            if (statusSource != null) {
                final SensorStatus sensorStatus = StatusInterpreter.getSensorStatus(statusBytes, statusSource);
                return ErrorHelper.INSTANCE.toDeviceErrorDescriptions(sensorStatus, sensorTypeName);
            }

        }
        return Collections.emptyList();
    }

    /**
     * Adds mappings for miu, if not already present in the status mappings of the {@link ErrorHelper}.
     *
     * @param miuStatusMapping the mapping to apply.
     * @return the status mappings of the {@link ErrorHelper}
     */
    private static StatusMappings addIfNotPresent(StatusMappings miuStatusMapping) {
        // The mapping object held by ErrorHelper is changed in place.
        final StatusMappings statusMappings = ErrorHelper.INSTANCE.getStatusMappings();
        boolean needToUpdateErrorHelper = false;
        for(SensorStatusMapping miuSensorStatusMapping:miuStatusMapping.getSensorStatusMappings()) {
            try {
                // Mappings are added one at a time. A duplicate throws NotUniqueException and the
                // existing mapping is kept, so already-present mappings are never overwritten. A
                // partly present set still gets its missing entries.
                statusMappings.addSensorStatusMapping(miuSensorStatusMapping);
                needToUpdateErrorHelper = true;
            } catch (StatusMappings.NotUniqueException e) {
                if (LOG.isTraceEnabled()) {
                    LOG.trace("The sensor status mappings for the MIU are already available. They might be updated. So do not touch them.", e);
                }
            }
        }
        // The mappings are only written back to ErrorHelper when at least one mapping was new.
        if (needToUpdateErrorHelper) {
            ErrorHelper.INSTANCE.setStatusMappings(statusMappings);
        }
        return statusMappings;
    }

    /**
     * Determines whether the read-out value (word) is {@link #WIRE_CUT_PATTERN}.
     *
     * @param word The current position to search for {@link #WIRE_CUT_PATTERN}
     * @return <code>true</code>, if one of the data showed a WIRE_CUT_PATTERN. <code>False</code> otherwise.
     */
    public static boolean determineWireCut(int... word) {
        return isErrorPattern(WIRE_CUT_PATTERN, word);
    }

    /**
     * Determines whether the read-out value (word) is {@link #ENCODER_ERROR_PATTERN}.
     *
     * @param word The current position to search for {@link #ENCODER_ERROR_PATTERN}
     * @return <code>true</code>, if one of the data showed a ENCODER_ERROR_PATTERN. <code>False</code> otherwise.
     */
    public static boolean determineEncoderError(int... word) {
        return isErrorPattern(ENCODER_ERROR_PATTERN, word);
    }

    /**
     * Determines whether the read-out values (word list) contains an error pattern.
     *
     * @param errorPattern The specific error pattern to look for.
     * @param word         The values to search for the error pattern
     * @return {@code true}, if the data contained the error pattern
     */
    private static boolean isErrorPattern(int errorPattern, int... word) {
        // A null or empty varargs array gives false. For example, determineWireCut() with no
        // arguments returns false.
        if (word != null && word.length > 0) {
            for (int i : word) {
                // Values must equal the pattern exactly. Any single matching value is enough to
                // return true.
                if (i == errorPattern) {
                    return true;
                }
            }
        }
        return false;
    }

}
