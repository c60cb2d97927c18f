/*
 * Exposes the SPDE number of repeat-meter list slot 3 as an editable text parameter. The raw
 * getter and raw setter convert between the slot 3 bytes in RAM data and text, applying
 * getReverted in both directions. getValue shows it only when slot 3 is active and its
 * manufacturer typeC is 12364, the complement of ContextRepeatMeterListSerialNumber3.
 * validateValue uses the patterns from ContextRepeatMeterListSPDE0.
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

public final class ContextRepeatMeterListSPDE3 {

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
	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_SPDE_3)
	private String getRawValue() {
		// Reverted before decoding, mirroring the same step in setRawValue.
		final HexString spdenumberHex = HexString.getReverted(this.ramData.getRepeatMeterListSPDE3());
		return this.simpleParameterValues.getSpdeFromHex(spdenumberHex);
	}

	@SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_SPDE_3)
	private void setRawValue(final String spdeNumber) {

		// The text is uppercased with the module locale first, so either letter case encodes to
		// the same bytes.
		final HexString bytes = HexString.getReverted(
				SappelPriosAddress.getHexFromSpdeNumber(spdeNumber.toUpperCase(I18nManager.INSTANCE.getLocale())));
		this.ramData.setRepeatMeterListSPDE3(bytes);
	}

	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_SPDE_3)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer3();
		// Exceptions are not caught here and reach the caller. When this test fails, the value is
		// both deactivated and set not read-only.
		if (this.simpleRawValues.getRepeatMeterListActive3() && manufacturer.getTypeC().intValue() == 12364) {
			value.setReadOnly(false);
			value.setMandatory(false);
			value.setValid(true);
			value.setActive(true);
			value.setValue(this.getRawValue());
		} else {
			value.setReadOnly(false);
			value.setActive(false);
		}
		return value;
	}

	/**
	 * SPDE number has at most 11 chars and is either 1 to 8 digits or an optional letter, two digits,
	 * two letters and six digits.
	 */
	@Annotations.RawValidator(EnumParameters.REPEAT_METER_LIST_SPDE_3)
	public final EnumParameterErrorMessage validateValue(final String newValue) {
		// Blank or null input fails at isBlank. "00000001" passes the digit form, while "12AB34"
		// matches neither form. Null means valid.
		if (StringUtils.isBlank(newValue) || newValue.length() > 11 || !(newValue
				.matches(ContextRepeatMeterListSPDE0.SPDE_PATTERN_DIGITS)
				|| newValue.matches(ContextRepeatMeterListSPDE0.SPDE_PATTERN_LETTERS))) {
			return EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID;
		}
		return null;
	}
}
