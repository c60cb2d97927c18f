/*
 * Maps history log 0's weekday setting to and from the mode byte EEH0MODE, where bits 5 to 7 hold
 * the weekday and a low nibble of 0x05 marks this mode. The parameter getter lists every weekday
 * as a choice and reads the selection only when the marker is present. The setter writes a
 * complete byte, so it also switches the device into this mode.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import java.util.Arrays;

/**
 * Context implementation
 *
 */
public final class ContextHistoryLog0ModeWeekDay {

    /**
     * Device data access
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Raw getter
     */
    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_0_MODE_WEEK_DAY)
    private EnumWeekDay getRawValue() {

        int temp = ramData.getEEH0MODE().getTypeC(false).intValue();
        // Masking with 0xe0 and shifting by 5 leaves 0 to 7; bit 4 is ignored, so 0x85 and 0x95
        // both read as 4.
        temp = (temp & 0xe0) >> 5;

        final EnumWeekDay value;
        switch (temp) {
        case 0x00:
            value = EnumWeekDay.MONDAY;
            break;
        case 0x01:
            value = EnumWeekDay.TUESDAY;
            break;
        case 0x02:
            value = EnumWeekDay.WEDNESDAY;
            break;
        case 0x03:
            value = EnumWeekDay.THURSDAY;
            break;
        case 0x04:
            value = EnumWeekDay.FRIDAY;
            break;
        case 0x05:
            value = EnumWeekDay.SATURDAY;
            break;
        case 0x06:
            value = EnumWeekDay.SUNDAY;
            break;
        default:
            // Code 7 has no weekday and ends up here.
            throw new ParameterUnknownValueException(temp);
        }

        return value;
    }

    /**
     * Raw setter
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_0_MODE_WEEK_DAY)
    private void setRawValue(final EnumWeekDay value) {

        // Each constant is the weekday index shifted left by 5 plus the marker 0x05, with bit 4
        // cleared; Monday is 0 and gives 0x05, Thursday is 3 and gives 0x60 + 5 = 0x65.
        if (value == EnumWeekDay.MONDAY) {
            this.ramData.setEEH0MODE(new HexString(new int[] { 0x05, }));
        } else if (value == EnumWeekDay.TUESDAY) {
            this.ramData.setEEH0MODE(new HexString(new int[] { 0x25, }));
        } else if (value == EnumWeekDay.WEDNESDAY) {
            this.ramData.setEEH0MODE(new HexString(new int[] { 0x45, }));
        } else if (value == EnumWeekDay.THURSDAY) {
            this.ramData.setEEH0MODE(new HexString(new int[] { 0x65, }));
        } else if (value == EnumWeekDay.FRIDAY) {
            // From Friday on, the byte is 0x80 or more, so these bytes are passed as signed bytes
            // with a cast; Friday is 4 << 5 = 0x80, plus 5 gives 0x85.
            this.ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0x85, }));
        } else if (value == EnumWeekDay.SATURDAY) {
            this.ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xa5, }));
        } else if (value == EnumWeekDay.SUNDAY) {
            this.ramData.setEEH0MODE(new HexString(new byte[] { (byte) 0xc5, }));
        } else {
            throw new ParameterUnknownValueException(value);
        }
    }

    /**
     * Parameter getter
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_0_MODE_WEEK_DAY)
    public ISingleSelectionParameterValue<EnumWeekDay> getValue(
            final ISingleSelectionParameterValue<EnumWeekDay> value) {

        // The choices are cleared first so that repeated calls do not add the weekdays again.
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(
                Arrays.asList(EnumWeekDay.values()));

        // The 0x0f mask needs bit 3 clear and the low bits equal to 101, which tells this mode
        // apart from the month-day marker 001.
        if ((ramData.getEEH0MODE().getTypeC(false).intValue() & 0x0f) == 0x05) {
            value.setActive(true);
            value.setSelection(getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
