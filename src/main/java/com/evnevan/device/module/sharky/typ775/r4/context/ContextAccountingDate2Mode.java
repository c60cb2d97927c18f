/*
 * Translates the mode byte ST2MODE into one of five due-date reading intervals, and back, for
 * accounting date 2. The bit patterns are the same as in the ST1MODE context. The parameter getter
 * refills the choices and then selects the interval decoded by getRawValue. The raw setter writes
 * one fixed byte per interval. The month-day context for accounting date 2 writes this same byte,
 * so the setter that runs last decides what it holds.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumDueDateReadingInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

/**
 * Context class for the Accounting 2 Mode parameter.
 * 
 */
public final class ContextAccountingDate2Mode {

    /**
     * @see {@link IRamData}
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    // --- Getter ---

    /** Fills the possible values and the current selection of the parameter. */
    @Annotations.ParameterGetter(EnumParameters.ACCOUNTING_DATE_2_MODE)
    public ISingleSelectionParameterValue<EnumDueDateReadingInterval> getParameterValue(
        final ISingleSelectionParameterValue<EnumDueDateReadingInterval> value) {

        final ISingleSelectionParameterValue<EnumDueDateReadingInterval> parameterValue = value;

        // Clearing the list passed in keeps repeated calls from listing the intervals twice.
        parameterValue.getPossibleValues().clear();
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.DAY);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.WEEK);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.TWICE_A_MONTH);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.MONTH);
        parameterValue.getPossibleValues().add(EnumDueDateReadingInterval.YEAR);

        // An unrecognized byte makes getRawValue throw, so this method fails with the list filled
        // but no selection set.
        parameterValue.setSelection(this.getRawValue());

        return parameterValue;
    }

    @Annotations.RawGetter(EnumParameters.ACCOUNTING_DATE_2_MODE)
    private EnumDueDateReadingInterval getRawValue() {

        final int temp = this.ramData.getST2MODE().getTypeC(false).intValue();
        final EnumDueDateReadingInterval value;

        // The checks run in order: exactly 0x03 is DAY; low five bits 0x05 is WEEK, so 0xC5 is
        // WEEK; exactly 0xF7 is TWICE_A_MONTH; low three bits 001 is MONTH, so 0x09 is day 1 of
        // the month; and all bits of 0xBF set is YEAR.
        if (temp == 0x03) {
            value = EnumDueDateReadingInterval.DAY;
        } else if ((temp & 0x1F) == 0x05) {
            value = EnumDueDateReadingInterval.WEEK;
        } else if (temp == 0xF7) {
            value = EnumDueDateReadingInterval.TWICE_A_MONTH;
        } else if ((temp & 0x07) == 0x01) {
            value = EnumDueDateReadingInterval.MONTH;
        } else if ((temp & 0xBF) == 0xBF) {
            value = EnumDueDateReadingInterval.YEAR;
        } else {
            // Any other byte, for example 0x00 or 0x0B, is reported with its raw number.
            throw new ParameterUnknownValueException(temp);
        }

        return value;
    }

    // --- Setter ---
    @Annotations.RawSetter(EnumParameters.ACCOUNTING_DATE_2_MODE)
    private void setRawValue(final EnumDueDateReadingInterval interval) {
        final EnumDueDateReadingInterval value = interval;

        // Each branch replaces the whole byte. WEEK writes weekday index 0 with marker 0x05. MONTH
        // writes 0xF9, which is (31 << 3) + 1 and decodes as day 31.
        if (value == EnumDueDateReadingInterval.DAY) {
            this.ramData.setST2MODE(new HexString(
                new int[] {0x03}));
        } else if (value == EnumDueDateReadingInterval.WEEK) {
            this.ramData.setST2MODE(new HexString(
                new int[] {0x05}));
        } else if (value == EnumDueDateReadingInterval.TWICE_A_MONTH) {
            // The byte cast is needed for literals above 0x7F, and the bit pattern 0xF7 is kept.
            this.ramData.setST2MODE(new HexString(
                new byte[] {(byte) 0xF7}));
        } else if (value == EnumDueDateReadingInterval.MONTH) {
            this.ramData.setST2MODE(new HexString(
                new byte[] {(byte) 0xF9}));
        } else if (value == EnumDueDateReadingInterval.YEAR) {
            this.ramData.setST2MODE(new HexString(
                new byte[] {(byte) 0xBF}));
        } else {
            // Any value not matched above, including null, fails here, and ST2MODE is not written.
            throw new ParameterUnknownValueException(value);
        }
    }
}
