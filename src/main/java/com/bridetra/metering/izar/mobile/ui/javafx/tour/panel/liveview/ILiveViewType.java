package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;

/**
 * Tab element whose last selected MeteringPointBean stays available until
 * clearSelectedMeteringPointBean is called.
 */
public interface ILiveViewType extends ITabElement {

	/**
	 * Returns the last selected MeteringPointBean
	 */
	MeteringPointBean getSelectedMeteringPointBean();
	
	/**
	 * Clears the last selected MeteringPointBean
	 */
	void clearSelectedMeteringPointBean();
}
