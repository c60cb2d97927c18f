/*
 * Maps device RAM fields and values decoded by SimpleRawValues into parameter value objects, and
 * passes edited values back. Each method annotated with ParameterGetter fills the object it is
 * given: possible values, selection or value, unit, and the active and read-only flags, mostly
 * chosen from ramData fields. The setters annotated with ParameterSetter write through
 * simpleRawValues, but most first ask the user through deviceConfigurationPopupService unless
 * resetMeterOnWrite is already true. A single confirmation therefore covers every later setter
 * call until the flag is stored as false again. getInstallation also records the first
 * installation value it sees in initialInstallation, which is then read through
 * retrieveInitialInstallation.
 */
package com.evnevan.device.module.sharky.typ775.r4;

import static com.evnevan.device.module.sharky.typ775.r4.EnumParameters.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.EnumDeviceMessage;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceConfigurationPopUpService;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus.EnumDescription;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaEnergy;
import com.evnevan.device.module.common.sharky.EnumDisplayUnitKommaPower;
import com.evnevan.device.module.common.sharky.HistoryLogContentsEnumeration;
import com.evnevan.device.module.common.sharky.ISharkyVariant;
import com.evnevan.device.module.common.sharky.SharkyUnitFinder;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.common.sharky.telegram.CommunicationTelegramContentsUtil;
import com.evnevan.device.module.common.types.EnumAnalogErrorCurrent;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumHeatMedium;
import com.evnevan.device.module.common.types.EnumInstallationLanguage;
import com.evnevan.device.module.common.types.EnumInstallationPipe;
import com.evnevan.device.module.common.types.EnumOwnershipNumberType;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDimensionUnit;
import com.evnevan.device.module.common.types.SelectableThreshold;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.DeviceInject;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.ParameterGetter;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.ParameterSetter;
import com.evnevan.device.module.sharky.typ775.r4.util.UnitFinder;

import java.util.List;

import tec.uom.se.unit.Units;

/**
 * Acts like a connection between retrieving values from the simplerawvalues and
 * delivering into the parameter design. Basically this is (nearly) a one on one
 * mapping from parameters <--> values. It can also be used for parameterizing
 * parameter values *statically*, e.g., as read only values.
 */
public final class SimpleParameterValues {


    /** max value interval of 1 hour */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_1_HOUR =
        new SelectableTimeInterval<>(1, Units.HOUR, 0);
    /** max value interval of 30 minutes */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_30_MIN =
        new SelectableTimeInterval<>(30, Units.MINUTE, 1);
    /** max value interval of 15 minutes */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_15_MIN =
        new SelectableTimeInterval<>(15, Units.MINUTE, 2);
    /** max value interval of 6 minutes */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_6_MIN =
        new SelectableTimeInterval<>(6, Units.MINUTE, 3);
    /** max value interval of 1 day */
    public static final SelectableTimeInterval<Integer> MAXVALUE_INTERVAL_1_DAY =
        new SelectableTimeInterval<>(1, Units.DAY, 4);


    /** the variant */
    @DeviceInject
    private ISharkyVariant variant;

    /** RAM data */
    @DeviceInject
    private IRamData ramData;

    /** device model */
    @DeviceInject
    private IDeviceModel deviceModel;

    /** access to the simpleRawValues */
    @DeviceInject
    private SimpleRawValues simpleRawValues;

    /** The configuration popup dialog service */
    @DeviceInject
    private IDeviceConfigurationPopUpService deviceConfigurationPopupService;

    /** communication telegram contents helper */
    @DeviceInject
    private CommunicationTelegramContentsUtil communicationTelegramContentsUtil;

    /** header length */
    public static final int HEADER = 112;

    /** errorlog */
    public static final int ERRORLOG_START_VERSION_2 = 0x1680;
    /**
     * The version 3 error log bounds lie 0x100 above the version 2 bounds, so both ranges have the
     * same width and differ only in where they start.
     */
    public static final int ERRORLOG_END_VERSION_2 = 0x187F;
    public static final int ERRORLOG_START_VERSION_3 = 0x1780;
    public static final int ERRORLOG_END_VERSION_3 = 0x197F;

    /** read */
    public static final int READ_LENGTH_MAX = 210;

    /** write */
    public static final int WRITE_LENGTH_MAX = 232;

    /** legal log */
    public static final int LEGALLYLOG_START = 0x1700;
    /**
     * The legal log bounds have no version split, unlike the error log and history log bounds
     * around them.
     */
    public static final int LEGALLYLOG_END = 0x177F;

    /** history log */
    public static final int HISTORYLOG0_START_VERSION_2 = 0x1880;
    /**
     * As with the error log, each version 3 history log start sits 0x100 above its version 2
     * counterpart, for log 0 and for log 12.
     */
    public static final int HISTORYLOG0_START_VERSION_3 = 0x1980;
    public static final int HISTORYLOG12_START_VERSION_2 = 0x1E80;
    public static final int HISTORYLOG12_START_VERSION_3 = 0x1F80;


    /**
     * The EEPROM constants come in three groups of end, offset, block size and memory ratio. The
     * block size is 128 in every group; only the end, offset and ratio change from group to group.
     */
    public static final int HISTORYLOG12_EEPROM_END = 0x4000;
    public static final int HISTORYLOG12_EEPROM_OFFSET = 0xA80;
    public static final double HISTORYLOG12_EEPROM_BLOCK_SIZE = 128D;
    public static final double HISTORYLOG12_EEPROM_MEMORY_RATIO = 1.07;

    /**
     * This group ends at 0x8000 and starts from offset 0xB80, which the next group reuses; only
     * its end and ratio differ from the group after it.
     */
    public static final int HISTORYLOG123_EEPROM_END = 0x8000;
    public static final int HISTORYLOG123_EEPROM_OFFSET = 0xB80;
    public static final double HISTORYLOG123_EEPROM_BLOCK_SIZE = 128D;
    public static final double HISTORYLOG123_EEPROM_MEMORY_RATIO = 2.33;

    /**
     * This group has the same offset as the previous one but a higher end and the largest ratio of
     * the three groups.
     */
    public static final int HISTORYLOG1234_EEPROM_END = 0xEB80;
    public static final int HISTORYLOG1234_EEPROM_OFFSET = 0xB80;
    public static final double HISTORYLOG1234_EEPROM_BLOCK_SIZE = 128D;
    public static final double HISTORYLOG1234_EEPROM_MEMORY_RATIO = 4.48;

    // legal log full
    private boolean legalLogFull;

    // initial installation value
    private EnumInstallationPipe initialInstallation;

    // reset meter on write flag
    private boolean resetMeterOnWrite;

    /**
     * constructor.
     */
    public SimpleParameterValues() {
    }


    /**
     * @param newRamData the RAM data to use
     */
    public void setRamData(IRamData newRamData) {
        // Replaces the injected RAM data. No getter caches anything read from ramData, so the next
        // getter call after this reads from the new object.
        this.ramData = newRamData;
    }


    /**
     * @return the initial installation
     */
    public EnumInstallationPipe retrieveInitialInstallation() {
        // Returns null until getInstallation has run once or storeInstallation has been called.
        // After that it keeps the first value captured, even if the installation is later changed
        // through setInstallation.
        return initialInstallation;
    }


    /**
     * @param newPipe the current installation value
     */
    public void storeInstallation(EnumInstallationPipe newPipe) {
        // Overwrites the captured value. Once this holds a non-null value, getInstallation no
        // longer captures the current selection, because it only fills the field while it is null.
        this.initialInstallation = newPipe;
    }


    /**
     * @return the reset meter on write flag
     */
    public boolean retrieveResetMeterOnWrite() {
        // When this returns false, the next confirming setter shows the popup. When it returns
        // true, every setter that checks it writes directly without asking.
        return resetMeterOnWrite;
    }


    /**
     * @param resetMeterOnWrite the reset meter on write flag
     */
    public void storeResetMeterOnWrite(boolean resetMeterOnWrite) {
        // Storing false brings the confirmation popup back for the next write. Storing true
        // suppresses it for all setters that check the flag, including setters for other
        // parameters.
        this.resetMeterOnWrite = resetMeterOnWrite;
    }


    /**
     * @return if the legal log is full
     */
    public boolean isLegalLogFull() {
        // This class reads the flag only in getInstallation, where a full legal log makes the
        // installation parameter read-only for the user groups checked there.
        return this.legalLogFull;
    }


    /**
     * @param legalLogFull the legalLogFull to set
     */
    public void storeLegalLogFull(boolean legalLogFull) {
        // No method in this class sets the flag other than this one, so the value comes entirely
        // from the caller.
        this.legalLogFull = legalLogFull;
    }


    /**
     * Retrieves the {@link EnumParameters#ANALOGOUT_1_ERROR_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ANALOGOUT_1_ERROR_CURRENT}
     */
    @ParameterGetter(ANALOGOUT_1_ERROR_CURRENT)
    public ISingleSelectionParameterValue<EnumAnalogErrorCurrent> getAnalogOut1ErrorCurrent(ISingleSelectionParameterValue<EnumAnalogErrorCurrent> parameterValue) {

        // The list is cleared first because the same parameter value object may be filled again.
        // Without clearing, repeated calls would add the two currents again each time.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_35);
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_226);

        // The raw ANERR1 value is mapped by position: 0 selects CURRENT_35 and 1 selects
        // CURRENT_226. Any other value, for example 2, throws ParameterUnknownValueException with
        // that raw value.
        final int temp = ramData.getANERR1().getTypeC(false).intValue();
        final EnumAnalogErrorCurrent selection;
        switch (temp) {
            case 0:
                selection = EnumAnalogErrorCurrent.CURRENT_35;
                break;
            case 1:
                selection = EnumAnalogErrorCurrent.CURRENT_226;
                break;
            default:
                // The exception is thrown before setSelection and setUnit, so the object keeps the
                // new possible values but still has whatever selection and unit it held before.
                throw new ParameterUnknownValueException(temp);
        }

        parameterValue.setSelection(selection);
        // Dividing ampere by 1000 gives milliampere as the unit shown with the selected current.
        parameterValue.setUnit(Units.AMPERE.divide(1000));

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#ANALOGOUT_2_ERROR_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ANALOGOUT_2_ERROR_CURRENT}
     */
    @ParameterGetter(ANALOGOUT_2_ERROR_CURRENT)
    public ISingleSelectionParameterValue<EnumAnalogErrorCurrent> getAnalogOut2ErrorCurrent(ISingleSelectionParameterValue<EnumAnalogErrorCurrent> parameterValue) {

        // Works like the output 1 getter, with the same two options and the same mapping, but
        // decodes ANERR2 instead of ANERR1.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_35);
        parameterValue.getPossibleValues().add(EnumAnalogErrorCurrent.CURRENT_226);

        // 0 maps to CURRENT_35, 1 to CURRENT_226, and anything else throws without setting a
        // selection.
        final int temp = ramData.getANERR2().getTypeC(false).intValue();
        final EnumAnalogErrorCurrent selection;
        switch (temp) {
            case 0:
                selection = EnumAnalogErrorCurrent.CURRENT_35;
                break;
            case 1:
                selection = EnumAnalogErrorCurrent.CURRENT_226;
                break;
            default:
                throw new ParameterUnknownValueException(temp);
        }

        parameterValue.setSelection(selection);
        parameterValue.setUnit(Units.AMPERE.divide(1000));

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#DATE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#DATE}
     */
    @ParameterGetter(DATE)
    public IPrimitiveParameterValue getDate(IPrimitiveParameterValue parameterValue) {
        // The value comes already decoded from simpleRawValues; only the write lock is read from
        // ramData here.
        parameterValue.setValue(simpleRawValues.getDate());

        // The flag is first reset to writable, because the object may still be read-only from an
        // earlier call. Only DATEPL equal to 1 locks it; 0 or any other value leaves the date
        // writable.
        parameterValue.setReadOnly(false);
        final int write = ramData.getDATEPL().getTypeC(false).intValue();
        if (write == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TIME} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TIME}
     */
    @ParameterGetter(TIME)
    public IPrimitiveParameterValue getTime(IPrimitiveParameterValue parameterValue) {
        // The time uses the same DATEPL field as the date, so date and time always become
        // read-only or writable together.
        parameterValue.setValue(simpleRawValues.getTime());

        parameterValue.setReadOnly(false);
        final int write = ramData.getDATEPL().getTypeC(false).intValue();
        if (write == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_INTERVALL} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_INTERVALL}
     */
    @ParameterGetter(MAXVALUE_INTERVALL)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getMaxValueIntervall(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {

        // Five intervals are offered in a fixed order: 1 hour, 30, 15 and 6 minutes, then 1 day.
        // Each shared constant carries its own byte value, 0 to 4, which the search below compares
        // with INTMAX.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_1_HOUR);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_30_MIN);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_15_MIN);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_6_MIN);
        parameterValue.getPossibleValues().add(MAXVALUE_INTERVAL_1_DAY);

        // INTMAX is compared with getByteValue() of each offered interval, and the first match
        // becomes the selection.
        final int rawValue = ramData.getINTMAX().getTypeC(false).intValue();

        // Selection stays null when no interval matches. For example, a raw value of 7 matches
        // none of the five intervals and leads to ParameterUnknownValueException.
        SelectableTimeInterval<Integer> selection = null;
        for (final SelectableTimeInterval<Integer> timeInterval : parameterValue.getPossibleValues()) {
            final int intervalRawValue = timeInterval.getByteValue();

            if (rawValue == intervalRawValue) {
                selection = timeInterval;
                break;
            }
        }

        if (selection == null) {
            // The exception carries the raw number, and the method leaves before setSelection, so
            // the previous selection stays in place.
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#OWNERSHIP_NUMBER_TYPE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#OWNERSHIP_NUMBER_TYPE}
     */
    @ParameterGetter(OWNERSHIP_NUMBER_TYPE)
    public ISingleSelectionParameterValue<EnumOwnershipNumberType> getOwnershipNumberType(ISingleSelectionParameterValue<EnumOwnershipNumberType> parameterValue) {

        // Two number types are offered. The selection is taken directly from simpleRawValues and
        // is not checked against these two entries.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumOwnershipNumberType.OWNERSHIP_NUMBER);
        parameterValue.getPossibleValues().add(EnumOwnershipNumberType.METER_POINT_ID);
        parameterValue.setSelection(simpleRawValues.getOwnershipNumberType());

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_FLOW_RATE_VALUE_0} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_FLOW_RATE_VALUE_0}
     */
    @ParameterGetter(MAXVALUE_FLOW_RATE_VALUE_0)
    public IPrimitiveParameterValue getMaxValueFlowRateValue0(IPrimitiveParameterValue parameterValue) {

        // Active is reset to true first, so a parameter that was turned off earlier comes back
        // once DTFQMAX0 becomes nonzero. When DTFQMAX0 is 0, only the flag changes and the old
        // value and unit are left as they were.
        parameterValue.setActive(true);
        if (ramData.getDTFQMAX0().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValueFlowRateValue0());

            // UNITVG 0 selects cubic metres per hour. Any other value, for example 1, selects US
            // gallons per minute.
            final int unitQ = ramData.getUNITVG().getTypeC(false).intValue();
            if (unitQ == 0) {
                parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            } else {
                parameterValue.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
            }
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_FLOW_RATE_DATE_0} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_FLOW_RATE_DATE_0}
     */
    @ParameterGetter(MAXVALUE_FLOW_RATE_DATE_0)
    public IPrimitiveParameterValue getMaxValueFlowRateDate0(IPrimitiveParameterValue parameterValue) {

        // The date uses the same DTFQMAX0 gate as the value and the time, so the three set 0 flow
        // rate parameters turn on and off together.
        parameterValue.setActive(true);
        if (ramData.getDTFQMAX0().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValueFlowRateDate0());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_FLOW_RATE_TIME_0} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_FLOW_RATE_TIME_0}
     */
    @ParameterGetter(MAXVALUE_FLOW_RATE_TIME_0)
    public IPrimitiveParameterValue getMaxValueFlowRateTime0(IPrimitiveParameterValue parameterValue) {

        // The time uses the same DTFQMAX0 gate and needs no unit, so only the value is loaded when
        // the parameter is active.
        parameterValue.setActive(true);
        if (ramData.getDTFQMAX0().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValueFlowRateTime0());
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_FLOW_RATE_VALUE_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_FLOW_RATE_VALUE_1}
     */
    @ParameterGetter(MAXVALUE_FLOW_RATE_VALUE_1)
    public IPrimitiveParameterValue getMaxValueFlowRateValue1(IPrimitiveParameterValue parameterValue) {
        // Set 1 is gated by DTFQMAX, not DTFQMAX0, so set 1 can be active while set 0 is inactive,
        // and the reverse.
        parameterValue.setActive(true);

        if (ramData.getDTFQMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValueFlowRateValue1());

            // The unit choice is the same as for set 0: UNITVG 0 gives cubic metres per hour, any
            // other value gives US gallons per minute.
            final int unitQ = ramData.getUNITVG().getTypeC(false).intValue();
            if (unitQ == 0) {
                parameterValue.setUnit(Units.CUBIC_METRE.divide(Units.HOUR));
            } else {
                parameterValue.setUnit(AdvUnits.US_GALLON.divide(Units.MINUTE));
            }
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_FLOW_RATE_DATE_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_FLOW_RATE_DATE_1}
     */
    @ParameterGetter(MAXVALUE_FLOW_RATE_DATE_1)
    public IPrimitiveParameterValue getMaxValueFlowRateDate1(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        // The date and time of set 1 follow the same DTFQMAX gate as the set 1 value.
        if (ramData.getDTFQMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValueFlowRateDate1());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_FLOW_RATE_TIME_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_FLOW_RATE_TIME_1}
     */
    @ParameterGetter(MAXVALUE_FLOW_RATE_TIME_1)
    public IPrimitiveParameterValue getMaxValueFlowRateTime1(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        if (ramData.getDTFQMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValueFlowRateTime1());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_POWER_VALUE_0} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_POWER_VALUE_0}
     */
    @ParameterGetter(MAXVALUE_POWER_VALUE_0)
    public IPrimitiveParameterValue getMaxValuePowerValue0(IPrimitiveParameterValue parameterValue) {
        // The power maxima of set 0 depend on DTGPMAX0. A value of 0 turns off the value, the date
        // and the time together.
        parameterValue.setActive(true);

        if (ramData.getDTGPMAX0().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValuePowerValue0());

            // PUMBTU 0 gives kilowatt, built as watt times 1000. Any other value gives a million
            // BTU per hour.
            final int unitP = ramData.getPUMBTU().getTypeC(false).intValue();
            if (unitP == 0) {
                parameterValue.setUnit(Units.WATT.multiply(1000));
            } else {
                parameterValue.setUnit(AdvUnits.BTU.multiply(1000000).divide(Units.HOUR));
            }
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_POWER_DATE_0} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_POWER_DATE_0}
     */
    @ParameterGetter(MAXVALUE_POWER_DATE_0)
    public IPrimitiveParameterValue getMaxValuePowerDate0(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        // Uses the same DTGPMAX0 gate as the set 0 power value, with no unit to set.
        if (ramData.getDTGPMAX0().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValuePowerDate0());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_POWER_TIME_0} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_POWER_TIME_0}
     */
    @ParameterGetter(MAXVALUE_POWER_TIME_0)
    public IPrimitiveParameterValue getMaxValuePowerTime0(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        if (ramData.getDTGPMAX0().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValuePowerTime0());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_POWER_VALUE_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_POWER_VALUE_1}
     */
    @ParameterGetter(MAXVALUE_POWER_VALUE_1)
    public IPrimitiveParameterValue getMaxValuePowerValue1(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        // Set 1 power is gated by DTFPMAX, which is a different field from the DTGPMAX0 used for
        // set 0.
        if (ramData.getDTFPMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValuePowerValue1());

            // The unit rule is the same as for set 0, but it is read again here so that set 1
            // still works when set 0 is inactive.
            final int unitP = ramData.getPUMBTU().getTypeC(false).intValue();
            if (unitP == 0) {
                parameterValue.setUnit(Units.WATT.multiply(1000));
            } else {
                parameterValue.setUnit(AdvUnits.BTU.multiply(1000000).divide(Units.HOUR));
            }
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_POWER_DATE_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_POWER_DATE_1}
     */
    @ParameterGetter(MAXVALUE_POWER_DATE_1)
    public IPrimitiveParameterValue getMaxValuePowerDate1(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        // The date and time of set 1 follow the same DTFPMAX gate as the set 1 power value.
        if (ramData.getDTFPMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValuePowerDate1());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MAXVALUE_POWER_TIME_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MAXVALUE_POWER_TIME_1}
     */
    @ParameterGetter(MAXVALUE_POWER_TIME_1)
    public IPrimitiveParameterValue getMaxValuePowerTime1(IPrimitiveParameterValue parameterValue) {
        parameterValue.setActive(true);

        if (ramData.getDTFPMAX().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getMaxValuePowerTime1());
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#HISTORY_LOG_1_CONTENT_CONFIGURATION} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#HISTORY_LOG_1_CONTENT_CONFIGURATION}
     */
    @ParameterGetter(HISTORY_LOG_1_CONTENT_CONFIGURATION)
    public IMultiSelectionParameterValue<SelectableDataRecord> getHistoryLog1ContentConfiguration(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // The possible list is taken from the live object and filled in place, so the caller sees
        // the change without the object being replaced.
        final List<SelectableDataRecord> possibleValues = parameterValue.getPossibleValues();

        possibleValues.clear();
        // TMVOLUME 0 offers getAllValuesWithoutDefinition. Any other value offers the second,
        // narrower list. Both lists depend on the injected variant.
        if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0) {
            possibleValues.addAll(HistoryLogContentsEnumeration.getAllValuesWithoutDefinition(variant));
        } else {
            possibleValues.addAll(HistoryLogContentsEnumeration.getAllElementsWithoutDefinitionsAndMaxValuesTemperature(variant));
        }

        // The selection is rebuilt from the raw values. Unlike the telegram contents getters,
        // selected records that are missing from the possible list are not added to it.
        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(simpleRawValues.getHistoryLog1ContentConfiguration());

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#HISTORY_LOG_2_CONTENT_CONFIGURATION} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#HISTORY_LOG_2_CONTENT_CONFIGURATION}
     */
    @ParameterGetter(HISTORY_LOG_2_CONTENT_CONFIGURATION)
    public IMultiSelectionParameterValue<SelectableDataRecord> getHistoryLog2ContentConfiguration(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        // Same as history log 1: the possible list is chosen by TMVOLUME and the variant, and only
        // the selection source differs.
        final List<SelectableDataRecord> possibleValues = parameterValue.getPossibleValues();

        possibleValues.clear();
        if (ramData.getTMVOLUME().getTypeC(false).intValue() == 0) {
            possibleValues.addAll(HistoryLogContentsEnumeration.getAllValuesWithoutDefinition(variant));
        } else {
            possibleValues.addAll(HistoryLogContentsEnumeration.getAllElementsWithoutDefinitionsAndMaxValuesTemperature(variant));
        }

        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(simpleRawValues.getHistoryLog2ContentConfiguration());

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TARIFF_1_LOCK} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TARIFF_1_LOCK}
     */
    @ParameterGetter(TARIFF_1_LOCK)
    public IPrimitiveParameterValue getTariff1Lock(IPrimitiveParameterValue parameterValue) {
        // Tariff locks are plain values. PLEV equal to 1 makes them read-only, and any other level
        // leaves them writable.
        parameterValue.setValue(simpleRawValues.getTariff1Lock());

        parameterValue.setReadOnly(false);
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TARIFF_2_LOCK} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TARIFF_2_LOCK}
     */
    @ParameterGetter(TARIFF_2_LOCK)
    public IPrimitiveParameterValue getTariff2Lock(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getTariff2Lock());

        // Same PLEV rule as tariff 1: reset to writable, then lock only when PLEV is 1.
        parameterValue.setReadOnly(false);
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TARIFF_3_LOCK} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TARIFF_3_LOCK}
     */
    @ParameterGetter(TARIFF_3_LOCK)
    public IPrimitiveParameterValue getTariff3Lock(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getTariff3Lock());

        // The four tariff lock getters share the PLEV check, so they all lock together.
        parameterValue.setReadOnly(false);
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TARIFF_4_LOCK} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TARIFF_4_LOCK}
     */
    @ParameterGetter(TARIFF_4_LOCK)
    public IPrimitiveParameterValue getTariff4Lock(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getTariff4Lock());

        // Same pattern as the other tariff locks, reading the fourth value from simpleRawValues.
        parameterValue.setReadOnly(false);
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }
        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#MEDIUM} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#MEDIUM}
     */
    @ParameterGetter(MEDIUM)
    public ISingleSelectionParameterValue<EnumHeatMedium> getMedium(ISingleSelectionParameterValue<EnumHeatMedium> parameterValue) {
        // Only WATER is offered, while the selection comes unfiltered from simpleRawValues, so a
        // different decoded medium would be selected without appearing in the list.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumHeatMedium.WATER);
        parameterValue.setSelection(simpleRawValues.getMedium());
        parameterValue.setReadOnly(false);

        // The medium becomes read-only under the same PLEV equals 1 rule as the tariff locks.
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#ENERGY_TOTAL} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ENERGY_TOTAL}
     */
    @ParameterGetter(ENERGY_TOTAL)
    public IPrimitiveParameterValue getEnergyTotal(IPrimitiveParameterValue parameterValue) {
        // The unit comes from UnitFinder.setUnitTariff with the mode read from ENAKCM. No
        // read-only handling happens here, unlike in the high-resolution getter, so the flag stays
        // as the caller left it.
        parameterValue.setValue(simpleRawValues.getEnergyTotal());

        final int mode = ramData.getENAKCM().getTypeC(false).intValue();
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#ENERGY_TOTAL_HIGH_RESOLUTION} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ENERGY_TOTAL_HIGH_RESOLUTION}
     */
    @ParameterGetter(ENERGY_TOTAL_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getEnergyTotalHighResolution(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getEnergyTotalHighResolution());

        final int mode = ramData.getENAKCM().getTypeC(false).intValue();
        // The high-resolution energy shares the ENAKCM unit mode with the normal total, then also
        // takes the PLEV-based read-only rule.
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);

        parameterValue.setReadOnly(false);

        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#VOLUME_TOTAL} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#VOLUME_TOTAL}
     */
    @ParameterGetter(VOLUME_TOTAL)
    public IPrimitiveParameterValue getVolumeTotal(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getVolumeTotal());

        // Volume always passes the fixed mode 12 to setUnitTariff instead of a mode read from RAM.
        // Every volume getter in this class uses the same number.
        final int mode = 12;
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#VOLUME_TOTAL_HIGH_RESOLUTION} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#VOLUME_TOTAL_HIGH_RESOLUTION}
     */
    @ParameterGetter(VOLUME_TOTAL_HIGH_RESOLUTION)
    public IPrimitiveParameterValue getVolumeTotalHighResolution(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getVolumeTotalHighResolution());

        final int mode = 12;
        // Same fixed mode 12 as the normal volume total, plus the PLEV lock that the normal volume
        // getter does not apply.
        UnitFinder.setUnitTariff(ramData, mode, parameterValue);

        parameterValue.setReadOnly(false);

        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#POWER} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#POWER}
     */
    @ParameterGetter(POWER)
    public IPrimitiveParameterValue getPower(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getPower());

        // The unit is chosen entirely by UnitFinder.setUnitPower from ramData, with no mode passed
        // in.
        UnitFinder.setUnitPower(ramData, parameterValue);

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#PRIMARY_ADDRESS_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#PRIMARY_ADDRESS_1}
     */
    @ParameterGetter(PRIMARY_ADDRESS_1)
    public IPrimitiveParameterValue getPrimaryAddress1(IPrimitiveParameterValue parameterValue) {
        final boolean isPrimaryAddressActive;
        // Only the Sharky774 variant checks the radio flags; every other variant shows the primary
        // address.
        if (variant.isSharky774()) {
            // only shown when no internal radio is available
            final boolean hasInternalRadio434 = ramData.getHWOHF434().getTypeD(false);
            final boolean hasInternalRadio868 = ramData.getHWOHF868().getTypeD(false);
            // Either internal radio flag turns the address off. For example, 434 true and 868
            // false gives false, and only both false gives true.
            isPrimaryAddressActive = !hasInternalRadio434 && !hasInternalRadio868;
        } else {
            isPrimaryAddressActive = true;
        }

        if (isPrimaryAddressActive) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getPrimaryAddress1());
        } else {
            // When inactive, no value is loaded, so the object keeps whatever value it had before.
            parameterValue.setActive(false);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#PRIMARY_ADDRESS_2} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#PRIMARY_ADDRESS_2}
     */
    @ParameterGetter(PRIMARY_ADDRESS_2)
    public IPrimitiveParameterValue getPrimaryAddress2(IPrimitiveParameterValue parameterValue) {
        final boolean isPrimaryAddressActive;
        // Uses the same radio rule as primary address 1, so on a Sharky774 both addresses switch
        // together.
        if (variant.isSharky774()) {
            // only shown when no internal radio is available
            final boolean hasInternalRadio434 = ramData.getHWOHF434().getTypeD(false);
            final boolean hasInternalRadio868 = ramData.getHWOHF868().getTypeD(false);
            isPrimaryAddressActive = !hasInternalRadio434 && !hasInternalRadio868;
        } else {
            isPrimaryAddressActive = true;
        }

        if (isPrimaryAddressActive) {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getPrimaryAddress2());
        } else {
            parameterValue.setActive(false);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#FLOW_RATE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#FLOW_RATE}
     */
    @ParameterGetter(FLOW_RATE)
    public IPrimitiveParameterValue getFlowRate(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getFlowRate());

        // The flow rate unit is decided by UnitFinder.setUnitFlowRate from ramData.
        UnitFinder.setUnitFlowRate(ramData, parameterValue);

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TEMPERATURE_FLOW} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TEMPERATURE_FLOW}
     */
    @ParameterGetter(TEMPERATURE_FLOW)
    public IPrimitiveParameterValue getTemperatureFlow(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getTemperatureFlow());

        // TEMPUF 0 selects Celsius; any other value, for example 1, selects Fahrenheit.
        final int tempUnit = ramData.getTEMPUF().getTypeC(false).intValue();
        if (tempUnit == 0) {
            parameterValue.setUnit(Units.CELSIUS);
        } else {
            parameterValue.setUnit(AdvUnits.FAHRENHEIT);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#TEMPERATURE_RETURN} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TEMPERATURE_RETURN}
     */
    @ParameterGetter(TEMPERATURE_RETURN)
    public IPrimitiveParameterValue getTemperatureReturn(IPrimitiveParameterValue parameterValue) {
        parameterValue.setValue(simpleRawValues.getTemperatureReturn());

        // Return temperature uses the same TEMPUF field as flow temperature, so both are always
        // shown in the same unit.
        final int tempUnit = ramData.getTEMPUF().getTypeC(false).intValue();
        if (tempUnit == 0) {
            parameterValue.setUnit(Units.CELSIUS);
        } else {
            parameterValue.setUnit(AdvUnits.FAHRENHEIT);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#INSTALLATION} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#INSTALLATION}
     */
    @ParameterGetter(INSTALLATION)
    public ISingleSelectionParameterValue<EnumInstallationPipe> getInstallation(ISingleSelectionParameterValue<EnumInstallationPipe> parameterValue) {
        // Two installation pipes are offered. The selection is the current raw value, which is
        // then compared with nothing else here.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumInstallationPipe.COLD);
        parameterValue.getPossibleValues().add(EnumInstallationPipe.HOT);
        parameterValue.setSelection(simpleRawValues.getInstallation());

        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        final boolean writeProtected = writeProt == 1;
        // The user group is read from the device runtime data on each call, so a change of group
        // takes effect the next time the getter runs.
        final int activeUserGroup = this.deviceModel.getDeviceRuntimeData().getAvailableUserGroup().getValue();

        // Writable is the starting point, and each rule below can only clear it. Traces: facelift
        // 2 or later, group 2, PLEV 1 takes the first branch; the same with PLEV 0 goes to the
        // second branch and stays writable; group 3 unprotected, or any group on an older variant
        // other than 2, stays writable.
        boolean isWritable = true;

        // authorization user group
        if (variant.isFacelift2OrMore() && (activeUserGroup == 1 || activeUserGroup > 1 && writeProtected)) {

            // legal log full
            isWritable &= !isLegalLogFull();

            // A set EBORTFIX flag clears writability. The rules here are and-ed, so a single
            // failing rule is enough to make the installation read-only.
            isWritable &= !ramData.getEBORTFIX().getTypeD();

            // LAGMEN must be set, otherwise the installation becomes read-only in this branch.
            isWritable &= ramData.getLAGMEN().getTypeD();

            // with the low gradient minimum fix, only writable while it is not disabled yet
            isWritable &= !ramData.getEBORTFIXDISLGM().getTypeD() ||
                    ramData.getEBORTFIXDISLGM().getTypeD() && ramData.getLGRMNOTDSBLDYET().getTypeD();
        } else if (activeUserGroup == 2) {
            // For group 2 outside the first branch, write protection alone decides. For example,
            // PLEV 1 makes it read-only and PLEV 0 leaves it writable.
            isWritable &= !writeProtected;
        }

        // The framework flag is the inverse of the computed writability.
        parameterValue.setReadOnly(!isWritable);

        // The first selection seen is kept. Later calls, even after setInstallation has changed
        // the raw value, leave initialInstallation unchanged unless storeInstallation replaces it.
        if (initialInstallation == null) {
            initialInstallation = parameterValue.getSelection();
        }

        return parameterValue;
    }


    /**
     * Writes the {@link EnumParameters#INSTALLATION} parameter.
     *
     * @param newValue the installation value to set
     */
    @ParameterSetter(INSTALLATION)
    public void setInstallation(ISingleSelectionParameterValue<EnumInstallationPipe> parameterValue, EnumInstallationPipe newValue) {

        // The popup is asked for only when the flag is still false, the device is not
        // write-protected and the user group is at least 2. Group 1, or a protected device, writes
        // without asking.
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        final boolean writeProtected = writeProt == 1;
        final int activeUserGroup = this.deviceModel.getDeviceRuntimeData().getAvailableUserGroup().getValue();

        if (retrieveResetMeterOnWrite() == false) {
            if (!writeProtected && activeUserGroup >= 2) {

                // Uses the same confirmation text and resource path as the display unit setters.
                final boolean doit = this.deviceConfigurationPopupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));

                if (!doit) {
                    // On cancel nothing is written and the flag stays false, so the next setter
                    // asks again.
                    return;
                }

                // After confirmation the flag stays true, so the other confirming setters in this
                // class skip their popups.
                storeResetMeterOnWrite(true);
            }
        }

        // Reached after confirmation, when the flag was already true, or when no popup was
        // required.
        simpleRawValues.setInstallation(newValue);
    }

    /**
     * Retrieves the {@link EnumParameters#INSTALLATION_PLACE_LANGUAGE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#INSTALLATION_PLACE_LANGUAGE}
     */
    @ParameterGetter(INSTALLATION_PLACE_LANGUAGE)
    public ISingleSelectionParameterValue<EnumInstallationLanguage> getInstallationPlaceLanguage(ISingleSelectionParameterValue<EnumInstallationLanguage> parameterValue) {
        // This is the only getter here that marks its value valid explicitly.
        parameterValue.setValid(true);

        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumInstallationLanguage.GERMAN);
        parameterValue.getPossibleValues().add(EnumInstallationLanguage.ENGLISH);
        parameterValue.getPossibleValues().add(EnumInstallationLanguage.FRENCH);
        parameterValue.getPossibleValues().add(EnumInstallationLanguage.POLISH);
        // Four languages are offered. The selection is taken from the raw values without checking
        // it against them.
        parameterValue.setSelection(simpleRawValues.getInstallationPlaceLanguage());


        // Here PLEV is read through getTypeD() as a boolean, while most other getters compare
        // getTypeC(false) with 1.
        if (ramData.getPLEV().getTypeD()) {
            parameterValue.setReadOnly(true);
        } else {
            parameterValue.setReadOnly(false);
        }

        return parameterValue;
    }


    /**
     * Retrieves the {@link EnumParameters#INSTALLATION_PLACE_SETUP_POSSIBLE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#INSTALLATION_PLACE_SETUP_POSSIBLE}
     */
    @ParameterGetter(INSTALLATION_PLACE_SETUP_POSSIBLE)
    public IPrimitiveParameterValue getInstallationPlaceSetupPossible(IPrimitiveParameterValue parameterValue) {
        // Read-only follows the same boolean PLEV read as the language getter, and the value comes
        // from the raw values.
        parameterValue.setReadOnly(ramData.getPLEV().getTypeD());
        parameterValue.setValue(simpleRawValues.getInstallationPlaceSetupPossible());

        return parameterValue;
    }


    /**
     * Writes the {@link EnumParameters#INSTALLATION_PLACE_SETUP_POSSIBLE} parameter.
     * 
     * @param newValue the new value to be set
     */
    @ParameterSetter(INSTALLATION_PLACE_SETUP_POSSIBLE)
    public void setInstallationPlaceSetupPossible(IPrimitiveParameterValue parameterValue, Boolean newValue) {
        // This setter asks whenever the flag is false, without the protection and user group
        // checks of setInstallation.
        if (retrieveResetMeterOnWrite() == false) {
            final boolean doit = deviceConfigurationPopupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));

            if (!doit) {
                return;
            } else {
                // A confirmed write sets the shared flag, which also silences the popups of the
                // display unit setters afterwards.
                storeResetMeterOnWrite(true);
            }
        }

        simpleRawValues.setInstallationPlaceSetupPossible(newValue);
    }

    /**
     * Retrieves the {@link EnumParameters#PROTECTION_LEVEL} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#PROTECTION_LEVEL}
     */
    @ParameterGetter(PROTECTION_LEVEL)
    public IPrimitiveParameterValue getProtectionLevel(IPrimitiveParameterValue parameterValue) {
        // A protection level taken from a command takes precedence. Only when none is held is the
        // value decoded from the device used.
        if (simpleRawValues.retrieveProtectionLevelFromCommand() == null) {
            parameterValue.setValue(simpleRawValues.getProtectionLevel());
            // The decoded protection level is used both as the value and as the read-only flag, so
            // an active level locks the parameter itself.
            parameterValue.setReadOnly(simpleRawValues.getProtectionLevel());
        } else {
            parameterValue.setValue(simpleRawValues.retrieveProtectionLevelFromCommand());
            // A level from a command stays editable regardless of its value.
            parameterValue.setReadOnly(false);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ADJUSTMENT_VALUE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ADJUSTMENT_VALUE}
     */
    @ParameterGetter(ADJUSTMENT_VALUE)
    public IPrimitiveParameterValue getAdjustmentValue(IPrimitiveParameterValue parameterValue) {
        // Both flags are reset first so that results of an earlier call do not carry over.
        parameterValue.setActive(true);
        parameterValue.setReadOnly(false);

        // Only when HWOUS equals HexString(0x01) is the value loaded, with a percent unit.
        // Otherwise the parameter is inactive and keeps its old value.
        if (ramData.getHWOUS().equals(new HexString(0x01))) {
            parameterValue.setValue(simpleRawValues.getAdjustmentValue());
            parameterValue.setUnit(Units.PERCENT);
        } else {
            parameterValue.setActive(false);
        }

        // The lock applies whether or not the value is active: medium WATER together with PLEV 1
        // makes it read-only, and any other medium leaves it writable.
        final EnumHeatMedium medium = simpleRawValues.getMedium();
        if (medium == EnumHeatMedium.WATER && ramData.getPLEV().getTypeC(false).intValue() == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#DISPLAY_LOOP_6} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#DISPLAY_LOOP_6}
     */
    @ParameterGetter(DISPLAY_LOOP_6)
    public IPrimitiveParameterValue getDisplayLoop6(IPrimitiveParameterValue parameterValue) {
        // The Boolean is unboxed in the test below. A true value locks the parameter, so loop 6
        // can be switched on here but not switched off again.
        final Boolean isLoop6Active = simpleRawValues.getDisplayLoop6();

        parameterValue.setReadOnly(false);
        if (isLoop6Active) {
            parameterValue.setReadOnly(true);
        }

        parameterValue.setValue(isLoop6Active);

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#DISPLAY_UNIT_KOMMA_ENERGY} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#DISPLAY_UNIT_KOMMA_ENERGY}
     */
    @ParameterGetter(DISPLAY_UNIT_KOMMA_ENERGY)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getDisplayUnitKommaEnergy(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The offered units come from EnumDisplayUnitKommaEnergy.valuesDimension(), rebuilt on
        // each call.
        parameterValue.getPossibleValues().addAll(EnumDisplayUnitKommaEnergy.valuesDimension());

        parameterValue.setSelection(simpleRawValues.getDisplayUnitKommaEnergy());
        parameterValue.setReadOnly(false);

        // Same PLEV equals 1 lock as the other protected parameters.
        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

    /**
     * Writes the {@link EnumParameters#DISPLAY_UNIT_KOMMA_ENERGY} parameter.
     *
     * @param newValue the displayUnitKommaEnergy value to set
     */
    @ParameterSetter(DISPLAY_UNIT_KOMMA_ENERGY)
    public void setDisplayUnitKommaEnergy(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, SelectableDimensionUnit newValue) {
        // Unlike the power and temperature setters, this one does not check isReadOnly before
        // asking and writing.
        if (retrieveResetMeterOnWrite() == false) {
            final boolean doit = deviceConfigurationPopupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));

            if (!doit) {
                return;
            } else {
                // A confirmed write sets the shared flag for all later confirming setters.
                storeResetMeterOnWrite(true);
            }
        }

        simpleRawValues.setDisplayUnitKommaEnergy(newValue);

    }

    /**
     * Retrieves the {@link EnumParameters#DISPLAY_UNIT_KOMMA_POWER} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#DISPLAY_UNIT_KOMMA_POWER}
     */
    @ParameterGetter(DISPLAY_UNIT_KOMMA_POWER)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getDisplayUnitKommaPower(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The offered power units come from EnumDisplayUnitKommaPower.valuesDimension().
        parameterValue.getPossibleValues().addAll(EnumDisplayUnitKommaPower.valuesDimension());

        parameterValue.setSelection(simpleRawValues.getDisplayUnitKommaPower());
        parameterValue.setReadOnly(false);

        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

    /**
     * Writes the {@link EnumParameters#DISPLAY_UNIT_KOMMA_POWER} parameter.
     *
     * @param newValue the displayUnitKommaPower value to set
     */
    @ParameterSetter(DISPLAY_UNIT_KOMMA_POWER)
    public void setDisplayUnitKommaPower(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, SelectableDimensionUnit newValue) {

        // The whole write, popup included, is skipped when the object is read-only. This depends
        // on getDisplayUnitKommaPower having already applied the PLEV lock to the same object.
        if (!parameterValue.isReadOnly()) {
            if (retrieveResetMeterOnWrite() == false) {
                final boolean doit = deviceConfigurationPopupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));

                if (!doit) {
                    return;
                } else {
                    storeResetMeterOnWrite(true);
                }
            }

            // Written only when the parameter is writable and the change was confirmed now or
            // earlier.
            simpleRawValues.setDisplayUnitKommaPower(newValue);
        }
    }

    /**
     * Retrieves the {@link EnumParameters#DISPLAY_UNIT_KOMMA_TEMPERATURE} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#DISPLAY_UNIT_KOMMA_TEMPERATURE}
     */
    @ParameterGetter(DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public ISingleSelectionParameterValue<SelectableDimensionUnit> getDisplayUnitKommaTemperature(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue) {
        // Older variants offer two entries, Celsius and Fahrenheit with -1. Facelift 2 or later
        // offers four, adding a -2 entry after each unit, so the list runs Celsius -1, Celsius -2,
        // Fahrenheit -1, Fahrenheit -2.
        parameterValue.getPossibleValues().clear();

        final boolean isFacelift2OrMore = variant.isFacelift2OrMore();

        parameterValue.getPossibleValues().add(new SelectableDimensionUnit(EnumDescription.FLOW_TEMPERATURE, Units.CELSIUS, 0, -1));
        if (isFacelift2OrMore) {
            parameterValue.getPossibleValues().add(new SelectableDimensionUnit(EnumDescription.FLOW_TEMPERATURE, Units.CELSIUS, 0, -2));
        }
        parameterValue.getPossibleValues().add(new SelectableDimensionUnit(EnumDescription.FLOW_TEMPERATURE, AdvUnits.FAHRENHEIT, 0, -1));
        if (isFacelift2OrMore) {
            parameterValue.getPossibleValues().add(new SelectableDimensionUnit(EnumDescription.FLOW_TEMPERATURE, AdvUnits.FAHRENHEIT, 0, -2));
        }

        // The selection comes from the raw values and is not checked against the entries built
        // above for this variant.
        parameterValue.setSelection(simpleRawValues.getDisplayUnitKommaTemperature());
        parameterValue.setReadOnly(false);

        final int writeProt = ramData.getPLEV().getTypeC(false).intValue();
        if (writeProt == 1) {
            parameterValue.setReadOnly(true);
        }

        return parameterValue;
    }

    /**
     * Writes the {@link EnumParameters#DISPLAY_UNIT_KOMMA_TEMPERATURE} parameter.
     *
     * @param newValue the displayUnitKommaTemperature value to set
     */
    @ParameterSetter(DISPLAY_UNIT_KOMMA_TEMPERATURE)
    public void setDisplayUnitKommaTemperature(ISingleSelectionParameterValue<SelectableDimensionUnit> parameterValue, SelectableDimensionUnit newValue) {

        // As in the power setter, a read-only object is neither confirmed nor written.
        if (!parameterValue.isReadOnly()) {
            if (retrieveResetMeterOnWrite() == false) {
                final boolean doit = deviceConfigurationPopupService.showUserConfirmationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumDeviceMessage.ASK_CHANGE_UNIT_KOMMA));

                if (!doit) {
                    return;
                } else {
                    storeResetMeterOnWrite(true);
                }
            }

            // Written after confirmation or when the shared flag was already true.
            simpleRawValues.setDisplayUnitKommaTemperature(newValue);
        }
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_HEAT_PERIOD} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_HEAT_PERIOD}
     */
    @ParameterGetter(LEAK_DETECTION_HEAT_PERIOD)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionHeatPeriod(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        // Eight periods are offered, built with the numbers 1, 2, 3, 4, 6, 8, 12 and 24 as their
        // last argument. The last entry is one day rather than 24 hours.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.HOUR, 1));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(2, Units.HOUR, 2));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(3, Units.HOUR, 3));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(4, Units.HOUR, 4));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(6, Units.HOUR, 6));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(8, Units.HOUR, 8));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(12, Units.HOUR, 12));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.DAY, 24));

        // LDHTIMEP is compared with getByteValue() of each entry. A value that no entry reports,
        // such as 5 if no entry holds it, throws ParameterUnknownValueException before any
        // selection is set.
        final int rawValue = ramData.getLDHTIMEP().getTypeC(false).intValue();

        SelectableTimeInterval<Integer> selection = null;
        for (final SelectableTimeInterval<Integer> nextInterval : parameterValue.getPossibleValues()) {
            if (nextInterval.getByteValue() == rawValue) {
                selection = nextInterval;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES}
     */
    @ParameterGetter(LEAK_DETECTION_HEAT_THRESHOLD_SMALL_QUANTITIES)
    public ISingleSelectionParameterValue<SelectableThreshold<Long>> getLeakDetectionHeatThresholdSmallQuantities(ISingleSelectionParameterValue<SelectableThreshold<Long>> parameterValue) {
        // Four thresholds are built with raw values 0 to 3 as their last argument and are compared
        // through getRawValue().
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(5, 100, 0L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(5, 200, 1L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(10, 100, 2L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(10, 200, 3L));

        // LDHMODE1 is read as a long to match the Long raw values. An unmatched value throws with
        // that raw number.
        final long rawValue = ramData.getLDHMODE1().getTypeC(false).longValue();

        SelectableThreshold<Long> selection = null;
        for (final SelectableThreshold<Long> nextSelection : parameterValue.getPossibleValues()) {

            if (nextSelection.getRawValue().longValue() == rawValue) {
                selection = nextSelection;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST}
     */
    @ParameterGetter(LEAK_DETECTION_HEAT_THRESHOLD_PIPE_BURST)
    public ISingleSelectionParameterValue<SelectableThreshold<Long>> getLeakDetectionHeatThresholdPipeBurst(ISingleSelectionParameterValue<SelectableThreshold<Long>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The first entry is built with three raw values, 0, 1 and 2, and the others with one
        // each, 3 to 10. Matching goes through matchRawValue instead of a single getRawValue
        // comparison.
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(10, 0L, 1L, 2L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(15, 3L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(20, 4L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(25, 5L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(30, 6L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(35, 7L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(40, 8L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(45, 9L));
        parameterValue.getPossibleValues().add(new SelectableThreshold<>(50, 10L));

        // LDHMODE2 selects the first entry for which matchRawValue succeeds. If none matches, an
        // exception is thrown and the selection is left unchanged.
        final long rawValue = ramData.getLDHMODE2().getTypeC(false).longValue();

        SelectableThreshold<Long> selection = null;
        for (final SelectableThreshold<Long> nextSelection : parameterValue.getPossibleValues()) {

            if (nextSelection.matchRawValue(rawValue)) {
                selection = nextSelection;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_WATER_MAX_DISTANCE_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_WATER_MAX_DISTANCE_1}
     */
    @ParameterGetter(LEAK_DETECTION_WATER_MAX_DISTANCE_1)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionWaterMaxDistance1(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The OFF entry is built from 0 and a label with no unit. The others run from 1 minute to
        // 4 hours, built with the total minutes, 1 to 240, as their last argument.
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(0, "OFF"));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.MINUTE, 1));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(5, Units.MINUTE, 5));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(10, Units.MINUTE, 10));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(15, Units.MINUTE, 15));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(30, Units.MINUTE, 30));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.HOUR, 60));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(2, Units.HOUR, 120));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(3, Units.HOUR, 180));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(4, Units.HOUR, 240));

        // LDV1ST is compared through matchByteValue. The first match wins and no match throws
        // ParameterUnknownValueException.
        final int rawValue = ramData.getLDV1ST().getTypeC(false).intValue();

        SelectableTimeInterval<Integer> selection = null;
        for (final SelectableTimeInterval<Integer> nextSelection : parameterValue.getPossibleValues()) {

            if (nextSelection.matchByteValue(rawValue)) {
                selection = nextSelection;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_WATER_MAX_DISTANCE_2} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_WATER_MAX_DISTANCE_2}
     */
    @ParameterGetter(LEAK_DETECTION_WATER_MAX_DISTANCE_2)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionWaterMaxDistance2(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The list is the same ten entries as distance 1. Only the RAM field LDV2ST differs.
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(0, "OFF"));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.MINUTE, 1));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(5, Units.MINUTE, 5));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(10, Units.MINUTE, 10));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(15, Units.MINUTE, 15));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(30, Units.MINUTE, 30));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.HOUR, 60));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(2, Units.HOUR, 120));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(3, Units.HOUR, 180));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(4, Units.HOUR, 240));

        final int rawValue = ramData.getLDV2ST().getTypeC(false).intValue();

        SelectableTimeInterval<Integer> selection = null;
        for (final SelectableTimeInterval<Integer> nextSelection : parameterValue.getPossibleValues()) {

            if (nextSelection.matchByteValue(rawValue)) {
                selection = nextSelection;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_ALARM_PULSE_DURATION} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_ALARM_PULSE_DURATION}
     */
    @ParameterGetter(LEAK_DETECTION_ALARM_PULSE_DURATION)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionAlarmPulseDuration(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The pulse duration reuses the ten entries of the distance lists and is matched against
        // LDALPP.
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(0, "OFF"));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.MINUTE, 1));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(5, Units.MINUTE, 5));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(10, Units.MINUTE, 10));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(15, Units.MINUTE, 15));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(30, Units.MINUTE, 30));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.HOUR, 60));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(2, Units.HOUR, 120));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(3, Units.HOUR, 180));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(4, Units.HOUR, 240));

        final int rawValue = ramData.getLDALPP().getTypeC(false).intValue();

        SelectableTimeInterval<Integer> selection = null;
        for (final SelectableTimeInterval<Integer> nextSelection : parameterValue.getPossibleValues()) {

            if (nextSelection.matchByteValue(rawValue)) {
                selection = nextSelection;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#LEAK_DETECTION_ALARM_TIMEOUT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#LEAK_DETECTION_ALARM_TIMEOUT}
     */
    @ParameterGetter(LEAK_DETECTION_ALARM_TIMEOUT)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getLeakDetectionAlarmTimeout(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {
        parameterValue.getPossibleValues().clear();
        // The timeout offers OFF, then 1 to 6 days, then one week built with 7. The number is
        // matched against LDALTP.
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(0, "OFF"));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.DAY, 1));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(2, Units.DAY, 2));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(3, Units.DAY, 3));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(4, Units.DAY, 4));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(5, Units.DAY, 5));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(6, Units.DAY, 6));
        parameterValue.getPossibleValues().add(new SelectableTimeInterval<>(1, Units.WEEK, 7));

        final int rawValue = ramData.getLDALTP().getTypeC(false).intValue();

        SelectableTimeInterval<Integer> selection = null;
        for (final SelectableTimeInterval<Integer> nextSelection : parameterValue.getPossibleValues()) {

            if (nextSelection.matchByteValue(rawValue)) {
                selection = nextSelection;
                break;
            }
        }

        if (selection == null) {
            throw new ParameterUnknownValueException(rawValue);
        }

        parameterValue.setSelection(selection);
        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#COMMUNICATION_TELEGRAM_1_CONTENTS} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#COMMUNICATION_TELEGRAM_1_CONTENTS}
     */
    @ParameterGetter(COMMUNICATION_TELEGRAM_1_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegram1Contents(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        List<SelectableDataRecord> possibleValuesList;
        // Warnings are always requested in the searched list, for all four telegram getters.
        final boolean possibleValuesContainWarnings = true;

        // On a Sharky774 with radio, telegram 1 is only deactivated. Its possible values and
        // selection are left as they were.
        if (variant.isSharky774() && simpleRawValues.isRadio()) {
            parameterValue.setActive(false);
        } else {

            final boolean isPortVmt = ramData.getVMT().getTypeD(false);
            // CommunicationTelegramContentsEnumeration.setMedium is static and is set from the
            // first SMED byte before searchByVmt runs. The setting is shared with every later
            // caller of that class.
            CommunicationTelegramContentsEnumeration.setMedium(ramData.getSMED().getByteArray()[0]);

            // Telegrams 1 and 2 search as a wired port, telegrams 3 and 4 as a non-wired port.
            final boolean isWiredPort = true;

            possibleValuesList = communicationTelegramContentsUtil.searchByVmt(isPortVmt, possibleValuesContainWarnings, variant, isWiredPort);
            final List<SelectableDataRecord> selectedvalues = simpleRawValues.getCommunicationTelegram1Contents();

            // selected records must also be offered as possible values
            for (final SelectableDataRecord next : selectedvalues) {
                // The comparison uses equals, and missing selected records are appended after the
                // searched entries, so a stored selection is always among the offered values.
                if (!possibleValuesList.contains(next)) {
                    possibleValuesList.add(next);
                }
            }

            // The returned list is copied into the object's own possible list rather than
            // replacing it.
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().addAll(possibleValuesList);
            parameterValue.getSelection().clear();
            parameterValue.getSelection().addAll(selectedvalues);
            parameterValue.setActive(true);

        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#COMMUNICATION_TELEGRAM_2_CONTENTS} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#COMMUNICATION_TELEGRAM_2_CONTENTS}
     */
    @ParameterGetter(COMMUNICATION_TELEGRAM_2_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegram2Contents(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        List<SelectableDataRecord> possibleValuesList;
        final boolean possibleValuesContainWarnings = true;

        // Telegram 2 has no variant or port gate, so it is always active and always rebuilt.
        final boolean isPortVmt = ramData.getVMT().getTypeD(false);
        CommunicationTelegramContentsEnumeration.setMedium(ramData.getSMED().getByteArray()[0]);

        final boolean isWiredPort = true;

        // The search is given the VMT flag, the variant and a wired port, as for telegram 1.
        possibleValuesList = communicationTelegramContentsUtil.searchByVmt(isPortVmt, possibleValuesContainWarnings, variant, isWiredPort);
        final List<SelectableDataRecord> selectedvalues = simpleRawValues.getCommunicationTelegram2Contents();

        // selected records must also be offered as possible values
        for (final SelectableDataRecord next : selectedvalues) {
            if (!possibleValuesList.contains(next)) {
                possibleValuesList.add(next);
            }
        }

        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().addAll(possibleValuesList);
        parameterValue.getSelection().clear();
        parameterValue.getSelection().addAll(selectedvalues);
        parameterValue.setActive(true);

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#COMMUNICATION_TELEGRAM_3_CONTENTS} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#COMMUNICATION_TELEGRAM_3_CONTENTS}
     */
    @ParameterGetter(COMMUNICATION_TELEGRAM_3_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegram3Contents(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        List<SelectableDataRecord> possibleValuesList;
        final boolean possibleValuesContainWarnings = true;

        // On a Sharky774 with wired M-Bus, telegrams 3 and 4 are deactivated, the opposite
        // condition from telegram 1, which turns off with radio.
        if (variant.isSharky774() && simpleRawValues.isWiredMbus()) {
            parameterValue.setActive(false);
        } else {
            final boolean isPortVmt = ramData.getVMT().getTypeD(false);
            CommunicationTelegramContentsEnumeration.setMedium(ramData.getSMED().getByteArray()[0]);

            final boolean isWiredPort = false;

            possibleValuesList =
                communicationTelegramContentsUtil.searchByVmt(isPortVmt, possibleValuesContainWarnings, variant, isWiredPort);
            // The stored telegram 3 selection is merged into the searched list in the same way as
            // for telegram 1.
            final List<SelectableDataRecord> selectedvalues = simpleRawValues.getCommunicationTelegram3Contents();

            // selected records must also be offered as possible values
            for (final SelectableDataRecord next : selectedvalues) {
                if (!possibleValuesList.contains(next)) {
                    possibleValuesList.add(next);
                }
            }

            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().addAll(possibleValuesList);
            parameterValue.getSelection().clear();
            parameterValue.getSelection().addAll(selectedvalues);
            parameterValue.setActive(true);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#COMMUNICATION_TELEGRAM_4_CONTENTS} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#COMMUNICATION_TELEGRAM_4_CONTENTS}
     */
    @ParameterGetter(COMMUNICATION_TELEGRAM_4_CONTENTS)
    public IMultiSelectionParameterValue<SelectableDataRecord> getCommunicationTelegram4Contents(IMultiSelectionParameterValue<SelectableDataRecord> parameterValue) {
        List<SelectableDataRecord> possibleValuesList;
        final boolean possibleValuesContainWarnings = true;

        // Same gate and non-wired search as telegram 3, reading the telegram 4 selection.
        if (variant.isSharky774() && simpleRawValues.isWiredMbus()) {
            parameterValue.setActive(false);
        } else {
            final boolean isPortVmt = ramData.getVMT().getTypeD(false);
            CommunicationTelegramContentsEnumeration.setMedium(ramData.getSMED().getByteArray()[0]);

            final boolean isWiredPort = false;

            possibleValuesList =
                communicationTelegramContentsUtil.searchByVmt(isPortVmt, possibleValuesContainWarnings, variant, isWiredPort);
            final List<SelectableDataRecord> selectedvalues = simpleRawValues.getCommunicationTelegram4Contents();

            // selected records must also be offered as possible values
            for (final SelectableDataRecord next : selectedvalues) {
                if (!possibleValuesList.contains(next)) {
                    possibleValuesList.add(next);
                }
            }

            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().addAll(possibleValuesList);
            parameterValue.getSelection().clear();
            parameterValue.getSelection().addAll(selectedvalues);
            parameterValue.setActive(true);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#COMMUNICATION_RADIO_PROTOCOL} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#COMMUNICATION_RADIO_PROTOCOL}
     */
    @ParameterGetter(COMMUNICATION_RADIO_PROTOCOL)
    public ISingleSelectionParameterValue<EnumRadioProtocol> getCommunicationRadioProtocol(ISingleSelectionParameterValue<EnumRadioProtocol> parameterValue) {

        // The radio protocol is active only with an internal radio and no external module. For
        // example, HF868 set and MODUL1 equal to 18 gives inactive; HF434 set and neither module
        // 18 gives active.
        final boolean hasInternalRadioModule = (ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD());
        final boolean hasExternalRadioModule =
            (ramData.getMODUL1().getTypeC().intValue() == 18 || ramData.getMODUL2().getTypeC().intValue() == 18);

        parameterValue.setActive(hasInternalRadioModule && !hasExternalRadioModule);
        // When inactive, the possible list and selection are not touched, so values from an
        // earlier call remain.
        if (parameterValue.isActive()) {
            parameterValue.getPossibleValues().clear();
            parameterValue.getPossibleValues().add(EnumRadioProtocol.OPEN_METERING);
            parameterValue.getPossibleValues().add(EnumRadioProtocol.REAL_DATA);
            parameterValue.setSelection(simpleRawValues.getCommunicationRadioProtocol());
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#COMMUNICATION_RADIO_FREQUENCY} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#COMMUNICATION_RADIO_FREQUENCY}
     */
    @ParameterGetter(COMMUNICATION_RADIO_FREQUENCY)
    public IPrimitiveParameterValue getCommunicationRadioFrequency(IPrimitiveParameterValue parameterValue) {
        // The frequency uses the same activity rule as the radio protocol, so the two always
        // switch together.
        final boolean hasInternalRadioModule = (ramData.getHWOHF434().getTypeD() || ramData.getHWOHF868().getTypeD());
        final boolean hasExternalRadioModule =
            (ramData.getMODUL1().getTypeC().intValue() == 18 || ramData.getMODUL2().getTypeC().intValue() == 18);

        parameterValue.setActive(hasInternalRadioModule && !hasExternalRadioModule);
        if (parameterValue.isActive()) {
            // Hertz times a million gives megahertz as the unit.
            parameterValue.setUnit(Units.HERTZ.multiply(1000000));
            parameterValue.setValue(simpleRawValues.getCommunicationRadioFrequency());
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_DATE_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_DATE_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_DATE_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1DateCurrent(IPrimitiveParameterValue parameterValue) {
        // ST1DATEA equal to 0 turns off every current accounting date 1 parameter. Its value is
        // loaded only when the field is nonzero.
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1DateCurrent());
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_ENERGY_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_ENERGY_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_ENERGY_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1EnergyCurrent(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1EnergyCurrent());

            // Energy at the accounting date takes its unit mode from ENAKCM, like the total
            // energy.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_VOLUME_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_VOLUME_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_VOLUME_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1VolumeCurrent(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1VolumeCurrent());

            // Volume at the accounting date uses the same fixed mode 12 as the volume totals.
            UnitFinder.setUnitTariff(ramData, 12, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_1_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_1_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_TARIFF_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1Tariff1Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1Tariff1Current());

            // Each tariff reads its own mode field, ST1TACM1A here and ST1TACM2A for tariff 2, so
            // the two tariffs can show different units.
            final int mode = ramData.getST1TACM1A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_2_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_2_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_TARIFF_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1Tariff2Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1Tariff2Current());

            final int mode = ramData.getST1TACM2A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_1_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_1_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_PULS_INPUT_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1PulsInput1Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1PulsInput1Current());
            parameterValue.setActive(true);

            // The pulse input unit is decided by SharkyUnitFinder.setUnitPulsIn from the per-input
            // ST1IMPIN1EA code.
            final int unit = ramData.getST1IMPIN1EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_2_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_2_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_PULS_INPUT_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate1PulsInput2Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1PulsInput2Current());
            parameterValue.setActive(true);

            final int unit = ramData.getST1IMPIN2EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_DATE_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_DATE_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_DATE_LAST)
    public IPrimitiveParameterValue getAccountingDate1DateLast(IPrimitiveParameterValue parameterValue) {
        // The last-period parameters are gated by ST1DATEL, separately from the current-period
        // gate ST1DATEA.
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1DateLast());
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_ENERGY_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_ENERGY_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_ENERGY_LAST)
    public IPrimitiveParameterValue getAccountingDate1EnergyLast(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1EnergyLast());
            parameterValue.setActive(true);

            // Energy uses ENAKCM as its unit mode in the last period too.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_VOLUME_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_VOLUME_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_VOLUME_LAST)
    public IPrimitiveParameterValue getAccountingDate1VolumeLast(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate1VolumeLast());

            UnitFinder.setUnitTariff(ramData, 12, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_1_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_1_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_TARIFF_1_LAST)
    public IPrimitiveParameterValue getAccountingDate1Tariff1Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1Tariff1Last());
            parameterValue.setActive(true);

            // The tariff 1 unit in the last period uses ST1TACM1L, not the current-period field.
            final int mode = ramData.getST1TACM1L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_2_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_TARIFF_2_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_TARIFF_2_LAST)
    public IPrimitiveParameterValue getAccountingDate1Tariff2Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1Tariff2Last());
            parameterValue.setActive(true);

            final int mode = ramData.getST1TACM2L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_1_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_1_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_PULS_INPUT_1_LAST)
    public IPrimitiveParameterValue getAccountingDate1PulsInput1Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1PulsInput1Last());
            parameterValue.setActive(true);

            // The pulse input 1 unit in the last period is taken from ST1IMPIN1EL.
            final int unit = ramData.getST1IMPIN1EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_2_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_1_PULS_INPUT_2_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_1_PULS_INPUT_2_LAST)
    public IPrimitiveParameterValue getAccountingDate1PulsInput2Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST1DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate1PulsInput2Last());
            parameterValue.setActive(true);

            final int unit = ramData.getST1IMPIN2EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_DATE_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_DATE_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_DATE_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2DateCurrent(IPrimitiveParameterValue parameterValue) {
        // Accounting date 2 repeats the date 1 pattern with ST2 fields. ST2DATEA equal to 0 turns
        // off its current-period parameters.
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate2DateCurrent());
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_ENERGY_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_ENERGY_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_ENERGY_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2EnergyCurrent(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2EnergyCurrent());
            parameterValue.setActive(true);

            // Energy again uses the ENAKCM mode, shared by both accounting dates.
            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_VOLUME_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_VOLUME_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_VOLUME_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2VolumeCurrent(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate2VolumeCurrent());

            UnitFinder.setUnitTariff(ramData, 12, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_1_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_1_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_TARIFF_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2Tariff1Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2Tariff1Current());
            parameterValue.setActive(true);

            // Tariff modes for accounting date 2 come from its own ST2TACM fields.
            final int mode = ramData.getST2TACM1A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_2_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_2_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_TARIFF_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2Tariff2Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2Tariff2Current());
            parameterValue.setActive(true);

            final int mode = ramData.getST2TACM2A().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_1_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_1_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_PULS_INPUT_1_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2PulsInput1Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2PulsInput1Current());
            parameterValue.setActive(true);

            // The pulse input unit for date 2 comes from ST2IMPIN1EA.
            final int unit = ramData.getST2IMPIN1EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_2_CURRENT} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_2_CURRENT}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_PULS_INPUT_2_CURRENT)
    public IPrimitiveParameterValue getAccountingDate2PulsInput2Current(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEA().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2PulsInput2Current());
            parameterValue.setActive(true);

            final int unit = ramData.getST2IMPIN2EA().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_DATE_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_DATE_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_DATE_LAST)
    public IPrimitiveParameterValue getAccountingDate2DateLast(IPrimitiveParameterValue parameterValue) {
        // The last period of date 2 is gated by ST2DATEL.
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate2DateLast());
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_ENERGY_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_ENERGY_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_ENERGY_LAST)
    public IPrimitiveParameterValue getAccountingDate2EnergyLast(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2EnergyLast());
            parameterValue.setActive(true);

            final int mode = ramData.getENAKCM().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_VOLUME_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_VOLUME_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_VOLUME_LAST)
    public IPrimitiveParameterValue getAccountingDate2VolumeLast(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setActive(true);
            parameterValue.setValue(simpleRawValues.getAccountingDate2VolumeLast());

            UnitFinder.setUnitTariff(ramData, 12, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_1_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_1_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_TARIFF_1_LAST)
    public IPrimitiveParameterValue getAccountingDate2Tariff1Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2Tariff1Last());
            parameterValue.setActive(true);

            // ST2TACM1L chooses the tariff 1 unit for the last period of date 2.
            final int mode = ramData.getST2TACM1L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_2_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_TARIFF_2_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_TARIFF_2_LAST)
    public IPrimitiveParameterValue getAccountingDate2Tariff2Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2Tariff2Last());
            parameterValue.setActive(true);

            final int mode = ramData.getST2TACM2L().getTypeC(false).intValue();
            UnitFinder.setUnitTariff(ramData, mode, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_1_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_1_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_PULS_INPUT_1_LAST)
    public IPrimitiveParameterValue getAccountingDate2PulsInput1Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2PulsInput1Last());
            parameterValue.setActive(true);

            // ST2IMPIN1EL chooses the pulse input 1 unit for the last period of date 2.
            final int unit = ramData.getST2IMPIN1EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_2_LAST} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ACCOUNTING_DATE_2_PULS_INPUT_2_LAST}
     */
    @ParameterGetter(ACCOUNTING_DATE_2_PULS_INPUT_2_LAST)
    public IPrimitiveParameterValue getAccountingDate2PulsInput2Last(IPrimitiveParameterValue parameterValue) {
        if (ramData.getST2DATEL().getTypeC(false).intValue() == 0) {
            parameterValue.setActive(false);
        } else {
            parameterValue.setValue(simpleRawValues.getAccountingDate2PulsInput2Last());
            parameterValue.setActive(true);

            final int unit = ramData.getST2IMPIN2EL().getTypeC(false).intValue();
            SharkyUnitFinder.setUnitPulsIn(unit, parameterValue);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#TIME_ON} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#TIME_ON}
     */
    @ParameterGetter(TIME_ON)
    public IPrimitiveParameterValue getTimeOn(IPrimitiveParameterValue parameterValue) {
        // The same raw number is labelled in hours on facelift 2 or later and in days on other
        // variants, so only the unit follows the variant.
        parameterValue.setValue(simpleRawValues.getTimeOn());

        if (variant.isFacelift2OrMore()) {
            parameterValue.setUnit(Units.HOUR);
        } else {
            parameterValue.setUnit(Units.DAY);
        }

        return parameterValue;
    }

    /**
     * Retrieves the {@link EnumParameters#ATTACHED_MODULE_1} value.
     *
     * @param parameterValue the parameter value to set
     * @return {@link EnumParameters#ATTACHED_MODULE_1}
     */
    @ParameterGetter(ATTACHED_MODULE_1)
    public ISingleSelectionParameterValue<EnumHardwareVariant> getAttachedModule1(ISingleSelectionParameterValue<EnumHardwareVariant> parameterValue) {
        // The selection is always set, but only a Sharky774 changes the active flag, to whether
        // wired M-Bus is present. Other variants keep the flag they were given.
        parameterValue.setSelection(simpleRawValues.getAttachedModule1());

        if (variant.isSharky774()) {
            parameterValue.setActive(simpleRawValues.isWiredMbus());
        }

        return parameterValue;
    }

}
