/*
 * Reads and writes the week day for accounting date 1, held in the top three bits of the ST1MODE
 * byte, whose low bits 0x05 mark weekly mode. The raw getter turns bits 5 to 7 into a day index
 * from Monday to Sunday. The raw setter writes the whole byte as (index << 5) + 0x05, which also
 * makes the mode context report WEEK. The parameter getter always offers every EnumWeekDay
 * constant, but sets a selection only while the low four bits read 0x05.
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

/**
 * Context class for the week day of the accounting date 1.
 * 
 */
public final class ContextAccountingDate1ModeWeekDay {

    /**
     * @see {@link IRamData}
     */

    @Annotations.DeviceInject
    private IRamData ramData;

    // --- Getter ---

    /**
     * Returns the week day of the accounting date.
     * 
     * @return the week day.
     */
    @Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_WEEK_DAY)
    private EnumWeekDay getRawValue() {
        // The mask 0xE0 keeps bits 5 to 7 and the shift moves them down. For example, 0x45 becomes
        // 0x40 and then 2, which is WEDNESDAY.
        final int temp = (this.ramData.getST1MODE().getTypeC(false).intValue() & 0xE0) >> 5;
        final EnumWeekDay value;

        // Index 0 is Monday, counting up to 6 for Sunday.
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
            // The three bits can also hold 7, for example in byte 0xE5. No day matches that, so it
            // throws with the index.
            throw new ParameterUnknownValueException(temp);
        }

        return value;

    }

    // --- Setter ---
    @Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_1_MODE_WEEK_DAY)
    public void setRawValue(final EnumWeekDay day) {

        final EnumWeekDay value = day;

        // Each constant is (day index << 5) + 0x05. For example, Friday is (4 << 5) + 5 = 0x85.
        // Any month day or other mode stored in ST1MODE is overwritten.
        if (value == EnumWeekDay.MONDAY) {
            this.ramData.setST1MODE(new HexString(
                new int[] {0x05}));
        } else if (value == EnumWeekDay.TUESDAY) {
            this.ramData.setST1MODE(new HexString(
                new int[] {0x25}));
        } else if (value == EnumWeekDay.WEDNESDAY) {
            this.ramData.setST1MODE(new HexString(
                new int[] {0x45}));
        } else if (value == EnumWeekDay.THURSDAY) {
            this.ramData.setST1MODE(new HexString(
                new int[] {0x65}));
        } else if (value == EnumWeekDay.FRIDAY) {
            // Bytes from 0x85 upward are above 0x7F, so they need the byte cast. The bit pattern
            // is kept.
            this.ramData.setST1MODE(new HexString(
                new byte[] {(byte) 0x85}));
        } else if (value == EnumWeekDay.SATURDAY) {
            this.ramData.setST1MODE(new HexString(
                new byte[] {(byte) 0xA5}));
        } else if (value == EnumWeekDay.SUNDAY) {
            this.ramData.setST1MODE(new HexString(
                new byte[] {(byte) 0xC5}));
        } else {
            // Any value not matched above, including null, fails here, and the byte is left
            // unchanged.
            throw new ParameterUnknownValueException(value);
        }
    }

    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_1_MODE_WEEK_DAY)
    public final ISingleSelectionParameterValue<EnumWeekDay> getValue(
        final ISingleSelectionParameterValue<EnumWeekDay> value) {

        final ISingleSelectionParameterValue<EnumWeekDay> parameterValue = value;

        parameterValue.getPossibleValues().clear();
        // Every constant of EnumWeekDay is offered, in declaration order.
        parameterValue.getPossibleValues().addAll(Arrays.asList(EnumWeekDay.values()));

        // Only the low four bits are compared here. For example, 0x25 gives 0x05, so the field
        // becomes active.
        final int temp = this.ramData.getST1MODE().getTypeC(false).intValue() & 0x0F;
        if (temp == 0x05) {
            parameterValue.setActive(true);
            // getRawValue can still throw when the top three bits are 111, after the field was
            // already marked active.
            parameterValue.setSelection(this.getRawValue());
        } else {
            parameterValue.setActive(false);
        }
        return parameterValue;
    }

}
