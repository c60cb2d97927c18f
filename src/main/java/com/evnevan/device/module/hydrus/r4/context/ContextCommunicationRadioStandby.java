package com.evnevan.device.module.hydrus.r4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.hydrus.r4.Annotations;
import com.evnevan.device.module.hydrus.r4.EnumParameters;
import com.evnevan.device.module.hydrus.r4.IRamData;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Boolean view of radio standby: true only while the radio is enabled and both RADIONF and LAGMEN
 * are set.
 */
public final class ContextCommunicationRadioStandby
{
    private static final Logger LOG = LoggerFactory.getLogger(ContextCommunicationRadioStandby.class);

    //#--------------------------------------------------
    //# variables
    //#--------------------------------------------------

    @Annotations.DeviceInject
    private IRamData ramData;

    //#--------------------------------------------------
    //# getter
    //#--------------------------------------------------

    @Annotations.RawGetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    private Boolean getRawValue()
    {
        LOG.info("Getter for Parameter Communication Radio Standby not implemented");
        return null;
    }

    /**
     * The parameter is only active (and true) if the radio is enabled and both RADIONF and LAGMEN are set.
     *
     * @param value
     *            the value
     * @return the radio standby
     */
    @Annotations.ParameterGetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value)
    {
        //@formatter:off
        /* Byte1 := Function
         * Bit 7 0 := Radiomodul is in normal operation
         * 1 := Radiomodul is disabled lt. explizit (PC- , Button- or PDA disabling) API : RADIODISABLE
         * Bit 6 0 := normal operation
         * 1 := Radiomodul is disabled lt. timer t1 after radio disabling (s. b7) API : RADIODISABLE
         * Bit 5  0 := Radio channel 0 and 1 will be ended lt. the normal (old) method
         * 1 := Radio channel 0 and 1 will be ended after the next dial (only available for KIP1 and KIP2 < version 6) API : RADIOEND
         * Bit 4 reserved API :
         * Bit 3
         * 0 := normal operation
         * 1 := KIP Station: Communication on Radio channel 0 in the bidirectional mode ( optional KIP user data) API : SET_RADIO_BIDIR_OFF
         * Bit 2 0=Only copy from active meter channel for radio operation bit set from active meter(Bit12) API :
         * Bit 1
         * 0 := normal operation
         * 1 := restartRadio
         * Bit 0 0 := standard behaviour (bit from open window) 1 := radiomodue is in continous mode (safe transport mode) API : CONTINOUS
         * __________________________________________________________
         * Byte 2 := Function
         * Bit 7 0 := no lowpower warning 1 := Batterie low power warning (active, if maxRadioOnValue of answer is set) API : BATTERYWARNING
         * Bit 6 0 := standard behaviour 1 := LPM for Wireless M-Bus
         * Bit 5 0
         * Radiomoduul on normal operation 1 Radiomodul set to on mode for safe transport (direkt read of stored D0-channels) API : SET_RADIO_ON
         * Bit 4 0 Standard normal operation 1 nach Ablauf des Radioende-Timers (t1) wird die Speicherung der Zählerdaten/ Geräteeigenschaften für den nächsten Stromausfall abgeschaltet API : LAGMEN
         * Bit 3 0 DenonceEnabled 1 DenonceAlways API : DENOUNCEMENT
         * Bit 2 0 = NO AES encryption for KIP meters 1 = Only AES encryption for KIP meters
         * NOTE all other bits in these register are don't care */
        //@formatter:on

        boolean active;
        Boolean setvalue = null;

        final boolean enabled = !this.ramData.getRADIODISABLE().getTypeD(false); // BYTE1 BIT 7
        final boolean radioNotFix = this.ramData.getRADIONF().getTypeD(false); // BYTE1 BIT 2
        final boolean storageMode = this.ramData.getLAGMEN().getTypeD(false); // BYTE2 BIT 4

        if ((this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x01) > 0 || (this.ramData.getMETERTYPE().getTypeC(false).intValue() & 0x02) > 0)
        {
            // Every inactive path yields false, and that value is never written because of the
            // active check below.
            if (!enabled)
            {
                active = false;
                setvalue = false;
            }
            else if (radioNotFix && storageMode)
            {
                active = true;
                setvalue = true;
            }
            else
            {
                active = false;
                setvalue = false;
            }
        }
        else
        {
            active = false;
            setvalue = false;
        }

        // Never read-only; an inactive parameter keeps its previous value.
        value.setReadOnly(false);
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

    @Annotations.RawSetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    private void setRawValue(final Boolean pValue)
    {
        // Raw writes always throw; changes must go through setValue.
        throw new UnsupportedOperationException("Setter for Parameter Communication Radio Standby not implemented.");
    }

    /**
     * Writes the new value to RADIONF and LAGMEN and deactivates the parameter.
     *
     * @param value
     *            the value
     * @param newvalue
     *            the newvalue
     */
    @Annotations.ParameterSetter(EnumParameters.COMMUNICATION_RADIO_STANDBY)
    public final void setValue(final IPrimitiveParameterValue value, final Boolean newvalue)
    {
        final HexString setvalue = new HexString(new byte[1]);

        // The same buffer is written to both bits, so RADIONF and LAGMEN always end up equal.
        // RADIODISABLE is left unchanged.
        setvalue.setTypeD(newvalue);
        this.ramData.setRADIONF(setvalue);

        this.ramData.setLAGMEN(setvalue);

        // The next getValue derives active again from RAM, so it becomes true again if the radio
        // is enabled and true was written.
        value.setActive(false);
    }
}
