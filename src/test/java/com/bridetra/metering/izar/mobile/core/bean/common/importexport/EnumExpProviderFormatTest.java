/*
 * Checks how export formats are looked up and shown. A code lookup matches only exact constant
 * names and falls back to `XML_HYTERTIARY_V2RX`. A schema version lookup maps 1.x and 2.x strings
 * to app formats and returns null for others. XML formats carry numeric versions, and the UI lists
 * offer only formats that have a provider.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.importexport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EnumExpProviderFormatTest {

	@Test
	public void codeIsTheConstantName() {
		assertEquals(EnumExpProviderFormat.FTB22, EnumExpProviderFormat.getFromCode("FTB22"));
		// Matching is case-sensitive: lowercase "ftb22" and null both get the fallback format, not
		// null.
		assertEquals(EnumExpProviderFormat.XML_HYTERTIARY_V2RX, EnumExpProviderFormat.getFromCode("ftb22"));
		assertEquals(EnumExpProviderFormat.XML_HYTERTIARY_V2RX, EnumExpProviderFormat.getFromCode(null));
	}

	@Test
	public void schemaVersionsMapToTheFormatsOfTheApp() {
		assertEquals(EnumExpProviderFormat.XML_HYTERTIARY_V2R1, EnumExpProviderFormat.getFromVersionForMobileUI("2.1"));
		assertEquals(EnumExpProviderFormat.XML_HYTERTIARY_V2R3, EnumExpProviderFormat.getFromVersionForMobileUI("2.3"));
		// 2.1 and 2.3 have their own formats; 2.4 maps to the catch-all 2.x format, and 1.3 maps
		// to the 1.0 format.
		assertEquals(EnumExpProviderFormat.XML_HYTERTIARY_V2RX, EnumExpProviderFormat.getFromVersionForMobileUI("2.4"));
		assertEquals(EnumExpProviderFormat.XML_HYTERTIARY_V1R0, EnumExpProviderFormat.getFromVersionForMobileUI("1.3"));
		// An unknown major version and null both give null here, unlike `getFromCode`.
		assertNull(EnumExpProviderFormat.getFromVersionForMobileUI("3.0"));
		assertNull(EnumExpProviderFormat.getFromVersionForMobileUI(null));
	}

	@Test
	public void xmlVersionsAreNumbers() {
		for (final EnumExpProviderFormat format : EnumExpProviderFormat.values()) {
			if (format.isXml()) {
				// A version that is not a number throws `NumberFormatException`, which fails the
				// test.
				Double.parseDouble(format.getVersion());
			}
		}
		assertFalse(EnumExpProviderFormat.XML_MICROSOFT_EXCEL_2007.isXml());
	}

	@Test
	public void uiOffersTheFormatsWithAProvider() {
		assertTrue(EnumExpProviderFormat.valuesXmlUI().contains(EnumExpProviderFormat.XML_HYTERTIARY_V2RX));
		// The 2.3 format can be resolved from a version but is left out of the UI list.
		assertFalse(EnumExpProviderFormat.valuesXmlUI().contains(EnumExpProviderFormat.XML_HYTERTIARY_V2R3));
		assertFalse(EnumImpProviderFormat.XML_HYTERTIARY_1_0.isUiAllowed());
		assertTrue(EnumImpProviderFormat.XML_HYTERTIARY.isUiAllowed());
	}
}
