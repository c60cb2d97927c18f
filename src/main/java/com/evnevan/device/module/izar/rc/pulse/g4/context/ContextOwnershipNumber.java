package com.evnevan.device.module.izar.rc.pulse.g4.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.izar.rc.pulse.g4.Annotations;
import com.evnevan.device.module.izar.rc.pulse.g4.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.g4.IRamData;

import java.nio.charset.StandardCharsets;

/**
 * The Class Context Ownership Number.
 */
public final class ContextOwnershipNumber
{

    /**
     * the ram data.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * asciiHelper.
     */
    @Annotations.DeviceInject
    private AsciiHelper asciiHelper;

    /**
     * Devicekontext ContextOwnershipNumber.
     */
    public ContextOwnershipNumber()
    {
        super();
    }

    /**
     * Setter for {@link IRamData}.
     * 
     * @param p_ramData
     *            The RAM data.
     */
    protected void setRamData(final IRamData p_ramData)
    {
        this.ramData = p_ramData;
    }

    /**
     * Getter for {@link EnumParameters#OWNERSHIP_NUMBER} raw value.
     * 
     * @return The raw value as string.
     */
    @Annotations.RawGetter(value = EnumParameters.OWNERSHIP_NUMBER)
    public final String getRawValue()
    {
        // A stored length of zero yields an empty string whatever the number bytes contain.
        final int osnLength = this.ramData.getOwnershipNumberLength().getTypeC().intValue();

        final HexString osnHex = this.ramData.getOwnershipNumber();

        final byte[] osnBytes = osnHex.getByteArray();

        final String result;
        if (osnLength == 0)
        {
            result = "";
        }
        else
        {
            // The whole field is decoded and trimmed rather than cut to the length. For example,
            // "AB12" padded with ten spaces reads back as "AB12".
            result = new String(osnBytes, StandardCharsets.US_ASCII).trim();
        }

        return result;
    }

    /**
     * Validator for ownership number.
     * 
     * @param p_value
     *            The value to validate.
     * @return null if ok, otherwise the error for a too long or non-ASCII value.
     */
    @Annotations.RawValidator(value = EnumParameters.OWNERSHIP_NUMBER)
    public final EnumParameterErrorMessage validateValue(final String p_value)
    {
        EnumParameterErrorMessage result = null;

        final String newValue = p_value.trim();
        // The limit of 14 matches the padded field width written by setRawValue.
        if (newValue.length() > 14)
        {
            result = EnumParameterErrorMessage.OSN_TOO_LONG;
        }
        else if (!this.asciiHelper.isPureAscii(p_value))
        {
            result = EnumParameterErrorMessage.OSN_NOT_ASCII;
        }

        // Return
        return result;
    }

    /**
     * Setter for {@link EnumParameters#OWNERSHIP_NUMBER} raw value.
     * 
     * @param p_osn
     *            The raw value to set as string.
     */
    @Annotations.RawSetter(value = EnumParameters.OWNERSHIP_NUMBER)
    public final void setRawValue(final String p_osn)
    {
        final String newValue = p_osn.trim();
        final byte[] newValueByteArray = newValue.getBytes(StandardCharsets.US_ASCII);
        final HexString newValueHexstring = new HexString(newValueByteArray);

        newValueHexstring.setByteArray(newValueByteArray);

        final HexString osnLengthHexString = this.ramData.getOwnershipNumberLength();
        // The length is the trimmed byte count before padding, e.g. 4 for "AB12".
        osnLengthHexString.setTypeC(Long.valueOf(newValueHexstring.getByteCount()));

        final HexString space =
                new HexString(new byte[] { 0x20 });
        // The field is padded with spaces up to 14 bytes. Longer values are not cut here; the
        // validator rejects them.
        while (newValueHexstring.getByteCount() < 14)
        {
            newValueHexstring.append(space);
        }

        this.ramData.setOwnershipNumberLength(osnLengthHexString);
        this.ramData.setOwnershipNumber(newValueHexstring);

    }

}
