/*
 * Maps each annotated device parameter onto one or more RAM variables held by the injected
 * IRamData, so the meter's memory image can be read as typed values and written back from them.
 * Getters decode a variable's bytes through a type accessor (A, B, C, D or G) and then scale it,
 * and scaled volumes pair a value variable with a decimal-place variable through
 * calculateValueFromRam. Setters encode values the other way, sometimes across several related
 * variables that other getters then read back. The high-resolution volume validators are bound to
 * the same parameters as the setters that call writeRamFromValue. Date and time share DTFZEIT and
 * always go through DtfZeitHelper.
 */
package com.evnevan.device.module.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.evnevan.device.module.common.hydrus.AbstractSimpleRawValues;
import com.evnevan.device.module.common.types.EnumHardwareVariant;
import com.evnevan.device.module.common.types.EnumRadioFrequency;
import com.evnevan.device.module.common.types.EnumRadioProtocol;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.common.utils.DtfZeitHelper;
import com.evnevan.device.module.hydrus.util.CommunicationTelegramContentsEnumeration;
import com.evnevan.device.module.hydrus.util.UnitFinder;

import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import javax.measure.Unit;
import javax.measure.quantity.Volume;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

public class SimpleRawValues extends AbstractSimpleRawValues {

	/**
	 * Helper that reads and writes DTFZEIT with a correction; getDate, getTime, setDate and
	 * setTime all go through it, so date and time are never decoded directly from RAM here.
	 */
	@Annotations.DeviceInject // service methods
	private DtfZeitHelper<EnumRamVariables> dtfZeitHelper;

    /**
     * Single source and sink of device state: every getter reads from it and every setter writes
     * into it. It must be set, by injection or setRamData, before any parameter method is called.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    public void setRamData(IRamData ramData) {
        this.ramData = ramData;
    }

    /**
     * Reads the value variable as type A and the decimal-place variable as type C, then lets the
     * superclass scale them. removeDigits is 6 for the live volume counters, and highresDigits is
     * 3 only in the high-resolution variants. negativeNumber is true only for the bacterial-risk
     * readings.
     */
    private DmNumber calculateValueFromRam(EnumRamVariables valueVariable, EnumRamVariables kommaVariable, int removeDigits,
            int highresDigits, boolean negativeNumber) {
        Long hexValue = ramData.getRamVariableValue(valueVariable).getTypeA(false);
        BigInteger nks = ramData.getRamVariableValue(kommaVariable).getTypeC(false);
        return super.calculateValueFromRam(hexValue, nks, removeDigits, highresDigits, negativeNumber);
    }

	/**
	 * Shares the ST1VOLR register with getAccountingDateVolumeReverseCurrent, but takes its
	 * decimal places from BCRIVIF instead of KOMMAV and reads the value as signed.
	 */
	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_CURRENT)
	public final DmNumber getAccountingDateBacterialRiscCurrent() {
        return calculateValueFromRam(EnumRamVariables.ST1VOLR, EnumRamVariables.BCRIVIF, 0, 0, true);
    }

	/**
	 * Mirrors the current reading on the ST1VOLRV register: same BCRIVIF decimals and the signed
	 * flag.
	 */
	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_BACTERIAL_RISC_LAST)
	public final DmNumber getAccountingDateBacterialRiscLast() {
        return calculateValueFromRam(EnumRamVariables.ST1VOLRV, EnumRamVariables.BCRIVIF, 0, 0, true);
	}

	/**
	 * The current, last and next accounting dates come from ST1DATEA, ST1DATEV and ST1DATEZ, each
	 * decoded as type G; setAccountingDateDateNext writes only the last of these.
	 */
	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_DATE_CURRENT)
	public final DatePoint getAccountingDateDateCurrent() {
        return ramData.getST1DATEA().getTypeG(false);
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_DATE_LAST)
	public final DatePoint getAccountingDateDateLast() {

        return ramData.getST1DATEV().getTypeG(false);
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_DATE_NEXT)
	public final DatePoint getAccountingDateDateNext() {
        return ramData.getST1DATEZ().getTypeG(false);
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_CURRENT)
	public final DmNumber getAccountingDateVolumeReverseCurrent() {
        return calculateValueFromRam(EnumRamVariables.ST1VOLR, EnumRamVariables.KOMMAV, 0, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_REVERSE_LAST)
	public final DmNumber getAccountingDateVolumeReverseLast() {
        return calculateValueFromRam(EnumRamVariables.ST1VOLRV, EnumRamVariables.KOMMAV, 0, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_CURRENT)
	public final DmNumber getAccountingDateVolumeTotalCurrent() {
        return calculateValueFromRam(EnumRamVariables.ST1VOLA, EnumRamVariables.KOMMAV, 0, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_VOLUME_TOTAL_LAST)
	public final DmNumber getAccountingDateVolumeTotalLast() {
        // The previous total comes from ST1VOLSV, while the current total above comes from
        // ST1VOLA; both use KOMMAV decimals and no digit removal.
        return calculateValueFromRam(EnumRamVariables.ST1VOLSV, EnumRamVariables.KOMMAV, 0, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.ADJUSTMENT_VALUE)
	public final Double getAdjustmentValue() {

        // The signed byte is divided by 10.24 and rounded to one decimal. For example, a raw 64
        // gives 6.25, which Math.round(62.5) turns into 63 and then 6.3.
        double valueTemp = (ramData.getREGULIER().getTypeB(false)).doubleValue() / 10.24;
        valueTemp = ((double) Math.round(valueTemp * 10.0)) / 10.0;

        return valueTemp;
	}

	/**
	 * Each alert flag byte is read as type C and must be exactly 0 or 1; any other value makes
	 * getBoolFromHex throw instead of returning a flag.
	 */
	@Annotations.RawGetter(EnumParameters.ALERT_EMPTY_PIPE_ON)
	public final Boolean getAlertEmptyPipeOn() {
        return getBoolFromHex(ramData.getALENEP().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.ALERT_END_OF_LIFE_ON)
	public final Boolean getAlertEndOfLifeOn() {
        return getBoolFromHex(ramData.getALENEL().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.ALERT_LEAK_DETECTION_CURRENT_ON)
	public final Boolean getAlertLeakDetectionCurrentOn() {
        return getBoolFromHex(ramData.getALENLED().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.ALERT_LEAK_DETECTION_OLD_ON)
	public final Boolean getAlertLeakDetectionOldOn() {
        return getBoolFromHex(ramData.getALENLEM().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.ALERT_LOW_TEMPERATURE_ON)
	public final Boolean getAlertLowTemperatureOn() {
        return getBoolFromHex(ramData.getALENLT().getTypeC(false).intValue());

	}

	@Annotations.RawGetter(EnumParameters.ALERT_MEAUREMENT_ERROR_ON)
	public final Boolean getAlertMeaurementErrorOn() {
        return getBoolFromHex(ramData.getALENME().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.ALERT_NO_USAGE_ON)
	public final Boolean getAlertNoUsageOn() {
        return getBoolFromHex(ramData.getALENNU().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.ALERT_REVERSE_FLOW_ON)
	public final Boolean getAlertReverseFlowOn() {
        return getBoolFromHex(ramData.getALENRF().getTypeC(false).intValue());
	}

	@Annotations.RawGetter(EnumParameters.BACTERIAL_RISC)
	public final DmNumber getBacterialRisc() {
        return calculateValueFromRam(EnumRamVariables.VOLAKR, EnumRamVariables.BCRIVIF, 6, 0, true);
	}

	/**
	 * Same register and signed BCRIVIF scaling as getBacterialRisc; only the 3 extra
	 * high-resolution digits differ.
	 */
	@Annotations.RawGetter(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
	public final DmNumber getBacterialRiscHighResolution() {
        return calculateValueFromRam(EnumRamVariables.VOLAKR, EnumRamVariables.BCRIVIF, 6, 3, true);
	}

    /**
     * Strict decoding of a flag byte: 0 is false, 1 is true, and anything else is rejected rather
     * than treated as true. It never returns null.
     */
    private Boolean getBoolFromHex(int hexValue) {
        Boolean value = null;
        switch (hexValue) {
         case 0:
            value = Boolean.FALSE;
            break;
         case 1:
            value = Boolean.TRUE;
            break;
         // The offending raw value is passed to the exception as its only argument.
         default:
            Object[] args = new Object[1];
            args[0] = hexValue;
            throw new ParameterUnknownValueException(args);
        }
        return value;
    }

    /**
     * Bit 0 of METERTYPE wins over bit 1. For example, METERTYPE 3 reports 434 rather than 868,
     * and a value with neither bit set reports ERROR. getPlacementOptions decodes the same bits,
     * but into a list.
     */
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_FREQUENCY)
	public final EnumRadioFrequency getCommunicationRadioFrequency() {

        return (ramData.getMETERTYPE().getTypeC(false).intValue() & 1) > 0 ? EnumRadioFrequency.FREQUENCY_434
                : (ramData.getMETERTYPE().getTypeC(false).intValue() & 2) > 0 ? EnumRadioFrequency.FREQUENCY_868 : EnumRadioFrequency.ERROR;
	}


    /**
     * Reads only the enable flag RADIOEN. Whether the radio is actually running is held in
     * RADIOON, which getCommunicationRadioStandBy compares against it.
     */
    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_ON)
	public final Boolean getCommunicationRadioOn() {
        return BooleanUtils.isTrue(this.ramData.getRADIOEN().getTypeD(false));
	}

	@Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PERIOD)
	public final Long getCommunicationRadioPeriod() {
        return ramData.getHFPERMIN().getTypeC(false).longValue();
	}

	@Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
	public final EnumRadioProtocol getCommunicationRadioProtocol() {
        // The open-metering flag is checked first. Only when it is clear does a UVRAMT0 value of
        // 225 select PRIOS; every other case is REAL_DATA.
        return (ramData.getRADIOOM().getTypeD(false)) ? EnumRadioProtocol.OPEN_METERING :
            (ramData.getUVRAMT0().getTypeC(false).intValue() == 225) ? EnumRadioProtocol.PRIOS : EnumRadioProtocol.REAL_DATA;
	}

	@Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_STAND_BY)
	public final Boolean getCommunicationRadioStandBy() {
        //standby returned when flag radio on is set but radio not running
        Boolean radioOn = ramData.getRADIOON().getTypeD(false);
        Boolean radioEn = ramData.getRADIOEN().getTypeD(false);
        // True only when RADIOEN is set and RADIOON is clear. Right after setCommunicationRadioOn,
        // which writes both to the same value, this is always false.
        return (!radioOn && radioEn);
	}

	/**
	 * Parses the whole UVRAMT block into the selected data records;
	 * setCommunicationTelegramContents builds the same block from such a list.
	 */
	public final List<SelectableDataRecord> getCommunicationTelegramContents() {
        HexString hsUVRAMT = ramData.getUVRAMT();
        return CommunicationTelegramContentsEnumeration.parseTelegramDefinition(hsUVRAMT);
	}

	// ============= Gateway getter =============

	@Annotations.RawGetter(EnumParameters.DATE)
	public final DatePoint getDate() {
		// DTFZEIT holds date and time together, so this and getTime read the same corrected value
		// from two sides.
		return dtfZeitHelper.getCorrectedDate(ramData, EnumRamVariables.DTFZEIT);
	}

	@Annotations.RawGetter(EnumParameters.FLOW_RATE)
	public final DmNumber getFlowRate() {
        // The text form of ZVDUFLU is compared against a fixed hex string first. On a match the
        // flow rate is reported as -1 and no scaling is done.
        String tempString = ramData.getZVDUFLU().toString();
        DmNumber value;
        if (tempString.equals("EBBDDD")) {
        /* Not a Number */
            value = new DmNumber(-1);
        } else {

            double tempDouble = ramData.getZVDUFLU().getTypeA(false).doubleValue();
            int nks = ramData.getKOMMAQ().getTypeC(false).intValue();
            // The raw count is shifted by KOMMAQ decimal places, and the result keeps that many
            // digits, rounded down. For example, raw 1234 with KOMMAQ 2 gives 12.34.
            tempDouble = tempDouble * Math.pow(10, -1 * nks);
            value = new DmNumber(tempDouble, nks, nks, false, RoundingMode.FLOOR);
        }
        return value;
    }

    /**
     * Encodes a flag as a single byte 1 or 0, the inverse of getBoolFromHex. A null Boolean fails
     * when it is unboxed.
     */
    private HexString getHexFromBool(boolean value) {
        return new HexString(new int[] {value ? 1 : 0});
    }

	@Annotations.RawGetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
	public final SelectableTimeInterval<Integer> getLeakDetectionAlarmTimeout() {
		throw new UnsupportedOperationException("Not implemented. Just exists for generator");
	}

	@Annotations.RawGetter(EnumParameters.LEAK_DETECTION_WATER_PERIOD)
	public final SelectableTimeInterval<Integer> getLeakDetectionWaterPeriod() {
		throw new UnsupportedOperationException("Not implemented. Just exists for generator. ");
	}

	@Annotations.RawGetter(EnumParameters.LEAK_DETECTION_WATER_THRESHOLD)
	public final DmNumber getLeakDetectionWaterThreshold() {
        // LIMITLE is a count whose step depends on KOMMAKF, and it is converted to cubic metres
        // per hour before the unit factor is applied.
        int valueTempInt = ramData.getLIMITLE().getTypeC(false).intValue();
        int kommakf = ramData.getKOMMAKF().getTypeC(false).intValue();

        // Each step of KOMMAKF multiplies the count by 10 more; values above 2 are rejected with
        // the raw KOMMAKF as the argument.
        switch (kommakf) {
         case 0:
            valueTempInt = valueTempInt * 8; // L/15min
            break;
         case 1:
            valueTempInt = valueTempInt * 80;
            break;
         case 2:
            valueTempInt = valueTempInt * 800;
            break;
         default:
            Object[] args = new Object[1];
            args[0] = kommakf;
            throw new ParameterUnknownValueException(args);
        }
        valueTempInt = valueTempInt * 60;
        // The count is multiplied by 60 and divided by 15 and by one million. For example, LIMITLE
        // 100 with KOMMAKF 2 gives 80000, then 4800000, then 0.32 m³/h before the unit factor.
        double valueTemp = valueTempInt / 15.0 / 1000000.0; // m³/h
        // The volume unit configured in RAM decides the factor. setLeakDetectionWaterThreshold
        // divides by the same factor, so the two stay inverse.
        Unit<Volume> unitVolume = UnitFinder.getUnitVolume(ramData);
        double factor = UnitFinder.getUnitFactor(unitVolume, Units.CUBIC_METRE);
        valueTemp = valueTemp * factor;
        // Always two decimals, rounded half up, after the unit conversion.
        return new DmNumber(valueTemp, 2, 2, false, RoundingMode.HALF_UP);
	}

	@Annotations.RawGetter(EnumParameters.MAXVALUE_FLOW_RATE_VALUE)
	public final DmNumber getMaxValueFlowRateValue() {
        return calculateValueFromRam(EnumRamVariables.DUFMAX, EnumRamVariables.KOMMAQ, 0, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.MINVALUE_FLOW_RATE_VALUE)
	public final DmNumber getMinValueFlowRateValue() {
        return calculateValueFromRam(EnumRamVariables.DUFMIN, EnumRamVariables.KOMMAQ, 0, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.PLACEMENT_OPTIONS)
	public final List<EnumHardwareVariant> getPlacementOptions() {
        List<EnumHardwareVariant> values = new ArrayList<EnumHardwareVariant>();
        int temp = ramData.getMETERTYPE().getTypeC(false).intValue();
        // NONE is added only for an all-zero METERTYPE. Each of the six low bits then adds its own
        // variant, so 3 yields RADIO_434 and RADIO_868.
        if (temp == 0) {
          values.add(EnumHardwareVariant.NONE);
        }
        if ((temp & 0x1) == 1) {
          values.add(EnumHardwareVariant.RADIO_434);
        }
        if ((temp & 0x2) == 2) {
          values.add(EnumHardwareVariant.RADIO_868);
        }
        if ((temp & 0x4) == 4) {
          values.add(EnumHardwareVariant.MBUS);
        }
        if ((temp & 0x8) == 8) {
          values.add(EnumHardwareVariant.LBUS);
        }
        if ((temp & 0x10) == 16) {
          values.add(EnumHardwareVariant.PULSE_OUTPUT_1);
        }
        if ((temp & 0x20) == 32) {
          values.add(EnumHardwareVariant.PULSE_OUTPUT_2);
        }
        // Only reached when METERTYPE is non-zero but none of bits 0 to 5 is set, for example 64.
        // The list is then never empty.
        if (values.isEmpty()) {
          values.add(EnumHardwareVariant.ERROR);
        }
        return values;
    }

    @Annotations.RawGetter(EnumParameters.PRIMARY_ADDRESS)
	public final Long getPrimaryAddress() {
        return ramData.getUVOWNAD().getTypeC(false).longValue();
	}

	@Annotations.RawGetter(EnumParameters.PROTECTION_LEVEL)
	public final Boolean getProtectionLevel() {
        return getBoolFromHex(ramData.getPLEV().getTypeC(false).intValue());
	}

	/**
	 * METERSIZE is stored in tenths, so a raw 25 is reported as 2.5.
	 */
	@Annotations.RawGetter(EnumParameters.QP)
	public final Double getQp() {
        return ramData.getMETERSIZE().getTypeC(false).doubleValue() / 10.0;
	}

    @Annotations.RawGetter(EnumParameters.RADIO_SPDE)
	public String getRadioSpde() throws ParseException {

        // HFAFIELD is stored with its byte order reversed, so it is turned round before being
        // converted to the SPDE text. A parse failure surfaces as ParseException.
        return SappelPriosAddress.getSpdeNumberFromHex(HexString.getReverted(ramData.getHFAFIELD()));
	}

	@Annotations.RawGetter(EnumParameters.REPLACEMENT_BATTERY_DATE)
	public final DatePoint getReplacementBatteryDate() {

		// BATDATE is also stored byte-reversed; unlike the accounting dates, it is decoded with
		// the argument-free type G accessor after reversal.
		return HexString.getReverted(ramData.getBATDATE()).getTypeG();
	}

	@Annotations.RawGetter(EnumParameters.SECONDARY_ADDRESS)
	public final HexString getSecondaryAddress() {
        return ramData.getNNUM();
	}

	@Annotations.RawGetter(EnumParameters.TEMPERATURE_CELCIUS)
	public final DmNumber getTemperatureCelcius() {

        // Signed raw value in tenths of a degree. For example, -35 gives -3.5, kept to one decimal
        // and rounded down.
        double tempDouble = ramData.getZTEMPC().getTypeB(false).doubleValue();
        tempDouble = tempDouble * Math.pow(10, -1);
        return new DmNumber(tempDouble, 1, 1, false, RoundingMode.FLOOR);
	}

	/**
	 * Same tenths scaling as the Celsius reading, but taken from the separate ZTEMPF variable;
	 * neither is computed from the other.
	 */
	@Annotations.RawGetter(EnumParameters.TEMPERATURE_FAHRENHEIT)
	public final DmNumber getTemperatureFahrenheit() {
        double tempDouble = ramData.getZTEMPF().getTypeB(false).doubleValue();
        tempDouble = tempDouble * Math.pow(10, -1);
        return new DmNumber(tempDouble, 1, 1, false, RoundingMode.FLOOR);
	}

	@Annotations.RawGetter(EnumParameters.TIME)
	public final TimePoint getTime() {
        // Time counterpart of getDate, read from the same corrected DTFZEIT.
        return dtfZeitHelper.getCorrectedTime(ramData, EnumRamVariables.DTFZEIT);
	}

	@Annotations.RawGetter(EnumParameters.TIME_ERROR)
	public final Long getTimeError() {

        return ramData.getERRHOUR().getTypeA(false);
	}

	@Annotations.RawGetter(EnumParameters.TIME_ON)
	public final Long getTimeOn() {
        return ramData.getONTIME().getTypeA(false);
	}

	/**
	 * Live volume counters drop 6 digits and use KOMMAV decimals; the high-resolution variants
	 * below keep 3 of those digits.
	 */
	@Annotations.RawGetter(EnumParameters.VOLUME_FORWARD)
	public final DmNumber getVolumeForward() {
        return calculateValueFromRam(EnumRamVariables.VOLAKF, EnumRamVariables.KOMMAV, 6, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
	public final DmNumber getVolumeForwardHighResolution() {
        return calculateValueFromRam(EnumRamVariables.VOLAKF, EnumRamVariables.KOMMAV, 6, 3, false);
	}

	@Annotations.RawGetter(EnumParameters.VOLUME_REVERSE)
	public final DmNumber getVolumeReverse() {
        return calculateValueFromRam(EnumRamVariables.VOLAKR, EnumRamVariables.KOMMAV, 6, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
	public final DmNumber getVolumeReverseHighResolution() {
        return calculateValueFromRam(EnumRamVariables.VOLAKR, EnumRamVariables.KOMMAV, 6, 3, false);
	}

	@Annotations.RawGetter(EnumParameters.VOLUME_TOTAL)
	public final DmNumber getVolumeTotal() {
        return calculateValueFromRam(EnumRamVariables.VOLAKS, EnumRamVariables.KOMMAV, 6, 0, false);
	}

	@Annotations.RawGetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
	public final DmNumber getVolumeTotalHighResolution() {
        return calculateValueFromRam(EnumRamVariables.VOLAKS, EnumRamVariables.KOMMAV, 6, 3, false);
	}

	/**
	 * The getWrite methods have no RawGetter annotation and only report whether the RAM variable
	 * behind a setter has been marked modified. Here that is ST1DATEZ, written by
	 * setAccountingDateDateNext.
	 */
	public final Boolean getWriteAccountingDate1() {
		return ramData.isModified(EnumRamVariables.ST1DATEZ);
	}

    /**
     * DTFZEIT is the variable that setDate and setTime hand to the helper, so it reports either of
     * them.
     */
    public final Boolean getWriteDate() {
        return ramData.isModified(EnumRamVariables.DTFZEIT);
    }

    public final Boolean getWritePrimaryAddress1() {
        return ramData.isModified(EnumRamVariables.UVOWNAD);
    }

    public final Boolean getWriteSecondaryAddress() {
        return ramData.isModified(EnumRamVariables.NNUM);
    }

	@Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_DATE_NEXT)
	public final void setAccountingDateDateNext(DatePoint value) throws ParameterValidationException {
        // 29 February is moved to the 28th in the caller's own DatePoint before any check. The
        // later comparison and the stored value therefore both use the 28th.
        if ((value.getMonth() == 2) && (value.getDay() == 29)) {
            value.setDay(28);
        }

        // "Now" is the device's corrected date from DTFZEIT, not the host clock, so an unset
        // device clock changes which dates are accepted.
        DatePoint calendarNow = getDate();

        long valueMillis = value.getTimeInMillis();
        long nowMillis = calendarNow.getTimeInMillis();
        // A date earlier than the device date is rejected, and both millisecond values are
        // attached; the same day is allowed.
        if (valueMillis < nowMillis) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_DUE_DATE_BEFORE_CURRENT_DATE, new Object[]{valueMillis, nowMillis});
        }
        // Encoded as a 2-byte type G date, the same form that getAccountingDateDateNext decodes.
        HexString tempValue = new HexString(new byte[2]);
        tempValue.setTypeG(value, false);

        ramData.setST1DATEZ(tempValue);
	}

	@Annotations.RawSetter(EnumParameters.ADJUSTMENT_VALUE)
	public final void setAdjustmentValue(Double value) throws ParameterValidationException {

        // Accepts -12.5 to 12.5 inclusive, which scaled by 10.24 spans -128 to 128.
        if ((value < -12.5) || (value > 12.5)) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, String.valueOf(value));
        }

        // Inverse of the getter's scaling, rounded to the nearest integer. For example, 5.0 gives
        // 51.2 and a stored 51. Read back, that is 51 / 10.24 = 4.98, which shows as 5.0.
        double dtemp = value * 10.24;
        int temp = (int) Math.round(dtemp);
        HexString tempValue = new HexString(new byte[1]);
        tempValue.setTypeB(Long.valueOf(temp), true);
        ramData.setREGULIER(tempValue);

	}

    /**
     * Every alert setter writes a single 0 or 1 byte through getHexFromBool, the form its getter
     * requires.
     */
    @Annotations.RawSetter(EnumParameters.ALERT_EMPTY_PIPE_ON)
    public final void setAlertEmptyPipeOn(Boolean value) {
        ramData.setALENEP(getHexFromBool(value));
    }
	@Annotations.RawSetter(EnumParameters.ALERT_END_OF_LIFE_ON)
	public final void setAlertEndOfLifeOn(Boolean value) {
        ramData.setALENEL(getHexFromBool(value));
	}

	@Annotations.RawSetter(EnumParameters.ALERT_LEAK_DETECTION_CURRENT_ON)
	public final void setAlertLeakDetectionCurrentOn(Boolean value) {
        ramData.setALENLED(getHexFromBool(value));
	}

	@Annotations.RawSetter(EnumParameters.ALERT_LEAK_DETECTION_OLD_ON)
	public final void setAlertLeakDetectionOldOn(Boolean value) {
        ramData.setALENLEM(getHexFromBool(value));
	}

	@Annotations.RawSetter(EnumParameters.ALERT_LOW_TEMPERATURE_ON)
	public final void setAlertLowTemperatureOn(Boolean value) {
        ramData.setALENLT(getHexFromBool(value));
	}

	@Annotations.RawSetter(EnumParameters.ALERT_MEAUREMENT_ERROR_ON)
	public final void setAlertMeaurementErrorOn(Boolean value) {
        ramData.setALENME(getHexFromBool(value));
	}

	@Annotations.RawSetter(EnumParameters.ALERT_NO_USAGE_ON)
	public final void setAlertNoUsageOn(Boolean alertOn) {
        ramData.setALENNU(getHexFromBool(alertOn));
	}

	@Annotations.RawSetter(EnumParameters.ALERT_REVERSE_FLOW_ON)
	public final void setAlertReverseFlowOn(Boolean value) {
        ramData.setALENRF(getHexFromBool(value));
	}

	/**
	 * Writes the bacterial-risk value into VOLAKR, the same register as the reverse volume, but
	 * with BCRIVIF decimals and the signed flag; setVolumeReverseHighResolution uses KOMMAV
	 * decimals unsigned.
	 */
	@Annotations.RawSetter(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
	public void setBacterialRiscHighResolution(DmNumber value) {
        writeRamFromValue(EnumRamVariables.VOLAKR, EnumRamVariables.BCRIVIF, 6, true, value);
	}

	@Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_ON)
	public final void setCommunicationRadioOn(Boolean radioOn) {
        // RADIOEN and RADIOON are always written to the same value and RADIONF is cleared in both
        // branches, so the device never shows standby straight after this call.
        if (radioOn) {
            this.ramData.setRADIOEN(new HexString(new int[] {1}));
            this.ramData.setRADIONF(new HexString(new int[] {0}));
            this.ramData.setRADIOON(new HexString(new int[] {1}));
        } else {
            this.ramData.setRADIOEN(new HexString(new int[] {0}));
            this.ramData.setRADIONF(new HexString(new int[] {0}));
            this.ramData.setRADIOON(new HexString(new int[] {0}));
        }
	}

	/**
	 * Stored as one byte from the low int of the value.
	 */
	@Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_PERIOD)
	public final void setCommunicationRadioPeriod(Long value){
        ramData.setHFPERMIN(new HexString(new int[] {value.intValue()}));
	}

	@Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_PROTOCOL)
	public final void setCommunicationRadioProtocol(EnumRadioProtocol value) throws ParameterValidationException {
        // Only OPEN_METERING and REAL_DATA are accepted; PRIOS and null fall to the final branch
        // and throw.
        if (value == EnumRadioProtocol.OPEN_METERING) {
            ramData.setRADIOOM(new HexString(new int[] {1}));
            // For open metering, HFAFIELD is built as SMED, then ID, then WNUM.
            HexString temp = HexString.concatenate(ramData.getSMED(),ramData.getID());
            temp = HexString.concatenate(temp, ramData.getWNUM());
            ramData.setHFAFIELD(temp);
            // CUSTADRA takes NNUM shifted right by 16 bits, and CUSTADRM takes NNUM's getSlice(2);
            // both branches set them identically from the NNUM already in RAM.
            ramData.setCUSTADRA(ramData.getNNUM().getShiftRightLogical(16));
            ramData.setCUSTADRM(ramData.getNNUM().getSlice(2));
        } else if (value == EnumRadioProtocol.REAL_DATA){
            ramData.setRADIOOM(new HexString(new int[] {0}));
            // For real data, HFAFIELD is built as NNUM, then SMED, then ID, the same layout
            // setSecondaryAddress writes.
            HexString temp = HexString.concatenate(ramData.getNNUM(),ramData.getSMED());
            temp = HexString.concatenate(temp, ramData.getID());
            ramData.setHFAFIELD(temp);
            ramData.setCUSTADRA(ramData.getNNUM().getShiftRightLogical(16));
            ramData.setCUSTADRM(ramData.getNNUM().getSlice(2));
        } else {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_UNKNOWN, new Object[] {});
        }
	}

    /**
     * Standby is derived from RADIOEN and RADIOON by the getter, so writing it has no effect.
     */
    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_STAND_BY)
    public final void setCommunicationRadioStandBy(Boolean b) {
        //set only by get
    }
	/**
	 * The record list is encoded into the UVRAMT block that getCommunicationTelegramContents
	 * parses.
	 */
	@Annotations.RawSetter(EnumParameters.COMMUNICATION_TELEGRAM_CONTENTS)
	public final void setCommunicationTelegramContents(List<SelectableDataRecord> value) {
        HexString definition = CommunicationTelegramContentsEnumeration.getTelegramDefinition(value);
        ramData.setUVRAMT(definition);

	}

	@Annotations.RawSetter(EnumParameters.DATE)
	public final void setDate(DatePoint date) {
        // The current corrected time is kept and only the date part is replaced before DTFZEIT is
        // written back. Calling setDate and then setTime, in either order, keeps both new halves.
        TimePoint time = dtfZeitHelper.getCorrectedTime(ramData, EnumRamVariables.DTFZEIT);
        DateTimePoint calendar = new DateTimePoint(date, time);
        dtfZeitHelper.setCorrectedDTFZEIT(ramData, EnumRamVariables.DTFZEIT, calendar);
	}

    /**
     * Only the interval's byte code is stored, in ALHTIMED; setLeakDetectionWaterPeriod does the
     * same for ALMPLE.
     */
    @Annotations.RawSetter(EnumParameters.LEAK_DETECTION_ALARM_TIMEOUT)
	public final void setLeakDetectionAlarmTimeout(SelectableTimeInterval<Integer> value) {
        ramData.setALHTIMED(new HexString(new int[] {value.getByteValue().intValue()}));
	}

    @Annotations.RawSetter(EnumParameters.LEAK_DETECTION_WATER_PERIOD)
	public final void setLeakDetectionWaterPeriod(SelectableTimeInterval<Integer> value) {
        ramData.setALMPLE(new HexString(new int[] {value.getByteValue().intValue()}));
	}

	@Annotations.RawSetter(EnumParameters.LEAK_DETECTION_WATER_THRESHOLD)
	public final void setLeakDetectionWaterThreshold(DmNumber value) throws ParameterValidationException {
        // Use converter for unit
        Unit<Volume> fromUnit = UnitFinder.getUnitVolume(ramData);
        double factor = UnitFinder.getUnitFactor(fromUnit, Units.CUBIC_METRE);
        // Converts from the configured volume unit back to cubic metres by dividing by the factor
        // that the getter multiplies by.
        double correctedValue = value.doubleValue() / factor;

        // The superclass encodes the threshold with the current KOMMAKF step, so changing KOMMAKF
        // later changes how the stored LIMITLE is read.
        int kommaKF = ramData.getKOMMAKF().getTypeC(false).intValue();

        ramData.setLIMITLE(super.setLeakDetectionWaterThreshold(correctedValue, kommaKF));
	}

	@Annotations.RawSetter(EnumParameters.PRIMARY_ADDRESS)
	public final void setPrimaryAddress(Long value) throws ParameterValidationException {
        // The primary address must lie between 0 and 250 inclusive and is stored as one byte in
        // UVOWNAD.
        if ((value.intValue() < 0) || (value.intValue() > 250)) {
            throw new ParameterValidationException(EnumParameterErrorMessage.VALUE_OUT_OF_RANGE, new Object[] {value});
        }

        ramData.setUVOWNAD(new HexString(new int[] {value.intValue()}));
	}

	@Annotations.RawSetter(EnumParameters.PROTECTION_LEVEL)
	public final void setProtectionLevel(Boolean value) {
        // Enabling protection also clears PLEVNDEF first; disabling it writes only PLEV.
        if (value) {
            this.ramData.setPLEVNDEF(new HexString(new int[] {0}));
        }
        this.ramData.setPLEV(getHexFromBool(value));
	}

	@Annotations.RawSetter(EnumParameters.SECONDARY_ADDRESS)
	public final void setSecondaryAddress(HexString value) {

        value.getTypeA();
        // Builds the real-data HFAFIELD layout (new address, SMED, ID) from the incoming value
        // rather than from NNUM, because NNUM is only updated at the end.
        HexString temp = HexString.concatenate(value, ramData.getSMED());
        temp = HexString.concatenate(temp, ramData.getID());
        // A 4-byte buffer receives the address as type B; the CUSTADRA and CUSTADRM values below
        // are cut from it the same way the protocol setter cuts them from NNUM.
        HexString tempValue = new HexString(0x0, 0x0, 0x0, 0x0);
        tempValue.setTypeB(value.getTypeA(false), false);
        // When UVRAMT0 equals 0xe1, the value getCommunicationRadioProtocol reads as PRIOS, only
        // NNUM changes and no radio address field is touched.
        if (ramData.getUVRAMT0().getTypeC(false).intValue() != 0xe1) {

            // With the open-metering flag clear, HFAFIELD is rebuilt as well; in open-metering
            // mode HFAFIELD contains WNUM instead of NNUM, so only the customer address parts
            // change.
            if (ramData.getRADIOOM().getTypeC(false).intValue() == 0) {
                ramData.setHFAFIELD(temp);
                ramData.setCUSTADRA(tempValue.getShiftRightLogical(16));
                ramData.setCUSTADRM(tempValue.getSlice(2));
            } else {
                ramData.setCUSTADRA(tempValue.getShiftRightLogical(16));
                ramData.setCUSTADRM(tempValue.getSlice(2));
            }
        }
        // NNUM is written last, so the reads above still see the old RAM state;
        // getWriteSecondaryAddress reports this write.
        ramData.setNNUM(value);
	}

	/**
	 * Mirror of setDate: the current corrected date is kept and only the time part is replaced.
	 */
	@Annotations.RawSetter(EnumParameters.TIME)
	public final void setTime(TimePoint time) {
        DatePoint date = dtfZeitHelper.getCorrectedDate(ramData, EnumRamVariables.DTFZEIT);
        DateTimePoint calendar = new DateTimePoint(date, time);
        dtfZeitHelper.setCorrectedDTFZEIT(ramData, EnumRamVariables.DTFZEIT, calendar);
	}

	/**
	 * Only the high-resolution volume parameters have setters. Each goes through writeRamFromValue
	 * with 6 removed digits and KOMMAV decimals, unsigned.
	 */
	@Annotations.RawSetter(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
	public void setVolumeForwardHighResolution(DmNumber value) {
        writeRamFromValue(EnumRamVariables.VOLAKF, EnumRamVariables.KOMMAV, 6, false, value);
	}

	@Annotations.RawSetter(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
	public void setVolumeReverseHighResolution(DmNumber value) {
        writeRamFromValue(EnumRamVariables.VOLAKR, EnumRamVariables.KOMMAV, 6, false, value);
	}

	@Annotations.RawSetter(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
	public void setVolumeTotalHighResolution(DmNumber value) {
        writeRamFromValue(EnumRamVariables.VOLAKS, EnumRamVariables.KOMMAV, 6, false, value);
	}

    /**
     * Every validator shares one range check and returns null when the value is acceptable.
     */
    @Annotations.RawValidator(EnumParameters.BACTERIAL_RISC_HIGH_RESOLUTION)
    public EnumParameterErrorMessage validateBacterialRiscHighResultion(DmNumber value) {
        return validateHighResValue(value);
    }

    /**
     * Rejects negative values, more than 6 valid digits, or anything above 9999999. For example,
     * 12345678 and -0.5 are both out of range, while 1234.567 passes.
     */
    private EnumParameterErrorMessage validateHighResValue(DmNumber newValue) {
        // check range and number of valid digits
        boolean outOfRange = (newValue.doubleValue() < 0.0) || (newValue.getValidDigits() > 6) || (newValue.doubleValue() > 9.999999E06);
        return outOfRange ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE : null;
    }

    // ============================== validate values/write parameters in ram
    // ===============================

    @Annotations.RawValidator(EnumParameters.VOLUME_FORWARD_HIGH_RESOLUTION)
    public EnumParameterErrorMessage validateVolumeForwardHighResultion(DmNumber value) {
        return validateHighResValue(value);
    }

    @Annotations.RawValidator(EnumParameters.VOLUME_REVERSE_HIGH_RESOLUTION)
    public EnumParameterErrorMessage validateVolumeReverseHighResultion(DmNumber value) {
        return validateHighResValue(value);
    }

    @Annotations.RawValidator(EnumParameters.VOLUME_TOTAL_HIGH_RESOLUTION)
    public EnumParameterErrorMessage validateVolumeTotalHighResultion(DmNumber value) {
        return validateHighResValue(value);
    }

    private void writeRamFromValue(EnumRamVariables valueVariable, EnumRamVariables komma, int removeDigits, boolean negativeNumber,
        DmNumber dmValue) {

        // The current bytes of the value variable are passed on together with the decimal count,
        // so the superclass can base the new encoding on the existing content rather than build it
        // from scratch.
        HexString beforeValue = ramData.getRamVariableValue(valueVariable);
        BigInteger nks = ramData.getRamVariableValue(komma).getTypeC(false);

        // Only the value variable is written back; the decimal-place variable is read but never
        // changed here.
        HexString newHexString = super.calculateRamFromValue(dmValue, nks, removeDigits, negativeNumber, beforeValue);
        ramData.setRamVariableValue(valueVariable, newHexString);
    }

}
