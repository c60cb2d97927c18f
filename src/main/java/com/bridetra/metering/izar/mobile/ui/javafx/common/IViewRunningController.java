/*
 * Contract for the running-tours view: it gives the tours to display, the started tours, the
 * current live view type and the fullscreen state. It also takes callbacks for metering-point and
 * tour selection changes, double clicks on a meter and button state on selection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;

import java.util.Collection;

public interface IViewRunningController {

	void showDetailWidget(MeteringPointBean item);

	void disableButtonsOnSelection();

	Collection<TourBean> getToursToDisplay();

	EnumLiveViewType getCurrentType();

	Collection<TourBean> getStartedTours();

	void meteringPointSelectionHasChanged(MeteringPointBean bean);

	void handleDoubleClickOnMeter(MeteringPointBean mp);

	/**
	 * @return whether the view is shown in fullscreen
	 */
	boolean isFullscreen();

	void tourSelectionHasChanged(String selectedTour);

}
