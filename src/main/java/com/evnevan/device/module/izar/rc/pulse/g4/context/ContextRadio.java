package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

/**
 * Context RC radio.
 */
public final class ContextRadio
{

    /**
     * {@link IRamData}.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Ctor.
     */
    public ContextRadio()
    {
        super();
    }

    /**
     * Getter for {@link EnumParameters#RADIO} raw value.
     * 
     * @return true if the radio is switched on.
     */
    @Annotations.RawGetter(value = EnumParameters.RADIO)
    public final Boolean getRawValue()
    {
        final HexString hexRfStatus = this.ramData.getRFControl();
        // Only bit 0 of the first RF control byte counts as on/off.
        final byte rfcontrol = hexRfStatus.getByteArray()[0];
        return Boolean.valueOf((rfcontrol & 1) == 1);
    }

    /**
     * Setter for RC Radio on / off.
     * 
     * @param p_onOff
     *            the value if on or off
     */
    @Annotations.RawSetter(value = EnumParameters.RADIO)
    public final void setRawValue(final Boolean p_onOff)
    {
        final HexString rfcontrol = this.ramData.getRFControl();
        // The whole byte is replaced with 0 or 1, which clears every other bit. ContextLifetime is
        // registered for RF_CONTROL changes and rescales the lifetime on a switch.
        if (p_onOff.booleanValue())
        {
            rfcontrol.setByteArray(new byte[] { 1 });
        }
        else
        {
            rfcontrol.setByteArray(new byte[] { 0 });
        }
        this.ramData.setRFControl(rfcontrol);
    }
}
