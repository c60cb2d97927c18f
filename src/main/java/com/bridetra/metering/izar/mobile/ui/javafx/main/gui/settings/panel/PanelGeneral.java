/*
 * Builds the general settings panel and keeps its controls in step with the stored
 * GeneralParameter, UpdateParameter and IzarNetParameter settings. doInit lays out the blocks,
 * finds the update plugin, gathers the language choices and ends with reset, which loads the
 * stored values into the controls. isDirty and isRestartRequired compare the controls with a
 * freshly loaded GeneralParameter, and apply writes them back. A forced update check saves a flag,
 * starts or reuses the update plugin, and polls it on a background thread before offering the
 * update in a dialog. The panel also listens for changes to the UPDATE config part and answers
 * each one with a reset on the JavaFX thread.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.local.SupportedLocale;
import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.login.Login;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IThreadPlugin;
import com.bridetra.metering.izar.mobile.core.bean.plugin.IUpdatePlugin;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ILoginService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter.Level;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.IzarNetParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.UpdateParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoScreenSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumAutoZoomSet;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.utils.AppVersionUtils;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.LocaleWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.loginscreen.EnumLoginScreenMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.CopyableLabel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBoxLocaleListCell;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MobileReportGenerator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.EnumUserProfile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.Collator;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.LocaleUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The class registers itself as a change listener near the end of doInit, so onChangeConfig can
 * only be called after every control it resets has been built.
 */
public final class PanelGeneral extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener {
	private static final String BUTTON_STD_LIGHT = "button-std-light";

	/**
	 * Bundle base name passed to every I18nManager lookup in this class, so all texts here come
	 * from one message file.
	 */
	private static final String I18N_COMMON_FILENAME = "/i18n/mobile/common/common";

	private static final Logger LOG = LoggerFactory.getLogger(PanelGeneral.class);

	/**
	 * Backing list of language choices. doInit fills it once from the supported locales, any
	 * installed language packs and, in demo mode, the "dsb" entry. The combo box gets a sorted
	 * view of it, so this list keeps insertion order while the display is sorted.
	 */
	private final ObservableList<LocaleWrapper> localeList = FXCollections.observableArrayList();

	/**
	 * Created along with the panel object. It is enabled only while the selected locale appears in
	 * updatePlugin.getLangUpdates(), and it is disabled again after a successful download.
	 */
	private final Button langUpdateButton = new TouchButton(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
			EnumSettingsLangData.MAP_BUTTON_UPDATE));

	private Label appcastUrl;

	private IzarComboBox<EnumAutoScreenSet> autoscreenset;

	private IzarComboBox<EnumAutoZoomSet> autozoomset;

	private IzarComboBox<Level> cbLogLevel;

	private CheckBox dashDisplayClock;

	private CheckBox dashDisplayConfigWarn;

	private CheckBox dashDisplaySecurityInfo;

	private CheckBox dashDisplayUpdateInfo;

	private CopyableLabel deviceUidLabel;

	private ToggleWidget displayKeyboard;

	private Label displayKeyboardLabel;

	private Button forceCheckButton;

	/**
	 * Set after a successful language pack download and never cleared in this class. From then on
	 * isRestartRequired returns true for as long as this panel object lives.
	 */
	private boolean forceRestart = false;

	private IzarComboBox<LocaleWrapper> language;

	private Label lastCheck;

	private FlowPane node;

	/**
	 * Selects which version text versionLabel shows: true means the full string and false the
	 * short one. toggleVersionStr flips it before reading it.
	 */
	private boolean showFull;

	private BlockWidget updatePane;

	/**
	 * The first thread plugin that is an IUpdatePlugin, found in doInit. It stays null when there
	 * is none. The language button that leads to doLangUpdate is only ever enabled while this is
	 * non-null.
	 */
	IUpdatePlugin updatePlugin;

	private Label updateVersion;

	private CopyableLabel versionLabel;

	/**
	 * Visible only while a language download runs. isValid reports false during that time.
	 */
	private final IzarProgressIndicator progress = new IzarProgressIndicator();

	/**
	 * Only placed in the layout for a logged-in system admin, but apply, isDirty,
	 * isRestartRequired and reset always use it. A null selection counts as an inactivity time of
	 * 0.
	 */
	private final IzarComboBox<Integer> inactivityCombobox = new IzarComboBox<>();

	public PanelGeneral() {
		super(false);
	}

	/**
	 * Reads UpdateParameter once on the calling thread, then starts a background thread that waits
	 * for the plugin's check to finish. The wait is at most ten rounds of 500 ms, about 5 seconds.
	 * If loading the settings throws IOException, the error is logged and no thread is started.
	 */
	private void addUpdateListener() {
		try {
			UpdateParameter config = ServicesImpl.INSTANCE.getSettingsService()
					.getConfig(new UpdateParameter());
			ThreadUtils.INSTANCE.createThread(() -> {
				// Poll up to ten times while the forced check is still running without a result
				for (int i = 0; i < 10; ++i) {
					boolean running = updatePlugin.isRunning();
					boolean isUpdateAvailable = updatePlugin.isUpdateAvailable();
					// This comes from the config read before the thread started, so it has the
					// same value in every round. Only the plugin's running and availability state
					// can change between rounds.
					boolean isForceCheck = config.isForceCheck();

					// Waiting continues only while a forced check is running and has found nothing
					// yet. Once the plugin stops, finds an update, or force-check is off, the loop
					// ends early.
					if (running && !isUpdateAvailable && isForceCheck) {
						try {
							Thread.sleep(500);
						} catch (final InterruptedException e) {
							LOG.error("Thread interrupted...", e);
							// Restores the interrupt flag that sleep cleared, so the interruption
							// is not lost on this thread.
							Thread.currentThread().interrupt();
						}
					} else {
						break;
					}
				}

				// Checked again because the loop can also end after running out of its ten rounds.
				// If no update was found by then, nothing is shown.
				if (updatePlugin.isUpdateAvailable()) {
					// The label change is posted to the JavaFX thread. askForUpdate passes its own
					// work to UiThreadUtil.runInUi.
					Platform.runLater(this::initUpdateVersion);
					askForUpdate();
				}
			}).start();
		} catch (final IOException e) {
			LOG.error("Cannot load settings.", e);
		}
	}

	/**
	 * Loads the stored GeneralParameter so fields this panel does not show keep their values,
	 * overwrites the fields the panel controls, and saves the result. Returns false only when
	 * loading or saving throws IOException. Screen and zoom are written even while forced full
	 * screen has pinned them to ON.
	 */
	@Override
	public boolean apply() {
		boolean result = true;
		try {
			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			final GeneralParameter generalParams = configService.getConfig(new GeneralParameter());

			final LocaleWrapper localeWrapper = language.getSelectedItem();
			// Stored in Locale.toString form, for example "de" or "pt_BR". isDirty and
			// isRestartRequired compare against the same form.
			generalParams.setLocale(localeWrapper.getLocale().toString());
			generalParams.setAutoVirtualKeyboard(displayKeyboard.isLeftButtonSelected());
			generalParams.setAutoScreenSet(autoscreenset.getSelectedItem().name());
			generalParams.setDashboardDisplayClock(dashDisplayClock.isSelected());
			generalParams.setDashboardDisplayConfWarn(dashDisplayConfigWarn.isSelected());
			generalParams.setDashboardDisplayUpdateInfo(dashDisplayUpdateInfo.isSelected());
			generalParams.setDashboardDisplaySecurityInfo(dashDisplaySecurityInfo.isSelected());
			generalParams.setAutoZoomSet(autozoomset.getSelectedItem().name());
			generalParams.setLoggerMode(cbLogLevel.getSelectedItem().name());
			// The system property is set before setConfig, so it changes even if the save that
			// follows fails.
			System.setProperty("ROOT_LOG_LEVEL", generalParams.getLoggerMode());
			// The empty entry stands for no inactivity logout, which is stored as 0.
			generalParams.setInactivityTime(inactivityCombobox.getSelectedItem() == null ? 0 : inactivityCombobox.getSelectedItem().intValue());
			configService.setConfig(generalParams);
		} catch (final IOException ex) {
			LOG.error("Can not store general settings!!!", ex);
			result = false;
		}
		return result;
	}

	/**
	 * Shows an OK/Cancel dialog about the available update. OK starts updatePlugin.doUpdate and
	 * then closes the modal, while Cancel only closes it.
	 */
	private void askForUpdate() {
		UiThreadUtil.INSTANCE.runInUi(() -> {
			IMainController mainController = ControllerHelper.INSTANCE.getMainController();
			mainController.showOKCancelMessageBox(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
					EnumLangData.DASHBOARD_UPDATE_TITLE), I18nManager.INSTANCE.getMessage(
							I18N_COMMON_FILENAME, EnumLangData.DASHBOARD_UPDATE_STRING),
					new IMessageBoxCallBack() {
						@Override
						public void clickOnCancel() {
							mainController.closeModal();
						}

						@Override
						public void clickOnOK() {
							updatePlugin.doUpdate();
							mainController.closeModal();
						}
					});
		});
	}

	/**
	 * Merges the stream into props, sets every logger entry to the given level and writes the
	 * result to logfile. If level is null, nothing is loaded and nothing is written. The stream is
	 * not closed here. A failed load is logged, and the props as they stand are still written.
	 */
	public void changeProperties(final InputStream inputStream, Properties props, final String level,
			final File logfile) {
		final String loggerMode = level;
		if (loggerMode != null) {

			if (inputStream != null) {
				try {
					props.load(inputStream);
				} catch (final IOException ex) {
					LOG.error("Can not load Properites from inputstream!", ex);
				}
			}
			Enumeration<?> iterator = props.propertyNames();
			while (iterator.hasMoreElements()) {
				String key = (String) iterator.nextElement();
				String value = props.getProperty(key);
				// Every key containing "log4j.logger" gets the level as its whole value, for
				// example "WARN" becomes "DEBUG".
				if (key.contains("log4j.logger")) {
					props.setProperty(key, loggerMode);
				}
				// The root logger keeps its appender names and only changes its level. For
				// example, "INFO,stdout,file" with level DEBUG becomes "DEBUG,stdout,file". Only
				// the first three comma-separated parts are rebuilt, so any parts after the third
				// are not carried over.
				if (key.contains("log4j.rootLogger")) {
					final String split[] = value.split(",");
					split[0] = loggerMode;
					props.setProperty(key, split[0] + "," + split[1] + "," + split[2]);
				}
			}
			// Overwrites logfile completely, and try-with-resources closes the stream.
			// Properties.store with a null comment still writes its timestamp header line.
			try (FileOutputStream out = new FileOutputStream(logfile.getPath())){
				props.store(out, null);
			} catch (final IOException ex) {
				LOG.error("Can not store Properties with OutPutstream!", ex);
			}
		}
	}

	/**
	 * Lays out the panel in node as a row of blocks: interface, update, screen, version,
	 * dashboard, support and, for a system admin only, inactivity. The order of steps matters. The
	 * update plugin is looked up before initUpdateVersion uses it, the locale list is filled
	 * before the language combo gets its items, and reset runs last so every control exists before
	 * values are loaded.
	 */
	@Override
	protected void doInit() throws IOException {
		this.node = new FlowPane();
		this.node.setVgap(10);
		this.node.setHgap(10);
		this.node.setPadding(new Insets(30, 30, 30, 30));

		BlockWidget composite = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_GRP_UI));
		composite.setId("widgetUI");
		this.node.getChildren().add(composite);

		GridPane gridPane = new GridPane();
		gridPane.setAlignment(Pos.TOP_CENTER);
		gridPane.setHgap(10);
		gridPane.setVgap(10);
		gridPane.setPadding(new Insets(15, 15, 15, 15));
		composite.setCenter(gridPane);

		final String languageDesc = I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_LANGUAGE);
		final Label language_label = new Label(languageDesc);
		GridPane.setColumnIndex(language_label, 0);
		GridPane.setRowIndex(language_label, 0);
		gridPane.getChildren().add(language_label);

		this.language = new IzarComboBox<>(languageDesc);
		TouchListView<LocaleWrapper> listView = this.language.getListView();
		// Each language cell draws its text through the combo box's converter and gets event
		// filters from the list view's own touch and mouse handlers.
		listView.setCellFactory(param -> {
			IzarComboBoxLocaleListCell<LocaleWrapper> listCell = new IzarComboBoxLocaleListCell<>(
					PanelGeneral.this.language.converterProperty());
			listCell.addEventFilter(TouchEvent.TOUCH_PRESSED, listView.getTouchPressed());
			listCell.addEventFilter(TouchEvent.TOUCH_RELEASED, listView.getTouchReleased(listCell));
			listCell.addEventFilter(TouchEvent.TOUCH_MOVED, listView.getTouchMoved());
			listCell.addEventFilter(MouseEvent.MOUSE_CLICKED, listView.getMouseClickedEvent(listCell));
			listCell.addEventFilter(MouseEvent.MOUSE_PRESSED, listView.getMousePressedEvent());
			return listCell;
		});
		GridPane.setColumnIndex(PanelGeneral.this.language, 1);
		GridPane.setRowIndex(PanelGeneral.this.language, 0);
		PanelGeneral.this.language.setId("language");
		gridPane.getChildren().add(PanelGeneral.this.language);
		// This listener is registered before updatePlugin is looked up further down. It reads the
		// field when it runs, so it works once the lookup is done. A null selection or a missing
		// plugin leaves the button as it is.
		PanelGeneral.this.language.selectedItemProperty()
				.addListener((observable, oldValue, newValue) -> {
					if (newValue != null && this.updatePlugin != null) {
						Locale locale = newValue.getLocale();
						if (this.updatePlugin.getLangUpdates().contains(locale)) {
							this.langUpdateButton.setDisable(false);
						} else {
							this.langUpdateButton.setDisable(true);
						}
					}
				});
		this.langUpdateButton.setDisable(true);
		GridPane.setColumnIndex(this.langUpdateButton, 2);
		GridPane.setRowIndex(this.langUpdateButton, 0);
		this.langUpdateButton.setId("langUpdateButton");
		gridPane.getChildren().add(this.langUpdateButton);
		// Shows the progress indicator, which blocks isValid, logs the request and starts the
		// download. The callback below hides the indicator again and reports the result as a
		// notification.
		this.langUpdateButton.setOnMouseClicked(event -> {
			this.progress.setVisible(true);
			final Locale locale = this.language.getSelectedItem().getLocale();
			ActivityLogger.INSTANCE.message("Do language update for language {}.", locale.toString());
			this.updatePlugin.doLangUpdate(locale, success -> {
				this.progress.setVisible(false);
				if (success) {
					// The restart flag makes isRestartRequired true. Removing the locale from
					// getLangUpdates stops the selection listener from enabling the button again
					// for this locale.
					this.forceRestart = true;
					this.langUpdateButton.setDisable(true);
					this.updatePlugin.getLangUpdates().remove(locale);
					final Image icon = ImageLoader.getSvgImage("/images/status/elt-done",
							new BoundingBox(0, 0, 24, 24));
					ControllerHelper.INSTANCE.getMainController().addNotification(icon,
							I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
									EnumSettingsLangData.MAP_DOWNLOAD_SUCCESS,
									this.language.getSelectedItem().toString()));
				} else {
					final Image icon = ImageLoader.getSvgImage("/images/status/elt-alarm",
							new BoundingBox(0, 0, 24, 24));
					ControllerHelper.INSTANCE.getMainController().addNotification(icon,
							I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
									EnumSettingsLangData.MAP_DOWNLOAD_ERROR,
									this.language.getSelectedItem().toString()));
				}
			});
		});
		// Sits in column 3 next to the button and stays hidden until a download starts.
		this.progress.setVisible(false);
		GridPane.setColumnIndex(this.progress, 3);
		GridPane.setRowIndex(this.progress, 0);
		this.langUpdateButton.setId("updateProgress");
		this.langUpdateButton.getStyleClass().add(BUTTON_STD_LIGHT);
		gridPane.getChildren().add(this.progress);

		this.displayKeyboardLabel = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_AUTO_KB));
		GridPane.setColumnIndex(this.displayKeyboardLabel, 0);
		GridPane.setRowIndex(this.displayKeyboardLabel, 1);
		this.displayKeyboardLabel.setId("displayKeyboardLabel");
		gridPane.getChildren().add(this.displayKeyboardLabel);

		// The left button means on and the right button means off. apply stores
		// isLeftButtonSelected, and reset sets whether the toggle is shown, depending on whether
		// an embedded keyboard is allowed.
		this.displayKeyboard = new ToggleWidget();
		this.displayKeyboard.addDefaultButtons("displayKeyboard");
		gridPane.getChildren().add(this.displayKeyboard);
		GridPane.setColumnIndex(this.displayKeyboard, 1);

		GridPane.setRowIndex(this.displayKeyboard, 1);
		this.displayKeyboard.setTextLeftButton(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.MODE_VALUE_ON));
		this.displayKeyboard.setTextRightButton(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.MODE_VALUE_OFF));

		// reset hides this block when no update URL is configured or an IzarNet connection exists.
		this.updatePane = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_GRP_UPDATE));
		this.node.getChildren().add(this.updatePane);
		this.updatePane.setId("updatePane");

		GridPane updateContent = new GridPane();
		updateContent.setAlignment(Pos.TOP_CENTER);
		updateContent.setHgap(10);
		updateContent.setVgap(10);
		updateContent.setPrefWidth(1000);
		updateContent.setPadding(new Insets(15, 15, 15, 15));
		this.updatePane.setCenter(updateContent);

		final Label labelAppcastUrl = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.UP_APPCASTURL));
		GridPane.setColumnIndex(labelAppcastUrl, 0);
		GridPane.setRowIndex(labelAppcastUrl, 0);
		labelAppcastUrl.minWidth(100);
		updateContent.getChildren().add(labelAppcastUrl);

		this.appcastUrl = new Label();
		this.appcastUrl.setId("appcastUrl");
		GridPane.setColumnIndex(this.appcastUrl, 1);
		GridPane.setRowIndex(this.appcastUrl, 0);
		updateContent.getChildren().add(this.appcastUrl);

		final Label labelLastCheck = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.UP_LASTCHECK));
		GridPane.setRowIndex(labelLastCheck, 1);
		GridPane.setColumnIndex(labelLastCheck, 0);
		labelLastCheck.setMinWidth(100);
		updateContent.getChildren().add(labelLastCheck);

		this.lastCheck = new Label();
		this.lastCheck.setId("lastCheck");
		updateContent.getChildren().add(this.lastCheck);
		GridPane.setColumnIndex(this.lastCheck, 1);
		GridPane.setRowIndex(this.lastCheck, 1);

		this.forceCheckButton = new TouchButton(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.UP_FORCEUPDATE));
		// Disabled when created. reset enables it only while no new version string is stored.
		this.forceCheckButton.setDisable(true);
		GridPane.setRowIndex(this.forceCheckButton, 2);
		GridPane.setColumnIndex(this.forceCheckButton, 0);
		GridPane.setColumnSpan(this.forceCheckButton, 2);
		this.forceCheckButton.setId("forceCheckButton");
		this.forceCheckButton.getStyleClass().add(BUTTON_STD_LIGHT);
		updateContent.getChildren().add(this.forceCheckButton);
		this.forceCheckButton.setOnAction(event -> handleUpdateNowButtonAction());

		// Stops at the first match, so any further update plugins are ignored.
		for (IThreadPlugin threadPlugin : ServicesImpl.INSTANCE.getThreadPlugins()) {
			if (threadPlugin instanceof IUpdatePlugin) {
				this.updatePlugin = (IUpdatePlugin) threadPlugin;
				break;
			}
		}

		this.updateVersion = new Label();
		// Binding managed to visible means a hidden label takes up no grid space.
		this.updateVersion.managedProperty().bind(this.updateVersion.visibleProperty());
		this.updateVersion.setId("updateVersionLabel");
		updateContent.getChildren().add(this.updateVersion);
		GridPane.setRowIndex(this.updateVersion, 3);
		GridPane.setColumnIndex(this.updateVersion, 0);
		GridPane.setColumnSpan(this.updateVersion, 2);

		// Needs the updatePlugin found above. It also runs on each onDisplay and after a polled
		// check finds an update.
		initUpdateVersion();

		BlockWidget screen = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_SCREEN));
		GridPane screenContent = new GridPane();
		this.node.getChildren().add(screen);
		screen.setCenter(screenContent);
		screenContent.setAlignment(Pos.TOP_CENTER);
		screenContent.setHgap(10);
		screenContent.setVgap(10);
		screenContent.setPadding(new Insets(15, 15, 15, 15));

		final Label lblScreenSet = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_SCREEN_SET));
		GridPane.setColumnIndex(lblScreenSet, 0);
		GridPane.setRowIndex(lblScreenSet, 0);
		screenContent.getChildren().add(lblScreenSet);

		this.autoscreenset = new IzarComboBox<>();
		this.autoscreenset.setId("autoscreenset");
		GridPane.setColumnIndex(this.autoscreenset, 1);
		GridPane.setRowIndex(this.autoscreenset, 0);
		screenContent.getChildren().add(this.autoscreenset);

		final Label lblZoomSet = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_ZOOM_SET));
		GridPane.setColumnIndex(lblZoomSet, 0);
		GridPane.setRowIndex(lblZoomSet, 1);
		screenContent.getChildren().add(lblZoomSet);

		this.autozoomset = new IzarComboBox<>();
		this.autozoomset.setId("autozoomset");
		GridPane.setColumnIndex(this.autozoomset, 1);
		GridPane.setRowIndex(this.autozoomset, 1);
		screenContent.getChildren().add(this.autozoomset);

		BlockWidget versionInfos = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_VERSION));
		GridPane version = new GridPane();
		this.node.getChildren().add(versionInfos);
		versionInfos.setCenter(version);
		version.setAlignment(Pos.TOP_CENTER);
		version.setHgap(10);
		version.setVgap(10);
		version.setPadding(new Insets(15));

		this.deviceUidLabel = new CopyableLabel();
		this.deviceUidLabel.setPrefWidth(250);
		version.getChildren().add(this.deviceUidLabel);
		this.deviceUidLabel.setId("deviceUidLabel");
		GridPane.setColumnIndex(this.deviceUidLabel, 0);
		GridPane.setRowIndex(this.deviceUidLabel, 0);

		this.versionLabel = new CopyableLabel();
		this.versionLabel.setPrefWidth(250);
		this.versionLabel.setId("versionText");
		this.versionLabel.setPrefRowCount(2);
		this.versionLabel.setWrapText(true);
		version.getChildren().add(this.versionLabel);
		this.versionLabel.setId("versionLabel");
		GridPane.setColumnIndex(this.versionLabel, 0);
		GridPane.setRowIndex(this.versionLabel, 1);

		final BlockWidget dashBoard = new BlockWidget(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_GRP_DASHBOARD));
		dashBoard.setId("widgetDashboard");
		this.node.getChildren().add(dashBoard);

		final GridPane dashBoardPane = new GridPane();
		dashBoardPane.setAlignment(Pos.TOP_CENTER);
		dashBoardPane.setHgap(10);
		dashBoardPane.setVgap(10);
		dashBoardPane.setPadding(new Insets(15));
		dashBoard.setCenter(dashBoardPane);

		this.dashDisplayClock = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_DASH_DISPLAY_CLOCK));
		this.dashDisplayClock.setId("dashDisplayClock");
		dashBoardPane.getChildren().add(this.dashDisplayClock);
		GridPane.setColumnIndex(this.dashDisplayClock, 0);
		GridPane.setRowIndex(this.dashDisplayClock, 0);

		this.dashDisplayConfigWarn = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_DASH_DISPLAY_CONFIG_WARN));
		this.dashDisplayConfigWarn.setId("dashDisplayConfigWarn");
		dashBoardPane.getChildren().add(this.dashDisplayConfigWarn);
		GridPane.setColumnIndex(this.dashDisplayConfigWarn, 0);
		GridPane.setRowIndex(this.dashDisplayConfigWarn, 1);

		this.dashDisplayUpdateInfo = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_DASH_DISPLAY_UPDATE_INFO));
		this.dashDisplayUpdateInfo.setId("dashDisplayUpdateInfo");
		dashBoardPane.getChildren().add(this.dashDisplayUpdateInfo);
		GridPane.setColumnIndex(this.dashDisplayUpdateInfo, 0);
		GridPane.setRowIndex(this.dashDisplayUpdateInfo, 2);

		this.dashDisplaySecurityInfo = new CheckBox(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.GEN_DASH_DISPLAY_SECURITY_INFO));
		this.dashDisplaySecurityInfo.setId("dashDisplaySecurityInfo");
		dashBoardPane.getChildren().add(this.dashDisplaySecurityInfo);
		GridPane.setColumnIndex(this.dashDisplaySecurityInfo, 0);
		GridPane.setRowIndex(this.dashDisplaySecurityInfo, 3);

		// Created here but added to the support grid further down, after that grid exists.
		this.cbLogLevel = new IzarComboBox<>();
		cbLogLevel.setId("cbLogLevel");
		GridPane.setColumnIndex(cbLogLevel, 1);
		GridPane.setRowIndex(cbLogLevel, 0);

		BlockWidget supportInfos = new BlockWidget(I18nManager.INSTANCE.getMessage(
				I18N_COMMON_FILENAME, EnumSettingsLangData.GEN_SUPPORT_TITLE));
		GridPane logLevel = new GridPane();
		this.node.getChildren().add(supportInfos);
		supportInfos.setCenter(logLevel);
		logLevel.setAlignment(Pos.TOP_CENTER);
		logLevel.setHgap(10);
		logLevel.setVgap(10);
		logLevel.setPadding(new Insets(15, 15, 15, 15));

		final Label lblLogLevel = new Label(I18nManager.INSTANCE.getMessage(
				I18N_COMMON_FILENAME, EnumSettingsLangData.GEN_LOG_LEVEL));
		GridPane.setColumnIndex(lblLogLevel, 0);
		GridPane.setRowIndex(lblLogLevel, 0);
		logLevel.getChildren().add(lblLogLevel);

		logLevel.getChildren().add(this.cbLogLevel);

		Label dbDumpLabel = new Label(I18nManager.INSTANCE.getMessage(
				I18N_COMMON_FILENAME, EnumSettingsLangData.ABOUT_SUPPORT_ZIP_DB_DUMP_TOGGLE));
		logLevel.add(dbDumpLabel, 0, 1, 2, 1);

		// A local control that starts on the right option, which means off. The left option means
		// the report includes a database dump. Its state is not saved, so every doInit starts it
		// off.
		ToggleWidget dbDumpToggle = new ToggleWidget();
		dbDumpToggle.addDefaultButtons("dbdump");
		dbDumpToggle.setSelectionRight(true);
		logLevel.add(dbDumpToggle, 1, 1);

		final Button genReport = new TouchButton(I18nManager.INSTANCE.getMessage(
				I18N_COMMON_FILENAME, EnumSettingsLangData.ABOUT_SUPPORT_ZIP_BUTTON));
		// When the dump is requested, the report is built only after OK. Cancel closes the dialog,
		// builds nothing and leaves the toggle as it was.
		genReport.setOnMouseClicked(event -> {
			if (dbDumpToggle.isLeftButtonSelected()) {
				IMainController mainController = ControllerHelper.INSTANCE.getMainController();

				// Including the database dump needs an explicit confirmation because of privacy data
				mainController.showOKCancelMessageBox(
						I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
								EnumSettingsLangData.DATA_DELETE_DIALOG_TITLE),
						I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
								EnumSettingsLangData.WARNING_MESSAGE_PRIVACY_DATA),
						new IMessageBoxCallBack() {
							@Override
							public void clickOnCancel() {
								ControllerHelper.INSTANCE.getMainController().closeModal();
							}

							@Override
							public void clickOnOK() {
								ControllerHelper.INSTANCE.getMainController().closeModal();
								// Selects the left option again before the report with the dump is
								// built.
								dbDumpToggle.setSelectionLeft(true);
								generateReport(true);
							}
						});
			} else {
				generateReport(false);
			}
		});
		logLevel.getChildren().add(genReport);
		genReport.setId("genReport");
		genReport.getStyleClass().add(BUTTON_STD_LIGHT);
		GridPane.setColumnIndex(genReport, 0);
		GridPane.setRowIndex(genReport, 3);

		Label genReportDesc = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
				EnumSettingsLangData.ABOUT_SUPPORT_ZIP_DESC));
		logLevel.getChildren().add(genReportDesc);
		GridPane.setColumnIndex(genReportDesc, 0);
		GridPane.setRowIndex(genReportDesc, 4);
		GridPane.setRowSpan(genReportDesc, 2);

		// Levels are added from least to most verbose, ERROR through TRACE.
		this.cbLogLevel.addItems(Level.ERROR, Level.WARN, Level.INFO, Level.DEBUG, Level.TRACE);
		this.cbLogLevel.setComparator(null);

		size(this.node);

		// Supported locales come first. Locales from language packs and the demo entry are added
		// after them.
		for (final Locale locale : SupportedLocale.SUPPORTED_LOCALE_CHOICE) {
			this.localeList.add(new LocaleWrapper(locale));
		}

		// Language packs installed as izar_lang_<locale>.jar add further choices
		try {
			File i18nFileDir = new File(PathManager.INSTANCE.getRootPath(), "i18n");
			if (i18nFileDir.exists()) {
				// Turns each pack file name into a locale. For example, "izar_lang_pt-BR.jar"
				// becomes "izar_lang_pt_BR.jar", then "pt_BR.jar", then "pt_BR", which gives the
				// locale pt_BR.
				for (File elt : i18nFileDir.listFiles()) {
					String filename = elt.getName();
					filename = StringUtils.replace(filename, "-", "_");
					filename = StringUtils.remove(filename, "izar_lang_");
					filename = StringUtils.remove(filename, ".jar");
					Locale locale = LocaleUtils.toLocale(filename);
					LocaleWrapper localeWrapper = new LocaleWrapper(locale);
					// Relies on LocaleWrapper equality, so a pack for a locale that is already
					// listed adds no second entry.
					if (!this.localeList.contains(localeWrapper)) {
						this.localeList.add(localeWrapper);
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the whole scan, for example a file name that does not parse as a
			// locale. Locales added before it stay in the list.
			LOG.error("Could not search for not yet supported languages.", e);
		}

		ILicenseHelperService licenseHelperService = ServicesImpl.INSTANCE
				.getLicenseHelperService();
		if (licenseHelperService.isDemoMode()) {
			// Added without a duplicate check, only when the license service reports demo mode.
			this.localeList.add(new LocaleWrapper(LocaleUtils.toLocale("dsb")));
		}
		// Sorts by language code only, using a Collator for the default locale, so "de" comes
		// before "en" and "en" before "fr". Locales that share a language, such as pt_BR and
		// pt_PT, compare as equal.
		SortedList<LocaleWrapper> sortedList = new SortedList<>(this.localeList, (o1, o2) -> {
			Collator collator = Collator.getInstance();

			String localeO1 = o1.getLocale().getLanguage();
			String localeO2 = o2.getLocale().getLanguage();
			return collator.compare(localeO1, localeO2);
		});
		this.language.addItems(sortedList);

		this.autoscreenset.addItems(EnumAutoScreenSet.values());
		this.autozoomset.addItems(EnumAutoZoomSet.values());

		ILoginService loginService = ServicesImpl.INSTANCE.getLoginService();
		if (loginService != null) {
			Login inUser = ServicesImpl.INSTANCE.getLoginService().getLoggedInUser();
			// Only a logged-in system admin gets the inactivity block. For any other user the
			// combo box is never shown.
			if (inUser != null && inUser.getUserProfile() == EnumUserProfile.SYSTEM_ADMIN) {
				BlockWidget widgetUserPassword = new BlockWidget(I18nManager.INSTANCE
						.getMessage(I18N_COMMON_FILENAME, EnumLoginScreenMessage.LOGIN_INACTIVE));
				widgetUserPassword.setId("widgetUserPassword");
				widgetUserPassword.managedProperty()
				.bind(widgetUserPassword.visibleProperty());
				widgetUserPassword.setPrefWidth(500);
				this.node.getChildren().add(widgetUserPassword);

				GridPane contentPassword = new GridPane();
				widgetUserPassword.setCenter(contentPassword);
				contentPassword.setAlignment(Pos.TOP_CENTER);
				contentPassword.setHgap(10);
				contentPassword.setVgap(10);
				contentPassword.setPadding(new Insets(15));

				Label labelInactive = new Label(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
						EnumSettingsLangData.LABEL_INACTIVITY));
				contentPassword.addColumn(0, labelInactive);

				contentPassword.addColumn(1, this.inactivityCombobox);

				this.inactivityCombobox.setComparator(null);
				// The null first entry stands for no inactivity logout. The remaining choices are
				// the values 1 to 60 added below.
				this.inactivityCombobox.getItems().add(null);
				ObservableList<Integer> items = this.inactivityCombobox.getItems();
				items.addAll(Arrays.asList(1, 2, 5, 10, 15, 20, 30, 60));
				// Preselects the login service's current inactivity time. The reset at the end of
				// doInit then selects the value from GeneralParameter instead.
				this.inactivityCombobox
				.select(ServicesImpl.INSTANCE.getLoginService().getInactivityTime());

			}
		}

		ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
		// Registered on each doInit. Every change to the UPDATE part then leads to a reset.
		settingsService.addChangeConfigListener(EnumConfigPart.UPDATE, this);

		// A click toggles the version text only when no text is selected, so selecting text to
		// copy it does not switch the display.
		this.versionLabel.setOnMouseClicked(event -> {
			String selectedText = this.versionLabel.getSelectedText();
			if (StringUtils.isEmpty(selectedText)) {
				toggleVersionStr();
			}
		});
		// Runs last so every control built above, including the optional inactivity combo, gets
		// its stored value.
		reset();
	}

	@Override
	public EnumSettingsLangData getDescription() {
		return EnumSettingsLangData.GEN_DESC;
	}

	@Override
	public String getHelpSection() {
		return "General";
	}

	@Override
	public Image getIcon() {
		return ImageLoader.getImage("settings/general.png");
	}

	@Override
	public EnumSettingsLangData getPanelI18nName() {
		return EnumSettingsLangData.GEN_TITLE;
	}

	@Override
	public Pane getPanelNode() {
		return this.node;
	}

	@Override
	public EnumSubScreenUID getSubScreen() {
		return EnumSubScreenUID.SETTINGS_GENERAL;
	}

	/**
	 * Saves forceCheck as true before anything else, so the poll in addUpdateListener reads true.
	 * There are three cases: a running plugin with an update prompts at once, a running plugin
	 * without one is polled, and a stopped plugin is initialised and then polled. With no plugin,
	 * only the flag is saved. If loading or saving throws IOException, it is logged and no check
	 * starts.
	 */
	public void handleUpdateNowButtonAction() {
		LOG.info("Force Update check.");
		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			UpdateParameter updateParams = configService.getConfig(new UpdateParameter());
			updateParams.setForceCheck(true);
			configService.setConfig(updateParams);

			if (this.updatePlugin != null) {
				if (this.updatePlugin.isRunning()) {
					if (this.updatePlugin.isUpdateAvailable()) {
						askForUpdate();
					} else {
						addUpdateListener();
					}
				} else {
					this.updatePlugin.init();
					addUpdateListener();
				}
			}
		} catch (final IOException ex) {
			LOG.error("Can not load update parameter!!!", ex);
		}
	}

	/**
	 * Shows "<update title> <version title>: <version>" with getCurUpVers() when an update is
	 * available. The label is hidden when there is no plugin or no update, and the hidden label
	 * takes no grid space.
	 */
	private void initUpdateVersion() {
		if (this.updatePlugin != null) {
			final boolean isUpdateAvailable = this.updatePlugin.isUpdateAvailable();
			if (isUpdateAvailable) {
				this.updateVersion.setVisible(true);
				this.updateVersion.setText(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
						EnumSettingsLangData.GEN_GRP_UPDATE) + " "
						+ I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
								EnumSettingsLangData.GEN_VERSION)
						+ ": " + this.updatePlugin.getCurUpVers());
			} else {
				this.updateVersion.setVisible(false);
			}
		} else {
			this.updateVersion.setVisible(false);
		}
	}

	@Override
	public EnumAllowedFlag isAllowed(final ILicenseHelperService licenseHelperService) {
		return EnumAllowedFlag.ACTIVATED;
	}

	/**
	 * Compares the controls with a freshly loaded GeneralParameter. The log level is not among the
	 * compared fields, although isRestartRequired does check it. Returns false before doInit has
	 * built node, and returns false after logging when any exception occurs.
	 */
	@Override
	public boolean isDirty() {
		boolean isDirty = false;

		FlowPane genPane = this.node;
		try {
			if (genPane != null) {
				final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				final GeneralParameter generalParams = configService.getConfig(new GeneralParameter());

				boolean isDirtyGrpUi = false;
				boolean autoVirtualKeyboardDirty = false;

				final boolean allowEmbeddedKeyboard = HostServicesUtils.INSTANCE.allowEmbeddedKeyboard();
				if (allowEmbeddedKeyboard) {
					// Compared only when an embedded keyboard is allowed. This matches reset,
					// which sets the toggle only in that case.
					autoVirtualKeyboardDirty = this.displayKeyboard.isLeftButtonSelected() != generalParams.isAutoVirtualKeyboard();
				}
				// An empty stored locale counts as the default locale. For example, with nothing
				// stored and the default "en" selected, the panel is not dirty.
				final String locale = StringUtils.defaultIfEmpty(generalParams.getLocale(), I18nManager.DEFAULT_LOCALE.toString());
				isDirtyGrpUi = autoVirtualKeyboardDirty || !this.language.getSelectedItem().getLocale().toString().equals(locale);

				boolean isDirtyGrpScreen = false;
				boolean isDirtyGrpZoom = false;
				// Under forced full screen, reset pins screen and zoom to ON and disables them, so
				// they are not compared.
				if (HostServicesUtils.INSTANCE.forceFullScreen()) {
					isDirtyGrpScreen = false;
					isDirtyGrpZoom = false;
				} else {
					isDirtyGrpScreen = !this.autoscreenset.getSelectedItem().name().equals(generalParams.getAutoScreenSet());
					isDirtyGrpZoom = !this.autozoomset.getSelectedItem().name().equals(generalParams.getAutoZoomSet());
				}

				// A null selection counts as 0, the same mapping that apply uses.
				final boolean isDirtyInactivityTime = (this.inactivityCombobox.getSelectedItem() == null ? 0 : this.inactivityCombobox.getSelectedItem().intValue()) != generalParams.getInactivityTime();

				boolean isDirtyGrpDash = this.dashDisplayClock.isSelected() != generalParams.isDashboardDisplayClock()
						|| this.dashDisplayConfigWarn.isSelected() != generalParams.isDashboardDisplayConfWarn()
						|| this.dashDisplayUpdateInfo.isSelected() != generalParams.isDashboardDisplayUpdateInfo()
						|| this.dashDisplaySecurityInfo.isSelected() != generalParams.isDashboardDisplaySecurityInfo();
				isDirty = isDirtyGrpUi
						|| isDirtyGrpScreen
						|| isDirtyGrpDash
						|| isDirtyGrpZoom
						|| isDirtyInactivityTime;
			}
		} catch (final Exception ex) {
			LOG.warn("Can not load general parameter!!!", ex);
		}
		return isDirty;
	}

	/**
	 * True when locale, screen, zoom, log level, keyboard or inactivity differ from the stored
	 * values, or when a language pack was installed. Unlike isDirty, this compares the locale
	 * without the default fallback and compares screen, zoom and keyboard unconditionally. Returns
	 * false before doInit and returns false when loading throws IOException.
	 */
	@Override
	public boolean isRestartRequired() {
		boolean isRestartRequired = false;
		if (this.node != null) {
			try {
				final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				final GeneralParameter generalParams = configService.getConfig(new GeneralParameter());
				final boolean isDirtyGrpUi = !this.language.getSelectedItem().getLocale().toString().equals(generalParams.getLocale());
				final boolean isDirtyGrpScreen = !this.autoscreenset.getSelectedItem().name().equals(generalParams.getAutoScreenSet());
				final boolean isDirtyGrpZoom = !this.autozoomset.getSelectedItem().name().equals(generalParams.getAutoZoomSet());
				final boolean isDirtyGrpLogLevel = !this.cbLogLevel.getSelectedItem().name().equals(generalParams.getLoggerMode());
				// XOR is true exactly when the toggle and the stored flag differ.
				final boolean isDirtyAutoVirtualKeyboard = this.displayKeyboard.isLeftButtonSelected() ^ generalParams.isAutoVirtualKeyboard();
				final boolean isDirtyInactivityTime = (this.inactivityCombobox.getSelectedItem() == null ? 0 : this.inactivityCombobox.getSelectedItem().intValue()) != generalParams.getInactivityTime();
				if (isDirtyGrpUi || isDirtyGrpScreen || isDirtyGrpZoom || isDirtyGrpLogLevel || isDirtyAutoVirtualKeyboard || this.forceRestart || isDirtyInactivityTime) {
					isRestartRequired = true;
				}
			} catch (final IOException ex) {
				LOG.warn("Cannot get settings service.", ex);
			}
		}
		return isRestartRequired;
	}

	@Override
	public boolean isScrollWanted() {
		return true;
	}

	@Override
	public boolean isValid() {
		// False while the progress indicator is shown, which means while a language download is
		// running.
		return !this.progress.isVisible();
	}

	/**
	 * The part and config arguments are not used. The reset is posted with Platform.runLater so it
	 * runs on the JavaFX application thread.
	 */
	@Override
	public void onChangeConfig(final EnumConfigPart part, final Properties config) {
		Platform.runLater(this::reset);
	}

	@Override
	public void onDisplay(final AbstractScreen caller) {
		initUpdateVersion();
	}

	/**
	 * Reloads the stored settings into every control and discards unsaved edits. If a load throws
	 * IOException, the error is logged and controls after the failing step keep their previous
	 * values.
	 */
	@Override
	public void reset() {
		try {
			final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			final GeneralParameter generalParams = configService.getConfig(new GeneralParameter());
			final String configLang = generalParams.getLocale();
			// "dsb" is selected directly instead of going through SupportedLocale.getLocale. The
			// language update button is not touched in this branch.
			if (StringUtils.equals(configLang, "dsb")) {
				this.language.select(new LocaleWrapper(LocaleUtils.toLocale("dsb")));
			} else {
				Locale currentLocale = SupportedLocale.getLocale(configLang);
				this.language.select(new LocaleWrapper(currentLocale));
				if (this.updatePlugin != null
						&& this.updatePlugin.getLangUpdates().contains(currentLocale)) {
					this.langUpdateButton.setDisable(false);
				} else {
					this.langUpdateButton.setDisable(true);
				}
			}

			final String configLog = generalParams.getLoggerMode();
			final Level value = Level.getFromCode(configLog);
			// An unknown or missing log level code falls back to INFO.
			if (value == null) {
				this.cbLogLevel.select(Level.INFO);
			} else {
				this.cbLogLevel.select(value);
			}

			final boolean allowEmbeddedKeyboard = HostServicesUtils.INSTANCE.allowEmbeddedKeyboard(); 
			if (allowEmbeddedKeyboard) {
				final boolean autoVirtualKeyboard = generalParams.isAutoVirtualKeyboard();
				this.displayKeyboard.setSelectionLeft(autoVirtualKeyboard);
				this.displayKeyboard.setSelectionRight(!autoVirtualKeyboard);
			}
			
			this.displayKeyboardLabel.setVisible(allowEmbeddedKeyboard);
			this.displayKeyboardLabel.setManaged(allowEmbeddedKeyboard);
			this.displayKeyboard.setVisible(allowEmbeddedKeyboard);
			this.displayKeyboard.setManaged(allowEmbeddedKeyboard);

			// Forced full screen pins both screen and zoom to ON and disables them. Otherwise both
			// follow the stored codes and stay editable.
			if (HostServicesUtils.INSTANCE.forceFullScreen()) {
				this.autoscreenset.select(EnumAutoScreenSet.GEN_AUTO_SCREEN_SET_ON);
				this.autoscreenset.setDisable(true);

				this.autozoomset.select(EnumAutoZoomSet.GEN_AUTO_ZOOM_SET_ON);
				this.autozoomset.setDisable(true);
			} else {
				this.autoscreenset.select(EnumAutoScreenSet.getFromCode(generalParams.getAutoScreenSet()));
				this.autoscreenset.setDisable(false);

				this.autozoomset.select(EnumAutoZoomSet.getFromCode(generalParams.getAutoZoomSet()));
				this.autozoomset.setDisable(false);
			}

			this.dashDisplayClock.setSelected(generalParams.isDashboardDisplayClock());
			this.dashDisplayConfigWarn.setSelected(generalParams.isDashboardDisplayConfWarn());
			this.dashDisplayUpdateInfo.setSelected(generalParams.isDashboardDisplayUpdateInfo());
			this.dashDisplaySecurityInfo.setSelected(generalParams.isDashboardDisplaySecurityInfo());

			this.inactivityCombobox.select(generalParams.getInactivityTime());

			final UpdateParameter updateParams = configService.getConfig(new UpdateParameter());

			String url = updateParams.getUpdateUrl();
			IzarNetParameter config = configService.getConfig(new IzarNetParameter());
			// Hides the update block when the URL is empty or an IzarNet connection is present.
			// For example, a configured URL together with IzarNet still hides it.
			if (StringUtils.isEmpty(url) || config.hasIzarNetConnection()) {
				this.updatePane.setManaged(false);
				this.updatePane.setVisible(false);
			} else {
				this.updatePane.setManaged(true);
				this.updatePane.setVisible(true);
				this.appcastUrl.setText(url);
				// Medium date and long time, in I18nManager's locale. A null last check date shows
				// an empty string.
				DateFormat fdf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.LONG,
						I18nManager.INSTANCE.getLocale());
				Date lastCheckDate = updateParams.getLastCheck();
				this.lastCheck.setText(lastCheckDate == null ? "" : fdf.format(lastCheckDate));
				// The force-check button stays enabled only while no new version string is stored.
				this.forceCheckButton.setDisable(StringUtils.isNotEmpty(updateParams.getAvailableNewVersion()));
			}

			this.deviceUidLabel.setText(StringUtils.trimToEmpty(I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME,
					EnumSettingsLangData.DEVICE_UID)) + " : " + configService.getTargetDevice().getDeviceId());

			// Set to true so the toggleVersionStr call below flips it to false, which means every
			// reset shows the short version.
			this.showFull = true;

			toggleVersionStr();
		} catch (final IOException ex) {
			LOG.error("Can not load general Parameter!!!", ex);
		}
	}

	/**
	 * Flips showFull and then sets the label. True shows the settings service's full version
	 * string and false shows the three-letter app version. Both are prefixed with the trimmed
	 * label text.
	 */
	protected void toggleVersionStr() {
		this.showFull = !this.showFull;
		final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
		if (this.showFull) {
			final String versionStr = configService.getVersionFullString();
			this.versionLabel.setText(StringUtils.trimToEmpty(
					I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME, EnumSettingsLangData.GEN_VERSION_LABEL))
					+ ' ' + versionStr);
		} else {
			this.versionLabel.setText(StringUtils.trimToEmpty(
					I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME, EnumSettingsLangData.GEN_VERSION_LABEL))
					+ ' ' + AppVersionUtils.INSTANCE.getCurrentAppVersionThreeLetter());
		}
	}

	/**
	 * Calls the report generator with the dump choice, then adds a done notification once
	 * generateReport returns.
	 */
	final void generateReport(boolean exportDb) {
		MobileReportGenerator.INSTANCE.generateReport(exportDb);

		String message = I18nManager.INSTANCE.getMessage(I18N_COMMON_FILENAME, 
				EnumSettingsLangData.ABOUT_SUPPORT_ZIP_RESULT_MESSAGE);
		Image icon = ImageLoader.getSvgImage("/images/status/elt-done", new BoundingBox(0, 0, 24, 24));
		ControllerHelper.INSTANCE.getMainController().addNotification(icon, message);
	}
}
