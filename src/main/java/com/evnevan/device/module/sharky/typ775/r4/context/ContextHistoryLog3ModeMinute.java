/*
 * Reads and writes the minute count of history log 3 while the shared EEH3MODE byte is in minutes
 * mode, where the low two bits are zero and the upper six bits hold the count. getValue lists
 * eleven fixed counts. Only in that mode does it mark the parameter active and select the count
 * decoded by getRawValue; in any other mode it stays inactive and nothing is decoded. setRawValue
 * writes a byte taken from the chosen interval, and that byte replaces the whole mode byte.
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

public final class ContextHistoryLog3ModeMinute {
    /**
     * The third argument of each entry is four times its minute count, which is the count shifted
     * left past the two mode bits; for 15 minutes that is 60, and (60 & 252) >> 2 gives 15 back.
     */
    private static final SelectableTimeInterval<Integer> MIN_01 = new SelectableTimeInterval<>(1, Units.MINUTE, 4);
    private static final SelectableTimeInterval<Integer> MIN_02 = new SelectableTimeInterval<>(2, Units.MINUTE, 8);
    private static final SelectableTimeInterval<Integer> MIN_03 = new SelectableTimeInterval<>(3, Units.MINUTE, 12);
    private static final SelectableTimeInterval<Integer> MIN_04 = new SelectableTimeInterval<>(4, Units.MINUTE, 16);
    private static final SelectableTimeInterval<Integer> MIN_05 = new SelectableTimeInterval<>(5, Units.MINUTE, 20);
    private static final SelectableTimeInterval<Integer> MIN_06 = new SelectableTimeInterval<>(6, Units.MINUTE, 24);
    private static final SelectableTimeInterval<Integer> MIN_10 = new SelectableTimeInterval<>(10, Units.MINUTE, 40);
    private static final SelectableTimeInterval<Integer> MIN_12 = new SelectableTimeInterval<>(12, Units.MINUTE, 48);
    private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<>(15, Units.MINUTE, 60);
    private static final SelectableTimeInterval<Integer> MIN_20 = new SelectableTimeInterval<>(20, Units.MINUTE, 80);
    private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<>(30, Units.MINUTE, 120);
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;
    /**
     * Shared with the mode, hour and month-day contexts, which work on the same EEH3MODE byte.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_3_MODE_MINUTE)
    private SelectableTimeInterval<Integer> getRawValue() {
        int temp = this.ramData.getEEH3MODE().getTypeC(false).intValue();
        // the six upper bits hold the number of minutes
        temp = (temp & 252) >> 2;
        SelectableTimeInterval<Integer> value;
        // Six bits give 0 to 63, but only 1 to 6, 10, 12, 15, 20 and 30 have entries; 0 and every
        // other count throw ParameterUnknownValueException with the decoded count.
        switch(temp) {
            case 1:
                value = MIN_01;
                break;
            case 2:
                value = MIN_02;
                break;
            case 3:
                value = MIN_03;
                break;
            case 4:
                value = MIN_04;
                break;
            case 5:
                value = MIN_05;
                break;
            case 6:
                value = MIN_06;
                break;
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
            case 14:
            case 16:
            case 17:
            case 18:
            case 19:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            case 29:
            default:
                throw new ParameterUnknownValueException(new Object[]{temp});
            case 10:
                value = MIN_10;
                break;
            case 12:
                value = MIN_12;
                break;
            case 15:
                value = MIN_15;
                break;
            case 20:
                value = MIN_20;
                break;
            case 30:
                value = MIN_30;
        }

        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_3_MODE_MINUTE)
    private void setRawValue(SelectableTimeInterval<Integer> value) {
        // There is no reference check here, unlike the mode and hour setters: the byte comes from
        // getByteValue of whatever interval is passed, and a null value fails on that call with a
        // NullPointerException. The byte reads back only if its low bits are 00 and its count is
        // listed.
        this.ramData.setEEH3MODE(new HexString(new int[]{value.getByteValue().intValue()}));
    }

    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_3_MODE_MINUTE)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
        value.getPossibleValues().clear();
        value.getPossibleValues().add(MIN_01);
        value.getPossibleValues().add(MIN_02);
        value.getPossibleValues().add(MIN_03);
        value.getPossibleValues().add(MIN_04);
        value.getPossibleValues().add(MIN_05);
        value.getPossibleValues().add(MIN_06);
        value.getPossibleValues().add(MIN_10);
        value.getPossibleValues().add(MIN_12);
        value.getPossibleValues().add(MIN_15);
        value.getPossibleValues().add(MIN_20);
        value.getPossibleValues().add(MIN_30);
        // A mode byte of 0 passes this check, but its count of 0 has no entry, so getRawValue
        // throws and this getter does not return.
        if ((this.ramData.getEEH3MODE().getTypeC(false).intValue() & 3) == 0) {
            value.setActive(true);
            value.setSelection(this.getRawValue());
        } else {
            value.setActive(false);
        }

        return value;
    }
}
