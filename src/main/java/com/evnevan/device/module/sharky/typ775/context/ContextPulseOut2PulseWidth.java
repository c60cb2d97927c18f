/*
 * Translates the pulse width of the second pulse output between the raw PUDAUER field and one of
 * four widths, 5, 10, 50 or 100, offered in milliseconds. The raw getter and the raw setter use
 * the same four code pairs, and the parameter getter rebuilds the option list, sets the unit and
 * selects the width read from RAM.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

/**
 * PUDAUER
 */


public final class ContextPulseOut2PulseWidth {

    @Annotations.DeviceInject
    private IRamData ramData;


    @Annotations.RawGetter (EnumParameters.PULSEOUT_2_PULSEWIDTH)
    private Long getRawValue(){
      int temp = this.ramData.getPUDAUER().getTypeC(false).intValue();

        // Pulsbreite ist einstellbar zwischen 5ms und 100ms

        final Long value;
        // Only the raw codes 0xA4, 0x148, 0x666 and 0xCCD are known; each maps to one width, for
        // example 0x666 reads as 50, and any other code throws.
        switch (temp) {

            case 0x148:
                value = 10L;
                break;

            case 0xA4:
                value = 5L;
                break;

            case 0x666:
                value = 50L;
                break;

            case 0xCCD:
                value = 100L;
                break;

            default:
                throw new ParameterUnknownValueException(temp);
        }

        return value;
    };


    @Annotations.RawSetter (EnumParameters.PULSEOUT_2_PULSEWIDTH)
    private void setRawValue(final Long value) {

        // The Long argument is unboxed for each comparison, so null throws a NullPointerException.
        // Each width writes the four-digit hex form of the code the getter decodes, for example
        // 100 writes 0CCD.
        if (value == 100L) {
            this.ramData.setPUDAUER(new HexString("0CCD"));

        } else if (value == 50L) {
            this.ramData.setPUDAUER(new HexString("0666"));

        } else if (value == 10L) {
            this.ramData.setPUDAUER(new HexString("0148"));

        } else if (value == 5L) {
            this.ramData.setPUDAUER(new HexString("00A4"));

        } else {
            throw new ParameterUnknownValueException(value);
        }
    }


    @Annotations.ParameterGetter (EnumParameters.PULSEOUT_2_PULSEWIDTH)
    public final ISingleSelectionParameterValue<Long> getValue(final ISingleSelectionParameterValue<Long> value) {

        // Clearing first keeps repeated calls on the same value object from adding the four
        // options twice.
        value.getPossibleValues().clear();
        value.getPossibleValues().add(100L);
        value.getPossibleValues().add(50L);
        value.getPossibleValues().add(10L);
        value.getPossibleValues().add(5L);

        // The unit is one second divided by 1000, so the selected number reads as milliseconds.
        value.setUnit((Units.SECOND.divide(1000d)));

        value.setSelection(getRawValue());
        return value;
    }

}
