package com.bridetra.metering.izar.mobile.core.bean.common.importexport;

/**
 * Formats of the data import providers.
 */
public enum EnumImpProviderFormat {

	/** HyTertiary XML, version 2 */
	XML_HYTERTIARY,
	/** HyTertiary XML, version 1.0 */
	XML_HYTERTIARY_1_0,
	/** Microsoft Excel 2007 (xlsx) */
	MICROSOFT_EXCEL_2007,
	/** FTB22 text file */
	FTB22
}
