package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;

/**
 * The Interface ISelectedTourListListener.
 */
public interface ISelectedTourListListener {

	/**
	 * Sets the tour list.
	 * 
	 * @param tourBean the new tour list
	 */
	void setTourList(TourBean tourBean);
}
