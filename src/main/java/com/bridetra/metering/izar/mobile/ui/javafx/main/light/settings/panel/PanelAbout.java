/*
 * Builds the about screen of the settings area. It shows a license block with the licensed
 * features and the expiration date, a ticket-number field with an on-screen keyboard, and online
 * and offline activation buttons. Below that come the legal notice, the EULA and the third-party
 * license blocks, each read from classpath resources. load() builds the node tree and must run
 * before onOpen, which stores the manager used by back() and hands contentNode to it. Both
 * activation paths end in addFeaturesToList, which rebuilds licenseList on the JavaFX thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.LicenseParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextArea;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.PanelLicenseHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThirdPartyLicenseParser;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javafx.application.Platform;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PanelAbout implements ISettingsPanel {

	private static final Logger LOG = LoggerFactory.getLogger(PanelAbout.class); //NOPMD

	private BorderPane contentNode;
	private ISettingsManager manager;
	/**
	 * Read-only text holding one licensed feature label per line and the expiration date;
	 * addFeaturesToList replaces its whole text on each refresh.
	 */
	private final TouchTextArea licenseList = new TouchTextArea(false);
	private final TouchTextArea eulaText = new TouchTextArea(false);
	/**
	 * Ticket number typed or prefilled from the stored LicenseParameter; it is sent for online
	 * activation, and whether it is empty drives the online button's disabled state and is passed
	 * to the offline handler.
	 */
	private final TextField enterTicketNumber = new TouchTextField("", false);

	/**
	 * The panel edits no settings, so there is nothing to validate and apply always reports
	 * success.
	 */
	@Override
	public boolean apply() {
		return true;
	}

	@Override
	public void back() {
		// Uses the manager stored by onOpen, so onOpen must have been called first.
		manager.showSettingsHome();
	}

	/**
	 * Sends the current ticket text to the license service. An IOException is logged and leaves
	 * success false, so I/O failures and rejected tickets both end in the same unknown-ticket
	 * error box, which PanelLicenseHelper shows on the UI thread. On success a confirmation box is
	 * shown and the feature list is refreshed.
	 */
	public void handleOnlineActivation() {
		ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
		boolean success = false;
		try {
			success = licenseHelperService.requestLicensingOnline(enterTicketNumber.getText());
		} catch (final IOException e) {
			LOG.error("Cannot request license online. ", e);
		}
		if(success) {
			UiThreadUtil.INSTANCE.runInUi(() -> {
				ViewManager.INSTANCE.showOKMessageBox(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_TITLE),
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ACTIVATED_NO_REFRESH_HEADER), null);
				// addFeaturesToList posts its own Platform.runLater task, so the list is rebuilt
				// after this UI task has finished.
				addFeaturesToList();
			});
		} else {
			PanelLicenseHelper.INSTANCE.showOkMessageInUiThread(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_ERROR_UNKNOWN_TICKET_NUMBER));
		}
	}

	@Override
	public boolean isAllowed(final ILicenseHelperService aLicenseHelperService) {
		return true;
	}

	@Override
	public void load() throws IOException {
		contentNode = new BorderPane();

		VBox vBox = new VBox();
		vBox.setPadding(new Insets(10, 20, 10, 20));
		vBox.setAlignment(Pos.CENTER_LEFT);
		vBox.getStyleClass().add("light-content-color");
		vBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
				EnumI18nSettings.SETTINGS_ABOUT_TITLE)));

		contentNode.setTop(vBox);

		VBox center = new VBox();
		ScrollPane scrollPane = new ScrollPane();
		// Subtracting 10 keeps each level a little narrower than its container: a 400-pixel panel
		// gives the scroll pane a 390 minimum and its content a 380 minimum.
		scrollPane.minWidthProperty().bind(contentNode.widthProperty().subtract(10));
		center.minWidthProperty().bind(scrollPane.widthProperty().subtract(10));
		scrollPane.setContent(center);

		contentNode.setCenter(scrollPane);
		center.getStyleClass().add("light-content");
		center.setPadding(new Insets(10));
		center.setSpacing(20);

		BlockWidget licenseInfo = new BlockWidget(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_HEADER_TEXT));

		final VBox contentLicenseInfo = new VBox();
		contentLicenseInfo.setSpacing(10);

		licenseList.setEditable(false);
		licenseList.setId("licenseList");
		contentLicenseInfo.getChildren().add(licenseList);

		vBox.setAlignment(Pos.CENTER);
		vBox.getChildren().add(enterTicketNumber);
		// The field's preferred width follows the header row's width.
		enterTicketNumber.prefWidthProperty().bind(vBox.widthProperty());
		enterTicketNumber.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_TICKETNUMBER));
		// Adding the field here removes it from the header vBox, because a JavaFX node has only
		// one parent at a time.
		contentLicenseInfo.getChildren().add(enterTicketNumber);
		VBox keyboardPanel = new VBox();
		keyboardPanel.getStyleClass().add("keyboard-panel");
		contentNode.setBottom(keyboardPanel);
		// While the ticket field has focus, the compact keyboard fills the bottom region. On blur
		// setManaged(false) also frees its layout space. Boolean.TRUE.equals treats a null value
		// as unfocused.
		enterTicketNumber.focusedProperty().addListener((observable, wasFocused, isFocused) -> {
			if (Boolean.TRUE.equals(isFocused)) {
				keyboardPanel.setVisible(true);
				keyboardPanel.setManaged(true);
				KeyBoardUtils.INSTANCE.showKeyboard(keyboardPanel, EnumKeyboardFormat.COMPACT);
			} else {
				keyboardPanel.setVisible(false);
				keyboardPanel.setManaged(false);
			}
		});

		final Button onlineActivation = new TouchButton(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_UPDATE_BUTTON));
		onlineActivation.getStyleClass().add("button-std-light-dark");
		onlineActivation.prefWidthProperty().bind(contentLicenseInfo.widthProperty());

		onlineActivation.setDisable(!ServicesImpl.INSTANCE.getLicenseHelperService().isLicensingOnlineSupported());
		onlineActivation.setOnMouseClicked(e -> handleOnlineActivation());
		contentLicenseInfo.getChildren().add(onlineActivation);
		licenseInfo.setCenter(contentLicenseInfo);
		center.getChildren().add(licenseInfo);

		// From here on the disable state follows only the ticket field, so empty text disables
		// online activation.
		onlineActivation.disableProperty().bind(enterTicketNumber.textProperty().isEmpty());

		final Button offlineActivation = new TouchButton(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.LICENSES_OFFLINE_BUTTON));
		offlineActivation.getStyleClass().add("button-std-light-dark");
		offlineActivation.prefWidthProperty().bind(contentLicenseInfo.widthProperty());

		offlineActivation.setDisable(!ServicesImpl.INSTANCE.getLicenseHelperService().isLicensingOnlineSupported());
		offlineActivation.setOnMouseClicked(e -> handleOfflineActivation());
		contentLicenseInfo.getChildren().add(offlineActivation);


		// Both null and empty stored tickets fail isNotEmpty, which leaves the field blank and
		// online activation disabled.
		final LicenseParameter config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new LicenseParameter());
		if(StringUtils.isNotEmpty(config.getTicketNumber())) {
			enterTicketNumber.setText(config.getTicketNumber());
		}

		BlockWidget legalNotice = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.ABOUT_LEGAL_NOTICE));
		// loadLegalNotice never returns null, so the area always gets at least an empty string.
		TextArea textArea = new TextArea(loadLegalNotice());
		textArea.setEditable(false);
		textArea.setWrapText(true);
		legalNotice.setCenter(textArea);
		center.getChildren().add(legalNotice);

		BlockWidget eulaWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.ABOUT_EULA_TITLE));
		eulaText.setEditable(false);
		eulaWidget.setCenter(eulaText);
		// Fills eulaText before its block is added to the page.
		loadLicenseFile();
		center.getChildren().add(eulaWidget);

		BlockWidget thirdPartyWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumSettingsLangData.ABOUT_EULA_TITLE));

		InputStream licenseFile = null;
		try {

			licenseFile = this.getClass().getResourceAsStream("/IZAR@MOBILE-THIRD-PARTY.txt");
			// ConcurrentHashMap has no defined iteration order, so the third-party buttons appear
			// in no fixed order. It also rejects null keys and values.
			Map<String, List<String>> licenseMap = new ConcurrentHashMap<>();
			licenseMap.putAll(ThirdPartyLicenseParser.INSTANCE.parseFile(licenseFile,
					new String[] { "com.bridetra.metering.izar" }));
			thirdPartyWidget.setCenter(initThirdPartyLicenses(licenseMap));

		} finally {
			// The stream is closed only if the resource was found. An IOException from close
			// propagates out of load, as does any exception from parsing.
			if (licenseFile != null)
				licenseFile.close();
		}
		center.getChildren().add(thirdPartyWidget);

		// Fills the feature list for the first time. reset is empty, so the following call changes
		// nothing.
		addFeaturesToList();
		reset();
	}

	/**
	 * Delegates to PanelLicenseHelper and refreshes the features only when the callback reports
	 * true. The second argument tells whether a ticket number has been typed.
	 */
	private void handleOfflineActivation() {
		PanelLicenseHelper.INSTANCE.handleButtonOfflineUpdateAction((result) -> {
			if(result) {
				addFeaturesToList();
			}
		}, this.enterTicketNumber.textProperty().isNotEmpty().get());	
	}

	/**
	 * Loads the legal notice from the language dependent file. If there is no presentation in
	 * this language, the default language will be used. If not even the default language
	 * presentation exists, an empty text is returned.
	 *
	 * @return the requested legal notice or an empty text, never {@literal null}.
	 */
	public static String loadLegalNotice() {
		// For example, a German locale first tries "/legal_notice/legal_notice_de.txt"; if that is
		// missing or empty, "/legal_notice/legal_notice_en.txt" is tried next.
		String name = "/legal_notice/legal_notice_" + I18nManager.INSTANCE.getLocale().getLanguage()
				+ ".txt";
		String result = loadLegalNotice(name);
		// An existing but empty localized file also triggers the English fallback.
		if(StringUtils.isEmpty(result)) {
			name = "/legal_notice/legal_notice_" + Locale.ENGLISH.getLanguage() + ".txt";
			result = loadLegalNotice(name);
		}
		return result;
	}

	/**
	 * Loads a legal notice from the file with the given name.
	 *
	 * @param pName The name of the legal notice text file. Not empty.
	 * @return The content of the legal notice file, or an empty string, if the file name does
	 * not specify an existing file.
	 */
	private static String loadLegalNotice(final String pName) {
		String name = pName;
		String content = StringUtils.EMPTY;

		 // A missing resource gives a null stream, which try-with-resources does not close, and
		 // content stays empty. If reading throws, toString never assigns, so the error is logged
		 // and empty text is returned.
		 try (InputStream inStream = PanelAbout.class.getResourceAsStream(name)) {
			 if(inStream != null) {
				 content = IOUtils.toString(inStream, StandardCharsets.UTF_8);
			 }
		 } catch(final IOException ex) {
			 // Problems reading of file
			 LOG.error(ex.getMessage(), ex);
		 }
		 return content;
	}

	private void loadLicenseFile() {
		String content = StringUtils.EMPTY;
        // Same pattern as the legal notice: a missing file or a read error leaves the EULA text
        // empty.
        try (InputStream inStream = this.getClass().getResourceAsStream("/IZAR_LICENSE.txt")) {
            if(inStream != null) {
                content = IOUtils.toString(inStream, StandardCharsets.UTF_8);
            }
        } catch(final IOException ex) {
            // Problems reading of file
            LOG.error(ex.getMessage(), ex);
        }
        eulaText.setText(content);
		eulaText.setWrapText(true);
		// A preferred width of Integer.MAX_VALUE lets the area grow to whatever width its parent
		// allows.
		eulaText.setPrefWidth(Integer.MAX_VALUE);
		eulaText.setEditable(false);
	}

	@Override
	public void onClose(final ISettingsManager panelManager) {
		reset();
	}

	@Override
	public void onOpen(final ISettingsManager pPannelManager) {
		manager = pPannelManager;
		// Hands over contentNode, which stays null until load has run.
		pPannelManager.setCurrentUiNode(contentNode);
	}

	/**
	 * The panel keeps no state to clear; load and onClose call this.
	 */
	@Override
	public void reset() {
	}

	/**
	 * Refreshes the list of licensed features and the expiration date on the UI thread.
	 */
	private void addFeaturesToList() {
		// Deferred to the FX thread so callers on any thread can trigger a refresh. Each run
		// clears the text and rebuilds it from the license service.
		Platform.runLater(() -> {
			licenseList.clear();
			StringBuilder builder = new StringBuilder();
			for (Feature element : ServicesImpl.INSTANCE.getLicenseHelperService().getFeatureList()) {
				// Skips null features, features without a label, and any label starting with
				// "IZAR@LIBRARY"; each remaining label becomes one line.
				if ((element != null) && StringUtils.isNotEmpty(element.getLabel()) && !StringUtils.startsWith(element.getLabel(), "IZAR@LIBRARY")) {
					builder.append(element.getLabel()).append('\n');
				}
			}

			Date expirationTime = ServicesImpl.INSTANCE.getLicenseHelperService().getExpirationTime();
			if (expirationTime != null) {
				// The expiration date, in MEDIUM style for the application locale, is appended as
				// the last line when the service reports one.
				DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, I18nManager.INSTANCE.getLocale());
				builder.append(dateFormat.format(expirationTime)).append('\n');
			}

			licenseList.setText(builder.toString());
		});
	}

	/**
	 * For each license name, adds a button and an indented list of licensee labels. The button
	 * opens a modal showing "/licenses/<name>.txt" and is disabled when that file is missing or
	 * the name is "Unknown license". On a read error the error is logged and the button is still
	 * added, enabled but with no action.
	 */
	private VBox initThirdPartyLicenses(Map<String, List<String>> licenseMap) {
		VBox vBox = new VBox();
		vBox.setPadding(new Insets(10));

		for (Map.Entry<String, List<String>> entry : licenseMap.entrySet()) {
			String licenseName = entry.getKey();
			LOG.info("Loading license {}.", licenseName);
			Button licenseInfo = new TouchButton(licenseName);
			licenseInfo.getStyleClass().add("button-std-light");
			try (InputStream resourceAsStream = getClass().getResourceAsStream("/licenses/" + licenseName + ".txt")) {
				// For "Unknown license" the resource is still opened and then closed by the try
				// block.
				if (resourceAsStream == null || "Unknown license".equals(licenseName)) {
					licenseInfo.setDisable(true);
				} else {
					String content = readFile(resourceAsStream);
					final TextArea licenseText = new TextArea(content);
					licenseText.setEditable(false);
					licenseText.setWrapText(true);
					licenseInfo.setOnAction(event -> ControllerHelper.INSTANCE.getMainController().showModal(licenseName, licenseText, true));
				}
			} catch (final IOException ex) {
				LOG.error("Cannot load lisenses.", ex);
			}
			vBox.getChildren().add(licenseInfo);

			VBox licenseeBox = new VBox();
			licenseeBox.setPadding(new Insets(0, 0, 10, 10));
			for (String licensee : entry.getValue()) {
				licenseeBox.getChildren().add(new Label(licensee));
			}
			vBox.getChildren().add(licenseeBox);
		}
		return vBox;
	}

	/**
	 * Reads String from the given input stream.
	 *
	 * @param aInputStream InputStream
	 *
	 * @return String
	 *
	 * @throws IOException in case of an I/O exception.
	 */
	private static String readFile(final InputStream aInputStream) throws IOException {
		// A null stream yields an empty string instead of an exception.
		String result = StringUtils.EMPTY;
		if (aInputStream != null) {
			result = IOUtils.toString(aInputStream, StandardCharsets.UTF_8);
		}
		return result;
	}

	@Override
	public boolean backToMainPanel() {
		return false;
	}
}
