/*
 * Handles the two buttons of a message box about an application-layer error and passes the user's
 * choice on to the held error handler. Both choices first pass a flag to
 * ViewRunningController.access$102: false for cancel, true for OK. Cancel then calls
 * handleError(false) directly and destroys the controller. OK hands handleError(true) to
 * UiThreadUtil.runAsync and leaves the controller alive.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import com.bridetra.metering.izar.mobile.core.bean.common.communication.IErrorApplicationLayerHandler;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;

/** Message box callback that passes the user's choice on to the error handler. */
class ViewRunningController$4 implements IMessageBoxCallBack {
	/**
	 * Supplied by the constructor; clickOnCancel destroys this controller and both methods pass it
	 * to access$102.
	 */
	final ViewRunningController viewRunningController;
	final IErrorApplicationLayerHandler errorApplicationLayerHandler;

	ViewRunningController$4(final ViewRunningController viewRunningController,
			IErrorApplicationLayerHandler errorApplicationLayerHandler) {
		this.viewRunningController = viewRunningController;
		this.errorApplicationLayerHandler = errorApplicationLayerHandler;
	}


	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack#clickOnCancel()
	 */
	@Override
	public void clickOnCancel() {
		ViewRunningController.access$102(viewRunningController, false);
		errorApplicationLayerHandler.handleError(false);
		// Runs only after handleError(false) has returned, so the handler still works against a
		// live controller.
		viewRunningController.destroy();
	}

	/**
	 * @see com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack#clickOnOK()
	 */
	@Override
	public void clickOnOK() {
		ViewRunningController.access$102(viewRunningController, true);
		// The call goes through runAsync rather than being made inline. Unlike cancel, this path
		// never destroys the controller.
		UiThreadUtil.INSTANCE.runAsync(() -> errorApplicationLayerHandler.handleError(true));
	}

}
