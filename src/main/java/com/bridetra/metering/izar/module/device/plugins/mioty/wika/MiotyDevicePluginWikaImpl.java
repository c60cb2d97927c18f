/*
 * Turns WIKA pressure-sensor uplinks received over Mioty into battery, pressure and temperature
 * measurements, and into alarm entries. The first payload byte picks the message type. Types 1 and
 * 2 carry the measurement layout, and types 2 to 5 can raise alarms. Before decoding,
 * interpretData looks up the pressure range and unit for each meter through any
 * IAdditionalFieldFetcher among the callables, and falls back to 0 to 10 bar. Each two-byte
 * reading is scaled linearly, so raw 2500 maps to the range minimum and raw 12500 to the maximum.
 * initialize exposes the one device filter this plugin handles.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.wika;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSeverity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IAdditionalFieldFetcher;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Mioty device plugin implementation for WIKA pressure sensors.
 */
public final class MiotyDevicePluginWikaImpl extends IMiotyDevicePluginSPI {

    /**
     * Fixed temperature range for bytes 5 and 6. The pressure bounds below are used only when no
     * fetcher supplies a parseable value.
     */
    private static final double MAX_RANGE_TEMPERATURE = 110.0;
    private static final double MAX_RANGE_PRESSURE = 10.0;
    private static final double MIN_RANGE_TEMPERATURE = -45.0;
    private static final double MIN_RANGE_PRESSURE = 0.0;
    private static final String WIKA_STATUS_SOURCE = "wika";
    /**
     * Used when no fetcher returns a unit. It is also what getPressure falls back to for any unit
     * string it does not recognise.
     */
    private static final String DEFAULT_PRESSURE_UNIT = "bar";

    private static final Logger LOG = LoggerFactory.getLogger(MiotyDevicePluginWikaImpl.class);
    /**
     * Immutable single-entry list, and initialize returns this same instance on every call.
     */
    private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections
            .singletonList(new DeviceFilterMioty("70B3D597B", null));

    /**
     * Keys passed to getAdditionalField together with the meter id. Their looked-up values
     * override the pressure range and unit for that one device.
     */
    String MIN_RANGE_PRESSURE_KEY = "MIN_RANGE_PRESSURE";
    String MAX_RANGE_PRESSURE_KEY = "MAX_RANGE_PRESSURE";
    String PRESSURE_UNIT_KEY = "PRESSURE_UNIT";

    @Override
    public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> data,
            IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
            IInterpretCallable... callables) {

        RawMessage frame = data.getRawMessage();

        // Status is read from the RawMessage frame, not from the rawData handed to interpretData,
        // so both methods index the same byte layout from position 0.
        byte[] rawFrame = frame.getRawFrame();
        // A null or empty frame gives an empty status list, because ArrayUtils.isNotEmpty is false
        // for both.
        if (ArrayUtils.isNotEmpty(rawFrame)) {

            List<DeviceErrorDesc> result = new LinkedList<>();

            // The type byte is read unsigned, so a byte such as 0x82 is 130, not -126, and falls
            // into default.
            int messageType = Byte.toUnsignedInt(rawFrame[0]);
            switch (messageType) {

            // Type 2 reports the ongoing alarm unconditionally, without looking at byte 2.
            case 2:
                result.add(new DeviceErrorDesc("ongoing_alarm", Collections.singleton(EnumErrorFlag.MAIN_HW),
                        EnumSeverity.ALARM, WIKA_STATUS_SOURCE));
                break;
            case 3:
                // Types 3 to 5 raise their alarm only while bit 7 of byte 2 is clear; with that
                // bit set the list stays empty. These types need at least three bytes, or indexing
                // byte 2 throws.
                if (!isBitSet(rawFrame[2], 7)) {
                    result.add(new DeviceErrorDesc("process_alarm",
                            Collections.singleton(EnumErrorFlag.APPLICATION_ERROR), EnumSeverity.ALARM,
                            WIKA_STATUS_SOURCE));

                }
                break;
            case 4:
                if (!isBitSet(rawFrame[2], 7)) {
                    result.add(new DeviceErrorDesc("sensor_failure_alarm",
                            Collections.singleton(EnumErrorFlag.COMMUNICATION), EnumSeverity.ALARM,
                            WIKA_STATUS_SOURCE));
                }
                break;

            case 5:
                if (!isBitSet(rawFrame[2], 7)) {
                    result.add(new DeviceErrorDesc("default_power_low", Collections.singleton(EnumErrorFlag.BATTERY),
                            EnumSeverity.ALARM, WIKA_STATUS_SOURCE));
                }
                break;
            // Type 1 and every other unlisted type report no status at all.
            default:
                return Collections.emptyList();
            }
            return result;

        }
        return Collections.emptyList();
    }

    @Override
    public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> data,
            IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
            IInterpretCallable... callables) {

        // The manufacturer name is copied straight from the parsed frame description, and the
        // medium is always pressure, whatever the payload holds.
        DeviceDesc result = new DeviceDesc();
        result.setManufacturerName(data.getFrameDescription().getManufacturerName());
        result.setDeviceMedium(EnumDeviceCategory.PRESSURE);

        return result;
    }

    @Override
    public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> data,
            IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> getter,
            IInterpretCallable... callables) {

        // View description is left entirely to the default getter.
        return getter.getViewDesc(data, callables);
    }

    /**
     * Build the measurements using the given raw data bytes.
     * 
     * {@inheritDoc}
     */
    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(
            AbstractReadingData<F, ISemanticValue> data, byte[] rawData, int sii, IReadoutDecryptSPI decryptSpi,
            IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> interpreter,
            IInterpretCallable... callables) {

        // All three quantities go into this single measurement slot, so they share one time point.
        Measurement<ISemanticValue> measurement = data.getOrCreateTimePoint(0, 0);

        long receptionTime = data.getRawMessage().getReceptionInstant();
        DateTimePoint dateTimePoint = null;
        // A reception instant of zero or below yields a null time point, which is still passed to
        // setTimePoint.
        if (receptionTime > 0) {
            dateTimePoint = new DateTimePoint(receptionTime, CustomTimeZone.GMT);
        }
        measurement.setTimePoint(dateTimePoint, EnumTsPrecision.DATE_TIME);

        // With an empty payload only the timestamp is set and data is returned without quantities.
        if (ArrayUtils.isNotEmpty(rawData)) {

            int messageType = Byte.toUnsignedInt(rawData[0]);
            // Range and unit lookups run before the type switch, so the fetchers are queried even
            // for types that are then ignored.
            double minimumPressure = retrieveMinimumPressure(data.getFrameDescription().getMeterId(), callables);
            double maximumPressure = retrieveMaximumPressure(data.getFrameDescription().getMeterId(), callables);
            String unit = retrievePressureUnit(data.getFrameDescription().getMeterId(), callables);

            // Types 1 and 2 share one layout: byte 2 battery, bytes 3 and 4 pressure, bytes 5 and
            // 6 temperature. The payload must therefore hold at least seven bytes.
            switch (messageType) {
            case 1:
            case 2:

                getBatteryVoltage(measurement, rawData);
                getPressure(measurement, rawData, minimumPressure, maximumPressure, unit);
                getTemperature(measurement, rawData);
                break;
            default:
                break;
            }

        }
        return data;
    }

    /**
     * Get the battery voltage from the third byte, in steps of 0.1 V.
     * 
     * @param measurement used to store the battery voltage
     */
    private void getBatteryVoltage(Measurement<ISemanticValue> measurement, byte[] rawData) {
        // One unsigned byte times 0.1. For example 0x24 is 36, which gives 3.6 V.
        DmNumber batteryVoltage = getDmNumberFromByte(rawData[2], 0.1);
        @SuppressWarnings({ "rawtypes", "unchecked" })
        ComparableQuantity quantity = Quantities.getQuantity(batteryVoltage, Units.VOLT);
        SemanticValueMioty semanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.BATTERY_VOLTAGE);
        MeasurementQuantity<?, ISemanticValue> mQuantity = new MeasurementQuantity<>(quantity, 0, semanticValue);
        measurement.addMeasurement(mQuantity);
    }

    /**
     * Get the pressure using the given min and max range.
     * 
     * @param measurement used to store the pressure
     */
    private void getPressure(Measurement<ISemanticValue> measurement, byte[] rawData, double minValue, double maxValue,
            String unit) {
        // With the default 0 to 10 range, bytes 0x1D and 0x4C form 7500. Then (7500 - 2500) /
        // 10000 = 0.5, and 0.5 * 10 + 0 = 5.0 in the chosen unit.
        DmNumber pressure = getDmNumberFromTwoBytes(rawData[3], rawData[4], minValue, maxValue, 3);
        Unit pressureUnit;
        // Matching is case-sensitive, so only the exact "Mpa" selects megapascal and, for example,
        // "MPa" falls through to bar. The switch never gets null, because retrievePressureUnit
        // returns either a non-empty string or the default.
        switch (unit) {
        case "Mpa":
            pressureUnit = MetricPrefix.MEGA(Units.PASCAL);
            break;
        case "psi":
            // psi is mapped to the gauge unit PSIG, not to absolute psi.
            pressureUnit = AdvUnits.PSIG;
            break;
        case "bar":
        default:
            pressureUnit = AdvUnits.BAR;
            break;
        }

        @SuppressWarnings({ "rawtypes", "unchecked" })
        ComparableQuantity quantity = Quantities.getQuantity(pressure, pressureUnit);
        SemanticValueMioty semanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.PRESSURE);
        MeasurementQuantity<?, ISemanticValue> mQuantity = new MeasurementQuantity<>(quantity, 0, semanticValue);
        measurement.addMeasurement(mQuantity);

    }

    /**
     * Get the temperature, using the default min and max temperature range.
     * 
     * @param measurement used to store the temperature
     */
    private void getTemperature(Measurement<ISemanticValue> measurement, byte[] rawData) {
        // Uses the fixed range of -45 to 110. For example raw 10000 gives (10000 - 2500) / 10000 =
        // 0.75, and 0.75 * 155 - 45 = 71.25 °C.
        DmNumber temperature = getDmNumberFromTwoBytes(rawData[5], rawData[6], MIN_RANGE_TEMPERATURE,
                MAX_RANGE_TEMPERATURE, 2);
        @SuppressWarnings({ "rawtypes", "unchecked" })
        ComparableQuantity quantity = Quantities.getQuantity(temperature, Units.CELSIUS);
        SemanticValueMioty semanticValue = new SemanticValueMioty(SemanticValueMioty.EnumDescription.TEMPERATURE);
        MeasurementQuantity<?, ISemanticValue> mQuantity = new MeasurementQuantity<>(quantity, 0, semanticValue);
        measurement.addMeasurement(mQuantity);
    }

    /**
     * Get a {@link DmNumber} from a one byte value.
     * 
     * @param val byte value to parse
     * @param multiplier factor applied to the unsigned byte value
     * @return a new {@link DmNumber} with the value from the byte value
     */
    private DmNumber getDmNumberFromByte(byte val, double multiplier) {
        // The second argument, 2, is the rounding given to DmNumber, in the same role as the
        // strategy argument of the two-byte variant.
        return new DmNumber(Double.valueOf(Byte.toUnsignedInt(val) * multiplier), 2);
    }

    /**
     * Get a {@link DmNumber} from the two byte values provided.
     * 
     * @param msb the most significant byte value to parse
     * @param lsb the least significant byte value to parse
     * @param minValue the minimum value
     * @param maxValue the maximum value
     * @param strategy the rounding passed to the {@link DmNumber}
     * @return a new {@link DmNumber} with the value from the two byte values
     */
    private DmNumber getDmNumberFromTwoBytes(byte msb, byte lsb, double minValue, double maxValue, int strategy) {
        // msb and lsb form an unsigned 16-bit value from 0 to 65535. The value is offset by 2500,
        // divided by 10000 and mapped onto the span. Nothing clamps the result, so raw 0 over 0 to
        // 10 gives -2.5 and raw 65535 gives about 63.0.
        return new DmNumber(
                ((((double) (Byte.toUnsignedInt(msb) << 8 | Byte.toUnsignedInt(lsb)) - 2500) / 10000)
                        * (maxValue - minValue) + minValue),
                strategy);
    }

    @Override
    public List<DeviceFilterMioty> initialize() {
        return SUPPORTED_DEVICES;
    }

    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(
            AbstractReadingData<F, ISemanticValue> data, byte[] bytes, int i, Map<String, IMiotyAppLayerParser> map,
            IReadoutDecryptSPI readoutDecryptSPI, IInterpretCallable... iInterpretCallables) {
        // No post-processing of the head; data is returned as received.
        return data;

    }

    /**
     * The first fetcher that returns a non-empty, parseable value wins. NumberFormatException is
     * an IllegalArgumentException, so a malformed value is logged and the loop goes on to the next
     * fetcher. Null callables, no fetchers or no usable value all yield MIN_RANGE_PRESSURE.
     */
    private double retrieveMinimumPressure(Identifiable deviceIdentifier, IInterpretCallable... callables) {
        String minRange;
        double minimumRange = MIN_RANGE_PRESSURE;

        if (callables != null) {

            for (IInterpretCallable callable : callables) {

                if (callable instanceof IAdditionalFieldFetcher) {
                    IAdditionalFieldFetcher fieldFetcher = (IAdditionalFieldFetcher) callable;
                    minRange = fieldFetcher.getAdditionalField(MIN_RANGE_PRESSURE_KEY, deviceIdentifier);

                    if (StringUtils.isNotEmpty(minRange)) {
                        try {
                            // Double.parseDouble accepts forms such as "1e1" and "NaN". A NaN
                            // bound would turn every decoded pressure into NaN.
                            minimumRange = Double.parseDouble(minRange);
                            return minimumRange;
                        } catch (IllegalArgumentException e) {
                            // Guarding with isWarnEnabled avoids building the log call when
                            // warnings are switched off.
                            if (LOG.isWarnEnabled()) {
                                LOG.warn("Minimum range pressure setting {} cannot be parsed.", minRange, e);
                            }
                        }
                    }
                }
            }
        }
        return minimumRange;
    }

    /**
     * Same search rules as retrieveMinimumPressure, with MAX_RANGE_PRESSURE as the fallback.
     * Nothing checks that the maximum exceeds the minimum, so swapped bounds invert the pressure
     * scale.
     */
    private double retrieveMaximumPressure(Identifiable deviceIdentifier, IInterpretCallable... callables) {
        String maxRange;
        double maximumRange = MAX_RANGE_PRESSURE;

        if (callables != null) {

            for (IInterpretCallable callable : callables) {

                if (callable instanceof IAdditionalFieldFetcher) {
                    IAdditionalFieldFetcher fieldFetcher = (IAdditionalFieldFetcher) callable;
                    maxRange = fieldFetcher.getAdditionalField(MAX_RANGE_PRESSURE_KEY, deviceIdentifier);

                    if (StringUtils.isNotEmpty(maxRange)) {
                        try {
                            maximumRange = Double.parseDouble(maxRange);
                            return maximumRange;
                        } catch (IllegalArgumentException e) {
                            if (LOG.isWarnEnabled()) {
                                LOG.warn("Maximum range pressure setting {} cannot be parsed.", maxRange, e);
                            }
                        }
                    }
                }
            }
        }
        return maximumRange;
    }

    /**
     * Any non-empty string from the first fetcher that returns one is passed on unchecked. An
     * unknown unit is turned into bar only later, in getPressure.
     */
    private String retrievePressureUnit(Identifiable deviceIdentifier, IInterpretCallable... callables) {
        String pressureUnit;

        if (callables != null) {

            for (IInterpretCallable callable : callables) {

                if (callable instanceof IAdditionalFieldFetcher) {
                    IAdditionalFieldFetcher fieldFetcher = (IAdditionalFieldFetcher) callable;
                    pressureUnit = fieldFetcher.getAdditionalField(PRESSURE_UNIT_KEY, deviceIdentifier);

                    if (StringUtils.isNotEmpty(pressureUnit)) {
                        return pressureUnit;
                    }
                }
            }
        }
        return DEFAULT_PRESSURE_UNIT;
    }

    /**
     * Check if the bit at bitPosition in manufacturerSpecificByte is set to 1.
     *
     * @param manufacturerSpecificByte the byte to check
     * @param bitPosition the position of the bit to check
     * @return true if the bit at bitPosition was 1 in manufacturerSpecificByte
     */
    private static boolean isBitSet(byte manufacturerSpecificByte, int bitPosition) {

        // Masking with 0xFF first keeps a negative byte correct. For example 0x80 (-128) becomes
        // 128, and with bit 7 that gives 128 & 128 != 0, so the method returns true.
        manufacturerSpecificByte = (byte) (((manufacturerSpecificByte & 0xFF) & (1 << bitPosition)) != 0 ? 1 : 0);
        return (manufacturerSpecificByte != (byte) 0);
    }
}
