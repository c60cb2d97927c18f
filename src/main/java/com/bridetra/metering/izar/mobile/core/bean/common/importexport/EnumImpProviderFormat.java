/*
 * Import formats, each flagged by whether a user may choose it; only XML_HYTERTIARY_1_0 has that
 * flag false.
 */
package com.bridetra.metering.izar.mobile.core.bean.common.importexport;

/**
 * Formats of the data import providers.
 */
public enum EnumImpProviderFormat {

	/** HyTertiary XML, version 2 */
	XML_HYTERTIARY(true),
	/** HyTertiary XML, version 1.0, read only through the IZAR interface */
	XML_HYTERTIARY_1_0(false),
	/** Microsoft Excel 2007 (xlsx) */
	MICROSOFT_EXCEL_2007(true),
	/** FTB22 text file */
	FTB22(true);

	private final boolean uiAllowed;

	EnumImpProviderFormat(final boolean uiAllowed) {
		this.uiAllowed = uiAllowed;
	}

	/**
	 * @return true if the user may choose the format for an import
	 */
	public boolean isUiAllowed() {
		return this.uiAllowed;
	}
}
