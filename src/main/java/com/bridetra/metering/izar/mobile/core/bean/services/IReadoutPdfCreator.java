/*
 * Declares PDF export of readout data. Every argument after the language and the target directory
 * is an untyped Object, and the boolean result reports the outcome.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

public interface IReadoutPdfCreator {

	boolean createPDFExport(String language, String fileDir, Object tourId, Object metPointIds, Object tableColumns, Object info,
			Object logoBitmap, Object headerArgs);

}
