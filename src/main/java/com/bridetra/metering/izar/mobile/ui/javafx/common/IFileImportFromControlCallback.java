package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;

import java.util.List;

/**
 * The Interface IFileImportFromControlCallback provides a single callback method which receives the tours imported from a control.
 */
public interface IFileImportFromControlCallback {

	/**
	 * Imported a tour from a control.
	 * 
	 * @param tours
	 *            the imported tours
	 */
	void importedTours(List<Tour> tours);
}
