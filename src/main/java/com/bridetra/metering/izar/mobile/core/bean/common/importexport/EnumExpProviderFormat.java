/*
 * Export formats, each with a display name, a version string that is empty where no version
 * applies, and an XML flag that is true only for the HyTertiary constants. getFromCode restores a
 * stored constant name, and getFromVersionForMobileUI maps a schema version string to a HyTertiary
 * constant. valuesXmlUI gives the short list of XML choices for the settings.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.importexport;

import java.util.ArrayList;
import java.util.List;

/**
 * Formats of the data export providers. The constant name is the stored code. The version of an
 * XML format is a HyTertiary schema version; {@link #XML_HYTERTIARY_V2RX} stands for the newest
 * 2.x schema.
 */
public enum EnumExpProviderFormat {

	XML_HYTERTIARY_V1R0("HyTertiary", "1.0", true),
	XML_HYTERTIARY_V2R1("HyTertiary", "2.1", true),
	XML_HYTERTIARY_V2R3("HyTertiary", "2.3", true),
	XML_HYTERTIARY_V2RX("HyTertiary", "2.5", true),
	XML_MICROSOFT_EXCEL_2007("Microsoft Excel", "2007", false),
	/**
	 * The non-XML formats carry an empty version, so getFromVersionForMobileUI can never return
	 * them.
	 */
	FTB22("FTB22", "", false),
	MALAYSIA_TXT("Malaysia TXT", "", false),
	CSV("CSV", "", false);

	private final String displayName;

	private final String version;

	private final boolean xml;

	EnumExpProviderFormat(final String displayName, final String version, final boolean xml) {
		this.displayName = displayName;
		this.version = version;
		this.xml = xml;
	}

	public String getDisplayName() {
		return this.displayName;
	}

	public String getVersion() {
		return this.version;
	}

	/**
	 * @return true for the HyTertiary XML formats
	 */
	public boolean isXml() {
		return this.xml;
	}

	/**
	 * @param code the stored code (the constant name)
	 * @return the format, or the newest HyTertiary XML format if the code is unknown or missing (a
	 *         new installation stores no code, and its start reads the format's version)
	 */
	public static EnumExpProviderFormat getFromCode(final String code) {
		for (final EnumExpProviderFormat elt : values()) {
			if (elt.name().equals(code)) {
				return elt;
			}
		}
		// Unlike the version lookup, this method never yields null: an unknown, null or
		// case-mismatched code all end here.
		return XML_HYTERTIARY_V2RX;
	}

	/**
	 * @param version a HyTertiary schema version, e.g. "2.3"
	 * @return the HyTertiary XML format of that version: 1.x as {@link #XML_HYTERTIARY_V1R0}, 2.1
	 *         and 2.3 as themselves, any other 2.x as {@link #XML_HYTERTIARY_V2RX}; null for an
	 *         unknown version
	 */
	public static EnumExpProviderFormat getFromVersionForMobileUI(final String version) {
		EnumExpProviderFormat result = null;
		if (version != null) {
			// The exact versions are tested before the prefix rules, otherwise "2.1" and "2.3"
			// would fall into the "2." branch. For example, "2.3" gives XML_HYTERTIARY_V2R3, "2.4"
			// and "2.5" give XML_HYTERTIARY_V2RX, "1.5" gives XML_HYTERTIARY_V1R0, and "3.0" or ""
			// give null.
			if (XML_HYTERTIARY_V2R1.version.equals(version)) {
				result = XML_HYTERTIARY_V2R1;
			} else if (XML_HYTERTIARY_V2R3.version.equals(version)) {
				result = XML_HYTERTIARY_V2R3;
			} else if (version.startsWith("1.")) {
				result = XML_HYTERTIARY_V1R0;
			} else if (version.startsWith("2.")) {
				result = XML_HYTERTIARY_V2RX;
			}
		}
		return result;
	}

	/**
	 * @return the XML formats offered for the data exchange in the settings (those with a provider
	 *         of their own)
	 */
	public static List<EnumExpProviderFormat> valuesXmlUI() {
		// A new list is built on each call, so callers may change it. XML_HYTERTIARY_V2R1 and
		// XML_HYTERTIARY_V2R3 are left out of it.
		final List<EnumExpProviderFormat> result = new ArrayList<>();
		result.add(XML_HYTERTIARY_V1R0);
		result.add(XML_HYTERTIARY_V2RX);
		return result;
	}
}
