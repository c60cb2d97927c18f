package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumTourViewType;

import java.util.List;

/**
 * The Interface ITourController.
 */
public interface ITourController extends IScreenController, ISelectedTourListListener {

	/**
	 * Gets the tour list controller.
	 * 
	 * @return the tour list controller
	 */
	ITourListController getTourListController();

	/**
	 * Toggle fullscreen visible.
	 * 
	 * @return true, if toggle fullscreen visible
	 */
	boolean toggleFullscreenVisible();

	/**
	 * Adapt nav bar.
	 */
	void adaptNavBar();

	/**
	 * Gets the selected tours.
	 * 
	 * @return the selected tours
	 */
	List<TourBean> getSelectedTours();

	/**
	 * Disable detail button.
	 * 
	 * @param disabled the disabled
	 */
	void disableDetailButton(boolean disabled);

	/**
	 * Show detail widget.
	 */
	void showDetailWidget();

	/**
	 * Sets the view type.
	 * 
	 * @param type the type
	 *            Set type (list, map)
	 */
	void setViewType(EnumTourViewType type);

	/**
	 * Gets the view type.
	 * 
	 * @return the view type
	 *            Get type (list, map)
	 */
	EnumTourViewType getViewType();

	/**
	 * Declared only here, not in IScreenController or ISelectedTourListListener. This controller
	 * is fetched from ControllerHelper under the ITourController key, and getTourController
	 * returns null if none is registered.
	 */
	void notifyTourStartStop();

}
