/*
 * Presents the meter's SPDE address as a string parameter built from the manufacturer, generation,
 * medium and serial-number RAM fields. Reading concatenates generation, medium and the
 * byte-reversed serial number, and hands them with the reversed manufacturer to the library
 * address type. Writing parses the string back into those three fields. The parameter getter shows
 * the field only when the manufacturer equals ContextSPDEMode.SAP; the manufacturer itself is
 * written by the SPDE mode context.
 */
package com.evnevan.device.module.izar.rc.pulse.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.izar.rc.pulse.Annotations;
import com.evnevan.device.module.izar.rc.pulse.EnumParameters;
import com.evnevan.device.module.izar.rc.pulse.IRamData;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ContextSPDEAddress
{

    /**
     * Accepts an optional letter, two digits, up to two letters and six digits. Examples:
     * A12BC345678 or 12345678.
     */
    private static final String SPDE_PATTERN_LETTERS = "[a-zA-Z]?[0-9]{2}[a-zA-Z]{0,2}[0-9]{6}";

    @Annotations.DeviceInject
    private IRamData ramdata;


    @Annotations.RawGetter(EnumParameters.SPDEADDRESS)
    public String getRawValue()
    {
        final HexString manufacturer = ramdata.getMeterManufacturer();
        final HexString generation = ramdata.getMeterGeneration();
        final HexString medium = ramdata.getMeterMedium();
        final HexString serialnumber = ramdata.getMeterSerialNr();
        final HexString spdenumber = HexString.concatenate(new HexString[]
            { generation, medium, HexString.getReverted(serialnumber) });
        final SappelPriosAddress addr =
            new SappelPriosAddress(HexString.getReverted(manufacturer).getByteArray(), spdenumber.getByteArray());
        return addr.getSpde();
    }


    @Annotations.RawValidator(EnumParameters.SPDEADDRESS)
    public EnumParameterErrorMessage validateValue(String newValue)
    {
        // A null or blank string fails before matches is called, so the regex never sees null. A
        // valid value returns null, meaning no error.
        return (!StringUtils.isBlank(newValue) && newValue.matches(SPDE_PATTERN_LETTERS)) ? null
                    : EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID;
    }


    @Annotations.RawSetter(EnumParameters.SPDEADDRESS)
    public void setRawValue(String value)
    {
        // Upper-casing with the application locale lets lower-case letters accepted by the
        // validator be parsed. Slices 0–1, 1–2 and 2–6 go to generation, medium and serial number.
        // The serial slice is reversed again, mirroring the reversal in getRawValue.
        final HexString bytes = SappelPriosAddress.getHexFromSpdeNumber(value.toUpperCase(I18nManager.INSTANCE
                .getLocale()));
        ramdata.setMeterGeneration(bytes.getSlice(0, 1));
        ramdata.setMeterMedium(bytes.getSlice(1, 2));
        ramdata.setMeterSerialNr(HexString.getReverted(bytes.getSlice(2, 6)));
    }


    @Annotations.ParameterGetter(EnumParameters.SPDEADDRESS)
    public IPrimitiveParameterValue getValue(IPrimitiveParameterValue parameterValue)
    {
        final HexString manu = ramdata.getMeterManufacturer();
        final boolean manufsappel = manu.equals(ContextSPDEMode.SAP);
        final String rawvalue = getRawValue();
        parameterValue.setValid(true);
        // For the SAP manufacturer, an all-zero address stays editable but is flagged invalid with
        // the SPDE error. For any other manufacturer the field is hidden, inactive, read-only and
        // given an empty value.
        if (manufsappel && "00000000".equals(rawvalue))
        {
            parameterValue.setVisible(true);
            parameterValue.setActive(true);
            parameterValue.setReadOnly(false);
            parameterValue.setValid(false);
            parameterValue.setErrorMessage(EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID);
            parameterValue.setValue(rawvalue);
        }
        else if (manufsappel)
        {
            parameterValue.setVisible(true);
            parameterValue.setActive(true);
            parameterValue.setReadOnly(false);
            parameterValue.setValid(true);
            parameterValue.setValue(rawvalue);
        }
        else
        {
            parameterValue.setVisible(false);
            parameterValue.setActive(false);
            parameterValue.setReadOnly(true);
            parameterValue.setValid(true);
            parameterValue.setValue("");
        }
        return parameterValue;
    }

}
