/*
 * Converts between typed parameter values and the HexString fields of the shared IRamData. Getters
 * decode RAM fields with getTypeC or getTypeG into Long, DatePoint, TimePoint or DmNumber. Setters
 * encode a value into a new or reused HexString and pass it to the matching IRamData setter.
 * Validators return null for an acceptable value and an EnumParameterErrorMessage otherwise. Each
 * method is bound to one EnumParameters entry by its annotation. One-byte setters are paired with
 * 0 to 255 validators, and two-byte setters with limits of at most 65535.
 */
package com.evnevan.device.module.izar.rc.pulse.g4;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations.DeviceInject;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations.RawGetter;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations.RawSetter;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations.RawValidator;

public final class SimpleRawValues {

    /**
     * This is the only state, and it must be injected before any getter or setter runs; validators
     * do not use it.
     */
    @DeviceInject
    private IRamData ramData;

    @RawGetter(EnumParameters.ALARM_HOLD_TIME)
    public Long getAlarmHoldTime() {
        return ramData.getAlarmDurationDays().getTypeC(false).longValue();
    }

    @RawGetter(EnumParameters.BLOCKED_DURATION)
    public Long getBlockedDuration() {
        return ramData.getStoppedMeterThresholdDays().getTypeC(false).longValue();
    }

    @RawGetter(EnumParameters.CURRENT_DATE)
    public DatePoint getCurrentDate() {
        // getTypeG decodes the result of HexString.getReverted, not the raw date field itself.
        final HexString hexdate = HexString.getReverted(ramData.getDate());
        return hexdate.getTypeG();
    }

    @RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getCurrentTime() {
        // Time is held as three separate RAM fields, each decoded on its own. They are passed to
        // TimePoint in the order hours, minutes, seconds, the reverse of the read order.
        final int seconds = ramData.getSeconds().getTypeC(false).intValue();
        final int minutes = ramData.getMinutes().getTypeC(false).intValue();
        final int hours = ramData.getHours().getTypeC(false).intValue();

        return new TimePoint(hours, minutes, seconds);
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
        // The counter index supplies the number, and the pulse-weight VIF is the third DmNumber
        // argument, read with getTypeC() without the false flag.
        return new DmNumber(Long.valueOf(ramData.getCounterIndex().getTypeC(false).longValue()), true,
                Integer.valueOf(ramData.getPulseWeightVIF().getTypeC().intValue()));
    }

    @RawGetter(EnumParameters.OVERFLOW_DURATION)
    public Long getOverflowDuration() {
        return ramData.getOverflowrateDurationMinutes().getTypeC(false).longValue();
    }

    @RawGetter(EnumParameters.UNDERFLOW_DURATION)
    public Long getUnderflowDuration() {
        return ramData.getUnderflowrateDuration().getTypeC(false).longValue();
    }

    @RawSetter(EnumParameters.ALARM_HOLD_TIME)
    public void setAlarmHoldTime(Long value) {
        // A new two-byte buffer is filled by setTypeC, and validateAlarmHoldTime caps the value at
        // 5475, which fits two bytes.
        final HexString hexdmadays = new HexString(new byte[2]);
        hexdmadays.setTypeC(value, false);

        ramData.setAlarmDurationDays(hexdmadays);
    }

    @RawSetter(EnumParameters.BLOCKED_DURATION)
    public void setBlockedDuration(Long value) {
        // This is a two-byte field, and validateBlockedDuration allows its full 0 to 65535 range.
        final HexString hexmeterblockeddays = new HexString(new byte[2]);
        hexmeterblockeddays.setTypeC(value, false);

        ramData.setStoppedMeterThresholdDays(hexmeterblockeddays);
    }

    @RawSetter(EnumParameters.CURRENT_DATE)
    public void setCurrentDate(DatePoint value) {
        final HexString hexdate = new HexString("", 2);
        hexdate.setTypeG(value, false);

        ramData.setDate(hexdate);
    }

    @RawSetter(EnumParameters.CURRENT_TIME)
    public void setCurrentTime(TimePoint value) {
        // Unlike most setters, this one reuses the existing HexStrings rather than sizing new
        // ones. Each is overwritten and handed back through its own setter.
        final HexString seconds = ramData.getSeconds();
        final HexString minutes = ramData.getMinutes();
        final HexString hours = ramData.getHours();

        seconds.setTypeC(Long.valueOf(value.getSecond()));
        minutes.setTypeC(Long.valueOf(value.getMinute()));
        hours.setTypeC(Long.valueOf(value.getHour()));

        // All three parts are written back even if only one changed. No validator bounds hour,
        // minute or second.
        ramData.setSeconds(seconds);
        ramData.setMinutes(minutes);
        ramData.setHours(hours);

    }

    @RawSetter(EnumParameters.DATALOGGING_PERIOD)
    public void setDataLoggingPeriod(SelectableTimeInterval<Integer> value) {
        // Writes the interval's byte value as a one-element HexString, the same number
        // getLoggingPeriod compares when reading. A custom 12-minute entry is stored as 12.
        ramData.setDataloggingPeriod(new HexString(new int[] { value.getByteValue().intValue() }));
    }

    @RawSetter(EnumParameters.LEAK_DURATION)
    public void setLeakDuration(Long value) {
        // This is a one-byte field, matching the 0 to 255 range of validateLeakDuration.
        final HexString hexleakperioddays = new HexString(new byte[] { value.byteValue() });
        hexleakperioddays.setTypeC(value, false);

        ramData.setLeakageAnalysisDurationDays(hexleakperioddays);
    }

    @RawSetter(EnumParameters.LEAK_RATE)
    public void setLeakRate(Long value) {
        // This is the one-byte leakage threshold minutes field, and validateLeakRate limits the
        // value to 0 to 255.
        final HexString hexleakperioddays = new HexString(new byte[] { value.byteValue() });
        hexleakperioddays.setTypeC(value, false);

        ramData.setLeakageThresholdMinutes(hexleakperioddays);
    }

    @RawSetter(EnumParameters.METER_COUNT)
    public void setMeterCount(DmNumber value) {
        // The existing counter-index buffer is reused, so its stored size is kept and only the
        // value set by setTypeC changes.
        final HexString hvalue = ramData.getCounterIndex();
        hvalue.setTypeC(Long.valueOf(value.longValue()), false);

        ramData.setCounterIndex(hvalue);
    }

    @RawSetter(EnumParameters.OVERFLOW_DURATION)
    public void setOverflowDuration(Long value) {
        // This is a one-byte field written with setTypeC(value) without the false flag, and
        // validateOverflowDuration keeps it within 0 to 255.
        final HexString hexOverflowMinutes = new HexString(new byte[1]);
        hexOverflowMinutes.setTypeC(value);

        ramData.setOverflowrateDurationMinutes(hexOverflowMinutes);
    }

    @RawSetter(EnumParameters.UNDERFLOW_DURATION)
    public void setUnderflowDuration(Long value) {
        // This is a two-byte field, so validateUnderflowDuration allows up to 65535.
        final HexString hexUnderflowDays = new HexString(new byte[2]);
        hexUnderflowDays.setTypeC(value, false);

        ramData.setUnderflowrateDuration(hexUnderflowDays);
    }

    @RawValidator(EnumParameters.ALARM_HOLD_TIME)
    public EnumParameterErrorMessage validateAlarmHoldTime(Long value) {
        // Accepts 0 to 5475 inclusive, so 5476 or -1 give VALUE_OUT_OF_RANGE. A null argument is
        // unboxed and throws NullPointerException.
        return value.longValue() <= 5475 && value.longValue() >= 0 ? null
                : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @RawValidator(EnumParameters.BLOCKED_DURATION)
    public EnumParameterErrorMessage validateBlockedDuration(Long newValue) {
        // Accepts 0 to 65535 inclusive, so 65536 gives VALUE_OUT_OF_RANGE.
        return (newValue.longValue() >= 0) && (newValue.longValue() <= 65535) ? null
                : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @RawValidator(EnumParameters.LEAK_DURATION)
    public EnumParameterErrorMessage validateLeakDuration(Long newValue) {
        // Accepts 0 to 255 inclusive, so 256 gives VALUE_OUT_OF_RANGE.
        return (newValue.longValue() >= 0) && (newValue.longValue() <= 255) ? null
                : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @RawValidator(EnumParameters.LEAK_RATE)
    public EnumParameterErrorMessage validateLeakRate(Long newValue) {
        return (newValue.longValue() >= 0) && (newValue.longValue() <= 255) ? null
                : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @RawValidator(EnumParameters.METER_COUNT)
    public EnumParameterErrorMessage validateMeterCount(Long newValue) {
        // Only this validator checks for null, returning VALUE_EMPTY. Otherwise 0 to 999999999
        // passes, and 1000000000 gives VALUE_OUT_OF_RANGE.
        return newValue == null ? EnumParameterErrorMessage.VALUE_EMPTY
                : (newValue.longValue() >= 0) && (newValue.longValue() <= 999999999) ? null
                        : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @RawValidator(EnumParameters.OVERFLOW_DURATION)
    public EnumParameterErrorMessage validateOverflowDuration(Long value) {
        // Accepts 0 to 255, the range of the one-byte field setOverflowDuration writes.
        return value.longValue() <= 255 && value.longValue() >= 0 ? null
                : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @RawValidator(EnumParameters.UNDERFLOW_DURATION)
    public EnumParameterErrorMessage validateUnderflowDuration(Long value) {
        // Accepts 0 to 65535, the range of the two-byte field setUnderflowDuration writes.
        return value.longValue() <= 65535 && value.longValue() >= 0 ? null
                : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

}
