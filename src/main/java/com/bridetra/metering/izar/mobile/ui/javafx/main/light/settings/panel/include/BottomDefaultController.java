/*
 * A two-column bar of OK and Cancel touch buttons that drives whatever settings panel is attached
 * through setSettingsPanel. OK calls apply() and leaves the panel with back() only when apply
 * returns true. Cancel calls reset() and then back(). Until a panel is attached, both handlers do
 * nothing, and both columns share one constraint so that each button takes half the width.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include;

import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <code>BottomDefaultController</code> defines a JavaFX component which displays two buttons, ok and
 * cancel.
 */
public final class BottomDefaultController extends GridPane {

	/** Logger for this class. */
	private static final Logger LOG = LoggerFactory.getLogger(BottomDefaultController.class);

	/**
	 * Stays null until setSettingsPanel is called; both button handlers check for null and ignore
	 * clicks while no panel is set.
	 */
	private ISettingsPanel settingsPanel;

	public void setSettingsPanel(ISettingsPanel settingsPanel) {
		this.settingsPanel = settingsPanel;
	}

	public ISettingsPanel getSettingsPanel() {
		return settingsPanel;
	}

	/**
	 * Creates the JavaFX component.
	 */
	public BottomDefaultController() {

		setHgap(10);
		getStyleClass().add("light-content");
		setPadding(new Insets(10));

		Button btnOk = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.BUTTON_OK));

		btnOk.setId("btnOk");
		btnOk.getStyleClass().addAll("button-ok", "clickable");

		btnOk.setPrefWidth(500);
		btnOk.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				handleOkButtonAction();
			}
		});

		add(btnOk, 0, 0);

		Button btnCancel = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumLangData.BUTTON_CANCEL));

		btnCancel.setId("btnCancel");
		btnCancel.getStyleClass().addAll("button-cancel", "clickable");
		btnCancel.setPrefWidth(500);
		btnCancel.setOnMouseClicked(new EventHandler<MouseEvent>() {
			@Override
			public void handle(MouseEvent event) {
				handleCancelButtonAction();
			}
		});

		add(btnCancel, 1, 0);

		ColumnConstraints cc1 = new ColumnConstraints();
		cc1.setHgrow(Priority.SOMETIMES);
		cc1.setMinWidth(150);
		cc1.setPercentWidth(50);
		// The same constraints object is added twice, so columns 0 and 1 each take 50% of the
		// width and keep at least 150 px. A later change to cc1 affects both columns.
		getColumnConstraints().add(cc1);
		getColumnConstraints().add(cc1);
	}

	/**
	 * Is called, if the cancel button is pressed.
	 */
	public void handleCancelButtonAction() {
		ISettingsPanel settingsPanel = getSettingsPanel();
		if (settingsPanel != null) {
			// The panel discards its edits through reset() before back() leaves it.
			settingsPanel.reset();
			settingsPanel.back();
		}
	}

	/**
	 * Is called, if the ok button is pressed.
	 */
	public void handleOkButtonAction() {
		ISettingsPanel settingsPanel = getSettingsPanel();
		if (settingsPanel != null) {

			// Starts false, so if apply throws an IOException the error is logged and the panel
			// stays open.
			boolean doReturn = false;
			try {
				doReturn = settingsPanel.apply();
			}
			catch (IOException exc) {
				LOG.error(exc.getMessage(), exc);
			}
			// return only if operation was successfully
			if (doReturn) {
				settingsPanel.back();
			}
		}
	}
}
