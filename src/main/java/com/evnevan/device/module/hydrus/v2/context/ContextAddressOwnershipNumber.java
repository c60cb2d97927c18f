package com.evnevan.device.module.hydrus.v2.context;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumParameterErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.evnevan.device.module.common.hydrus.IHydrusVariant;
import com.evnevan.device.module.common.utils.AsciiHelper;
import com.evnevan.device.module.hydrus.v2.Annotations;
import com.evnevan.device.module.hydrus.v2.EnumParameters;
import com.evnevan.device.module.hydrus.v2.IRamData;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Provides parameter getter and setter for the <br>
 * <b>Installation and address parameters - Ownership number</b> parameter.
 * 
 */
public final class ContextAddressOwnershipNumber {
	
	/**
	 * Forty bytes of value 48, the ASCII '0' named in setRawValue. Slices of it pad a stored
	 * number up to the 40-byte field.
	 */
	private static final HexString DEFAULT_OSN = new HexString(48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48,
			48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48, 48);

	/**
	 * matches a string of decimal digits
	 */
	private static final Pattern BCD_NUMBER_PATTERN = Pattern.compile("[0-9]+");

	@Annotations.DeviceInject
	private IRamData ramData;
	
	@Annotations.DeviceInject
	private AsciiHelper asciiHelper;

	@Annotations.DeviceInject
	private IHydrusVariant variant;

	/**
	 * get the parameter value
	 * 
	 * @param parameterValue
	 *            the generic parameter to read into
	 * @return a filled parameter to provide to the loader
	 */
	@Annotations.ParameterGetter(EnumParameters.ADDRESS__OWNERSHIP_NUMBER)
	public IPrimitiveParameterValue getValue(final IPrimitiveParameterValue parameterValue) {
		parameterValue.setValue(getRawValue());
		// Editable unless the variant is Hydrus2Fw2ff and the dynamic lifetime calculation flag is
		// false. The coding parameter uses the same rule.
		parameterValue.setReadOnly(this.variant.isHydrus2Fw2ff()
				&& !this.ramData.getLifetimeCalculationEnableDynamicCalculationL().getTypeD(false));
		return parameterValue;
	}

	@SuppressWarnings("checkstyle:magicnumber")
	@Annotations.RawGetter(EnumParameters.ADDRESS__OWNERSHIP_NUMBER)
	public String getRawValue() {
		// Reversing the stored bytes undoes the final reversal in setRawValue.
		HexString ownershipNumberNl = HexString.getReverted(this.ramData.getOwnershipNumberNl());
		StringBuilder value = new StringBuilder();
		if (isBcd()) {
			// Only the first four bytes hold the number, which is why validateValue limits BCD
			// input to 8 digits.
			long bcdValue = ownershipNumberNl.getSlice(0, 4).getTypeA(true);
			value.append(bcdValue);
		} else {
			// The length field says how many bytes belong to the number, and the rest is padding
			// that is dropped. With length 8, bytes 0 to 7 are used.
			int osnLength = this.ramData.getOwnershipNumberASCIILengthNl().getTypeC().intValue();
			HexString validOwnershipNumber = ownershipNumberNl.getSlice(0, osnLength);
			value.append(validOwnershipNumber.getASCIIString(true));
		}
		return value.toString();
	}

	/**
	 * check if the osn can be saved
	 * 
	 * @param valueToValidate
	 *            the entered parameter string
	 * @return null if correct parameter otherwise error message
	 */
	@SuppressWarnings("checkstyle:returncount")
	@Annotations.RawValidator(EnumParameters.ADDRESS__OWNERSHIP_NUMBER)
	public EnumParameterErrorMessage validateValue(final String valueToValidate) {
		// Trimming applies to these checks and to the saved value. BCD input must be 1 to 8 decimal digits. The
		// 40-character limit and the ASCII check apply to both codings.
		String tempValue = valueToValidate.trim();
		// check Bcd and length
		if (isBcd() && tempValue.length() > 8) {
			return EnumParameterErrorMessage.OSN_TOO_LONG;
		}
		// check Bcd and number
		if (isBcd() && !BCD_NUMBER_PATTERN.matcher(tempValue).matches()) {
			return EnumParameterErrorMessage.VALUE_OUT_OF_RANGE;
		}
		// check ASCII length
		if (tempValue.length() > 40) {
			return EnumParameterErrorMessage.OSN_TOO_LONG;
		}
		// and Ascii
		if (!this.asciiHelper.isPureAscii(tempValue)) {
			return EnumParameterErrorMessage.OSN_NOT_ASCII;
		}
		return null;
	}

	/**
	 * save the parameter
	 * 
	 * @param valueToSave
	 *            the new parameter
	 */
	@Annotations.RawSetter(EnumParameters.ADDRESS__OWNERSHIP_NUMBER)
	private void setRawValue(final String valueToSave) {
		String value = valueToSave.trim();

		HexString hexLength = this.ramData.getOwnershipNumberASCIILengthNl();
		HexString hexValue;
		if (isBcd()) {
			// This relies on validateValue having accepted 1 to 8 digits, and other input makes
			// parseLong throw.
			long bcdValue = Long.parseLong(value);
			hexValue = new HexString(new int[4]);
			hexValue.setTypeA(bcdValue);
		} else {
			// The bytes are reversed here and again after padding, so the field holds padding
			// first and the value last. "AB" becomes 38 bytes of '0' followed by 'A', 'B'.
			hexValue = HexString.getReverted(new HexString(value.getBytes(StandardCharsets.US_ASCII)));
			// The length field changes only in ASCII mode. In BCD mode the existing length is
			// written back unchanged, and the number is padded with '0' bytes too.
			hexLength.setTypeC(Long.valueOf(hexValue.getByteCount()), false);
		}

		// Padding to 40 bytes with ASCII '0' (48)
		hexValue.append(DEFAULT_OSN.getSlice(0, 40 - hexValue.getByteCount()));

		// reverse the byte order
		hexValue = HexString.getReverted(hexValue);

		this.ramData.setOwnershipNumberNl(hexValue);
		this.ramData.setOwnershipNumberASCIILengthNl(hexLength);
	}

	/**
	 * A true type flag means BCD. The coding parameter writes 0x01 for BCD and 0x00 for ASCII.
	 */
	private boolean isBcd() {
		return this.ramData.getOwnershipNumberTypeNl().getTypeD(false).booleanValue();
	}

}
