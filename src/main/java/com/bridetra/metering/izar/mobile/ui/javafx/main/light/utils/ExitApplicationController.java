/*
 * Shuts the application down through a singleton. performExitOnConfirmPopup shows an OK/Cancel
 * modal whose OK calls performExit and whose Cancel only closes the modal. performExit marks the
 * controller as stopping and replaces the open modal with a spinner and a waiting message. It then
 * logs the logout of the current user, if there is one, and on a separate thread stops all tour
 * syncs before calling Platform.exit.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.AbstractMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls the exiting/closing of this application.
 * 
 */
public final class ExitApplicationController implements IExitApplicationController {

	private static final Logger LOG = LoggerFactory.getLogger(ExitApplicationController.class);
	public static final ExitApplicationController INSTANCE = new ExitApplicationController();
	private static final int SPACING = 10;
	/**
	 * Becomes true at the start of performExit, before any UI work, and is never reset in this
	 * class.
	 */
	private boolean isStopping = false;

	public boolean isStopping() {
		return isStopping;
	}

	/**
	 * Avoid instantiation from outside of the declaring class
	 */
	private ExitApplicationController() {
		// NOP
	}

	@Override
	public void performExit() {

		isStopping = true;

		GenericMessageBox spinnerBox = new GenericMessageBox(true);
		VBox vBox = new VBox();
		vBox.setSpacing(SPACING);
		vBox.setAlignment(Pos.CENTER);
		vBox.setPadding(new Insets(SPACING));
		vBox.getChildren().add(new IzarProgressIndicator(-1.0));

		Label exitLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.EXIT_WAITING));
		exitLabel.setWrapText(true);
		vBox.getChildren().add(exitLabel);

		spinnerBox.setContent(vBox);
		// Closes whatever modal is showing, such as the confirmation popup, before the spinner
		// modal is opened.
		ViewManager.INSTANCE.closeModal();
		ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.EXIT_CONFIRM_TITLE), spinnerBox.getNode(), false);

		final Login loggedInUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
		if (loggedInUser != null) {
			ActivityLogger.INSTANCE.message("User {} logged out successfully.", loggedInUser.getUser());
		}

		// Stopping the tour syncs runs on its own thread rather than the calling one.
		// Platform.exit is still reached when stopAllTourSync throws PersistencyException or
		// IOException, because those two are caught and logged.
		ThreadUtils.INSTANCE.createThread(() -> {
			try {
				ServicesImpl.INSTANCE.getTourService().stopAllTourSync();

			} catch (PersistencyException | IOException e) {
				LOG.error("Cannot stop all tours sync.", e);
			}

			// Finally close the application by calling the Java FX kill method
			Platform.exit();
		}).start();

	}

	@Override
	public void performExitOnConfirmPopup() {

		// OK goes to performExit, which closes this popup itself; Cancel just closes it and the
		// application keeps running.
		AbstractMessageBox exitBox = new OkCancelMessageBox(event -> performExit(), event -> ViewManager.INSTANCE.closeModal());

		exitBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.EXIT_CONFIRM_TEXT));

		ViewManager.INSTANCE.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.EXIT_CONFIRM_TITLE), exitBox.getNode(), false);

	}

}
