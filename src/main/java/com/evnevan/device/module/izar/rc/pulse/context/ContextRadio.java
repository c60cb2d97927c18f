/*
 * Maps the radio on/off parameter onto the low nibble of the alarm/request/randomize/repetition
 * RAM byte, leaving the high nibble untouched. The getter treats low-nibble values 0 to 14 as on
 * and 0x0F as off. The setter picks the on-code from the device's radio module type.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterUnknownValueException;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

public final class ContextRadio
{

    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    @Annotations.DeviceInject
    private IRamData ramdata;


    @Annotations.RawGetter(EnumParameters.RADIO)
    public Boolean getRawValue()
    {
        HexString hvalue = ramdata.getAlarmRequestRandomizeRepetition();
        // only the low nibble holds the radio setting; 0x0F means radio off
        hvalue = HexString.getMasked(hvalue, new HexString(new byte[]
            { (byte) 0x0F }));
        final Boolean result;
        int lvalue = hvalue.getTypeB().intValue();
        if (lvalue >= 0 && lvalue < 15)
        {
            result = Boolean.TRUE;
        }
        else if (lvalue == 0x0F)
        {
            result = Boolean.FALSE;
        }
        else
        {
            throw new ParameterUnknownValueException(lvalue);
        }
        return result;
    }


    @Annotations.RawSetter(EnumParameters.RADIO)
    public void setRawValue(Boolean value)
    {
        HexString oldvalue = ramdata.getAlarmRequestRandomizeRepetition();
        HexString newvalue;
        final HexString othermask = new HexString("F0");

        if (value.booleanValue())
        {
            // The module type may be null, which falls through to code 0x01. The expression 0x89 -
            // 256 equals -119, the value a Java signed byte holding 0x89 has. Module types 0x79
            // and -119 get code 0x03; all others get 0x01.
            Integer radiomoduletype = deviceModel.getDeviceRuntimeData().getDeviceRadioModuleType();
            if (radiomoduletype != null && (radiomoduletype == 0x79 || radiomoduletype == 0x89 - 256))
            {
                newvalue = new HexString(new byte[]
                    { (byte) 0x03 });
            }
            else
            {
                newvalue = new HexString(new byte[]
                    { (byte) 0x01 });
            }
        }
        else
        {
            newvalue = new HexString(new byte[]
                { (byte) 0x0F });
        }
        // The old byte is masked down to its high nibble and then ORed with the new low nibble.
        // For example, old 0x5F with radio on and code 0x01 gives 0x50 | 0x01 = 0x51.
        oldvalue = HexString.getMasked(oldvalue, othermask);
        newvalue = HexString.getORValue(newvalue, oldvalue);
        ramdata.setAlarmRequestRandomizeRepetition(newvalue);
    }

}
