/*
 * Wraps a manufacturer identity as a selection key that holds both its raw byte form and its
 * letter code. Whichever form the caller supplies, the factory converts it into the other through
 * ManufacturerUtils. All three factories end in the private constructor, which hands the letter
 * code and the hex text to AbstractSelectionKey.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.helper.ManufacturerUtils;

public class SelectableManufacturer extends AbstractSelectionKey {

	private final HexString bytes;
	private final String lettercode;

	/**
	 * @return an instance with the coded values of a manufacturer
	 */
	public static SelectableManufacturer create(final HexString bytes) {

		// The letter code is derived from the raw bytes, so both forms describe the same
		// manufacturer.
		final String lettercode = ManufacturerUtils.INSTANCE.extractManufacturer(bytes.getByteArray());

		return new SelectableManufacturer(bytes, lettercode);
	}

	/**
	 * @return an instance with the coded values of a manufacturer
	 */
	public static SelectableManufacturer create(final byte[] bytes) {

		final String lettercode = ManufacturerUtils.INSTANCE.extractManufacturer(bytes);

		return new SelectableManufacturer(new HexString(bytes), lettercode);
	}

	/**
	 * @return an instance with the lettercode of a manufacturer
	 */
	public static SelectableManufacturer create(final String lettercode) {

		// This is the reverse conversion: the letter code's characters are turned into bytes, then
		// wrapped as a HexString.
		final HexString bytes =
			new HexString(ManufacturerUtils.INSTANCE.extractManufacturerBytes(lettercode.toCharArray()));

		return new SelectableManufacturer(bytes, lettercode);
	}

	private SelectableManufacturer(final HexString bytes, final String lettercode) {

		// The key is named after this class, with the letter code and the hex string text as its
		// values.
		super(SelectableManufacturer.class.getSimpleName(),
			lettercode,
			bytes.getString());

		this.bytes = bytes;
		this.lettercode = lettercode;
	}

	public final HexString getBytes() {

		return bytes;
	}

	public final String getLettercode() {

		return lettercode;
	}
}
