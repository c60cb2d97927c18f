/*
 * Maps the hour setting of history log 2 onto the EEH2MODE byte held in the injected RAM data,
 * where the upper nibble is the hour count and a low nibble of 0xD marks hour mode. getValue lists
 * seven fixed intervals and, only when the current byte is in hour mode, marks the parameter
 * active and selects the interval decoded by getRawValue. setRawValue goes the other way and
 * writes the whole byte as the hour count followed by 0xD, so choosing an interval also switches
 * the log into hour mode and replaces whatever mode the byte held before.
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
 * @brief Mapper for History Log 2 Mode Hour.
 */
public final class ContextHistoryLog2ModeHour {

    /**
     * The seven selectable intervals. setRawValue matches them by reference, so callers must pass
     * one of these exact instances, not an equal copy, or it throws.
     */
    private static final SelectableTimeInterval<Integer> HRS_1 = new SelectableTimeInterval<Integer>(1, Units.HOUR,
            Integer.valueOf(1));
    private static final SelectableTimeInterval<Integer> HRS_2 = new SelectableTimeInterval<Integer>(2, Units.HOUR,
            Integer.valueOf(2));
    private static final SelectableTimeInterval<Integer> HRS_3 = new SelectableTimeInterval<Integer>(3, Units.HOUR,
            Integer.valueOf(3));
    private static final SelectableTimeInterval<Integer> HRS_4 = new SelectableTimeInterval<Integer>(4, Units.HOUR,
            Integer.valueOf(4));
    private static final SelectableTimeInterval<Integer> HRS_6 = new SelectableTimeInterval<Integer>(6, Units.HOUR,
            Integer.valueOf(6));
    private static final SelectableTimeInterval<Integer> HRS_8 = new SelectableTimeInterval<Integer>(8, Units.HOUR,
            Integer.valueOf(8));
    private static final SelectableTimeInterval<Integer> HRS_12 = new SelectableTimeInterval<Integer>(12, Units.HOUR,
            Integer.valueOf(12));

    /**
     * Source and target of the EEH2MODE byte. It is injected, so it must be set before any method
     * here is called.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * @brief RawValue Getter of History Log 2 Mode Hour
     *
     * @return selected interval
     *
     * @brief Mappings:
     * 0001xxxx:1h
     * 0010xxxx:2h
     * 0011xxxx:3h
     * 0100xxxx:4h
     * 0110xxxx:6h
     * 1000xxxx:8h
     * 1100xxxx:12h
     */

    @Annotations.RawGetter(EnumParameters.HISTORY_LOG_2_MODE_HOUR)
    private SelectableTimeInterval<Integer> getRawValue() {
        SelectableTimeInterval<Integer> rawValue;
        int temp = this.ramData.getEEH2MODE().getTypeC(false).intValue();
        // Keeps only the upper nibble and shifts it down, so 0xcd (1100 1101) gives 12 and 0x1d
        // gives 1. The low nibble plays no part in the decoding.
        temp = (temp & 0b11110000) >> 4;

        // Only 1, 2, 3, 4, 6, 8 and 12 are recognised. Any other upper nibble reaches the default
        // and throws, including 0 from a byte of 0x0d, which still counts as hour mode.
        switch (temp) {
            case 1:
                rawValue = HRS_1;
                break;
            case 2:
                rawValue = HRS_2;
                break;
            case 3:
                rawValue = HRS_3;
                break;
            case 4:
                rawValue = HRS_4;
                break;
            case 6:
                rawValue = HRS_6;
                break;
            case 8:
                rawValue = HRS_8;
                break;
            case 12:
                rawValue = HRS_12;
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
     * 1h:00011101
     * 2h:00101101
     * 3h:00111101
     * 4h:01001101
     * 6h:01101101
     * 8h:10001101
     * 12h:11001101
     */
    @Annotations.RawSetter(EnumParameters.HISTORY_LOG_2_MODE_HOUR)
    private void setRawValue(SelectableTimeInterval<Integer> rawValue) {

        SelectableTimeInterval<Integer> value = rawValue;

        // Each branch writes one full byte with the hour count in the upper nibble and 0xD in the
        // lower, e.g. 3h gives 0x3d, which getRawValue decodes back to 3. The byte casts used from
        // 6h upward keep the same eight bits.
        if (value == HRS_1) {
            /*
             * 1h
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0x1d}));
        }

        else if (value == HRS_2) {
            /*
             * 2h
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0x2d}));
        }

        else if (value == HRS_3) {
            /*
             * 3h
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0x3d}));
        }

        else if (value == HRS_4) {
            /*
             * 4h
             */
            this.ramData.setEEH2MODE(new HexString(new int[]{0x4d}));
        }

        else if (value == HRS_6) {
            /*
             * 6h
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0x6d}));
        }

        else if (value == HRS_8) {
            /*
             * 8h
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0x8d}));
        }

        else if (value == HRS_12) {
            /*
             * 12h
             */
            this.ramData.setEEH2MODE(new HexString(new byte[]{(byte) 0xcd}));
        }

        else {
            // Reached for null or for any instance that is not one of the constants above. Nothing
            // is written to the RAM data in that case.
            throw new ParameterUnknownValueException(value);
        }
    }

    /**
     * @brief Parameter Getter of History Log 2 Mode hour
     *
     * @param parameterValue parameter value to fill
     *
     *  Fills the possible values; active and selected only in hour mode.
     */
    @Annotations.ParameterGetter(EnumParameters.HISTORY_LOG_2_MODE_HOUR)
    public final ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> getValue(
            ISingleSelectionParameterValue<SelectableTimeInterval<Integer>> parameterValue) {

        // possible values
        parameterValue.getPossibleValues().clear();
        // The list is cleared just before, so repeated calls leave exactly these seven entries in
        // ascending order.
        parameterValue.getPossibleValues().add(HRS_1);
        parameterValue.getPossibleValues().add(HRS_2);
        parameterValue.getPossibleValues().add(HRS_3);
        parameterValue.getPossibleValues().add(HRS_4);
        parameterValue.getPossibleValues().add(HRS_6);
        parameterValue.getPossibleValues().add(HRS_8);
        parameterValue.getPossibleValues().add(HRS_12);

        // Set active state
        if ((this.ramData.getEEH2MODE().getTypeC(false).intValue() & 0xf) == 0xD) {
            // Only a low nibble of 0xD counts as hour mode. The selection is decoded only in that
            // case, because getRawValue throws on bytes from other modes.
            parameterValue.setActive(true);
            parameterValue.setSelection(getRawValue());
        } else {
            // Outside hour mode the parameter is marked inactive, and the selection is left as the
            // caller passed it in.
            parameterValue.setActive(false);
        }

        return parameterValue;
    }
}
