/*
 * Exposes the SPDE number of repeat-meter list slot 2 as an editable text parameter. Reading
 * reverts the slot 2 bytes from RAM data and decodes them to text. Writing uppercases the text,
 * encodes it and reverts the bytes before storing them. getValue makes it active only when slot 2
 * is active and its manufacturer typeC is 12364, which is the case where
 * ContextRepeatMeterListSerialNumber2 is inactive.
 */
package com.evnevan.device.module.izar.radio.extend.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.spde.SappelPriosAddress;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.evnevan.device.module.izar.radio.extend.Annotations;
import com.evnevan.device.module.izar.radio.extend.EnumParameters;
import com.evnevan.device.module.izar.radio.extend.IRamData;
import com.evnevan.device.module.izar.radio.extend.SimpleParameterValues;
import com.evnevan.device.module.izar.radio.extend.SimpleRawValues;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ContextRepeatMeterListSPDE2 {

    /**
     * Set by the device framework through DeviceInject; this class never assigns it.
     */
    @Annotations.DeviceInject
    private IRamData ramData;

    @Annotations.DeviceInject
    private SimpleParameterValues simpleParameterValues;

    @Annotations.DeviceInject
    private SimpleRawValues simpleRawValues;

    @SuppressWarnings("unused")
    @Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_SPDE_2)
    private String getRawValue() {
	// Reverting here undoes the order applied by the getReverted call in setRawValue.
	final HexString spdenumberHex = HexString.getReverted(this.ramData.getRepeatMeterListSPDE2());
	return this.simpleParameterValues.getSpdeFromHex(spdenumberHex);
    }

    @SuppressWarnings("unused")
    @Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_SPDE_2)
    private void setRawValue(final String spdeNumber) {

	// Uppercasing with the module locale means letters typed in lower case, which the validator
	// accepts, are stored in one form.
	final HexString bytes = HexString.getReverted(
		SappelPriosAddress.getHexFromSpdeNumber(spdeNumber.toUpperCase(I18nManager.INSTANCE.getLocale())));
	this.ramData.setRepeatMeterListSPDE2(bytes);
    }

    @Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_SPDE_2)
    public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

	final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer2();
	// Exceptions from the RAM data or decoding are not caught here and reach the caller. If either
	// condition fails, only active is cleared.
	if (this.simpleRawValues.getRepeatMeterListActive2() && manufacturer.getTypeC().intValue() == 12364) {
	    value.setReadOnly(false);
	    value.setMandatory(false);
	    value.setValid(true);
	    value.setActive(true);
	    value.setValue(this.getRawValue());
	} else {
	    value.setActive(false);
	}
	return value;
    }

    /**
     * SPDE number has at most 11 chars and is either 1 to 8 digits or an optional letter, two digits,
     * two letters and six digits.
     */
    @Annotations.RawValidator(EnumParameters.REPEAT_METER_LIST_SPDE_2)
    public final EnumParameterErrorMessage validateValue(final String newValue) {
	// Reuses the slot 0 patterns. Null and whitespace are rejected before matches runs, and
	// "A12BC3456789" (12 characters) fails the length check. Null means valid.
	if (StringUtils.isBlank(newValue) || newValue.length() > 11 || !(newValue
		.matches(ContextRepeatMeterListSPDE0.SPDE_PATTERN_DIGITS)
		|| newValue.matches(ContextRepeatMeterListSPDE0.SPDE_PATTERN_LETTERS))) {
	    return EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID;
	}
	return null;
    }
}
