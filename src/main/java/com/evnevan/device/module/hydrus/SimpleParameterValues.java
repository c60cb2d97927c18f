/*
 * Turns meter data into the parameter value objects shown to a user. Each @ParameterGetter method
 * gets a parameter value object, fills in its value, unit, selection and active/read-only flags,
 * and returns that same object. Values come from the decoded SimpleRawValues. Raw RAM fields such
 * as PLEV, DATEPL, BCRITLIM, METERTYPE and UVRAMT0 decide whether a parameter is active, and
 * whether it may be edited. The class never assigns its injected fields itself, so they must be
 * set before any getter runs; otherwise the first dereference throws a NullPointerException.
 */
package com.evnevan.device.module.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.hydrus.Annotations.DeviceInject;
import com.evnevan.device.module.hydrus.Annotations.ParameterGetter;
import com.evnevan.device.module.hydrus.util.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.hydrus.util.UnitFinder;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SimpleParameterValues {

    /**
     * Write limit is 7 + 203 + 4 = 214 and read limit is 7 + 203 = 210, so a write may be 4 longer
     * than a read.
     */
    public static final int WRITE_LENGTH_MAX = 7 + 203 + 4;
    public static final int READ_LENGTH_MAX = 7 + 203;
    public static final int APPRES_SUBCODE = 0;
    public static final int HEADER = 12;

    /**
     * Each placement flag takes one bit, from 1 up to 64, so flags are tested by ANDing them with
     * METERTYPE. Adding the two radio flags gives 3, the same as ORing them, because their bits
     * don't overlap.
     */
    public static final int PLACEMENT_RADIO_434 = 1 << 0;
    public static final int PLACEMENT_RADIO_868 = 1 << 1;
    public static final int PLACEMENT_MBUS = 1 << 2;
    public static final int PLACEMENT_LBUS = 1 << 3;
    public static final int PLACEMENT_PULSOUT1 = 1 << 4;
    public static final int PLACEMENT_PULSOUT2 = 1 << 5;
    public static final int PLACEMENT_2xBATTERIES = 1 << 6;

    /**
     * The error log covers 5120 up to and including 5631, which is 512 positions.
     */
    public static final int ERRORLOG_START = 5 * 1024; // 5120
    public static final int ERRORLOG_END = ERRORLOG_START + 512 - 1;

    /**
     * The first history log starts right after the error log and covers 5632 to 6143, so the two
     * regions meet with no gap and no overlap.
     */
    public static final int HISTORYLOG0_START = ERRORLOG_END + 1;
    public static final int HISTORYLOG0_END = HISTORYLOG0_START + 512 - 1;

    /**
     * Raw RAM values that decide whether parameters are active or read-only, and which UnitFinder
     * uses to pick units; the class itself never assigns this field.
     */
    @DeviceInject
    private IRamData ramData;

    /**
     * Used only by getRadioSpde, to read the manufacturer letter code.
     */
    @DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Plain flag that starts as false; only the two accessors below read or write it.
     */
    private boolean resetMeterOnWrite;

    /**
     * Source of the decoded values that the getters copy into the parameter objects.
     */
    @DeviceInject
    private SimpleRawValues simplevalues;

    /**
     * @return the ramData
     */
    public final IRamData retrieveRamData() {
        // The getters use both this accessor and the ramData field directly; both give the same
        // object.
        return ramData;
    }

    public boolean retrieveResetMeterOnWrite() {
        return resetMeterOnWrite;
    }

    public void storeResetMeterOnWrite(final boolean resetMeterOnWrite) {
        this.resetMeterOnWrite = resetMeterOnWrite;
    }

    /**
     * @return the simple values
     */
    public final SimpleRawValues retrieveSimpleValues() {
        return simplevalues;
    }

    @ParameterGetter(EnumParameters.DATE)
    public final IPrimitiveParameterValue getDate(final IPrimitiveParameterValue date) {
        date.setValue(retrieveSimpleValues().getDate());
        final int plev = retrieveRamData().getPLEV().getTypeC(false).intValue();
        if ((plev == 1) && (retrieveRamData().getDATEPL().getTypeC(false).intValue() == 1)) {
            date.setReadOnly(true);
        }
        return date;
    }

    @ParameterGetter(EnumParameters.TIME_ON)
    public final IPrimitiveParameterValue getTimeOn(final IPrimitiveParameterValue timeOn) {
        timeOn.setReadOnly(true);
        timeOn.setValue(retrieveSimpleValues().getTimeOn());
        timeOn.setUnit(Units.HOUR);
        return timeOn;
    }

    @ParameterGetter(EnumParameters.TIME)
    public final IPrimitiveParameterValue getTime(final IPrimitiveParameterValue time) {
        time.setValue(retrieveSimpleValues().getTime());
        final int plev = retrieveRamData().getPLEV().getTypeC(false).intValue();
        if ((plev == 1) && (retrieveRamData().getDATEPL().getTypeC(false).intValue() == 1)) {
            time.setReadOnly(true);
        }
        return time;
    }

    @ParameterGetter(EnumParameters.TIME_ERROR)
    public final IPrimitiveParameterValue getTimeError(final IPrimitiveParameterValue timeError) {
        timeError.setReadOnly(true);
        timeError.setValue(retrieveSimpleValues().getTimeError());
        timeError.setUnit(Units.HOUR);
        return timeError;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_DATE_NEXT)
    public final IPrimitiveParameterValue getAccountingDateDateNext(final IPrimitiveParameterValue accountingDateDateNext) {
        final DatePoint dateNext = retrieveSimpleValues().getAccountingDateDateNext();
        if (dateNext.isInvalid()) {
            accountingDateDateNext.setActive(false);
        } else {
            accountingDateDateNext.setActive(true);
            accountingDateDateNext.setValue(dateNext);
        }
        return accountingDateDateNext;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_DATE_CURRENT)
    public final IPrimitiveParameterValue getAccountingDateDateCurrent(final IPrimitiveParameterValue accountingDateDateCurrent) {
        accountingDateDateCurrent.setReadOnly(true);
        final DatePoint dateCurrent = retrieveSimpleValues().getAccountingDateDateCurrent();
        if (dateCurrent.isInvalid()) {
            accountingDateDateCurrent.setActive(false);
        } else {
            accountingDateDateCurrent.setActive(true);
            accountingDateDateCurrent.setValue(dateCurrent);
        }
        return accountingDateDateCurrent;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_CURRENT)
    public final IPrimitiveParameterValue getAccountingDateVolumeTotalCurrent(
            final IPrimitiveParameterValue accountingDateVolumeTotalCurrent) {
        accountingDateVolumeTotalCurrent.setReadOnly(true);
        final DatePoint dateCurrent = retrieveSimpleValues().getAccountingDateDateCurrent();
        if (dateCurrent.isInvalid()) {
            accountingDateVolumeTotalCurrent.setActive(false);
        } else {
            accountingDateVolumeTotalCurrent.setActive(true);
            accountingDateVolumeTotalCurrent.setValue(retrieveSimpleValues().getAccountingDateVolumeTotalCurrent());
            UnitFinder.setUnitVolume(ramData, accountingDateVolumeTotalCurrent);
        }
        return accountingDateVolumeTotalCurrent;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_CURRENT)
    public final IPrimitiveParameterValue getAccountingDateVolumeReverseCurrent(
            final IPrimitiveParameterValue accountingDateVolumeReverseCurrent) {
        accountingDateVolumeReverseCurrent.setReadOnly(true);
        final DatePoint dateCurrent = retrieveSimpleValues().getAccountingDateDateCurrent();
        if (dateCurrent.isInvalid()) {
            accountingDateVolumeReverseCurrent.setActive(false);
        } else if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() >= 0) {
            accountingDateVolumeReverseCurrent.setActive(false);
        } else {
            accountingDateVolumeReverseCurrent.setActive(true);
            accountingDateVolumeReverseCurrent.setValue(retrieveSimpleValues().getAccountingDateVolumeReverseCurrent());
            UnitFinder.setUnitVolume(ramData, accountingDateVolumeReverseCurrent);
        }
        return accountingDateVolumeReverseCurrent;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_CURRENT)
    public final IPrimitiveParameterValue getAccountingDateBacterialRiscCurrent(
            final IPrimitiveParameterValue accountingDateBacterialRiscCurrent) {
        accountingDateBacterialRiscCurrent.setReadOnly(true);
        final DatePoint dateCurrent = retrieveSimpleValues().getAccountingDateDateCurrent();
        if (dateCurrent.isInvalid()) {
            accountingDateBacterialRiscCurrent.setActive(false);
        } else if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() < 0) {
            accountingDateBacterialRiscCurrent.setActive(false);
        } else {
            accountingDateBacterialRiscCurrent.setActive(true);
            accountingDateBacterialRiscCurrent.setValue(retrieveSimpleValues().getAccountingDateBacterialRiscCurrent());
            accountingDateBacterialRiscCurrent.setUnit(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
        }
        return accountingDateBacterialRiscCurrent;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_DATE_LAST)
    public final IPrimitiveParameterValue getAccountingDateDateLast(final IPrimitiveParameterValue accountingDateDateLast) {
        accountingDateDateLast.setReadOnly(true);
        final DatePoint dtePoint = retrieveSimpleValues().getAccountingDateDateLast();
        if (dtePoint.isInvalid()) {
            accountingDateDateLast.setActive(false);
        } else {
            accountingDateDateLast.setActive(true);
            accountingDateDateLast.setValue(dtePoint);
        }
        return accountingDateDateLast;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_LAST)
    public final IPrimitiveParameterValue getAccountingDateVolumeTotalLast(final IPrimitiveParameterValue accountingDateVolumeTotalLast) {
        accountingDateVolumeTotalLast.setReadOnly(true);
        final DatePoint datePoint = retrieveSimpleValues().getAccountingDateDateLast();
        if (datePoint.isInvalid()) {
            accountingDateVolumeTotalLast.setActive(false);
        } else {
            accountingDateVolumeTotalLast.setActive(true);
            accountingDateVolumeTotalLast.setValue(retrieveSimpleValues().getAccountingDateVolumeTotalLast());
            UnitFinder.setUnitVolume(ramData, accountingDateVolumeTotalLast);
        }
        return accountingDateVolumeTotalLast;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_LAST)
    public final IPrimitiveParameterValue getAccountingDateVolumeReverseLast(final IPrimitiveParameterValue accountingDateVolumeReverseLast) {
        accountingDateVolumeReverseLast.setReadOnly(true);
        final DatePoint datePoint = retrieveSimpleValues().getAccountingDateDateLast();
        if (datePoint.isInvalid()) {
            accountingDateVolumeReverseLast.setActive(false);
        } else if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() >= 0) {
            accountingDateVolumeReverseLast.setActive(false);
        } else {
            accountingDateVolumeReverseLast.setActive(true);
            accountingDateVolumeReverseLast.setValue(retrieveSimpleValues().getAccountingDateVolumeReverseLast());
            UnitFinder.setUnitVolume(ramData, accountingDateVolumeReverseLast);
        }
        return accountingDateVolumeReverseLast;
    }

    @ParameterGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_LAST)
    public final IPrimitiveParameterValue getAccountingDateBacterialRiscLast(final IPrimitiveParameterValue accountingDateBacterialRiscLast) {
        accountingDateBacterialRiscLast.setReadOnly(true);
        final DatePoint datePoint = retrieveSimpleValues().getAccountingDateDateLast();
        if (datePoint.isInvalid()) {
            accountingDateBacterialRiscLast.setActive(false);
        } else if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() < 0) {
            accountingDateBacterialRiscLast.setActive(false);
        } else {
            accountingDateBacterialRiscLast.setActive(true);
            accountingDateBacterialRiscLast.setValue(retrieveSimpleValues().getAccountingDateBacterialRiscLast());
            accountingDateBacterialRiscLast.setUnit(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
        }
        return accountingDateBacterialRiscLast;
    }

    @ParameterGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE)
    public final IPrimitiveParameterValue getMaxValueFlowRateValue(final IPrimitiveParameterValue maxValueFlowRate) {
        maxValueFlowRate.setReadOnly(true);
        maxValueFlowRate.setValue(retrieveSimpleValues().getMaxValueFlowRateValue());
        UnitFinder.setUnitFlowRate(ramData, maxValueFlowRate);
        return maxValueFlowRate;
    }

    @ParameterGetter(EnumParameters.MINVALUE_FLOW_RATE_VALUE)
    public final IPrimitiveParameterValue getMinValueFlowRateValue(final IPrimitiveParameterValue minValueFlowRate) {
        minValueFlowRate.setReadOnly(true);
        minValueFlowRate.setValue(retrieveSimpleValues().getMinValueFlowRateValue());
        UnitFinder.setUnitFlowRate(ramData, minValueFlowRate);
        return minValueFlowRate;
    }

    @ParameterGetter(EnumParameters.PRIMARY_ADDRESS)
    public final IPrimitiveParameterValue getPrimaryAddress(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getPrimaryAddress());
        return value;
    }

    @ParameterGetter(EnumParameters.SECONDARY_ADDRESS)
    public final IPrimitiveParameterValue getSecondaryAddress(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getSecondaryAddress());
        return value;
    }

    @ParameterGetter(EnumParameters.VOLUME_TOTAL)
    public final IPrimitiveParameterValue getVolumeTotal(final IPrimitiveParameterValue value) {
        // No read-only rule here, unlike the high-resolution variant below.
        value.setValue(retrieveSimpleValues().getVolumeTotal());
        UnitFinder.setUnitVolume(ramData, value);
        return value;
    }

    @ParameterGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public final IPrimitiveParameterValue getVolumeTotalHighResolution(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getVolumeTotalHighResolution());
        UnitFinder.setUnitVolume(ramData, value);
        if (retrieveRamData().getPLEV().getTypeC(false).intValue() == 1) {
            value.setReadOnly(true);
        }
        return value;
    }

    @ParameterGetter(EnumParameters.VOLUME_FORWARD)
    public final IPrimitiveParameterValue getVolumeForward(final IPrimitiveParameterValue value) {
        // Same as the total volume: the value is copied, the unit comes from UnitFinder, and no
        // flags are set.
        value.setValue(retrieveSimpleValues().getVolumeForward());
        UnitFinder.setUnitVolume(ramData, value);
        return value;
    }

    @ParameterGetter(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
    public final IPrimitiveParameterValue getVolumeForwardHighResolution(final IPrimitiveParameterValue value) {
        // Read-only whenever PLEV is 1, like the high-resolution total volume.
        value.setValue(retrieveSimpleValues().getVolumeForwardHighResolution());
        UnitFinder.setUnitVolume(ramData, value);
        if (retrieveRamData().getPLEV().getTypeC(false).intValue() == 1) {
            value.setReadOnly(true);
        }
        return value;
    }

    @ParameterGetter(EnumParameters.VOLUME_REVERSE)
    public final IPrimitiveParameterValue getVolumeReverse(final IPrimitiveParameterValue value) {
        // No accounting date is involved here; only a negative BCRITLIM makes the reverse volume
        // active.
        if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() >= 0) {
            value.setActive(false);
        } else {
            value.setActive(true);
            value.setValue(retrieveSimpleValues().getVolumeReverse());
            UnitFinder.setUnitVolume(ramData, value);
        }
        return value;
    }

    @ParameterGetter(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
    public final IPrimitiveParameterValue getVolumeReverseHighResolution(final IPrimitiveParameterValue value) {
        // The PLEV read-only check runs only inside the active branch, so an inactive parameter
        // never has read-only set here.
        if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() >= 0) {
            value.setActive(false);
        } else {
            value.setActive(true);
            value.setValue(retrieveSimpleValues().getVolumeReverseHighResolution());
            UnitFinder.setUnitVolume(ramData, value);
            if (retrieveRamData().getPLEV().getTypeC(false).intValue() == 1) {
                value.setReadOnly(true);
            }
        }
        return value;
    }

    @ParameterGetter(EnumParameters.BACTERIAL_RISC)
    public final IPrimitiveParameterValue getBacterialRisc(final IPrimitiveParameterValue value) {
        // Active only when BCRITLIM is 0 or more, the complement of getVolumeReverse; the unit is
        // kilowatt hours.
        if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() < 0) {
            value.setActive(false);
        } else {
            value.setActive(true);
            value.setValue(retrieveSimpleValues().getBacterialRisc());
            value.setUnit(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
        }
        return value;
    }

    @ParameterGetter(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
    public final IPrimitiveParameterValue getBacterialRiscHighResolution(final IPrimitiveParameterValue value) {
        // Same gate as getBacterialRisc, plus read-only when PLEV is 1, checked only when active.
        if (retrieveRamData().getBCRITLIM().getTypeB(false).intValue() < 0) {
            value.setActive(false);
        } else {
            value.setActive(true);
            value.setValue(retrieveSimpleValues().getBacterialRiscHighResolution());
            value.setUnit(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
            if (retrieveRamData().getPLEV().getTypeC(false).intValue() == 1) {
                value.setReadOnly(true);
            }
        }
        return value;
    }

    @ParameterGetter(EnumParameters.FLOW_RATE)
    public final IPrimitiveParameterValue getFlowRate(final IPrimitiveParameterValue value) {
        // The flow-rate unit is chosen by UnitFinder, as for the minimum and maximum flow rates.
        value.setValue(retrieveSimpleValues().getFlowRate());
        UnitFinder.setUnitFlowRate(ramData, value);
        return value;
    }

    @ParameterGetter(EnumParameters.TEMPERATURE_CELCIUS)
    public final IPrimitiveParameterValue getTemperatureCelcius(final IPrimitiveParameterValue value) {
        // The unit is fixed to Celsius, with no conversion; the Fahrenheit getter reads its own
        // separate value.
        value.setValue(retrieveSimpleValues().getTemperatureCelcius());
        value.setUnit(Units.CELSIUS);
        return value;
    }

    @ParameterGetter(EnumParameters.TEMPERATURE_FAHRENHEIT)
    public final IPrimitiveParameterValue getTemperatureFahrenheit(final IPrimitiveParameterValue value) {
        // The unit comes from AdvUnits, since the standard Units set used elsewhere here is not
        // used for it.
        value.setValue(retrieveSimpleValues().getTemperatureFahrenheit());
        value.setUnit(AdvUnits.FAHRENHEIT);
        return value;
    }

    @ParameterGetter(EnumParameters.QP)
    public final IPrimitiveParameterValue getQp(final IPrimitiveParameterValue qpvalue) {
        // The unit is fixed to cubic metres per hour and is not chosen by UnitFinder, unlike the
        // flow-rate getters; the value is read through the field, not the accessor.
        qpvalue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
        qpvalue.setValue(simplevalues.getQp());
        return qpvalue;
    }

    @ParameterGetter(EnumParameters.PROTECTION_LEVEL)
    public final IPrimitiveParameterValue getProtectionLevel(final IPrimitiveParameterValue protectionLevel) {
        // Read-only only when PLEV is 1 and PLEV is not marked as modified in the RAM data. After
        // PLEV has been changed in the RAM data, this parameter stays editable.
        protectionLevel.setValue(retrieveSimpleValues().getProtectionLevel());
        if (retrieveRamData().getPLEV().getTypeC(false).intValue() == 1) {
            if (!retrieveRamData().isModified(EnumRamVariables.PLEV)) {
                protectionLevel.setReadOnly(true);
            }
        }
        return protectionLevel;
    }

    @ParameterGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
    public final IPrimitiveParameterValue getReplacementBatteryDate(final IPrimitiveParameterValue replacementBatteryDate) {
        replacementBatteryDate.setReadOnly(true);
        replacementBatteryDate.setValue(retrieveSimpleValues().getReplacementBatteryDate());
        return replacementBatteryDate;
    }

    @ParameterGetter(EnumParameters.ADJUSTMENT_VALUE)
    public final IPrimitiveParameterValue getAdjustmentValue(final IPrimitiveParameterValue adjustmentValue) {
        adjustmentValue.setValue(retrieveSimpleValues().getAdjustmentValue());
        adjustmentValue.setUnit(Units.PERCENT);
        if (retrieveRamData().getPLEV().getTypeC(false).intValue() == 1) {
            adjustmentValue.setReadOnly(true);
        }
        return adjustmentValue;
    }

    @ParameterGetter(EnumParameters.ALERT_NO_USAGE_ON)
    public final IPrimitiveParameterValue getAlertNoUsageOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertNoUsageOn());
        return value;
    }

    @ParameterGetter(EnumParameters.ALERT_MEAUREMENT_ERROR_ON)
    public final IPrimitiveParameterValue getAlertMeaurementErrorOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertMeaurementErrorOn());
        return value;
    }

    @ParameterGetter(EnumParameters.ALERT_EMPTY_PIPE_ON)
    public final IPrimitiveParameterValue getAlertEmptyPipeOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertEmptyPipeOn());
        return value;
    }

    @ParameterGetter(EnumParameters.ALERT_LOW_TEMPERATURE_ON)
    public final IPrimitiveParameterValue getAlertLowTemperatureOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertLowTemperatureOn());
        return value;
    }

    @ParameterGetter(EnumParameters.ALERT_END_OF_LIFE_ON)
    public final IPrimitiveParameterValue getAlertEndOfLifeOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertEndOfLifeOn());
        return value;
    }

    @ParameterGetter(EnumParameters.ALERT_LEAK_DETECTION_OLD_ON)
    public final IPrimitiveParameterValue getAlertLeakDetectionOldOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertLeakDetectionOldOn());
        return value;
    }

    @ParameterGetter(EnumParameters.ALERT_LEAK_DETECTION_CURRENT_ON)
    public final IPrimitiveParameterValue getAlertLeakDetectionCurrentOn(final IPrimitiveParameterValue value) {
        value.setValue(retrieveSimpleValues().getAlertLeakDetectionCurrentOn());
        return value;
    }

    @ParameterGetter(EnumParameters.LEAK_DETECTION_WATER_THRESHOLD)
    public final IPrimitiveParameterValue getLeakDetectionWaterThreshold(final IPrimitiveParameterValue leakDetectionWaterThreshold) {
        UnitFinder.setUnitVolume(ramData, leakDetectionWaterThreshold);
        leakDetectionWaterThreshold.setValue(simplevalues.getLeakDetectionWaterThreshold());
        return leakDetectionWaterThreshold;
    }

    @ParameterGetter(EnumParameters.LEAK_DETECTION_WATER_PERIOD)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionWaterPeriod(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> leakDetectionWaterPeriod) {
        // Nine fixed entries go in, and at most one more is inserted for an unknown value, so the
        // capacity of 10 holds the largest case.
        final List<SelectableTimeInterval<Integer>> possibleValues = new ArrayList<>(10);

        possibleValues.add(new SelectableTimeInterval<Integer>(1, Units.HOUR, 1));
        possibleValues.add(new SelectableTimeInterval<Integer>(2, Units.HOUR, 2));
        possibleValues.add(new SelectableTimeInterval<Integer>(3, Units.HOUR, 3));
        possibleValues.add(new SelectableTimeInterval<Integer>(4, Units.HOUR, 4));
        possibleValues.add(new SelectableTimeInterval<Integer>(6, Units.HOUR, 6));
        possibleValues.add(new SelectableTimeInterval<Integer>(8, Units.HOUR, 8));
        possibleValues.add(new SelectableTimeInterval<Integer>(12, Units.HOUR, 12));
        possibleValues.add(new SelectableTimeInterval<Integer>(1, Units.DAY, 24));
        possibleValues.add(new SelectableTimeInterval<Integer>(2, Units.DAY, 48));

        final int value = ramData.getALMPLE().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> valueFromMeter = null;
        // The first entry whose byte value equals the raw value is taken, and the search stops
        // there.
        for (final SelectableTimeInterval<Integer> valueToAdd : possibleValues) {
            if (valueToAdd.getByteValue().intValue() == value) {
                valueFromMeter = valueToAdd;
                break;
            }
        }

        // unknown meter value: offer it as the first entry
        if (valueFromMeter == null) {
            // The unknown value v becomes an interval of v hours, with v as both count and third
            // argument. For example, 5 becomes 5 hours, inserted at index 0, which gives ten
            // choices.
            valueFromMeter = new SelectableTimeInterval<Integer>(value, Units.HOUR, value);
            possibleValues.add(0, valueFromMeter);
        }

        // Clearing first makes the list replace the previous choices instead of being appended to
        // them on each call.
        leakDetectionWaterPeriod.getPossibleValues().clear();
        leakDetectionWaterPeriod.getPossibleValues().addAll(possibleValues);
        leakDetectionWaterPeriod.setSelection(valueFromMeter);
        return leakDetectionWaterPeriod;
    }

    @ParameterGetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionAlarmTimeout(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> selectableAlarmTimeout) {
        selectableAlarmTimeout.getPossibleValues().clear();
        // OFF uses the two-argument constructor with a label, and the last entry gives its count
        // as the string "8.5"; both are matched through getByteValue, like the others.
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(0, "OFF"));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, Units.DAY, 1));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, Units.WEEK, 7));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(2, Units.WEEK, 14));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, Units.WEEK, 21));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(4, Units.WEEK, 28));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(1, AdvUnits.MONTH, 30));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(3, AdvUnits.MONTH, 90));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>(6, AdvUnits.MONTH, 180));
        selectableAlarmTimeout.getPossibleValues().add(new SelectableTimeInterval<Integer>("8.5", AdvUnits.MONTH, 255));

        final HexString alertTimeRaw = ramData.getALHTIMED();
        final Integer alertTime = alertTimeRaw.getTypeC(false).intValue();

        SelectableTimeInterval<Integer> value = null;

        // The search runs over the list just filled, so only these ten entries can match.
        for (final SelectableTimeInterval<Integer> timeInterval : selectableAlarmTimeout.getPossibleValues()) {
            if (timeInterval.getByteValue().intValue() == alertTime.intValue()) {
                value = timeInterval;
                break;
            }
        }

        if (value == null) {
            // Unlike the water period, an unknown value n becomes an interval of n days that is
            // selected but never added to the possible values, so the selection then lies outside
            // the list.
            value = new SelectableTimeInterval<Integer>(alertTime, Units.DAY, alertTime);
        }

        selectableAlarmTimeout.setSelection(value);
        return selectableAlarmTimeout;
    }

    @ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_CONTENTS)
    public final IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegramContents(
            final IMultiSelectionParameterValue<SelectableDataRecord> communicationTelegramContents) {
        final List<SelectableDataRecord> value = retrieveSimpleValues().getCommunicationTelegramContents();
        communicationTelegramContents.getPossibleValues().clear();
        for (final CommunicationTelegramContentsEnumeration possibleValue : CommunicationTelegramContentsEnumeration.VALUES) {
            communicationTelegramContents.getPossibleValues().add(possibleValue.getDataRecord());
        }
        // The selection is cleared and refilled from the simple values without being checked
        // against the possible values; an empty list leaves nothing selected.
        communicationTelegramContents.getSelection().clear();
        for (final SelectableDataRecord entryToSelect : value) {
            communicationTelegramContents.getSelection().add(entryToSelect);
        }
        final int uvramt0 = retrieveRamData().getUVRAMT0().getTypeC(false).intValue();
        // The comparison with 225 only sets read-only; the parameter is made active afterwards in
        // every case.
        if (uvramt0 == 225) {
            communicationTelegramContents.setReadOnly(true);
        }
        communicationTelegramContents.setActive(true);
        return communicationTelegramContents;
    }

    @ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
    public final ISingleSelectionParameterValue<EnumRadioProtocol> getCommunicationRadioProtocol(final ISingleSelectionParameterValue<EnumRadioProtocol> parameterValue) {
        // The list is cleared before the radio check, so a meter without radio ends with no
        // choices and an inactive parameter.
        parameterValue.getPossibleValues().clear();
        // METERTYPE is masked with 3. For example, 4 gives 4 & 3 = 0, so the parameter is
        // inactive, while 6 gives 6 & 3 = 2, so it is active.
        if ((retrieveRamData().getMETERTYPE().getTypeC(false).intValue() & (PLACEMENT_RADIO_434 + PLACEMENT_RADIO_868)) > 0) {
            final int uvramt0 = retrieveRamData().getUVRAMT0().getTypeC(false).intValue();
            if (uvramt0 == 225) {
                parameterValue.getPossibleValues().add(EnumRadioProtocol.PRIOS);
            } else {
                parameterValue.getPossibleValues().add(EnumRadioProtocol.OPEN_METERING);
                parameterValue.getPossibleValues().add(EnumRadioProtocol.REAL_DATA);
            }
            // The selection is copied from the simple values without checking that it is one of
            // the protocols just offered.
            parameterValue.setSelection(retrieveSimpleValues().getCommunicationRadioProtocol());
            parameterValue.setActive(true);
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

    @ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD)
    public final ISingleSelectionParameterValue<Long> getCommunicationRadioPeriod(final ISingleSelectionParameterValue<Long> radioPeriod) {
        if ((retrieveRamData().getMETERTYPE().getTypeC(false).intValue() & (PLACEMENT_RADIO_434 + PLACEMENT_RADIO_868)) > 0) {
            // The list is cleared only inside the radio branch, so for a meter without radio the
            // earlier choices stay and only the active flag changes.
            radioPeriod.getPossibleValues().clear();
            radioPeriod.getPossibleValues().add(8L);
            radioPeriod.getPossibleValues().add(12L);
            radioPeriod.getPossibleValues().add(16L);
            radioPeriod.getPossibleValues().add(32L);
            radioPeriod.getPossibleValues().add(64L);
            radioPeriod.getPossibleValues().add(128L);
            radioPeriod.getPossibleValues().add(254L);
            radioPeriod.setSelection(retrieveSimpleValues().getCommunicationRadioPeriod());
            radioPeriod.setUnit(Units.SECOND);
            radioPeriod.setActive(true);
        } else {
            radioPeriod.setActive(false);
        }
        return radioPeriod;
    }

    @ParameterGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
    public final ISingleSelectionParameterValue<EnumRadioFrequency> getCommunicationRadioFrequency(final ISingleSelectionParameterValue<EnumRadioFrequency> radioFrequency) {
        radioFrequency.setReadOnly(true);
        if ((retrieveRamData().getMETERTYPE().getTypeC(false).intValue() & (PLACEMENT_RADIO_434 + PLACEMENT_RADIO_868)) > 0) {
            radioFrequency.setSelection(retrieveSimpleValues().getCommunicationRadioFrequency());
            radioFrequency.setActive(true);
        } else {
            radioFrequency.setActive(false);
        }
        return radioFrequency;
    }

    @ParameterGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public final IPrimitiveParameterValue getCommunicationRadioOn(final IPrimitiveParameterValue radioOn) {
        if ((retrieveRamData().getMETERTYPE().getTypeC(false).intValue() & (PLACEMENT_RADIO_434 + PLACEMENT_RADIO_868)) > 0) {
            radioOn.setValue(retrieveSimpleValues().getCommunicationRadioOn());
            radioOn.setActive(true);
        } else {
            radioOn.setActive(false);
        }
        return radioOn;
    }

    @ParameterGetter(EnumParameters.COMMUNICATION_RADIO_STAND_BY)
    public final IPrimitiveParameterValue getCommunicationRadioStandBy(final IPrimitiveParameterValue radioOn) {
        radioOn.setReadOnly(true);
        if ((retrieveRamData().getMETERTYPE().getTypeC(false).intValue() & (PLACEMENT_RADIO_434 + PLACEMENT_RADIO_868)) > 0) {
            radioOn.setValue(retrieveSimpleValues().getCommunicationRadioStandBy());
            radioOn.setActive(true);
        } else {
            radioOn.setActive(false);
        }
        return radioOn;
    }

    @ParameterGetter(EnumParameters.RADIO_SPDE)
    public IPrimitiveParameterValue getRadioSpde(final IPrimitiveParameterValue prim)
            throws ParseException {
        final int meterType = ramData.getMETERTYPE().getTypeC(false).intValue();
        // The literal mask 2 + 1 equals PLACEMENT_RADIO_868 + PLACEMENT_RADIO_434, so this is the
        // same radio test as in the communication getters.
        final boolean amrTypeRadio = ((meterType & (2 + 1)) > 0);
        // StringUtils.equals accepts null, so a missing letter code gives false instead of an
        // exception.
        final boolean suppportRadio = StringUtils.equals(deviceModel.getDeviceRuntimeData()
                .getDeviceManufacturerLetterCode(), "SAP")
                && amrTypeRadio;

        prim.setActive(suppportRadio);
        prim.setVisible(suppportRadio);
        // The empty string is set first, so a meter without support still gets a defined value; it
        // is overwritten only when supported.
        prim.setValue("");
        if (suppportRadio) {
            prim.setValue(simplevalues.getRadioSpde());
        }

        return prim;
    }
}
