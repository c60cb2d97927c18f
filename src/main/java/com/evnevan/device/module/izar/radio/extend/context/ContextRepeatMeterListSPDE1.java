/*
 * Exposes the SPDE number of repeat-meter list slot 1 as an editable text parameter. It follows
 * the same read, revert, decode path and the same reverse write path as slot 0, but reads the slot
 * 1 RAM fields and active flag. getValue activates it only for an active slot whose manufacturer
 * typeC is 12364, so for an active slot exactly one of it and ContextRepeatMeterListSerialNumber1
 * is active.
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

public final class ContextRepeatMeterListSPDE1 {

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
	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_SPDE_1)
	private String getRawValue() {
		// Reverted before decoding to match the getReverted call in setRawValue.
		final HexString spdenumberHex = HexString.getReverted(this.ramData.getRepeatMeterListSPDE1());
		return this.simpleParameterValues.getSpdeFromHex(spdenumberHex);
	}

	@SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_SPDE_1)
	private void setRawValue(final String spdeNumber) {

		// The text is uppercased with the module locale, so "a12bc345678" and "A12BC345678"
		// produce the same bytes.
		final HexString bytes = HexString.getReverted(
				SappelPriosAddress.getHexFromSpdeNumber(spdeNumber.toUpperCase(I18nManager.INSTANCE.getLocale())));
		this.ramData.setRepeatMeterListSPDE1(bytes);
	}

	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_SPDE_1)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {

		final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer1();
		// No try block here, unlike slot 0, so exceptions from the RAM data or decoding reach the
		// caller. A false condition clears only active and leaves the earlier attributes on value.
		if (this.simpleRawValues.getRepeatMeterListActive1() && manufacturer.getTypeC().intValue() == 12364) {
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
	@Annotations.RawValidator(EnumParameters.REPEAT_METER_LIST_SPDE_1)
	public final EnumParameterErrorMessage validateValue(final String newValue) {
		// The patterns come from ContextRepeatMeterListSPDE0. A null or blank value fails first;
		// "1234" passes the digit form. Null means valid.
		if (StringUtils.isBlank(newValue) || newValue.length() > 11 || !(newValue
				.matches(ContextRepeatMeterListSPDE0.SPDE_PATTERN_DIGITS)
				|| newValue.matches(ContextRepeatMeterListSPDE0.SPDE_PATTERN_LETTERS))) {
			return EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID;
		}
		return null;
	}
}
