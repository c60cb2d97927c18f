/*
 * Handles the two buttons of a message box raised while a guided tour is running. Both buttons
 * schedule the error handler through UiThreadUtil with the argument true. Cancel also stops the
 * current tour, which it does on the calling thread after scheduling the handler.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

class TourStartedGuidedCtrlCallback implements IMessageBoxCallBack {

	// ---[ Attributes ]------------------------------------
	final TourStartedGuidedCtrl tourStartedGuidedCtrl;
	final IErrorApplicationLayerHandler resetApplicationLayer;

	// ---[ Constructors ]----------------------------------

	TourStartedGuidedCtrlCallback(final TourStartedGuidedCtrl tourStartedGuidedCtrl, final IErrorApplicationLayerHandler resetApplicationLayer) {
		this.tourStartedGuidedCtrl = tourStartedGuidedCtrl;
		this.resetApplicationLayer = resetApplicationLayer;
	}
	// ---[ Overridden Methodes ]---------------------------
	
	@Override
	public void clickOnCancel() {
		// On Cancel, stop tour and restore connection
		UiThreadUtil.INSTANCE.runAsync(() -> resetApplicationLayer.handleError(true));

		tourStartedGuidedCtrl.stopCurrentTour();
	}

	/**
	 * OK leaves the tour running and only schedules the same handleError(true) call that Cancel
	 * does.
	 */
	@Override
	public void clickOnOK() {
		// On OK, restore connection only
		UiThreadUtil.INSTANCE.runAsync(() -> resetApplicationLayer.handleError(true));
	}
}
