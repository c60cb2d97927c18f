/*
 * Static lookup of one string value in a DmAdditionalFields collection by key, plus key constants
 * that callers can pass in.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmAdditionalFields;

public final class AdditionalFieldsUtils {

	public static final String DIGICODE = "digicode";

	public static final String COMMENT = "$comment$";
	public static final String PICTURE = "$picture$";
	public static final String LABEL = "$label$";
	public static final String ATTACHMENT = "$attachment$";

	private AdditionalFieldsUtils() {
		super();
	}

	/**
	 * Returns the value of the first field whose key equals the given one, case-sensitive. It
	 * returns null if either argument is null or no key matches.
	 */
	public static String getAdditionalField(final String key, final DmAdditionalFields optionalFields) {
		String digicode = null;

		if (optionalFields != null && key != null) {
			for (DmAdditionalField optionalField : optionalFields.getFields()) {
				if (key.equals(optionalField.getKey())) {
					digicode = optionalField.getValue();
					break;
				}
			}
		}

		return digicode;
	}

}
