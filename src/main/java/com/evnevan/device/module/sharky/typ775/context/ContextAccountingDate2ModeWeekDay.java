/*
 * Maps the ST2MODE byte of the RAM image to a week-day parameter and back. The raw getter takes
 * the upper three bits of that byte as a day index, where 0 to 6 mean Monday to Sunday and 7
 * throws. The raw setter writes the whole byte as the day index in bits 5 to 7 plus a low nibble
 * of 5. getValue treats that low nibble of 5 as the sign that week-day mode is on, and it decodes
 * the day only in that case.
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


public final class ContextAccountingDate2ModeWeekDay {

    /**
     * RAM image whose ST2MODE byte is read by both getters and written by the setter.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(value = EnumParameters.ACCOUNTING_DATE_2_MODE_WEEK_DAY)
    private EnumWeekDay getRawValue() {
        EnumWeekDay value = null;
        int temp = 0;

        temp = ramData.getST2MODE().getTypeC(false).intValue();
        // week day is stored in the upper three bits
        temp = (temp & 0xE0) >> 5;

        // Example: 0xA5 masks to 0xA0 and shifts to 5, giving SATURDAY. The only index left
        // unmatched is 7 (bits 111), which throws.
        switch (temp) {
        case 0:
            value = EnumWeekDay.MONDAY;
            break;
        case 1:
            value = EnumWeekDay.TUESDAY;
            break;
        case 2:
            value = EnumWeekDay.WEDNESDAY;
            break;
        case 3:
            value = EnumWeekDay.THURSDAY;
            break;
        case 4:
            value = EnumWeekDay.FRIDAY;
            break;
        case 5:
            value = EnumWeekDay.SATURDAY;
            break;
        case 6:
            value = EnumWeekDay.SUNDAY;
            break;
        default:
            throw new ParameterUnknownValueException(temp);
        }

        return value;
    }

    @Annotations.RawSetter(value = EnumParameters.ACCOUNTING_DATE_2_MODE_WEEK_DAY)
    private void setRawValue(EnumWeekDay value) {

        // Each branch replaces the whole byte with a low nibble of 5 and the day index in bits 5
        // to 7, so TUESDAY is 0x05 + (1 << 5) = 0x25. No other bits of ST2MODE are kept.
        if (value == EnumWeekDay.MONDAY) {
            ramData.setST2MODE(new HexString(new int[] {0x05}));
        } else if (value == EnumWeekDay.TUESDAY) {
            ramData.setST2MODE(new HexString(new int[] {0x25}));
        } else if (value == EnumWeekDay.WEDNESDAY) {
            ramData.setST2MODE(new HexString(new int[] {0x45}));
        } else if (value == EnumWeekDay.THURSDAY) {
            ramData.setST2MODE(new HexString(new int[] {0x65}));
        } else if (value == EnumWeekDay.FRIDAY) {
            // From 0x85 up the byte is above 127, so it is given as a cast byte instead of an int.
            ramData.setST2MODE(new HexString(new byte[] {(byte) 0x85}));
        } else if (value == EnumWeekDay.SATURDAY) {
            ramData.setST2MODE(new HexString(new byte[] {(byte) 0xA5}));
        } else if (value == EnumWeekDay.SUNDAY) {
            ramData.setST2MODE(new HexString(new byte[] {(byte) 0xC5}));
        } else {
            // A null value matches no branch and also ends here.
            throw new ParameterUnknownValueException(value);
        }

    }

    @Annotations.ParameterGetter(value = EnumParameters.ACCOUNTING_DATE_2_MODE_WEEK_DAY)
    public ISingleSelectionParameterValue<EnumWeekDay> getValue(ISingleSelectionParameterValue<EnumWeekDay> recentValue) {
        ISingleSelectionParameterValue<EnumWeekDay> value = recentValue;

        // The list is rebuilt on each call, so it holds all seven days in enum order with no
        // duplicates.
        value.getPossibleValues().clear();
        value.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

        // Only a low nibble of 5 marks week-day mode. Otherwise the parameter goes inactive and
        // keeps its earlier selection. The object passed in is updated and returned as the same
        // instance.
        if ((ramData.getST2MODE().getTypeC(false).intValue() & 0x0F) == 5) {
            value.setActive(true);
            value.setSelection(getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
