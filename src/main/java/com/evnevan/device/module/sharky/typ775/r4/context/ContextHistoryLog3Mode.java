/*
 * Maps the history log 3 mode byte (EEH3MODE in the RAM data) to one of eight interval choices and
 * back. getValue fills the choice list and selects what getRawValue decodes from the byte's bit
 * patterns. setRawValue writes one fixed whole byte per choice, which replaces whatever the
 * minute, hour and month-day contexts had stored in the same byte. For MINUTES, HOURS and MONTH
 * the upper bits carry a count or day that those contexts read, and the bytes written here give
 * them 1 minute, 1 hour and day 31.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog3Mode {
    private static final int BYTE = -1;
    private static final SelectableTimeInterval<Integer> MINUTES = new SelectableTimeInterval<>("X", Units.MINUTE, BYTE);
    private static final SelectableTimeInterval<Integer> HOURS = new SelectableTimeInterval<>("X", Units.HOUR, BYTE);
    private static final SelectableTimeInterval<Integer> DAY = new SelectableTimeInterval<>(1, Units.DAY);
    private static final SelectableTimeInterval<Integer> WEEK = new SelectableTimeInterval<>(1, Units.WEEK);
    private static final SelectableTimeInterval<Integer> MONTH_TWICE = new SelectableTimeInterval<>(BYTE, new String[]{"TWICE", "A", "MONTH"});
    private static final SelectableTimeInterval<Integer> MONTH = new SelectableTimeInterval<>(1, AdvUnits.MONTH);
    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_1 = new SelectableTimeInterval<>(BYTE, new String[]{"YEAR", "WITH", "DUE", "DATE", "1"});
    private static final SelectableTimeInterval<Integer> YEAR_DUE_DATE_2 = new SelectableTimeInterval<>(BYTE, new String[]{"YEAR", "WITH", "DUE", "DATE", "2"});
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * Shared with the minute, hour and month-day contexts, which read and write the same EEH3MODE
     * byte, so a write through any of them changes what this class decodes.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_MODE)
    public ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
        // Clearing first means a value object passed in again does not collect duplicate choices,
        // and the list is rebuilt in the same fixed order on each call.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(MINUTES);
        value.getPossibleValues().add(HOURS);
        value.getPossibleValues().add(DAY);
        value.getPossibleValues().add(WEEK);
        value.getPossibleValues().add(MONTH_TWICE);
        value.getPossibleValues().add(MONTH);
        value.getPossibleValues().add(YEAR_DUE_DATE_1);
        value.getPossibleValues().add(YEAR_DUE_DATE_2);
        // getRawValue throws ParameterUnknownValueException for an unrecognised byte, so this
        // method can exit with the possible values filled but no selection set.
        value.setSelection(this.getRawValue());
        return value;
    }

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_MODE)
    private SelectableTimeInterval<Integer> getRawValue() {
        int temp = this.ramData.getEEH3MODE().getTypeC(false).intValue();
        // the low bits of the mode byte select the interval type, checked from the narrowest mask
        SelectableTimeInterval<Integer> value;
        // No byte matches two branches, so the order of the tests does not change the result; for
        // example, 121 gives 121 & 3 = 1, 121 & 15 = 9, 121 & 31 = 25 and then 121 & 7 = 1, which
        // selects MONTH.
        if ((temp & 3) == 0) {
            value = MINUTES;
        } else if ((temp & 15) == 13) {
            value = HOURS;
        } else if (temp == 3) {
            value = DAY;
        } else if ((temp & 31) == 5) {
            value = WEEK;
        } else if (temp == 247) {
            value = MONTH_TWICE;
        } else if ((temp & 7) == 1) {
            value = MONTH;
        } else if (temp == 191) {
            value = YEAR_DUE_DATE_1;
        } else {
            // A byte such as 7 fails every mask and every exact value above, so it ends here with
            // the raw number in the exception.
            if (temp != 255) {
                throw new ParameterUnknownValueException(new Object[]{temp});
            }

            value = YEAR_DUE_DATE_2;
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_MODE)
    private void setRawValue(SelectableTimeInterval<Integer> value) {
        // Choices are matched by reference, so only this class's eight constants are accepted, and
        // null or any other object reaches the exception at the end.
        if (value == MINUTES) {
            // 4 has low bits 00, so it reads back as MINUTES, and the minute context decodes (4 &
            // 252) >> 2 = 1 minute.
            this.ramData.setEEH3MODE(new HexString(new int[]{4}));
        } else if (value == HOURS) {
            // 29 is 0x1D: its low nibble 13 reads back as HOURS, and its upper nibble 1 gives 1
            // hour in the hour context.
            this.ramData.setEEH3MODE(new HexString(new int[]{29}));
        } else if (value == DAY) {
            this.ramData.setEEH3MODE(new HexString(new int[]{3}));
        } else if (value == WEEK) {
            this.ramData.setEEH3MODE(new HexString(new int[]{5}));
        } else if (value == MONTH_TWICE) {
            // -9 is the signed form of 0xF7, 247 as an unsigned byte, which is the exact value the
            // getter maps to MONTH_TWICE; -65 and -1 below are likewise 191 and 255.
            this.ramData.setEEH3MODE(new HexString(new byte[]{-9}));
        } else if (value == MONTH) {
            // -7 is 0xF9 (249): 249 & 7 = 1 selects MONTH, and the month-day context reads (249 &
            // 248) >> 3 = 31.
            this.ramData.setEEH3MODE(new HexString(new byte[]{-7}));
        } else if (value == YEAR_DUE_DATE_1) {
            this.ramData.setEEH3MODE(new HexString(new byte[]{-65}));
        } else {
            if (value != YEAR_DUE_DATE_2) {
                throw new ParameterUnknownValueException(new Object[]{value});
            }

            this.ramData.setEEH3MODE(new HexString(new byte[]{-1}));
        }

    }
}
