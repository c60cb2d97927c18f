/*
 * Shuts down the JavaFX application, optionally after a confirmation dialog, through the INSTANCE
 * singleton. performExitOnConfirmPopup exits at once when the DENY-CONFIRM-EXIT argument is
 * present. Otherwise it shows a modal whose Exit button closes it and calls performExit.
 * performExit sets the stopping flag, shows a waiting modal, logs the logout and cancels
 * notifications. It then stops all tour syncs on a background thread before calling Platform.exit.
 * setMainStage must be called beforehand for the Reduce option to be offered.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.application.Platform;
import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;
import javafx.stage.Stage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The Class ExitApplicationController.
 */
public final class ExitApplicationController implements IExitApplicationController {

	private static final Logger LOG = LoggerFactory.getLogger(ExitApplicationController.class);

	public static final ExitApplicationController INSTANCE = new ExitApplicationController();

	/**
	 * Only read by the confirmation popup; while it is null, the Reduce button is never offered.
	 */
	private Stage mainStage;

	/**
	 * Set to true by performExit and never reset in this class.
	 */
	private boolean isStopping;

	public Stage getMainStage() {
		return mainStage;
	}

	public void setMainStage(Stage mainStage) {
		this.mainStage = mainStage;
	}

	public boolean isStopping() {
		return isStopping;
	}

	private ExitApplicationController() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IExitApplicationController#performExit()
	 */
	@Override
	public void performExit() {
		// Set before the dialog and the background thread start, so isStopping() already reports
		// true during the rest of the shutdown.
		isStopping = true;
		// No button descriptors are passed, and showModal below gets showOkButton false, so the
		// waiting modal has no button for the user.
		GenericMessageBox dialog = new GenericMessageBox(false);
		VBox box = dialog.getContentVBox();
		box.setSpacing(IExitApplicationController.SPACING);
		box.setAlignment(Pos.CENTER);
		box.setPadding(new Insets(IExitApplicationController.SPACING));
		box.getChildren().add(new IzarProgressIndicator(-1.0));
		box.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.EXIT_WAITING)));
		ControllerHelper.INSTANCE.getMainController().showModal(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.EXIT_CONFIRM_TITLE), dialog.getNode(),
				false, null);

		// A logout is logged only when a user is logged in; a null login skips the activity entry.
		Login login = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
		if (login != null) {
			ActivityLogger.INSTANCE.message("User {} logged out successfully.", login.getUser());
		}
		ServicesImpl.INSTANCE.getNotificationService().cancelAllNotifications();

		// Stop all tour syncs in a background thread, then exit the application.
		ThreadUtils.INSTANCE.createThread(() -> {
			try {
				ServicesImpl.INSTANCE.getTourService().stopAllTourSync();
			} catch (PersistencyException | IOException e) {
				LOG.error("Cannot stop all tours sync.", e);
			}

			// Reached even when stopping the syncs failed, so that error is only logged and the
			// application still exits.
			Platform.exit();
		}).start();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.common.IExitApplicationController#performExitOnConfirmPopup()
	 */
	@Override
	public void performExitOnConfirmPopup() {
		// Only the presence of the key is checked; its value is ignored.
		if (CliArgsUtils.INSTANCE.getArgs().containsKey("DENY-CONFIRM-EXIT")) {
			performExit();
		} else {
			final IMainController mainCon = ControllerHelper.INSTANCE.getMainController();
			ButtonDesc exitButton = new ButtonDesc((ActionEvent event) -> {
				// The confirmation modal is closed before performExit opens the waiting modal.
				mainCon.closeModal();
				performExit();
			}, "button-ok", EnumLangData.BUTTON_EXIT);
			ButtonDesc cancelButton = ButtonDesc.createCancelButton((ActionEvent event) -> {
				mainCon.closeModal();
			});

			// Copied into a final local so the Reduce lambda iconifies the stage that was current
			// when the dialog was built.
			final Stage stage = mainStage;
			final GenericMessageBox dialog;

			// Example: a full-screen stage with forceFullScreen() false gets three buttons (Exit,
			// Reduce, Cancel) and the reduce text. A null stage, a windowed stage or forced full
			// screen gets only Exit and Cancel.
			if (stage != null && stage.isFullScreen() && !HostServicesUtils.INSTANCE.forceFullScreen()) {
				ButtonDesc reduceButton = new ButtonDesc((ActionEvent event) -> {
					mainCon.closeModal();
					stage.setIconified(true);
				}, EnumLangData.BUTTON_REDUCE);
				dialog = new GenericMessageBox(false, exitButton, reduceButton, cancelButton);
				dialog.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.EXIT_CONFIRM_TEXT_REDUCE));
			} else {
				dialog = new GenericMessageBox(false, exitButton, cancelButton);
				dialog.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.EXIT_CONFIRM_TEXT));
			}
			mainCon.showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumLangData.EXIT_CONFIRM_TITLE),
					dialog.getNode(), false, null);
		}
	}
}
