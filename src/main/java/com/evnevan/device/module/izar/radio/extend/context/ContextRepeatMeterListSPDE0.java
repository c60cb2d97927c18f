/*
 * Exposes the SPDE number of repeat-meter list slot 0 as an editable text parameter. The raw
 * getter reads the slot's bytes from RAM data, reverts them and decodes them to text, and the raw
 * setter runs the same steps in reverse after uppercasing. getValue shows the parameter only while
 * slot 0 is active and its manufacturer typeC equals 12364, the exact complement of
 * ContextRepeatMeterListSerialNumber0. validateValue checks the text against the two patterns
 * declared here.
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

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ContextRepeatMeterListSPDE0 {

	private static final Logger LOG = LoggerFactory.getLogger(ContextRepeatMeterListSPDE0.class);

	/**
	 * Plain numeric form, 1 to 8 digits: "12345678" passes, "123456789" fails.
	 */
	public static final String SPDE_PATTERN_DIGITS = "[0-9]{1,8}";

	/**
	 * Alphanumeric form of 10 or 11 characters, for example "A12BC345678"; the validators of slots
	 * 1 to 3 reuse both patterns.
	 */
	public static final String SPDE_PATTERN_LETTERS = "[a-zA-Z]?[0-9]{2}[a-zA-Z]{2}[0-9]{6}";

	/**
	 * Filled by the device framework through DeviceInject; no method in this class assigns it.
	 */
	@Annotations.DeviceInject
	private IRamData ramData;

	@Annotations.DeviceInject
	private SimpleParameterValues simpleParameterValues;

	@Annotations.DeviceInject
	private SimpleRawValues simpleRawValues;

	@SuppressWarnings("unused")
	@Annotations.RawGetter(EnumParameters.REPEAT_METER_LIST_SPDE_0)
	private String getRawValue() {
		// Reverting here mirrors the getReverted call in setRawValue, so both directions apply the
		// same byte-order step.
		final HexString spdenumberHex = HexString.getReverted(this.ramData.getRepeatMeterListSPDE0());
		return this.simpleParameterValues.getSpdeFromHex(spdenumberHex);
	}

	@SuppressWarnings("unused")
	@Annotations.RawSetter(EnumParameters.REPEAT_METER_LIST_SPDE_0)
	private void setRawValue(final String spdeNumber) {

		// Uppercasing with the module locale stores lower-case letters, which the validator
		// accepts, in a single form.
		final HexString bytes = HexString.getReverted(
				SappelPriosAddress.getHexFromSpdeNumber(spdeNumber.toUpperCase(I18nManager.INSTANCE.getLocale())));
		this.ramData.setRepeatMeterListSPDE0(bytes);
	}

	@Annotations.ParameterGetter(EnumParameters.REPEAT_METER_LIST_SPDE_0)
	public final IPrimitiveParameterValue getValue(final IPrimitiveParameterValue value) {
		// Unlike slots 1 to 3, any exception is logged and value is returned with only the
		// attributes set before the failure.
		try {
			final HexString manufacturer = this.ramData.getRepeatMeterListManufacturer0();
			// Both the slot's active flag and a typeC of exactly 12364 are required; otherwise
			// only active is cleared and the other attributes stay as they were.
			if (this.simpleRawValues.getRepeatMeterListActive0() && manufacturer.getTypeC().intValue() == 12364) {
				value.setReadOnly(false);
				value.setMandatory(false);
				value.setValid(true);
				value.setActive(true);
				value.setValue(this.getRawValue());
			} else {
				value.setActive(false);
			}
		} catch (final Exception ex) {
			LOG.error(ex.getMessage(), ex);
		}
		return value;
	}

	/**
	 * SPDE number has at most 11 chars and is either 1 to 8 digits or an optional letter, two digits,
	 * two letters and six digits.
	 */
	@Annotations.RawValidator(EnumParameters.REPEAT_METER_LIST_SPDE_0)
	public final EnumParameterErrorMessage validateValue(final String newValue) {
		// isBlank catches null and whitespace before matches runs. A valid value returns null.
		if (StringUtils.isBlank(newValue) || newValue.length() > 11 || !(newValue.matches(SPDE_PATTERN_DIGITS)
				|| newValue.matches(SPDE_PATTERN_LETTERS))) {
			return EnumParameterErrorMessage.VALUE_SPDE_NUMBER_INVALID;
		}
		return null;
	}
}
