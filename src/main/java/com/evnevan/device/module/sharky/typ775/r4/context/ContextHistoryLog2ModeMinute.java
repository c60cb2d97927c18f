/*
 * Maps the minute setting of history log 2 onto the EEH2MODE byte in the injected RAM data, using
 * the layout mmmmmm00: the upper six bits are the interval in minutes and the low bits 00 mark
 * minute mode. getValue lists eleven fixed intervals and, only when the byte's low two bits are
 * 00, marks the parameter active and selects the interval that getRawValue decodes. setRawValue
 * writes the chosen constant's byte value as the whole byte, which also puts the log into minute
 * mode.
 */
package com.evnevan.device.module.sharky.typ775.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.SelectableTimeInterval;
import com.evnevan.device.module.sharky.typ775.r4.Annotations;
import com.evnevan.device.module.sharky.typ775.r4.EnumParameters;
import com.evnevan.device.module.sharky.typ775.r4.IRamData;

import tec.uom.se.unit.Units;

/**
 * @brief Mapper for History Log 2 Mode Minute.
 */
public final class ContextHistoryLog2ModeMinute {

    /**
     * The third constructor argument is the minute count shifted left two bits, that is times
     * four, e.g. 15 min gives 60 = 0b00111100. This matches the mmmmmm00 layout that getRawValue
     * decodes.
     */
    private static final SelectableTimeInterval<Integer> MIN_01 = new SelectableTimeInterval<Integer>(1, Units.MINUTE,
            Integer.valueOf(4));
    private static final SelectableTimeInterval<Integer> MIN_02 = new SelectableTimeInterval<Integer>(2, Units.MINUTE,
            Integer.valueOf(8));
    private static final SelectableTimeInterval<Integer> MIN_03 = new SelectableTimeInterval<Integer>(3, Units.MINUTE,
            Integer.valueOf(12));
    private static final SelectableTimeInterval<Integer> MIN_04 = new SelectableTimeInterval<Integer>(4, Units.MINUTE,
            Integer.valueOf(16));
    private static final SelectableTimeInterval<Integer> MIN_05 = new SelectableTimeInterval<Integer>(5, Units.MINUTE,
            Integer.valueOf(20));
    private static final SelectableTimeInterval<Integer> MIN_06 = new SelectableTimeInterval<Integer>(6, Units.MINUTE,
            Integer.valueOf(24));
    private static final SelectableTimeInterval<Integer> MIN_10 = new SelectableTimeInterval<Integer>(10, Units.MINUTE,
            Integer.valueOf(40));
    private static final SelectableTimeInterval<Integer> MIN_12 = new SelectableTimeInterval<Integer>(12, Units.MINUTE,
            Integer.valueOf(48));
    private static final SelectableTimeInterval<Integer> MIN_15 = new SelectableTimeInterval<Integer>(15, Units.MINUTE,
            Integer.valueOf(60));
    private static final SelectableTimeInterval<Integer> MIN_20 = new SelectableTimeInterval<Integer>(20, Units.MINUTE,
            Integer.valueOf(80));
    private static final SelectableTimeInterval<Integer> MIN_30 = new SelectableTimeInterval<Integer>(30, Units.MINUTE,
            Integer.valueOf(120));

    /**
     * Source and target of the EEH2MODE byte. It is injected, so it must be set before any method
     * here is called.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * @brief RawValue Getter of History Log 2 Mode Minute
     *
     * @return selected interval
     *
     * @brief Mappings:
     * mmmmmm00: interval in minutes mmmmmm (1, 2, 3, 4, 5, 6, 10, 12, 15, 20, 30)
     */

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_MINUTE)
    private SelectableTimeInterval<Integer> getRawValue() {
        SelectableTimeInterval<Integer> rawValue;
        int temp = this.ramData.getEEH2MODE().getTypeC(false).intValue();
        // Masks off the two mode bits and shifts right, so 0x3c (0011 1100) gives 15 and 0x78
        // gives 30.
        temp = (temp & 0b11111100) >> 2;

        // Only the eleven listed minute counts are mapped. A count of 0, 7, 8, 9 or 11, or any
        // other count not listed, falls to the default and throws.
        switch (temp) {
            case 1:
                rawValue = MIN_01;
                break;
            case 2:
                rawValue = MIN_02;
                break;
            case 3:
                rawValue = MIN_03;
                break;
            case 4:
                rawValue = MIN_04;
                break;
            case 5:
                rawValue = MIN_05;
                break;
            case 6:
                rawValue = MIN_06;
                break;
            case 10:
                rawValue = MIN_10;
                break;
            case 12:
                rawValue = MIN_12;
                break;
            case 15:
                rawValue = MIN_15;
                break;
            case 20:
                rawValue = MIN_20;
                break;
            case 30:
                rawValue = MIN_30;
                break;
            default:
                throw new ParameterUnknownValueException(temp);
        }

        return rawValue;
    }

    /**
     * @brief Get the raw value from client and writes the equivalent hex value
     * @param rawValue user input value
     *
     * @brief Mappings:
     * interval in minutes mmmmmm -> mmmmmm00 (the byte value of the interval)
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_MINUTE)
    private void setRawValue(SelectableTimeInterval<Integer> rawValue) {

        SelectableTimeInterval<Integer> value = rawValue;

        // There is no range or identity check here. getByteValue() is written as the full byte, so
        // getRawValue reads the same interval back only if that value equals minutes << 2 with the
        // low bits 00, e.g. 40 for 10 min. A null argument fails at the getByteValue() call.
        this.ramData.setEEH2MODE(new HexString(new int[]{value.getByteValue().intValue()}));
    }

    /**
     * @brief Parameter Getter of History Log 2 Mode minute
     *
     * @param parameterValue parameter value to fill
     *
     *  Fills the possible values; active and selected only in minute mode.
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_MINUTE)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {

        // possible values
        parameterValue.getPossibleValues().clear();
        // The list is cleared just before, so repeated calls leave exactly these eleven entries in
        // ascending order.
        parameterValue.getPossibleValues().add(MIN_01);
        parameterValue.getPossibleValues().add(MIN_02);
        parameterValue.getPossibleValues().add(MIN_03);
        parameterValue.getPossibleValues().add(MIN_04);
        parameterValue.getPossibleValues().add(MIN_05);
        parameterValue.getPossibleValues().add(MIN_06);
        parameterValue.getPossibleValues().add(MIN_10);
        parameterValue.getPossibleValues().add(MIN_12);
        parameterValue.getPossibleValues().add(MIN_15);
        parameterValue.getPossibleValues().add(MIN_20);
        parameterValue.getPossibleValues().add(MIN_30);

        // Set active state.
        if ((this.ramData.getEEH2MODE().getTypeC(false).intValue() & 0b00000011) == 0b00000000) {
            // Low bits 00 mean minute mode. A byte of exactly 0x00 passes this test but decodes to
            // 0 minutes, so getRawValue throws here in that case.
            parameterValue.setActive(true);
            parameterValue.setSelection(getRawValue());
        } else {
            // Outside minute mode the parameter is marked inactive, and the selection is left as
            // the caller passed it in.
            parameterValue.setActive(false);
        }

        return parameterValue;
    }

}
