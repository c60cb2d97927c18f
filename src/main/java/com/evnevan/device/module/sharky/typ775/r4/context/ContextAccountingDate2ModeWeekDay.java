/*
 * Translates the accounting-date-2 weekday parameter to and from the ST2MODE byte in device RAM.
 * Bits 7 to 5 of that byte hold the weekday index (0 = Monday up to 6 = Sunday), and a low nibble
 * of 5 marks weekday mode. getValue offers all weekdays as choices and reads a selection only when
 * that mode marker is present. The raw setter writes a whole new byte, so it replaces every other
 * bit of ST2MODE.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumWeekDay;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import java.util.Arrays;

public final class ContextAccountingDate2ModeWeekDay {
    /**
     * Supplied through the DeviceInject annotation; every method here reads or writes it, so it
     * must be set before any call.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_WEEK_DAY)
    private EnumWeekDay getRawValue() {
        EnumWeekDay returnValue;
        int temp = this.ramData.getST2MODE().getTypeC(false).intValue();
        // Masking with 0xE0 keeps the top three bits and the shift gives an index from 0 to 7,
        // e.g. 0x45 becomes 0x40, then 2, which is WEDNESDAY.
        temp = (temp & 0xE0) >> 5;
        switch (temp) {
            case 0:
                returnValue = EnumWeekDay.MONDAY;
                break;
            case 1:
                returnValue = EnumWeekDay.TUESDAY;
                break;
            case 2:
                returnValue = EnumWeekDay.WEDNESDAY;
                break;
            case 3:
                returnValue = EnumWeekDay.THURSDAY;
                break;
            case 4:
                returnValue = EnumWeekDay.FRIDAY;
                break;
            case 5:
                returnValue = EnumWeekDay.SATURDAY;
                break;
            case 6:
                returnValue = EnumWeekDay.SUNDAY;
                break;
            // Index 7 has no weekday, so reading it raises ParameterUnknownValueException.
            default:
                throw new ParameterUnknownValueException(temp);
        }
        return returnValue;
    }

    @Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_2_MODE_WEEK_DAY)
    private void setRawValue(EnumWeekDay value) {
        // Each constant is the weekday index shifted left by 5 plus the mode marker 5, e.g.
        // THURSDAY is (3 << 5) | 5 = 0x65.
        if (value == EnumWeekDay.MONDAY) {
            this.ramData.setST2MODE(new HexString(new int[] {0x05}));
        } else if (value == EnumWeekDay.TUESDAY) {
            this.ramData.setST2MODE(new HexString(new int[] {0x25}));
        } else if (value == EnumWeekDay.WEDNESDAY) {
            this.ramData.setST2MODE(new HexString(new int[] {0x45}));
        } else if (value == EnumWeekDay.THURSDAY) {
            this.ramData.setST2MODE(new HexString(new int[] {0x65}));
        } else if (value == EnumWeekDay.FRIDAY) {
            // FRIDAY to SUNDAY have the top bit set (0x85 and above), so they are passed as a byte
            // array with a (byte) cast.
            this.ramData.setST2MODE(new HexString(new byte[] {(byte) 0x85}));
        } else if (value == EnumWeekDay.SATURDAY) {
            this.ramData.setST2MODE(new HexString(new byte[] {(byte) 0xA5}));
        } else if (value == EnumWeekDay.SUNDAY) {
            this.ramData.setST2MODE(new HexString(new byte[] {(byte) 0xC5}));
        } else {
            throw new ParameterUnknownValueException(value);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_MODE_WEEK_DAY)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(ISingleSelectionParameterValue<EnumWeekDay> returnValue) {
        // The choice list is cleared before it is refilled, so repeated calls do not add the
        // weekdays twice.
        returnValue.getPossibleValues().clear();
        returnValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));
        int tempType = this.ramData.getST2MODE().getTypeC(false).intValue();
        // Only a low nibble of 5 means weekday mode; any other value leaves the parameter inactive
        // without decoding a selection, so getRawValue cannot throw on other modes.
        if ((tempType & 0xF) == 5) {
            returnValue.setActive(true);
            returnValue.setSelection(this.getRawValue());
        } else {
            returnValue.setActive(false);
        }

        return returnValue;
    }
}
