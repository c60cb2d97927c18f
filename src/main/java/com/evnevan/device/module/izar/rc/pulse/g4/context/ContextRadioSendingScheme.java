/*
 * Translates the first byte of the RF sending services RAM value to and from
 * EnumTransmissionScheme for the radio sending scheme parameter. Three byte values map to three
 * schemes. getRawValue returns null for any other byte, and setRawValue writes 0x00 for any scheme
 * outside those three. getValue offers the three schemes and selects the one that RAM currently
 * holds.
 */
package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.evnevan.device.module.common.types.EnumTransmissionScheme;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.util.Arrays;
import java.util.List;

/**
 * Context RC RadioSendingScheme.
 */
public final class ContextRadioSendingScheme
{

    /**
     * {@link IRamData}.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Ctor.
     */
    public ContextRadioSendingScheme()
    {
        super();
    }

    /**
     * Raw Getter for {@link EnumTransmissionScheme}.
     * 
     * @return The raw value as {@link EnumTransmissionScheme}.
     */
    @Annotations.RawGetter(value = EnumParameters.RADIO_SENDING_SCHEME)
    public EnumTransmissionScheme getRawValue()
    {
        // Only the first byte is inspected; any further bytes of the services value are ignored.
        final byte rawValue = this.ramData.getRFSendingServices().getByteArray()[0];
        final EnumTransmissionScheme selection;

        // The literal cases are all positive, so any byte with the high bit set falls through to
        // the default.
        switch (rawValue)
        {
            case 0x0c:
            {
                selection = EnumTransmissionScheme.FIXED_NETWORK;
                break;
            }
            case 0x0e:
            {
                selection = EnumTransmissionScheme.R4_OPTIMIZED;
                break;
            }
            case 0x09:
            {
                selection = EnumTransmissionScheme.FIXED_NETWORK_READY;
                break;
            }
            // An unrecognised byte gives a null selection rather than an exception.
            default:
            {
                selection = null;
            }
        }

        return selection;

    }

    /**
     * Setter for {@link EnumTransmissionScheme}.
     * 
     * @param p_value
     *            The value to set as {@link EnumTransmissionScheme}.
     */
    @Annotations.RawSetter(value = EnumParameters.RADIO_SENDING_SCHEME)
    public void setRawValue(final EnumTransmissionScheme p_value)
    {

        final byte val;

        // A null p_value makes the switch throw NullPointerException.
        switch (p_value)
        {
            case FIXED_NETWORK:
            {
                val = 0x0c;
                break;
            }
            case R4_OPTIMIZED:
            {
                val = 0x0e;
                break;
            }
            case FIXED_NETWORK_READY:
            {
                val = 0x09;
                break;
            }
            // An unmapped scheme writes 0x00, which getRawValue then reads back as null.
            default:
            {
                val = 0x00;
            }
        }
        final Object charset = HexString.US_ASCII;
        // A new one-byte HexString replaces the whole stored value; for example, R4_OPTIMIZED is
        // stored as the single byte 0x0e.
        final HexString hflags =
                new HexString(new byte[] { val });
        this.ramData.setRFSendingServices(hflags);
    }

    /**
     * Parameter value getter.
     * 
     * @param p_parameterValue
     *            the parameter value
     * @return the update parameter value
     */
    @Annotations.ParameterGetter(value = EnumParameters.RADIO_SENDING_SCHEME)
    public ISingleSelectionParameterValue<EnumTransmissionScheme> getValue(final ISingleSelectionParameterValue<EnumTransmissionScheme> p_parameterValue)
    {
        final List<EnumTransmissionScheme> possibleValues = p_parameterValue.getPossibleValues();
        // The schemes are offered in this order: FIXED_NETWORK_READY, FIXED_NETWORK, R4_OPTIMIZED.
        possibleValues.addAll(Arrays.asList(new EnumTransmissionScheme[] {
                EnumTransmissionScheme.FIXED_NETWORK_READY,
                EnumTransmissionScheme.FIXED_NETWORK,
                EnumTransmissionScheme.R4_OPTIMIZED
        }));
        // The selection is null when RAM holds a byte that getRawValue does not map.
        p_parameterValue.setSelection(getRawValue());

        return p_parameterValue;
    }
}
