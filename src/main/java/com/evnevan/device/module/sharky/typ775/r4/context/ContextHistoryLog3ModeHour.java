/*
 * Reads and writes the hour count of history log 3 while the shared EEH3MODE byte is in hours
 * mode, where the low nibble holds 13 and the upper nibble holds the count. getValue lists seven
 * fixed counts. Only when the low nibble is 13 does it mark the parameter active and select what
 * getRawValue decodes; otherwise the parameter stays inactive with no selection and getRawValue is
 * not called. setRawValue writes a complete byte, so choosing a count also switches the mode
 * context to HOURS.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog3ModeHour {
    /**
     * Each entry passes its hour count twice, but here entries are picked by switch case on read
     * and by reference on write, not by those arguments.
     */
    private static final SelectableTimeInterval<Integer> HRS_1 = new SelectableTimeInterval<>(1, Units.HOUR, 1);
    private static final SelectableTimeInterval<Integer> HRS_2 = new SelectableTimeInterval<>(2, Units.HOUR, 2);
    private static final SelectableTimeInterval<Integer> HRS_3 = new SelectableTimeInterval<>(3, Units.HOUR, 3);
    private static final SelectableTimeInterval<Integer> HRS_4 = new SelectableTimeInterval<>(4, Units.HOUR, 4);
    private static final SelectableTimeInterval<Integer> HRS_6 = new SelectableTimeInterval<>(6, Units.HOUR, 6);
    private static final SelectableTimeInterval<Integer> HRS_8 = new SelectableTimeInterval<>(8, Units.HOUR, 8);
    private static final SelectableTimeInterval<Integer> HRS_12 = new SelectableTimeInterval<>(12, Units.HOUR, 12);
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * Shared with the mode, minute and month-day contexts, which work on the same EEH3MODE byte.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_MODE_HOUR)
    private SelectableTimeInterval<Integer> getRawValue() {
        int temp = this.ramData.getEEH3MODE().getTypeC(false).intValue();
        // the upper nibble holds the number of hours
        temp = (temp & 240) >> 4;
        SelectableTimeInterval<Integer> value;
        // For example, byte 109 (0x6D) gives (109 & 240) >> 4 = 6, which selects HRS_6.
        switch(temp) {
            case 1:
                value = HRS_1;
                break;
            case 2:
                value = HRS_2;
                break;
            case 3:
                value = HRS_3;
                break;
            case 4:
                value = HRS_4;
                break;
            // Nibbles 0, 5, 7, 9, 10, 11 and 13 to 15 have no entry and raise
            // ParameterUnknownValueException carrying the decoded count.
            case 5:
            case 7:
            case 9:
            case 10:
            case 11:
            default:
                throw new ParameterUnknownValueException(new Object[]{temp});
            case 6:
                value = HRS_6;
                break;
            case 8:
                value = HRS_8;
                break;
            case 12:
                value = HRS_12;
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_MODE_HOUR)
    private void setRawValue(SelectableTimeInterval<Integer> value) {
        // Each byte written is count * 16 + 13, so the low nibble keeps reading as hours mode; for
        // example, 2 hours gives 45 (0x2D). Matching is by reference, so null or any object other
        // than these constants reaches the exception.
        if (value == HRS_1) {
            this.ramData.setEEH3MODE(new HexString(new int[]{29}));
        } else if (value == HRS_2) {
            this.ramData.setEEH3MODE(new HexString(new int[]{45}));
        } else if (value == HRS_3) {
            this.ramData.setEEH3MODE(new HexString(new int[]{61}));
        } else if (value == HRS_4) {
            this.ramData.setEEH3MODE(new HexString(new int[]{77}));
        } else if (value == HRS_6) {
            this.ramData.setEEH3MODE(new HexString(new byte[]{109}));
        } else if (value == HRS_8) {
            // 8 * 16 + 13 = 141 does not fit a signed byte, so it appears as -115; 12 hours
            // likewise gives 205, which is written as -51.
            this.ramData.setEEH3MODE(new HexString(new byte[]{-115}));
        } else {
            if (value != HRS_12) {
                throw new ParameterUnknownValueException(new Object[]{value});
            }

            this.ramData.setEEH3MODE(new HexString(new byte[]{-51}));
        }

    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_MODE_HOUR)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
        value.getPossibleValues().clear();
        value.getPossibleValues().add(HRS_1);
        value.getPossibleValues().add(HRS_2);
        value.getPossibleValues().add(HRS_3);
        value.getPossibleValues().add(HRS_4);
        value.getPossibleValues().add(HRS_6);
        value.getPossibleValues().add(HRS_8);
        value.getPossibleValues().add(HRS_12);
        // Outside hours mode the upper nibble means something else and could throw on decoding, so
        // this check guards the call to getRawValue.
        if ((this.ramData.getEEH3MODE().getTypeC(false).intValue() & 15) == 13) {
            value.setActive(true);
            value.setSelection(this.getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
