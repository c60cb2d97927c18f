/*
 * Maps named device parameters to raw RAM registers through methods tagged RawGetter, RawSetter
 * and RawValidator. Each method reads or writes IRamData as HexString values in the type A, B, C,
 * D or F encodings, scaling them with decimal places taken from UnitFinderHelper or the volume
 * definitions. A getter turns raw bytes, bit fields or flags into DmNumber, enum, boolean or date
 * values, and its setter does the inverse, often as a read-modify-write on the current register so
 * that bits owned by other parameters survive. Firmware checks on the injected variant choose
 * between newer and older register layouts for the encoder, temperature-unit and history-log
 * settings. The setters for calibration, volume, temperature unit and the virtual display frame
 * call parameterValues.storeResetMeterOnWrite(true), so a warm start follows the write. The two
 * replace-battery setters share one snapshot of the registers they overwrite, and one flag that
 * both replace-battery getters return.
 */
package com.evnevan.device.module.hydrus.v2;

import static com.evnevan.device.module.common.types.SelectableDataRecordsList.FLOWRATE_MAX;
import static com.evnevan.device.module.common.types.SelectableDataRecordsList.FLOWRATE_MIN;
import static com.evnevan.device.module.hydrus.v2.EnumParameters.*;
import static com.evnevan.device.module.hydrus.v2.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.EnumHexStringErr;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.hydrus.AbstractSimpleRawValues;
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
import com.evnevan.device.module.hydrus.v2.Annotations.RawGetter;
import com.evnevan.device.module.hydrus.v2.Annotations.RawSetter;
import com.evnevan.device.module.hydrus.v2.Annotations.RawValidator;
import com.evnevan.device.module.hydrus.v2.context.ContextHistoryLogInterval1;
import com.evnevan.device.module.hydrus.v2.util.EventUtility;
import com.evnevan.device.module.hydrus.v2.util.HistoryLogContentHelper;
import com.evnevan.device.module.hydrus.v2.util.UnitFinderHelper;
import com.evnevan.device.module.util.internal.CommonParameterUtil;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * {@link SimpleRawValues} for S4HY.
 */
public final class SimpleRawValues extends AbstractSimpleRawValues {
	

	/**
	 * 2 to the power 14, which is 16384. It is the byte budget that getHistoryLogMaxEntries2
	 * divides by the size of one entry. getMeasurementAdjustment and its setter compute the same
	 * 16384 with Math.pow instead of using this constant.
	 */
	private static final double LOG_2_SIZE = Math.pow(2, 14);
	private static final Logger LOG = LoggerFactory.getLogger(SimpleRawValues.class);
	
	/**
	 * None of the DeviceInject fields is assigned in this class, so every getter and setter relies
	 * on them being set before it runs. ramData is the register store that almost every method
	 * reads or writes.
	 */
	@DeviceInject
	private IRamData ramData;
	
	@DeviceInject
	private SimpleParameterValues parameterValues;
	
	@DeviceInject
	private CommonParameterUtil parameterUtil;
	
	@DeviceInject
	private IDeviceModel deviceModel;
	
	@DeviceInject
	private HydrusVariantUtil variantUtil;
	
	/**
	 * The firmware checks on this object decide, in several methods, whether the newer or the
	 * older register layout is used.
	 */
	@DeviceInject
	private IHydrusVariant variant;
	
	@DeviceInject
	private EventUtility eventUtility;
	
	@DeviceInject
	private HistoryLogContentHelper historyLogContentHelper;

	/**
	 * Holds the register content saved by the first replace-battery call with true, so that a
	 * later call with false can put it back. It stays null until that first call and is never set
	 * back to null afterwards.
	 */
	private HexString hexStringCapacitiy;

	/**
	 * The saved days-in-current-configuration register. It is taken and restored together with
	 * hexStringCapacitiy.
	 */
	private HexString hexStringCountingDays;

	/**
	 * The last value passed to either replace-battery setter, and the value both replace-battery
	 * getters return. It starts as false.
	 */
	private boolean isReplacementBattery;
	
	@RawGetter(METER__HARDWARE_VARIANT)
	public List<EnumHardwareVariant> getMeterHardwareVariant() {
		// The parsed list is copied into a new ArrayList so the removals below change only this
		// result. When neither the 434 nor the 868 radio option is present, the five radio-related
		// options are dropped. If either band is present, the list is returned as parsed.
		List<EnumHardwareVariant> result = new ArrayList<>(variantUtil.parseMeterType(ramData, HARDWARECONFIGMETERTYPE_NL));
		// Remove options that are not available in hardware
		if (!(result.contains(EnumHardwareVariant.RADIO_434) || result.contains(EnumHardwareVariant.RADIO_868))) {
			// Remove radio options when there is no radio
			result.remove(EnumHardwareVariant.RADIO_BIDIRECTIONAL);
			result.remove(EnumHardwareVariant.RADIO_UNIDIRECTIONAL);
			result.remove(EnumHardwareVariant.RADIO_HLC);
			result.remove(EnumHardwareVariant.RADIO_INTERNAL_ON);
			result.remove(EnumHardwareVariant.RADIO_INTERNAL_OFF);
		}
		return result;
	}

	@RawGetter(EnumParameters.MEASUREMENT__VOLUME)
	public DmNumber getMeasurementVolume() {
		// The plain and high-resolution getters for one accumulator read the same register and
		// differ only in the number of digits kept (see getValuesVolume). Accumulators 0, 1 and 2
		// back the total, forward and reverse volume, and only the high-resolution parameters have
		// setters.
		return getValuesVolume(EnumRamVariables.VOLUMEDEFINITIONSACCU0_L, false);
	}

	@RawGetter(MEASUREMENT__VOLUME_HIGH_RESOLUTION)
	public DmNumber getMeasurementVolumeHighResolution() {
		return getValuesVolume(EnumRamVariables.VOLUMEDEFINITIONSACCU0_L, true);
	}

	@RawSetter(MEASUREMENT__VOLUME_HIGH_RESOLUTION)
	public void setMeasurementVolumeHighResolution(DmNumber value) {
		// Writing goes through setValuesVolume, which scales the value to the register's integer
		// form and also flags a warm start.
		setValuesVolume(value, EnumRamVariables.VOLUMEDEFINITIONSACCU0_L);
	}

	@RawGetter(EnumParameters.MEASUREMENT__VOLUME_FORWARD)
	public DmNumber getMeasurementVolumeForward() {
		return getValuesVolume(EnumRamVariables.VOLUMEDEFINITIONSACCU1_L, false);
	}

	@RawGetter(MEASUREMENT__VOLUME_FORWARD_HIGH_RESOLUTION)
	public DmNumber getMeasurementVolumeForwardHighResolution() {
		return getValuesVolume(EnumRamVariables.VOLUMEDEFINITIONSACCU1_L, true);
	}

	@RawSetter(MEASUREMENT__VOLUME_FORWARD_HIGH_RESOLUTION)
	public void setMeasurementVolumeForwardHighResolution(DmNumber value) {
		setValuesVolume(value, EnumRamVariables.VOLUMEDEFINITIONSACCU1_L);
	}

	@RawGetter(EnumParameters.MEASUREMENT__VOLUME_REVERSE)
	public DmNumber getMeasurementVolumeReverse() {
		return getValuesVolume(EnumRamVariables.VOLUMEDEFINITIONSACCU2_L, false);
	}

	@RawGetter(MEASUREMENT__VOLUME_REVERSE_HIGH_RESOLUTION)
	public DmNumber getMeasurementVolumeReverseHighResolution() {
		return getValuesVolume(EnumRamVariables.VOLUMEDEFINITIONSACCU2_L, true);
	}

	@RawSetter(MEASUREMENT__VOLUME_REVERSE_HIGH_RESOLUTION)
	public void setMeasurementVolumeReverseHighResolution(DmNumber value) {
		setValuesVolume(value, EnumRamVariables.VOLUMEDEFINITIONSACCU2_L);
	}

	@RawGetter(MEASUREMENT__FLOW_RATE)
	public DmNumber getMeasurementFlowRate() {
		// The sign register is read as type B, and only its sign is used: any negative value gives
		// -1, and zero or positive gives 1. The magnitude comes from a separate register and is
		// scaled by getFixedNumberValuesFlow. The current rate passes dataRecord false, so it
		// keeps the flow display decimal places; the min/max getters pass true.
		int signRam = ramData.getFlowCalculationSignNl().getTypeB(false).intValue();
		int sign = signRam < 0 ? -1 : 1;
		return getFixedNumberValuesFlow(ramData.getFlowCalculationCurrentFlowInBcdNl(), sign, false, ramData);
	}

	@RawGetter(EnumParameters.MEASUREMENT__FLOW_RATE_MIN)
	public DmNumber getMeasurementFlowRateMin() {
		// Min/max slot 0 backs FLOW_RATE_MIN and FLOW_RATE_MAX (getMeasurementFlowRateMax further
		// down), and slot 1 backs the _2 parameters. Each slot has its own sign register.
		int signRam = ramData.getFlowCalculationMinFlowSign0Nl().getTypeB(false).intValue();
		int sign = signRam < 0 ? -1 : 1;
		return getFixedNumberValuesFlow(ramData.getFlowCalculationMinFlowInBcd0Nl(), sign, true, ramData);
	}

	@RawGetter(EnumParameters.MEASUREMENT__FLOW_RATE_MAX_2)
	public DmNumber getMeasurementFlowRateMax2() {
		int signRam = ramData.getFlowCalculationMaxFlowSign1Nl().getTypeB(false).intValue();
		int sign = signRam < 0 ? -1 : 1;
		return getFixedNumberValuesFlow(ramData.getFlowCalculationMaxFlowInBcd1Nl(), sign, true, ramData);
	}

	@RawGetter(EnumParameters.MEASUREMENT__FLOW_RATE_MIN_2)
	public DmNumber getMeasurementFlowRateMin2() {
		int signRam = ramData.getFlowCalculationMinFlowSign1Nl().getTypeB(false).intValue();
		int sign = signRam < 0 ? -1 : 1;
		return getFixedNumberValuesFlow(ramData.getFlowCalculationMinFlowInBcd1Nl(), sign, true, ramData);
	}

	@RawGetter(MEASUREMENT__INTEGRATION_PERIOD)
	public SelectableTimeInterval<Integer> getMeasurementIntegrationPeriod() {
		// Both raw interval codes are read first. Which one is returned depends on which history
		// log holds a min or max flow record.
		int logInterval1 = ramData.getVirtualLog0Interval().getTypeC(false).intValue();
		int logInterval2 = ramData.getVirtualLog1Interval().getTypeC(false).intValue();
		
		// Check which log contains min/max flow. Only the log with min/max flow is relevant for integration period.
		List<SelectableDataRecord> log1Content = historyLogContentHelper.parseHexDataRecords(ramData, 1);
		List<SelectableDataRecord> log2Content = historyLogContentHelper.parseHexDataRecords(ramData, 2);
		boolean log1HasMinMax = log1Content.contains(FLOWRATE_MAX) || log1Content.contains(FLOWRATE_MIN);
		boolean log2HasMinMax = log2Content.contains(FLOWRATE_MAX) || log2Content.contains(FLOWRATE_MIN);
		
		int shortestLogInterval;
		if (log1HasMinMax && log2HasMinMax) {
			// When both logs record min/max flow, the larger of the two codes is used: codes run
			// from 1 (yearly) to 12 (hourly), so the larger code is the shorter interval.
			shortestLogInterval = Math.max(logInterval1, logInterval2);
		} else if (log1HasMinMax) {
			shortestLogInterval = logInterval1;
		} else {
			// This branch also covers the case where neither log records min/max flow, so log 2's
			// interval is returned then as well.
			shortestLogInterval = logInterval2;
		}
		
		// The chosen raw code is converted to a SelectableTimeInterval by the history-log context
		// class, which owns the mapping from codes to intervals.
		return ContextHistoryLogInterval1.parseByteIntoTimeInterval(shortestLogInterval);
	}

	@RawGetter(EnumParameters.MEASUREMENT__TEMPERATURE_ENVIRONMENT)
	public DmNumber getMeasurementTemperatureEnvironment() {
		DmNumber result = null;
		HexString externalTemperatureNl = ramData.getExternalTemperatureNl();
		// A raw FFFF is treated as "no reading", and the method then returns null rather than a
		// number.
		if (!"FFFF".equals(externalTemperatureNl.toString())) {
			try {
				// The register holds tenths of a degree as type B, so raw 231 gives 23.1 with one
				// decimal kept. A decode failure is logged and reported as NaN with zero digits
				// instead of being thrown.
				long value = externalTemperatureNl.getTypeB(false);
				double val = value / 10d;
				result = new DmNumber(Double.valueOf(val), 1);
			} catch (HexStringException e) {
				LOG.error("Could not parse temperature", e);
				result = new DmNumber(Double.valueOf(Double.NaN), 0);
			}
		}
		return result;
		
	}

	@RawGetter(MEASUREMENT__FLOW_RATE_MAX)
	public DmNumber getMeasurementFlowRateMax() {
		int signRam = ramData.getFlowCalculationMaxFlowSign0Nl().getTypeB(false).intValue();
		int sign = signRam < 0 ? -1 : 1;
		return getFixedNumberValuesFlow(ramData.getFlowCalculationMaxFlowInBcd0Nl(), sign, true, ramData);
	}

	@RawGetter(MEASUREMENT__ADJUSTMENT)
	public DmNumber getMeasurementAdjustment() {
		// The calibration factor is type B, where 16384 (2^14) means 100 percent, and the result
		// is the deviation from 100 percent. Raw 16384 gives 0.0. Raw 18366 gives 18366 / 16384 *
		// 100 - 100 = 12.097..., which is kept to one decimal with HALF_UP as 12.1.
		HexString hsValue = ramData.getUsMeasurementCalibrationFactorQ3L();
		double doubleRamValue = hsValue.getTypeB(false).doubleValue();
		double val = ((doubleRamValue / Math.pow(2, 14)) * 100) - 100;
		return new DmNumber(Double.valueOf(val), 1, 1, false, RoundingMode.HALF_UP);
	}
	
	@RawSetter(MEASUREMENT__ADJUSTMENT)
	public void setMeasurementAdjustment(DmNumber value) {
		// This is the inverse of the getter, written into a fresh two-byte buffer. 12.1 becomes
		// (112.1 / 100) * 16384 = 18366.464, and the long cast truncates it to 18366. -5.0 becomes
		// 15564.8, which truncates to 15564. validateMeasurementAdjustment keeps input within
		// -12.1 to 12.1.
		HexString hs = new HexString(new int[] {0x00, 0x00});
		double tmpValue = value.doubleValue();
		tmpValue = ((tmpValue + 100)/100) * Math.pow(2, 14);
		long longValue = (long) tmpValue;
		hs.setTypeB(Long.valueOf(longValue), false);
		ramData.setUsMeasurementCalibrationFactorQ3L(hs);
		// Warmstart is needed
		parameterValues.storeResetMeterOnWrite(true);
	}
	
	@RawGetter(MEASUREMENT__ENCODER_DIGITS)
	public Long getMeasurementEncoderDigits() {
		Long result;
		// On newer firmware, the low three bits of config byte 2 hold the digit count minus 4, so
		// raw 0x12 gives (0x12 & 0x07) + 4 = 6. Bit 4 (0x10) belongs to the unit-and-multiplier
		// flag and is ignored here. Older firmware has a single bit: bit 0 set means 6 digits, and
		// clear means 8.
		if (variant.isHydrus2Fw124ff()) {
			result = Long.valueOf((ramData.getAdeConfigByte2Nl().getTypeC(false).intValue() & 0x07) + 4);
		} else {
			int digits = ramData.getAdeConfigByteNl().getTypeC(false).intValue() & 0x01;
			result = digits == 1 ? 6L : 8L;
		}
		return result;
	}
	
	@RawSetter(MEASUREMENT__ENCODER_DIGITS)
	public void setMeasurementEncoderDigits(final Long encoderDigits) {
		if (variant.isHydrus2Fw124ff()) {
			// Only the 0x10 bit of config byte 2 is carried over, which keeps the flag that
			// getMeasurementEncoderUnitAndMultiplier reads; the old digit bits are dropped. The
			// range check then rejects anything outside 4 to 9 before RAM is written.
			HexString adeConfig = HexString.getMasked(ramData.getAdeConfigByte2Nl(), new HexString(new int[] {0x10}));
			if (encoderDigits < 4 || encoderDigits > 9) {
				throw new ParameterUnknownValueException(encoderDigits);
			}
			// Digits are stored as encoderDigits - 4 in the low bits, so 4 to 9 become 0 to 5, and
			// the getter reads them back through & 0x07 and + 4. For example, 9 is stored as 5 and
			// reads as 9.
			adeConfig = HexString.getORValue(adeConfig, new HexString(new int[] {encoderDigits.intValue() - 4}));
			ramData.setAdeConfigByte2Nl(adeConfig);
		} else {
			HexString adeConfig = ramData.getAdeConfigByteNl();
			// Older firmware can only express 6 or 8 digits. A value of 6 sets bit 0, and any
			// other value clears it through the 0xfe mask, so a later read reports 8. The other
			// bits of the byte, which hold the encoder frame, are left as they were.
			if (encoderDigits == 6L) {
				adeConfig = HexString.getORValue(adeConfig, new HexString(new int[] {0x01}));
			} else {
				adeConfig = HexString.getMasked(adeConfig, new HexString(new int[] {0xfe}));
			}
			ramData.setAdeConfigByteNl(adeConfig);
		}
	}
	
	@RawGetter(MEASUREMENT__ENCODER_UNIT_AND_MULTIPLIER)
	public Boolean getMeasurementEncoderUnitAndMultiplier() {
		// Only bit 4 of config byte 2 decides the result, so the digit bits in the same byte don't
		// affect it.
		int isUnitAndMultiplierOn = ramData.getAdeConfigByte2Nl().getTypeC(false).intValue() & 0x10;
		return isUnitAndMultiplierOn > 0 ? Boolean.TRUE : Boolean.FALSE;
	}
	
	@RawSetter(MEASUREMENT__ENCODER_UNIT_AND_MULTIPLIER)
	public void setMeasurementEncoderUnitAndMultiplier(final Boolean enabled) {
		HexString adeConfigByte = ramData.getAdeConfigByte2Nl();
		// Only bit 4 changes: OR 0x10 sets it, and mask 0xef clears it, leaving the digit bits
		// that setMeasurementEncoderDigits stores in the same byte. enabled is unboxed, so null
		// throws a NullPointerException.
		if (enabled) {
			adeConfigByte = HexString.getORValue(adeConfigByte, new HexString(new int[] {0x10}));
		} else {
			adeConfigByte = HexString.getMasked(adeConfigByte, new HexString(new int[] {0xef}));
		}
		ramData.setAdeConfigByte2Nl(adeConfigByte);
	}
	
	@RawGetter(EnumParameters.MEASUREMENT__DATA_RECORDS_VOLUME_DECIMAL_PLACES)
	public Long getMeasurementDataRecordsVolumeDecimalPlaces() {
		// The register is a single byte read as type B. The matching setter writes
		// decimalPlaces.intValue() as its only byte.
		return Long.valueOf(ramData.getVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl().getTypeB(false).intValue());
	}

	@RawSetter(MEASUREMENT__DATA_RECORDS_VOLUME_DECIMAL_PLACES)
	public void setMeasurementDataRecordsVolumeDecimalPlaces(final Long decimalPlaces) {
		ramData.setVirtualDeviceDataRecordOutputVolumeDecimalPlaceNl(new HexString(new int[] {decimalPlaces.intValue()}));
	}	

	@RawGetter(EnumParameters.MEASUREMENT__DATA_RECORDS_FLOW_DECIMAL_PLACES)
	public Long getMeasurementDataRecordsFlowDecimalPlaces() {
		return Long.valueOf(ramData.getVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl().getTypeB(false).intValue());
	}

	@RawSetter(MEASUREMENT__DATA_RECORDS_FLOW_DECIMAL_PLACES)
	public void setMeasurementDataRecordsFlowDecimalPlaces(final Long decimalPlaces) {
		ramData.setVirtualDeviceDataRecordOutputVolumeFlowDecimalPlaceNl(new HexString(new int[] {decimalPlaces.intValue()}));
	}	

	@RawGetter(EnumParameters.MEASUREMENT__TEMPERATURE_OUTPUT_UNIT)
	public EnumTemperatureUnit getMeasurementTemperatureOutputUnit() {
		int temperatureOutputUnit;
		// Newer firmware keeps the unit in a virtual register and older firmware in the plain one.
		// Both use 1 for Celsius and 2 for Fahrenheit, and any other byte raises
		// ParameterUnknownValueException instead of returning a default.
		if (variant.isHydrus2Fw124ff()) {
			temperatureOutputUnit = ramData.getVirtualTemperatureOutputUnitNl().getTypeC(false).intValue();
		} else {
			temperatureOutputUnit = ramData.getTemperatureOutputUnitNl().getTypeC(false).intValue();
		}
		EnumTemperatureUnit unit;
		if (temperatureOutputUnit == 0x01) {
			unit = EnumTemperatureUnit.CELSIUS;
		} else if (temperatureOutputUnit == 0x02) {
			unit = EnumTemperatureUnit.FAHRENHEIT;
		} else {
			throw new ParameterUnknownValueException(EnumParameterErrorMessage.VALUE_UNKNOWN);
		}
		return unit; 
	}

	@RawSetter(MEASUREMENT__TEMPERATURE_OUTPUT_UNIT)
	public void setMeasurementTemperatureOutputUnit(final EnumTemperatureUnit unit) {
		// Only newer firmware accepts a write. On older firmware every unit, valid ones included,
		// raises ParameterUnknownValueException and nothing is written. A successful write flags a
		// warm start.
		if (variant.isHydrus2Fw124ff()) {
			switch (unit) {
				case CELSIUS:
					ramData.setVirtualTemperatureOutputUnitNl(new HexString(new int[] {0x01}));
					break;
				case FAHRENHEIT:
					ramData.setVirtualTemperatureOutputUnitNl(new HexString(new int[] {0x02}));
					break;
				default:
					throw new ParameterUnknownValueException(unit);
			}
			// Warmstart is needed
			parameterValues.storeResetMeterOnWrite(true);
		} else {
			throw new ParameterUnknownValueException(unit);
		}
	}
	
	@RawGetter(MEASUREMENT__ENCODER_FRAME)
	public EnumEncoderFrame getMeasurementEncoderFrame() {
		int adeFrameContent;
		// Newer firmware gives the frame a whole byte of its own. 0x00 and 0xFE are its two named
		// frames, and every other byte maps to CUSTOM.
		if (variant.isHydrus2Fw124ff()) {
			adeFrameContent = ramData.getAdeConfigByte1Nl().getTypeC(false).intValue();
		} else {
			// On older firmware, bit 0 of this byte is the digits flag. It is masked out so that
			// only the frame bits decide the result: 0 means STANDARD and 0xFE (254) means
			// BRIDETRA_METERING.
			adeFrameContent = ramData.getAdeConfigByteNl().getTypeC(false).intValue() & 0xfe;
		}
		EnumEncoderFrame result;
		// The default label comes first, but Java still sends 0 and 254 to their own cases, so
		// only other values fall through to CUSTOM.
		switch(adeFrameContent) {
			default: result = EnumEncoderFrame.CUSTOM; break;
			case 0: result =  EnumEncoderFrame.STANDARD; break;
			case 254: result =  EnumEncoderFrame.BRIDETRA_METERING; break;
		}
		return result;
	}
	
	@RawSetter(MEASUREMENT__ENCODER_FRAME)
	public void setMeasurementEncoderFrame(final EnumEncoderFrame frame) {
		if (variant.isHydrus2Fw124ff()) {
			// Newer firmware writes 0x00 or 0xFE to config byte 1. CUSTOM and any other frame
			// throw, so this setter cannot produce a custom frame.
			switch (frame) {
				case STANDARD:
					ramData.setAdeConfigByte1Nl(new HexString(new int[] {0x00}));
					break;
				case BRIDETRA_METERING:
					ramData.setAdeConfigByte1Nl(new HexString(new int[] {0xFE}));
					break;
				default:
					throw new ParameterUnknownValueException(frame);
			}
		} else {
			// Older firmware shares one byte with the digits flag. STANDARD applies mask 0x01 so
			// that only bit 0 survives, and the 0xFE frame ORs 0xFE in, which also leaves bit 0
			// untouched. Either way the 6/8 digit setting is kept.
			HexString adeConfig = ramData.getAdeConfigByteNl(); 
			switch(frame) {
			case STANDARD:
				adeConfig = HexString.getMasked(adeConfig, new HexString(new int[] {0x01}));
				break;
			case BRIDETRA_METERING:
				adeConfig = HexString.getORValue(adeConfig, new HexString(new int[] {0xFE}));
				break;
			default:
				throw new ParameterUnknownValueException(frame);
			}
			
			// Applying the same mask or OR a second time yields the same byte, so adeConfig ends
			// as it was after the first switch. This switch's own work is choosing the customer
			// telegram length and content.
			int customerTelegramLength;
			HexString customerTelegramContent;
			switch(frame) {
			case STANDARD:
				adeConfig = HexString.getMasked(adeConfig, new HexString(new int[] {0x01}));
				customerTelegramLength = 2;
				// Both telegram contents are 20 bytes long. After the first two bytes the STANDARD
				// content is all zeros, while the other frame carries seven further set bytes
				// before its zeros.
				customerTelegramContent = 
					new HexString(
							0x01, 0x11,
							0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 
							0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 
							0x00, 0x00, 0x00, 0x00, 0x00, 0x00);
				break;
			case BRIDETRA_METERING:
				adeConfig = HexString.getORValue(adeConfig, new HexString(new int[] {0xFE}));
				customerTelegramLength = 9;
				customerTelegramContent = 
					new HexString(
							0x01, 0x0B,
							0x0C, 0x0D, 0x04, 0x48, 0x47, 0x13, 0x11,
							0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
							0x00, 0x00, 0x00, 0x00, 0x00);
				break;
			default:
				throw new ParameterUnknownValueException(frame);
			}
			// All three registers are written only after both switches succeed, so an unsupported
			// frame throws before anything changes. The telegram content is stored through
			// HexString.getReverted, in reverse of the order listed above.
			ramData.setAdeConfigByteNl(adeConfig);
			ramData.setMbusCustomerTelegramMbusRecordsLengthNl(new HexString(new int[] {customerTelegramLength}));
			ramData.setMbusCustomerTelegramDataRecordsNl(HexString.getReverted(customerTelegramContent));
		}
	}
	
	@RawValidator(EnumParameters.MEASUREMENT__ADJUSTMENT)
	public EnumParameterErrorMessage validateMeasurementAdjustment(final DmNumber value) {
		// The range is -12.1 to 12.1 inclusive. Anything outside returns VALUE_OUT_OF_RANGE, and
		// null means the value is accepted. 12.1 corresponds to raw 18366 in
		// setMeasurementAdjustment.
		double val = value.doubleValue();
		return (val > 12.1 || val < -12.1) ? EnumParameterErrorMessage.VALUE_OUT_OF_RANGE : null;
	}

	@RawGetter(EnumParameters.MEASUREMENT__VOLUME_METROLOGICAL_ACCU)
	public SelectableDataRecord getMeasurementVolumeMetrologicalAccu() {
		// Raw 0, 1 and 2 select the total, forward and reverse accumulator, matching the three
		// volume registers read above. Any other raw value returns null.
		int intValue = ramData.getVolumeDefinitionsMetrologicalAccuSelectionL().getTypeC(false).intValue();
		SelectableDataRecord result = null;
		switch(intValue) {
		case 0:
			result = SelectableDataRecordsList.VOLUME;
			break;
		case 1:
			result = SelectableDataRecordsList.VOLUME_FORWARD;
			break;
		case 2:
			result = SelectableDataRecordsList.VOLUME_REVERSE;
			break;
		default:
			break;
		}
		return result;
	}
	
	@RawSetter(MEASUREMENT__VOLUME_METROLOGICAL_ACCU)
	public void setMeasurementVolumeMetrologicalAccu(final SelectableDataRecord value) {
		// Records are compared by identity. Anything other than the forward or reverse record,
		// including VOLUME and null, stores 0.
		int intValue = 0;
		if (value == SelectableDataRecordsList.VOLUME_FORWARD) {
			intValue = 1;
		} else if (value == SelectableDataRecordsList.VOLUME_REVERSE) {
			intValue = 2;
		}
		ramData.setVolumeDefinitionsMetrologicalAccuSelectionL(new HexString(new int[] {intValue}));
	}

	@RawGetter(EnumParameters.METER__REPLACE_BATTERY)
	public Boolean getMeterReplaceBattery() {
		return isReplacementBattery;
	}

	@RawSetter(EnumParameters.METER__REPLACE_BATTERY)
	public void setMeterReplaceBattery(final Boolean value) {
		// value is unboxed, so null throws before anything changes. The first true call snapshots
		// both registers, and repeated true calls keep that first snapshot. A later false
		// therefore restores the values from before the replacement, not the replacement values.
		if (value) {
			if (hexStringCapacitiy == null) {
				hexStringCapacitiy = ramData.getDummy3Nl();
				hexStringCountingDays = ramData.getDaysInCurrentConfigurationNl();
			}
			// Math.round(2125.0 / 16.0) = Math.round(132.8125) = 133 is written as the register's
			// single byte, and the day counter is reset to two zero bytes.
			ramData.setDummy3Nl(new HexString(new int[] {(int) Math.round(2125.0/16.0)}));
			ramData.setDaysInCurrentConfigurationNl(new HexString("0000"));
		} else if (hexStringCapacitiy != null) {
			// A false with no snapshot leaves RAM untouched but still clears the flag below. The
			// snapshot is kept after restoring, so a later true reuses the old copy and a further
			// false restores it again.
			ramData.setDummy3Nl(hexStringCapacitiy);
			ramData.setDaysInCurrentConfigurationNl(hexStringCountingDays);
		}
		// The flag is stored whichever branch ran. The snapshot fields are shared with
		// setMeterReplaceBatteryVirtual, so whichever of the two setters first runs with true
		// decides which register's content they hold.
		isReplacementBattery = value.booleanValue();
	}
	
	@RawGetter(EnumParameters.METER__REPLACE_BATTERY_VIRTUAL)
	public Boolean getMeterReplaceBatteryVirtual() {
		return isReplacementBattery;
	}

	@RawSetter(EnumParameters.METER__REPLACE_BATTERY_VIRTUAL)
	public void setMeterReplaceBatteryVirtual(final Boolean value) {
		if (value) {
			if (hexStringCapacitiy == null) {
				// This follows the same snapshot-and-restore rule as setMeterReplaceBattery, but
				// on the remaining-capacity register. On replacement that register gets 17000,
				// written as type C into a two-byte buffer.
				hexStringCapacitiy = ramData.getRemainingBatteryCapacityNl();
				hexStringCountingDays = ramData.getDaysInCurrentConfigurationNl();
			}
			HexString hsCapacitiy = new HexString("0000");
			hsCapacitiy.setTypeC(Long.valueOf(17000), false);
			ramData.setRemainingBatteryCapacityNl(hsCapacitiy);
			ramData.setDaysInCurrentConfigurationNl(new HexString("0000"));
		} else if (hexStringCapacitiy != null) {
			ramData.setRemainingBatteryCapacityNl(hexStringCapacitiy);
			ramData.setDaysInCurrentConfigurationNl(hexStringCountingDays);
		}
		isReplacementBattery = value.booleanValue();
	}

	/**
	 * Returns Boolean.TRUE if the operation nibble (upper four bits) of meter mode and operation equals 0x20.
	 */
	@RawGetter(EnumParameters.METER__METER_OPERATION_IS_STORAGE)
	public Boolean getMeterMeterOperationIsStorage() {
		// Raw 0x23 has operation nibble 0x20 and mode nibble 0x03, so it reads as storage
		// operation and also as field mode. Raw 0x21 reads as storage but not field, because mode
		// 1 is below 2.
		int meterOperation = ramData.getVirtualDeviceMeterModeAndOperationL().getTypeC(false).intValue() & 0xf0;
		return meterOperation == 0x20 ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * Returns Boolean.TRUE if the mode nibble (lower four bits) of meter mode and operation is at least 0x02.
	 */
	@RawGetter(EnumParameters.METER__METER_MODE_IS_FIELD)
	public Boolean getMeterMeterModeIsField() {
		int meterMode = ramData.getVirtualDeviceMeterModeAndOperationL().getTypeC(false).intValue() & 0x0f;
		return meterMode >= 0x02 ? Boolean.TRUE : Boolean.FALSE;
	}

	/**
	 * Returns Boolean.TRUE if the virtual storage operation lock is non-zero.
	 */
	@RawGetter(EnumParameters.METER__METER_OPERATION_STORAGE_IS_LOCKED)
	public Boolean getMeterMeterOperationStorageIsLocked() {
		// Any non-zero byte counts as locked. Only 0x00 reads as unlocked.
		int isStorageOperationLocked = ramData.getVirtualDeviceMeterOperationStorageIsLockedL().getTypeC(false).intValue();
		return isStorageOperationLocked != 0x00 ? Boolean.TRUE : Boolean.FALSE;  
	}

	@RawGetter(EnumParameters.HISTORY_LOG__MAX_ENTRIES_1)
	public Long getHistoryLogMaxEntries1() {
		Long result;
		// On newer firmware the count is capped by the per-log limit selector: a limit of 500 with
		// 2000 possible entries gives 500. Older firmware reports the possible entries unchanged.
		if (variant.isHydrus2Fw2ff()) {
			long gdprLimit = ramData.getHistoryLogMaximalEntriesSelector0Nl().getTypeC(false).longValue();
			long maxEntries = ramData.getVirtualLog0EntriesPossible().getTypeC(false).longValue();
			result = Long.valueOf(Math.min(gdprLimit, maxEntries));
		} else {
			// return max entries without limit
			result = Long.valueOf(ramData.getVirtualLog0EntriesPossible().getTypeC(false).longValue());
		}
		return result;
	}
	
	@RawGetter(HISTORY_LOG__MAX_ENTRIES_2)
	public Long getHistoryLogMaxEntries2() {
		Long result;
		if (variant.isHydrus2Fw2ff()) {
			HexString hexEntryDefinition = ramData.getVirtualLog1DataSelector();
			int entrySize = getLogEntrySize(hexEntryDefinition);
			int maxEntriesBySize;
			// One entry's byte size comes from the data selector bits, and 16384 divided by it
			// gives how many entries fit; the int cast floors the result. A selector with none of
			// the counted bits gives size 0, and the fixed 1024 keeps that zero out of the
			// division.
			if (entrySize > 0) {
				maxEntriesBySize = (int) ((LOG_2_SIZE) / entrySize);
			} else {
				maxEntriesBySize = 1024;
			}
			int gdprLimit = ramData.getHistoryLogMaximalEntriesSelector1Nl().getTypeC(false).intValue();
			// The result is the smallest of the selector limit, the size-based count and 1024. For
			// example, selector 0x0003 gives size 2 + 4 = 6, and 16384 / 6 = 2730.67 floors to
			// 2730. With a limit of 2000 the result is then min(2000, 2730, 1024) = 1024.
			result = Long.valueOf(Math.min(Math.min(gdprLimit, maxEntriesBySize), 1024));
		} else {
			// return max entries without limit
			result = Long.valueOf(ramData.getVirtualLog1EntriesPossible().getTypeC(false).longValue());
		}
		return result;
	}
	

	/**
	 * Calculates the size in bytes of one log entry from the bits set in the log data selector.
	 * @param logDataSelector	The log data selector
	 * @return the entry size in bytes
	 */
	private static int getLogEntrySize(HexString logDataSelector) {
		HexString logContents = logDataSelector;
		int logContentsInt = logContents.getTypeC(false).intValue();
		int size = 0;
		// The loop tests bits 0 to 12 (values 1 up to 4096), and higher bits add nothing. Bits 0,
		// 8, 9 and 11 count 2 bytes, bits 1 to 4 and 12 count 4, and bits 5 to 7 and 10 count 3.
		// For example, 0x0021 has bits 0 and 5, giving 2 + 3 = 5.
		for (int bit = 1; bit < 8192; bit = bit << 1) {
			if ((logContentsInt & bit) > 0) {
				switch (bit) {
				case 1:
				case 256:
				case 512:
				case 2048:
					size += 2;
					break;
				case 2:
				case 4:
				case 8:
				case 16:
				case 4096:
					size += 4;
					break;
				case 32:
				case 64:
				case 128:
				case 1024:
					size += 3;
					break;
				default:
					break;
				}
			}
		}
		return size;
	}

	@RawGetter(EnumParameters.TIME__CURRENT_DATE)
	public DatePoint getTimeCurrentDate() {
		return (ramData.getVirtualDateTime().getTypeF(false)).getDate();
	}
	
	@RawSetter(EnumParameters.TIME__CURRENT_DATE)
	public void setTimeCurrentDate(final DatePoint value) {
		// This is a read-modify-write: the current date-time is decoded as type F, only its date
		// part is replaced, and the whole value is encoded back. The time of day therefore stays
		// as it was.
		HexString hexDate = ramData.getVirtualDateTime();
		DateTimePoint dateTimePoint = hexDate.getTypeF(false);
		dateTimePoint.setDate(value);
		hexDate.setTypeF(dateTimePoint, false);
		ramData.setVirtualDateTime(hexDate);
	}

	@RawGetter(EnumParameters.TIME__CURRENT_TIME)
	public TimePoint getTimeCurrentTime() {
		return (ramData.getVirtualDateTime().getTypeF(false)).getTime();
	}
	
	@RawSetter(EnumParameters.TIME__CURRENT_TIME)
	public void setTimeCurrentTime(final TimePoint value) {
		// This is the counterpart of setTimeCurrentDate: only the time part is replaced, and the
		// stored date is kept.
		HexString hexDate = ramData.getVirtualDateTime();
		DateTimePoint dateTimePoint = hexDate.getTypeF(false);
		dateTimePoint.setTime(value);
		hexDate.setTypeF(dateTimePoint, false);
		ramData.setVirtualDateTime(hexDate);
	}
	
	@RawGetter(EnumParameters.TIME__ONTIME)
	public Long getTimeOntime() {
		// The operating-hour and error-hour counters are read as type A and returned unscaled.
		return ramData.getHourCounterOperatingHoursNl().getTypeA(false);
	}
	
	@RawGetter(EnumParameters.TIME__ERRORTIME)
	public Long getTimeErrortime() {
		return ramData.getHourCounterErrorHoursNl().getTypeA(false);
	}

	@RawGetter(ALARM__LEAK_THRESHOLD_VALUE)
	public DmNumber getAlarmLeakThresholdValue() {
		// The register holds the threshold per 15 minutes, so the getter multiplies by 4 and keeps
		// the stored number's valid digits: a stored 0.250 reads as 1.0. The setter divides by 4
		// first, so 1.0 is written as 0.25.
		DmNumber threshHoldValuePer15Min = getFixedNumberThresholdValues(ramData.getFlowErrorsConfigThreshold2Nl(), ramData);
		return new DmNumber(Double.valueOf(threshHoldValuePer15Min.doubleValue() * 4), threshHoldValuePer15Min.getValidDigits());
	}

	@RawSetter(ALARM__LEAK_THRESHOLD_VALUE)
	public void setAlarmLeakThresholdValue(DmNumber value) {
		DmNumber valuePer15Min = new DmNumber(Double.valueOf(value.doubleValue() / 4), value.getValidDigits());
		// All three flow thresholds are built as fresh four-byte values with lsbFirst false.
		// setFixedNumberThresholdValues applies the scaling.
		HexString setFixedNumberValueLsbMsb = setFixedNumberThresholdValues(valuePer15Min, 4, false, ramData);
		ramData.setFlowErrorsConfigThreshold2Nl(setFixedNumberValueLsbMsb);
	}
	
	@RawGetter(ALARM__METER_BLOCKED_THRESHOLD_VALUE)
	public DmNumber getAlarmMeterBlockedThresholdValue() {
		return getFixedNumberThresholdValues(ramData.getFlowErrorsConfigThreshold1Nl(), ramData);
	}

	@RawSetter(ALARM__METER_BLOCKED_THRESHOLD_VALUE)
	public void setAlarmMeterBlockedThresholdValue(DmNumber value) {
		ramData.setFlowErrorsConfigThreshold1Nl(setFixedNumberThresholdValues(value, 4, false, ramData));
	}
	
	@RawGetter(ALARM__REVERSEFLOW_THRESHOLD_VALUE)
	public DmNumber getAlarmReverseflowThresholdValue() {
		return getFixedNumberThresholdValues(ramData.getFlowErrorsConfigThreshold0Nl(), ramData);
	}

	@RawSetter(ALARM__REVERSEFLOW_THRESHOLD_VALUE)
	public void setAlarmReverseflowThresholdValue(DmNumber value) {
		ramData.setFlowErrorsConfigThreshold0Nl(setFixedNumberThresholdValues(value, 4, false, ramData));
	}
	
	@RawGetter(ALARM__TEMPERATURE_UPPER_THRESHOLD)
	public DmNumber getAlarmTemperatureUpperThreshold() {
		HexString hexValue = ramData.getErrorHandlingThresholdHighMediumTemperatureNl();
		// Tenths of a degree are read as type C, so raw 450 gives 45.0 with one decimal.
		double value = hexValue.getTypeC(false).intValue() / 10d;
		return new DmNumber(Double.valueOf(value), 1);
	}
	
	@RawSetter(ALARM__TEMPERATURE_UPPER_THRESHOLD)
	public void setAlarmTemperatureUpperThreshold(DmNumber value) {
		HexString hs = new HexString(new int[] {0x00, 0x00});
		// The value is rounded to the nearest tenth and written as type B into a fresh two-byte
		// buffer, so 45.04 becomes 450.
		hs.setTypeB(Long.valueOf(Math.round(value.doubleValue() * 10)), false);
		ramData.setErrorHandlingThresholdHighMediumTemperatureNl(hs);
	}

	@RawGetter(ALARM__TEMPERATURE_LOWER_THRESHOLD)
	public DmNumber getAlarmTemperatureLowerThreshold() {
		HexString hexValue = ramData.getErrorHandlingThresholdFreezingRiskNl();
		double value = hexValue.getTypeC(false).intValue() / 10d;
		return new DmNumber(Double.valueOf(value), 1);
	}

	@RawSetter(ALARM__TEMPERATURE_LOWER_THRESHOLD)
	public void setAlarmTemperatureLowerThreshold(DmNumber value) {
		throw new UnsupportedOperationException("Setter for Parameter ALARM.TEMPERATURE_LOWER_THRESHOLD not implemented.");
	}
	
	@RawGetter(ALARM__TOO_MUCH_COMMUNICATION_DETECTION_ENABLED)
	public Boolean getAlarmTooMuchCommunicationDetectionEnabled() {
		// Each alarm flag is addressed by a fixed index passed to EventUtility together with the
		// RAM data, and an alarm's getter and setter must use the same index. The indices used
		// here are 0, 5, 6, 7, 9, 11, 12, 13, 14, 17, 18 and 22.
		return eventUtility.isEnabled(0, ramData);
	}
	
	@RawSetter(ALARM__TOO_MUCH_COMMUNICATION_DETECTION_ENABLED)
	public void setAlarmTooMuchCommunicationDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(0, ramData, value);
	}
	
	@RawGetter(ALARM__LEAK_DETECTION_ENABLED)
	public Boolean getAlarmLeakDetectionEnabled() {
		return eventUtility.isEnabled(5, ramData);
	}
	
	@RawSetter(ALARM__LEAK_DETECTION_ENABLED)
	public void setAlarmLeakDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(5, ramData, value);
	}

	@RawGetter(ALARM__REVERSEFLOW_DETECTION_ENABLED)
	public Boolean getAlarmReverseflowDetectionEnabled() {
		return eventUtility.isEnabled(6, ramData);
	}
	
	@RawSetter(ALARM__REVERSEFLOW_DETECTION_ENABLED)
	public void setAlarmReverseflowDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(6, ramData, value);
	}
	
	@RawGetter(ALARM__AIR_IN_PIPE_DETECTION_ENABLED)
	public Boolean getAlarmAirInPipeDetectionEnabled() {
		return eventUtility.isEnabled(7, ramData);
	}
	
	@RawSetter(ALARM__AIR_IN_PIPE_DETECTION_ENABLED)
	public void setAlarmAirInPipeDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(7, ramData, value);
	}
	
	@RawGetter(ALARM__BATTERY_LOW_DETECTION_ENABLED)
	public Boolean getAlarmBatteryLowDetectionEnabled() {
		return eventUtility.isEnabled(9, ramData);
	}
	
	@RawSetter(ALARM__BATTERY_LOW_DETECTION_ENABLED)
	public void setAlarmBatteryLowDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(9, ramData, value);
	}
	
	@RawGetter(ALARM__OVERFLOW_DETECTION_ENABLED)
	public Boolean getAlarmOverflowDetectionEnabled() {
		return eventUtility.isEnabled(11, ramData);
	}
	
	@RawSetter(ALARM__OVERFLOW_DETECTION_ENABLED)
	public void setAlarmOverflowDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(11, ramData, value);
	}
	
	@RawGetter(ALARM__METER_BLOCKED_DETECTION_ENABLED)
	public Boolean getAlarmMeterBlockedDetectionEnabled() {
		return eventUtility.isEnabled(12, ramData);
	}
	
	@RawSetter(ALARM__METER_BLOCKED_DETECTION_ENABLED)
	public void setAlarmMeterBlockedDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(12, ramData, value);
	}

	@RawGetter(ALARM__HIGH_MEDIUM_TEMPERATURE_DETECTION_ENABLED)
	public Boolean getAlarmHighMediumTemperatureDetectionEnabled() {
		return eventUtility.isEnabled(13, ramData);
	}
	
	@RawSetter(ALARM__HIGH_MEDIUM_TEMPERATURE_DETECTION_ENABLED)
	public void setAlarmHighMediumTemperatureDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(13, ramData, value);
	}
	
	@RawGetter(ALARM__TEMPERATURE_FREEZING_RISK_DETECTION_ENABLED)
	public Boolean getAlarmTemperatureFreezingRiskDetectionEnabled() {
		return eventUtility.isEnabled(14, ramData);
	}
	
	@RawSetter(ALARM__TEMPERATURE_FREEZING_RISK_DETECTION_ENABLED)
	public void setAlarmTemperatureFreezingRiskDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(14, ramData, value);
	}
	
	@RawGetter(ALARM__FAIL_SAVE_MODE_DETECTION_ENABLED)
	public Boolean getAlarmFailSaveModeDetectionEnabled() {
		return eventUtility.isEnabled(17, ramData);
	}
	
	@RawSetter(ALARM__FAIL_SAVE_MODE_DETECTION_ENABLED)
	public void setAlarmFailSaveModeDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(17, ramData, value);
	}
	
	@RawGetter(ALARM__METROLOGICAL_LOG_ACCESS_DETECTION_ENABLED)
	public Boolean getAlarmMetrologicalLogAccessDetectionEnabled() {
		return eventUtility.isEnabled(18, ramData);
	}
	
	@RawSetter(ALARM__METROLOGICAL_LOG_ACCESS_DETECTION_ENABLED)
	public void setAlarmMetrologicalLogAccessDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(18, ramData, value);
	}
	
	@RawGetter(ALARM__MEASUREMENT_INTERFERENCE_DETECTION_ENABLED)
	public Boolean getAlarmMeasurementInterferenceDetectionEnabled() {
		return eventUtility.isEnabled(22, ramData);
	}
	
	@RawSetter(ALARM__MEASUREMENT_INTERFERENCE_DETECTION_ENABLED)
	public void setAlarmMeasurementInterferenceDetectionEnabled(final Boolean value) {
		eventUtility.setEnabled(22, ramData, value);
	}
	
	@RawGetter(EnumParameters.RADIO__FREQUENCY)
	public EnumRadioFrequency getRadioFrequency() {
		// Type D reads the register as a boolean: true selects the 434 band, and false selects
		// 868.
		return ramData.getRadioConfigERfFreqencyNl().getTypeD().booleanValue() ? EnumRadioFrequency.FREQUENCY_434 : EnumRadioFrequency.FREQUENCY_868;
	}
	
	@RawSetter(ALARM__METER_BLOCKED_DETECTION_DURATION)
	public void setAlarmMeterBlockedDetectionDuration(final SelectableTimeInterval<Long> value) {
		// Each duration setter loads the current error-count register, writes the interval's byte
		// value into it as type B, and stores it back. Slot 0 is reverse flow, slot 1 is meter
		// blocked, and slot 2 is leak, matching the threshold registers above.
		HexString durationHex = ramData.getFlowErrorsConfigErrorCountSettingError1Nl();
		durationHex.setTypeB(value.getByteValue(), false);
		ramData.setFlowErrorsConfigErrorCountSettingError1Nl(durationHex);
	}

	@RawSetter(ALARM__LEAK_DETECTION_DURATION)
	public void setAlarmLeakDetectionDuration(final SelectableTimeInterval<Long> value) {
		HexString durationHex = ramData.getFlowErrorsConfigErrorCountSettingError2Nl();
		durationHex.setTypeB(value.getByteValue(), false);
		ramData.setFlowErrorsConfigErrorCountSettingError2Nl(durationHex);
	}

	@RawSetter(ALARM__REVERSEFLOW_DETECTION_DURATION)
	public void setAlarmReverseflowDetectionDuration(final SelectableTimeInterval<Long> value) {
		HexString durationHex = ramData.getFlowErrorsConfigErrorCountSettingError0Nl();
		durationHex.setTypeB(value.getByteValue(), false);
		ramData.setFlowErrorsConfigErrorCountSettingError0Nl(durationHex);
	}

	@RawGetter(ADDRESS__MBUS_PRIMARY_1)
	public Long getAddressMbusPrimary1() {
		return Long.valueOf(ramData.getMBusPrimaryAddressNl().getTypeC(false).longValue());
	}

	@RawSetter(ADDRESS__MBUS_PRIMARY_1)
	public void setAddressMbusPrimary1(final Long value) {
		// Only 0 to 250 is accepted. Anything else throws HexStringException with
		// CANNOT_PARSE_VALUE before the register changes. The check runs on intValue, so the Long
		// is narrowed to int first.
		if(value.intValue() < 0 || value.intValue() > 250) {
			throw new HexStringException(EnumHexStringErr.CANNOT_PARSE_VALUE);
		}
		ramData.setMBusPrimaryAddressNl(new HexString(new int[] {value.intValue()}));
	}

	@RawGetter(ADDRESS__MBUS_SECONDARY)
	public HexString getAddressMbusSecondary() {
		return ramData.getCustomerSerialNumberNl(); 
	}

	@RawSetter(ADDRESS__MBUS_SECONDARY)
	public void setAddressMbusSecondary(final HexString value) {
		// The result of getTypeA is discarded. Because the call runs before the write, any
		// exception it raises leaves the serial number unchanged.
		value.getTypeA();
		ramData.setCustomerSerialNumberNl(value);
	}

	@RawGetter(DUE_DATE__DATE_1)
	public DatePoint getDueDateDate1() {
		// The due-date getters decode through CommonParameterUtil.getDueDateDateValue, and only
		// the date part is returned.
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfNextDueDate1Nl());
	}

	@RawSetter(DUE_DATE__DATE_1)
	public void setDueDateDate1(final DatePoint value) {
		// A new four-byte type F value is built from the given date and a fixed time of 23:59, so
		// whatever time the register held before is replaced.
		HexString hs = new HexString(0x00,0x00,0x00,0x00);
		TimePoint point = new TimePoint(23, 59);
		hs.setTypeF(new DateTimePoint(value, point), false);
		ramData.setTimeOfNextDueDate1Nl(hs);
	}

	@RawGetter(DUE_DATE__SAVE_DATE_1_1)
	public DatePoint getDueDateSaveDate11() {
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfDueDateValue10Nl());
	}

	@RawGetter(DUE_DATE__VOLUME_VALUE_1_1)
	public DmNumber getDueDateVolumeValue11() {
		// Due-date volumes are scaled with the data-record decimal places, not with the
		// high-resolution places used by getValuesVolume. Parameter X_Y reads registers numbered Y
		// then X-1: 1_1 uses VOLUMEVALUE10, 3_1 uses VOLUMEVALUE12, and 1_2 uses VOLUMEVALUE20.
		return parameterUtil.getFixedNumberValue(ramData, VOLUMEVALUE10_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_FORWARD_VALUE_1_1)
	public DmNumber getDueDateVolumeForwardValue11() {
		return parameterUtil.getFixedNumberValue(ramData, FORWARDVOLUMEVALUE10_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_REVERSE_VALUE_1_1)
	public DmNumber getDueDateVolumeReverseValue11() {
		return parameterUtil.getFixedNumberValue(ramData, RETURNVOLUMEVALUE10_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__SAVE_DATE_2_1)
	public DatePoint getDueDateSaveDate21() {
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfDueDateValue11Nl());
	}

	@RawGetter(DUE_DATE__VOLUME_VALUE_2_1)
	public DmNumber getDueDateVolumeValue21() {
		return parameterUtil.getFixedNumberValue(ramData, VOLUMEVALUE11_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_FORWARD_VALUE_2_1)
	public DmNumber getDueDateVolumeForwardValue21() {
		return parameterUtil.getFixedNumberValue(ramData, FORWARDVOLUMEVALUE11_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_REVERSE_VALUE_2_1)
	public DmNumber getDueDateVolumeReverseValue21() {
		return parameterUtil.getFixedNumberValue(ramData, RETURNVOLUMEVALUE11_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__SAVE_DATE_3_1)
	public DatePoint getDueDateSaveDate31() {
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfDueDateValue12Nl());
	}

	@RawGetter(DUE_DATE__VOLUME_VALUE_3_1)
	public DmNumber getDueDateVolumeValue31() {
		return parameterUtil.getFixedNumberValue(ramData, VOLUMEVALUE12_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_FORWARD_VALUE_3_1)
	public DmNumber getDueDateVolumeForwardValue31() {
		return parameterUtil.getFixedNumberValue(ramData, FORWARDVOLUMEVALUE12_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_REVERSE_VALUE_3_1)
	public DmNumber getDueDateVolumeReverseValue31() {
		return parameterUtil.getFixedNumberValue(ramData, RETURNVOLUMEVALUE12_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__DATE_2)
	public DatePoint getDueDateDate2() {
		// Due date 2 uses the same 23:59 rule and register layout as due date 1, on the second set
		// of registers.
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfNextDueDate2Nl());
	}

	@RawSetter(DUE_DATE__DATE_2)
	public void setDueDateDate2(final DatePoint value) {
		HexString hs = new HexString(0x00,0x00,0x00,0x00);
		TimePoint point = new TimePoint(23, 59);
		hs.setTypeF(new DateTimePoint(value, point), false);
		ramData.setTimeOfNextDueDate2Nl(hs);
	}

	@RawGetter(DUE_DATE__SAVE_DATE_1_2)
	public DatePoint getDueDateSaveDate12() {
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfDueDateValue20Nl());
	}

	@RawGetter(DUE_DATE__VOLUME_VALUE_1_2)
	public DmNumber getDueDateVolumeValue12() {
		return parameterUtil.getFixedNumberValue(ramData, VOLUMEVALUE20_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_FORWARD_VALUE_1_2)
	public DmNumber getDueDateVolumeForwardValue12() {
		return parameterUtil.getFixedNumberValue(ramData, FORWARDVOLUMEVALUE20_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_REVERSE_VALUE_1_2)
	public DmNumber getDueDateVolumeReverseValue12() {
		return parameterUtil.getFixedNumberValue(ramData, RETURNVOLUMEVALUE20_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__SAVE_DATE_2_2)
	public DatePoint getDueDateSaveDate22() {
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfDueDateValue21Nl());
	}

	@RawGetter(DUE_DATE__VOLUME_VALUE_2_2)
	public DmNumber getDueDateVolumeValue22() {
		return parameterUtil.getFixedNumberValue(ramData, VOLUMEVALUE21_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_FORWARD_VALUE_2_2)
	public DmNumber getDueDateVolumeForwardValue22() {
		return parameterUtil.getFixedNumberValue(ramData, FORWARDVOLUMEVALUE21_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_REVERSE_VALUE_2_2)
	public DmNumber getDueDateVolumeReverseValue22() {
		return parameterUtil.getFixedNumberValue(ramData, RETURNVOLUMEVALUE21_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__SAVE_DATE_3_2)
	public DatePoint getDueDateSaveDate32() {
		return parameterUtil.getDueDateDateValue(ramData.getTimeOfDueDateValue22Nl());
	}

	@RawGetter(DUE_DATE__VOLUME_VALUE_3_2)
	public DmNumber getDueDateVolumeValue32() {
		return parameterUtil.getFixedNumberValue(ramData, VOLUMEVALUE22_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_FORWARD_VALUE_3_2)
	public DmNumber getDueDateVolumeForwardValue32() {
		return parameterUtil.getFixedNumberValue(ramData, FORWARDVOLUMEVALUE22_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawGetter(DUE_DATE__VOLUME_REVERSE_VALUE_3_2)
	public DmNumber getDueDateVolumeReverseValue32() {
		return parameterUtil.getFixedNumberValue(ramData, RETURNVOLUMEVALUE22_NL, UnitFinderHelper.getVolumeDecimalPlacesDataRecords(ramData, variant));
	}

	@RawSetter(ALARM__HOLD_TIME)
	public void setAlarmHoldTime(SelectableTimeInterval<Integer> value) {
		// The interval's byte value is written as type C into the existing register and stored
		// back. This setter holds the value as a long and the historic one as an int, but both
		// take it from intValue, so the stored number is the same.
		long hours = value.getByteValue().intValue();
		HexString hexValue = ramData.getErrorHandlingAlarmHistoricHoldtimeInHours0L(); 
		hexValue.setTypeC(BigInteger.valueOf(hours), false);
		ramData.setErrorHandlingAlarmHistoricHoldtimeInHours0L(hexValue);
	}
	
	@RawSetter(ALARM__HOLD_TIME_HISTORIC)
	public void setAlarmHoldTimeHistoric(SelectableTimeInterval<Integer> value) {
		int hours = value.getByteValue().intValue();
		HexString hexValue = ramData.getErrorHandlingAlarmHistoricHoldtimeInHours1L();
		hexValue.setTypeC(BigInteger.valueOf(hours), false);
		ramData.setErrorHandlingAlarmHistoricHoldtimeInHours1L(hexValue);
	}
	
	/**
	 * Get the value of a register of type volume.
	 * 
	 * @param ramVariableValue
	 *            The register where the value is stored.
	 * @param highRes
	 *            Whether the value is returned with high resolution accuracy.
	 * @return A DmNumber containing the value from the RAM
	 */
	private DmNumber getValuesVolume(EnumRamVariables ramVariableValue, boolean highRes) {
		// The high-resolution decimal places are always passed as the scaling, the same exponent
		// setValuesVolume multiplies by, so reads and writes agree on the register's scale.
		// highRes only chooses the digits kept: all high-resolution places, or the display decimal
		// places.
		int exponent = UnitFinderHelper.getVolumeDecimalPlacesHighRes(ramData);
		int accuracy = highRes ? exponent : UnitFinderHelper.getVolumeDecimalPlaces(ramData);
		return parameterUtil.getFixedNumberValue(ramData, ramVariableValue, exponent, accuracy);
	}
	
	/**
	 * Set a register of type volume to a given value.
	 * 
	 * @param value
	 *            The given value.
	 * @param ramVariable
	 *            The register where it should be stored.
	 */
	private void setValuesVolume(DmNumber value, EnumRamVariables ramVariable) {
		int exponent = UnitFinderHelper.getVolumeDecimalPlacesHighRes(ramData);
		BigDecimal tmpValue = value.getValueHighprecision();
		// The value is scaled to an integer: with exponent 3, 123.4567 becomes 123456.7, and
		// toBigInteger drops the fraction to give 123456. The result is written as type A into the
		// register's current value, which is then stored back.
		tmpValue = tmpValue.multiply(BigDecimal.TEN.pow(exponent));
		HexString hs = ramData.getRamVariableValue(ramVariable);
		hs.setTypeABig(tmpValue.toBigInteger(), false);
		ramData.setRamVariableValue(ramVariable, hs);
		// Warmstart is needed
		parameterValues.storeResetMeterOnWrite(true);
	}
	
	private DmNumber getFixedNumberValuesFlow(HexString hsValue, int sign, boolean dataRecord, IRamData ramData) {
		BigInteger bcdValue = hsValue.getTypeABig(false);
		int exponent = UnitFinderHelper.getFlowrateDecimalPlacesHighRes(ramData);
		int accuracy;
		if (dataRecord) {
			accuracy = UnitFinderHelper.getFlowrateDecimalPlacesDataRecords(ramData, variant);
		} else {
			// This branch uses the field while the data-record branch uses the parameter. Every
			// caller passes the field, so both read the same data.
			accuracy = UnitFinderHelper.getFlowrateDecimalPlaces(this.ramData);
		}
		// Dividing by a power of ten always terminates, so divide without a MathContext does not
		// throw; a negative exponent would make pow throw ArithmeticException. Raw 12345 with
		// exponent 3 gives 12.345, and with two digits kept under FLOOR that is 12.34. FLOOR
		// rounds toward negative infinity, so a negated -12.345 gives -12.35.
		BigDecimal tmpValue = new BigDecimal(bcdValue).divide(BigDecimal.TEN.pow(exponent));
		if (sign < 0) {
			tmpValue = tmpValue.negate();
		}
		return new DmNumber(tmpValue, accuracy, accuracy, false, RoundingMode.FLOOR);
	}

	private static DmNumber getFixedNumberThresholdValues(HexString hsValue, IRamData ramData) {
		BigInteger bcdValue;
		try {
			// A register that won't decode is logged and returned as NaN with zero digits instead
			// of throwing, so one bad threshold does not abort the read.
			bcdValue = hsValue.getTypeABig(false);
		} catch (HexStringException e) {
			LOG.error("Invalid bcd", e);
			return new DmNumber(Double.valueOf(Double.NaN), 0);
		}
		// The volume decimal places minus 2 set the scale. With 5 places the exponent is 3, and
		// raw 1250 reads as 1.25, kept to three digits with HALF_UP. Fewer than 2 places gives a
		// negative exponent, and BigDecimal.pow then throws ArithmeticException.
		int exponent = ramData.getVolumeDefinitionsDecimalPlaceL().getTypeC(false).intValue() - 2;
		BigDecimal tmpValue = new BigDecimal(bcdValue).divide(BigDecimal.TEN.pow(exponent));
		return new DmNumber(tmpValue, 3, 3, false, RoundingMode.HALF_UP);
	}
	
	private static HexString setFixedNumberThresholdValues(DmNumber value, int length, boolean lsbFirst, IRamData ramData) {
		// This mirrors the getter's scale: with exponent 3, 1.25 becomes 1250. toBigInteger drops
		// digits beyond the scale instead of rounding, so 1.2505 also gives 1250. length sets the
		// size of the new zeroed buffer, and lsbFirst is passed to setTypeABig as the byte order.
		int exponent = ramData.getVolumeDefinitionsDecimalPlaceL().getTypeC(false).intValue() - 2;
		BigDecimal valueHighprecision = value.getValueHighprecision();
		BigInteger tmpValue = BigDecimal.TEN.pow(exponent).multiply(valueHighprecision).toBigInteger();  
		HexString ramValue = new HexString(new byte[length]);
		ramValue.setTypeABig(tmpValue, lsbFirst);
		return ramValue;
	}
	
	@RawGetter(METER__REPLACEMENT_BATTERY_TYPE)
	public EnumBatteryType getReplacementBatteryType() {
		// Only bulk variants report a D cell; every other variant reports UNSELECTED.
		return variant.isBulkVariant() ? EnumBatteryType.D_CELL : EnumBatteryType.UNSELECTED;
	}
	
	@RawGetter(DISPLAY__LEGAL_FRAME_TYPE)
	public EnumDisplayLegalFrameType getDisplayLegalFrameType() {
		EnumDisplayLegalFrameType result;
		// Codes 0, 1 and 2 are the only mapped values, and anything else returns ERROR rather than
		// throwing. The setter below throws for ERROR and for any other unmapped value.
		int frameType = ramData.getDisplayManagerLegalFrameTypeL().getTypeC(false).intValue();
		switch (frameType) {
		case 0x00 : {
			result = EnumDisplayLegalFrameType.NO_FRAME;
			break;
		}
		case 0x01 : {
			result = EnumDisplayLegalFrameType.ALL_DIGITS;
			break;
		}
		case 0x02 : {
			result = EnumDisplayLegalFrameType.AFTER_COMMA_DIGITS;
			break;
		}
		default: {
			result = EnumDisplayLegalFrameType.ERROR;
			break;
		}
		}		
		return result;
	}
	
	@RawSetter(DISPLAY__LEGAL_FRAME_TYPE)
	public void setDisplayLegalFrameType(final EnumDisplayLegalFrameType value) {
		final long result;
		switch (value) {
		case NO_FRAME: result = 0x00;
		break;
		case ALL_DIGITS: result = 0x01;
		break;
		case AFTER_COMMA_DIGITS: result = 0x02;
		break;
		default: throw new ParameterUnknownValueException(value);
		}
		// The code is written through setTypeC into the register's current value, which is then
		// stored back. Unlike the virtual frame setter, this one does not flag a warm start.
		HexString frameType = ramData.getDisplayManagerLegalFrameTypeL(); 
		frameType.setTypeC(Long.valueOf(result));
		ramData.setDisplayManagerLegalFrameTypeL(frameType);
	}
	
	@RawGetter(DISPLAY__LEGAL_FRAME_TYPE_VIRTUAL)
	public EnumDisplayLegalFrameType getDisplayLegalFrameTypeVirtual() {
		// The byte is a mask over seven digits. RIGHT_n sets the lowest n bits (RIGHT_3 = 0x07),
		// LEFT_n sets n - 2 bits counting down from bit 6 (LEFT_4 = 0x60), and ALL_DIGITS sets all
		// seven (0x7F). Any byte that is not one of these exact patterns reads as ERROR.
		int frameType = ramData.getVirtualDeviceDisplayManagerLegalFrameTypeL().getTypeC(false).intValue();
		EnumDisplayLegalFrameType result;
		switch (frameType) {
		case 0x00 : result = EnumDisplayLegalFrameType.NO_FRAME; break;
		case 0x01 : result = EnumDisplayLegalFrameType.RIGHT_1; break;
		case 0x03 : result = EnumDisplayLegalFrameType.RIGHT_2; break;
		case 0x07 : result = EnumDisplayLegalFrameType.RIGHT_3; break;
		case 0x0F : result = EnumDisplayLegalFrameType.RIGHT_4; break;
		case 0x1F : result = EnumDisplayLegalFrameType.RIGHT_5; break;
		case 0x3F : result = EnumDisplayLegalFrameType.RIGHT_6; break;
		case 0x40 : result = EnumDisplayLegalFrameType.LEFT_3; break;
		case 0x60 : result = EnumDisplayLegalFrameType.LEFT_4; break;
		case 0x70 : result = EnumDisplayLegalFrameType.LEFT_5; break;
		case 0x78 : result = EnumDisplayLegalFrameType.LEFT_6; break;
		case 0x7C : result = EnumDisplayLegalFrameType.LEFT_7; break;
		case 0x7E : result = EnumDisplayLegalFrameType.LEFT_8; break;
		case 0x7F : result = EnumDisplayLegalFrameType.ALL_DIGITS; break;
		default: result = EnumDisplayLegalFrameType.ERROR; break;
		}
		return result;
	}

	@RawSetter(DISPLAY__LEGAL_FRAME_TYPE_VIRTUAL)
	public void setDisplayLegalFrameTypeVirtual(final EnumDisplayLegalFrameType value) {
		// This table must stay the exact inverse of the getter's, or a written value would read
		// back as something else. ERROR and other unmapped values throw. The new byte replaces the
		// register outright, and a warm start is flagged afterwards.
		final int result;
		switch (value) {
		case NO_FRAME: result = 0x00; break;
		case ALL_DIGITS: result = 0x7F; break;
		case RIGHT_1: result = 0x01; break;
		case RIGHT_2: result = 0x03; break;
		case RIGHT_3: result = 0x07; break;
		case RIGHT_4: result = 0x0F; break;
		case RIGHT_5: result = 0x1F; break;
		case RIGHT_6: result = 0x3F; break;
		case LEFT_3: result = 0x40; break;
		case LEFT_4: result = 0x60; break;
		case LEFT_5: result = 0x70; break;
		case LEFT_6: result = 0x78; break;
		case LEFT_7: result = 0x7C; break;
		case LEFT_8: result = 0x7E; break;
		default: throw new ParameterUnknownValueException(value);
		}
		ramData.setVirtualDeviceDisplayManagerLegalFrameTypeL(new HexString(new int[] {result}));
		// Warmstart is needed
		parameterValues.storeResetMeterOnWrite(true);
	}
}
