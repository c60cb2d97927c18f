/*
 * Maps named meter parameters onto raw fields of the device RAM image, in both directions. Each
 * @RawGetter method reads one field from ramData and decodes its bytes into a Long, Boolean,
 * String, DmNumber or device type. Each @RawSetter does the reverse: it encodes the value into a
 * HexString and writes it back. Each @RawValidator returns null for an acceptable value, or an
 * error message otherwise. All alarm flags share one alarm-settings field, one bit per alarm,
 * handled through EnumMciAlarms. The three injected fields must be filled before any method runs.
 */
package com.evnevan.device.module.izar.mci;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.EnumFlowDirection;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.izar.mci.Annotations.DeviceInject;
import com.evnevan.device.module.izar.mci.Annotations.RawGetter;
import com.evnevan.device.module.izar.mci.Annotations.RawSetter;
import com.evnevan.device.module.izar.mci.Annotations.RawValidator;
import com.evnevan.device.module.izar.mci.util.EnumMciAlarms;

/**
 * Simple getter setter methods.
 */
public final class SimpleRawValues {
	/**
	 * Used only by getMeterCount, to choose between the two ways of building the count.
	 */
	@DeviceInject
	private VtCalculator<EnumRamVariables> vtCalculator;
	/**
	 * Used only by validateBlockedDuration, which reads the firmware sub-version from the device
	 * runtime data.
	 */
	@DeviceInject
	private IDeviceModel deviceModel;
	/**
	 * Source and destination of every raw value in this class. Getters read from it; setters write
	 * the new HexString back through its matching setter.
	 */
	@DeviceInject
	private IRamData ramData;

	/**
	 * Each alarm getter tests a single bit of the shared alarm-settings field. The historic
	 * variants are separate bits from the live alarms, so both can be read independently.
	 */
	@RawGetter(EnumParameters.ALARM_BACKFLOW_HISTORIC)
	public Boolean getAlarmBackflowHistoric() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.BACKFLOW_ALARM_HISTORIC,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_BLOCKING)
	public Boolean getAlarmBlocking() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.BLOCKED_ALARM,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_BLOCKING_HISTORIC)
	public Boolean getAlarmBlockingHistoric() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.BLOCKED_ALARM_HISTORIC,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_HOLD_TIME)
	public Long getAlarmHoldTime() {
		// Reads the stored day count as an unsigned number rather than a signed one. The same
		// pattern is used by every duration getter below.
		return ramData.getAlarmDurationDays().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.ALARM_LEAKAGE)
	public Boolean getAlarmLeakage() {
		return EnumMciAlarms
				.isEnabled(EnumMciAlarms.LEAKAGE_ALARM, ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_LEAKAGE_HISTORIC)
	public Boolean getAlarmLeakageHistoric() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.LEAKAGE_ALARM_HISTORIC,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_MECHANICAL_TAMPER)
	public Boolean getAlarmMechanicalTamper() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.MECHANICAL_TAMPER,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_MECHANICAL_TAMPER_HISTORIC)
	public Boolean getAlarmMechanicalTamperHistoric() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.MECHANICAL_TAMPER_HISTORIC,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_OVERFLOW)
	public Boolean getAlarmOverflow() {
		return EnumMciAlarms
				.isEnabled(EnumMciAlarms.OVERFLOW_ALARM, ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_OVERFLOW_HISTORIC)
	public Boolean getAlarmOverflowHistoric() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.OVERFLOW_ALARM_HISTORIC,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_SENSOR_FRAUD)
	public Boolean getAlarmSensorFraud() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.SENSOR_FRAUD_ALARM,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_SENSOR_FRAUD_HISTORIC)
	public Boolean getAlarmSensorFraudHistoric() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.SENSOR_FRAUD_ALARM_HISTORIC,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_UNDERFLOW)
	public Boolean getAlarmUnderflow() {
		return EnumMciAlarms.isEnabled(EnumMciAlarms.UNDERFLOW_ALARM,
				ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.ALARM_UNDERFLOW_HISTORIC)
	public Boolean getAlarmUnderflowHistoric() {
		return EnumMciAlarms
				.isEnabled(EnumMciAlarms.UNDERFLOW_ALARM_HISTORIC, ramData.getAlarmSettings());
	}

	@RawGetter(EnumParameters.BLOCKED_DURATION)
	public Long getBlockedDuration() {
		return ramData.getStoppedMeterThresholdDays().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.FLOWRATE_DIRECTION)
	public EnumFlowDirection getFlowrateDirection() {
		final HexString errors = ramData.getErrorsValue();
		// a set bit under the mask marks negative flow
		final HexString maskedErrors = HexString.getMasked(errors, new HexString(
				new int[] {0, 2}));
		// Any bit that survives the mask makes the masked value non-zero, which gives NEGATIVE.
		// Only an all-clear result gives POSITIVE.
		return (maskedErrors.getTypeC(false).longValue() == 0L)
			? EnumFlowDirection.POSITIVE
			: EnumFlowDirection.NEGATIVE;
	}

	@RawGetter(EnumParameters.FLOWRATE_INTEGRATION_PERIOD)
	public Long getFlowrateIntegrationPeriod() {
		return ramData.getFlowrateIntegrationPeriod().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.HARDWARE_MODEL_VERSION)
	public Long getHardwareModelVersion() {
		final HexString modelVersion = ramData.getModelVersionValue();
		// Only the first byte is used. Masking with 0xff turns a negative Java byte into its
		// unsigned value, so the byte 0xFF yields 255 instead of -1.
		final int intModelVersion = modelVersion.getByteArray()[0]
			& 0xff;
		return Long.valueOf(intModelVersion);
	}

	@RawGetter(EnumParameters.HARDWARE_VERSION)
	public String getHardwareVersion() {
		final HexString main = ramData.getHWVersionMain();
		final HexString sub = ramData.getHWVersionSub();
		final HexString patch = ramData.getHWVersionPatch();
		// Each part's text is parsed as base 16 and printed back in decimal. For example, parts
		// reading "0A", "01" and "10" give "10.1.16". Text that is not valid hex throws
		// NumberFormatException from Integer.valueOf.
		final String mainString = Integer.valueOf(main.toString(),
				16).toString();
		final String subString = Integer.valueOf(sub.toString(),
				16).toString();
		final String patchString = Integer.valueOf(patch.toString(),
				16).toString();
		return mainString + "." + subString + "." + patchString;
	}

	@RawGetter(EnumParameters.LEAK_DURATION)
	public Long getLeakDuration() {
		return ramData.getLeakageAnalysisDurationDays().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.LEAK_RATE)
	public Long getLeakRate() {
		return ramData.getLeakageThresholdMinutes().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.METER_COUNT)
	public DmNumber getMeterCount() {
		DmNumber number;
		// Both branches take the same counter value. An external calculator gets false and 0 as
		// the other two arguments. Otherwise they are true and the pulse-weight VIF from RAM.
		if (vtCalculator.isExternal()) {
			number = new DmNumber(Long
					.valueOf(ramData.getCounterIndex().getTypeC(false).longValue()),
					Boolean.valueOf(false), Integer.valueOf(0));
		} else {
			number = new DmNumber(Long
					.valueOf(ramData.getCounterIndex().getTypeC(false).longValue()),
					Boolean.valueOf(true), Integer
							.valueOf(ramData.getPulseWeightVIF().getTypeC().intValue()));
		}
		return number;
	}

	@RawGetter(EnumParameters.METER_MEDIUM)
	public SelectableDeviceType getMeterMedium() {
		// Uses the first byte as an unsigned value (0 to 255) to look up the device type.
		final int hmedium = ramData.getMBusMedium().getByteArray()[0]
			& 0xff;
		// Any failure of the lookup, such as a medium code with no matching type, is rethrown as
		// ParameterUnknownValueException, so callers see a single parameter error type.
		try {

			return SelectableDeviceType.getDeviceTypeFromInt(hmedium);
		} catch (final Exception e) {
			throw new ParameterUnknownValueException(e);
		}
	}

	@RawGetter(EnumParameters.OVERFLOW_DURATION)
	public Long getOverflowDuration() {
		return ramData.getOverflowrateDurationMinutes().getTypeC(false).longValue();
	}

	@RawGetter(EnumParameters.PRIMARY_ADDRESS)
	public Long getPrimaryAddress() {
		final HexString hexAddr = ramData.getPrimaryAddress();
		// Unlike the other numeric getters, this uses the no-argument getTypeC.
		return hexAddr.getTypeC().longValue();
	}

	@RawGetter(EnumParameters.SECONDARY_ADDRESS)
	public HexString getSecondaryAddress() {
		// Hands back the stored HexString as is, with no decoding.
		return ramData.getSecondaryAddress();
	}

	@RawGetter(EnumParameters.UNDERFLOW_DURATION)
	public Long getUnderflowDuration() {
		return ramData.getUnderflowrateDuration().getTypeC(false).longValue();
	}

	@RawSetter(EnumParameters.ALARM_BACKFLOW_HISTORIC)
	public void setAlarmBackflowHistoric(final Boolean enabled) {
		// Read, change one bit, write back: the other alarm bits in the settings field keep their
		// current state. This holds for every alarm setter below.
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.BACKFLOW_ALARM_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_BLOCKING)
	public void setAlarmBlocking(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(EnumMciAlarms.BLOCKED_ALARM,
				alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_BLOCKING_HISTORIC)
	public void setAlarmBlockingHistoric(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.BLOCKED_ALARM_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawValidator(EnumParameters.ALARM_HOLD_TIME)
	public EnumParameterErrorMessage validateAlarmHoldTime(final Long newValue) {
		final Long value = newValue;
		// Accepts 0 to 5475 inclusive. A null value is not checked before unboxing.
		return (value.longValue() <= 5475L) && (value.longValue() >= 0L)
			? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawSetter(EnumParameters.ALARM_HOLD_TIME)
	public void setAlarmHoldTime(final Long newValue) {
		// A fresh two-byte buffer. The validated maximum of 5475 fits well within two unsigned
		// bytes (at most 65535).
		final HexString hexdmadays = new HexString(new byte[2]);
		hexdmadays.setTypeC(newValue, false);
		ramData.setAlarmDurationDays(hexdmadays);
	}

	@RawSetter(EnumParameters.ALARM_LEAKAGE)
	public void setAlarmLeakage(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(EnumMciAlarms.LEAKAGE_ALARM,
				alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_LEAKAGE_HISTORIC)
	public void setAlarmLeakageHistoric(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.LEAKAGE_ALARM_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_MECHANICAL_TAMPER)
	public void setAlarmMechanicalTamper(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.MECHANICAL_TAMPER, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_MECHANICAL_TAMPER_HISTORIC)
	public void setAlarmMechanicalTamperHistoric(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.MECHANICAL_TAMPER_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_OVERFLOW)
	public void setAlarmOverflow(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(EnumMciAlarms.OVERFLOW_ALARM,
				alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_OVERFLOW_HISTORIC)
	public void setAlarmOverflowHistoric(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.OVERFLOW_ALARM_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_SENSOR_FRAUD)
	public void setAlarmSensorFraud(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(EnumMciAlarms.SENSOR_FRAUD_ALARM,
				alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_SENSOR_FRAUD_HISTORIC)
	public void setAlarmSensorFraudHistoric(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.SENSOR_FRAUD_ALARM_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_UNDERFLOW)
	public void setAlarmUnderflow(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(EnumMciAlarms.UNDERFLOW_ALARM,
				alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.ALARM_UNDERFLOW_HISTORIC)
	public void setAlarmUnderflowHistoric(final Boolean enabled) {
		HexString alarmSettings = ramData.getAlarmSettings();
		alarmSettings = EnumMciAlarms.setAlarmBit(
				EnumMciAlarms.UNDERFLOW_ALARM_HISTORIC, alarmSettings, enabled);
		ramData.setAlarmSettings(alarmSettings);
	}

	@RawSetter(EnumParameters.BLOCKED_DURATION)
	public void setBlockedDuration(final Long newValue) {
		// Two bytes hold the largest value validateBlockedDuration allows, 693.
		final HexString hexmeterblockeddays = new HexString(new byte[2]);
		hexmeterblockeddays.setTypeC(newValue, false);
		ramData.setStoppedMeterThresholdDays(hexmeterblockeddays);
	}

	@RawSetter(EnumParameters.FLOWRATE_INTEGRATION_PERIOD)
	public void setFlowrateIntegrationPeriod(final Long newValue) {
		// Writes into the HexString read from ramData rather than a new buffer, so the stored
		// field keeps its current byte width. The no-flag setTypeC is used here.
		final HexString flowRateIntPeriod = ramData
				.getFlowrateIntegrationPeriod();
		flowRateIntPeriod.setTypeC(newValue);
		ramData.setFlowrateIntegrationPeriod(flowRateIntPeriod);
	}

	@RawSetter(EnumParameters.LEAK_DURATION)
	public void setLeakDuration(final Long newValue) {
		// The buffer is one byte long, seeded with the value's low byte, then set again by
		// setTypeC. The validator caps this value at 9.
		final HexString hexleakperioddays = new HexString(new byte[] {newValue.byteValue()});
		hexleakperioddays.setTypeC(newValue, false);
		ramData.setLeakageAnalysisDurationDays(hexleakperioddays);
	}

	@RawSetter(EnumParameters.LEAK_RATE)
	public void setLeakRate(final Long newValue) {
		// The buffer is one byte, matching the validated range of 0 to 99.
		final HexString hexleakperioddays = new HexString(new byte[] {newValue.byteValue()});
		hexleakperioddays.setTypeC(newValue, false);
		ramData.setLeakageThresholdMinutes(hexleakperioddays);
	}

	@RawSetter(EnumParameters.METER_COUNT)
	public void setMeterCount(final Long newValue) {
		// Reuses the stored counter buffer so the write keeps the counter's existing width.
		final HexString hvalue = ramData.getCounterIndex();
		hvalue.setTypeC(newValue, false);
		ramData.setCounterIndex(hvalue);
	}

	@RawSetter(EnumParameters.METER_MEDIUM)
	public void setMeterMedium(final SelectableDeviceType type) {
		// The reverse of getMeterMedium: the type's byte value becomes a one-byte HexString.
		final int mediumRaw = type.getByteValue();
		ramData.setMBusMedium(new HexString(new int[] {mediumRaw}));
	}

	@RawSetter(EnumParameters.OVERFLOW_DURATION)
	public void setOverflowDuration(final Long newValue) {
		// One byte suffices because validateOverflowDuration caps the value at 99.
		final HexString hexOverflowMinutes = new HexString(new byte[1]);
		hexOverflowMinutes.setTypeC(newValue);
		ramData.setOverflowrateDurationMinutes(hexOverflowMinutes);
	}

	@RawSetter(EnumParameters.PRIMARY_ADDRESS)
	public void setPrimaryAddress(final Long newValue) {
		// Reuses the stored address buffer, so the encoded value keeps the field's width. The
		// accepted range of 0 to 250 fits in a single byte.
		final HexString hexAddr = ramData.getPrimaryAddress();
		hexAddr.setTypeC(newValue);
		ramData.setPrimaryAddress(hexAddr);
	}

	// Ok, here we set the Secondary address.
	@RawSetter(EnumParameters.SECONDARY_ADDRESS)
	public void setSecondaryAddress(final HexString secondaryAddress) {
		ramData.setSecondaryAddress(secondaryAddress);
	}

	@RawSetter(EnumParameters.UNDERFLOW_DURATION)
	public void setUnderflowDuration(final Long newValue) {
		// Two bytes hold the validated maximum of 693.
		final HexString hexUnderflowDays = new HexString(new byte[2]);
		hexUnderflowDays.setTypeC(newValue, false);
		ramData.setUnderflowrateDuration(hexUnderflowDays);
	}

	@RawValidator(EnumParameters.BLOCKED_DURATION)
	public EnumParameterErrorMessage validateBlockedDuration(final Long newValue) {
		// The upper limit depends on the firmware sub-version, so this validator needs
		// deviceModel.
		final int subVersion = deviceModel.getDeviceRuntimeData()
				.getDeviceFirmwareVersionSub();
		// A sub-version of 5 or less allows 0 to 293; a later one allows 0 to 693. For example,
		// 300 fails on sub-version 5 but passes on 6. A null value yields VALUE_OUT_OF_RANGE here,
		// not VALUE_EMPTY.
		return ((newValue != null) && (newValue.intValue() >= 0)
				&& ((subVersion > 5) || (newValue.intValue() <= 293))
				&& ((subVersion <= 5) || (newValue.intValue() <= 693)))
			? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawValidator(EnumParameters.FLOWRATE_INTEGRATION_PERIOD)
	public EnumParameterErrorMessage validateFlowrateIntegrationPeriod(final Long newValue) {
		final Long value = newValue;
		// Null is reported as VALUE_EMPTY, which keeps it apart from an out-of-range number.
		if (value == null) {
			return EnumParameterErrorMessage.VALUE_EMPTY;
		}

		// Accepts 1 to 60 inclusive, so 0 is rejected even though it is not null.
		return (value.intValue() >= 1) && (value.intValue() <= 60)
			? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawValidator(EnumParameters.LEAK_DURATION)
	public EnumParameterErrorMessage validateLeakDuration(final Long newValue) {
		// Accepts 2 to 9 inclusive. The range is compared on intValue, like the validators that
		// follow.
		return (newValue.intValue() >= 2) && (newValue.intValue() <= 9) ? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawValidator(EnumParameters.LEAK_RATE)
	public EnumParameterErrorMessage validateLeakRate(final Long newValue) {
		// Accepts 0 to 99 inclusive, which fits the single byte written by setLeakRate.
		return (newValue.intValue() >= 0) && (newValue.intValue() <= 99) ? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawValidator(EnumParameters.OVERFLOW_DURATION)
	public EnumParameterErrorMessage validateOverflowDuration(final Long newValue) {
		// Accepts 0 to 99, the range that fits the one-byte buffer in setOverflowDuration.
		return (newValue.intValue() >= 0) && (newValue.intValue() <= 99) ? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawValidator(EnumParameters.UNDERFLOW_DURATION)
	public EnumParameterErrorMessage validateUnderflowDuration(final Long newValue) {
		// The 0 to 693 limit does not depend on firmware version here, unlike the blocked
		// duration.
		return (newValue.intValue() >= 0) && (newValue.intValue() <= 693) ? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	@RawValidator(EnumParameters.PRIMARY_ADDRESS)
	public EnumParameterErrorMessage validiatePrimaryAddress(final Long newValue) {
		final Long value = newValue;
		// Accepts 0 to 250 inclusive.
		return (value.longValue() >= 0L) && (value.longValue() <= 250L) ? null
			: EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
	}

	// validate the Secondary Address
	@RawValidator(EnumParameters.SECONDARY_ADDRESS)
	public EnumParameterErrorMessage validiateSecondaryAddress(
			final HexString secondaryAddress) {
		final HexString value = secondaryAddress;
		EnumParameterErrorMessage message;
		// Null and zero-length input both give VALUE_EMPTY, before any length check.
		if ((value == null) || (value.getByteCount() == 0)) {
			return EnumParameterErrorMessage.VALUE_EMPTY;
		}

		// The two bounds together accept exactly four bytes. Three or five bytes give
		// VALUE_OUT_OF_RANGE.
		if ((value.getByteCount() <= 4) && (value.getByteCount() >= 4)) {
			value.getTypeA(false);
			message = null;
		} else {
			message = EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
		}
		return message;
	}
}
