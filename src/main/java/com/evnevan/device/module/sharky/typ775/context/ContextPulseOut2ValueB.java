/*
 * Exposes PNWERT as a volume amount scaled by the unit code in UNITVOLV. Codes 2 to 4 count in
 * litre/1000, codes 5 to 7 in litres and code 8 in cubic metres, with the factors 1, 10 and 100
 * inside each group. The raw setter divides by that factor before storing and the getter
 * multiplies by it after reading. The parameter is active only while the second pulse output's
 * source code in PULSSRC2 is 7.
 */
package com.evnevan.device.module.sharky.typ775.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.ParameterRuntimeException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.sharky.typ775.Annotations;
import com.evnevan.device.module.sharky.typ775.EnumParameters;
import com.evnevan.device.module.sharky.typ775.IRamData;

import tec.uom.se.unit.Units;

public final class ContextPulseOut2ValueB {

    @Annotations.DeviceInject
    private IRamData ramData;


    @Annotations.RawGetter(EnumParameters.PULSEOUT_2_VALUE_B)
    private Long getRawValue() {
        // Returns the stored count without scaling; the getter applies the UNITVOLV factor.
        return this.ramData.getPNWERT().getTypeC(false).longValue();
    }


    @Annotations.RawSetter(EnumParameters.PULSEOUT_2_VALUE_B)
    private void setRawValue(Long value) {

        // Integer division truncates, so 125 with unit code 3 stores 12, which reads back as 120.
        int temp = this.ramData.getUNITVOLV().getTypeC(false).intValue();
        int valueTemp;
        switch (temp) {
            case 0x02:
                valueTemp = value.intValue();
                break;

            case 0x03:
                valueTemp = (value.intValue() / 10);
                break;
            case 0x04:
                valueTemp = (value.intValue() / 100);
                break;
            case 0x05:
                valueTemp = value.intValue();
                break;

            case 0x06:
                valueTemp = (value.intValue() / 10);
                break;
            case 0x07:
                valueTemp = (value.intValue() / 100);
                break;
            case 0x08:
                valueTemp = value.intValue();

                break;
            default:
                throw new ParameterUnknownValueException(value);
        }

        // The count is written as its unpadded hex digits, for example 12 becomes c.
        this.ramData.setPNWERT(new HexString(Integer.toHexString(valueTemp)));

    }


    /**
     * Accessor method for Parameter {@link EnumParameters#PULSEOUT_2_VALUE_B}
     *
     * @param value
     * @return
     * @throws ParameterRuntimeException
     */
    @Annotations.ParameterGetter(EnumParameters.PULSEOUT_2_VALUE_B)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
        throws ParameterRuntimeException
    {
        // Both flags are reset first, so the changes made further down reflect only the current
        // RAM state.
        value.setActive(true);
        value.setReadOnly(false);

        int pulssrc = this.ramData.getPULSSRC2().getTypeC(false).intValue();
        int temp = this.ramData.getUNITVOLV().getTypeC(false).intValue();

        // With source code 7 an unknown unit code throws; with any other source the unit code is
        // not checked and the parameter is only marked inactive.
        if (pulssrc == 7) {
            switch (temp){
                case 0x02:
                    value.setValue(getRawValue());
                    value.setUnit((Units.LITRE).divide(1000d));
                    break;
                case 0x03:
                    // Example: raw 12 with unit code 3 shows as 120 in litre/1000.
                    value.setValue(getRawValue() * 10);
                    value.setUnit((Units.LITRE).divide(1000d));
                    break;
                case 0x04:
                    value.setValue(getRawValue() * 100);
                    value.setUnit((Units.LITRE).divide(1000d));
                    break;
                case 0x05:
                    value.setValue(getRawValue());
                    value.setUnit(Units.LITRE);
                    break;

                case 0x06:
                    value.setValue(getRawValue() * 10);
                    value.setUnit(Units.LITRE);
                    break;
                case 0x07:
                    value.setValue(getRawValue()*100);
                    value.setUnit(Units.LITRE );
                    break;
                case 0x08:
                    value.setValue(getRawValue());
                    value.setUnit((Units.CUBIC_METRE));

                    break;

                default:
                    throw new ParameterUnknownValueException(temp);
            }
        } else {
            value.setActive(false);
        }

        // read-only when PLEV and PNWERTPL are both set
        if (this.ramData.getPLEV().getTypeC(false).intValue() == 1 &&
            this.ramData.getPNWERTPL().getTypeC(false).intValue() == 1)
        {
            // Read-only is applied whatever the source, after the active check, so an inactive
            // value can also be read-only.
            value.setReadOnly(true);
        }
        return value;
    }

}
