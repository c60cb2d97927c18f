/*
 * Builds a touch form for one file-server connection entry and applies the user's choice to the
 * connection list held by an IFtpConnectionWidgetMng. The constructor lays out a grid in one of
 * two arrangements: a single stacked column when compact, or server settings and login settings
 * side by side. setFtpParameters fills the fields from an FTPParameter and a set of names, and
 * getFtpParameters reads them back into a new FTPParameter. The OK, Delete and Test handlers first
 * notify the registered IFtpButtonListener instances, then change and optionally save the
 * manager's FTPParameters, or run a connection test on a background thread. The manager must be
 * set before any action button is used, because the handlers call it without a null check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NetworkParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.com.ftp.FileTransferClient;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * FtpConnectionWidget Manage a FTP connection.
 */
public final class FtpConnectionWidget extends BlockWidget {

	/**
	 * Style class shared by the test button and the three action buttons.
	 */
	private static final String BUTTON_STD_LIGHT = "button-std-light";

	// LOGGER
	private static final Logger LOG = LoggerFactory.getLogger(FtpConnectionWidget.class);


	/**
	 * When true, OK updates the entry with the same name instead of adding one; setFtpParameters
	 * also disables the name field in this mode.
	 */
	private boolean editMode;

	/**
	 * Names the name validator rejects, which also fill the fallback list. It stays null until a
	 * setter runs, and the validator accepts any non-blank name while it is null.
	 */
	private Set<String> excludeName;

	// Property
	private IFtpConnectionWidgetMng ftpConnectionWidgetMng;

	/**
	 * When non-empty, the test button hands the current parameters to these listeners instead of
	 * testing itself; OK and Delete notify them before acting.
	 */
	private final List<IFtpButtonListener> listener = new ArrayList<>();

	/**
	 * Written only by ValidatorNameNotIn and used in the binding that disables the OK button.
	 */
	private final BooleanProperty nameValidProperty = new SimpleBooleanProperty();

	// Control
	private final TextFieldSwitcher tfSwitcher = new TextFieldSwitcher();
	private final TouchTextField ftpName;
	private final Label ftpProtocolLabel;
	/**
	 * Shown only after addSpecSettings receives TRANSPORT_PROTOCOL; filled with every
	 * EnumFileServerProtocol value.
	 */
	private final IzarComboBox<EnumFileServerProtocol> ftpProtocol;
	private final TouchTextFieldMinMaxLength ftpHostname;

	private final TouchNumberTextField ftpPort;

	/**
	 * Left button means active mode and right button passive; getFtpParameters and the test read
	 * only the left button.
	 */
	private final ToggleWidget ftpModeType;

	/**
	 * Left button selected means the proxy is used.
	 */
	private final ToggleWidget proxyIsOnOff;

	private final TextField ftpTimeout;

	/**
	 * This and the rows down to the cipher row start hidden and appear only through
	 * addSpecSettings.
	 */
	private final Label ftpCompressLabel;


	private final CheckBox ftpCompress;
	private final Label ftpRetryLabel;

	private final TextField ftpRetry;

	private final Label ftpFallbackLabel;

	/**
	 * Items are an empty entry followed by the excluded names; its selection drives the retry
	 * field through the listener in setBindingForSpecSettings.
	 */
	private final IzarComboBox<String> ftpFallback;

	private final Label ftpCipherLabel;

	private final HexTextField ftpCipher;

	private final TextField ftpLogin;

	private final TextField ftpPwd;

	private final TextField ftpTargetDir;

	/**
	 * Shows the ok or error image set by testConnection; hidden again when a new test starts or a
	 * parameter set is loaded.
	 */
	private final ImageView statusImage;

	/**
	 * Set to -1 while a self-run test is in progress and to 1 when it ends.
	 */
	private final IzarProgressIndicator progress;

	private final TouchButton testConnectionButton;

	// Action
	private final Button ftpServerOkButton;
	private final Button ftpServerDeleteButton;
	private final Button ftpServerCancelButton;

	public boolean isEditMode() {
		return editMode;
	}

	public void setEditMode(final boolean editMode) {
		this.editMode = editMode;
	}

	/**
	 * @return the excludeName
	 */
	public Set<String> getExcludeName() {
		return excludeName;
	}

	/**
	 * @param excludeName
	 *            the excludeName to set
	 */
	public void setExcludeName(final Set<String> excludeName) {
		this.excludeName = excludeName;
	}

	/**
	 * @return the ftpModeType
	 */
	public ToggleWidget getFtpModeType() {
		return ftpModeType;
	}

	/**
	 * @return the proxyIsOnOff
	 */
	public ToggleWidget getProxyIsOnOff() {
		return proxyIsOnOff;
	}

	/**
	 * @return the statusImage
	 */
	public ImageView getStatusImage() {
		return statusImage;
	}

	/**
	 * @return the progress
	 */
	public IzarProgressIndicator getProgress() {
		return progress;
	}

	/**
	 * @return the testConnectionButton
	 */
	public TouchButton getTestConnectionButton() {
		return testConnectionButton;
	}

	/**
	 * @return the ftpServerOkButton
	 */
	public Button getFtpServerOkButton() {
		return ftpServerOkButton;
	}

	/**
	 * @return the ftpServerDeleteButton
	 */
	public Button getFtpServerDeleteButton() {
		return ftpServerDeleteButton;
	}

	/**
	 * @return the ftpServerCancelButton
	 */
	public Button getFtpServerCancelButton() {
		return ftpServerCancelButton;
	}


	/**
	 * In compact mode every row sits in columns 0 and 1; otherwise the login section moves to
	 * columns 2 and 3. The widget is capped at 800 pixels wide.
	 */
	public FtpConnectionWidget(final boolean compact) {
		super();
		setMaxWidth(800);

		final VBox content = new VBox();
		content.setId("content");
		content.prefWidthProperty().bind(widthProperty());
		content.minWidthProperty().bind(minWidthProperty());

		setTop(null);
		setCenter(content);

		final GridPane contentGridPane = new GridPane();
		contentGridPane.setId("contentGridPane");
		content.getChildren().add(contentGridPane);

		// A compact grid is left-aligned and stretched to the content width; a wide grid keeps its
		// natural width and is centered.
		if (compact) {
			contentGridPane.setAlignment(Pos.TOP_LEFT);
			contentGridPane.prefWidthProperty().bind(content.widthProperty());
		} else {
			contentGridPane.setAlignment(Pos.TOP_CENTER);
		}
		contentGridPane.setHgap(5);
		contentGridPane.setVgap(5);
		contentGridPane.setPadding(new Insets(15, 15, 15, 15));

		// 1
		Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_SERVER_INFO));
		label.setId("ftp-server-info");
		label.getStyleClass().add("title-separator");
		label.setPrefWidth(1000);
		// The section title spans three columns of row 0, and its large preferred width makes it
		// stretch across them.
		contentGridPane.add(label, 0, 0, 3, 1);

		// 2
		addLabel(contentGridPane, 0, 1, 120, EnumSettingsLangData.FTP_NAME);

		ftpName = new TouchTextField(true);
		ftpName.setOnKeyPressed(tfSwitcher);
		ftpName.setId("ftpName");
		ftpName.setMinWidth(200);
		// Marked invalid at the start so an empty name shows as invalid before the validator
		// listener first runs.
		ftpName.validProperty().set(false);
		contentGridPane.add(ftpName, 1, 1);

		// ftpProtocolLabel
		final String protocolI18n = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROTOCOL);
		ftpProtocolLabel = new Label(protocolI18n);
		ftpProtocolLabel.setId("ftpProtocolLabel");
		// Hidden rows take no space because setBindingForSpecSettings ties managed to visible.
		ftpProtocolLabel.setVisible(false);
		ftpProtocolLabel.setMinWidth(120);
		contentGridPane.add(ftpProtocolLabel, 0, 2);

		ftpProtocol = new IzarComboBox<>(protocolI18n);
		ftpProtocol.setId("ftpProtocol");
		ftpProtocol.setVisible(false);
		ftpProtocol.setMinWidth(200);
		contentGridPane.add(ftpProtocol, 1, 2);

		// 3
		addLabel(contentGridPane, 0, 3, 120, EnumSettingsLangData.FPT_HOSTNAME);

		ftpHostname = new TouchTextFieldMinMaxLength(true);
		ftpHostname.setOnKeyPressed(tfSwitcher);
		ftpHostname.setId("ftpHostname");
		// A minimum length of 1 makes an empty hostname fail the field's own length rule.
		ftpHostname.setMinLength(1);
		contentGridPane.add(ftpHostname, 1, 3);

		// 4
		addLabel(contentGridPane, 0, 4, 120, EnumSettingsLangData.FTP_PORT);

		ftpPort = new TouchNumberTextField(true);
		ftpPort.setOnKeyPressed(tfSwitcher);
		ftpPort.setId("ftpPort");
		ftpPort.setMinLength(1);
		contentGridPane.add(ftpPort, 1, 4);

		// 5
		addLabel(contentGridPane, 0, 5, 120, EnumSettingsLangData.FTP_MODE);

		ftpModeType = new ToggleWidget();
		ftpModeType.addDefaultButtons("ftpModeType");
		ftpModeType.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_MODE_ACTIVE));
		ftpModeType.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_MODE_PASSIVE));
		contentGridPane.add(ftpModeType, 1, 5);

		// 6
		addLabel(contentGridPane, 0, 6, 120, EnumSettingsLangData.FTP_USE_PROXY);

		proxyIsOnOff = new ToggleWidget();
		proxyIsOnOff.addDefaultButtons("proxyIsOnOff");
		contentGridPane.add(proxyIsOnOff, 1, 6);

		// 7
		addLabel(contentGridPane, 0, 7, 120, EnumSettingsLangData.FTP_TIMEOUT);

		ftpTimeout = new TouchNumberTextField(false);
		ftpTimeout.setOnKeyPressed(tfSwitcher);
		ftpTimeout.setId("ftpTimeout");
		contentGridPane.add(ftpTimeout, 1, 7);


		// 8
		ftpCompressLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COMPRESS));
		ftpCompressLabel.setId("ftpCompressLabel");
		ftpCompressLabel.setVisible(false);
		ftpCompressLabel.setMinWidth(120);
		contentGridPane.add(ftpCompressLabel, 0, 8);

		ftpCompress = new CheckBox();
		ftpCompress.setVisible(false);
		contentGridPane.add(ftpCompress, 1, 8);

		// 9
		ftpRetryLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.RETRY));
		ftpRetryLabel.setId("ftpRetryLabel");
		ftpRetryLabel.setVisible(false);
		ftpRetryLabel.setMinWidth(120);
		contentGridPane.add(ftpRetryLabel, 0, 9);

		ftpRetry = new TouchNumberTextField(1, false);
		ftpRetry.setVisible(false);
		contentGridPane.add(ftpRetry, 1, 9);

		// 10
		final String fallbackI18n = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FALLBACK);
		ftpFallbackLabel = new Label(fallbackI18n);
		ftpFallbackLabel.setId("ftpFallbackLabel");
		ftpFallbackLabel.setVisible(false);
		ftpFallbackLabel.setMinWidth(120);
		contentGridPane.add(ftpFallbackLabel, 0, 10);

		ftpFallback = new IzarComboBox<>(fallbackI18n);
		ftpFallback.setVisible(false);
		contentGridPane.add(ftpFallback, 1, 10);

		// 11
		ftpCipherLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CIPHER));
		ftpCipherLabel.setId("ftpCipherLabel");
		ftpCipherLabel.setVisible(false);
		ftpCipherLabel.setMinWidth(120);
		contentGridPane.add(ftpCipherLabel, 0, 11);

		ftpCipher = new HexTextField(false);
		ftpCipher.setVisible(false);
		contentGridPane.add(ftpCipher, 1, 11);

		// Heading of the login section; where it goes depends on the layout branch below.
		final Label sep = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_SERVER_PROFILE));
		sep.getStyleClass().add("title-separator");
		sep.setPrefWidth(1000);

		// 3
		ftpLogin = new TouchTextField(false);
		ftpLogin.setId("ftpLogin");
		ftpLogin.setOnKeyPressed(tfSwitcher);

		ftpPwd = new TouchPasswordField(false);
		ftpPwd.setOnKeyPressed(tfSwitcher);
		ftpPwd.setId("ftpPwd");

		ftpTargetDir = new TouchTextField(false);
		ftpTargetDir.setOnKeyPressed(tfSwitcher);
		ftpTargetDir.setId("ftpTargetDir");

		statusImage = new ImageView();
		statusImage.setId("statusImage");

		progress = new IzarProgressIndicator();

		testConnectionButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NW_PROXY_TEST_CONNECTION));
		testConnectionButton.setId("testConnectionButton");
		testConnectionButton.getStyleClass().add(BUTTON_STD_LIGHT);
		// A single click action runs either the self test or the listener test, depending on
		// whether listeners are registered.
		testConnectionButton.setOnMouseClicked(event -> handleTestConnection());

		// Wide layout: the login section fills rows 0 to 5 of columns 2 and 3, beside the server
		// rows.
		if (!compact) {

			contentGridPane.add(sep, 2, 0, 3, 1);

			addLabel(contentGridPane, 2, 1, 120, EnumSettingsLangData.FTP_USERNAME);
			contentGridPane.add(ftpLogin, 3, 1);

			addLabel(contentGridPane, 2, 2, 120, EnumSettingsLangData.FTP_PASSWORD);
			contentGridPane.add(ftpPwd, 3, 2);

			addLabel(contentGridPane, 2, 3, 120, EnumSettingsLangData.FTP_TARGET_DIRECTORY);
			contentGridPane.add(ftpTargetDir, 3, 3);

			contentGridPane.add(statusImage, 2, 4);
			contentGridPane.add(progress, 3, 4);

			contentGridPane.add(testConnectionButton, 2, 5, 2, 1);

			// A wider horizontal gap separates the two column pairs.
			contentGridPane.setHgap(10);
		} else {

			// Compact layout: the login section continues below the server rows at rows 12 to 16.
			contentGridPane.add(sep, 0, 12, 3, 1);

			addLabel(contentGridPane, 0, 13, 120, EnumSettingsLangData.FTP_USERNAME);
			contentGridPane.add(ftpLogin, 1, 13);

			addLabel(contentGridPane, 0, 14, 120, EnumSettingsLangData.FTP_PASSWORD);
			contentGridPane.add(ftpPwd, 1, 14);

			addLabel(contentGridPane, 0, 15, 120, EnumSettingsLangData.FTP_TARGET_DIRECTORY);
			contentGridPane.add(ftpTargetDir, 1, 15);

			contentGridPane.add(statusImage, 0, 16);
			// The status image and the progress indicator share cell (0,16), so they overlap; only
			// one is normally visible at a time.
			contentGridPane.add(progress, 0, 16);

			contentGridPane.add(testConnectionButton, 1, 16, 2, 1);

		}

		final HBox buttonBox = new HBox(10);
		content.getChildren().add(buttonBox);
		buttonBox.setId("buttonBox");

		buttonBox.setPadding(new Insets(10, 10, 10, 10));
		buttonBox.setAlignment(Pos.CENTER);

		ftpServerOkButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_ACTION_CREATE));
		ftpServerOkButton.setId("ftpServerOkButton");
		ftpServerOkButton.setPrefWidth(120.0);
		ftpServerOkButton.setMinWidth(120.0);
		ftpServerOkButton.getStyleClass().addAll(BUTTON_STD_LIGHT, "button-ok");
		ftpServerOkButton.setOnMouseClicked(event -> handleOkFTPAction());
		buttonBox.getChildren().add(ftpServerOkButton);

		ftpServerDeleteButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_DELETE));
		ftpServerDeleteButton.setId("ftpServerDeleteButton");
		ftpServerDeleteButton.setPrefWidth(120.0);
		ftpServerDeleteButton.setMinWidth(120.0);
		ftpServerDeleteButton.getStyleClass().addAll(BUTTON_STD_LIGHT, "button-cancel");
		ftpServerDeleteButton.setOnMouseClicked(event -> handleDeleteFTPAction());
		buttonBox.getChildren().add(ftpServerDeleteButton);

		ftpServerCancelButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_ACTION_CANCEL));
		ftpServerCancelButton.setId("ftpServerCancelButton");
		ftpServerCancelButton.setPrefWidth(120.0);
		ftpServerCancelButton.setMinWidth(120.0);
		ftpServerCancelButton.getStyleClass().addAll(BUTTON_STD_LIGHT, "button-cancel");
		ftpServerCancelButton.setOnMouseClicked(event -> handleCancelFTPAction());
		buttonBox.getChildren().add(ftpServerCancelButton);

		// Validation Listener

		ftpName.textProperty().addListener(new ValidatorNameNotIn());
		// OK stays disabled until the name passes ValidatorNameNotIn and the hostname has at least
		// one character. Whitespace counts as text here, so a hostname of a single space enables
		// OK.
		ftpServerOkButton.disableProperty().bind(nameValidProperty.not().or(ftpHostname.textProperty().isEmpty()));

		ftpProtocol.getItems().addAll(EnumFileServerProtocol.values());

		// Must run after every optional field is assigned, because it binds and listens on them.
		setBindingForSpecSettings();

		setId("ftpConnectionWidget");
	}

	public List<IFtpButtonListener> getListener() {
		return listener;
	}

	public void setFtpConnectionWidgetMng(final IFtpConnectionWidgetMng ftpConnectionWidgetMng) {
		this.ftpConnectionWidgetMng = ftpConnectionWidgetMng;
	}

	public TextFieldSwitcher getTfSwitcher() {
		return tfSwitcher;
	}

	/**
	 * FtpConnectionWidget constructor.
	 */
	public FtpConnectionWidget() {
		// The default constructor uses the wide two-column layout.
		this(false);
	}

	/**
	 * Adds a localized label with the given minimum width at the given column and row.
	 */
	private void addLabel(final GridPane pane, final int colIndex, final int rowIndex, final int minWith, final EnumSettingsLangData data) {
		final Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", data));
		label.setMinWidth(minWith);
		pane.add(label, colIndex, rowIndex);
	}

	/**
	 * Ties layout participation to visibility, so a hidden node gives up its grid space.
	 */
	private void addManagedBinding(final Node node) {
		node.managedProperty().bind(node.visibleProperty());
	}

	/**
	 * Only reveals rows and never hides them, so repeated calls add to what is shown; values
	 * without a case change nothing.
	 */
	public void addSpecSettings(final FTPParameter.EnumFurtherParameter... parameters) {
		for (final FTPParameter.EnumFurtherParameter elt : parameters) {
			switch (elt) {
			case TRANSPORT_PROTOCOL:
				ftpProtocolLabel.setVisible(true);
				ftpProtocol.setVisible(true);

				break;
			case CIPHER_KEY:
				ftpCipherLabel.setVisible(true);
				ftpCipher.setVisible(true);

				break;
			case COMPRESS:
				ftpCompressLabel.setVisible(true);
				ftpCompress.setVisible(true);

				break;
			case FALLBACK_SERVER:
				ftpFallbackLabel.setVisible(true);
				ftpFallback.setVisible(true);

				break;
			case RETRY:
				ftpRetryLabel.setVisible(true);
				ftpRetry.setVisible(true);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Builds a fresh FTPParameter from the current field values. NumberUtils.toInt returns 0 for
	 * empty or non-numeric port and timeout text. An empty target directory becomes "." and
	 * backslashes become slashes, so "out\data" gives "out/data".
	 */
	public FTPParameter getFtpParameters() {
		final FTPParameter ftpParam = new FTPParameter();
		ftpParam.setFtpName(ftpName.getText());
		ftpParam.setFtpHostname(ftpHostname.getText());
		ftpParam.setFtpPort(NumberUtils.toInt(ftpPort.getText()));
		ftpParam.setFtpUser(ftpLogin.getText());
		ftpParam.setFtpPassword(ftpPwd.getText());
		final String dir = StringUtils.defaultIfEmpty(ftpTargetDir.getText(), ".").replace("\\", "/");
		ftpParam.setFtpTargetDirectory(dir);
		ftpParam.setFtpTimeout(NumberUtils.toInt(ftpTimeout.getText()));
		ftpParam.setFtpModeActive(ftpModeType.isLeftButtonSelected());
		ftpParam.setUseProxy(proxyIsOnOff.isLeftButtonSelected());
		ftpParam.setFallbackServer(ftpFallback.getSelectedItem());
		final EnumFileServerProtocol transProtocol = ftpProtocol.getSelectedItem();
		ftpParam.setTransProtocol(transProtocol);
		final String retry = ftpRetry.getText();
		// An empty retry field leaves the new bean's default. Non-numeric text makes
		// Integer.parseInt throw NumberFormatException out of this method.
		if (StringUtils.isNotEmpty(retry)) {
			ftpParam.setRetry(Integer.parseInt(retry));
		}

		ftpParam.setCipher(ftpCipher.getText());
		ftpParam.setUseCompression(ftpCompress.isSelected());

		return ftpParam;
	}

	@FXML
	public void handleCancelFTPAction() {
		// Cancel changes no data; it only asks the manager to clear its selection.
		ftpConnectionWidgetMng.resetSelection();
	}

	/**
	 * Listeners get the current values as soon as Delete is clicked, before the user confirms or
	 * cancels. The entry is removed only in the OK branch of the confirmation box.
	 */
	@FXML
	public void handleDeleteFTPAction() {

		// Notify the listeners with the current parameters

		final FTPParameter beanInConfig = getFtpParameters();


		for (final IFtpButtonListener elt : listener) {
			elt.deleteFTPAction(beanInConfig);
		}

		// Ask for confirmation
		ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_DELTE_SERVER_CONFIRM_TITLE),
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_DELTE_SERVER_CONFIRM_MESSAGE), new IMessageBoxCallBack() {

					@Override
					public void clickOnOK() {

						// The name comes from the values captured when Delete was clicked, not
						// from the field at confirmation time.
						final String key = beanInConfig.getFtpName();

						ftpConnectionWidgetMng.getFtpParameters().removeFTPParameter(key);

						// Saving happens only when the manager asks for it; an IOException is only
						// logged, and the list is refreshed either way.
						if (ftpConnectionWidgetMng.isSave())
							try {
								ServicesImpl.INSTANCE.getSettingsService().setConfig(ftpConnectionWidgetMng.getFtpParameters());
							} catch (final IOException ex) {
								LOG.error(ex.getMessage(), ex);
							}

						ftpConnectionWidgetMng.updateListView();

						ftpConnectionWidgetMng.resetSelection();

						ControllerHelper.INSTANCE.getMainController().closeModal();
					}

					@Override
					public void clickOnCancel() {

						// Cancel also refreshes the list and clears the selection before closing
						// the dialog.
						ftpConnectionWidgetMng.updateListView();

						ftpConnectionWidgetMng.resetSelection();

						ControllerHelper.INSTANCE.getMainController().closeModal();
					}
				});
	}


	/**
	 * Listeners are notified before validation, so they see values even when the save fails.
	 * Success sets no status on failure paths, and every failure shows the same configuration
	 * error box.
	 */
	@FXML
	public void handleOkFTPAction() {

		final FTPParameter ftpParam = getFtpParameters();

		for (final IFtpButtonListener elt : listener) {
			elt.okFTPAction(ftpParam);
		}

		boolean success = false;
		final FTPParameters ftpParameters = ftpConnectionWidgetMng.getFtpParameters();

		// isValid needs a name, a hostname and a port made only of digits, e.g. "21" passes while
		// "" or "2a" fails.
		if (isValid()) {
			if (isEditMode()) {
				// Edit mode looks up the entry by name, which the disabled name field keeps fixed,
				// and copies every other field onto that stored object in place. A missing entry
				// is logged and counts as failure.
				final FTPParameter elt = ftpParameters.getFTPParameter(ftpParam.getFtpName());

				if (elt == null) {
					LOG.error("{} does not exists", ftpParam.getFtpName());
				} else {

					elt.setFtpHostname(ftpParam.getFtpHostname());
					elt.setFtpModeActive(ftpParam.isFtpModeActive());
					elt.setFtpPassword(ftpParam.getFtpPassword());
					elt.setFtpPort(ftpParam.getFtpPort());
					elt.setFtpTargetDirectory(ftpParam.getFtpTargetDirectory());
					elt.setFtpTimeout(ftpParam.getFtpTimeout());
					elt.setFtpUser(ftpParam.getFtpUser());
					elt.setUseProxy(ftpParam.isUseProxy());
					elt.setCipher(ftpParam.getCipher());
					elt.setUseCompression(ftpParam.isUseCompression());
					elt.setFallbackServer(ftpParam.getFallbackServer());
					elt.setRetry(ftpParam.getRetry());
					elt.setTransProtocol(ftpParam.getTransProtocol());


					success = true;
				}


			} else {
				// Add mode succeeds only when no entry already has this name; a duplicate name
				// leads to the error box.
				final FTPParameter elt = ftpParameters.getFTPParameter(ftpParam.getFtpName());
				if (elt == null) {
					ftpParameters.addFTPParameter(ftpParam);
					success = true;
				}

			}

		}

		// On success the list is saved if requested, refreshed and deselected. A failed save is
		// only logged.
		if (success) {
			if (ftpConnectionWidgetMng.isSave())
				try {
					ServicesImpl.INSTANCE.getSettingsService().setConfig(ftpParameters);
				} catch (final IOException exc) {
					LOG.error(exc.getMessage(), exc);
				}

			ftpConnectionWidgetMng.updateListView();
			ftpConnectionWidgetMng.resetSelection();

		} else {

			final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CONF_ERROR_TITLE);
			final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CONF_ERROR_MSG);
			ControllerHelper.INSTANCE.getMainController().showOKMessageBox(title, message, null);
		}
	}

	/**
	 * With no listeners, builds a FileServerConnection from the fields and runs testConnection on
	 * a thread named "FTPTest", so the FX thread is not blocked. With listeners, each one receives
	 * a fresh getFtpParameters result and no progress is shown.
	 */
	@FXML
	public void handleTestConnection() {

		statusImage.setVisible(false);

		if (listener.isEmpty()) {

			// Prepare inputs of test command
			final FileServerConnection connectionParameters = new FileServerConnection();
			connectionParameters.setActiveMode(ftpModeType.isLeftButtonSelected());
			connectionParameters.setDataTimeout(NumberUtils.toInt(ftpTimeout.getText()));
			connectionParameters.setUsername(ftpLogin.getText());
			connectionParameters.setPassword(ftpPwd.getText());

			if (ftpHostname.getText() != null) {
				final String ftpHostName = ftpHostname.getText();
				final String[] splitHostName = ftpHostName.split("://");
				if (splitHostName.length == 2) {
					connectionParameters.setServer(splitHostName[1]);
				} else {
					connectionParameters.setServer(ftpHostName);
				}
			}
			connectionParameters.setFtpType(ftpProtocol.getSelectedItem());
			connectionParameters.setTargetDirectory(ftpTargetDir.getText());
			// The port is set only when it parses above 0, so empty or non-numeric text leaves the
			// connection's own default port.
			if (NumberUtils.toInt(ftpPort.getText()) > 0) {
				connectionParameters.setPort(NumberUtils.toInt(ftpPort.getText()));
			}
			connectionParameters.setUseSystemProxy(proxyIsOnOff.isLeftButtonSelected());
			// The directory that is checked uses the same default and slash rules as
			// getFtpParameters, while setTargetDirectory above gets the raw text.
			final String dir = StringUtils.defaultIfEmpty(ftpTargetDir.getText(), ".").replace("\\", "/");
			ThreadUtils.INSTANCE.createThread(() -> testConnection(connectionParameters, dir), "FTPTest").start();
			progress.setProgress(-1);
			progress.setVisible(true);
		} else {
			for (final IFtpButtonListener elt : listener) {
				elt.testFtp(getFtpParameters());
			}
		}
	}

	/**
	 * Compares the form with the stored entry of the same name; no stored entry means dirty.
	 * Numbers are compared as text, so a port field "021" against a stored 21 is dirty. An empty
	 * target field against a stored "." is also dirty. Protocol, cipher, compression, fallback and
	 * retry are not compared.
	 */
	public boolean isDirty(final FTPParameters  parameters) {
		boolean isDirty;

		final FTPParameter actualSelected = parameters.getFTPParameter(ftpName.getText());

		if (actualSelected == null) {
			isDirty = true;
		} else {
			isDirty = !ftpHostname.getText().equals(actualSelected.getFtpHostname()) || !ftpLogin.getText().equals(actualSelected.getFtpUser()) || !ftpPwd.getText().equals(actualSelected.getFtpPassword())
					|| !ftpPort.getText().equals(Integer.toString(actualSelected.getFtpPort())) || !ftpTargetDir.getText().equals(actualSelected.getFtpTargetDirectory())
					|| !ftpTimeout.getText().equals(Integer.toString(actualSelected.getFtpTimeout())) || ftpModeType.isLeftButtonSelected() != actualSelected.isFtpModeActive()
					|| proxyIsOnOff.isLeftButtonSelected() != actualSelected.isUseProxy();
		}
		return isDirty;
	}

	public boolean isValid() {
		return StringUtils.isNotEmpty(ftpName.getText()) && StringUtils.isNotEmpty(ftpHostname.getText()) && StringUtils.isNumeric(ftpPort.getText());
	}

	/**
	 * Hides only the test feedback; field values stay as they are.
	 */
	public void reinit() {
		statusImage.setVisible(false);
		progress.setVisible(false);
	}

	/**
	 * Spec rows get a managed binding so hidden ones collapse. The cipher row has none, so it
	 * keeps its grid row while hidden.
	 */
	private void setBindingForSpecSettings() {
		addManagedBinding(ftpProtocolLabel);
		addManagedBinding(ftpProtocol);

		addManagedBinding(ftpCompressLabel);
		addManagedBinding(ftpCompress);

		addManagedBinding(ftpRetryLabel);
		addManagedBinding(ftpRetry);

		addManagedBinding(ftpFallbackLabel);
		addManagedBinding(ftpFallback);

		addManagedBinding(ftpProtocolLabel);
		addManagedBinding(ftpProtocol);

		// Choosing the empty fallback forces retry to "0" and disables the field; choosing a
		// server sets it to "1" and enables it. This overwrites whatever retry value was there.
		ftpFallback.selectedItemProperty().addListener(new ChangeListener<String>() {

			@Override
			public void changed(final ObservableValue<? extends String> value, final String oldValue, final String newValue) {

				final boolean isEmpty = StringUtils.isEmpty(newValue);

				if (isEmpty) {
					ftpRetry.setText("0");
				} else {

					ftpRetry.setText("1");
				}

				ftpRetry.setDisable(isEmpty);

			}
		});
	}

	/**
	 * Public api to set parameter to the widget.
	 *
	 * @param ftpParam
	 * @param editMode
	 * @param excludeName
	 */
	public void setFtpParameters(final FTPParameter ftpParam, final boolean editMode, final Set<String> excludeName) {

		this.editMode = editMode;
		// The set is copied, so later changes to the caller's set do not affect validation. A null
		// argument makes the HashSet constructor throw NullPointerException.
		this.excludeName = new HashSet<>(excludeName);

		// In edit mode the name is the lookup key in handleOkFTPAction, so it is locked.
		ftpName.setDisable(editMode);
		statusImage.setVisible(false);

		// bind to ui
		ftpName.setText(ftpParam.getFtpName());
		ftpHostname.setText(ftpParam.getFtpHostname());
		// Numbers are shown as decimal text; a stored 0 shows "0".
		ftpPort.setText(Integer.toString(ftpParam.getFtpPort()));
		ftpLogin.setText(ftpParam.getFtpUser());
		ftpPwd.setText(ftpParam.getFtpPassword());
		ftpTargetDir.setText(ftpParam.getFtpTargetDirectory());
		ftpTimeout.setText(Integer.toString(ftpParam.getFtpTimeout()));
		// Both toggle sides are set explicitly, so exactly one shows as selected.
		ftpModeType.setSelectionLeft(ftpParam.isFtpModeActive());
		ftpModeType.setSelectionRight(!ftpParam.isFtpModeActive());
		proxyIsOnOff.setSelectionLeft(ftpParam.isUseProxy());
		proxyIsOnOff.setSelectionRight(!ftpParam.isUseProxy());

		// The items are filled before the selection: clearing them drops the list's earlier
		// choice, which clears the selected fallback.
		final ObservableList<String> fallbackItems = ftpFallback.getItems();
		fallbackItems.clear();
		// The empty first item stands for no fallback and matches the empty case in the fallback
		// listener.
		fallbackItems.add("");
		fallbackItems.addAll(excludeName);

		// This selection fires the fallback listener, which resets retry; the stored retry is
		// written afterwards at the next lines so it is not lost.
		ftpFallback.setSelectedItem(ftpParam.getFallbackServer());
		ftpProtocol.setSelectedItem(ftpParam.getTransProtocol());
		ftpRetry.setText(Integer.toString(ftpParam.getRetry()));
		ftpCipher.setText(ftpParam.getCipher());
		ftpCompress.setSelected(ftpParam.isUseCompression());

	}

	/**
	 * Runs off the FX thread. It loads the network settings, builds a client for the chosen
	 * protocol with the matching proxy, connects and treats the result of changeWorkingDirectory
	 * as the outcome. Any client exception is logged as a warning and a settings IOException as an
	 * error, and both count as failure.
	 */
	protected void testConnection(final FileServerConnection connectionParameters, final String dir) {
		boolean testSuccessfull = false;
		try {
			final NetworkParameter networkParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new NetworkParameter());
			try (FileTransferClient ftpClient = FileTransferClient.Builder.newInstance(connectionParameters.getFtpType(), connectionParameters)
					.withProxy(networkParameter.getProxyParameterForFtp(connectionParameters.isUseSystemProxy())).build()) {
				ftpClient.connect();
				testSuccessfull = ftpClient.changeWorkingDirectory(dir, true);
			} catch (final Exception e) {
				LOG.warn("FTP don't work : " + e.getMessage(), e);
			}
		} catch (final IOException ioe) {
			LOG.error("Cannot load network parameter.", ioe);
		}
		// An effectively final copy is needed for the lambda below.
		final boolean success = testSuccessfull;
		// UI nodes may only be changed on the FX thread, so the result is posted with
		// Platform.runLater.
		Platform.runLater(() -> {
			// FX Operations here
			progress.setProgress(1);
			progress.setVisible(false);
			if (success) {
				statusImage.setImage(ImageLoader.getImage("status/status-ok.png"));
				// The node id changes with the result, so styles or lookups can tell ok from
				// error.
				statusImage.setId("status-ok");
			} else {
				statusImage.setImage(ImageLoader.getImage("status/status-error.png"));
				statusImage.setId("status-error");
			}
			statusImage.setVisible(true);
		});
	}

	/**
	 * Enter moves focus name, hostname, port, timeout, login, password, target directory, then
	 * wraps to the name. Focus anywhere else also goes to the name.
	 */
	private void goToNextTextField() {
		if (ftpName.isFocused()) {
			ftpHostname.requestFocus();
		} else if (ftpHostname.isFocused()) {
			ftpPort.requestFocus();
		} else if (ftpPort.isFocused()) {
			ftpTimeout.requestFocus();
		} else if (ftpTimeout.isFocused()) {
			ftpLogin.requestFocus();
		} else if (ftpLogin.isFocused()) {
			ftpPwd.requestFocus();
		} else if (ftpPwd.isFocused()) {
			ftpTargetDir.requestFocus();
		} else {
			ftpName.requestFocus();
		}
	}

	/**
	 * TextFieldSwitcher class.
	 */
	private final class TextFieldSwitcher implements EventHandler<KeyEvent> {

		/**
		 * TextFieldSwitcher constructor.
		 */
		TextFieldSwitcher() {
			// Nothing
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * javafx.event.EventHandler#handle(javafx. event.Event)
		 */
		@Override
		public void handle(final KeyEvent event) {
			// Only Enter moves focus; other keys reach the field as usual.
			if (event.getCode() == KeyCode.ENTER) {
				goToNextTextField();
			}
		}
	}

	/**
	 * Reads the field text rather than newValue. A blank name or a name found in excludeName makes
	 * it invalid. The lookup uses the untrimmed text, so with {"srvA"} excluded, "srvA" is
	 * rejected but "srvA " is accepted.
	 */
	public final class ValidatorNameNotIn implements ChangeListener<String> {



		@Override
		public void changed(final ObservableValue<? extends String> value, final String oldValue, final String newValue) {
			final String elt = ftpName.getText();

			// The field is first marked valid, then each failing branch marks it invalid again.
			ftpName.validProperty().set(true);

			if (StringUtils.isNotEmpty(StringUtils.trim(elt))) {
				if (!(excludeName != null && excludeName.contains(elt))) {
					nameValidProperty.set(true);
				} else {
					nameValidProperty.set(false);
					ftpName.validProperty().set(false);
				}
			} else {
				nameValidProperty.set(false);
				ftpName.validProperty().set(false);
			}
		}
	}

}
