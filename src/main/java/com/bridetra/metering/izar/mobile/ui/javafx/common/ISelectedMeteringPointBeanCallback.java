package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

/**
 * The Interface ISelectedMeteringPointBeanCallback.
 */
public interface ISelectedMeteringPointBeanCallback {

	/**
	 * Selected.
	 * 
	 * @param mp the metering point
	 */
	void selected(MeteringPointBean mp);

	/**
	 * Cancel.
	 */
	void cancel();
}
