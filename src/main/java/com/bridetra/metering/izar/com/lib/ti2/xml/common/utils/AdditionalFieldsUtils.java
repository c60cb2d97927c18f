package com.bridetra.metering.izar.com.lib.ti2.xml.common.utils;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAdditionalField;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmAdditionalFields;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValue;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.DmTaggedValues;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Helper class to handle additional fields.
 */
public class AdditionalFieldsUtils {

	/**
	 * Keys are compared exactly and case-sensitively, dollar signs included. fieldKeys is a
	 * fixed-size list built from these constants, so add and remove throw
	 * UnsupportedOperationException.
	 */
	public static final String DIGICODE = "digicode";
	public static final String KEY_TYPE = "keyType";
	public static final String LABEL = "$label$";
	public static final String COMMENT = "$comment$";
	public static final String PICTURE = "$picture$";
	public static final String ATTACHMENT = "$attachment$";
	public static final String OPERATOR = "$operator$";
	
	/**
	 * a {@link List} of the official/allowed additionalField keys.
	 */
	public static final List<String> fieldKeys = Arrays.asList(DIGICODE, KEY_TYPE, LABEL, COMMENT, PICTURE, ATTACHMENT, OPERATOR);

	/**
	 * Constructor.
	 */
	private AdditionalFieldsUtils() {
		// NOP.
	}

	/**
	 * Get the requested additional field value if possible.
	 * 
	 * @param key
	 *            the key
	 * @param optionalFields
	 *            optional fields object to get field from
	 * @return the value or null
	 */
	public static String getAdditionalField(final String key, final DmAdditionalFields optionalFields) {
		String result = null;
		// A null key or null container returns null without reading any fields. Otherwise the
		// first field whose key equals the given key wins, and later duplicates are ignored. A
		// matching field with a null value also gives null, the same as no match.
		if (optionalFields != null && key != null) {
			for (final DmAdditionalField field : optionalFields.getFields()) {
				// equals is called on the argument, so a field with a null key never matches and
				// does not throw.
				if (key.equals(field.getKey())) {
					result = field.getValue();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Get the requested additional field value if possible.
	 * 
	 * @param key
	 *            the key
	 * @param optionalFields
	 *            optional fields object to get field from
	 * @return the value or null
	 */
	public static String getAdditionalField(final String key, final com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmAdditionalFields optionalFields) {
		String result = null;
		if (optionalFields != null && key != null) {
			// Same lookup rules as above, for the v2r2 entity types.
			for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.DmAdditionalField field : optionalFields.getFields()) {
				if (key.equals(field.getKey())) {
					result = field.getValue();
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Get the requested additional field value if possible.
	 * 
	 * @param key
	 *            the key
	 * @param optionalFields
	 *            optional fields object to get field from
	 * @return the value or null
	 */
	public static String getAdditionalField(final String key, final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalFields optionalFields) {
		String result = null;
		if (optionalFields != null && key != null) {
			// Same lookup rules, for the v2r3 entity types.
			for (final com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity.DmAdditionalField field : optionalFields.getFields()) {
				if (key.equals(field.getKey())) {
					result = field.getValue();
					break;
				}
			}
		}
		return result;
	}
	
	/**
	 * Get the requested tagged value if possible.
	 * 
	 * @param key
	 *            the key
	 * @param optionalFields
	 *            tagged values object to get value from
	 * @return the value or null
	 */
	public static String getAdditionalField(final String key, final DmTaggedValues optionalFields) {
		String result = null;
		if (optionalFields != null && key != null) {
			// Tagged values are read from getMetaData() rather than getFields(). The matching
			// rules are the same.
			for (final DmTaggedValue field : optionalFields.getMetaData()) {
				if (key.equals(field.getKey())) {
					result = field.getValue();
					break;
				}
			}
		}
		return result;
	}
}
