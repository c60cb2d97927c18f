/*
 * Fills in the configuration parameters for one heat meter type. Each method tagged
 * ParameterGetter receives a parameter value object, sets its choices, selection or value, unit,
 * active flag and read-only flag, and returns that same object. The values come from the injected
 * SimpleRawValues. Codes read from the injected RAM data (PLEV, DTFQMAX, TEMPUF, HWOUS and others)
 * pick the unit, whether an entry is active and whether it may be edited. The three
 * ParameterSetter methods write display choices back into SimpleRawValues and share the
 * resetMeterOnWrite flag, so the user confirms at most once. Getters that map a raw RAM code onto
 * a fixed list of choices throw ParameterUnknownValueException when no choice matches.
 */
package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaEnergy;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaPower;
import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.types.EnumAnalogErrorCurrent;
import com.evnevan.device.module.common.types.EnumHeatMedium;
import com.evnevan.device.module.common.types.EnumInstallationPipe;
import com.evnevan.device.module.common.types.EnumQp;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.common.types.SelectableThreshold;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.util.UnitFinder;

import java.util.Arrays;
import java.util.List;

import tec.uom.se.unit.Units;

/**
 * Every instance field except resetMeterOnWrite is filled through Annotations.DeviceInject, and no
 * method checks them for null, so injection must be complete before the first getter runs. Among
 * the constants, READ_LENGTH_MAX is five below WRITE_LENGTH_MAX (225 against 230). The log address
 * constants sit back to back, with each start one past the previous end. From 0x1680 to 0x187F
 * counts 512 addresses including both ends, 0x1880 to 0x1E7F counts 1536, and the last range
 * starts at 0x1E80 and reaches 0x5400.
 */
public final class SimpleParameterValues {
    /**
     * The write length max.
     */
    public static final int WRITE_LENGTH_MAX = 230;
    /**
     * The read length max.
     */
    public static final int READ_LENGTH_MAX = 225;

    /**
     * The header.
     */
    public static final int HEADER = 0x70;
    /**
     * The error log start.
     */
    public static final int ERRORLOG_START = 0x1680;
    /**
     * The error log end.
     */
    public static final int ERRORLOG_END = 0x187F;
    /**
     * The history log 0 start.
     */
    public static final int HISTORYLOG0_START = 0x1880;
    /**
     * The history log 0 end.
     */
    public static final int HISTORYLOG0_END = 0x1E7F;
    /**
     * The history log 12 start.
     */
    public static final int HISTORYLOG12_START = 0x1E80;
    /**
     * The history log 12 end.
     */
    public static final int HISTORYLOG12_END = 0x5400;

    /** variant. */
    @Annotations.DeviceInject
    private ISharkyVariant variant;

    /** ram Data. */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Replaces the injected RAM data view directly. Every getter that needs RAM codes reads this
     * field again on each call, so a replacement takes effect from the next getter call onward.
     * Parameter value objects that were filled and returned earlier keep whatever they were given.
     */
    public void setRamData(final IRamData ramData) {
        // Passing null here makes every later getter that touches ramData throw
        // NullPointerException at its first RAM access. Getters that only read SimpleRawValues,
        // such as getTimeOn, getTemperatureDifference or getDisplayLoop6, are not affected.
        this.ramData = ramData;
    }

    /** communication Telegram Contents Util. */
    @Annotations.DeviceInject
    private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

    /** device Configuration Pop up Service. */
    @Annotations.DeviceInject
    private IDeviceConfigurationPopUpService deviceConfigurationPopupService;

    /** simple Raw Values. */
    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;
    /** reset Meter On Write. */
    private boolean resetMeterOnWrite;

    /**
     * Retrieve reset meter on write.
     *
     * @return true if modifying a parameter would trigger a meter reset.
     */
    public boolean retrieveResetMeterOnWrite() {
        // The field is a plain boolean, so on a new instance it starts false and the first display
        // setting change asks for confirmation. Inside this class it only ever turns true, and
        // only after the user confirms in one of the display setters.
        return resetMeterOnWrite;
    }

    /**
     * Store reset meter on write.
     *
     * @param resetMeterOnWrite
     *            true if modifying a parameter triggers a meter reset.
     */
    public void storeResetMeterOnWrite(final boolean resetMeterOnWrite) {
        // Callers can pass false to make the next display setter show the confirmation pop-up
        // again. The setters in this class only ever pass true, right after a confirmed pop-up.
        this.resetMeterOnWrite = resetMeterOnWrite;
    }

    /**
     * Retrieve simple values.
     *
     * @return raw value hold in flash
     */
    public SimpleRawValues retrieveSimpleValues() {
        // Returns the injected instance itself, not a copy made here. getMedium and
        // getDisplayLoop6 read the simpleRawValues field directly, so they see the same object as
        // every getter that goes through this accessor.
        return simpleRawValues;
    }

    /**
     * getAnalogOut1ErrorCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the analog out 1 error current
     */
    @Annotations.ParameterGetter(EnumParameters.ANALOGOUT_1_ERROR_CURRENT)
    public ISingleSelectionParameterValue<EnumAnalogErrorCurrent> getAnalogOut1ErrorCurrent(
            final ISingleSelectionParameterValue<EnumAnalogErrorCurrent> parameterValue) {
        // The choice list is cleared before it is filled. The passed object may already hold
        // choices, and without the clear a second call on the same object would list each current
        // twice.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_35);
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_226);

        // ANERR1 code 0 selects CURRENT_35 and code 1 selects CURRENT_226. Any other code, for
        // example 2, throws ParameterUnknownValueException carrying 2 before a selection or unit
        // is set, although the two choices are already in the list by then.
        final int value = ramData.getANERR1().getTypeC(false).intValue();

        final EnumAnalogErrorCurrent currentSelected;
        switch (value) {
        case 0:
            currentSelected = EnumAnalogErrorCurrent.CURRENT_35;
            break;
        case 1:
            currentSelected = EnumAnalogErrorCurrent.CURRENT_226;
            break;
        default:
            throw new ParameterUnknownValueException(value);
        }

        parameterValue.setSelection(currentSelected);
        // Ampere divided by 1000 makes milliampere the unit, whichever of the two currents is
        // selected.
        parameterValue.setUnit(Units.AMPERE.divide(1000.0));
        return parameterValue;
    }

    /**
     * getAnalogOut2ErrorCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the analog out 2 error current
     */
    @Annotations.ParameterGetter(EnumParameters.ANALOGOUT_2_ERROR_CURRENT)
    public ISingleSelectionParameterValue<EnumAnalogErrorCurrent> getAnalogOut2ErrorCurrent(
            final ISingleSelectionParameterValue<EnumAnalogErrorCurrent> parameterValue) {
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_35);
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_226);

        // Uses the same 0 and 1 mapping as the first analog output but reads ANERR2, so the two
        // outputs are reported independently and may show different error currents.
        final int value = ramData.getANERR2().getTypeC(false).intValue();

        final EnumAnalogErrorCurrent currentSelected;
        switch (value) {
        case 0:
            currentSelected = EnumAnalogErrorCurrent.CURRENT_35;
            break;
        case 1:
            currentSelected = EnumAnalogErrorCurrent.CURRENT_226;
            break;
        default:
            throw new ParameterUnknownValueException(value);
        }

        parameterValue.setSelection(currentSelected);
        parameterValue.setUnit(Units.AMPERE.divide(1000.0));
        return parameterValue;
    }

    /**
     * Get Date.
     * 
     * @param parameterValue
     *            the date
     * @return the date
     */
    @Annotations.ParameterGetter(EnumParameters.DATE)
    public IPrimitiveParameterValue getDate(final IPrimitiveParameterValue parameterValue) {
        // The date is locked only when PLEV and DATEPL both read 1. PLEV 1 with DATEPL 0, or PLEV
        // 0 with DATEPL 1, leaves it editable.
        parameterValue.setValue(retrieveSimpleValues().getDate());
        // Clearing read-only first makes the result depend only on the two RAM codes, not on a
        // true flag that a reused object might carry from an earlier call.
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1
                && ramData.getDATEPL().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /** maxvalue Interval1 Hour. */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_1_HOUR = new SelectableTimeInterval<>(1,
            Units.HOUR, 0);

    /** maxvalue Interval30 Min. */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_30_MIN = new SelectableTimeInterval<>(30,
            Units.MINUTE, 1);

    /** maxvalue Interval15 Min. */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_15_MIN = new SelectableTimeInterval<>(15,
            Units.MINUTE, 2);

    /** maxvalue Interval6 Min. */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_6_MIN = new SelectableTimeInterval<>(6,
            Units.MINUTE, 3);

    /** maxvalue Interval1 Day. */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_1_DAY = new SelectableTimeInterval<>(1,
            Units.DAY, 4);

    /**
     * getMaxValueIntervall.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value intervall
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_INTERVALL)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getMaxValueIntervall(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        // The five static intervals carry byte codes 0 to 4 in list order: one hour is 0, 30
        // minutes is 1, 15 minutes is 2, 6 minutes is 3 and one day is 4. Because they are static,
        // every call offers the very same instances, so an identity comparison against them
        // elsewhere would still hold.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_1_HOUR);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_30_MIN);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_15_MIN);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_6_MIN);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_1_DAY);
        // INTMAX is compared with each interval's code in list order. INTMAX 2 selects 15 minutes,
        // INTMAX 4 selects one day, and INTMAX 5 matches nothing, which reaches the exception
        // below.
        final int value = ramData.getINTMAX().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> valueSelected = null;
        for (final SelectableTimeInterval<Integer> val : parameterValue.getPossibleValues()) {
            // getByteValue returns a boxed number that is unboxed for this test, so the match is
            // by numeric value and not by object identity.
            if (value == val.getByteValue()) {
                // we found a selection to preselect
                valueSelected = val;
                break;
            }
        }
        // On a miss the choice list has already been filled and only the selection is missing. A
        // caller that catches the exception still holds an object with choices but with no new
        // selection.
        if (valueSelected == null) {
            throw new ParameterUnknownValueException(value);
        }
        parameterValue.setSelection(valueSelected);
        return parameterValue;
    }

    /**
     * getTimeOn.
     *
     * @param parameterValue
     *            the parameter value
     * @return the time on
     */
    @Annotations.ParameterGetter(EnumParameters.TIME_ON)
    public IPrimitiveParameterValue getTimeOn(final IPrimitiveParameterValue parameterValue) {
        // Always read-only here. The value is copied as stored and the unit is fixed to days
        // without any RAM lookup.
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getTimeOn());
        parameterValue.setUnit(Units.DAY);
        return parameterValue;
    }

    /**
     * getTimeError.
     *
     * @param parameterValue
     *            the parameter value
     * @return the time error
     */
    @Annotations.ParameterGetter(EnumParameters.TIME_ERROR)
    public IPrimitiveParameterValue getTimeError(final IPrimitiveParameterValue parameterValue) {
        // Unlike getTimeOn, the unit here is hours. Neither unit depends on RAM data.
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getTimeError());
        parameterValue.setUnit(Units.HOUR);
        return parameterValue;
    }

    /**
     * getMaxValueFlowRateValue.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value flow rate value
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE)
    public IPrimitiveParameterValue getMaxValueFlowRateValue(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // DTFQMAX 0 switches the entry off and leaves value and unit untouched. The flow maximum
        // value, date and time getters all test this same code, so the three turn off and on
        // together.
        if (ramData.getDTFQMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getMaxValueFlowRateValue());
            // UNITVG 0 gives cubic metres per hour. Every other code, 1 and 2 alike, gives US
            // gallons per minute.
            final int unit = ramData.getUNITVG().getTypeC(false).intValue();
            if (unit == 0) {
                parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            } else {
                parameterValue.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
            }
        }
        return parameterValue;
    }

    /**
     * getMaxValueFlowRateDate.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value flow rate date
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_FLOW_RATE_DATE)
    public IPrimitiveParameterValue getMaxValueFlowRateDate(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // Same DTFQMAX gate as the flow maximum value. Only the stored date is copied, and no unit
        // is set.
        if (ramData.getDTFQMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getMaxValueFlowRateDate());
        }
        return parameterValue;
    }

    /**
     * getMaxValueFlowRateTime.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value flow rate time
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_FLOW_RATE_TIME)
    public IPrimitiveParameterValue getMaxValueFlowRateTime(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // Same DTFQMAX gate again, copying the stored time of the flow maximum.
        if (ramData.getDTFQMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getMaxValueFlowRateTime());
        }
        return parameterValue;
    }

    /**
     * getMaxValuePowerValue.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value power value
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_POWER_VALUE)
    public IPrimitiveParameterValue getMaxValuePowerValue(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // DTFPMAX gates the power maximum value, date and time the way DTFQMAX gates the flow
        // maximum trio.
        if (ramData.getDTFPMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getMaxValuePowerValue());
            // PUMBTU 0 gives watt times 1000, that is kilowatt. Any other code gives BTU times one
            // million per hour.
            final int unit = ramData.getPUMBTU().getTypeC(false).intValue();
            if (unit == 0) {
                parameterValue.setUnit(Units.WATT.multiply(1000.0));
            } else {
                parameterValue.setUnit(AdvUnits.BTU.multiply(1E6).divide(Units.HOUR));
            }
        }
        return parameterValue;
    }

    /**
     * getMaxValuePowerDate.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value power date
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_POWER_DATE)
    public IPrimitiveParameterValue getMaxValuePowerDate(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // Same DTFPMAX gate as the power maximum value. Only the stored date is copied.
        if (ramData.getDTFPMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getMaxValuePowerDate());
        }
        return parameterValue;
    }

    /**
     * getMaxValuePowerTime.
     *
     * @param parameterValue
     *            the parameter value
     * @return the max value power time
     */
    @Annotations.ParameterGetter(EnumParameters.MAXVALUE_POWER_TIME)
    public IPrimitiveParameterValue getMaxValuePowerTime(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // Same DTFPMAX gate, copying the stored time of the power maximum.
        if (ramData.getDTFPMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getMaxValuePowerTime());
        }
        return parameterValue;
    }

    /**
     * getHistoryLog1ContentConfiguration.
     *
     * @param parameterValue
     *            the parameter value
     * @return the history log 1 content configuration
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public IMultiSelectionParameterValue<SelectableDataRecord> getHistoryLog1ContentConfiguration(
            final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // Which records are offered depends on TMVOLUME. Code 0 offers
        // getAllValuesWithoutDefinition for the variant, and any other code offers the list from
        // getAllElementsWithoutDefinitionsAndMaxValuesTemperature.
        final List<SelectableDataRecord> possibleValues = parameterValue.getPossibleValues();
        possibleValues.clear();
        if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0) {
            possibleValues.addAll(HistoryLogContentsEnumeration.getAllValuesWithoutDefinition(variant));
        } else {
            possibleValues
                    .addAll(HistoryLogContentsEnumeration.getAllElementsWithoutDefinitionsAndMaxValuesTemperature(variant));
        }
        // The selection is rebuilt from the stored configuration after the choices are set.
        // Nothing checks that each stored record is among the choices just offered.
        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(retrieveSimpleValues().getHistoryLog1ContentConfiguration());
        return parameterValue;
    }

    /**
     * getHistoryLog2ContentConfiguration.
     *
     * @param parameterValue
     *            the parameter value
     * @return the history log 2 content configuration
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public IMultiSelectionParameterValue<SelectableDataRecord> getHistoryLog2ContentConfiguration(
            final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // Uses the same TMVOLUME rule and variant as history log 1; only the stored selection
        // differs. A change to how the choices are picked has to be made in both getters to keep
        // them alike.
        parameterValue.getPossibleValues().clear();
        if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0) {
            parameterValue.getPossibleValues()
                    .addAll(HistoryLogContentsEnumeration.getAllValuesWithoutDefinition(variant));
        } else {
            parameterValue.getPossibleValues()
                    .addAll(HistoryLogContentsEnumeration.getAllElementsWithoutDefinitionsAndMaxValuesTemperature(
                            variant));
        }
        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(retrieveSimpleValues().getHistoryLog2ContentConfiguration());
        return parameterValue;
    }

    /**
     * getEnergyTotal.
     *
     * @param parameterValue
     *            the parameter value
     * @return the energy total
     */
    @Annotations.ParameterGetter(EnumParameters.ENERGY_TOTAL)
    public IPrimitiveParameterValue getEnergyTotal(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getEnergyTotal());
        // The unit comes from UnitFinder.setUnitTariff, which gets ramData and the ENAKCM code as
        // its mode and writes the unit onto the passed object.
        final int mode = ramData.getENAKCM().getTypeC(false).intValue();
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        return parameterValue;
    }

    /**
     * getEnergyTotalHighResolution.
     *
     * @param parameterValue
     *            the parameter value
     * @return the energy total high resolution
     */
    @Annotations.ParameterGetter(EnumParameters.ENERGY_TOTAL_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getEnergyTotalHighResolution(final IPrimitiveParameterValue parameterValue) {
        // Read-only exactly when PLEV is 1.
        parameterValue.setValue(retrieveSimpleValues().getEnergyTotalHighResolution());
        // Passes the same ENAKCM mode and ramData as getEnergyTotal, so both energy totals get
        // their unit from identical inputs. The difference is that this one may be edited.
        final int mode = ramData.getENAKCM().getTypeC(false).intValue();
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * getVolumeTotal.
     *
     * @param parameterValue
     *            the parameter value
     * @return the volume total
     */
    @Annotations.ParameterGetter(EnumParameters.VOLUME_TOTAL)
    public IPrimitiveParameterValue getVolumeTotal(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getVolumeTotal());
        // Volume passes the fixed mode 12 instead of ENAKCM. Every volume getter in this class
        // does the same: the two totals and the four accounting date volumes.
        final int mode = 12;
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        return parameterValue;
    }

    /**
     * getVolumeTotalHighResolution.
     *
     * @param parameterValue
     *            the parameter value
     * @return the volume total high resolution
     */
    @Annotations.ParameterGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getVolumeTotalHighResolution(final IPrimitiveParameterValue parameterValue) {
        // Unlike getVolumeTotal, which is always read-only, this entry is editable unless PLEV
        // reads 1. That is the same rule as the energy high resolution total.
        parameterValue.setValue(retrieveSimpleValues().getVolumeTotalHighResolution());
        final int mode = 12;
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * getPower.
     *
     * @param parameterValue
     *            the parameter value
     * @return the power
     */
    @Annotations.ParameterGetter(EnumParameters.POWER)
    public IPrimitiveParameterValue getPower(final IPrimitiveParameterValue parameterValue) {
        // The power unit is left to UnitFinder.setUnitPower, which receives ramData rather than a
        // mode taken from one RAM code.
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getPower());
        UnitFinder.setUnitPower(ramData, parameterValue);
        return parameterValue;
    }

    /**
     * getFlowRate.
     *
     * @param parameterValue
     *            the parameter value
     * @return the flow rate
     */
    @Annotations.ParameterGetter(EnumParameters.FLOW_RATE)
    public IPrimitiveParameterValue getFlowRate(final IPrimitiveParameterValue parameterValue) {
        // The flow rate unit is left to UnitFinder.setUnitFlowRate with ramData, in the same way
        // as power.
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getFlowRate());
        UnitFinder.setUnitFlowRate(ramData, parameterValue);
        return parameterValue;
    }

    /**
     * getTemperatureFlow.
     *
     * @param parameterValue
     *            the parameter value
     * @return the temperature flow
     */
    @Annotations.ParameterGetter(EnumParameters.TEMPERATURE_FLOW)
    public IPrimitiveParameterValue getTemperatureFlow(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getTemperatureFlow());
        // TEMPUF 0 gives Celsius and every other code gives Fahrenheit. The return temperature
        // getter applies the same test, so flow and return share a unit for a given TEMPUF.
        if (ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
            parameterValue.setUnit(Units.CELSIUS);
        } else {
            parameterValue.setUnit(AdvUnits.FAHRENHEIT);
        }
        return parameterValue;
    }

    /**
     * getTemperatureReturn.
     *
     * @param parameterValue
     *            the parameter value
     * @return the temperature return
     */
    @Annotations.ParameterGetter(EnumParameters.TEMPERATURE_RETURN)
    public IPrimitiveParameterValue getTemperatureReturn(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getTemperatureReturn());
        // Same TEMPUF rule as the flow temperature.
        if (ramData.getTEMPUF().getTypeC(false).intValue() == 0) {
            parameterValue.setUnit(Units.CELSIUS);
        } else {
            parameterValue.setUnit(AdvUnits.FAHRENHEIT);
        }
        return parameterValue;
    }

    /**
     * getTemperatureDifference.
     *
     * @param parameterValue
     *            the parameter value
     * @return the temperature difference
     */
    @Annotations.ParameterGetter(EnumParameters.TEMPERATURE_DIFFERENCE)
    public IPrimitiveParameterValue getTemperatureDifference(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getTemperatureDifference());
        // The difference is reported in kelvin even when TEMPUF selects Fahrenheit for the two
        // temperatures.
        parameterValue.setUnit(Units.KELVIN);
        return parameterValue;
    }

    /**
     * getInstallation.
     *
     * @param parameterValue
     *            the parameter value
     * @return the installation
     */
    @Annotations.ParameterGetter(EnumParameters.INSTALLATION)
    public ISingleSelectionParameterValue<EnumInstallationPipe> getInstallation(
            final ISingleSelectionParameterValue<EnumInstallationPipe> parameterValue) {
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumInstallationPipe.COLD);
        parameterValue.getPossibleValues().add(EnumInstallationPipe.HOT);
        // The stored installation is selected as is, without checking it against the two choices
        // just added.
        parameterValue.setSelection(retrieveSimpleValues().getInstallation());
        // Cold and hot pipe are the only choices. The installation is locked exactly while PLEV
        // is 1.
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * Gets the Qp.
     * 
     * @param parameterValue
     *            the Qp
     * @return the Qp
     */
    @Annotations.ParameterGetter(EnumParameters.QP)
    public ISingleSelectionParameterValue<EnumQp> getQp(
            final ISingleSelectionParameterValue<EnumQp> parameterValue) {
        // The entry becomes read-only when HWOUS equals the one-element hex string 1, or when PLEV
        // reads 1 further down. Nothing clears the flag between the two checks, so HWOUS 1 with
        // PLEV 0 still comes out locked.
        parameterValue.setReadOnly(false);
        if (ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) {
            parameterValue.setReadOnly(true);
        }
        // QP100L 0 shows QP_WERKSVORGABE as the selection instead of the stored Qp. Any non-zero
        // code selects the stored value.
        if (ramData.getQP100L().getTypeC(false).intValue() == 0) {
            parameterValue.setSelection(EnumQp.QP_WERKSVORGABE);
        } else {
            parameterValue.setSelection(retrieveSimpleValues().getQp());
        }

        // The choices are rebuilt after the selection has been set. They hold every EnumQp
        // constant except QP_400, in the declaration order that values() returns. The selection,
        // including QP_WERKSVORGABE, is not checked against this list.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(Arrays.asList(EnumQp.values()));
        parameterValue.getPossibleValues().remove(EnumQp.QP_400);
        // Cubic metres per hour, whatever any RAM unit code says.
        parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * Gets the Protection Level.
     * 
     * @param parameterValue
     *            the Protection Level
     * @return the Protection Level
     */
    @Annotations.ParameterGetter(EnumParameters.PROTECTION_LEVEL)
    public IPrimitiveParameterValue getProtectionLevel(
            final IPrimitiveParameterValue parameterValue) {
        // The level is locked only when PLEV reads 1 and ramData does not report PLEV as modified.
        // Example: PLEV reads 1 but has been modified, and the entry stays editable; PLEV reads 1
        // and is unmodified, and it is locked.
        parameterValue.setValue(retrieveSimpleValues().getProtectionLevel());
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1
                && !ramData.isModified(EnumRamVariables.PLEV)) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * Gets the Adjustment Value.
     * 
     * @param parameterValue
     *            the Adjustment Value
     * @return the Adjustment Value
     */
    @Annotations.ParameterGetter(EnumParameters.ADJUSTMENT_VALUE)
    public IPrimitiveParameterValue getAdjustmentValue(
            final IPrimitiveParameterValue parameterValue) {
        // Active only when HWOUS equals the one-element hex string 1. Otherwise value and unit are
        // left untouched and the entry is switched off.
        if (ramData.getHWOUS().equals(new HexString(new int[] { 1 }))) {
            parameterValue.setValue(retrieveSimpleValues().getAdjustmentValue());
            parameterValue.setUnit(Units.PERCENT);
        } else {
            parameterValue.setActive(false);
        }
        // The read-only decision runs whether or not the entry is active. It locks only when the
        // stored medium is WATER and PLEV reads 1.
        parameterValue.setReadOnly(false);
        if (retrieveSimpleValues().getMedium() == EnumHeatMedium.WATER
                && ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * getDisplayUnitKommaEnergy.
     *
     * @param parameterValue
     *            the parameter value
     * @return the display unit komma energy
     */
    @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getDisplayUnitKommaEnergy(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        // Seventeen choices in this fixed order: KWH_1 alone, then the _1, _01, _001 and _0001
        // entries for GJ, MBTU, GCAL and MWH, four each.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.KWH_1.getDimension());

        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GJ_1.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GJ_01.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GJ_001.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GJ_0001.getDimension());

        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MBTU_1.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MBTU_01.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MBTU_001.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MBTU_0001.getDimension());

        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GCAL_1.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GCAL_01.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GCAL_001.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.GCAL_0001.getDimension());

        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MWH_1.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MWH_01.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MWH_001.getDimension());
        parameterValue.getPossibleValues().add(EnumDisplayUnitKommaEnergy.MWH_0001.getDimension());
        // The stored choice is selected without checking that it is one of the seventeen entries
        // just listed.
        parameterValue.setSelection(retrieveSimpleValues().getDisplayUnitKommaEnergy());
        parameterValue.setReadOnly(false);
        // PLEV 1 locks the energy display setting. The power and temperature display getters use
        // the same single-code rule.
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * setDisplayUnitKommaEnergy.
     *
     * @param parameterValue
     *            the parameter value
     * @param value
     *            the value
     */
    @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_ENERGY)
    public void setDisplayUnitKommaEnergy(
            @SuppressWarnings("unused") final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue,
            final SelectableDimensionUnit value) {
        // The pop-up appears only while the shared flag is false. Confirming sets the flag, so a
        // later change to the energy, power or temperature display setting goes through without
        // asking again. Cancelling returns before anything is stored and leaves the flag false, so
        // the next attempt asks again.
        if (!retrieveResetMeterOnWrite()) {
            // request modification and reset of meter
            final boolean doit = deviceConfigurationPopupService
                    .showUserConfirmationPopUp(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                    EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
            if (!doit) {
                // the customer cancelled
                return;
            }
            // well, we may proceed setting this value
            storeResetMeterOnWrite(true);
        }
        // Only the chosen value reaches SimpleRawValues; the parameter value argument plays no
        // part in this setter.
        simpleRawValues.setDisplayUnitKommaEnergy(value);
    }

    /**
     * getDisplayUnitKommaPower.
     *
     * @param parameterValue
     *            the parameter value
     * @return the display unit komma power
     */
    @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getDisplayUnitKommaPower(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        parameterValue.getPossibleValues().clear();

        // The choices come from EnumDisplayUnitKommaPower.valuesDimension, in whatever order it
        // returns them, instead of being listed one by one as for energy.
        parameterValue.getPossibleValues().addAll(EnumDisplayUnitKommaPower.valuesDimension());
        parameterValue.setSelection(retrieveSimpleValues().getDisplayUnitKommaPower());
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * setDisplayUnitKommaPower.
     *
     * @param parameterValue
     *            the parameter value
     * @param value
     *            the value
     */
    @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_POWER)
    public void setDisplayUnitKommaPower(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue,
            final SelectableDimensionUnit value) {
        // This setter does nothing at all when the passed parameter value is read-only: no pop-up,
        // no flag change and no store. The energy and temperature setters make no such check.
        if (!parameterValue.isReadOnly()) {
            if (!retrieveResetMeterOnWrite()) {
                // request modification and reset of meter
                final boolean doit = deviceConfigurationPopupService.showUserConfirmationPopUp(I18nManager.INSTANCE
                        .getMessage("/i18n/mobile/configuration/configuration",
                                EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
                if (!doit) {
                    // the customer cancelled
                    return;
                }
                // well, we may proceed setting this value
                storeResetMeterOnWrite(true);
            }
            simpleRawValues.setDisplayUnitKommaPower(value);
        }
    }

    /**
     * getDisplayUnitKommaTemperature.
     *
     * @param parameterValue
     *            the parameter value
     * @return the display unit komma temperature
     */
    @Annotations.ParameterGetter(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getDisplayUnitKommaTemperature(
            final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // Two choices that differ only in unit, flow temperature in Celsius and in Fahrenheit,
        // both built with the same 0 and -1 arguments. New objects are created on every call.
        parameterValue.getPossibleValues().add(new SelectableDimensionUnit(
                SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE, Units.CELSIUS, 0, -1));
        parameterValue.getPossibleValues()
                .add(new SelectableDimensionUnit(SemanticValueMBus.EnumDescription.FLOW_TEMPERATURE,
                        AdvUnits.FAHRENHEIT, 0, -1));
        parameterValue.setSelection(retrieveSimpleValues().getDisplayUnitKommaTemperature());
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }

    /**
     * setDisplayUnitKommaTemperature.
     *
     * @param parameterValue
     *            the parameter value
     * @param value
     *            the value
     */
    @Annotations.ParameterSetter(EnumParameters.DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public void setDisplayUnitKommaTemperature(
            @SuppressWarnings("unused") final ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue,
            final SelectableDimensionUnit value) {
        // Same confirm-once flow as the energy setter. A confirmation already given in the energy
        // or power setter counts here too, so no pop-up appears then.
        if (!retrieveResetMeterOnWrite()) {
            // request modification and reset of meter
            final boolean doit = deviceConfigurationPopupService
                    .showUserConfirmationPopUp(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                                    EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));
            if (!doit) {
                // the customer cancelled
                return;
            }
            // well, we may proceed setting this value
            storeResetMeterOnWrite(true);
        }
        // really change
        retrieveSimpleValues().setDisplayUnitKommaTemperature(value);

    }

    /**
     * getLeakDetectionHeatRequiredVMTPulseInput.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection heat required vmt pulse input
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_HEAT_REQUIRED_VMT_PULSEINPUT)
    public IPrimitiveParameterValue getLeakDetectionHeatRequiredVMTPulseInput(
            final IPrimitiveParameterValue parameterValue) {
        // Always read-only. The unit is fixed to litres and no RAM code is consulted.
        parameterValue.setReadOnly(true);
        parameterValue.setValue(retrieveSimpleValues().getLeakDetectionHeatRequiredVMTPulseInput());
        parameterValue.setUnit(Units.LITRE);
        return parameterValue;
    }

    /**
     * getLeakDetectionHeatPeriod.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection heat period
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_HEAT_PERIOD)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionHeatPeriod(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        // Fresh interval objects are built on every call, unlike the static maximum value
        // intervals. Each byte code equals the length in hours: 1, 2, 3, 4, 6, 8 and 12, and 24
        // for one day.
        parameterValue.getPossibleValues().clear();
        final List<SelectableTimeInterval<Integer>> possibleValues = parameterValue.getPossibleValues();
        possibleValues.add(new SelectableTimeInterval<>(1, Units.HOUR, 1));
        possibleValues.add(new SelectableTimeInterval<>(2, Units.HOUR, 2));
        possibleValues.add(new SelectableTimeInterval<>(3, Units.HOUR, 3));
        possibleValues.add(new SelectableTimeInterval<>(4, Units.HOUR, 4));
        possibleValues.add(new SelectableTimeInterval<>(6, Units.HOUR, 6));
        possibleValues.add(new SelectableTimeInterval<>(8, Units.HOUR, 8));
        possibleValues.add(new SelectableTimeInterval<>(12, Units.HOUR, 12));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.DAY, 24));
        // LDHTIMEP 6 selects 6 hours and 24 selects one day. Codes that fall in the gaps, such as
        // 0, 5 or 7, match no entry and throw.
        final int byteValue = ramData.getLDHTIMEP().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> found = null;
        for (final SelectableTimeInterval<Integer> candidate : parameterValue.getPossibleValues()) {
            // The boxed byte code is turned into an int explicitly before the comparison, so the
            // match is by value.
            if (candidate.getByteValue().intValue() == byteValue) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(byteValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getLeakDetectionHeatThresholdSmallQuantities.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection heat threshold small quantities
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES)
    public ISingleSelectionParameterValue<SelectableThreshold<Long>> getLeakDetectionHeatThresholdSmallQuantities(
            final ISingleSelectionParameterValue<SelectableThreshold<Long>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        final List<SelectableThreshold<Long>> possibleValues = parameterValue.getPossibleValues();
        // Four thresholds whose single raw codes run 0 to 3 in list order. Each entry's two
        // numbers are passed in as given.
        possibleValues.add(new SelectableThreshold<>(5, 100, new Long[] { 0L }));
        possibleValues.add(new SelectableThreshold<>(5, 200, new Long[] { 1L }));
        possibleValues.add(new SelectableThreshold<>(10, 100, new Long[] { 2L }));
        possibleValues.add(new SelectableThreshold<>(10, 200, new Long[] { 3L }));

        // LDHMODE1 is read as a long and compared with each entry's single raw value. Code 2
        // selects the entry built from 10 and 100, and code 4 throws.
        final long rawValue = ramData.getLDHMODE1().getTypeC(false).longValue();
        SelectableThreshold<Long> found = null;
        for (final SelectableThreshold<Long> candidate : parameterValue.getPossibleValues()) {
            if (candidate.getRawValue().longValue() == rawValue) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(rawValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getLeakDetectionHeatThresholdPipeBurst.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection heat threshold pipe burst
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST)
    public ISingleSelectionParameterValue<SelectableThreshold<Long>> getLeakDetectionHeatThresholdPipeBurst(
            final ISingleSelectionParameterValue<SelectableThreshold<Long>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        final List<SelectableThreshold<Long>> possibleValues = parameterValue.getPossibleValues();
        // The first entry is built with raw codes 0, 1 and 2 together. Each later entry takes one
        // code from 3 to 10, while its first number rises by 5, from 15 up to 50.
        possibleValues.add(new SelectableThreshold<>(10, 0L, 1L, 2L));
        possibleValues.add(new SelectableThreshold<>(15, 3L));
        possibleValues.add(new SelectableThreshold<>(20, 4L));
        possibleValues.add(new SelectableThreshold<>(25, 5L));
        possibleValues.add(new SelectableThreshold<>(30, 6L));
        possibleValues.add(new SelectableThreshold<>(35, 7L));
        possibleValues.add(new SelectableThreshold<>(40, 8L));
        possibleValues.add(new SelectableThreshold<>(45, 9L));
        possibleValues.add(new SelectableThreshold<>(50, 10L));

        // The lookup goes through matchRawValue instead of comparing one getRawValue, as the
        // small-quantities getter does, so each entry itself decides which of its codes count. A
        // code that no entry was built with, such as 11, throws.
        final long rawValue = ramData.getLDHMODE2().getTypeC(false).longValue();
        SelectableThreshold<Long> found = null;
        for (final SelectableThreshold<Long> candidate : parameterValue.getPossibleValues()) {
            if (candidate.matchRawValue(rawValue)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(rawValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getLeakDetectionWaterMaxDistance1.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection water max distance 1
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_WATER_MAX_DISTANCE_1)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionWaterMaxDistance1(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        final List<SelectableTimeInterval<Integer>> possibleValues = parameterValue.getPossibleValues();
        // OFF is built from 0 and a label rather than from an amount and a unit. Each timed
        // entry's third argument is its length in minutes, for example 120 for two hours and 240
        // for four hours.
        possibleValues.add(new SelectableTimeInterval<>(0, "OFF"));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.MINUTE, 1));
        possibleValues.add(new SelectableTimeInterval<>(5, Units.MINUTE, 5));
        possibleValues.add(new SelectableTimeInterval<>(10, Units.MINUTE, 10));
        possibleValues.add(new SelectableTimeInterval<>(15, Units.MINUTE, 15));
        possibleValues.add(new SelectableTimeInterval<>(30, Units.MINUTE, 30));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.HOUR, 60));
        possibleValues.add(new SelectableTimeInterval<>(2, Units.HOUR, 120));
        possibleValues.add(new SelectableTimeInterval<>(3, Units.HOUR, 180));
        possibleValues.add(new SelectableTimeInterval<>(4, Units.HOUR, 240));

        // LDV1ST is offered to each entry's matchByteValue in list order, and the first match
        // wins. A code no entry accepts, for example 45, throws.
        final int rawValue = ramData.getLDV1ST().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> found = null;
        for (final SelectableTimeInterval<Integer> candidate : parameterValue.getPossibleValues()) {
            if (candidate.matchByteValue(rawValue)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(rawValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getLeakDetectionWaterMaxDistance2.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection water max distance 2
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_WATER_MAX_DISTANCE_2)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionWaterMaxDistance2(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        final List<SelectableTimeInterval<Integer>> possibleValues = parameterValue.getPossibleValues();
        // The same ten choices as for maximum distance 1, built separately on each call, so
        // changing one list does not change the other.
        possibleValues.add(new SelectableTimeInterval<>(0, "OFF"));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.MINUTE, 1));
        possibleValues.add(new SelectableTimeInterval<>(5, Units.MINUTE, 5));
        possibleValues.add(new SelectableTimeInterval<>(10, Units.MINUTE, 10));
        possibleValues.add(new SelectableTimeInterval<>(15, Units.MINUTE, 15));
        possibleValues.add(new SelectableTimeInterval<>(30, Units.MINUTE, 30));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.HOUR, 60));
        possibleValues.add(new SelectableTimeInterval<>(2, Units.HOUR, 120));
        possibleValues.add(new SelectableTimeInterval<>(3, Units.HOUR, 180));
        possibleValues.add(new SelectableTimeInterval<>(4, Units.HOUR, 240));

        // The code comes from LDV2ST instead of LDV1ST, and the lookup is otherwise the same.
        final int rawValue = ramData.getLDV2ST().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> found = null;
        for (final SelectableTimeInterval<Integer> candidate : parameterValue.getPossibleValues()) {
            if (candidate.matchByteValue(rawValue)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(rawValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getLeakDetectionAlarmPulseDuration.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection alarm pulse duration
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_ALARM_PULSE_DURATION)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionAlarmPulseDuration(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        final List<SelectableTimeInterval<Integer>> possibleValues = parameterValue.getPossibleValues();
        // The same ten minute-based choices once more, this time for the alarm pulse duration.
        possibleValues.add(new SelectableTimeInterval<>(0, "OFF"));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.MINUTE, 1));
        possibleValues.add(new SelectableTimeInterval<>(5, Units.MINUTE, 5));
        possibleValues.add(new SelectableTimeInterval<>(10, Units.MINUTE, 10));
        possibleValues.add(new SelectableTimeInterval<>(15, Units.MINUTE, 15));
        possibleValues.add(new SelectableTimeInterval<>(30, Units.MINUTE, 30));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.HOUR, 60));
        possibleValues.add(new SelectableTimeInterval<>(2, Units.HOUR, 120));
        possibleValues.add(new SelectableTimeInterval<>(3, Units.HOUR, 180));
        possibleValues.add(new SelectableTimeInterval<>(4, Units.HOUR, 240));

        // The code comes from LDALPP; a value outside the ten entries throws as in the getters
        // above.
        final int rawValue = ramData.getLDALPP().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> found = null;
        for (final SelectableTimeInterval<Integer> candidate : parameterValue.getPossibleValues()) {
            if (candidate.matchByteValue(rawValue)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(rawValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getLeakDetectionAlarmTimeout.
     *
     * @param parameterValue
     *            the parameter value
     * @return the leak detection alarm timeout
     */
    @Annotations.ParameterGetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionAlarmTimeout(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        final List<SelectableTimeInterval<Integer>> possibleValues = parameterValue.getPossibleValues();
        // A day-based list: OFF, then third arguments 1 to 6 for one to six days, and 7 for one
        // week.
        possibleValues.add(new SelectableTimeInterval<>(0, "OFF"));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.DAY, 1));
        possibleValues.add(new SelectableTimeInterval<>(2, Units.DAY, 2));
        possibleValues.add(new SelectableTimeInterval<>(3, Units.DAY, 3));
        possibleValues.add(new SelectableTimeInterval<>(4, Units.DAY, 4));
        possibleValues.add(new SelectableTimeInterval<>(5, Units.DAY, 5));
        possibleValues.add(new SelectableTimeInterval<>(6, Units.DAY, 6));
        possibleValues.add(new SelectableTimeInterval<>(1, Units.WEEK, 7));

        // LDALTP 7 matches the one-week entry. Codes of 8 or more match nothing and throw.
        final int rawValue = ramData.getLDALTP().getTypeC(false).intValue();
        SelectableTimeInterval<Integer> found = null;
        for (final SelectableTimeInterval<Integer> candidate : parameterValue.getPossibleValues()) {
            if (candidate.matchByteValue(rawValue)) {
                found = candidate;
                break;
            }
        }
        if (found == null) {
            throw new ParameterUnknownValueException(rawValue);
        }
        parameterValue.setSelection(found);
        return parameterValue;
    }

    /**
     * getCommunicationTelegram1Contents.
     *
     * @param parameterValue
     *            the parameter value
     * @return the communication telegram1 contents
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_1_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegram1Contents(
            final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // gather the source conditions for the possible values
        final boolean vmt = ramData.getVMT().getTypeD(false);
        // The first byte of SMED is passed to a static setter on
        // CommunicationTelegramContentsEnumeration before the search runs. Because the setter is
        // static, the medium stays set for every other user of that class until the next call. An
        // empty SMED byte array would throw ArrayIndexOutOfBoundsException here.
        CommunicationTelegramContentsEnumeration.setMedium(ramData.getSMED().getByteArray()[0]);

        // Both telegram getters call searchByVmt with identical arguments, so telegram 1 and
        // telegram 2 offer the same records. Only their stored selections differ.
        final List<SelectableDataRecord> possiblevalues = communicationTelegramContentsUtil.searchByVmt(vmt, false,
                variant, true);
        // The stored selection is copied in unchanged. A record missing from the possible list is
        // still placed in the selection.
        final List<SelectableDataRecord> selectedvalues = retrieveSimpleValues().getCommunicationTelegram1Contents();

        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possiblevalues);
        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(selectedvalues);
        // Active on every call, with no radio hardware or module check, unlike the radio getters
        // below.
        parameterValue.setActive(true);
        return parameterValue;
    }

    /**
     * getCommunicationTelegram2Contents.
     *
     * @param parameterValue
     *            the parameter value
     * @return the communication telegram2 contents
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_TELEGRAM_2_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegram2Contents(
            final IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // gather the source conditions for the possible values
        final boolean vmt = ramData.getVMT().getTypeD(false);
        // Same static medium setting and search as telegram 1; only the stored selection read
        // afterwards differs.
        CommunicationTelegramContentsEnumeration.setMedium(ramData.getSMED().getByteArray()[0]);

        final List<SelectableDataRecord> possibleValuesList = communicationTelegramContentsUtil
                .searchByVmt(vmt, false, variant, true);
        final List<SelectableDataRecord> selectedvaluesList = retrieveSimpleValues().getCommunicationTelegram2Contents();

        parameterValue.setActive(true);
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possibleValuesList);
        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(selectedvaluesList);
        return parameterValue;
    }

    /**
     * getCommunicationRadioProtocol.
     *
     * @param parameterValue
     *            the parameter value
     * @return the communication radio protocol
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
    public ISingleSelectionParameterValue<EnumRadioProtocol> getCommunicationRadioProtocol(
            final ISingleSelectionParameterValue<EnumRadioProtocol> parameterValue) {
        // gather the source conditions for the possible values
        boolean internalradio = ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD();
        // The entry is active only with an internal radio option (HWOHF434 or HWOHF868) and with
        // neither MODUL1 nor MODUL2 reading 18. HWOHF868 true with MODUL2 at 18 gives inactive;
        // HWOHF434 true with both modules at 0 gives active. These reads use the no-argument forms
        // of getTypeD and getTypeC.
        boolean externalradio = ramData.getMODUL1().getTypeC().intValue() == 18
                || ramData.getMODUL2().getTypeC().intValue() == 18;
        parameterValue.setActive(internalradio && !externalradio);

        // While the entry is inactive, the choices and selection are left exactly as the passed
        // object carried them.
        if (parameterValue.isActive()) {
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().add(EnumRadioProtocol.OPEN_METERING);
            parameterValue.getPossibleValues().add(EnumRadioProtocol.REAL_DATA);
            parameterValue.setSelection(retrieveSimpleValues().getCommunicationRadioProtocol());
        }
        return parameterValue;
    }

    /**
     * getCommunicationRadioPeriod.
     *
     * @param parameterValue
     *            the parameter value
     * @return the communication radio period
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD)
    public ISingleSelectionParameterValue<Long> getCommunicationRadioPeriod(
            final ISingleSelectionParameterValue<Long> parameterValue) {
        // gather the source conditions for the possible values
        boolean internalradio = ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD();
        // Same radio gate as the protocol getter, but here the periods and the selection are
        // filled even while the entry is inactive.
        boolean externalradio = ramData.getMODUL1().getTypeC().intValue() == 18
                || ramData.getMODUL2().getTypeC().intValue() == 18;
        parameterValue.setActive(internalradio && !externalradio);

        parameterValue.getPossibleValues().clear();
        // Eight periods, 8, 12, 16, 32, 64, 128, 180 and 254, with seconds as the unit. The stored
        // period is selected without checking that it is one of them.
        parameterValue.getPossibleValues().add(8L);
        parameterValue.getPossibleValues().add(12L);
        parameterValue.getPossibleValues().add(16L);
        parameterValue.getPossibleValues().add(32L);
        parameterValue.getPossibleValues().add(64L);
        parameterValue.getPossibleValues().add(128L);
        parameterValue.getPossibleValues().add(180L);
        parameterValue.getPossibleValues().add(254L);
        parameterValue.setSelection(retrieveSimpleValues().getCommunicationRadioPeriod());
        parameterValue.setUnit(Units.SECOND);

        return parameterValue;
    }

    /**
     * getCommunicationRadioFrequency.
     *
     * @param parameterValue
     *            the parameter value
     * @return the communication radio frequency
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
    public IPrimitiveParameterValue getCommunicationRadioFrequency(
            final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // gather the source conditions for the possible values
        boolean internalradio = ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD();
        // Same radio gate again. The frequency value and the megahertz unit (hertz times one
        // million) are set even while the entry is inactive, and the entry is never editable.
        boolean externalradio = ramData.getMODUL1().getTypeC().intValue() == 18
                || ramData.getMODUL2().getTypeC().intValue() == 18;
        parameterValue.setActive(internalradio && !externalradio);
        parameterValue.setUnit(Units.HERTZ.multiply(1E6));
        parameterValue.setValue(retrieveSimpleValues().getCommunicationRadioFrequency());
        return parameterValue;
    }

    /**
     * getAccountingDate1DateCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 date current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_DATE_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1DateCurrent(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // ST1DATEA 0 switches off every accounting date 1 getter named Current, covering date,
        // energy, volume, both tariffs and both pulse inputs, and their values and units stay
        // unset.
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1DateCurrent());
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1EnergyCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 energy current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_ENERGY_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1EnergyCurrent(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1EnergyCurrent());
            // Energy uses the ENAKCM mode, like getEnergyTotal, so a stored accounting energy gets
            // its unit from the same mode as the running total.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1VolumeCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 volume current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_VOLUME_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1VolumeCurrent(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1VolumeCurrent());
            // The fixed mode 12, as for every volume in this class.
            final int mode = 12;
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1Tariff1Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 tariff1 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1Tariff1Current(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1Tariff1Current());
            // Tariff 1 takes its mode from its own code ST1TACM1A instead of ENAKCM, so a tariff
            // register can show a different unit from the energy total.
            final int mode = ramData.getST1TACM1A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1Tariff2Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 tariff2 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1Tariff2Current(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1Tariff2Current());
            // Tariff 2 reads its own mode code, ST1TACM2A, in the same way.
            final int mode = ramData.getST1TACM2A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1PulsInput1Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 puls input1 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1PulsInput1Current(
            final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1PulsInput1Current());
            // Pulse input units come from SharkyUnitFinder.setUnitPulsIn, which gets only the
            // ST1IMPIN1EA code and not ramData.
            final int unit = ramData.getST1IMPIN1EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1PulsInput2Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 puls input2 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1PulsInput2Current(
            final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1PulsInput2Current());
            // Input 2 reads ST1IMPIN2EA, so the two pulse inputs can carry different units.
            final int unit = ramData.getST1IMPIN2EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1DateLast.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 date last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_DATE_LAST)
    public IPrimitiveParameterValue getAccountingDate1DateLast(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // The accounting date 1 getters named Last are gated by ST1DATEL instead of ST1DATEA. That
        // lets the Last values be shown while the Current ones are off, or the reverse.
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1DateLast());
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1EnergyLast.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 energy last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_ENERGY_LAST)
    public IPrimitiveParameterValue getAccountingDate1EnergyLast(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1EnergyLast());
            // Same ENAKCM mode as the Current energy, so Current and Last energy share their unit
            // inputs.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1VolumeLast.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 volume last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_VOLUME_LAST)
    public IPrimitiveParameterValue getAccountingDate1VolumeLast(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1VolumeLast());
            // The fixed mode 12 again.
            final int mode = 12;
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1Tariff1Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 tariff1 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_1_LAST)
    public IPrimitiveParameterValue getAccountingDate1Tariff1Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1Tariff1Last());
            // Tariff 1 Last reads ST1TACM1L, a code separate from the ST1TACM1A used for the
            // Current value.
            final int mode = ramData.getST1TACM1L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1Tariff2Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 tariff2 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_TARIFF_2_LAST)
    public IPrimitiveParameterValue getAccountingDate1Tariff2Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1Tariff2Last());
            // Tariff 2 Last reads ST1TACM2L.
            final int mode = ramData.getST1TACM2L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1PulsInput1Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 puls input1 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_1_LAST)
    public IPrimitiveParameterValue getAccountingDate1PulsInput1Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1PulsInput1Last());
            // Pulse input 1 Last reads ST1IMPIN1EL, separate from the ST1IMPIN1EA used for the
            // Current value.
            final int unit = ramData.getST1IMPIN1EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate1PulsInput2Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date1 puls input2 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_PULS_INPUT_2_LAST)
    public IPrimitiveParameterValue getAccountingDate1PulsInput2Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate1PulsInput2Last());
            // Pulse input 2 Last reads ST1IMPIN2EL.
            final int unit = ramData.getST1IMPIN2EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2DateCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 date current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_DATE_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2DateCurrent(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // Accounting date 2 mirrors date 1 with ST2 codes throughout: ST2DATEA gates the getters
        // named Current, and ST2DATEL gates those named Last.
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2DateCurrent());
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2EnergyCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 energy current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_ENERGY_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2EnergyCurrent(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2EnergyCurrent());
            // Energy mode comes from ENAKCM, as for accounting date 1.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2VolumeCurrent.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 volume current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_VOLUME_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2VolumeCurrent(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2VolumeCurrent());
            // The fixed mode 12 again.
            final int mode = 12;
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2Tariff1Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 tariff1 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2Tariff1Current(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2Tariff1Current());
            // Tariff 1 reads ST2TACM1A here.
            final int mode = ramData.getST2TACM1A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2Tariff2Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 tariff2 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2Tariff2Current(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2Tariff2Current());
            // Tariff 2 reads ST2TACM2A.
            final int mode = ramData.getST2TACM2A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2PulsInput1Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 puls input1 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2PulsInput1Current(
            final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2PulsInput1Current());
            // Pulse input 1 reads ST2IMPIN1EA; input 2 below reads ST2IMPIN2EA.
            final int unit = ramData.getST2IMPIN1EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2PulsInput2Current.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 puls input2 current
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2PulsInput2Current(
            final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2PulsInput2Current());
            final int unit = ramData.getST2IMPIN2EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2DateLast.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 date last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_DATE_LAST)
    public IPrimitiveParameterValue getAccountingDate2DateLast(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        // ST2DATEL 0 switches off every accounting date 2 getter named Last, independently of
        // ST2DATEA.
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2DateLast());
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2EnergyLast.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 energy last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_ENERGY_LAST)
    public IPrimitiveParameterValue getAccountingDate2EnergyLast(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2EnergyLast());
            // Same ENAKCM mode as the other energy values.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2VolumeLast.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 volume last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_VOLUME_LAST)
    public IPrimitiveParameterValue getAccountingDate2VolumeLast(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2VolumeLast());
            // The fixed mode 12 again.
            final int mode = 12;
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2Tariff1Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 tariff1 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_1_LAST)
    public IPrimitiveParameterValue getAccountingDate2Tariff1Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2Tariff1Last());
            // Tariff 1 Last reads ST2TACM1L, and tariff 2 Last below reads ST2TACM2L.
            final int mode = ramData.getST2TACM1L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2Tariff2Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 tariff2 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_TARIFF_2_LAST)
    public IPrimitiveParameterValue getAccountingDate2Tariff2Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2Tariff2Last());
            final int mode = ramData.getST2TACM2L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2PulsInput1Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 puls input1 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_1_LAST)
    public IPrimitiveParameterValue getAccountingDate2PulsInput1Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2PulsInput1Last());
            // Pulse input 1 Last reads ST2IMPIN1EL, and input 2 below reads ST2IMPIN2EL.
            final int unit = ramData.getST2IMPIN1EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getAccountingDate2PulsInput2Last.
     *
     * @param parameterValue
     *            the parameter value
     * @return the accounting date2 puls input2 last
     */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_PULS_INPUT_2_LAST)
    public IPrimitiveParameterValue getAccountingDate2PulsInput2Last(final IPrimitiveParameterValue parameterValue) {
        parameterValue.setReadOnly(true);
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(retrieveSimpleValues().getAccountingDate2PulsInput2Last());
            final int unit = ramData.getST2IMPIN2EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }
        return parameterValue;
    }

    /**
     * getMedium.
     *
     * @param parameterValue
     *            the parameter value
     * @return the medium
     */
    @Annotations.ParameterGetter(EnumParameters.MEDIUM)
    public ISingleSelectionParameterValue<EnumHeatMedium> getMedium(
            final ISingleSelectionParameterValue<EnumHeatMedium> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // WATER is the only choice offered here.
        parameterValue.getPossibleValues().add(EnumHeatMedium.WATER);
        parameterValue.setReadOnly(false);
        if (ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }
        // Reads the field directly, which is the same object retrieveSimpleValues returns. The
        // stored medium is selected without checking it against the single choice.
        parameterValue.setSelection(simpleRawValues.getMedium());
        return parameterValue;
    }

    /**
     * This entry locks on its own stored value, not on PLEV. A stored true makes it read-only and
     * a stored false leaves it editable, so once true is stored it is offered read-only.
     */
    @Annotations.ParameterGetter(EnumParameters.DISPLAY_LOOP_6)
    public IPrimitiveParameterValue getDisplayLoop6(final IPrimitiveParameterValue parameterValue) {
        final Boolean value = simpleRawValues.getDisplayLoop6();
        parameterValue.setReadOnly(false);
        if (value) {
            parameterValue.setReadOnly(true);
        }
        parameterValue.setValue(value);
        return parameterValue;
    }

}
