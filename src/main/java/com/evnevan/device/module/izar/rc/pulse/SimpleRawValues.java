/*
 * Maps configuration parameters to their bytes in the injected RAM image. Getters decode HexString
 * fields from IRamData into Long, DatePoint, TimePoint or DmNumber values. Setters encode a value
 * into a HexString of fixed size and store it back. Validators check ranges before a value is
 * written, returning null when a value is accepted and an error message otherwise. Each method is
 * tied to its parameter by an Annotations marker and uses only the injected ramData and
 * vtCalculator, so both fields must be set before any method is called.
 */
package com.evnevan.device.module.izar.rc.pulse;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.evnevan.device.module.common.rc.pulse.VtCalculator;
import com.evnevan.device.module.common.types.SelectableTimeInterval;

/**
 * Raw getters, setters and validators for the parameters stored in the RAM image.
 */
public final class SimpleRawValues {

    /**
     * Its isExternal flag decides which DmNumber form getMeterCount builds.
     */
    @Annotations.DeviceInject
    private VtCalculator<EnumRamVariables> vtCalculator;

    /**
     * Shared RAM image: every getter reads from it and every setter writes into it.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.ALARM_HOLD_TIME)
    public Long getAlarmHoldTime() {
        // Decodes the field with getTypeC(false) and widens it to Long; setAlarmHoldTime writes
        // the same field back as two bytes.
        return ramData.getAlarmHoldTime().getTypeC(false).longValue();
    }

    @Annotations.RawGetter(EnumParameters.BLOCKED_DURATION)
    public Long getBlockedDuration() {
        return ramData.getBlockedDuration().getTypeC(false).longValue();
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_DATE)
    public DatePoint getCurrentDate() {
        HexString hexcurrentdate = ramData.getCurrentDate();
        // The date sits in one field decoded by getTypeG, and setCurrentDate writes it back as two
        // bytes.
        return hexcurrentdate.getTypeG(false);
    }

    @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
    public TimePoint getCurrentTime() {
        HexString hexminute = ramData.getCurrentTimeMinutes();
        HexString hexhour = ramData.getCurrentTimeHours();
        // Hour and minute are held in separate one-byte fields, each decoded with getTypeB and
        // joined here, with the hour passed first to TimePoint.
        return new TimePoint(hexhour.getTypeB(false).intValue(), hexminute.getTypeB(false).intValue());
    }

    @Annotations.RawGetter(EnumParameters.HISTORY)
    public Boolean getHistory() {

        System.out.println("Getter for Parameter RADIO.HISTORY_TRANSMISSION not implemented");
        return null;
    }

    @Annotations.RawGetter(EnumParameters.LEAK_DURATION)
    public Long getLeakDuration() {
        return ramData.getLeakDuration().getTypeC(false).longValue();
    }

    @Annotations.RawGetter(EnumParameters.LEAK_RATE)
    public Long getLeakRate() {
        return ramData.getLeakRate().getTypeC(false).longValue();
    }

    @Annotations.RawGetter(EnumParameters.METER_COUNT)
    public DmNumber getMeterCount() {
        DmNumber number;

        // For external counting the raw ValueA is wrapped with false and 0 as the other DmNumber
        // arguments. Otherwise the VIF field from RAM is decoded and passed as the third argument,
        // together with true.
        if (vtCalculator.isExternal()) {
            number = new DmNumber(ramData.getValueA().getTypeC(false).longValue(), false, 0);
        } else {
            number = new DmNumber(ramData.getValueA().getTypeC(false).longValue(), true, ramData.getVIF()
                    .getTypeC().intValue());
        }
        return number;

    }

    @Annotations.RawGetter(EnumParameters.OVERFLOW_DURATION)
    public Long getOverflowDuration() {
        return ramData.getOverflowDuration().getTypeC(false).longValue();
    }

    @Annotations.RawGetter(EnumParameters.UNDERFLOW_DURATION)
    public Long getUnderflowDuration() {
        return ramData.getUnderflowDuration().getTypeC(false).longValue();
    }

    @Annotations.RawSetter(EnumParameters.ALARM_HOLD_TIME)
    public void setAlarmHoldTime(Long input) {

        Long value = input;
        // Two bytes are enough for the 0..5475 range accepted by validateAlarmHoldTime.
        HexString hexdmadays = new HexString(new byte[2]);
        hexdmadays.setTypeC(value, false);
        ramData.setAlarmHoldTime(hexdmadays);
    }

    @Annotations.RawSetter(EnumParameters.BLOCKED_DURATION)
    public void setBlockedDuration(Long input) {
        Long value = input;
        // Two bytes hold the full 0..65535 range from validateBlockedDuration; for example, 65535
        // fills both bytes.
        HexString hexmeterblockeddays = new HexString(new byte[2]);
        hexmeterblockeddays.setTypeC(value, false);
        ramData.setBlockedDuration(hexmeterblockeddays);

    }

    @Annotations.RawSetter(EnumParameters.CURRENT_DATE)
    public void setCurrentDate(DatePoint point) {
        DatePoint value = point;
        // Two-byte buffer for the date encoded by setTypeG, the reverse of getCurrentDate.
        HexString hexcurrentdate = new HexString(new byte[2]);
        hexcurrentdate.setTypeG(value, false);
        ramData.setCurrentDate(hexcurrentdate);

    }

    @Annotations.RawSetter(EnumParameters.CURRENT_TIME)
    public void setCurrentTime(TimePoint point) {
        TimePoint value = point;
        // Hour and minute go into separate one-byte fields, matching the layout read by
        // getCurrentTime.
        HexString hexHour = new HexString(new byte[1]);
        HexString hexMinute = new HexString(new byte[1]);
        hexHour.setTypeB(Long.valueOf(value.getHour()));
        hexMinute.setTypeB(Long.valueOf(value.getMinute()));

        ramData.setCurrentTimeHours(hexHour);
        ramData.setCurrentTimeMinutes(hexMinute);

    }

    @Annotations.RawSetter(EnumParameters.DATALOGGING_PERIOD)
    public void setDataLoggingPeriod(SelectableTimeInterval<Integer> interval) {

        SelectableTimeInterval<Integer> value = interval;

        // Only the interval's byte value is stored, as a single-element HexString.
        ramData.setDataloggingPeriod(new HexString(new int[] { value.getByteValue().intValue() }));

    }

    @Annotations.RawSetter(EnumParameters.HISTORY)
    public void setHistory(Boolean input) {
        Boolean value = input;

        // One byte starting at zero receives the flag through setTypeD. The same HexString object
        // is then handed to both setOptions and setOptionsHistory.
        HexString newoptions = new HexString(new int[] { 0 });
        newoptions.setTypeD(value);
        ramData.setOptions(newoptions);
        ramData.setOptionsHistory(newoptions);

    }

    @Annotations.RawSetter(EnumParameters.LEAK_DURATION)
    public void setLeakDuration(Long input) {
        Long value = input;
        // The one-byte buffer is seeded with the low byte of the value and then set again by
        // setTypeC. validateLeakDuration limits input to 0..255, so the value fits in that byte.
        HexString hexleakperioddays = new HexString(new byte[] { value.byteValue() });

        hexleakperioddays.setTypeC(value, false);
        ramData.setLeakDuration(hexleakperioddays);

    }

    @Annotations.RawSetter(EnumParameters.LEAK_RATE)
    public void setLeakRate(Long input) {
        Long value = input;
        // Same one-byte encoding as setLeakDuration, bounded to 0..255 by validateLeakRate.
        HexString hexleakperioddays = new HexString(new byte[] { value.byteValue() });

        hexleakperioddays.setTypeC(value, false);
        ramData.setLeakRate(hexleakperioddays);
    }

    @Annotations.RawSetter(EnumParameters.METER_COUNT)
    public void setMeterCount(DmNumber number) {
        DmNumber value = number;
        // Reuses the ValueA HexString already in RAM, so the encoded count keeps that field's
        // existing length. Only the long value of the DmNumber is written.
        HexString hvalue = ramData.getValueA();
        hvalue.setTypeC(value.longValue(), false);
        ramData.setValueA(hvalue);

    }

    @Annotations.RawSetter(EnumParameters.OVERFLOW_DURATION)
    public void setOverflowDuration(Long input) {
        Long value = input;
        // One byte is enough because validateOverflowDuration caps the value at 255. Unlike the
        // other setters, this one calls setTypeC without the false argument.
        HexString hexOverflowMinutes = new HexString(new byte[1]);
        hexOverflowMinutes.setTypeC(value);
        ramData.setOverflowDuration(hexOverflowMinutes);

    }

    @Annotations.RawSetter(EnumParameters.UNDERFLOW_DURATION)
    public void setUnderflowDuration(Long input) {
        Long value = input;

        // Two bytes cover the 0..65535 range allowed by validateUnderflowDuration.
        HexString hexUnderflowDays = new HexString(new byte[2]);
        hexUnderflowDays.setTypeC(value, false);
        ramData.setUnderflowDuration(hexUnderflowDays);
    }

    @Annotations.RawValidator(EnumParameters.ALARM_HOLD_TIME)
    public EnumParameterErrorMessage validateAlarmHoldTime(Long input) {

        Long value = input;

        // Accepts 0..5475 inclusive; for example, 5475 returns null and 5476 returns
        // VALUE_OUT_OF_RANGE.
        return value <= 5475L && value >= 0 ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @Annotations.RawValidator(EnumParameters.BLOCKED_DURATION)
    public EnumParameterErrorMessage validateBlockedDuration(Long input) {
        final Long newValue = input;

        // The upper bound 65535 is the largest value the two-byte buffer in setBlockedDuration can
        // hold; 65536 is rejected.
        return newValue >= 0 && newValue <= 65535 ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;

    }

    @Annotations.RawValidator(EnumParameters.LEAK_DURATION)
    public EnumParameterErrorMessage validateLeakDuration(Long input) {
        final Long newValue = input;
        // The range 0..255 fits the one-byte buffer used by setLeakDuration; 256 is out of range.
        return newValue >= 0 && newValue <= 255 ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @Annotations.RawValidator(EnumParameters.LEAK_RATE)
    public EnumParameterErrorMessage validateLeakRate(Long input) {
        final Long newValue = input;

        return newValue >= 0 && newValue <= 255 ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @Annotations.RawValidator(EnumParameters.METER_COUNT)
    public EnumParameterErrorMessage validateMeterCount(Long input) {

        final Long newValue = input;
        // Only this validator maps null to VALUE_EMPTY. Any other value must be within
        // 0..999999999, so 999999999 passes and 1000000000 returns VALUE_OUT_OF_RANGE.
        return newValue == null ? EnumParameterErrorMessage.VALUE_EMPTY
                : (newValue >= 0 && newValue <= 999999999) ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @Annotations.RawValidator(EnumParameters.OVERFLOW_DURATION)
    public EnumParameterErrorMessage validateOverflowDuration(Long input) {

        Long value = input;

        // Same 0..255 bound as the leak values, matching the one-byte buffer in
        // setOverflowDuration.
        return (value <= 255 && value >= 0) ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

    @Annotations.RawValidator(EnumParameters.UNDERFLOW_DURATION)
    public EnumParameterErrorMessage validateUnderflowDuration(Long input) {

        Long value = input;

        // Allows 0..65535, the range of the two-byte field written by setUnderflowDuration.
        return (value <= 65535 && value >= 0) ? null : EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
    }

}
