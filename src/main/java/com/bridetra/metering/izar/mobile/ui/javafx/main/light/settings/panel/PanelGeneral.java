/*
 * Builds and runs the general settings panel: language choice with an optional language-pack
 * download, log screen toggle, log level, version and device id display, support report export,
 * map credits and, for system administrators, an inactivity timeout. load() builds the node tree
 * and ends with reset(), which copies the stored GeneralParameter and DisplaySettingsParameter
 * values into the controls. onOpen() hands the built node to the settings manager, so load() must
 * run before it. apply() first compares the controls with the stored config to decide whether to
 * offer a restart, then writes the controls back through the settings service, while onClose()
 * calls reset() so unsaved edits are discarded.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.local.SupportedLocale;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.LocaleWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen.EnumLoginScreenMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.CopyableLabel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBoxLocaleListCell;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MobileReportGenerator;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.BoundingBox;
import javafx.geometry.HPos;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PanelGeneral implements ISettingsPanel {

	/** logger */
	private static final Logger LOG = LoggerFactory.getLogger(PanelGeneral.class);

	/** i18n resource of the common messages */
	private static final String I18N_COMMON = "/i18n/mobile/common/common";

	/**
	 * Root node built by load(); it stays null until then, which isRestartRequired() uses to tell
	 * whether the panel has been built.
	 */
	private BorderPane contentNode;

	/**
	 * Settings manager passed to onOpen(); back() uses it to return to the settings home, so
	 * back() needs onOpen() to have run first.
	 */
	private ISettingsManager manager;

	/**
	 * Which version text is shown: false for the short three-letter version, true for the full
	 * string; flipped by toggleVersionStr().
	 */
	private boolean showFull;

	/**
	 * Language selector whose items wrap the supported locales; apply() stores the selected
	 * locale's toString() as the configured locale.
	 */
	private IzarComboBox<LocaleWrapper> language;

	/**
	 * Starts a language-pack download for the selected locale; it is enabled only when the update
	 * plugin lists that locale as having a pending update.
	 */
	private final Button langUpdateButton = new TouchButton(I18nManager.INSTANCE.getMessage(
	        I18N_COMMON, EnumSettingsLangData.MAP_BUTTON_UPDATE));

	private Label version;

	/**
	 * First IUpdatePlugin found among the thread plugins in load(); it stays null if there is
	 * none, and then the update button stays disabled.
	 */
	private IUpdatePlugin updatePlugin;

	private BottomDefaultController bottomController;
	
	private BlockWidget poweredBy;

	private ImageView poweredByImg;

	private VBox poweredByLabels;

	/**
	 * Always created, but placed in the grid and filled with levels only when a reading or expert
	 * feature is licensed.
	 */
	private IzarComboBox<GeneralParameter.Level> cbLogLevel;
	
	/**
	 * Set after a successful language-pack download so the next apply() offers a restart even if
	 * no setting changed.
	 */
	private boolean forceRestart = false;
	
	/**
	 * Shown while a language download runs; back() is ignored while it is visible.
	 */
	private final IzarProgressIndicator progress = new IzarProgressIndicator();
	

	/**
	 * Log screen on/off toggle; the left button means the log view is enabled, matching how
	 * reset() maps isEnableLogView().
	 */
	private ToggleWidget logScreen;
	
	/**
	 * Inactivity timeout choices; they are filled and added to the layout only for a system
	 * administrator.
	 */
	private final IzarComboBox<Integer> inactivityCombobox = new IzarComboBox<>();

	@Override
	public boolean apply() {
		// Must run before the settings are written, because it detects changes by comparing the
		// controls with the still-stored config; after setConfig() nothing would differ and no
		// restart dialog would appear.
		isRestartRequired();
		GeneralParameter generalParams = new GeneralParameter();
		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			generalParams = configService.getConfig(generalParams);
			DisplaySettingsParameter displaySettings = configService.getConfig(new DisplaySettingsParameter());
			
			final LocaleWrapper localeWrapper = language.getSelectedItem();
			// Locale.toString() gives the stored form, e.g. "en" or "de_DE", which reset() later
			// turns back into a locale.
			generalParams.setLocale(localeWrapper.getLocale().toString());
			displaySettings.setEnableLogView(logScreen.isLeftButtonSelected());

			configService.setConfig(displaySettings);
			generalParams.setLoggerMode(cbLogLevel.getSelectedItem().name());
		
			// Also publishes the chosen level as the ROOT_LOG_LEVEL system property for the
			// running process.
			System.setProperty("ROOT_LOG_LEVEL", generalParams.getLoggerMode());
			generalParams.setInactivityTime(inactivityCombobox.getSelectedItem());
			// General settings are saved last, after the display settings, in a single setConfig()
			// call; an IOException from any step is only logged, and apply() still returns true.
			configService.setConfig(generalParams);


		} catch (IOException ex) {
			LOG.error("Can not store general settings!!!", ex);
		}
		// The result does not depend on whether saving succeeded.
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void back() {
	    // Keeps the panel open while a language download is running, so its completion callback
	    // still acts on visible controls.
	    if (!progress.isVisible()) {
	        manager.showSettingsHome();
	    }
	}

	///////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean isAllowed(final ILicenseHelperService _licenseHelperService) {
		return true;
	}

	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void load() {

		// Builds the whole panel in order: title on top, a scroll pane of blocks in the center and
		// the default bottom controller. Each block is a BlockWidget holding a GridPane. It ends
		// by loading the locale list and calling reset(), so the controls show the stored values
		// from the start.
		contentNode = new BorderPane();

		// ---------------------------------------------------------------------------
		// TOP
		// ---------------------------------------------------------------------------
		final VBox topVBox = new VBox();
		contentNode.setTop(topVBox);

		topVBox.setAlignment(Pos.CENTER_LEFT);
		topVBox.setPadding(new Insets(10, 20, 10, 20));

		topVBox.getChildren().add(
		        new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
		                EnumI18nSettings.SETTINGS_GENERAL_TITLE)));

		// ---------------------------------------------------------------------------
		// CENTER
		// ---------------------------------------------------------------------------
		final ScrollPane center = new ScrollPane();

		final VBox centerVBox = new VBox();
		centerVBox.getStyleClass().add("light-content");
		centerVBox.setSpacing(10D);
		centerVBox.setPadding(new Insets(10, 10, 10, 10));

		center.setContent(centerVBox);
		center.setFitToWidth(true);

		contentNode.setCenter(center);

		// ----------------------------------------------------------------------------
		// UI Settings
		// ----------------------------------------------------------------------------
				
		final BlockWidget widgetUI = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_GRP_UI));
		widgetUI.setId("widgetUI");

		final ObservableList<Node> rootChildren = centerVBox.getChildren();
		rootChildren.add(widgetUI);

		final GridPane gridPaneUi = new GridPane();
		gridPaneUi.setHgap(10D);
		gridPaneUi.setVgap(10D);

		// Shared by the UI, version and support grids, so all three split their width 40% for
		// labels and 60% for values.
		ColumnConstraints labelColumn = new ColumnConstraints();
	    labelColumn.setHgrow(Priority.ALWAYS);
	    labelColumn.setMinWidth(100D);
	    labelColumn.setPercentWidth(40D);

		ColumnConstraints valueColumn = new ColumnConstraints();
	    valueColumn.setHgrow(Priority.ALWAYS);
	    valueColumn.setMinWidth(150D);
	    valueColumn.setPercentWidth(60D);
	    
	    gridPaneUi.getColumnConstraints().add(labelColumn);
	    gridPaneUi.getColumnConstraints().add(valueColumn);

		widgetUI.setCenter(gridPaneUi);

		String languageDesc = I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_LANGUAGE);
		final Label labelLanguage = new Label(languageDesc);
		gridPaneUi.add(labelLanguage, 0, 0);

		language = new IzarComboBox<>(languageDesc);
		language.setId("language");
		TouchListView<LocaleWrapper> listView = language.getListView();
		// Every list cell gets the list view's touch and mouse filters, so touch scrolling and
		// taps behave the same as in the list view's other cells.
		listView.setCellFactory(view -> {
			final IzarComboBoxLocaleListCell<LocaleWrapper> izarComboBoxListCell = 
					new IzarComboBoxLocaleListCell<>(language.converterProperty());
			izarComboBoxListCell.addEventFilter(TouchEvent.TOUCH_PRESSED, listView.getTouchPressed());
			izarComboBoxListCell.addEventFilter(TouchEvent.TOUCH_RELEASED, listView.getTouchReleased(izarComboBoxListCell));
			izarComboBoxListCell.addEventFilter(TouchEvent.TOUCH_MOVED, listView.getTouchMoved());
			izarComboBoxListCell.addEventFilter(MouseEvent.MOUSE_CLICKED, listView.getMouseClickedEvent(izarComboBoxListCell));
			izarComboBoxListCell.addEventFilter(MouseEvent.MOUSE_PRESSED, listView.getMousePressedEvent());
			return izarComboBoxListCell;
		});
		gridPaneUi.add(language, 1, 0);
		// Re-evaluates the update button on each selection change; with a null selection or no
		// update plugin the button keeps its current state.
		language.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue != null && updatePlugin != null) {
				Locale locale = newValue.getLocale();
				if (updatePlugin.getLangUpdates().contains(locale)) {
					langUpdateButton.setDisable(false);
				} else {
					langUpdateButton.setDisable(true);
				}
			}
		});
		
		// Only the first matching plugin is kept; the listener above reads this field when it
		// fires, so assigning it after the listener was added still works.
		for (IThreadPlugin plugin : ServicesImpl.INSTANCE.getThreadPlugins()) {
			if (plugin instanceof IUpdatePlugin) {
				updatePlugin = (IUpdatePlugin) plugin;
				break;
			}
		}
		
		langUpdateButton.setDisable(true);
		gridPaneUi.add(langUpdateButton, 1, 1);
		langUpdateButton.setId("langUpdateButton");
		// Runs the download for the locale selected at click time; the callback hides the progress
		// indicator and posts a success or error notification naming the selected language.
		langUpdateButton.setOnMouseClicked(event -> {
			progress.setVisible(true);
			final Locale locale = language.getSelectedItem().getLocale();
			ActivityLogger.INSTANCE.message("Do language update for language {}.", locale.toString());
			updatePlugin.doLangUpdate(locale, success -> {
				progress.setVisible(false);
				if (success) {
					// On success the locale is removed from the pending updates, so reselecting it
					// later leaves the button disabled, and forceRestart makes the next apply()
					// offer a restart.
					forceRestart = true;
					langUpdateButton.setDisable(true);
					updatePlugin.getLangUpdates().remove(locale);
					final Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
					ControllerHelper.INSTANCE.getMainController().addNotification(icon, 
							I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.MAP_DOWNLOAD_SUCCESS, language.getSelectedItem().toString()));
				} else {
					final Image icon = ImageLoader.getSvgImage("/images/status/elt-alarm", new BoundingBox(0, 0, 24, 24));
					ControllerHelper.INSTANCE.getMainController().addNotification(icon, 
							I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.MAP_DOWNLOAD_ERROR, language.getSelectedItem().toString()));
				}
			});
		});


		
		//No Progress Indicator when not used
		progress.setVisible(false);
		progress.setId("updateProgress");
		gridPaneUi.add(progress, 0, 1);
		
		String logDesc = I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_LOG);
		final Label labelLog = new Label(logDesc);
		gridPaneUi.add(labelLog, 0, 2);
		
		logScreen  = new ToggleWidget();
		logScreen.setId("logScreen");
		logScreen.addDefaultButtons("logScreen");
		logScreen.setAlignment(Pos.BASELINE_RIGHT);
		gridPaneUi.add(logScreen, 1, 2);

		// ----------------------------------------------------------------------------
		// Version Settings
		// ----------------------------------------------------------------------------
		final BlockWidget widgetVersion = new BlockWidget(
				I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_VERSION));
		rootChildren.add(widgetVersion);

		final GridPane gridPaneLang = new GridPane();
		gridPaneLang.setHgap(10D);
		gridPaneLang.setVgap(10D);
	    gridPaneLang.getColumnConstraints().add(labelColumn);
	    gridPaneLang.getColumnConstraints().add(valueColumn);

		widgetVersion.setCenter(gridPaneLang);

		// ----------------------------------------------------------------------------
	    final CopyableLabel deviceUidLabel = new CopyableLabel(StringUtils.trimToEmpty(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.DEVICE_UID)) + " : ");
	    // Device id label and value go in row 3 and version in row 4 of the version grid; rows 0
	    // to 2 stay empty.
	    deviceUidLabel.setPrefWidth(250);
	    gridPaneLang.add(deviceUidLabel, 0, 3);

		final Label deviceUid = new Label(ServicesImpl.INSTANCE.getSettingsService().getTargetDevice().getDeviceId());
		deviceUid.setId("deviceUidText");
		gridPaneLang.add(deviceUid, 1, 3);

		final String versionStrRes = AppVersionUtils.INSTANCE.getCurrentAppVersionThreeLetter();
		final Label versionLabel = new Label(StringUtils.trimToEmpty(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_VERSION_LABEL)));
		// Both the caption and the value toggle between short and full version text.
		versionLabel.setOnMouseClicked(event -> toggleVersionStr());
		gridPaneLang.add(versionLabel, 0, 4);
		
		version = new Label(versionStrRes);
		// Bound to the panel width and wrapped so a long full version string breaks into lines
		// instead of widening the grid.
		version.prefWidthProperty().bind(contentNode.widthProperty());
		version.setWrapText(true);
		version.setId("versionText");
		version.setOnMouseClicked(event -> toggleVersionStr());
		gridPaneLang.add(version, 1, 4);

		// ----------------------------------------------------------------------------
		// Support Settings
		// ----------------------------------------------------------------------------
		final BlockWidget widgetSupport = new BlockWidget(
		        I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_SUPPORT_TITLE));
		rootChildren.add(widgetSupport);

		final GridPane gridPaneSupport = new GridPane();
		gridPaneSupport.setHgap(10D);
		gridPaneSupport.setVgap(10D);
	    gridPaneSupport.getColumnConstraints().add(labelColumn);
	    gridPaneSupport.getColumnConstraints().add(valueColumn);

		widgetSupport.setCenter(gridPaneSupport);


		// ----------------------------------------------------------------------------
		// DataBase Toggle Widget with a label
		// ----------------------------------------------------------------------------
		
		final Label dbDumpLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON,
				EnumSettingsLangData.ABOUT_SUPPORT_ZIP_DB_DUMP_TOGGLE));
		gridPaneSupport.add(dbDumpLabel, 0, 0, 2, 1);
		
		final ToggleWidget dbDumpToggle = new ToggleWidget();
		dbDumpToggle.setAlignment(Pos.BASELINE_RIGHT);
		dbDumpToggle.addDefaultButtons("dbdump");
		// The database dump toggle starts on its right button; choosing the left button makes the
		// report include a database dump after the privacy warning below is confirmed.
		dbDumpToggle.setSelectionRight(true);
		gridPaneSupport.add(dbDumpToggle, 1, 0, 2, 1);

		// ----------------------------------------------------------------------------
		// Generate Report
		// ----------------------------------------------------------------------------
		
		final Button genReport = new TouchButton(
				I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.ABOUT_SUPPORT_ZIP_BUTTON));
		// With the left button selected, an OK/Cancel privacy warning appears first: OK closes it,
		// keeps the left button selected and exports with the database, and Cancel only closes it.
		// Otherwise the report is made at once without the database.
		genReport.setOnMouseClicked(event -> {
			if (dbDumpToggle.isLeftButtonSelected()){
				ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.DATA_DELETE_DIALOG_TITLE),
						I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.WARNING_MESSAGE_PRIVACY_DATA), new IMessageBoxCallBack() {
							
							@Override
							public void clickOnOK() {
								ControllerHelper.INSTANCE.getMainController().closeModal();
								dbDumpToggle.setSelectionLeft(true);
								generateReport(true);
								
							}
							
							@Override
							public void clickOnCancel() {
								ControllerHelper.INSTANCE.getMainController().closeModal();
							}
						});
				
			} else{
				generateReport(false);
				
			}

			
		});
		gridPaneSupport.getChildren().add(genReport);
		genReport.setId("genReport");
		GridPane.setColumnIndex(genReport, 0);
		GridPane.setRowIndex(genReport, 1);
		GridPane.setColumnSpan(genReport, 2);
		
		final Label genReportDesc = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON,
				EnumSettingsLangData.ABOUT_SUPPORT_ZIP_DESC));
		genReportDesc.setWrapText(true);
		gridPaneSupport.getChildren().add(genReportDesc);
		GridPane.setColumnIndex(genReportDesc, 0);
		GridPane.setRowIndex(genReportDesc, 2);
		GridPane.setColumnSpan(genReportDesc, 4);
		GridPane.setRowSpan(genReportDesc, 2);
		
		// ----------------------------------------------------------------------------
		// Map Copyright Data
		// ----------------------------------------------------------------------------
		poweredBy = new BlockWidget(
				I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.MAP_TITLE));
		// Map credits block; its image and labels are filled by refreshMapCopyright() each time
		// the panel opens.
		poweredBy.setId("poweredBy");
		poweredBy.setPrefWidth(500D);
		rootChildren.add(poweredBy);

		final GridPane grid3 = new GridPane();
		grid3.setAlignment(Pos.TOP_CENTER);
		grid3.setHgap(10D);
		grid3.setVgap(10D);
		grid3.setPadding(new Insets(15D, 15D, 15D, 15D));
		poweredBy.setCenter(grid3);
		
		poweredByImg = new ImageView();
		poweredByImg.setId("poweredByImg");
		GridPane.setColumnIndex(poweredByImg, 0);
		GridPane.setRowIndex(poweredByImg, 0);
		grid3.getChildren().add(poweredByImg);

				
		poweredByLabels = new VBox();
		poweredByLabels.setId("poweredByLabels");
		GridPane.setColumnIndex(poweredByLabels, 0);
		GridPane.setRowIndex(poweredByLabels, 1);
		GridPane.setHalignment(poweredByLabels, HPos.CENTER);
		grid3.getChildren().add(poweredByLabels);
		
		
		// ----------------------------------------------------------------------------
		// Log Settings
		// ----------------------------------------------------------------------------

		this.cbLogLevel = new IzarComboBox<>();
		this.cbLogLevel.setId("cbLogLevel");
		GridPane.setColumnIndex(this.cbLogLevel, 1);
		GridPane.setRowIndex(this.cbLogLevel, 0);
		
		final ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE.getLicenseHelperService();
		// The log level block appears only if at least one of the two features is licensed; its
		// title reuses the support title text.
		if (licenseHelperService.isOneFeatureEnabled(Feature.MOBILE_READING, Feature.MOBILE_EXPERT)) {
			final BlockWidget widgetLogLevel = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON,
					EnumSettingsLangData.GEN_SUPPORT_TITLE));

			final GridPane grid6 = new GridPane();
			rootChildren.add(widgetLogLevel);
			widgetLogLevel.setCenter(grid6);
			
			grid6.setAlignment(Pos.TOP_CENTER);
			grid6.setHgap(10D);
			grid6.setVgap(10D);
			grid6.setPadding(new Insets(15D, 15D, 15D, 15D));
	
			final Label lblLogLevel = new Label(
					I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.GEN_LOG_LEVEL));
	
			GridPane.setColumnIndex(lblLogLevel, 0);
			GridPane.setRowIndex(lblLogLevel, 0);
			grid6.getChildren().add(lblLogLevel);
			
			
			grid6.getChildren().add(this.cbLogLevel);
			this.cbLogLevel.addItems(GeneralParameter.Level.ERROR, GeneralParameter.Level.WARN, GeneralParameter.Level.INFO,
					GeneralParameter.Level.DEBUG, GeneralParameter.Level.TRACE);
			// Levels are added from most to least severe: ERROR, WARN, INFO, DEBUG, TRACE.
			this.cbLogLevel.setComparator(null);
		}
		
		final Login inUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
	    // The inactivity block is added only when a user is logged in and has the system
	    // administrator profile.
	    if (inUser!= null && inUser.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN)  {
	    			
			final BlockWidget inactivityBlock = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON,
					EnumLoginScreenMessage.LOGIN_INACTIVE));
			inactivityBlock.setId("widgetUserPassword");
			// Binding managed to visible makes the layout free the block's space whenever it is
			// hidden.
			inactivityBlock.managedProperty().bind(inactivityBlock.visibleProperty());
			inactivityBlock.setPrefWidth(500D);
			rootChildren.add(inactivityBlock);

			final GridPane inactivityGrid = new GridPane();
			inactivityBlock.setCenter(inactivityGrid);
			inactivityGrid.setAlignment(Pos.TOP_CENTER);
			inactivityGrid.setHgap(10D);
			inactivityGrid.setVgap(10D);
			inactivityGrid.setPadding(new Insets(15D));

			inactivityGrid.addColumn(0, new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.LABEL_INACTIVITY)));
			inactivityGrid.addColumn(1, inactivityCombobox);

			inactivityCombobox.setComparator(null);
			// A null entry comes first, ahead of the values 1, 2, 5, 10, 15, 20, 30 and 60; the
			// current value comes from the login service.
			inactivityCombobox.getItems().add(null);
			inactivityCombobox.getItems().addAll(Arrays.asList(1, 2, 5, 10, 15, 20, 30, 60));
			
			inactivityCombobox.select(ServicesImpl.INSTANCE.getLoginService().getInactivityTime());
	    }

		// ----------------------------------------------------------------------------
		// BOTTOM
		// ----------------------------------------------------------------------------
		bottomController = new BottomDefaultController();
		contentNode.setBottom(bottomController);

		// ----------------------------------------------------------------------------

		final ObservableList<LocaleWrapper> localList = FXCollections.observableArrayList();
		for (Locale locale : SupportedLocale.SUPPORTED_LOCALE_CHOICE) {
			localList.add(new LocaleWrapper(locale));
		}
		// Sorts by language code with the default locale's Collator, e.g. "de" before "en" before
		// "fr"; locales that share a language code compare as equal.
		final Comparator<LocaleWrapper> comparator = (o1, o2) -> Collator.getInstance().compare(o1.getLocale().getLanguage(), o2.getLocale().getLanguage());
		final SortedList<LocaleWrapper> sortedList = new SortedList<>(localList, comparator);
		language.addItems(sortedList);

		// Needs the language items, log level levels and toggles above to exist, since it selects
		// stored values in them.
		reset();
	}

	///////////////////////////////////////////////////////////////////////////////

	protected void toggleVersionStr() {
		// Each call flips the mode; the full text comes from the settings service and the short
		// text from AppVersionUtils.
		showFull = !showFull;
	
		final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
		String versionStr;
		if (showFull) {
			versionStr = configService.getVersionFullString();
			version.setText(versionStr);
		} else {
			final String versionText = AppVersionUtils.INSTANCE.getCurrentAppVersionThreeLetter();
			version.setText(versionText);
		}
	}

	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void onClose(final ISettingsManager _manager) {
		// Reloads the stored values into the controls, so edits not applied are dropped when the
		// panel closes.
		reset();
	}

	private void isRestartRequired() {
	    // Does nothing until load() has built the controls.
	    if(contentNode != null) {
    		try {

    			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
    			GeneralParameter generalParams = configService.getConfig(new GeneralParameter());

    			DisplaySettingsParameter displayParams = configService.getConfig(new DisplaySettingsParameter());

    			// True when the selected locale's string form differs from the stored one, e.g.
    			// selected "en" against stored "de_DE".
    			boolean isLanguageRestartRequired = !language.getSelectedItem().getLocale().toString()
    					.equals(generalParams.getLocale());
    			
    			// True only when the toggle disagrees with the stored flag: with log view stored
    			// as enabled and the left button selected, both terms are false; selecting the
    			// right button makes both true.
    			boolean isLoggerRestartRequired = (logScreen.isRightButtonSelected() == displayParams.isEnableLogView())
    					|| (logScreen.isLeftButtonSelected() != displayParams.isEnableLogView());

    			boolean isLogLevelRestartRequired = !cbLogLevel.getSelectedItem().name()
    							.equals(generalParams.getLoggerMode());
    
    			
    			// Any changed language, log view or log level, or a finished language download,
    			// shows a modal with restart-now and restart-later buttons.
    			if (isLanguageRestartRequired || isLoggerRestartRequired || isLogLevelRestartRequired || forceRestart) {
    			    
    			    
    				GenericMessageBox genericMessageBox = new GenericMessageBox(true,
    						new ButtonDesc(event -> {
    							// Restart now marks a restart on the main controller and then
    							// exits the application; restart later only closes the modal.
    							ControllerHelper.INSTANCE.getMainController().setRestart(true);
    							ExitApplicationController.INSTANCE.performExit();	
    						}, "button-started", EnumSettingsLangData.RESTART_NOW),
    						new ButtonDesc(event -> ControllerHelper.INSTANCE.getMainController().closeModal(), "button-started", EnumSettingsLangData.RESTART_LATER));
    			    

    				genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));
    				ControllerHelper.INSTANCE.getMainController().showModal(
    						I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE),
    						genericMessageBox.getNode(), false);
    			}
    			
    		} catch (IOException ex) {
    			LOG.warn("Cannot get settings service.", ex);
    		}
	    }
	}
	
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void onOpen(final ISettingsManager _manager) {
		// Requires load() first: contentNode, bottomController and poweredBy are all created
		// there.
		this.manager = _manager;
		this.manager.setCurrentUiNode(this.contentNode);
		// Lets the bottom controller call back into this panel.
		this.bottomController.setSettingsPanel(this);
		this.poweredBy.setVisible(true);
		this.poweredBy.setManaged(true);
		refreshMapCopyright();

	}

	///////////////////////////////////////////////////////////////////////////////

	@Override
	public void reset() {
	    // Copies the stored settings into the controls. The locale string "dsb" is turned into a
	    // locale directly instead of going through SupportedLocale, and in that branch the update
	    // button state is left unchanged.
	    try {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final GeneralParameter generalParams = configService.getConfig(new GeneralParameter());

            final String configLang = generalParams.getLocale();
            if (StringUtils.equals(configLang, "dsb")) {
            	language.select(new LocaleWrapper(LocaleUtils.toLocale("dsb")));
            } else {
	            final Locale currentLocale = SupportedLocale.getLocale(configLang);
	            language.select(new LocaleWrapper(currentLocale));
	            
	            //enable/disable button
				if (updatePlugin != null && updatePlugin.getLangUpdates().contains(currentLocale)) {
					langUpdateButton.setDisable(false);
				} else {
					langUpdateButton.setDisable(true);
				}
            }

			inactivityCombobox.select(generalParams.getInactivityTime());            
            final String configLog = generalParams.getLoggerMode();
            final GeneralParameter.Level value = GeneralParameter.Level.getFromCode(configLog);
    		// An unknown or missing stored logger mode shows INFO.
    		if (value == null) {
    			cbLogLevel.select(GeneralParameter.Level.INFO);
    		} else {
    			cbLogLevel.select(value);
    		}
    		
    		final DisplaySettingsParameter displayParams = configService.getConfig(new DisplaySettingsParameter());
    		// Enabled log view selects the left button, and disabled selects the right, so exactly
    		// one button is selected.
    		if(displayParams.isEnableLogView() == true){
    			logScreen.setSelectionRight(false);
    			logScreen.setSelectionLeft(true);
    		} else{
    			logScreen.setSelectionRight(true);
    			logScreen.setSelectionLeft(false);
    		}
		} catch (IOException ex) {
			LOG.error("Cannot reset panel general.", ex);
		}
	}

	/**
	 * Rebuilds the credits block; the labels are cleared first so repeated opens do not add
	 * duplicates.
	 */
	private void refreshMapCopyright() {
		
		final ObservableList<Node> children = poweredByLabels.getChildren();
		children.clear();
		
		poweredByImg.setSmooth(true);
		poweredByImg.setPreserveRatio(true);
		// Scales the logo to 67 pixels high while keeping its aspect ratio.
		poweredByImg.setFitHeight(67D);
	
		Image mapImg = ImageLoader.getImage("map/MapsForge_Logo_Large.png");		
		poweredByImg.setImage(mapImg);
		poweredBy.setVisible(true);
		poweredBy.setManaged(true);

		// The two labels show credit addresses for the map library and the map data.
		Label github = new Label("https://github.com/mapsforge/mapsforge");
		children.add(github);
		
		Label osm = new Label("http://www.openstreetmap.org/copyright");
		children.add(osm);
	}

	///////////////////////////////////////////////////////////////////////////////
	
	@Override
	public boolean backToMainPanel() {
		return false;
	}

	///////////////////////////////////////////////////////////////////////////////

	final void generateReport(boolean exportDb) {
		// Generates the support report, with a database dump when exportDb is true, then posts a
		// done notification.
		MobileReportGenerator.INSTANCE.generateReport(exportDb);

		final String message = I18nManager.INSTANCE
				.getMessage(I18N_COMMON, EnumSettingsLangData.ABOUT_SUPPORT_ZIP_RESULT_MESSAGE);
		Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
		ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
	}
	
	/**
	 * Rewrites log4j properties to a given level and saves them to logfile. Nothing happens when
	 * loggerMode is null. A null input skips loading and edits logfileProps as passed in, and a
	 * load error is only logged.
	 */
	public void changeProperties(InputStream input, Properties logfileProps,  String loggerMode,  File logfile) {
		
		if (loggerMode != null){
			
	    	if (input != null){
	            try {
	    			logfileProps.load(input);
	    		} catch (IOException ex) {
	    			LOG.error("Can not load Properites from inputstream!",ex);
	    		}
	    	}

	    	Enumeration<?> names = logfileProps.propertyNames();
	    	while(names.hasMoreElements()) {
	            String name = (String)names.nextElement();
	            String value = logfileProps.getProperty(name);
	            // Every key containing "log4j.logger" is set to the bare level, replacing any
	            // appenders listed in its value.
	            if(name.contains("log4j.logger")) {
	            	logfileProps.setProperty(name, loggerMode);
	            }
	            
	            if(name.contains("log4j.rootLogger")) {
	            	// The root logger value must have at least three comma-separated parts; only
	            	// the first, the level, is replaced, and the value is rebuilt from parts 0 to
	            	// 2.
	            	String[] parts = value.split(",");
	            	parts[0] = loggerMode;
	            	logfileProps.setProperty(name, parts[0]+","+parts[1]+","+parts[2]);
	            }
	            
	    	}
	    	 
		 // write to file
            try (FileOutputStream out = new FileOutputStream(logfile.getPath())) {
	    			// Writes every property, not only the changed ones, overwriting logfile with
	    			// no header comment; a write error is only logged.
	    			logfileProps.store(out, null);
	    	} catch (IOException ex) {
	                LOG.error("Can not store Properties with OutPutstream!",ex);
	    	} 
		}
	}
}
