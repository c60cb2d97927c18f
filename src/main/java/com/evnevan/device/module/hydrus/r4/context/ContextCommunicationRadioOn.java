package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @see EnumParameters#COMMUNICATION_RADIO_ON
 */
public final class ContextCommunicationRadioOn
{
    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationRadioOn.class);

    @Annotations.DeviceInject
    private IRamData ramData;

    //#--------------------------------------------------
    //# getter
    //#--------------------------------------------------

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    private Boolean getRawValue()
    {
        LOG.info("Getter for Parameter Communication Radio On not implemented");
        return null;
    }

    /**
     * @param value
     *            the value
     *
     * @return the radio on
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
    {
        boolean active;
        Boolean setvalue = null;
        boolean readonly = false;

        // RADIODISABLE is inverted: a cleared bit means the radio is on.
        final boolean enabled = !this.ramData.getRADIODISABLE().getTypeD(false);
        final boolean radioNotFix = this.ramData.getRADIONF().getTypeD(false);
        final boolean storageMode = this.ramData.getLAGMEN().getTypeD(false);

        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x01) > 0 || (this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x02) > 0)
        {
            active = true;
            /*
             * Byte 1 := Function Byte1 Bit 6 ==> 0 := Radiomodul ON or disabled lt. Byte1.bit7 API : RADIODISABLE Bit 7 0 := normal operation 1 := Radiomodul is
             * disabled lt. explizit (PC- , Button- or PDA disabling) API : Radio Radiomodul is enabled Bit 6 0 := normal operation 1 := Radiomodul is disabled lt.
             * timer t1 after radio disabling (s. b7) API : RADIODISABLE Bit 5 0 := Radio channel 0 and 1 will be ended lt. the normal (old) method 1 := Radio
             * channel 0 and 1 will be ended after the next dial (only available for KIP1 and KIP2 < version 6) API : RADIOEND Bit 4 reserved API : Bit 3 0 :=
             * normal operation 1 := KIP Station: Communication on Radio channel 0 in the bidirectional mode ( optional KIP user data) API : SET_RADIO_BIDIR_OFF
             * Bit 2 0=Only copy from active meter channel for radio operation bit set from active meter(Bit12) API : Bit 1 0 := normal operation 1 := restartRadio
             * Bit 0 0 := standard behaviour (bit from open window) 1 := radiomodue is in continous mode (safe transport mode) API : CONTINOUS
             * __________________________________________________________ Byte 2 := Function Bit 7 0 := no lowpower warning 1 := Batterie low power warning (active, if
             * maxRadioOnValue of answer is set) API : BATTERYWARNING Bit 6 0 := standard behaviour 1 := LPM for Wireless M-Bus Bit 5 0 Radiomoduul on normal operation
             * 1 Radiomodul set to on mode for safe transport (direkt read of stored D0-channels) API : SET_RADIO_ON Bit 4 0 Standard normal operation 1 nach Ablauf
             * des Radioende-Timers (t1) wird die Speicherung der Zählerdaten/ Geräteeigenschaften für den nächsten Stromausfall abgeschaltet API : LAGMEN Bit 3 0
             * DenonceEnabled 1 DenonceAlways API : DENOUNCEMENT Bit 2 0 = NO AES encryption for KIP meters 1 = Only AES encryption for KIP meters
             *
             * NOTE all other bits in these register are don't care
             */

            // Byte1.b7 and Byte1.b6
            if (enabled)
            {
                setvalue = true;

                // With RADIONF and LAGMEN both set, the radio-on flag is locked; this is the state
                // in which the standby parameter is active.
                if (radioNotFix && storageMode)
                {
                    readonly = true;
                }
            }
            else
            {
                setvalue = false;
            }
        }
        else
        {
            active = false;
        }

        // An inactive parameter is left writable and its value is not touched.
        value.setReadOnly(readonly);
        value.setMandatory(false);
        value.setValid(true);
        value.setActive(active);

        if (active)
        {
            value.setValue(setvalue);
        }

        return value;
    }

    //#--------------------------------------------------
    //# setter
    //#--------------------------------------------------

    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_ON)
    public final void setRawValue(final Boolean pRadioOn)
    {
        // Unboxing makes null input throw NullPointerException.
        final boolean enabled = pRadioOn;

        final Boolean radioNotFix = false;
        // One buffer is rewritten between writes, so LAGMEN receives the RADIONF value. Any write
        // here therefore clears both standby bits.
        final HexString setvalue = new HexString(new byte[1]);

        setvalue.setTypeD(!enabled, false); // RADIODISABLE
        this.ramData.setRADIODISABLE(setvalue);

        setvalue.setTypeD(radioNotFix, false); // RADIONF
        this.ramData.setRADIONF(setvalue);

        this.ramData.setLAGMEN(setvalue);
    }
}
