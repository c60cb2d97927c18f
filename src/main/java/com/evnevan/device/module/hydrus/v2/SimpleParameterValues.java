/*
 * Fills device parameter value objects from raw meter readings. Each method marked with
 * ParameterGetter takes a parameter object from its caller for one EnumParameters key, sets its
 * value, unit, selection list and active, visible or read-only flags, and returns that same
 * object. Decoded numbers come from the injected SimpleRawValues, and a few raw fields are read
 * straight from IRamData. Units are resolved from RAM through UnitFinderHelper, and the flags
 * depend on firmware variant checks and on hardware features parsed from the meter type. Three
 * plain flags are stored and read back by callers; the legal-log-full flag makes several getters
 * read-only, so it must be stored before those getters run if it is to take effect.
 */
package com.evnevan.device.module.hydrus.v2;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.hydrus.HydrusVariantUtil;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.types.EnumBatteryType;
import com.evnevan.device.module.common.types.EnumDisplayLegalFrameType;
import com.evnevan.device.module.common.types.EnumEncoderFrame;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumTemperatureUnit;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.v2.Annotations.DeviceInject;
import com.evnevan.device.module.hydrus.v2.Annotations.ParameterGetter;
import com.evnevan.device.module.hydrus.v2.context.ContextHistoryLogInterval1;
import com.evnevan.device.module.hydrus.v2.util.ReadLogUtil;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;
import com.evnevan.device.module.util.internal.CommonParameterUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Temperature;
import javax.measure.quantity.Time;

import tec.uom.se.unit.Units;

/**
 * Accumulator class to easily populate all number and text parameter values.
 */
public final class SimpleParameterValues {

    /**
     * Dependency injection of simple raw data values extracted from RAM.
     */
    @DeviceInject
    private SimpleRawValues simpleValues;

    /**
     * Used only by the virtual legal frame getter, to read the current user role from the runtime
     * data.
     */
    @DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Dependency injection of RAM view.
     */
    @DeviceInject
    private IRamData ramData;

    /**
     * Dependency injection to access Variant Helper.
     */
    @DeviceInject
    private HydrusVariantUtil variantUtil;

    /**
     * Shared helper for the date and number validity checks and for building the temperature
     * converter. Like every injected field, it must be set before any getter runs, or the first
     * dereference throws a NullPointerException.
     */
    @DeviceInject
    private CommonParameterUtil parameterUtil;

    /**
     * Read-only values for time intervals.
     */
    private static final List<SelectableTimeInterval<Long>> possibleAlarmDurations;
    /**
     * Leak detection choices from 15 minutes up to 2 days. Each byte value counts 15-minute steps,
     * so 1 day is 24 * 60 / 15 = 96 and 2 days is 192. Matching in getTimeInterval relies on this.
     */
    private static final List<SelectableTimeInterval<Long>> minTimeLeakValues;

    /**
     * Variant queries such as isUsaVariant, isBulkVariant, isHydrus2Fw2ff and isHydrus2Fw124ff
     * decide whether many parameters are shown, active or read-only.
     */
    @DeviceInject
    private IHydrusVariant variant;

    /**
     * Stored and read back only through storeResetMeterOnWrite and retrieveResetMeterOnWrite.
     * Nothing in this class reads it otherwise, and it starts as false.
     */
    private boolean resetMeterOnWrite;

    /**
     * Starts as false. While true, the high-resolution volume, reverse high-resolution volume,
     * flow rate, adjustment and both legal frame parameters are reported read-only. It only
     * affects getters called after storeLegalLogFull.
     */
    private boolean legalLogFull;
    /**
     * Kept only for callers through storeDigitWarning and retrieveDigitWarning. No getter here
     * reads it.
     */
    private boolean digitWarning;

    static {
        // Choices for the meter-blocked and reverse-flow detection durations. The third argument
        // is the raw byte, the number of 15-minute steps: 45 minutes gives 3, 1 hour gives 4.
        // Arrays.asList makes a fixed-size list; getTimeInterval only copies its elements into a
        // parameter.
        possibleAlarmDurations = Arrays.asList(new SelectableTimeInterval<Long>(15, Units.MINUTE, 1L),
                                               new SelectableTimeInterval<Long>(30, Units.MINUTE, 2L),
                                               new SelectableTimeInterval<Long>(45, Units.MINUTE, 3L),
                                               new SelectableTimeInterval<Long>(1, Units.HOUR, 4L));

        // Same byte rule as the alarm durations, extended past one hour: 4 hours is 16 steps, 12
        // hours is 48.
        minTimeLeakValues = Arrays.asList(new SelectableTimeInterval<Long>(15, Units.MINUTE, 1L),
                                          new SelectableTimeInterval<Long>(30, Units.MINUTE, 2L),
                                          new SelectableTimeInterval<Long>(45, Units.MINUTE, 3L),
                                          new SelectableTimeInterval<Long>(1, Units.HOUR, 4L),
                                          new SelectableTimeInterval<Long>(2, Units.HOUR, 8L),
                                          new SelectableTimeInterval<Long>(4, Units.HOUR, 16L),
                                          new SelectableTimeInterval<Long>(6, Units.HOUR, 24L),
                                          new SelectableTimeInterval<Long>(12, Units.HOUR, 48L),
                                          new SelectableTimeInterval<Long>(1, Units.DAY, 96L),
                                          new SelectableTimeInterval<Long>(2, Units.DAY, 192L));
    }

    /**
     * The primary address is editable only when the parsed meter type has a wired bus feature,
     * MBUS or LBUS. Otherwise it is shown read-only. The value is set either way.
     */
    @ParameterGetter(value = EnumParameters.ADDRESS__MBUS_PRIMARY_1)
    public IPrimitiveParameterValue getAddressMbusPrimary(final IPrimitiveParameterValue parameter) {
        final List<EnumHardwareVariant> featureList = variantUtil.parseMeterType(ramData,
                                                                                EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
        // The result is true only when both features are absent. A meter with LBUS but no MBUS
        // stays writable.
        final boolean readOnly = !featureList.contains(EnumHardwareVariant.MBUS)
                                 && !featureList.contains(EnumHardwareVariant.LBUS);
        parameter.setReadOnly(readOnly);
        parameter.setValue(simpleValues.getAddressMbusPrimary1());
        return parameter;
    }

    /**
     * Always read-only, with no variant or feature check.
     */
    @ParameterGetter(value = EnumParameters.ADDRESS__MBUS_SECONDARY)
    public IPrimitiveParameterValue getAddressMbusSecondary(final IPrimitiveParameterValue parameter) {
        parameter.setReadOnly(true);
        parameter.setValue(simpleValues.getAddressMbusSecondary());
        return parameter;
    }

    /**
     * The value comes first, then UnitFinderHelper attaches the volume unit that RAM selects. The
     * same two steps serve the forward and reverse totals below.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME)
    public IPrimitiveParameterValue getMeasurementVolume(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementVolume());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME_FORWARD)
    public IPrimitiveParameterValue getMeasurementVolumeForward(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementVolumeForward());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME_REVERSE)
    public IPrimitiveParameterValue getMeasurementVolumeReverse(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementVolumeReverse());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    /**
     * The only difference from the plain volume getter is the read-only flag, which follows the
     * stored legal-log-full state.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getMeasurementVolumeHighResolution(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementVolumeHighResolution());
        parameter.setReadOnly(retrieveLegalLogFull());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    /**
     * Unlike the total and reverse high-resolution volumes, this getter leaves the read-only flag
     * untouched, so it keeps whatever state the caller passed in.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME_FORWARD_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getMeasurementVolumeForwardHighResolution(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementVolumeForwardHighResolution());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME_REVERSE_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getMeasurementVolumeReverseHighResolution(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementVolumeReverseHighResolution());
        parameter.setReadOnly(retrieveLegalLogFull());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    /**
     * The current flow rate takes its unit from the flow-rate setting in RAM rather than the
     * volume setting, and it turns read-only once the legal log is full.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__FLOW_RATE)
    public IPrimitiveParameterValue getMeasurementFlowRate(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementFlowRate());
        parameter.setReadOnly(retrieveLegalLogFull());
        UnitFinderHelper.setFlowrateUnit(parameter, ramData);
        return parameter;
    }

    /**
     * The max and min flow rates here and in the second pair below only copy the value and attach
     * the flow-rate unit. They never change any flags.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__FLOW_RATE_MAX)
    public IPrimitiveParameterValue getMeasurementFlowRateMax(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementFlowRateMax());
        UnitFinderHelper.setFlowrateUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.MEASUREMENT__FLOW_RATE_MIN)
    public IPrimitiveParameterValue getMeasurementFlowRateMin(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementFlowRateMin());
        UnitFinderHelper.setFlowrateUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.MEASUREMENT__FLOW_RATE_MAX_2)
    public IPrimitiveParameterValue getMeasurementFlowRateMax2(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementFlowRateMax2());
        UnitFinderHelper.setFlowrateUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.MEASUREMENT__FLOW_RATE_MIN_2)
    public IPrimitiveParameterValue getMeasurementFlowRateMin2(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementFlowRateMin2());
        UnitFinderHelper.setFlowrateUnit(parameter, ramData);
        return parameter;
    }

    /**
     * Always read-only. The choices are the history log intervals, and the selection comes from
     * the decoded raw value.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__INTEGRATION_PERIOD)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>>
        getMeasurementIntegrationPeriod(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameter) {
        parameter.setReadOnly(true);
        // Appended with addAll without clearing first, so any entries the caller already put in
        // the list stay in front of the log intervals.
        parameter.getPossibleValues().addAll(ContextHistoryLogInterval1.LOG_INTERVALS);
        parameter.setSelection(simpleValues.getMeasurementIntegrationPeriod());
        return parameter;
    }

    /**
     * Offered only on the Fw2ff variant, where the accumulator can be total volume or forward
     * volume. On every other variant the parameter is hidden and inactive, and no selection is
     * set.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__VOLUME_METROLOGICAL_ACCU)
    public ISingleSelectionParameterValue<SelectableDataRecord>
        getMeasurementVolumeMetrologicalAccu(final ISingleSelectionParameterValue<SelectableDataRecord> parameter) {
        if (variant.isHydrus2Fw2ff()) {
            parameter.getPossibleValues().add(SelectableDataRecordsList.VOLUME);
            parameter.getPossibleValues().add(SelectableDataRecordsList.VOLUME_FORWARD);
            parameter.setSelection(simpleValues.getMeasurementVolumeMetrologicalAccu());
            // The choice is shown on USA variants but cannot be edited there.
            parameter.setReadOnly(variant.isUsaVariant());
        } else {
            parameter.setVisible(false);
            parameter.setActive(false);
        }
        return parameter;
    }

    /**
     * Reads the raw step count for slot 1 and picks the matching entry from the four alarm
     * durations. getTimeInterval builds a fallback interval when no entry matches.
     */
    @ParameterGetter(value = EnumParameters.ALARM__METER_BLOCKED_DETECTION_DURATION)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Long>>
        getAlarmMeterBlockedDetectionDuration(final ISingleSelectionParameterValue<SelectableTimeInterval<Long>> parameter) {
        getTimeInterval(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR1_NL, possibleAlarmDurations,
                        parameter);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.ALARM__LEAK_DETECTION_DURATION)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Long>>
        getLeakDetectionDuration(final ISingleSelectionParameterValue<SelectableTimeInterval<Long>> parameter) {
        // Leak detection reads slot 2 and matches against the longer ten-entry list, so values up
        // to 2 days resolve to a predefined entry.
        getTimeInterval(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR2_NL, minTimeLeakValues, parameter);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.ALARM__REVERSEFLOW_DETECTION_DURATION)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Long>>
        getAlarmReverseflowDetectionDuration(final ISingleSelectionParameterValue<SelectableTimeInterval<Long>> parameter) {
        // Reverse flow uses slot 0 with the same four-entry list as meter-blocked detection.
        getTimeInterval(EnumRamVariables.FLOWERRORSCONFIGERRORCOUNTSETTINGERROR0_NL, possibleAlarmDurations,
                        parameter);
        return parameter;
    }

    /**
     * This and the next two thresholds are volumes, so they share the RAM volume unit with the
     * totals.
     */
    @ParameterGetter(value = EnumParameters.ALARM__LEAK_THRESHOLD_VALUE)
    public IPrimitiveParameterValue getLeakThresholdValue(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getAlarmLeakThresholdValue());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.ALARM__METER_BLOCKED_THRESHOLD_VALUE)
    public IPrimitiveParameterValue getAlarmMeterBlockedThresholdValue(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getAlarmMeterBlockedThresholdValue());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.ALARM__REVERSEFLOW_THRESHOLD_VALUE)
    public IPrimitiveParameterValue getAlarmReverseflowThresholdValue(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getAlarmReverseflowThresholdValue());
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    /**
     * Each save date is handed with its parameter to setDateIfValid, and whatever that helper
     * returns becomes this getter's result. The same holds for the other five dates below.
     */
    @ParameterGetter(value = EnumParameters.DUE_DATE__SAVE_DATE_1_1)
    public IPrimitiveParameterValue getDueDateSaveDate11(final IPrimitiveParameterValue parameter) {
        return parameterUtil.setDateIfValid(parameter, (simpleValues.getDueDateSaveDate11()));
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__SAVE_DATE_2_1)
    public IPrimitiveParameterValue getDueDateSaveDate21(final IPrimitiveParameterValue parameter) {
        return parameterUtil.setDateIfValid(parameter, (simpleValues.getDueDateSaveDate21()));
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__SAVE_DATE_3_1)
    public IPrimitiveParameterValue getDueDateSaveDate31(final IPrimitiveParameterValue parameter) {
        return parameterUtil.setDateIfValid(parameter, (simpleValues.getDueDateSaveDate31()));
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__SAVE_DATE_1_2)
    public IPrimitiveParameterValue getDueDateSaveDate12(final IPrimitiveParameterValue parameter) {
        return parameterUtil.setDateIfValid(parameter, (simpleValues.getDueDateSaveDate12()));
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__SAVE_DATE_2_2)
    public IPrimitiveParameterValue getDueDateSaveDate22(final IPrimitiveParameterValue parameter) {
        return parameterUtil.setDateIfValid(parameter, (simpleValues.getDueDateSaveDate22()));
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__SAVE_DATE_3_2)
    public IPrimitiveParameterValue getDueDateSaveDate32(final IPrimitiveParameterValue parameter) {
        return parameterUtil.setDateIfValid(parameter, (simpleValues.getDueDateSaveDate32()));
    }

    /**
     * Each due-date volume, whether total, forward or reverse, for sets 1 and 2 and columns 1 to
     * 3, goes through setDueDateValue so that the validity check and the volume unit are applied
     * the same way everywhere.
     */
    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_VALUE_1_1)
    public IPrimitiveParameterValue getDueDateVolumeValue11(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeValue11();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_VALUE_2_1)
    public IPrimitiveParameterValue getDueDateVolumeValue21(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeValue21();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_VALUE_3_1)
    public IPrimitiveParameterValue getDueDateVolumeValue31(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeValue31();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_FORWARD_VALUE_1_1)
    public IPrimitiveParameterValue getDueDateVolumeforwardValue11(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeForwardValue11();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_FORWARD_VALUE_2_1)
    public IPrimitiveParameterValue getDueDateVolumeforwardValue21(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeForwardValue21();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_FORWARD_VALUE_3_1)
    public IPrimitiveParameterValue getDueDateVolumeforwardValue31(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeForwardValue31();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_REVERSE_VALUE_1_1)
    public IPrimitiveParameterValue getDueDateVolumeReverseValue11(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeReverseValue11();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_REVERSE_VALUE_2_1)
    public IPrimitiveParameterValue getDueDateVolumeReverseValue21(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeReverseValue21();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_REVERSE_VALUE_3_1)
    public IPrimitiveParameterValue getDueDateVolumeReverseValue31(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeReverseValue31();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_VALUE_1_2)
    public IPrimitiveParameterValue getDueDateVolumeValue12(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeValue12();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_VALUE_2_2)
    public IPrimitiveParameterValue getDueDateVolumeValue22(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeValue22();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_VALUE_3_2)
    public IPrimitiveParameterValue getDueDateVolumeValue32(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeValue32();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_FORWARD_VALUE_1_2)
    public IPrimitiveParameterValue getDueDateVolumeforwardValue12(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeForwardValue12();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_FORWARD_VALUE_2_2)
    public IPrimitiveParameterValue getDueDateVolumeforwardValue22(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeForwardValue22();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_FORWARD_VALUE_3_2)
    public IPrimitiveParameterValue getDueDateVolumeforwardValue32(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeForwardValue32();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_REVERSE_VALUE_1_2)
    public IPrimitiveParameterValue getDueDateVolumeReverseValue12(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeReverseValue12();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_REVERSE_VALUE_2_2)
    public IPrimitiveParameterValue getDueDateVolumeReverseValue22(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeReverseValue22();
        return setDueDateValue(parameter, number);
    }

    @ParameterGetter(value = EnumParameters.DUE_DATE__VOLUME_REVERSE_VALUE_3_2)
    public IPrimitiveParameterValue getDueDateVolumeReverseValue32(final IPrimitiveParameterValue parameter) {
        final DmNumber number = simpleValues.getDueDateVolumeReverseValue32();
        return setDueDateValue(parameter, number);
    }

    /**
     * Reports the environment temperature in the unit picked for this variant. If the raw reading
     * is null, the parameter is only deactivated, and its unit and value stay as they came in.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__TEMPERATURE_ENVIRONMENT)
    public IPrimitiveParameterValue getMeasurementTemperatureCelsius(final IPrimitiveParameterValue parameter) {
        // The proposed unit comes from RAM and the variant. The converter pair may replace it:
        // element 2 is the unit actually reported, and element 1 is an optional converter.
        final Unit<Temperature> proposedUnit = UnitFinderHelper.getTemperatureUnit(ramData, variant);
        final DmNumber externalTemperature = simpleValues.getMeasurementTemperatureEnvironment();
        final Pair<ReadLogUtil.Converter, Unit<Temperature>> pair = ReadLogUtil.getTemperatureConverter(variant,
                                                                                                        proposedUnit,
                                                                                                        parameterUtil);
        if (externalTemperature == null) {
            parameter.setActive(false);
        } else {
            parameter.setUnit(pair.getElt2());
            // A null converter means the raw number is already in the reported unit and is passed
            // through unchanged.
            if (pair.getElt1() != null) {
                final double converted = pair.getElt1().convert(externalTemperature.doubleValue());
                // The converted number is written back into the DmNumber returned by simpleValues,
                // replacing its raw value, before that same object becomes the parameter value.
                externalTemperature.setValue(converted);
            }
            parameter.setValue(externalTemperature);
        }
        return parameter;
    }

    /**
     * Both alarm temperature thresholds are always labelled Celsius. Unlike the environment
     * temperature, no converter is applied, whatever output unit is selected.
     */
    @ParameterGetter(value = EnumParameters.ALARM__TEMPERATURE_UPPER_THRESHOLD)
    public IPrimitiveParameterValue getAlarmTemperatureUpperThreshold(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getAlarmTemperatureUpperThreshold());
        parameter.setUnit(Units.CELSIUS);
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.ALARM__TEMPERATURE_LOWER_THRESHOLD)
    public IPrimitiveParameterValue getAlarmTemperatureLowerThreshold(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getAlarmTemperatureLowerThreshold());
        parameter.setUnit(Units.CELSIUS);
        return parameter;
    }

    /**
     * Rebuilds the hold-time choices from scratch, then selects the one whose hour count equals
     * the raw hour value in RAM. Each choice's byte value is its length in hours: 1 day is 24 and
     * 4 weeks is 672.
     */
    @ParameterGetter(value = EnumParameters.ALARM__HOLD_TIME)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>>
        getAlarmHoldTime(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameter) {
        // Clearing first keeps repeated calls on the same parameter from piling up duplicate
        // choices.
        parameter.getPossibleValues().clear();
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, Units.DAY, 24));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, Units.DAY, 72));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, Units.WEEK, 168));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(2, Units.WEEK, 336));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, Units.WEEK, 504));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(4, Units.WEEK, 672));
        // Month entries get their hour count from months times 24 times 30.436, rounded: 1 month
        // gives round(730.464) = 730, 3 months 2191, 6 months 4383, 13 months 9496 and 15 months
        // 10957.
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH, (int)Math.round(24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(3, AdvUnits.MONTH, (int)Math.round(3.0d * 24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(6, AdvUnits.MONTH, (int)Math.round(6.0d * 24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(13, AdvUnits.MONTH, (int)Math.round(13.0d * 24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(15, AdvUnits.MONTH, (int)Math.round(15.0d * 24.0d * 30.436d)));

        // The hold time is read straight from RAM and not through simpleValues, and it is decoded
        // as an integer count of hours.
        final HexString rawValue = ramData.getErrorHandlingAlarmHistoricHoldtimeInHours0L();
        final Integer hours = rawValue.getTypeC(false).intValue();
        SelectableTimeInterval<Integer> selectedInterval = null;
        // The first choice with an equal hour count wins. The lists have no duplicate counts, so
        // at most one can match.
        for (final SelectableTimeInterval<Integer> interval : parameter.getPossibleValues()) {
            if (interval.getByteValue().intValue() == hours.intValue()) {
                selectedInterval = interval;
                break;
            }
        }
        // A raw count matching no choice, say 100, still gets a selection, built as 100 hours with
        // byte value 100. That interval is not in the possible values list.
        if (selectedInterval == null) {
            selectedInterval = new SelectableTimeInterval<Integer>(hours.intValue(), Units.HOUR, hours);
        }
        parameter.setSelection(selectedInterval);

        return parameter;
    }

    /**
     * Same choice list and matching as the current hold time, but it reads the second RAM slot and
     * builds its fallback in days.
     */
    @ParameterGetter(value = EnumParameters.ALARM__HOLD_TIME_HISTORIC)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>>
        getAlarmHoldTimeHistoric(final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameter) {
        parameter.getPossibleValues().clear();
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, Units.DAY, 24));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, Units.DAY, 72));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, Units.WEEK, 168));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(2, Units.WEEK, 336));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, Units.WEEK, 504));
        parameter.getPossibleValues().add(new SelectableTimeInterval<Integer>(4, Units.WEEK, 672));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH, (int)Math.round(24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(3, AdvUnits.MONTH, (int)Math.round(3.0d * 24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(6, AdvUnits.MONTH, (int)Math.round(6.0d * 24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(13, AdvUnits.MONTH, (int)Math.round(13.0d * 24.0d * 30.436d)));
        parameter.getPossibleValues()
                 .add(new SelectableTimeInterval<Integer>(15, AdvUnits.MONTH, (int)Math.round(15.0d * 24.0d * 30.436d)));

        final HexString rawValue = ramData.getErrorHandlingAlarmHistoricHoldtimeInHours1L();
        final Integer hours = rawValue.getTypeC(false).intValue();
        SelectableTimeInterval<Integer> selectedInterval = null;
        for (final SelectableTimeInterval<Integer> interval : parameter.getPossibleValues()) {
            if (interval.getByteValue().intValue() == hours.intValue()) {
                selectedInterval = interval;
                break;
            }
        }
        // The fallback day count uses integer division. A raw 100 hours becomes 4 days with byte
        // value 100, and anything under 24 hours shows as 0 days.
        if (selectedInterval == null) {
            selectedInterval = new SelectableTimeInterval<Integer>(hours.intValue() / 24, Units.DAY, hours);
        }
        parameter.setSelection(selectedInterval);

        return parameter;
    }

    /**
     * Shown only on bulk variants. There the only choice offered is the battery type already
     * stored, so the list holds exactly that one entry and it is selected.
     */
    @ParameterGetter(value = EnumParameters.METER__REPLACEMENT_BATTERY_TYPE)
    public ISingleSelectionParameterValue<EnumBatteryType>
        getMeterReplacementBatteryType(final ISingleSelectionParameterValue<EnumBatteryType> parameter) {
        if (variant.isBulkVariant()) {
            final EnumBatteryType batteryType = simpleValues.getReplacementBatteryType();
            // Clearing before adding keeps the list to the single current type even if the caller
            // passed in other entries.
            parameter.getPossibleValues().clear();
            parameter.getPossibleValues().add(batteryType);
            parameter.setSelection(batteryType);
            parameter.setActive(true);
            parameter.setVisible(true);
        } else {
            parameter.setActive(false);
            parameter.setVisible(false);
        }
        return parameter;
    }

    /**
     * On bulk variants the stored flag is shown and active. Elsewhere the value is forced to FALSE
     * before hiding, so a hidden parameter never carries a true value.
     */
    @ParameterGetter(value = EnumParameters.METER__REPLACE_BATTERY)
    public IPrimitiveParameterValue getMeterReplaceBattery(final IPrimitiveParameterValue parameter) {
        if (variant.isBulkVariant()) {
            parameter.setActive(true);
            parameter.setVisible(true);
            parameter.setValue(simpleValues.getMeterReplaceBattery());
        } else {
            parameter.setValue(Boolean.FALSE);
            parameter.setActive(false);
            parameter.setVisible(false);
        }
        return parameter;
    }

    /**
     * Meter mode and the two storage flags below are shown only on the Fw124ff variant, and always
     * read-only there. On other variants they are hidden and inactive, with no value set.
     */
    @ParameterGetter(value = EnumParameters.METER__METER_MODE_IS_FIELD)
    public IPrimitiveParameterValue getMeterMeterModeIsField(final IPrimitiveParameterValue parameter) {

        if (variant.isHydrus2Fw124ff()) {
            parameter.setValue(simpleValues.getMeterMeterModeIsField());
            parameter.setActive(true);
            parameter.setVisible(true);
            parameter.setReadOnly(true);
        } else {
            parameter.setActive(false);
            parameter.setVisible(false);
        }
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.METER__METER_OPERATION_IS_STORAGE)
    public IPrimitiveParameterValue getMeterMeterOperationIsStorage(final IPrimitiveParameterValue parameter) {
        if (variant.isHydrus2Fw124ff()) {
            parameter.setValue(simpleValues.getMeterMeterOperationIsStorage());
            parameter.setActive(true);
            parameter.setVisible(true);
            parameter.setReadOnly(true);
        } else {
            parameter.setActive(false);
            parameter.setVisible(false);
        }
        return parameter;
    }

    @ParameterGetter(value = EnumParameters.METER__METER_OPERATION_STORAGE_IS_LOCKED)
    public IPrimitiveParameterValue getMeterMeterOperationStorageIsLocked(final IPrimitiveParameterValue parameter) {
        if (variant.isHydrus2Fw124ff()) {
            parameter.setValue(simpleValues.getMeterMeterOperationStorageIsLocked());
            parameter.setActive(true);
            parameter.setVisible(true);
            parameter.setReadOnly(true);
        } else {
            parameter.setActive(false);
            parameter.setVisible(false);
        }
        return parameter;
    }

    /**
     * The frequency is selected and active only when the parsed meter type includes a radio
     * feature, either RADIO_434 or RADIO_868. Otherwise only the active flag changes, and
     * visibility is left as passed in.
     */
    @ParameterGetter(value = EnumParameters.RADIO__FREQUENCY)
    public ISingleSelectionParameterValue<EnumRadioFrequency>
        getCommunicationRadioFrequency(final ISingleSelectionParameterValue<EnumRadioFrequency> parameter) {
        final List<EnumHardwareVariant> selection = variantUtil.parseMeterType(ramData,
                                                                               EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
        if (selection.contains(EnumHardwareVariant.RADIO_434) || selection.contains(EnumHardwareVariant.RADIO_868)) {
            parameter.setSelection(simpleValues.getRadioFrequency());
            parameter.setActive(true);
        } else {
            parameter.setActive(false);
        }
        return parameter;
    }

    /**
     * On Fw124ff this plain frame type is hidden, and the virtual frame type below is shown
     * instead. Every other variant gets three fixed choices, read-only once the legal log is full.
     */
    @ParameterGetter(value = EnumParameters.DISPLAY__LEGAL_FRAME_TYPE)
    public ISingleSelectionParameterValue<EnumDisplayLegalFrameType>
        getDisplayLegalFrameType(final ISingleSelectionParameterValue<EnumDisplayLegalFrameType> parameter) {
        if (variant.isHydrus2Fw124ff()) {
            parameter.setActive(false);
            parameter.setVisible(false);
        } else {

            // Appended without clearing, so calling this twice on one parameter would list each
            // choice twice.
            parameter.getPossibleValues().add(EnumDisplayLegalFrameType.NO_FRAME);
            parameter.getPossibleValues().add(EnumDisplayLegalFrameType.AFTER_COMMA_DIGITS);
            parameter.getPossibleValues().add(EnumDisplayLegalFrameType.ALL_DIGITS);
            parameter.setReadOnly(retrieveLegalLogFull());
            parameter.setSelection(simpleValues.getDisplayLegalFrameType());
        }
        return parameter;
    }

    /**
     * Only for Fw124ff. The offered frame types depend on whether the hardware is USA hydraulics
     * and on the bulk variant. Editing depends on the legal log and on the user role together with
     * the storage lock.
     */
    @ParameterGetter(value = EnumParameters.DISPLAY__LEGAL_FRAME_TYPE_VIRTUAL)
    public ISingleSelectionParameterValue<EnumDisplayLegalFrameType>
        getDisplayLegalFrameTypeVirtual(final ISingleSelectionParameterValue<EnumDisplayLegalFrameType> parameter) {
        if (variant.isHydrus2Fw124ff()) {
            final List<EnumHardwareVariant> selection = variantUtil.parseMeterType(ramData,
                                                                                   EnumRamVariables.HARDWARECONFIGMETERTYPE_NL);
            final boolean usa = selection.contains(EnumHardwareVariant.HYDRAULICS_USA);

            // Starts from every enum constant and removes four that are never offered here. The
            // list is copied into an ArrayList because the list from Arrays.asList cannot shrink.
            final List<EnumDisplayLegalFrameType> listIf = new ArrayList<EnumDisplayLegalFrameType>(Arrays.asList(EnumDisplayLegalFrameType.values()));
            listIf.remove(EnumDisplayLegalFrameType.AFTER_COMMA_DIGITS);
            listIf.remove(EnumDisplayLegalFrameType.ERROR);
            listIf.remove(EnumDisplayLegalFrameType.RIGHT_6);
            listIf.remove(EnumDisplayLegalFrameType.LEFT_3);

            // The order of the branches matters. USA bulk meters lose only ALL_DIGITS, USA
            // non-bulk meters also lose RIGHT_1 and RIGHT_2, and non-USA meters keep the whole
            // reduced list.
            if (usa && variant.isBulkVariant()) {
                listIf.remove(EnumDisplayLegalFrameType.ALL_DIGITS);
            } else if (usa) {
                listIf.remove(EnumDisplayLegalFrameType.RIGHT_1);
                listIf.remove(EnumDisplayLegalFrameType.RIGHT_2);
                listIf.remove(EnumDisplayLegalFrameType.ALL_DIGITS);
            }

            parameter.getPossibleValues().clear();
            parameter.getPossibleValues().addAll(listIf);

            // The storage lock is read straight from the virtual device field in RAM and decoded
            // as a boolean.
            final boolean isStorageLocked = ramData.getVirtualDeviceMeterOperationStorageIsLockedL()
                                                   .getTypeD(false);
            final boolean legalLog = retrieveLegalLogFull();
            boolean userRoleOk = false;
            final EnumUserRole userRole = deviceModel.getDeviceRuntimeData().getUserRole();
            // The role check works out as follows: LABORATORY may always edit, UTILITY may edit
            // only while storage is not locked, and any other role may never edit.
            if (userRole == EnumUserRole.LABORATORY) {
                userRoleOk = true;
            } else if (isStorageLocked || userRole != EnumUserRole.UTILITY) {
                userRoleOk = false;
            } else {
                userRoleOk = true;
            }

            // Read-only when the legal log is full or the role check fails, so even a laboratory
            // user cannot edit once the log is full.
            parameter.setReadOnly(legalLog || (!userRoleOk));
            parameter.setSelection(simpleValues.getDisplayLegalFrameTypeVirtual());
        } else {
            parameter.setActive(false);
            parameter.setVisible(false);
        }
        return parameter;
    }

    /**
     * The adjustment value carries no unit here and becomes read-only once the legal log is full.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__ADJUSTMENT)
    public IPrimitiveParameterValue getMeasurementAdjustment(final IPrimitiveParameterValue parameter) {
        parameter.setValue(simpleValues.getMeasurementAdjustment());
        parameter.setReadOnly(retrieveLegalLogFull());
        return parameter;
    }

    /**
     * Encoder digit counts apply only to USA variants. Fw124ff offers every count from 4 to 9,
     * while other USA firmware offers only 6 or 8. Non-USA variants are deactivated without a
     * selection.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__ENCODER_DIGITS)
    public ISingleSelectionParameterValue<Long>
        getMeasurementEncoderDigits(final ISingleSelectionParameterValue<Long> parameter) {
        if (variant.isUsaVariant()) {
            parameter.setActive(true);
            if (variant.isHydrus2Fw124ff()) {
                parameter.getPossibleValues().add(4L);
                parameter.getPossibleValues().add(5L);
                parameter.getPossibleValues().add(6L);
                parameter.getPossibleValues().add(7L);
                parameter.getPossibleValues().add(8L);
                parameter.getPossibleValues().add(9L);
            } else {
                parameter.getPossibleValues().add(6L);
                parameter.getPossibleValues().add(8L);
            }

            parameter.setSelection(simpleValues.getMeasurementEncoderDigits());
        } else {
            parameter.setActive(false);
        }
        return parameter;
    }

    /**
     * USA variants get the two encoder frame formats, appended to the existing list, with the
     * decoded frame selected. Everywhere else only the active flag is cleared.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__ENCODER_FRAME)
    public ISingleSelectionParameterValue<EnumEncoderFrame>
        getMeasurementEncoderFrame(final ISingleSelectionParameterValue<EnumEncoderFrame> parameter) {
        if (variant.isUsaVariant()) {
            parameter.setActive(true);
            parameter.getPossibleValues().add(EnumEncoderFrame.STANDARD);
            parameter.getPossibleValues().add(EnumEncoderFrame.BRIDETRA_METERING);
            parameter.setSelection(simpleValues.getMeasurementEncoderFrame());
        } else {
            parameter.setActive(false);
        }

        return parameter;
    }

    /**
     * The combined encoder unit and multiplier is copied as one value, and only on USA variants.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__ENCODER_UNIT_AND_MULTIPLIER)
    public IPrimitiveParameterValue getMeasurementEncoderUnitAndMultiplier(final IPrimitiveParameterValue parameter) {
        if (variant.isUsaVariant()) {
            parameter.setActive(true);
            parameter.setValue(simpleValues.getMeasurementEncoderUnitAndMultiplier());
        } else {
            parameter.setActive(false);
        }
        return parameter;

    }

    /**
     * Offered on every variant with no active or read-only handling. The two units are appended
     * before the stored choice is selected.
     */
    @ParameterGetter(value = EnumParameters.MEASUREMENT__TEMPERATURE_OUTPUT_UNIT)
    public ISingleSelectionParameterValue<EnumTemperatureUnit>
        getMeasurementTemperatureOutputUnit(final ISingleSelectionParameterValue<EnumTemperatureUnit> parameter) {
        parameter.getPossibleValues().add(EnumTemperatureUnit.CELSIUS);
        parameter.getPossibleValues().add(EnumTemperatureUnit.FAHRENHEIT);
        parameter.setSelection(simpleValues.getMeasurementTemperatureOutputUnit());
        return parameter;
    }

    /**
     * Shared by all eighteen due-date volume getters. setNumberIfValid decides whether the number
     * is taken, its return value is ignored, and the volume unit is attached whether or not the
     * number was accepted.
     */
    private IPrimitiveParameterValue setDueDateValue(final IPrimitiveParameterValue parameter, final DmNumber number) {
        parameterUtil.setNumberIfValid(parameter, (number));
        UnitFinderHelper.setVolumeUnit(parameter, ramData);
        return parameter;
    }

    /**
     * Returns the value last passed to storeResetMeterOnWrite, or false if it was never called.
     */
    public boolean retrieveResetMeterOnWrite() {
        return resetMeterOnWrite;
    }

    public void storeResetMeterOnWrite(final boolean reset) {
        resetMeterOnWrite = reset;
    }

    /**
     * Turns a raw step count, where each step is 15 minutes, into a selection on the given
     * parameter. A predefined interval is used when one has the same byte value; otherwise a new
     * interval is built in the largest unit that divides the minutes exactly.
     */
    private void getTimeInterval(final EnumRamVariables rhs, final List<SelectableTimeInterval<Long>> all,
                                 final ISingleSelectionParameterValue<SelectableTimeInterval<Long>> parameter) {
        // The raw value is looked up by the given RAM variable key and decoded with getTypeB into
        // an int step count.
        final HexString ramValue = ramData.getRamVariableValue(rhs);
        final int byteValue = ramValue.getTypeB(false).intValue();
        SelectableTimeInterval<Long> selectedInterval = null;
        // Matches on byte values only, so a raw 4 always selects the predefined 1-hour entry and
        // never a fallback.
        for (final SelectableTimeInterval<Long> interval : all) {
            if (byteValue == interval.getByteValue().intValue()) {
                selectedInterval = interval;
                break;
            }
        }
        if (selectedInterval == null) {
            // Builds the fallback interval. For example, 5 steps give 75 minutes, which no larger
            // unit divides exactly, so the result is 75 MINUTE. 8 steps give 120 minutes, or 2
            // HOUR.
            final int minutes = byteValue * 15;

            Unit<Time> unit;
            int decipheredValue;

            // Checked from weeks down to minutes so the largest exact unit wins. 672 steps give
            // 10080 minutes, which becomes 1 WEEK rather than 7 DAY, and 0 steps also land here as
            // 0 WEEK.
            if ((minutes % (24 * 60 * 7)) == 0) {
                unit = Units.WEEK;
                decipheredValue = minutes / (24 * 60 * 7);
            } else if ((minutes % (24 * 60)) == 0) {
                unit = Units.DAY;
                decipheredValue = minutes / (24 * 60);
            } else if ((minutes % 60) == 0) {
                unit = Units.HOUR;
                decipheredValue = minutes / 60;
            } else {
                unit = Units.MINUTE;
                decipheredValue = minutes;
            }
            // The fallback keeps the raw step count as its byte value, so a later lookup by byte
            // value still finds what RAM holds.
            selectedInterval = new SelectableTimeInterval<Long>(decipheredValue, unit, (long)byteValue);
        }
        // The selection is set before the choice list is replaced with all predefined intervals,
        // and a fallback selection is not added to that list.
        parameter.setSelection(selectedInterval);
        parameter.getPossibleValues().clear();
        parameter.getPossibleValues().addAll(all);
    }

    /**
     * Must be called before the getters that read it, since they fix their read-only state when
     * they run.
     */
    public void storeLegalLogFull(final boolean legalLogFull) {
        this.legalLogFull = legalLogFull;
    }

    public boolean retrieveLegalLogFull() {
        return legalLogFull;
    }

    /**
     * Only stores the flag. Callers read it back through retrieveDigitWarning.
     */
    public void storeDigitWarning(final boolean digitWarning) {
        this.digitWarning = digitWarning;
    }

    /**
     * Returns the last stored digit warning, which is false until storeDigitWarning is called.
     */
    public boolean retrieveDigitWarning() {
        return digitWarning;
    }
}
