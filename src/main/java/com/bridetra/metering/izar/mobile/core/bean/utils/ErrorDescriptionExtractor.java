/*
 * Turns a meter's error information into a list of DeviceErrorDesc entries, choosing the decoding
 * by telegram type. The public entry point either takes a device key directly or first resolves it
 * from manufacturer code and version, then dispatches: alarm telegrams decode a module type and an
 * info code read from the current measurements, PRIOS telegrams decode the error byte string, and
 * all other types combine an M-Bus status byte with the info code. The two helpers read the
 * ERRORFLAGS and MODEL_VERSION entries of the current measurement set and return null when
 * anything along the way is missing. The class keeps no state and every method is static.
 */
package com.bridetra.metering.izar.mobile.core.bean.utils;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Class for extracting meter error info from tour action object
 */

public class ErrorDescriptionExtractor {

    private static final Logger LOG = LoggerFactory.getLogger(ErrorDescriptionExtractor.class);

    public static final ErrorDescriptionExtractor INSTANCE = new ErrorDescriptionExtractor();

    private ErrorDescriptionExtractor() {
    }

    /**
     * Extract error description from tour action
     *
     * @param manufacturerCode manufracturerCode
     * @param version actual meter version
     * @param telegramType EnumTelegramType
     * @param errorBytes meter error flag bytes
     * @param valueList measure values received from meter
     * @return formatted error information
     */
    public static List<DeviceErrorDesc> extractErrorDesc(String manufacturerCode, String version, EnumTelegramType telegramType, String errorBytes,
            MeterMeasures valueList) {
        // Whatever value the provider returns, including for an unknown manufacturer and version
        // pair, is passed unchanged to the key-based overload and from there to ErrorHelper.
        String meterDeviceKey = IzarSystemDefinitionProvider.INSTANCE.getMeterName(manufacturerCode, version);
        return extractErrorDesc(meterDeviceKey, telegramType, errorBytes, valueList);
    }

    /**
     * Extract error description from tour action
     *
     * @param meterDeviceKey core meter profile key
     * @param telegramType EnumTelegramType
     * @param errorBytes meter error flag bytes
     * @param valueList measure values received from meter
     * @return formatted error information
     */
    public static List<DeviceErrorDesc> extractErrorDesc(String meterDeviceKey, EnumTelegramType telegramType, String errorBytes,
            MeterMeasures valueList) {
        // Assigned on every branch of the switch; the empty results are immutable lists from
        // Collections.emptyList, while the default branch returns a mutable ArrayList, so callers
        // cannot rely on being able to add to the result.
        List<DeviceErrorDesc> ret;

        switch (telegramType) {

            case REAL_DATA_ALARM:
                // Alarm telegrams need the module type first; without a usable MODEL_VERSION
                // measurement no decoding is attempted and an empty list is returned.
                Byte ermModuleType = getModuleType(valueList);
                if (ermModuleType != null) {
                    // The info code is null when no numeric ERRORFLAGS measurement exists, and it
                    // is handed to ErrorHelper as it is.
                    byte[] infoCode = extractInfoCode(valueList);
                    ret = ErrorHelper.INSTANCE.determineRealDataStatus(ermModuleType, infoCode);

                } else {
                    ret = Collections.emptyList();
                }
                break;

            case PRIOS_STANDARD:
            case PRIOS_LONG:
            case PRIOS_SHORT:
                // Null or empty error bytes give an empty list without calling ErrorHelper; all
                // three PRIOS variants share one decoder, keyed by the meter device key.
                ret = StringUtils.isEmpty(errorBytes) ? Collections.<DeviceErrorDesc>emptyList()
                                : ErrorHelper.INSTANCE.determinePriosStatus(errorBytes, meterDeviceKey);
                break;

            case PRIOS_SCR:
                // The SCR variant is decoded from the error bytes alone, without the device key.
                ret = StringUtils.isEmpty(errorBytes) ? Collections.<DeviceErrorDesc>emptyList()
                                : ErrorHelper.INSTANCE.determinePriosScrStatus(errorBytes);
                break;

            default:
                ret = new ArrayList<DeviceErrorDesc>();

                // The pattern needs at least one hex digit and nothing else, so null, empty or
                // non-hex text skips the status byte entirely.
                if (errorBytes != null && errorBytes.matches("[0-9a-fA-F]+")) {
                    // Only the lowest byte survives the cast: "1A3" parses to 419 (0x1A3) and
                    // becomes 0xA3, which is -93 as a signed byte. More than eight hex digits, or
                    // a value above 7FFFFFFF, makes parseInt throw NumberFormatException.
                    byte sst = (byte) Integer.parseInt(errorBytes, 16);
                    ret.addAll(ErrorHelper.INSTANCE.determineMbusStatusByte(sst, meterDeviceKey));
                }
                // Status-byte descriptions come first and info-code descriptions are appended
                // after them; either part may be absent, so this list can also end up empty.
                byte[] infoCode = extractInfoCode(valueList);
                if (infoCode != null) {
                    ret.addAll(ErrorHelper.INSTANCE.determineInfoCode(infoCode, meterDeviceKey));
                }
                break;
        }

        return ret;
    }

    /**
     * Extract info code form tour action
     *
     * @param valueList list of meter measurements
     * @return - extracted info code
     */
    public static byte[] extractInfoCode(MeterMeasures valueList) {
        // Stays null unless the measures, the current set and the ERRORFLAGS entry all exist and
        // the entry is numeric; a STRING-typed flag value also yields null.
        byte[] data = null;
        if (valueList != null) {
            Measurement<SemanticStrImpl> measurementCurrent = valueList.getMeasurementsCurrent();
            if (measurementCurrent != null) {
                AbstractMeasurementData<SemanticStrImpl> errorFlagsMeasurement = measurementCurrent
                        .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS).getUid());
                if (errorFlagsMeasurement != null) {
                    if (errorFlagsMeasurement.getType() == EnumDataType.NUMBER) {
                        // The number is converted with longValue and split into eight bytes, least
                        // significant first: 0x0102 gives {0x02, 0x01, 0, 0, 0, 0, 0, 0}.
                        long value = ((MeasurementNumber) errorFlagsMeasurement).getValue().longValue();
                        // little-endian byte order
                        data = new byte[] {
                        (byte) (value),
                                (byte) (value >> 8),
                                (byte) (value >> 16),
                                (byte) (value >> 24),
                                (byte) (value >> 32),
                                (byte) (value >> 40),
                                (byte) (value >> 48),
                                (byte) (value >> 56),
                        };
                    }
                }
            }
        }
        return data;
    }

    protected static Byte getModuleType(MeterMeasures valueList) {
        if (valueList != null) {
            Measurement<SemanticStrImpl> measurementCurrent = valueList.getMeasurementsCurrent();
            if (measurementCurrent != null) {
                AbstractMeasurementData<SemanticStrImpl> modelVersionMeasurement = measurementCurrent
                        .getMeasurement(new SemanticValueMBus(SemanticValueMBus.EnumDescription.MODEL_VERSION).getUid());
                // A numeric model version keeps only its low byte, so 300 becomes 44.
                if (modelVersionMeasurement != null && modelVersionMeasurement.getType() == EnumDataType.NUMBER) {
                    int value = ((MeasurementNumber) modelVersionMeasurement).getValue().intValue();
                    return (byte) value;
                } else if (modelVersionMeasurement != null && modelVersionMeasurement.getType() == EnumDataType.STRING) {
                    String value = ((MeasurementString) modelVersionMeasurement).getValue();
                    try {
                        // A string is parsed as a decimal integer and reduced to its low byte the
                        // same way, so "300" also gives 44; text that is not a decimal integer is
                        // logged and the method falls through to null.
                        return Integer.valueOf(value).byteValue();
                    } catch (NumberFormatException e) {
                        LOG.error("could not parse to integer!", e);
                    }
                }
            }
        }
        // Null means no usable module type, which the REAL_DATA_ALARM branch turns into an empty
        // result.
        return null;
    }

}
