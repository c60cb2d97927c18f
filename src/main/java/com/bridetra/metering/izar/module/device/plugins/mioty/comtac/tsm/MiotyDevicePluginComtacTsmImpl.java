/*
 * Decodes fixed byte offsets of a raw mioty payload into readings: battery voltage, four currents,
 * min/max phase and line voltages, four temperatures and three input flags. Every reading is
 * attached as a measurement to one time point, stamped with the message's reception instant. Each
 * numeric byte is read as unsigned and scaled by one of the private calculate helpers, most of
 * them piecewise linear. Status errors come separately from the raw frame through a comtac status
 * interpreter. Head parsing leaves the data unchanged, and view descriptions are delegated to the
 * default getter.
 */
package com.bridetra.metering.izar.module.device.plugins.mioty.comtac.tsm;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.utils.ErrorHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceViewDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IRequestMoreInfoCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusInterpreter;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import tec.uom.se.ComparableQuantity;
import tec.uom.se.quantity.Quantities;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * Holds no instance state; its fields are static constants, so one instance can serve any number
 * of frames.
 */
public final class MiotyDevicePluginComtacTsmImpl extends IMiotyDevicePluginSPI {

    /**
     * Four filters, each pairing a distinct string with the same HexString "20"; the list is
     * wrapped unmodifiable because it is handed out directly by initialize.
     */
    private static final List<DeviceFilterMioty> SUPPORTED_DEVICES = Collections.unmodifiableList(Arrays.asList(new DeviceFilterMioty("5C335C", new HexString("20")), //
            new DeviceFilterMioty("BC97401", new HexString("20")), //
            new DeviceFilterMioty("70B3D5F3F", new HexString("20")), //
            new DeviceFilterMioty("70B3D5BF6", new HexString("20")) //
    ));

    @Override
    public List<DeviceFilterMioty> initialize() {
        // Returns the shared list itself rather than a copy, so every caller sees the same
        // instance, and any attempt to modify it throws UnsupportedOperationException.
        return SUPPORTED_DEVICES;
    }

    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> postHeadParsing(AbstractReadingData<F, ISemanticValue> data, byte[] rawData, int indexApplicationMessageStart, Map<String, IMiotyAppLayerParser> parsers, IReadoutDecryptSPI decryptSPI, IInterpretCallable... opt) {
        // Nothing is parsed at this stage; all payload decoding is left to interpretData, which
        // reads rawData directly.
        return data;
    }

    @Override
    public <F extends AbstractFrameDescMioty> List<DeviceErrorDesc> determineStatus(AbstractReadingData<F, ISemanticValue> data, IDevicePluginSPI.AbstractDefaultStatusInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... opt) {
        // Status is derived from the message's raw frame, not from the rawData array that
        // interpretData receives.
        RawMessage rawMessage = data.getRawMessage();
        byte[] rawFrame = rawMessage.getRawFrame();
        // ArrayUtils.isNotEmpty is false for both null and zero-length arrays, so either case
        // yields an empty error list instead of running the interpreter.
        if (ArrayUtils.isNotEmpty(rawFrame)) {
            // A new interpreter and mapping lookup are built on every call; nothing is cached
            // between frames.
            StatusInterpreter statusInterpreter = new StatusInterpreter(StatusMappingsReader.getStatusMappingsV2R0());
            SensorType sensorType = statusInterpreter.getSensorType("comtac");
            // The comtac interpreter receives the whole raw frame, and its errors are converted
            // and labelled with the resolved sensor type's name.
            final ComtacTsmStatusInterpreter statusInterpreterComtac = new ComtacTsmStatusInterpreter(rawFrame, sensorType);
            return ErrorHelper.INSTANCE.toDeviceErrorDescriptions(statusInterpreterComtac, sensorType.getName());
        } else {
            return Collections.emptyList();
        }
    }

    private static final int STATE_NOT_SET = 0;
    /**
     * Passed as the state argument of each quantity measurement in interpretData; the digital
     * input measurements take no state.
     */
    private static final int STATE_SET = 1;

    @Override
    public <F extends AbstractFrameDescMioty> DeviceDesc interpretDeviceDesc(AbstractReadingData<F, ISemanticValue> data, IDevicePluginSPI.IDefaultDeviceDescInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... opt) {
        // Builds a fresh description holding only the manufacturer name copied from the frame
        // description and the fixed medium OTHER; the default interpreter is not consulted.
        DeviceDesc deviceDesc = new DeviceDesc();
        deviceDesc.setManufacturerName(data.getFrameDescription().getManufacturerName());
        deviceDesc.setDeviceMedium(EnumDeviceCategory.OTHER);
        return deviceDesc;
    }

    /**
     * Scans opt in order and stops at the first IRequestMoreInfoCallable, returning the string
     * form of its "MIOTY_TYPE" entry. A null opt, or one with no such callable, returns null.
     */
    private String retrieveSensorTypeInformation(AbstractFrameDesc frameDescription, IInterpretCallable... opt) {
        if (opt != null) {
            for (IInterpretCallable callable : opt) {
                if (callable instanceof IRequestMoreInfoCallable) {
                    return ((IRequestMoreInfoCallable) callable).getMoreInformation(frameDescription).get("MIOTY_TYPE").toString();
                }
            }
        }
        return null;
    }

    @Override
    public <F extends AbstractFrameDescMioty> DeviceViewDesc getViewDesc(AbstractReadingData<F, ISemanticValue> data, IDevicePluginSPI.IDefaultViewDescGetter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... opt) {
        // Delegates entirely to the default getter, passing opt through unchanged.
        return defaultInterpreter.getViewDesc(data, opt);
    }

    @Override
    public <F extends AbstractFrameDescMioty> AbstractReadingData<F, ISemanticValue> interpretData(AbstractReadingData<F, ISemanticValue> dataExpr, byte[] rawDataExpr, int indexApplicationMessageStart, IReadoutDecryptSPI decryptSPI, IDevicePluginSPI.IDefaultDataInterpreter<AbstractFrameDescMioty, ISemanticValue> defaultInterpreter, IInterpretCallable... opt) {

        final AbstractReadingData<F, ISemanticValue> data = dataExpr;
        final byte[] rawData = rawDataExpr;

        // All readings below go into this single time point, which is created on first use and
        // reused if it already exists.
        Measurement<ISemanticValue> measurementsCurrent = data.getOrCreateTimePoint(0, 0, false);

        long receptionInstant = data.getRawMessage().getReceptionInstant();
        // A reception instant of zero or less leaves the time point null, though the precision is
        // still set to DATE_TIME; a positive instant is interpreted in GMT.
        measurementsCurrent.setTimePoint(receptionInstant > 0 ? new DateTimePoint(receptionInstant, CustomTimeZone.GMT) : null, EnumTsPrecision.DATE_TIME);

        // Offsets are absolute indices into rawData, so a non-empty array needs at least 46 bytes,
        // or the first missing index throws ArrayIndexOutOfBoundsException. A null or empty array
        // returns data carrying only the time point.
        if (ArrayUtils.isNotEmpty(rawData)) {

//         NAME BAT_CONT_VLT_VL 
//         POS 4 
            DmNumber bat_cont_vlt_vl = calculateBatteryVoltage(rawData[4]);
            ComparableQuantity<?> bat_cont_vlt_vl_ = Quantities.getQuantity(bat_cont_vlt_vl, Units.VOLT);
            // Battery voltage uses a typed SemanticValueMioty description; the readings below use
            // SemanticStrImpl labels built from dictionary entry names with an empty second
            // argument.
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(bat_cont_vlt_vl_, STATE_SET, new SemanticValueMioty(SemanticValueMioty.EnumDescription.BATTERY_VOLTAGE)));

//         NAME CURRENT_IL1
//         POS 12 
            DmNumber current_il_1 = calculateCurrent(rawData[12]);
            // Each current byte scales linearly through calculateCurrent, giving values in
            // amperes.
            ComparableQuantity<?> current_il_1_ = Quantities.getQuantity(current_il_1, Units.AMPERE);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(current_il_1_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.CURRENT_L1.toString(), ""))); // TODO add semantic value

//         NAME CURRENT_IL2
//         POS 13  
            DmNumber current_il_2 = calculateCurrent(rawData[13]);
            // Uses the same linear current scaling as L1, with the CURRENT_L2 label.
            ComparableQuantity<?> current_il_2_ = Quantities.getQuantity(current_il_2, Units.AMPERE);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(current_il_2_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.CURRENT_L2.toString(), ""))); // TODO add semantic value

//         NAME CURRENT_IL3
//         POS 14  
            DmNumber current_il_3 = calculateCurrent(rawData[14]);
            ComparableQuantity<?> current_il_3_ = Quantities.getQuantity(current_il_3, Units.AMPERE);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(current_il_3_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.CURRENT_L3.toString(), ""))); // TODO add semantic value

//         NAME CURRENT_IL_N
//         POS 15
            DmNumber current_il_n = calculateCurrent(rawData[15]);
            // The neutral current uses the same scaling as the phase currents.
            ComparableQuantity<?> current_il_n_ = Quantities.getQuantity(current_il_n, Units.AMPERE);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(current_il_n_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.CURRENT_N.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL1N_MAX
//         POS 19
            DmNumber voltage_ul1n_max = calculateVoltageTwoSections(rawData[19]);
            // Phase-to-neutral voltages use the two-section scale; line-to-line voltages from
            // offset 25 on use the three-section scale, which reaches higher.
            ComparableQuantity<?> voltage_ul1n_max_ = Quantities.getQuantity(voltage_ul1n_max, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul1n_max_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL1N_MAX.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL1N_MIN
//         POS 20
            DmNumber voltage_ul1n_min = calculateVoltageTwoSections(rawData[20]);
            ComparableQuantity<?> voltage_ul1n_min_ = Quantities.getQuantity(voltage_ul1n_min, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul1n_min_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL1N_MIN.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL2N_MAX
//         POS 21
            DmNumber voltage_ul2n_max = calculateVoltageTwoSections(rawData[21]);
            ComparableQuantity<?> voltage_ul2n_max_ = Quantities.getQuantity(voltage_ul2n_max, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul2n_max_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL2N_MAX.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL2N_MIN
//         POS 22
            DmNumber voltage_ul2n_min = calculateVoltageTwoSections(rawData[22]);
            ComparableQuantity<?> voltage_ul2n_min_ = Quantities.getQuantity(voltage_ul2n_min, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul2n_min_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL2N_MIN.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL3N_MAX
//         POS 23
            DmNumber voltage_ul3n_max = calculateVoltageTwoSections(rawData[23]);
            ComparableQuantity<?> voltage_ul3n_max_ = Quantities.getQuantity(voltage_ul3n_max, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul3n_max_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL3N_MAX.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL3N_MIN
//         POS 24
            DmNumber voltage_ul3n_min = calculateVoltageTwoSections(rawData[24]);
            ComparableQuantity<?> voltage_ul3n_min_ = Quantities.getQuantity(voltage_ul3n_min, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul3n_min_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL3N_MIN.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL12_MAX
//         POS 25
            DmNumber voltage_ul12_max = calculateVoltageThreeSections(rawData[25]);
            // The three-section scale is needed here because a single byte must span up to 517.5
            // V.
            ComparableQuantity<?> voltage_ul12_max_ = Quantities.getQuantity(voltage_ul12_max, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul12_max_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL12_MAX.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL12_MIN
//         POS 26
            DmNumber voltage_ul12_min = calculateVoltageThreeSections(rawData[26]);
            ComparableQuantity<?> voltage_ul12_min_ = Quantities.getQuantity(voltage_ul12_min, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul12_min_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL12_MIN.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL23_MAX
//         POS 27
            DmNumber voltage_ul23_max = calculateVoltageThreeSections(rawData[27]);
            ComparableQuantity<?> voltage_ul23_max_ = Quantities.getQuantity(voltage_ul23_max, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul23_max_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL23_MAX.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL23_MIN
//         POS 28
            DmNumber voltage_ul23_min = calculateVoltageThreeSections(rawData[28]);
            ComparableQuantity<?> voltage_ul23_min_ = Quantities.getQuantity(voltage_ul23_min, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul23_min_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL23_MIN.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL31_MAX
//         POS 29
            DmNumber voltage_ul31_max = calculateVoltageThreeSections(rawData[29]);
            ComparableQuantity<?> voltage_ul31_max_ = Quantities.getQuantity(voltage_ul31_max, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul31_max_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL31_MAX.toString(), ""))); // TODO add semantic value

//         NAME VOLTAGE_UL31_MIN
//         POS 30
            DmNumber voltage_ul31_min = calculateVoltageThreeSections(rawData[30]);
            ComparableQuantity<?> voltage_ul31_min_ = Quantities.getQuantity(voltage_ul31_min, Units.VOLT);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(voltage_ul31_min_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.VOLTAGE_UL31_MIN.toString(), ""))); // TODO add semantic value

//         NAME TEMPERATURE_TT
//         POS  33
            DmNumber temperature_tt = calculateTemperature(rawData[33]);
            // All four temperatures share the offset scaling in calculateTemperature and differ
            // only in their offset and dictionary label.
            ComparableQuantity<?> temperature_tt_ = Quantities.getQuantity(temperature_tt, Units.CELSIUS);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(temperature_tt_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.TEMPERATURE.toString(), ""))); // TODO add semantic value

//         NAME TEMPERATURE_TTR
//         POS  34
            DmNumber temperature_ttr = calculateTemperature(rawData[34]);
            ComparableQuantity<?> temperature_ttr_ = Quantities.getQuantity(temperature_ttr, Units.CELSIUS);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(temperature_ttr_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.TEMPERATURE_AMBIENT.toString(), ""))); // TODO add semantic value

//         NAME TEMPERATURE_TA
//         POS  35
            DmNumber temperature_ta = calculateTemperature(rawData[35]);
            ComparableQuantity<?> temperature_ta_ = Quantities.getQuantity(temperature_ta, Units.CELSIUS);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(temperature_ta_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.TEMPERATURE_AIR_SUPPLY.toString(), ""))); // TODO add semantic value

//         NAME TEMPERATURE_TR
//         POS  36
            DmNumber temperature_tr = calculateTemperature(rawData[36]);
            ComparableQuantity<?> temperature_tr_ = Quantities.getQuantity(temperature_tr, Units.CELSIUS);
            measurementsCurrent.addMeasurement(new MeasurementQuantity<>(temperature_tr_, STATE_SET, new SemanticStrImpl(ComtacTsmDictionaryEntry.TEMPERATURE_RESERVE.toString(), ""))); // TODO add semantic value

//         NAME DIGITAL_INPUT_0
//         POS 45
            Integer statusDpInputValue = ComtacTsmStatusInterpreter.checkBit1(rawData[45]) ? 1 : 0;
            // Three separate bit tests on the same byte 45 each become a 0 or 1 MeasurementNumber,
            // with no unit and no state argument.
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(statusDpInputValue, new SemanticValueMioty(SemanticValueMioty.EnumDescription.DIGITAL_INPUT_0)));

            Integer statusDaInputValue = ComtacTsmStatusInterpreter.checkBit3(rawData[45]) ? 1 : 0;
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(statusDaInputValue, new SemanticValueMioty(SemanticValueMioty.EnumDescription.DIGITAL_INPUT_1)));

            Integer statusRiInputValue = ComtacTsmStatusInterpreter.checkBit5(rawData[45]) ? 1 : 0;
            measurementsCurrent.addMeasurement(new MeasurementNumber<>(statusRiInputValue, new SemanticValueMioty(SemanticValueMioty.EnumDescription.DIGITAL_INPUT_2)));
        }

        // Returns the same instance it received, now carrying the added measurements; no copy is
        // made.
        return data;
    }

    /**
     * Masking with 0xFF reads the signed byte as 0..255. A zero byte keeps the 1.5 V base, 200 is
     * pinned to 3.5 V, and any other value adds 0.01 V per step. For example, 0x64 (100) gives 2.5
     * V and 0xFF (255) gives 4.05 V.
     */
    private DmNumber calculateBatteryVoltage(byte realRawVal) {
        double battery_voltage = 1.5;
        int realVal = realRawVal & 0xFF;
        if (realVal != 0) {
            if (realVal == 200) {
                battery_voltage = 3.5;// in V
            } else {
                // The cast to double keeps the 0.01 factor from being applied in integer
                // arithmetic.
                battery_voltage = battery_voltage + ((double)realVal * 0.01);// in V
            }
        }
        return new DmNumber(Double.valueOf(battery_voltage), 2);
    }

    /**
     * An unsigned byte minus 50 gives whole degrees from -50 to 205. For example, 0x46 (70) gives
     * 20 °C and 0 gives -50 °C.
     */
    private DmNumber calculateTemperature(byte realRawVal) {
        int realVal = realRawVal & 0xFF;
        Double temperatureValue = Double.valueOf(realVal) - 50.0;
        return new DmNumber(temperatureValue, 2);
    }

    /**
     * Two linear sections that meet at byte 50 = 100 V. Values up to 50 step by 2 V, and values
     * above step by 1 V from 100 V. For example, 51 gives 101 V and 255 gives 305 V.
     */
    private DmNumber calculateVoltageTwoSections(byte realRawVal) {
        int realExponent = realRawVal & 0xFF;
        double voltage;
        // The boundary value 50 takes this branch, so 50 gives 100 V here, matching what the upper
        // formula would return for it.
        if (realExponent <= 50) {
            voltage = ((double)realExponent * 2.0);
        } else {
            voltage = (double)realExponent - 50.0 + 100.0;
        }
        return new DmNumber(Double.valueOf(voltage), 2);
    }

    /**
     * Three linear sections of the unsigned byte. Up to 144 the step is 2.5 V, reaching 360 V at
     * 144. Up to 224 it is 1 V from 360 V, reaching 440 V at 224. Above that it is 2.5 V again
     * from 440 V, so 225 gives 442.5 V and 255 gives 517.5 V.
     */
    private DmNumber calculateVoltageThreeSections(byte realRawVal) {
        int realExponent = realRawVal & 0xFF;
        double voltage;
        if (realExponent <= 144) {
            voltage = (double)realExponent * 2.5;
        } else if (realExponent <= 224) {
            // Each section starts at the value the previous one ended on, so the output rises
            // steadily with no jumps at 144 or 224.
            voltage = (double)realExponent - 144.0 + 360.0;
        } else {
            voltage = ((double)realExponent - 224.0) * 2.5 + 440.0;
        }
        return new DmNumber(Double.valueOf(voltage), 2);
    }

    /**
     * A single linear scale of 6 A per step on the unsigned byte, so 0x0A (10) gives 60 A and 0xFF
     * (255) gives the maximum of 1530 A.
     */
    private DmNumber calculateCurrent(byte realRawVal) {
        int realVal = realRawVal & 0xFF;
        return new DmNumber(Double.valueOf((double)realVal * 6.0), 2);
    }

}
