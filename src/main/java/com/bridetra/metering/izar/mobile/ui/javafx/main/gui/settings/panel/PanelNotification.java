/*
 * Settings panel that edits notification behaviour: sound on/off and one sound per event kind,
 * stop-on-alarm, value mode, frame filtering, two-way notification, three severity colours with
 * per-severity deactivation, and per-device-group severity overrides of status-mapping categories.
 * doInit builds the widgets once, then calls reset, which copies the stored NotificationParameter
 * into them, then apply, which writes widget state back to the settings service, saves the status
 * mappings to the config folder, pushes them to the readout interpreter and regenerates recoloured
 * map marker images. The category editor works on the in-memory statusMappingsV2R0 field. The user
 * picks a device button, then a category button, then a severity in a popup, and
 * modifyStatusMappings changes that field until apply persists it. isDirty and isRestartRequired
 * compare the widgets and that field with the stored configuration.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumSounds;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumGroupDeviceForSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.device.plugin.lora.stella.internal.status.MiuStatusMappingsProvider;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.IzarInterpretationService;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.boundary.StatusMappingsReader;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Category;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.SensorStatusMapping;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.Severity;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusDefinition;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusMappings;
import com.bridetra.metering.izar.modules.sensor.status.interpreter.entity.StatusSource;
import com.bridetra.metering.izar.system.data.utils.XmlReadWriteUtils;

import izar.apache.commons.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelReader;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Registered in doInit as a listener for the NOTIFICATION config part, so configuration changes
 * made elsewhere re-run reset on the FX thread and overwrite unapplied edits.
 */
public final class PanelNotification extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener {

	/**
	 * CSS prefix that callers complete with a colour, a semicolon and the result of getTextStyle;
	 * for example, colorLow "#FF0000" gives "-fx-background-color: #FF0000;-fx-text-fill: black".
	 */
	private static final String BUTTON_BACKGROUDN_COLOR = "-fx-background-color: ";
	
	/** The custom status_mapping.xml file name. */
	public static final String CUSTOM_STATUS_MAPPINGS_FILENAME = "status_mapping.xml";
	/** the logger. */
	private static final Logger LOG = LoggerFactory.getLogger(PanelNotification.class);
	
	/** The image notification. */
	private static final String IMAGE_NOTIFICATION = "/notification/notification.png";
	/** The stop on alarm image. */
	private static final String NOTIFICATION_STOP_ON_ALARM_PNG = "/notification/stop-on-alarm.png";

	/**
	 * One combo box per notification event. apply stores the name() of the selected EnumSounds
	 * into the matching NotificationParameter field, and reset selects EnumSounds.getFromCode of
	 * the stored value.
	 */
	private final IzarComboBox<EnumSounds> alarmBox = new IzarComboBox<EnumSounds>();

	private final IzarComboBox<EnumSounds> errorBox = new IzarComboBox<EnumSounds>();

	private final IzarComboBox<EnumSounds> valueBox = new IzarComboBox<EnumSounds>();

	private final IzarComboBox<EnumSounds> telegramBox = new IzarComboBox<EnumSounds>();
	
	private final IzarComboBox<EnumSounds> infoBox = new IzarComboBox<EnumSounds>();

	private final IzarComboBox<EnumSounds> twoWayStartBox = new IzarComboBox<EnumSounds>();

	private final IzarComboBox<EnumSounds> twoWayStopBox = new IzarComboBox<EnumSounds>();

	/** The node. */
	private FlowPane node;

	/**
	 * Holds the three severity colour buttons. It is null until the first initSeverityConfig call,
	 * which uses that null check to choose between building the whole severity section and
	 * rebuilding only the buttons.
	 */
	private FlowPane flowPane;
	/**
	 * The deactivation check boxes are created once in initSeverityConfig but are never placed in
	 * the panel itself; showColorPopup adds the box for the chosen severity to each popup it
	 * opens.
	 */
	private CheckBox deactivateLowSeverity;
	private CheckBox deactivateMiddleSeverity;
	private CheckBox deactivateHighSeverity;
	/**
	 * Severity colours as CSS colour strings. reset loads them from the config, and showColorPopup
	 * replaces them with "#" plus six hex digits. An empty value leaves the matching button
	 * unstyled and starts the popup picker at black.
	 */
	private String colorLow;
	private String colorMiddle;
	private String colorHigh;
	/**
	 * Set when a category severity is confirmed with a value different from the preselected one.
	 * apply then re-runs severityHandling on every metering point and saves each tour; both reset
	 * and apply clear it.
	 */
	private boolean changedSeverity;
	/** The button low. */
	private TouchButton buttonLow;
	/** The button middle. */
	private TouchButton buttonMiddle;
	/** The button high. */
	private TouchButton buttonHigh;
	/**
	 * Created lazily by initAlarmCategories and added to node hidden; handleDeviceButtonClick
	 * shows it alone while the other blocks are hidden.
	 */
	private BlockWidget alarmCategories;
	/**
	 * Holds one button per alarm category of the selected device group; every initAlarmCategories
	 * call after the first clears and refills it.
	 */
	private FlowPane flow;
	/**
	 * Text of the last pressed device button. getPressedDeviceList compares it with the enum
	 * constant names to pick the device list, and it also appears in the severity popup title.
	 */
	private String alarmDevice;
	/**
	 * Text of the last pressed category button; the load and modify methods match it against the
	 * category string of each status definition.
	 */
	private String alarmError;
	/**
	 * Check box states from the last confirmed colour popup, or from reset. The popup's cancel
	 * button restores the check boxes from these flags.
	 */
	private boolean flagDeactivateLow;
	private boolean flagDeactivateMedium;
	private boolean flagDeactivateHigh;
	
	/**
	 * Working copy of the status mappings, changed in place by the category editor. reset reloads
	 * it from the custom file or the built-in defaults, and apply writes it to that file and to
	 * the interpreter.
	 */
	private StatusMappings statusMappingsV2R0;
	/**
	 * Each play button previews the sound currently selected in its combo box. A binding set in
	 * doInit disables it whenever that box is disabled.
	 */
	private final Button playSoundAlarm = new TouchButton();
	private final Button playSoundError = new TouchButton();
	private final Button playSoundValue = new TouchButton();
	private final Button playSoundTelegram = new TouchButton();
	private final Button playSoundInfo = new TouchButton();
	private final Button playSoundTwoWayStart = new TouchButton();
	private final Button playSoundTwoWayStop = new TouchButton();

	/**
	 * Custom status mapping file in the config folder; when it exists, loadStatusMap uses it
	 * instead of the built-in mappings.
	 */
	private final File file = new File(PathManager.INSTANCE.getConfigPath(), CUSTOM_STATUS_MAPPINGS_FILENAME);

	/**
	 * On/off toggles whose left button means on. For allFrames the left state is stored inverted,
	 * as onlyValueFrames = !left.
	 */
	private ToggleWidget notificationType;
	private ToggleWidget stopOnAlarmType;
	private ToggleWidget bidiNotification;
	/**
	 * Package-visible. When it switches to on, the listener added at the end of doInit may open
	 * warningPopup.
	 */
	ToggleWidget valueMode;
	private ToggleWidget allFrames;
	
	/**
	 * reset sets this false only around its own valueMode change, so loading value mode does not
	 * trigger the warning through it; it is true at all other times.
	 */
	private boolean showWarning = true;

	/**
	 * Instantiates a new panel notification.
	 */
	public PanelNotification() {
		super(false);

		// Every sound box gets a null comparator before doInit fills it with EnumSounds.values().
		alarmBox.setComparator(null);
		errorBox.setComparator(null);
		valueBox.setComparator(null);
		telegramBox.setComparator(null);
		infoBox.setComparator(null);
		twoWayStartBox.setComparator(null);
		twoWayStopBox.setComparator(null);

	}

	/**
	 * Saves the panel to the configuration. It starts from the parameter object returned by
	 * getConfig, overlays the widget states, persists and reloads the status mappings, stores the
	 * parameters, regenerates map markers and, if a category severity changed, re-evaluates all
	 * tours. It returns false only when the settings service throws IOException; stream errors on
	 * the status mappings are just logged.
	 */
	@Override
	public boolean apply() {

		boolean result = true;
		ISettingsService configService;

		NotificationParameter params;
		try {
			// writeMarkers writes its images into this map folder under the root path, so the
			// folder is created before anything is saved.
			File mapFolder = new File(PathManager.INSTANCE.getRootPath(), "/map/");
			if (!mapFolder.exists()) {
				mapFolder.mkdir();
			}
			configService = ServicesImpl.INSTANCE.getSettingsService();
			final NotificationParameter parameter = new NotificationParameter();
			params = configService.getConfig(parameter);
			params.setStopOnAlarm(this.stopOnAlarmType.isLeftButtonSelected());
			params.setValueMode(this.valueMode.isLeftButtonSelected());
			params.setSoundNotification(this.notificationType.isLeftButtonSelected());
			params.setOnlyValueFrames(!this.allFrames.isLeftButtonSelected());
			params.setBidiNotification(this.bidiNotification.isLeftButtonSelected());
			params.setAlarm(this.alarmBox.getSelectedItem().name());
			params.setError(this.errorBox.getSelectedItem().name());
			params.setValue(this.valueBox.getSelectedItem().name());
			params.setTelegram(this.telegramBox.getSelectedItem().name());
			params.setInfo(this.infoBox.getSelectedItem().name());
			params.setTwoWayStart(this.twoWayStartBox.getSelectedItem().name());
			params.setTwoWayStop(this.twoWayStopBox.getSelectedItem().name());
			params.setLowColor(this.colorLow);
			params.setMiddleColor(this.colorMiddle);
			params.setHighColor(this.colorHigh);
			params.setDeactivateLow(this.deactivateLowSeverity.isSelected());
			params.setDeactivateMedium(this.deactivateMiddleSeverity.isSelected());
			params.setDeactivateHigh(this.deactivateHighSeverity.isSelected());
			
			// Normally reset has already filled this; it is loaded here for the case where apply
			// runs before any reset.
			if (statusMappingsV2R0 == null) {
				statusMappingsV2R0 = loadStatusMap();
			}
			
			// Two separate streams are opened because each is consumed once: this one is copied
			// over the custom mapping file, and the next one feeds the readout interpreter.
			try (InputStream input = StatusMappingsReader.toInputStream(statusMappingsV2R0)) {

				// createFile's result only decides whether the creation is logged;
				// copyInputStreamToFile writes the content in both cases.
				if (ServicesImpl.INSTANCE.getFileUtils().createFile((this.file))) {
					LOG.info("Create new {}.", CUSTOM_STATUS_MAPPINGS_FILENAME);
				}
				FileUtils.copyInputStreamToFile(input, this.file);
			} catch (IOException e) {
				LOG.error("Can not get InputStream from StatusMappings!", e);
			}
			
			try (InputStream input = StatusMappingsReader.toInputStream(statusMappingsV2R0)) {
					
				// Hands the edited mappings to the default readout interpretation so that status
				// interpretation uses them from now on.
				IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().refreshStatusMappings(input);

			} catch (IOException e) {
				LOG.error("Can not get InputStream from StatusMappings!", e);
			}

			// write the notification parameters to the config
			configService.setConfig(params);
			// Markers are regenerated on every apply, not only when a colour changed, because the
			// colours come from SeverityHelper.
			writeMarkers();
			// Only after a category severity change: every metering point of every tour re-runs
			// its severity handling, and then the tour is saved. A failed save is logged, and the
			// loop continues with the next tour.
			if(changedSeverity){
				for(TourBean tourBean : BeanFactory.INSTANCE.getAllTours()){
					for(MeteringPointBean meteringPointBean : tourBean.getMeteringPoints()){
						meteringPointBean.severityHandling();
					}
					try {
						ServicesImpl.INSTANCE.getTourService().saveTour(tourBean.getTour());
					} catch (PersistencyException e) {
						LOG.error("Could not save the updated tour {} to db.", tourBean.getTourName().get(), e);
					}
				}
			}
			// Cleared even when the loop above did not run or a save failed, so isDirty no longer
			// reports the severity edit.
			changedSeverity=false;

		} catch (IOException e1) {
			LOG.error("Cannot write the settings.", e1);
			result = false;
		}

		return result;
	}

	/**
	 * Enables all seven sound boxes when the sound toggle's left (on) button is selected and
	 * disables them otherwise. Their play buttons follow through the disable binding. The listener
	 * on notificationType and allFrames calls this, and so does reset.
	 */
	protected void changeComboBoxState() {
		boolean disableNotification = !this.notificationType.isLeftButtonSelected();

		this.alarmBox.setDisable(disableNotification);
		this.errorBox.setDisable(disableNotification);
		this.valueBox.setDisable(disableNotification);
		this.telegramBox.setDisable(disableNotification);
		this.infoBox.setDisable(disableNotification);
		this.twoWayStartBox.setDisable(disableNotification);
		this.twoWayStopBox.setDisable(disableNotification);

	}

	/**
	 * Only the error box follows the sound toggle here; the other six boxes keep their current
	 * state.
	 */
	protected void deactivateErrorComboBox(){
		this.errorBox.setDisable(!this.notificationType.isLeftButtonSelected());
	}
	
	/**
	 * Builds the panel once: a sound block, a tour-behaviour block with four toggles, and the
	 * severity colour and device blocks. It then runs reset and apply, so the widgets show the
	 * stored values and the derived files exist. Order matters: reset needs the severity buttons
	 * and check boxes that initSeverityConfig creates. The value-mode listener is attached last,
	 * so the initial load opens no warning.
	 */
	@Override
	protected void doInit() throws IOException {
		node = new FlowPane();
		node.setHgap(10);
		node.setVgap(10);
		node.setPadding(new Insets(30, 30, 30, 30));

		// Sound block: the on/off toggle sits in the centre grid, and the seven sound rows go into
		// groupSoundGrid at the block's bottom.
		BlockWidget groupNotif = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS));
		groupNotif.setPrefWidth(500);
		node.getChildren().add(groupNotif);

		GridPane grid = new GridPane();
		groupNotif.setCenter(grid);
		grid.setAlignment(Pos.TOP_CENTER);
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(15, 15, 15, 15));

		ImageView soundIconView = new ImageView(); // soundIcon
		soundIconView.setSmooth(true);
		soundIconView.setId("soundIconView");
		soundIconView.setPreserveRatio(true);
		soundIconView.setFitHeight(32d);
		grid.getChildren().add(soundIconView);
		GridPane.setColumnIndex(soundIconView, 0);
		GridPane.setRowIndex(soundIconView, 0);

		Image soundIcon = ImageLoader.getImage(IMAGE_NOTIFICATION);
		soundIconView.setImage(soundIcon);

		final Label label = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS_SOUND));
		GridPane.setColumnIndex(label, 1);
		GridPane.setRowIndex(label, 0);
		grid.getChildren().add(label);

		notificationType = new ToggleWidget();
		notificationType.setId("notificationType");
		GridPane.setColumnIndex(notificationType, 2);
		GridPane.setRowIndex(notificationType, 0);
		grid.getChildren().add(notificationType);
		notificationType.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
		notificationType.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));

		GridPane groupSoundGrid = new GridPane();
		groupNotif.setBottom(groupSoundGrid);
		groupSoundGrid.setAlignment(Pos.TOP_CENTER);
		groupSoundGrid.setHgap(10);
		groupSoundGrid.setVgap(10);
		groupSoundGrid.setId("groupSoundGrid");
		groupSoundGrid.setPadding(new Insets(15, 15, 15, 15));

		// Tour-behaviour block: grid rows 0 to 3 hold stop on alarm, value mode, all frames and
		// two-way notification, each with an image in column 0, a wrapping label in column 1 and a
		// toggle in column 2.
		BlockWidget groupTour = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NOTIF_STOPON_GRP));
		groupTour.setId("groupTour");
		groupTour.setPrefWidth(500);
		node.getChildren().add(groupTour);
		GridPane grid3 = new GridPane();
		groupTour.setCenter(grid3);
		grid3.setAlignment(Pos.TOP_CENTER);
		grid3.setHgap(10);
		grid3.setVgap(10);
		grid3.setPadding(new Insets(15, 15, 15, 15));
		ImageView imgview = new ImageView();
		imgview.setSmooth(true);
		imgview.setPreserveRatio(true);
		imgview.setFitHeight(64d);
		GridPane.setColumnIndex(imgview, 0);
		GridPane.setRowIndex(imgview, 0);
		Image imgg = ImageLoader.getImage(NOTIFICATION_STOP_ON_ALARM_PNG);
		imgview.setImage(imgg);
		grid3.getChildren().add(imgview);

		final Label label4 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS_SOA));
		GridPane.setColumnIndex(label4, 1);
		GridPane.setRowIndex(label4, 0);
		label4.setWrapText(true);
		grid3.getChildren().add(label4);

		stopOnAlarmType = new ToggleWidget();
		GridPane.setColumnIndex(stopOnAlarmType, 2);
		GridPane.setRowIndex(stopOnAlarmType, 0);
		stopOnAlarmType.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
		stopOnAlarmType.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
		grid3.getChildren().add(stopOnAlarmType);
		
		ImageView iv = new ImageView();
		iv.setSmooth(true);
		iv.setPreserveRatio(true);
		iv.setFitHeight(64d);
		GridPane.setColumnIndex(iv, 0);
		GridPane.setRowIndex(iv, 1);
		Image ig = ImageLoader.getImage(NOTIFICATION_STOP_ON_ALARM_PNG);
		iv.setImage(ig);
		grid3.getChildren().add(iv);

		final Label lb5 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS_SOSF));
		GridPane.setColumnIndex(lb5, 1);
		GridPane.setRowIndex(lb5, 1);
		lb5.setWrapText(true);
		grid3.getChildren().add(lb5);

		valueMode = new ToggleWidget();
		GridPane.setColumnIndex(valueMode, 2);
		GridPane.setRowIndex(valueMode, 1);
		valueMode.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
		valueMode.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
		grid3.getChildren().add(valueMode);

		ImageView imgv = new ImageView();
		imgv.setSmooth(true);
		imgv.setPreserveRatio(true);
		imgv.setFitHeight(64d);
		GridPane.setColumnIndex(imgv, 0);
		GridPane.setRowIndex(imgv, 2);
		Image img = ImageLoader.getImage("/notification/all-frames.png");
		imgv.setImage(img);
		grid3.getChildren().add(imgv);

		Label label1 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NOTIF_ONLY_FRAME_WITH_VALUE));
		grid3.getChildren().add(label1);
		label1.setWrapText(true);
		GridPane.setColumnIndex(label1, 1);
		GridPane.setRowIndex(label1, 2);

		allFrames = new ToggleWidget();
		allFrames.setId("allFrames");
		allFrames.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
		allFrames.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
		GridPane.setColumnIndex(allFrames, 2);
		GridPane.setRowIndex(allFrames, 2);
		grid3.getChildren().add(allFrames);

		ImageView imgviewBasicAlarm = new ImageView();
		imgviewBasicAlarm.setSmooth(true);
		imgviewBasicAlarm.setPreserveRatio(true);
		imgviewBasicAlarm.setFitHeight(64d);
		GridPane.setColumnIndex(imgviewBasicAlarm, 0);
		GridPane.setRowIndex(imgviewBasicAlarm, 3);
		Image imgBasicAlarm = ImageLoader.getImage(NOTIFICATION_STOP_ON_ALARM_PNG);
		imgviewBasicAlarm.setImage(imgBasicAlarm);
		grid3.getChildren().add(imgviewBasicAlarm);

		final Label labelBidiNotification = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS_BIDI_NOTIFICATION));
		GridPane.setColumnIndex(labelBidiNotification, 1);
		GridPane.setRowIndex(labelBidiNotification, 3);
		labelBidiNotification.setWrapText(true);
		grid3.getChildren().add(labelBidiNotification);

		bidiNotification = new ToggleWidget();
		bidiNotification.addDefaultButtons("bidiNotification");
		GridPane.setColumnIndex(bidiNotification, 2);
		GridPane.setRowIndex(bidiNotification, 3);
		bidiNotification.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
		bidiNotification.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
		grid3.getChildren().add(bidiNotification);

		// Registers for NOTIFICATION changes; onChangeConfig then reloads the widgets on the FX
		// thread.
		ServicesImpl.INSTANCE.getSettingsService().addChangeConfigListener(EnumConfigPart.NOTIFICATION, this);

		allFrames.addDefaultButtons("allFrames");
		notificationType.addDefaultButtons("notificationType");
		stopOnAlarmType.addDefaultButtons("stopOnAlarmType");
		valueMode.addDefaultButtons("stopOnShortFrame");

		// One listener serves both toggles and ignores the values it receives; it only recomputes
		// the box states from notificationType.
		final ChangeListener<Boolean> changeListener = (value, oldSelectionValue, isSelectedValueMode) -> changeComboBoxState();
		this.notificationType.selectedLeftButtonProperty().addListener(changeListener);
		this.allFrames.selectedLeftButtonProperty().addListener(changeListener);

		final ImageView imageViewAlarm = new ImageView(soundIcon);
		imageViewAlarm.setFitHeight(32d);
		imageViewAlarm.setPreserveRatio(true);
		this.alarmBox.setId("ComboBox_ALARM_SOUND");
		this.playSoundAlarm.setId("playSoundAlarm");
		this.playSoundAlarm.setGraphic(imageViewAlarm);
		// Binding the button to the box's disabled property keeps the preview and the selection in
		// step when sound is switched off.
		this.playSoundAlarm.disableProperty().bind(this.alarmBox.disabledProperty());
		this.playSoundAlarm
				.setOnAction(event -> NotificationSoundHandler.INSTANCE.playSound(this.alarmBox.getSelectedItem()));

		final ImageView imageViewError = new ImageView(soundIcon);
		imageViewError.setFitHeight(32d);
		imageViewError.setPreserveRatio(true);
		this.errorBox.setId("ComboBox_ERROR_SOUND");
		this.playSoundError.setId("playSoundError");
		this.playSoundError.setGraphic(imageViewError);
		this.playSoundError.disableProperty().bind(this.errorBox.disabledProperty());
		this.playSoundError
				.setOnAction(event -> NotificationSoundHandler.INSTANCE.playSound(this.errorBox.getSelectedItem()));

		final ImageView imageViewTelegram = new ImageView(soundIcon);
		imageViewTelegram.setFitHeight(32d);
		imageViewTelegram.setPreserveRatio(true);
		this.valueBox.setId("ComboBox_VALUE_SOUND");
		this.playSoundValue.setId("playSoundValue");
		this.playSoundValue.setGraphic(imageViewTelegram);
		this.playSoundValue.disableProperty().bind(this.valueBox.disabledProperty());
		this.playSoundValue
				.setOnAction(event -> NotificationSoundHandler.INSTANCE.playSound(this.valueBox.getSelectedItem()));

		final ImageView imageViewValue = new ImageView(soundIcon);
		imageViewValue.setFitHeight(32d);
		imageViewValue.setPreserveRatio(true);
		this.telegramBox.setId("ComboBox_TELEGRAM_SOUND");
		this.playSoundTelegram.setId("playSoundTelegram");
		this.playSoundTelegram.setGraphic(imageViewValue);
		this.playSoundTelegram.disableProperty().bind(this.telegramBox.disabledProperty());
		this.playSoundTelegram.setOnAction(
				event -> NotificationSoundHandler.INSTANCE.playSound(this.telegramBox.getSelectedItem()));

		final ImageView imageViewInfo = new ImageView(soundIcon);
		imageViewInfo.setFitHeight(32d);
		imageViewInfo.setPreserveRatio(true);
		this.infoBox.setId("ComboBox_INFO_SOUND");
		this.playSoundInfo.setId("playSoundInfo");
		this.playSoundInfo.setGraphic(imageViewInfo);
		this.playSoundInfo.disableProperty().bind(this.infoBox.disabledProperty());
		this.playSoundInfo.setOnAction(
				event -> NotificationSoundHandler.INSTANCE.playSound(this.infoBox.getSelectedItem()));

		final ImageView imageViewTwoWayStart = new ImageView(soundIcon);
		imageViewTwoWayStart.setFitHeight(32d);
		imageViewTwoWayStart.setPreserveRatio(true);
		this.twoWayStartBox.setId("ComboBox_2way_start");
		this.playSoundTwoWayStart.setId("playSoundTwoWayStart");
		this.playSoundTwoWayStart.setGraphic(imageViewTwoWayStart);
		this.playSoundTwoWayStart.disableProperty().bind(this.twoWayStartBox.disabledProperty());
		this.playSoundTwoWayStart.setOnAction(
				event -> NotificationSoundHandler.INSTANCE.playSound(this.twoWayStartBox.getSelectedItem()));

		final ImageView imageViewTwoWayStop = new ImageView(soundIcon);
		imageViewTwoWayStop.setFitHeight(32d);
		imageViewTwoWayStop.setPreserveRatio(true);
		this.twoWayStopBox.setId("ComboBox_2way_stop");
		this.playSoundTwoWayStop.setId("playSoundTwoWayStop");
		this.playSoundTwoWayStop.setGraphic(imageViewTwoWayStop);
		this.playSoundTwoWayStop.disableProperty().bind(this.twoWayStopBox.disabledProperty());
		this.playSoundTwoWayStop.setOnAction(
				event -> NotificationSoundHandler.INSTANCE.playSound(this.twoWayStopBox.getSelectedItem()));

		// row counts groupSoundGrid rows in the order the blocks below add them: alarm 0, error 1,
		// info 2, value 3, telegram 4, two-way start 5, two-way stop 6. Each box gets its items
		// before its row is added.
		int row = 0;
		final EnumSounds[] values = EnumSounds.values();

		this.alarmBox.addItems(values);

		// Only the alarm box is preselected here; reset, called later in doInit, selects the
		// stored sound in all seven boxes.
		this.alarmBox.selectFirst();
		this.alarmBox.setPrefWidth(200);
		this.errorBox.setPrefWidth(200);
		this.valueBox.setPrefWidth(200);
		this.telegramBox.setPrefWidth(200);
		this.infoBox.setPrefWidth(200);
		this.twoWayStartBox.setPrefWidth(200);
		this.twoWayStopBox.setPrefWidth(200);

		{
			final String alarmString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_ALARM);
			this.alarmBox.setHeaderTextFix(alarmString);
			groupSoundGrid.add(new Label(alarmString), 0, row);
			groupSoundGrid.add(this.alarmBox, 1, row);
			groupSoundGrid.add(this.playSoundAlarm, 2, row);
			row++;
		}

		this.errorBox.addItems(values);

		{
			final String errorString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_ERROR);
			this.errorBox.setHeaderTextFix(errorString);
			groupSoundGrid.add(new Label(errorString), 0, row);
			groupSoundGrid.add(this.errorBox, 1, row);
			groupSoundGrid.add(this.playSoundError, 2, row);
			row++;
		}

		this.valueBox.addItems(values);

		this.infoBox.addItems(values);

		{
			final String infoString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_INFO);
			this.infoBox.setHeaderTextFix(infoString);
			groupSoundGrid.add(new Label(infoString), 0, row);
			groupSoundGrid.add(this.infoBox, 1, row);
			groupSoundGrid.add(this.playSoundInfo, 2, row);
			row++;
		}

		{
			final String valueString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_VALUE);
			this.valueBox.setHeaderTextFix(valueString);
			groupSoundGrid.add(new Label(valueString), 0, row);
			groupSoundGrid.add(this.valueBox, 1, row);
			groupSoundGrid.add(this.playSoundValue, 2, row);
			row++;
		}

		this.telegramBox.addItems(values);

		{
			final String telegramString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_TELEGRAM);
			this.telegramBox.setHeaderTextFix(telegramString);
			groupSoundGrid.add(new Label(telegramString), 0, row);
			groupSoundGrid.add(this.telegramBox, 1, row);
			groupSoundGrid.add(this.playSoundTelegram, 2, row);
			row++;
		}

		this.twoWayStartBox.addItems(values);

		{
			final String twoWayStartString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_TWO_WAY_START);
			this.twoWayStartBox.setHeaderTextFix(twoWayStartString);
			groupSoundGrid.add(new Label(twoWayStartString), 0, row);
			groupSoundGrid.add(this.twoWayStartBox, 1, row);
			groupSoundGrid.add(this.playSoundTwoWayStart, 2, row);
			row++;
		}

		this.twoWayStopBox.addItems(values);

		{
			final String twoWayStopString = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
					EnumSettingsLangData.NOTIF_TWO_WAY_STOP);
			this.twoWayStopBox.setHeaderTextFix(twoWayStopString);
			groupSoundGrid.add(new Label(twoWayStopString), 0, row);
			groupSoundGrid.add(this.twoWayStopBox, 1, row);
			groupSoundGrid.add(this.playSoundTwoWayStop, 2, row);
		}
		
		// Must run before reset, which styles buttonLow, buttonMiddle and buttonHigh and sets the
		// deactivation check boxes that this call creates.
		initSeverityConfig();
		size(node);
		// reset loads the stored values into the widgets. apply then writes them back, which also
		// creates the custom mapping file and the map markers when the panel is first built.
		reset();
		apply();
		
		// A later switch of value mode to on opens the warning when showWarning is true or the
		// navigation bar's updateValue flag is set; a switch to off does nothing.
		valueMode.selectedLeftButtonProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> value,Boolean oldValue,Boolean newValue) {
				if(Boolean.TRUE.equals(newValue)) {
					if(showWarning || NavigationBar.INSTANCE.updateValue){
						warningPopup();
					}
					
				}
				
			}});
		NavigationBar.INSTANCE.showWarning = false;

	}

	/**
	 * On the first call (flowPane still null), builds the severity colour block, the device-group
	 * block and the three deactivation check boxes. Later calls, made after a colour popup is
	 * confirmed, only replace the three severity buttons with ones styled in the current colours
	 * and sized 150 instead of 140 wide. The first-call buttons are unstyled; reset styles them
	 * right afterwards.
	 */
	private void initSeverityConfig() {
		if (flowPane == null){
			changedSeverity=false;
			BlockWidget severityConfig = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_SEVERITY_CONFIG));
			severityConfig.setId("severityConfig");
			severityConfig.setPrefWidth(500);
			node.getChildren().add(severityConfig);
			flowPane = new FlowPane();
			flowPane.setAlignment(Pos.TOP_CENTER);
			flowPane.setHgap(10);
			flowPane.setVgap(10);
			flowPane.setPadding(new Insets(15, 15, 15, 15));
			severityConfig.setCenter(flowPane);
			
			// The button text is the localized severity name, and showColorPopup relies on that
			// text to tell the three buttons apart.
			buttonLow = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW));
			buttonLow.setId("buttonLow");
			flowPane.getChildren().add(buttonLow);
			buttonLow.setPrefSize(140, 50);
			buttonLow.setOnAction(event -> showColorPopup(buttonLow));
			
			buttonMiddle = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM));
			buttonMiddle.setId("buttonMiddle");
			flowPane.getChildren().add(buttonMiddle);
			buttonMiddle.setPrefSize(140, 50);
			buttonMiddle.setOnAction(event -> showColorPopup(buttonMiddle));
			
			buttonHigh = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH));
			buttonHigh.setId("buttonHigh");
			flowPane.getChildren().add(buttonHigh);
			buttonHigh.setPrefSize(140, 50);
			buttonHigh.setOnAction(event -> showColorPopup(buttonHigh));
			

			
			BlockWidget alarmColor  = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.SEVERITY_DISPLAY_MAN));
			alarmColor.setId("alarmColor");
			alarmColor.setPrefWidth(500);
			node.getChildren().add(alarmColor);
			FlowPane flowDevice = new FlowPane();
			alarmColor.setCenter(flowDevice);
			flowDevice.setAlignment(Pos.TOP_CENTER);
			flowDevice.setHgap(10);
			flowDevice.setVgap(10);
			flowDevice.setPadding(new Insets(15, 15, 15, 15));
			
			deactivateLowSeverity = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DEACTIVATE_LOW_SEVERITY));
			deactivateLowSeverity.setId("deactivateLowSeverity");
			
			deactivateMiddleSeverity = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DEACTIVATE_MEDIUM_SEVERITY));
			deactivateMiddleSeverity.setId("deactivateMiddleSeverity");
			
			deactivateHighSeverity = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DEACTIVATE_HIGH_SEVERITY));
			deactivateHighSeverity.setId("deactivateHighSeverity");
			
			// One button per device group; the RCI_G5 group is skipped while the BIDI_ENABLED
			// feature toggle is off. Each button shows localized text, and that text becomes
			// alarmDevice when it is pressed.
			for (EnumGroupDeviceForSeverities device : EnumGroupDeviceForSeverities.values()) {
				if (!EnumFeatureToggle.BIDI_ENABLED.isActive() && device == EnumGroupDeviceForSeverities.RCI_G5) {
					continue;
				}
				final TouchButton buttonDevice = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", device));
				// Mnemonic parsing is off, so an underscore in a group label is shown rather than
				// taken as a mnemonic marker.
				buttonDevice.setMnemonicParsing(false);
				buttonDevice.setPrefSize(140, 50);
				buttonDevice.setId("btn_" + device.name());
				flowDevice.getChildren().add(buttonDevice);
				buttonDevice.setOnAction(event -> {
						alarmDevice = buttonDevice.getText();
						handleDeviceButtonClick();
				});
			}

			
		} else {
			flowPane.getChildren().clear();
			buttonLow = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW));
			buttonLow.setId("buttonLow");
			flowPane.getChildren().add(buttonLow);
			buttonLow.setPrefSize(150, 50);
			// This branch reads all three colours through Color.web without checking for empty
			// strings, so each must be a colour string Color.web accepts.
			buttonLow.setStyle(BUTTON_BACKGROUDN_COLOR + colorLow + ";"+getTextStyle(Color.web(colorLow)));
			buttonLow.setOnAction(event -> showColorPopup(buttonLow));
			
			buttonMiddle = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM));
			buttonMiddle.setId("buttonMiddle");
			flowPane.getChildren().add(buttonMiddle);
			buttonMiddle.setPrefSize(150, 50);
			buttonMiddle.setStyle(BUTTON_BACKGROUDN_COLOR + colorMiddle + ";"+getTextStyle(Color.web(colorMiddle)));
			buttonMiddle.setOnAction(event -> showColorPopup(buttonMiddle));
			
			buttonHigh = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH));
			buttonHigh.setId("buttonHigh");
			flowPane.getChildren().add(buttonHigh);
			buttonHigh.setPrefSize(150, 50);
			buttonHigh.setStyle(BUTTON_BACKGROUDN_COLOR + colorHigh + ";"+getTextStyle(Color.web(colorHigh)));
			buttonHigh.setOnAction(event -> showColorPopup(buttonHigh));
			
		}
		}

		/**
		 * Switches the panel into the category view for the pressed device group.
		 * initAlarmCategories runs first so that the category block exists and holds that group's
		 * buttons. Then every block, the category block included, is hidden, and only the category
		 * block is shown again. The back entry placed in the settings menu reverses this and makes
		 * this panel's sub-screen current again.
		 */
		private void handleDeviceButtonClick() {
		initAlarmCategories();
		//hide the other panes
		for (final Node element : node.getChildren())
		{
			element.setVisible(false);
			// Hidden blocks are unmanaged as well as invisible, so they take no space in the
			// FlowPane.
			element.setManaged(false);
		}
		alarmCategories.setHeaderText(alarmDevice);
		alarmCategories.setVisible(true);
		alarmCategories.setManaged(true);
		
		SettingsController.INSTANCE.clearMenu();
		
		SettingsController.INSTANCE.addToMenu(EnumSettingsLangData.NOTIF_TITLE.name(), EnumI18nHome.BACK, SettingsController.getIMAGES_MENU_BACK(), event -> {
	   		 		//show the other panes again 
	   		 		for (final Node element : node.getChildren())
	   		 		{
	   		 			element.setVisible(true);
	   		 			element.setManaged(true);
	   		 		}
					alarmCategories.setVisible(false);
					alarmCategories.setManaged(false);
					SettingsController.INSTANCE.clearMenu();
	   		 		SettingsController.INSTANCE.setCurrentPane(PanelNotification.this.getSubScreen());
	   		 }).setId(SettingsController.getNAV_RIGHT_CANCEL());
		
	}
	
	/**
	 * Fills the category block with one button per category of the selected device group. A button
	 * gets the severity colour when all definitions of its category agree and stays unstyled when
	 * they differ. The first call builds the block and adds it hidden to node. Later calls only
	 * clear and refill the flow, which is how the severity popup refreshes the colours after a
	 * change. Button order follows HashMap iteration, not the mapping file.
	 */
	private void initAlarmCategories() {
		if(alarmCategories == null){
			alarmCategories = new BlockWidget();
			alarmCategories.setId("alarmCategories");
			alarmCategories.setPrefWidth(500);
			node.getChildren().add(alarmCategories);
			alarmCategories.setVisible(false);
			alarmCategories.setManaged(false);

			GridPane grid = new GridPane();
			grid.setHgap(10);
			grid.setVgap(10);
			grid.setPadding(new Insets(15, 15, 15, 15));
			alarmCategories.setCenter(grid);
			
			final Label label3 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ALARM_CATEGORIES));
			label3.minWidth(100);
			GridPane.setColumnIndex(label3, 0);
			GridPane.setRowIndex(label3, 0);
			grid.getChildren().add(label3);
			
			flow = new FlowPane();
			flow.setHgap(10);
			flow.setVgap(10);
			GridPane.setColumnIndex(flow, 0);
			GridPane.setRowIndex(flow, 1);
			alarmCategories.setPadding(new Insets(15, 15, 15, 15));
			grid.getChildren().add(flow);

			final Map<String, String> loadAlarmCategories = loadAlarmCategories(statusMappingsV2R0, alarmDevice);
		
			for(Map.Entry<String, String> error: loadAlarmCategories.entrySet()){
				final TouchButton buttonError = new TouchButton(error.getKey());
				buttonError.setId("btn_" + error.getKey());
				flow.getChildren().add(buttonError);
				if(error.getValue() != null){
					// Styling is posted through runInUi. A null value from loadAlarmCategories
					// means mixed severities, so such a button keeps its default look.
					UiThreadUtil.INSTANCE.runInUi(()-> buttonError.setStyle(BUTTON_BACKGROUDN_COLOR + error.getValue() + ";"+getTextStyle(Color.web(error.getValue()))));
				}
				buttonError.setOnAction(event -> {
						alarmError = buttonError.getText();
						showSevertiyPopup();
						});
			}


			size(node);
		}else{
			flow.getChildren().clear();
			final Map<String, String> loadAlarmCategories = loadAlarmCategories(statusMappingsV2R0, alarmDevice);
			
			for(Map.Entry<String,String> error: loadAlarmCategories.entrySet()){
				final TouchButton buttonError = new TouchButton(error.getKey());
				buttonError.setId("btn_" + error.getKey());
				flow.getChildren().add(buttonError);
				if(error.getValue() != null){
					UiThreadUtil.INSTANCE.runInUi(()-> buttonError.setStyle(BUTTON_BACKGROUDN_COLOR + error.getValue() + ";"+getTextStyle(Color.web(error.getValue()))));
				}
				buttonError.setOnAction(event -> {
					alarmError = buttonError.getText();
					showSevertiyPopup();
					});
			}
		}
	}
	
	/**
	 * Opens a modal with high, medium, low and default radio buttons for category alarmError of
	 * group alarmDevice; clicking a coloured rectangle selects its radio button. Choosing default
	 * passes a null severity, which modifyStatusMappings turns into each device's built-in
	 * severity.
	 */
	protected void showSevertiyPopup() {
		final ToggleGroup myToggleGroup = new ToggleGroup();
		GridPane root = new GridPane();
	    root.setPadding(new Insets(10));
	    root.setHgap(10);
	    root.setVgap(10);
	    
	    final RadioButton highRadioButton = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH));
	    highRadioButton.setUserData(Severity.HIGH);
	    highRadioButton.setId("highRadioButton");
	    highRadioButton.setToggleGroup(myToggleGroup);
	    highRadioButton.setSelected(true);
	    GridPane.setColumnIndex(highRadioButton, 0);
	    GridPane.setRowIndex(highRadioButton, 0);
	    root.getChildren().add(highRadioButton);
	    highRadioButton.setFocusTraversable(false);
	    
	    final Rectangle rectangleHigh =  new Rectangle();
		rectangleHigh.setOnMouseClicked(event -> highRadioButton.setSelected(true));
		rectangleHigh.setWidth(200);
		rectangleHigh.setHeight(40);
	    GridPane.setColumnIndex(rectangleHigh, 1);
	    GridPane.setRowIndex(rectangleHigh, 0);
		root.getChildren().add(rectangleHigh);
		if (!(colorHigh.isEmpty())) {
			final Color colorObjectHigh = Color.web(colorHigh);
			rectangleHigh.setFill(colorObjectHigh);
		}
	    final RadioButton middleRadioButton = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM));
	    middleRadioButton.setUserData(Severity.MEDIUM);
	    middleRadioButton.setToggleGroup(myToggleGroup);
	    middleRadioButton.setId("middleRadioButton");
	    GridPane.setColumnIndex(middleRadioButton, 0);
	    GridPane.setRowIndex(middleRadioButton, 1);
	    root.getChildren().add(middleRadioButton);
	    middleRadioButton.setFocusTraversable(false);
	    
	    final Rectangle rectangleMiddle =  new Rectangle();
		rectangleMiddle.setOnMouseClicked(event -> middleRadioButton.setSelected(true));
		rectangleMiddle.setWidth(200);
		rectangleMiddle.setHeight(40);
	    GridPane.setColumnIndex(rectangleMiddle, 1);
	    GridPane.setRowIndex(rectangleMiddle, 1);
		root.getChildren().add(rectangleMiddle);
		if (!(colorMiddle.isEmpty())) {
			final Color colorObjectMiddle = Color.web(colorMiddle);
			rectangleMiddle.setFill(colorObjectMiddle);
		}
	    final RadioButton lowRadioButton = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW));
	    lowRadioButton.setUserData(Severity.LOW);
	    lowRadioButton.setToggleGroup(myToggleGroup);
	    lowRadioButton.setId("lowRadioButton");
	    GridPane.setColumnIndex(lowRadioButton, 0);
	    GridPane.setRowIndex(lowRadioButton, 2);
	    root.getChildren().add(lowRadioButton);
	    lowRadioButton.setFocusTraversable(false);
	    
	    
	    final Rectangle rectangleLow =  new Rectangle();
		rectangleLow.setOnMouseClicked(event -> lowRadioButton.setSelected(true));
		rectangleLow.setWidth(200);
		rectangleLow.setHeight(40);
	    GridPane.setColumnIndex(rectangleLow, 1);
	    GridPane.setRowIndex(rectangleLow, 2);
		root.getChildren().add(rectangleLow);
		if (!(colorLow.isEmpty())) {
			final Color colorObjectLow = Color.web(colorLow);
			rectangleLow.setFill(colorObjectLow);
		}
		final RadioButton defaultRadioButton = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT));
	    defaultRadioButton.setUserData(EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT);
	    defaultRadioButton.setToggleGroup(myToggleGroup);
	    defaultRadioButton.setId("defaultRadioButton");
	    GridPane.setColumnIndex(defaultRadioButton, 0);
	    GridPane.setRowIndex(defaultRadioButton, 3);
	    root.getChildren().add(defaultRadioButton);
	    defaultRadioButton.setFocusTraversable(false);
	    
	    
	    
	    // loadSeverity returns null when no definition matches or the group's definitions
	    // disagree, and both cases preselect default. For example, LOW on one device and HIGH on
	    // another gives null.
	    Severity loadSeverity = loadSeverity(statusMappingsV2R0, alarmError, alarmDevice);
		//preselect correct severity level
	    if(loadSeverity == null){
	    	myToggleGroup.selectToggle(defaultRadioButton);
	    }else if(loadSeverity == Severity.LOW){
	    	myToggleGroup.selectToggle(lowRadioButton);
	    }else if(loadSeverity == Severity.MEDIUM){
	    	myToggleGroup.selectToggle(middleRadioButton);
	    }else if(loadSeverity == Severity.HIGH){
	    	myToggleGroup.selectToggle(highRadioButton);
	    }
	 	
	    

	    ButtonDesc buttons[] = new ButtonDesc[2];
		// OK closes the modal, takes the chosen Severity, marks changedSeverity when it differs
		// from the preselected value, applies it to the working mappings and rebuilds the category
		// buttons. changedSeverity only ever becomes true here. For example, a category loaded as
		// MEDIUM and confirmed as MEDIUM leaves the flag as it was.
		buttons[0] = new ButtonDesc((event) -> {
			 Severity originalSeverity = null;
			 ControllerHelper.INSTANCE.getMainController().closeModal();
			 // The default button's user data is an EnumLangData constant, so it is excluded
			 // before the cast to Severity and leaves the severity null.
			 if(myToggleGroup.getSelectedToggle() != defaultRadioButton){
				 originalSeverity = (Severity) myToggleGroup.getSelectedToggle().getUserData();
			 }
			 changedSeverity=changedSeverity || (originalSeverity != loadSeverity);
			 statusMappingsV2R0 = modifyStatusMappings(statusMappingsV2R0, alarmError, alarmDevice, originalSeverity);
			 initAlarmCategories();
			}, "button-ok", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_YES);


		buttons[1] = new ButtonDesc((e) ->  {
			ControllerHelper.INSTANCE.getMainController().closeModal();
		},
		"button-cancel", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_CANCEL);
		
		final GenericMessageBox genericMessageBox = new GenericMessageBox(false, buttons);
		genericMessageBox.setContent(root);
		ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_SEVERITY_CONFIG) + ' ' + alarmDevice
				+ ' ' + alarmError, genericMessageBox.getNode(), false);
		
	}
	
	/**
	 * Shows the Popup, severity button for configuring the color to the selected severity
	 */
	public void showColorPopup(TouchButton button){
	    // The severity is recognised by comparing the button text with the localized severity
	    // names, and a branch is taken only when that severity's colour is non-empty. With an
	    // empty colour, no check box is added and the picker starts at black. Each check box is
	    // one node reused across popups, so adding it to this root moves it out of any earlier
	    // popup.
	    FlowPane root = new FlowPane();
	    root.setPadding(new Insets(10));
	    root.setHgap(10);
	    
	    final ColorPicker colorPicker = new ColorPicker();
	    colorPicker.setId("colorPicker");
	    final Circle circle = new Circle(50);
	    root.getChildren().addAll(circle,colorPicker);
	    Color colorObject = null;
		if (StringUtils.equals(button.getText(),I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW)) && !(colorLow.isEmpty())) {
			colorObject = Color.web(colorLow);
			root.getChildren().add(deactivateLowSeverity);
			colorPicker.disableProperty().bind(deactivateLowSeverity.selectedProperty());
    	} else if (StringUtils.equals(button.getText(), I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM)) && !(colorMiddle.isEmpty())) {
    		colorObject = Color.web(colorMiddle);
    		root.getChildren().add(deactivateMiddleSeverity);
    		colorPicker.disableProperty().bind(deactivateMiddleSeverity.selectedProperty());
    	} else if (StringUtils.equals(button.getText(), I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH)) && !(colorHigh.isEmpty())) {
    		colorObject = Color.web(colorHigh);
    		root.getChildren().add(deactivateHighSeverity);
    		colorPicker.disableProperty().bind(deactivateHighSeverity.selectedProperty());
    	} 
		if(colorObject == null){
			colorPicker.setValue(Color.BLACK);
		}else{
			colorPicker.setValue(colorObject);
		}
	    circle.setFill(colorPicker.getValue());
	    // The preview circle follows the picker while the popup is open; nothing is stored until
	    // OK.
	    colorPicker.setOnAction((event) -> circle.setFill(colorPicker.getValue()));
		ButtonDesc buttons[] = new ButtonDesc[2];
		// OK converts the picked colour to "#RRGGBB" and stores it for the matching severity. It
		// then copies all three check boxes into the flag fields and rebuilds the severity buttons
		// with the new style. The colour reaches the configuration only when apply runs.
		buttons[0] = new ButtonDesc((event) -> {
			 ControllerHelper.INSTANCE.getMainController().closeModal();
			 String color = "#" + colorToHex(colorPicker.getValue());
			 if (StringUtils.equals(button.getText(),I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW))) {
				colorLow = color;
			} else if (StringUtils.equals(button.getText(),I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM))){
				colorMiddle = color;
			} else if (StringUtils.equals(button.getText(),I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH))){
				colorHigh = color;
			}
			 flagDeactivateLow = deactivateLowSeverity.isSelected();
			 flagDeactivateMedium = deactivateMiddleSeverity.isSelected();
			 flagDeactivateHigh = deactivateHighSeverity.isSelected();
			 initSeverityConfig();
			}, "button-ok", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_YES);


		// Cancel restores the check boxes from the flags, which hold the last confirmed popup or
		// reset state, because the box may have been toggled while the popup was open.
		buttons[1] = new ButtonDesc((event) -> {
			 ControllerHelper.INSTANCE.getMainController().closeModal();
			 deactivateLowSeverity.setSelected(flagDeactivateLow);
			 deactivateMiddleSeverity.setSelected(flagDeactivateMedium);
			 deactivateHighSeverity.setSelected(flagDeactivateHigh);
		},
		"button-cancel", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_CANCEL);
		
		final GenericMessageBox genericMessageBox = new GenericMessageBox(false, buttons);
		genericMessageBox.setContent(root);
		ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumSettingsLangData.COLOR_PICKER) + " " +button.getText(), genericMessageBox.getNode(), false);
		}
	
	/**
	 * Converts a javafx Color to a hexstring
	 */
	public String colorToHex(final Color color){
		// Builds six hex digits from the Color's hashCode, which the switch treats as RRGGBBAA
		// written without leading zeros. It drops the last two digits and prefixes zeros back up
		// to six. For example, a hash string "1234FF" (length 6) gives "00" + "1234" = "001234". A
		// two-digit string gives "000000", and an eight-digit one keeps its first six digits.
		final String hex = Integer.toHexString(color.hashCode()).toUpperCase();
	    switch(hex.length()){
	    case 2:
			return String.format("000000");
		case 3:
			return String.format("00000%s", hex.substring(0, 1));
		case 4:
			return String.format("0000%s", hex.substring(0, 2));
		case 5:
			return String.format("000%s", hex.substring(0, 3));
		case 6:
			return String.format("00%s", hex.substring(0, 4));
		case 7:
			return String.format("0%s", hex.substring(0, 5));
		default:
			return hex.substring(0, 6);
		}
	}
	
	

	@Override
	public EnumSettingsLangData getDescription() {
		return EnumSettingsLangData.NOTIF_DESC;
	}

	@Override
	public String getHelpSection() {
		return "Notification";
	}

	@Override
	public Image getIcon() {
		return ImageLoader.getImage("settings/notifications.png");
	}

	@Override
	public EnumSettingsLangData getPanelI18nName() {
		return EnumSettingsLangData.NOTIF_TITLE;
	}

	@Override
	public Pane getPanelNode() {
		// null until doInit has run; isDirty and isRestartRequired check it and return false
		// before that.
		return node;
	}

	@Override
	public EnumSubScreenUID getSubScreen() {
		return EnumSubScreenUID.SETTINGS_NOTIFICATION;
	}

	@Override
	public EnumAllowedFlag isAllowed(ILicenseHelperService licenseService) {
		// The panel is active only when the MOBILE_READING license feature is enabled; otherwise
		// it is reported as DISABLED.
		return licenseService.isFeatureEnabled(Feature.MOBILE_READING) ? EnumAllowedFlag.ACTIVATED : EnumAllowedFlag.DISABLED;
	}

	@Override
	public boolean isDirty() {
		// Returns false until doInit has built node. Any exception while reading the stored
		// parameters is logged and also yields false.
		boolean isDirty = false;
		if (node != null) {

			try {
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				NotificationParameter params = configService.getConfig(new NotificationParameter());
				// allFrames is compared with == because its left button is stored inverted as
				// onlyValueFrames. Each sound is compared as the stored string against the
				// selected enum's name().
				isDirty = params.isSoundNotification() != notificationType.isLeftButtonSelected()
				|| params.isStopOnAlarm() != stopOnAlarmType.isLeftButtonSelected()
				|| params.isValueMode() != valueMode.isLeftButtonSelected() 
				|| params.isOnlyValueFrames() == allFrames.isLeftButtonSelected() 
				|| !params.getAlarm().equals(this.alarmBox.getSelectedItem().name())
				|| !params.getError().equals(this.errorBox.getSelectedItem().name())
				|| !params.getValue().equals(this.valueBox.getSelectedItem().name())
				|| !params.getTelegram().equals(this.telegramBox.getSelectedItem().name())
				|| !params.getInfo().equals(this.infoBox.getSelectedItem().name())
				|| !params.getTwoWayStart().equals(this.twoWayStartBox.getSelectedItem().name())
				|| !params.getTwoWayStop().equals(this.twoWayStopBox.getSelectedItem().name())
				|| params.isBidiNotification() != this.bidiNotification.isLeftButtonSelected();
				// Colours are compared with StringUtils.equals, so two null values count as equal.
				// A pending category severity change alone also makes the panel dirty.
				if (isDirty
						|| !StringUtils.equals(params.getHighColor(), colorHigh)
						|| !StringUtils.equals(params.getMiddleColor(), colorMiddle)
						|| !StringUtils.equals(params.getLowColor(), colorLow)
						|| changedSeverity) {
					isDirty = true;
				}

			} catch (Exception npe) {
				LOG.warn("Cannot load notification parameter.", npe);
			}
		}
		return isDirty;
	}

	@Override
	public boolean isRestartRequired() {
		// A restart is reported when a deactivation flag, a severity colour or the working status
		// mappings differ from what is stored. The mappings are compared with a fresh
		// loadStatusMap read, so unapplied category edits count. IOException from the settings
		// service is logged and gives false.
		boolean isRestartRequired = false;

		if (node != null) {
			try {
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				NotificationParameter notificationParams = configService.getConfig(new NotificationParameter());
				// XOR is true exactly when the check box and the stored flag differ.
				boolean isDirtyDeactivateLow = deactivateLowSeverity.isSelected() ^ notificationParams.isDeactivateLow();
				boolean isDirtyDeactivateMedium = deactivateMiddleSeverity.isSelected() ^ notificationParams.isDeactivateMedium();
				boolean isDirtyDeactivateHigh = deactivateHighSeverity.isSelected() ^ notificationParams.isDeactivateHigh();
				boolean isDirtyColorLow = !colorLow.equals(notificationParams.getLowColor());
				boolean isDirtyColorMedium = !colorMiddle.equals(notificationParams.getMiddleColor());
				boolean isDirtyColorHigh = !colorHigh.equals(notificationParams.getHighColor());
				boolean isDirtyStatusMappings = !statusMappingsV2R0.equals(loadStatusMap());
				isRestartRequired = isDirtyDeactivateLow || isDirtyDeactivateMedium || isDirtyDeactivateHigh || isDirtyColorLow || isDirtyColorMedium || isDirtyColorHigh || isDirtyStatusMappings;
			} catch (IOException ex) {
				LOG.warn("Cannot get settings service.", ex);
			}
		}
		return isRestartRequired;
	}
	
	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public void onChangeConfig(EnumConfigPart part, Properties properties) {
		// Listener calls may arrive on any thread, so reset, which touches widgets, is posted to
		// the FX application thread.
		Platform.runLater(() -> PanelNotification.this.reset());

	}

	@Override
	public void onDisplay(AbstractScreen screen) {
		// nothing to do
	}

	@Override
	public void reset() {

		// Copies the stored NotificationParameter into every widget and field and discards
		// unapplied edits: the working status mappings are reloaded and changedSeverity is
		// cleared. Both buttons of each toggle are set explicitly, with left selected for a stored
		// true, except allFrames, which is inverted.
		try {
			ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
			NotificationParameter params = configService.getConfig(new NotificationParameter());
			this.stopOnAlarmType.setSelectionLeft(params.isStopOnAlarm());
			this.stopOnAlarmType.setSelectionRight(!params.isStopOnAlarm());
			// While showWarning is false, loading value mode on opens the warning only if the
			// navigation bar's updateValue flag is set.
			showWarning = false;
			this.valueMode.setSelectionLeft(params.isValueMode());
			this.valueMode.setSelectionRight(!params.isValueMode());
			showWarning = true;
			this.notificationType.setSelectionLeft(params.isSoundNotification());
			this.notificationType.setSelectionRight(!params.isSoundNotification());
			this.allFrames.setSelectionLeft(!params.isOnlyValueFrames());
			this.allFrames.setSelectionRight(params.isOnlyValueFrames());
			this.bidiNotification.setSelectionLeft(params.isBidiNotification());
			this.bidiNotification.setSelectionRight(!params.isBidiNotification());
			// Called after notificationType is set, so the boxes' enabled state matches the stored
			// sound setting.
			changeComboBoxState();
			this.alarmBox.select(EnumSounds.getFromCode(params.getAlarm()));
			this.errorBox.select(EnumSounds.getFromCode(params.getError()));
			this.valueBox.select(EnumSounds.getFromCode(params.getValue()));
			this.telegramBox.select(EnumSounds.getFromCode(params.getTelegram()));
			this.infoBox.select(EnumSounds.getFromCode(params.getInfo()));
			this.twoWayStartBox.select(EnumSounds.getFromCode(params.getTwoWayStart()));
			this.twoWayStopBox.select(EnumSounds.getFromCode(params.getTwoWayStop()));
			this.colorLow = params.getLowColor();
			this.colorMiddle = params.getMiddleColor();
			this.colorHigh = params.getHighColor();
			flagDeactivateLow = params.isDeactivateLow();
			flagDeactivateMedium = params.isDeactivateMedium();
			flagDeactivateHigh = params.isDeactivateHigh();
			// The check boxes and flags start equal, so a cancelled colour popup restores the
			// stored state.
			deactivateLowSeverity.setSelected(flagDeactivateLow);
			deactivateMiddleSeverity.setSelected(flagDeactivateMedium);
			deactivateHighSeverity.setSelected(flagDeactivateHigh);
			// An empty colour leaves the button's current style untouched.
			if(StringUtils.isNotEmpty(this.colorLow)){
				buttonLow.setStyle(BUTTON_BACKGROUDN_COLOR + this.colorLow + ";"+getTextStyle(Color.web(colorLow)));
			}
			if(StringUtils.isNotEmpty(this.colorMiddle)){
				buttonMiddle.setStyle(BUTTON_BACKGROUDN_COLOR + this.colorMiddle + ";"+getTextStyle(Color.web(colorMiddle)));
			}
			if(StringUtils.isNotEmpty(this.colorHigh)){
				buttonHigh.setStyle(BUTTON_BACKGROUDN_COLOR + this.colorHigh + ";"+getTextStyle(Color.web(colorHigh)));
			}
			statusMappingsV2R0 = loadStatusMap();
			changedSeverity = false;

		} catch (IOException npe) {
			LOG.error(npe.getMessage(), npe);
		}

	}
	
	/**
	 * Find a contrast color dynamically, for the text, to the selected color background
	 * @param color
	 * @return style for the text color (black or white)
	 */
	public String getTextStyle(Color color){
		// getBrightness is HSB brightness, the largest of the red, green and blue components. So
		// pure red #FF0000 (1.0) gets black text, and #808080 (about 0.5) gets white text.
		return color.getBrightness() > 0.9 ? "-fx-text-fill: black" : "-fx-text-fill: white";
	}
	
	/**
	 * Get the devices from a group of devices
	 * @param deviceText
	 * @return A List of device strings
	 */
	public List<String> getPressedDeviceList(String deviceText){
		// Matches deviceText exactly against five group constant names. Any other text falls
		// through to the RCI_G5 device list. Callers pass alarmDevice, the pressed button's text.
		List<String> devices;
		if (deviceText.equals(EnumGroupDeviceForSeverities.HYDRUS.name())) {
			devices = EnumGroupDeviceForSeverities.HYDRUS.getDevices();
		} else if (deviceText.equals(EnumGroupDeviceForSeverities.SHARKY.name())) {
			devices = EnumGroupDeviceForSeverities.SHARKY.getDevices();
		} else if (deviceText.equals(EnumGroupDeviceForSeverities.RCI_G4.name())) {
			devices = EnumGroupDeviceForSeverities.RCI_G4.getDevices();
		} else if (deviceText.equals(EnumGroupDeviceForSeverities.IZAR.name())) {
			devices = EnumGroupDeviceForSeverities.IZAR.getDevices();
		} else if (deviceText.equals(EnumGroupDeviceForSeverities.STELLA.name())) {
			devices = EnumGroupDeviceForSeverities.STELLA.getDevices();
		} else {
			devices = EnumGroupDeviceForSeverities.RCI_G5.getDevices();
		}
		return devices;
	}
	
	/**
	 * modify the severity for an error of a device in the status mappings
	 * @param statusMappings
	 * @param errorText
	 * @param deviceText
	 * @param severity
	 * @return the replaced status mappings
	 */
	public StatusMappings modifyStatusMappings(StatusMappings statusMappings, String errorText, String deviceText, Severity severity) {
		
		// Changes the mappings passed in and returns the same object. A device of the group that
		// is missing from them is first copied in from the MIU provider's mappings, so the
		// override is kept with the rest when apply saves the mappings; a NotUniqueException from
		// that is logged.
		for (String device : getPressedDeviceList(deviceText)) {
			SensorStatusMapping sensorStatus = statusMappings.getSensorStatusMapping(device);
			if (sensorStatus == null) {
				try {
					statusMappings.addSensorStatusMapping(MiuStatusMappingsProvider.getStatusMappings().getSensorStatusMapping(device));
				} catch (StatusMappings.NotUniqueException e) {
					LOG.error("Could not add MIU status_mappings", e);
				}
				sensorStatus = statusMappings.getSensorStatusMapping(device);
			}
			StatusSource mbusStatusByteSource = null;
			
			// Every status source kind is searched. A definition matches only when its categories
			// print as "[" + errorText + "]", compared ignoring case; with the usual collection
			// string form, that means exactly one category named errorText. A definition with two
			// categories, printing as "[A, B]", is not changed.
			for (final StatusSource.Name name : StatusSource.Name.values()) {
				
				if(sensorStatus != null){
					mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
				}
				if (mbusStatusByteSource != null) {
					for (StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
						if (error.getCategories().toString().equalsIgnoreCase('[' + errorText + ']')) {
							// The severity goes to the exclusive definition of that name if there
							// is one, otherwise to the parallel one. A null severity writes the
							// built-in default from loadDefaultSeverity instead.
							if(mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()) != null){
								if(severity == null){
									mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()).setSeverity(loadDefaultSeverity(device, errorText));
								}else{
									mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()).setSeverity(severity);
								}
								
							}else if(mbusStatusByteSource.findParallelStatusDefByName(error.getName()) != null){
								if(severity == null){
									mbusStatusByteSource.findParallelStatusDefByName(error.getName()).setSeverity(loadDefaultSeverity(device, errorText));
								}else{
									mbusStatusByteSource.findParallelStatusDefByName(error.getName()).setSeverity(severity);
								}
									
							}
						}
					}
				}
			}
		}
		return statusMappings;
	}
	
	/**
	 * @param device
	 * 			The device to load the initial status mappings
	 * @param errorText
	 * 			The error, decides which error severity to get
	 * @return Loads the initial severity for the selected error
	 */
	private Severity loadDefaultSeverity(String device, String errorText){
		// Reads the built-in mappings, never the custom file, so choosing default undoes earlier
		// overrides. When several definitions of the device match, the last one found wins. The
		// result is null when none match, for example for a device absent from the built-in
		// mappings.
		Severity defaultSeverity = null;
		final StatusMappings defaultStatusMappings = StatusMappingsReader.getStatusMappingsV2R0();
			final SensorStatusMapping sensorStatus = defaultStatusMappings.getSensorStatusMapping(device);
			StatusSource mbusStatusByteSource = null;
			for (final StatusSource.Name name : StatusSource.Name.values()) {
				
				if(sensorStatus != null){
					mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
				}
				if (mbusStatusByteSource != null) {
					for (StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
						if (error.getCategories().toString().equalsIgnoreCase('[' + errorText + ']')) {
							if(mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()) != null){
								defaultSeverity = error.getSeverity();
							}else if (mbusStatusByteSource.findParallelStatusDefByName(error.getName()) != null){
								defaultSeverity = error.getSeverity();
							}
						}
					}
				}
			}
		return defaultSeverity;
	}
	
	/**
	 * A custom status_mapping.xml in the config folder overrides the default status mappings
	 * @return The loaded status map or the default status map
	 */
	public StatusMappings loadStatusMap(){
		// Starts from the built-in mappings. If the custom file exists and parses, its content
		// replaces them completely; on IOException the error is logged and the built-in mappings
		// are returned.
		StatusMappings statusMappings = StatusMappingsReader.getStatusMappingsV2R0();

		if(file.exists()){
			try (final InputStream inputStream = new FileInputStream(file.getAbsolutePath())) {
				statusMappings = XmlReadWriteUtils.getPojoFromXML(StatusMappings.class,	inputStream);
			} catch (IOException e) {
				LOG.error("The configurated status mappings cannot be loaded.", e);
			} 
		}
		return statusMappings;
	}
	
	/**
	 * The Alarm categories (status definitions) are part from the status mappings and will be loaded from there
	 * @param statusMappings
	 * 			The status mappings to load from
	 * @param deviceText
	 * 			To decide which devices to load the error
	 * @return
	 * 			A Map with <ErrorKey, severityColor>
	 */
	public Map<String,String> loadAlarmCategories(StatusMappings statusMappings, String deviceText){
		// Builds a map from category name to colour for all devices of the group, reading a
		// device's mapping from the MIU provider when the given mappings lack it, without adding
		// it. categoriesSeverity keeps the severity name first recorded for each category, so a
		// later conflicting severity can be detected.
		Map<String,String> categories = new HashMap<String,String>();
		Map<String,String> categoriesSeverity = new HashMap<String,String>();

		for (String device : getPressedDeviceList(deviceText)) {
			SensorStatusMapping sensorStatus = statusMappings.getSensorStatusMapping(device);
			if (sensorStatus == null){
				sensorStatus = MiuStatusMappingsProvider.getStatusMappings().getSensorStatusMapping(device);
			} 
			StatusSource mbusStatusByteSource = null;
			for (final StatusSource.Name name : StatusSource.Name.values()) {

				if(sensorStatus != null){
					mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
				}
				if (mbusStatusByteSource != null) {
					for (StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
						for (Category string : error.getCategories()) {
							// A category seen for the first time is recorded only if its
							// definition has a LOW, MEDIUM or HIGH severity. With a null severity
							// it stays unrecorded, so a later definition of the same category can
							// still record it.
							Severity severtiy = error.getSeverity();
							if(!(categories.keySet().contains(string.toString()))){
								if(severtiy != null){
									if(severtiy == Severity.LOW){
										categories.put(string.toString(), colorLow);
										categoriesSeverity.put(string.toString(), severtiy.name());
									}else if(severtiy == Severity.MEDIUM){
										categories.put(string.toString(), colorMiddle);
										categoriesSeverity.put(string.toString(), severtiy.name());
									}else if(severtiy == Severity.HIGH){
										categories.put(string.toString(), colorHigh);
										categoriesSeverity.put(string.toString(), severtiy.name());
									}
								}
								
							}else{
								// For a known category that still has a colour, the stored colour
								// picks test (LOW, MEDIUM or HIGH) when the first recorded
								// severity name differs from this one, and a test different from
								// this severity clears the colour to null to mark mixed
								// severities. For example, a first LOW stores colorLow and "LOW";
								// a later MEDIUM gives test LOW, which differs, so the value
								// becomes null and stays null.
								for(Map.Entry<String, String> alarmCategorie : categories.entrySet()){
									if(alarmCategorie.getKey().equals(string.toString())){
										if(alarmCategorie.getValue() != null && severtiy != null){
											Severity test = null;
											String oldseverity = categoriesSeverity.get(alarmCategorie.getKey());
											if(alarmCategorie.getValue().equals(colorLow) && !oldseverity.equals(severtiy.name())){
												test = Severity.LOW;
											}else if(alarmCategorie.getValue().equals(colorMiddle) && !oldseverity.equals(severtiy.name())){
												test = Severity.MEDIUM;
											}else if(alarmCategorie.getValue().equals(colorHigh) && !oldseverity.equals(severtiy.name())){
												test = Severity.HIGH;
											}
											
											if(test != severtiy && test != null){
												alarmCategorie.setValue(null);
											}
												
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return categories;
	}
	
	/**
	 * 
	 * @param statusMappings
	 * 		The Statusmappings to read the severity
	 * @param errorText
	 * 		The error to load
	 * @param deviceText	
	 * 		To decide which device to load the error
	 * @return The severity for the given error and device text
	 */
	public Severity loadSeverity(StatusMappings statusMappings, String errorText, String deviceText) {
		 // Returns the one severity shared by every definition of the group whose categories print
		 // as "[" + errorText + "]". It returns null when none match, or as soon as two differ;
		 // for example, LOW then LOW gives LOW, and LOW then a null severity gives null. Unlike
		 // loadAlarmCategories, it has no MIU fallback for devices missing from the mappings.
		 Severity severity = null;
			List<String> allDevicesList;
			allDevicesList = getPressedDeviceList(deviceText);
			for (String device : allDevicesList) {
				SensorStatusMapping sensorStatus = statusMappings.getSensorStatusMapping(device);
				StatusSource mbusStatusByteSource = null;
				for (final StatusSource.Name name : StatusSource.Name.values()) {
					if(sensorStatus != null){
						mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
					}
					if (mbusStatusByteSource != null) {
						for (StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
							if (error.getCategories().toString().equalsIgnoreCase('[' + errorText + ']')) {
								// error has more than one severity
								if((severity != null) && (severity != error.getSeverity())){
									return null;
								}else{
									severity = error.getSeverity();
									}
								}
							}
						}
						
					}
			}
		return severity;
		
	}

	@Override
	public boolean isScrollWanted() {
		return true;
	}
	
	/**
	 * Produces one recoloured marker file per Severity for each of the three base images.
	 */
	private void writeMarkers() {
		writeMarkers("devicemarker");
		writeMarkers("brmarker"); 
		writeMarkers("clustermarker2"); 
	} 
	 
	private void writeMarkers(String inputImageName) { 
		 
		// Any exception is logged and ends work on this base image only; the other base images are
		// still processed.
		try (InputStream inputStream = getClass().getResourceAsStream("/images/map/" + inputImageName + ".png")){ 
			final Image inputImage = new Image(inputStream);
			 
			 
			File newMarkerFile;
			for (Severity severity : Severity.values()) { 
				// Pixels with any channel at 255 keep their colour, and all others take the
				// severity's JavaFX colour, with alpha kept.
				Image image = reColor(inputImage, Color.WHITE, SeverityHelper.INSTANCE.getColorJavaFx(severity)); 
				// The file name combines the base name with the severity's style class name, so
				// "devicemarker" produces one "devicemarker-<class>.png" per severity under the
				// map folder.
				newMarkerFile = new File(PathManager.INSTANCE.getRootPath(), "/map/" + inputImageName + "-" + SeverityHelper.INSTANCE.convertToStyleclassName(severity, false, null) + ".png"); 
				ImageLoader.writePngImageToFile(image, newMarkerFile); 
			} 
			 
		} catch (Exception e) { 
			LOG.error("Cannot create map marker.",e); 
		} 
	} 
	 
	 
	/**
	 * Returns a new image of the same size and only reads the input. Channels are compared as
	 * integers from 0 to 255, truncated from the colour components. With oldColor white (255, 255,
	 * 255), pixel (10, 20, 30) becomes the new colour, while (255, 0, 0) is kept because its red
	 * equals the old red.
	 */
	public static Image reColor(Image inputImage, Color oldColor, Color newColor) { 
		int W = (int) inputImage.getWidth(); 
		int H = (int) inputImage.getHeight(); 
		final WritableImage outputImage = new WritableImage(W, H); 
		final PixelReader reader = inputImage.getPixelReader(); 
		final PixelWriter writer = outputImage.getPixelWriter(); 
 
		int ob = (int) (255 * oldColor.getBlue()); 
		int or = (int) (255 * oldColor.getRed()); 
		int og = (int) (255 * oldColor.getGreen()); 
		int nb = (int) (255 * newColor.getBlue()); 
		int nr = (int) (255 * newColor.getRed()); 
		int ng = (int) (255 * newColor.getGreen()); 
		int argb; 
		for (int y = 0; y < H; y++) { 
		   for (int x = 0; x < W; x++) { 
			  argb = reader.getArgb(x, y); 
			  // The ARGB int is unpacked into alpha, red, green and blue bytes and packed back in
			  // the same layout after the channel swap.
			  int a = (argb >> 24) & 0xff; 
			  int r = (argb >> 16) & 0xff; 
			  int g = (argb >> 8) & 0xff; 
			  int b = argb & 0xff; 
			  // pixels whose channels all differ from the old color get the new color, alpha is kept
			  if ((g != og) && (r != or) && (b != ob)) { 
				 r = nr; 
				 g = ng; 
				 b = nb; 
			  } 
			  argb = (a << 24) | (r << 16) | (g << 8) | b; 
			  writer.setArgb(x, y, argb); 
		   } 
		} 
		
		 return outputImage;
	} 
	 
	/**
	 * Asks the user to confirm value mode. OK leaves it on; Cancel sets the toggle back to off,
	 * and that change to false does not reopen the popup because the listener reacts only to true.
	 */
	private void warningPopup(){
		IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

			@Override
			public void clickOnOK() {
				// OK keeps value mode on.
			}

			@Override
			public void clickOnCancel() {
				valueMode.setSelectionLeft(false);
				valueMode.setSelectionRight(true);
			}};
			GridPane contentPane = new GridPane();
			contentPane.setPadding(new Insets(10));
			IMainController mainController = ControllerHelper.INSTANCE.getMainController();
			String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_MODE);
			String message1 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_WARNING);
			mainController.showOKCancelMessageBox(message, message1, callBack, contentPane);
	}
}
