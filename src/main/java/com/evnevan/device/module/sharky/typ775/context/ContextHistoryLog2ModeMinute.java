/*
 * Maps one bit field of the EEH2MODE byte to a history-log interval of 1 to 30 minutes, and back.
 * getRawValue takes bits 2 to 7 as a minute count and returns one of eleven shared interval
 * constants. setRawValue writes a constant's byte value as the whole register. getValue rebuilds
 * the list of choices on each call. It activates and selects a choice only when the low two mode
 * bits are zero, which is the state setRawValue leaves behind.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextHistoryLog2ModeMinute {

    /**
     * Each byte value is the minute count shifted left by two, so its low two bits stay zero; for
     * example 15 << 2 = 60 = 0x3C and 30 << 2 = 120 = 0x78.
     */
    private static final SelectableTimeInterval<Integer> MIN_01 = new SelectableTimeInterval<>(1, Units.MINUTE, 0x04);
    private static final SelectableTimeInterval<Integer> MIN_02 = new SelectableTimeInterval<>(2, Units.MINUTE, 0x08);
    private static final SelectableTimeInterval<Integer> MIN_03 = new SelectableTimeInterval<>(3, Units.MINUTE, 0x0C);
    private static final SelectableTimeInterval<Integer> MIN_04 = new SelectableTimeInterval<>(4, Units.MINUTE, 0x10);
    private static final SelectableTimeInterval<Integer> MIN_05 = new SelectableTimeInterval<>(5, Units.MINUTE, 0x14);
    private static final SelectableTimeInterval<Integer> MIN_06 = new SelectableTimeInterval<>(6, Units.MINUTE, 0x18);
    private static final SelectableTimeInterval<Integer> MIN_10 = new SelectableTimeInterval<>(10, Units.MINUTE, 0x28);
    private static final SelectableTimeInterval<Integer> MIN_12 = new SelectableTimeInterval<>(12, Units.MINUTE,
            0x30);
    private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<>(15, Units.MINUTE,
            0x3C);
    private static final SelectableTimeInterval<Integer> MIN_20 = new SelectableTimeInterval<>(20, Units.MINUTE,
            0x50);
    private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<>(30, Units.MINUTE,
            0x78);

    /**
     * Injected register access shared by all three methods; every read and write here goes through
     * the EEH2MODE byte.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * 
     * @return raw value
     *
     */

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_MINUTE)
    private SelectableTimeInterval<Integer> getRawValue() {
        // The raw mode byte is masked to bits 2 to 7 and shifted down, so 0x3C becomes 0x3C >> 2 =
        // 15, which selects MIN_15.
        int temp = ramData.getEEH2MODE().getTypeC(false).intValue();
        temp &= 0xfc;
        temp >>= 2;
        SelectableTimeInterval<Integer> value;
        switch (temp) {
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
                break;
            // Any count without a constant, such as 0, 7 or 60, is rejected rather than mapped to
            // a nearby interval.
            default:
                throw new ParameterUnknownValueException(temp);
        }
        return value;
    }

    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_MINUTE)
    private void setRawValue(final SelectableTimeInterval<Integer> value) {
        // The whole register is replaced by the byte value, so both low mode bits end up zero, and
        // getValue then reports the cell as active.
        ramData.setEEH2MODE(new HexString(new int[] { value.getByteValue().intValue() }));
    }

    /**
     * 
     * @param value
     * @return requested value
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_MINUTE)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> value) {
        // The list is cleared first so that repeated calls on the same parameter object do not
        // collect duplicate entries.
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
        // The low two bits act as the mode selector; only 00 means minute mode, and any other
        // combination leaves the cell inactive without decoding the interval.
        final int temp = ramData.getEEH2MODE().getTypeC(false).intValue() & 0x03;
        if (temp == 0) {
            value.setActive(true);
            // This may throw ParameterUnknownValueException when the minute field holds a count
            // that has no constant.
            value.setSelection(getRawValue());
        }
        else {
            value.setActive(false);
        }
        return value;
    }

}
