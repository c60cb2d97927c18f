/*
 * Shows a modal dialog that asks for a tour name, checks it, and reports the outcome to a
 * listener. The constructor stores the tour and the listener, and `exeucte` builds the controls,
 * binds their validity to the name length and opens the modal. The OK and Cancel handlers do their
 * work later on the FX thread through `Platform.runLater`, close the modal and then notify the
 * listener. OK only commits a name that is non-empty, at most 64 characters and unused by the tour
 * service; otherwise it shows an inline error and leaves the dialog open.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.includes;

import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The create tour dialog controller
 */
@KeepClassMemberNames
@KeepName
public final class DialogTourCreate {

	/**
	 * Tour Create listener
	 */
	public interface ITourCreateListener {
		/**
		 * Fired when a tour is created
		 * @param tour the tour, or null if the dialog was cancelled
		 */
		public void onTourCreate(Tour tour);

	}

	/**
	 * Used only to record exceptions thrown while the OK handler checks or commits the name.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(DialogTourCreate.class);

	/**
	 * Holds the label and text field; both handlers move focus here before closing, taking it away
	 * from the text field.
	 */
	private HBox contentPane;

	/**
	 * Created in `exeucte`; the OK handler uses its block widget to show the name error inside the
	 * dialog.
	 */
	private GenericMessageBox messageBox;

	private TouchTextField tourName;

	/**
	 * Receives the entered name on OK and is then passed to the listener; Cancel passes null
	 * instead.
	 */
	private final Tour tour;

	private final ITourCreateListener listener;

	/**
	 * Constructor
	 * @param tour the tour
	 * @param listener the listener notified when the dialog closes
	 */
	public DialogTourCreate(final Tour tour, final ITourCreateListener listener) {
		super();
		this.tour = tour;
		this.listener = listener;
	}

	/**
	 * Must run before either handler, because it creates the pane, field and message box they use.
	 */
	public void exeucte() {
		GridPane popupGridPane = new GridPane();
		popupGridPane.setAlignment(Pos.CENTER);
		popupGridPane.setHgap(10);
		popupGridPane.setVgap(10);
		popupGridPane.setPadding(new Insets(25, 25, 25, 25));
		contentPane = new HBox();
		contentPane.setId("contentPane");
		popupGridPane.getChildren().add(contentPane);

		contentPane.setSpacing(10);
		contentPane.setAlignment(Pos.CENTER_LEFT);
		GridPane.setColumnIndex(contentPane, 0);
		GridPane.setRowIndex(contentPane, 0);
		// The grid has one row, with the content box spanning both columns.
		GridPane.setColumnSpan(contentPane, 2);
		contentPane.setPadding(new Insets(2, 2, 20, 2));

		Label labeltourName = new Label(I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
				EnumDictionaryKey.TOUR_NAME.getI18NKey()));
		contentPane.getChildren().add(labeltourName);

		tourName = new TouchTextField(true);
		tourName.setId("tourName");

		contentPane.getChildren().add(tourName);

		final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DIALOG_TOUR_CREATE_TITLE);
		// Switches help to this dialog; both handlers call `refreshHelpSection` after closing the
		// modal.
		ControllerHelper.INSTANCE.getMainController().setHelpSection("dialogTourCreate");
		final ButtonDesc okButtonDesc = ButtonDesc.createOkButton(e -> this.handleOkButtonAction());
		messageBox = new GenericMessageBox(false, okButtonDesc, ButtonDesc.createCancelButton(e -> this.handleCancelButtonAction()));

		final Button okButton = messageBox.getButton(okButtonDesc);
		// The field is valid for 1 to 64 characters; a 65-character name marks it invalid, and the
		// next binding disables OK for the same case.
		tourName.validProperty().bind(tourName.textProperty().isNotEmpty().and(tourName.textProperty().length().lessThanOrEqualTo(64)));
		okButton.disableProperty().bind(tourName.textProperty().isEmpty().or(tourName.textProperty().length().greaterThan(64)));
		messageBox.setContent(popupGridPane);

		// Strip characters that are not allowed in file names
		tourName.textProperty().addListener((observable, oldValue, newValue) -> tourName.setText(newValue.replaceAll("[\\\\/:*?\"<>|]", "")));
		ControllerHelper.INSTANCE.getMainController().showModal(title, messageBox.getNode(), false);
		// Focus is requested after the modal has been shown, so the field is already in the scene
		// when it receives it.
		Platform.runLater(() -> tourName.requestFocus());

	}

	/**
	 * Closes the dialog and reports cancellation to the listener as a null tour.
	 */
	public void handleCancelButtonAction() {
		contentPane.requestFocus();
		Platform.runLater(() -> {
			ControllerHelper.INSTANCE.getMainController().closeModal();
			listener.onTourCreate(null);
			ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
		});

	}

	/**
	 * Checks the name again on the FX thread, then either shows an error or commits the name and
	 * closes.
	 */
	public void handleOkButtonAction() {
		contentPane.requestFocus();
		Platform.runLater(() -> {
			final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
			final String actualTourName = tourName.getText();
			try {
				// Empty and over-long names are already blocked by the button binding and are
				// checked again here; a name the service reports as existing, such as a second
				// "North", shows the same error, and the listener is not called.
				if (actualTourName.isEmpty() || tourService.existTourName(actualTourName) || actualTourName.length() > 64) {
					messageBox.getNode().getBlockWidget().enableInfoError(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
							EnumSettingsLangData.CREATE_ADHOC_EXIST));
				} else {
					// The name is set before the listener runs, so the listener receives the named
					// tour.
					tour.setTourName(actualTourName);
					ControllerHelper.INSTANCE.getMainController().closeModal();
					listener.onTourCreate(tour);
					ControllerHelper.INSTANCE.getMainController().refreshHelpSection();
				}
			} catch (final Exception e) {
				// A failure, for example from `existTourName`, is only logged; the dialog stays
				// open and the listener is not notified.
				LOG.error(e.getMessage(), e);
			}
		});

	}

}
