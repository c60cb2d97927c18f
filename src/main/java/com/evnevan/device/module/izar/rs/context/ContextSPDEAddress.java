/*
 * Maps the SPDE address parameter between six RAM byte registers and a text value. getRawValue
 * joins registers HfSPDE0 to HfSPDE5 into one HexString and converts it with SappelPriosAddress.
 * setRawValue takes input in one of two accepted forms, converts it back and splits it across the
 * same six registers in the same order. getValue builds the displayed parameter from getRawValue
 * and shows or validates it only for devices whose manufacturer letter code is SAP. validateValue
 * checks input against the same two patterns that setRawValue accepts.
 */
package com.evnevan.device.module.izar.rs.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.IDeviceModel;
import com.bridetra.metering.izar.module.internal.iface.device.exception.parameter.ParameterValidationException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.izar.rs.Annotations;
import com.evnevan.device.module.izar.rs.EnumParameters;
import com.evnevan.device.module.izar.rs.IRamData;
import com.evnevan.device.module.izar.rs.util.HelperUtil;

import java.text.ParseException;
import java.util.Locale;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * This Class read the SPDE address.
 *
 */
public final class ContextSPDEAddress {

    /**
     * Supplies the manufacturer code through its runtime data, which getValue uses to decide
     * visibility.
     */
    @Annotations.DeviceInject
    private IDeviceModel deviceModel;

    /**
     * Holds the six SPDE byte registers that both raw accessors read and write.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    /**
     * Purely numeric form: one to eight digits, left-padded to eight before conversion.
     */
    private static final String SPDE_PATTERN_DIGITS = "[0-9]{1,8}";
    /**
     * Lettered form: an optional letter, two digits, two letters and six digits, such as
     * 12AB345678.
     */
    private static final String SPDE_PATTERN_LETTERS = "[a-zA-Z]?[0-9]{2}[a-zA-Z]{2}[0-9]{6}";

    /**
     * get raw SappelPrios spde adress as a String.
     * 
     * @return spde
     * @throws ParameterValidationException
     *             If the spde address is invalid.
     */
    @Annotations.RawGetter(EnumParameters.SPDEADDRESS)
    private String getRawValue() throws ParameterValidationException {
        // The order of appends fixes byte order: register 0 comes first and register 5 last,
        // matching the slices written in setRawValue.
        final HexString spdenumber = ramData.getHfSPDE0();
        spdenumber.append(ramData.getHfSPDE1());
        spdenumber.append(ramData.getHfSPDE2());
        spdenumber.append(ramData.getHfSPDE3());
        spdenumber.append(ramData.getHfSPDE4());
        spdenumber.append(ramData.getHfSPDE5());

        try {
            String number = SappelPriosAddress.getSpdeNumberFromHex(spdenumber);
            if (StringUtils.isNumeric(number)) {
                // Only numeric results are trimmed, and only down to eight characters, so
                // "0000012345" becomes "00012345". Leading zeros within eight digits are kept.
                while (StringUtils.equals(number.substring(0, 1), "0")
                        && number.length() > 8) {
                    number = number.substring(1);
                }
            }
            return number;

        } catch (final ParseException e) {
            // The failing hex value is attached so the error shows which register contents could
            // not be converted.
            throw new ParameterValidationException(
                    EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID,
                    spdenumber);
        }
    }

    /**
     * Set raw SappelPrios spde adress as a String.
     * 
     * @param rawValue
     *            the spde
     * @throws ParameterValidationException
     *             If the spde address is invalid.
     */
    @Annotations.RawSetter(EnumParameters.SPDEADDRESS)
    public void setRawValue(final String rawValue)
            throws ParameterValidationException {
        String value = rawValue;

        HexString bytes = null;
        // Uppercasing lets lowercase letters in the lettered form convert the same way as
        // uppercase.
        String svalue = value.toUpperCase(Locale.US);
        svalue = svalue.replace(" \t", "");
        if (svalue.matches(SPDE_PATTERN_DIGITS)) {
            // For example, "123" becomes "00000123". Because the pattern allows at most eight
            // digits, the result is always exactly eight characters long.
            value = StringUtils.leftPad(svalue, 8, '0');
        } else if (svalue.matches(SPDE_PATTERN_LETTERS)) {
            value = svalue;
        } else {
            throw new ParameterValidationException(
                    EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID);
        }

        // If conversion returns null, no register is written and the method returns without error.
        bytes = SappelPriosAddress.getHexFromSpdeNumber(value);
        if (bytes != null) {
            // Each one-byte slice goes to its own register, index 0 to 5, mirroring the read order
            // in getRawValue.
            ramData.setHfSPDE0(bytes.getSlice(0, 1));
            ramData.setHfSPDE1(bytes.getSlice(1, 2));
            ramData.setHfSPDE2(bytes.getSlice(2, 3));
            ramData.setHfSPDE3(bytes.getSlice(3, 4));
            ramData.setHfSPDE4(bytes.getSlice(4, 5));
            ramData.setHfSPDE5(bytes.getSlice(5, 6));
        }

    }

    /**
     * get spdeAddress value.
     *
     * @param paramValue
     *            spdeAddress
     * @return spdeAddress value for izar.
     * @throws ParameterValidationException
     *             If the value is invalid.
     */
    @Annotations.ParameterGetter(EnumParameters.SPDEADDRESS)
    public IPrimitiveParameterValue getValue(
            final IPrimitiveParameterValue paramValue)
            throws ParameterValidationException {
        final IPrimitiveParameterValue parameterValue = paramValue;

        final boolean manufsappel = HelperUtil.INSTANCE
                .isSappel(deviceModel.getDeviceRuntimeData());
        final String rawvalue = getRawValue();

        // Long.MIN_VALUE marks a value that cannot be parsed, so a lettered address can never be
        // mistaken for zero below.
        long lrawvalue = Long.MIN_VALUE;
        try {
            lrawvalue = Long.parseLong(rawvalue);
        } catch (final Exception e) {
            // non-numeric addresses keep Long.MIN_VALUE
        }

        // A Sappel device whose address parses to zero, such as "00000000", stays editable but is
        // flagged invalid.
        if (manufsappel && lrawvalue == 0) {
            parameterValue.setVisible(true);
            parameterValue.setActive(true);
            parameterValue.setReadOnly(false);

            parameterValue.setValid(false);
            parameterValue.setErrorMessage(
                    EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID);
            parameterValue.setValue(rawvalue);

        } else if (manufsappel) {
            parameterValue.setVisible(true);
            parameterValue.setActive(true);
            parameterValue.setReadOnly(false);

            parameterValue.setValid(true);
            parameterValue.setValue(rawvalue);
        } else {
            // For non-Sappel devices the parameter is hidden, inactive and read-only, with an
            // empty value.
            parameterValue.setVisible(false);
            parameterValue.setActive(false);
            parameterValue.setReadOnly(true);
            parameterValue.setValue("");
        }
        return paramValue;
    }

    /**
     * Validate SPDE Address Value.
     *
     * @param value
     *            the new SPDE address
     *
     * @return The enum constant of the error message that matched the
     *         validation error. Valid values are <code>null</code> or
     *         {@link EnumParameterErrorMessage#VALUE_SPDE_NUMBER_INVALID}
     */
    @Annotations.RawValidator(EnumParameters.SPDEADDRESS)
    public final EnumParameterErrorMessage validateValue(final String value) {
        // The value starts as invalid and is cleared only on a pattern match, so null, blank and
        // non-matching input all return the error.
        EnumParameterErrorMessage error = EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID;
        final String newValue = value;

        if (StringUtils.isBlank(newValue)) {
            // null or blank values are invalid
        } else if (newValue.matches(SPDE_PATTERN_DIGITS)
                || newValue.matches(SPDE_PATTERN_LETTERS)) {
            error = null;
        }
        return error;
    }
}
