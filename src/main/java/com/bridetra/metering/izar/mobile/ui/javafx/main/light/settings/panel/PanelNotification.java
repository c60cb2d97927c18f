/*
 * Settings panel for how running tours notify the user: a sound for each event type, the stop and
 * notify toggles, colours and deactivation flags for each severity, and a severity for each alarm
 * category of each device group. load builds the widget tree once and ends with reset and apply;
 * onOpen and onClose call reset, which copies the stored NotificationParameter and the status
 * mappings into the widgets and fields. The colour and severity popups change the colour fields
 * and the in-memory StatusMappings. apply writes these back: config through the settings service,
 * the mappings to an XML file in the config path and into the readout interpreter, and recoloured
 * map marker images under the root path. When severities changed, apply also re-runs severity
 * handling on every metering point of every tour and saves each tour.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.common.includes.EnumFeatureToggle;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.PathManager;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumSounds;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.EnumGroupDeviceForSeverities;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.NotificationSoundHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ExitApplicationController;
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

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ColorPicker;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.PixelReader;
import javafx.scene.image.PixelWriter;
import javafx.scene.image.WritableImage;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.Circle;
import javafx.scene.shape.Rectangle;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class PanelNotification implements ISettingsPanel {

    private static final Logger LOG = LoggerFactory.getLogger(PanelNotification.class);

    /**
     * Inline CSS prefix: callers append the colour, a semicolon and the text-fill rule from
     * getTextStyle, giving for example "-fx-background-color: #1A2B3C;-fx-text-fill: white".
     */
    private static final String BUTTON_BACKGROUDN_COLOR = "-fx-background-color: ";

    /**
     * Name of the custom status-mapping file in the config directory; loadStatusMap reads it when
     * it exists and apply overwrites it on every call.
     */
    public static final String CUSTOM_STATUS_MAPPINGS_FILENAME = "status_mapping.xml";

    /**
     * One sound selector per event type, filled with the EnumSounds values in load and set from
     * config in reset; apply stores name() of each selection, so each box needs a selected item
     * before apply runs.
     */
    private final IzarComboBox<EnumSounds> alarmBox = new IzarComboBox<>();
    private final IzarComboBox<EnumSounds> errorBox = new IzarComboBox<>();
    private final IzarComboBox<EnumSounds> valueBox = new IzarComboBox<>();
    private final IzarComboBox<EnumSounds> telegramBox = new IzarComboBox<>();
    private final IzarComboBox<EnumSounds> infoBox = new IzarComboBox<>();
    private final IzarComboBox<EnumSounds> twoWayStartBox = new IzarComboBox<>();
    private final IzarComboBox<EnumSounds> twoWayStopBox = new IzarComboBox<>();

    /**
     * Two-sided toggles whose left button is the "on" side: apply stores isLeftButtonSelected for
     * each, except allFrames, whose left side is stored inverted as onlyValueFrames.
     */
    private ToggleWidget notificationType;
    ToggleWidget valueMode;
    private ToggleWidget allFrames;
    private ToggleWidget bidiNotification;
    private ToggleWidget stopOnAlarmType;
    private BorderPane contentNode;
    private ISettingsManager manager;
    private BottomDefaultController bottomController;
    /**
     * Preview buttons; load binds each one's disabled state to its combo box, so
     * changeComboBoxState disables box and button together.
     */
    private final Button playSoundAlarm = new TouchButton();
    private final Button playSoundError = new TouchButton();
    private final Button playSoundValue = new TouchButton();
    private final Button playSoundTelegram = new TouchButton();
    private final Button playSoundInfo = new TouchButton();
    private final Button playSoundTwoWayStart = new TouchButton();
    private final Button playSoundTwoWayStop = new TouchButton();
    /**
     * Scrollable column that holds every block; handleDeviceButtonClick and backToMainPanel switch
     * the visibility of all its children to move between the main view and the alarm-category
     * view.
     */
    private VBox centerVBox;
    /**
     * Holds the three severity colour buttons; it stays null until the first initSeverityConfig,
     * which uses that to tell a first build from a rebuild.
     */
    private FlowPane flowPane;

    /**
     * Severity colour buttons; initSeverityConfig replaces these fields with new instances on each
     * rebuild, and reset styles whichever instances the fields hold.
     */
    private TouchButton buttonLow;

    private TouchButton buttonMiddle;

    private TouchButton buttonHigh;

    /**
     * Set by the severity popup when a category gets a severity other than the one loaded; apply
     * uses it to decide whether tours must be re-evaluated, and apply, reset and the first
     * initSeverityConfig clear it.
     */
    private boolean changedSeverity;
    /**
     * Created by initSeverityConfig but not placed in the panel; showColorPopup moves the matching
     * one into its popup, and reset, apply and isRestartRequired read or set all three.
     */
    private CheckBox deactivateLowSeverity;
    private CheckBox deactivateMiddleSeverity;
    private CheckBox deactivateHighSeverity;

    /**
     * Severity colours as stored in config, or "#RRGGBB" after an OK in the colour popup; an empty
     * string means no colour was chosen and leaves the matching button unstyled.
     */
    private String colorLow;
    private String colorMiddle;
    private String colorHigh;

    /**
     * Checkbox states as last confirmed, by reset or by an OK in the colour popup; a cancel in
     * that popup restores the live checkboxes from these.
     */
    private boolean flagDeactivateLow;
    private boolean flagDeactivateMedium;
    private boolean flagDeactivateHigh;

    /**
     * Alarm-category view, built lazily by initAlarmCategories and added to centerVBox;
     * backToMainPanel checks its visibility to see whether that view is showing.
     */
    private BlockWidget alarmCategories;
    /**
     * Button container inside alarmCategories, emptied and refilled each time the category view is
     * built for a device.
     */
    private FlowPane flow;
    /**
     * Text of the last clicked category button and device button; the severity popup and the
     * mapping helpers receive these as errorText and deviceText.
     */
    private String alarmError;
    private String alarmDevice;

    /**
     * Working copy of the status mappings: reset reloads it, the severity popup replaces it with
     * the result of modifyStatusMappings, and apply stores it and hands it to the interpreter.
     */
    private StatusMappings statusMappingsV2R0;
    /**
     * Custom mapping file, fixed when the panel is constructed from the config path that
     * PathManager reports at that moment.
     */
    private final File file = new File(PathManager.INSTANCE.getConfigPath(), CUSTOM_STATUS_MAPPINGS_FILENAME);

    private static final String IMAGE_NOTIFICATION = "/notification/notification.png";
    private static final String NOTIFICATION_STOP_ON_ALARM_PNG = "/notification/stop-on-alarm.png";


    /**
     * Passes a null comparator to five of the sound boxes; the two two-way boxes get no such call
     * here.
     */
    public PanelNotification() {
        alarmBox.setComparator(null);
        errorBox.setComparator(null);
        valueBox.setComparator(null);
        telegramBox.setComparator(null);
        infoBox.setComparator(null);
    }

    @Override
    public boolean apply() throws IOException {
        // Runs first, so the restart check compares widgets and fields with the config and mapping
        // file as they were before this save. It may open a restart dialog, and apply goes on
        // without checking the outcome.
        isRestartRequired();
        try {
            // Makes sure the map folder exists, because writeMarkers later writes the recoloured
            // marker PNGs into it.
            final File mapFolder = new File(PathManager.INSTANCE.getRootPath(), "/map/"); //$NON-NLS-1$
            if (!mapFolder.exists()) {
                mapFolder.mkdir();
            }
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            // Starts from the stored parameters, so any field this panel does not set keeps its
            // saved value, and then overwrites the ones the panel owns.
            NotificationParameter params = configService.getConfig(new NotificationParameter());
            params.setStopOnAlarm(stopOnAlarmType.isLeftButtonSelected());
            params.setValueMode(valueMode.isLeftButtonSelected());
            params.setSoundNotification(notificationType.isLeftButtonSelected());
            // allFrames is stored inverted: a selected left button saves onlyValueFrames as false,
            // and reset maps it back the same way.
            params.setOnlyValueFrames(!allFrames.isLeftButtonSelected());
            params.setBidiNotification(bidiNotification.isLeftButtonSelected());
            // The enum constant names are stored; reset turns them back into constants with
            // EnumSounds.getFromCode.
            params.setAlarm(alarmBox.getSelectedItem().name());
            params.setError(errorBox.getSelectedItem().name());
            params.setValue(valueBox.getSelectedItem().name());
            params.setTelegram(telegramBox.getSelectedItem().name());
            params.setInfo(infoBox.getSelectedItem().name());
            params.setTwoWayStart(twoWayStartBox.getSelectedItem().name());
            params.setTwoWayStop(twoWayStopBox.getSelectedItem().name());
            params.setLowColor(colorLow);
            params.setMiddleColor(colorMiddle);
            params.setHighColor(colorHigh);
            params.setDeactivateLow(deactivateLowSeverity.isSelected());
            params.setDeactivateMedium(deactivateMiddleSeverity.isSelected());
            params.setDeactivateHigh(deactivateHighSeverity.isSelected());
            // Fills the working copy from the custom file or the built-in mappings if nothing has
            // set it yet.
            if (statusMappingsV2R0 == null) {
                statusMappingsV2R0 = loadStatusMap();
            }
            // The mappings are serialised twice because a stream can be read only once: first into
            // the custom XML file, then into the interpreter's refreshStatusMappings. A failure in
            // either step is logged and apply still goes on.
            try (final InputStream input = StatusMappingsReader.toInputStream(statusMappingsV2R0)) {
                // The result of createFile only decides the log line; copyInputStreamToFile writes
                // the file whether it was just created or already existed.
                if (ServicesImpl.INSTANCE.getFileUtils().createFile(file)) {
                    LOG.info("Create new {}.", CUSTOM_STATUS_MAPPINGS_FILENAME); //$NON-NLS-1$
                }
                FileUtils.copyInputStreamToFile(input, file);
            } catch (final IOException e) {
                LOG.error("Can not get InputStream from StatusMappings!", e); //$NON-NLS-1$
            }
            try (final InputStream input = StatusMappingsReader.toInputStream(statusMappingsV2R0)) {
                IzarInterpretationService.INSTANCE.getDefaultReadoutInterpret().refreshStatusMappings(input);
            } catch (final IOException e) {
                LOG.error("Can not get InputStream from StatusMappings!", e); //$NON-NLS-1$
            }
            // Config is saved after the mapping file. An IOException from this call or from
            // getConfig above makes apply return false, possibly after the mapping file has
            // already been written.
            configService.setConfig(params);
            writeMarkers();
            // Only after a severity edit: each metering point of every tour re-runs
            // severityHandling, then the tour is saved. A failed save is logged with the tour name
            // and the loop goes on to the next tour.
            if (changedSeverity) {
                for (final TourBean tourBean : BeanFactory.INSTANCE.getAllTours()) {
                    for (MeteringPointBean meteringPointBean : tourBean.getMeteringPoints()) {
                        meteringPointBean.severityHandling();
                    }
                    try {
                        ServicesImpl.INSTANCE.getTourService().saveTour(tourBean.getTour());
                    } catch (PersistencyException ex) {
                        LOG.error("Could not save the updated tour {} to db.", tourBean.getTourName().get(), ex);
                    }
                }
            }
            // Cleared so that a later apply with no new severity edits skips the tour pass.
            changedSeverity = false;
            return true;
        } catch (IOException ex) {
            LOG.error("Cannot write the settings.", ex); //$NON-NLS-1$
            return false;
        }
    }

    @Override
    public void back() {
        // Back leaves the panel through the manager given in onOpen, so onOpen must have run
        // first.
        manager.showSettingsHome();
    }

    protected void changeComboBoxState() {
        // A selected left button on notificationType means sound notification is on; otherwise all
        // seven boxes are disabled, and so are their preview buttons through the bindings made in
        // load.
        final boolean disableNotification = !notificationType.isLeftButtonSelected();
        alarmBox.setDisable(disableNotification);
        errorBox.setDisable(disableNotification);
        valueBox.setDisable(disableNotification);
        telegramBox.setDisable(disableNotification);
        infoBox.setDisable(disableNotification);
        twoWayStartBox.setDisable(disableNotification);
        twoWayStopBox.setDisable(disableNotification);
    }

    @Override
    public boolean isAllowed(final ILicenseHelperService licenseService) {
        // Shown under every license; the service argument is not consulted.
        return true;
    }

    @Override
    public void load() throws IOException {
        // Builds the whole panel once: a title bar, then a scroll pane whose column holds the
        // sound block, the tour-behaviour block and the two severity blocks added by
        // initSeverityConfig.
        contentNode = new BorderPane();
        VBox top = new VBox();
        top.getStyleClass().add("light-content-color");
        top.setAlignment(Pos.CENTER_LEFT);
        top.setPadding(new Insets(10, 20, 10, 20));
        top.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light",
                EnumI18nSettings.SETTINGS_NOTIF_TITLE)));
        contentNode.setTop(top);
        final ScrollPane center = new ScrollPane();
        center.getStyleClass().add("light-content");
        center.setId("center");
        contentNode.setCenter(center);
        center.setFitToWidth(true);
        centerVBox = new VBox();
        centerVBox.getStyleClass().add("light-content");
        centerVBox.setSpacing(10);
        centerVBox.setPadding(new Insets(10, 10, 0, 10));
        // First block: a grid row with icon, label and the sound on/off toggle, and below it the
        // sound grid with one row per event type.
        final BlockWidget groupNotif = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS));
        centerVBox.getChildren().add(groupNotif);
        center.setContent(centerVBox);

        final GridPane gridPane = new GridPane();
        groupNotif.setCenter(gridPane);
        gridPane.setPadding(new Insets(15));
        gridPane.setHgap(10);
        gridPane.setVgap(10);

        final ImageView iv = new ImageView();
        iv.setSmooth(true);
        iv.setPreserveRatio(true);
        iv.setFitHeight(32);
        final Image img = ImageLoader.getImage(IMAGE_NOTIFICATION);
        iv.setImage(img);
        gridPane.add(iv, 0, 0);

        Label label = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.MODE_RUNNINGTOURS_SOUND));
        label.setWrapText(true);
        gridPane.add(label, 1, 0);

        notificationType = new ToggleWidget();
        notificationType.addDefaultButtons("enableSounds");
        gridPane.add(notificationType, 2, 0);

        final GridPane groupSoundGrid = new GridPane();
        groupSoundGrid.setHgap(10);
        groupSoundGrid.setVgap(10);
        groupSoundGrid.setPadding(new Insets(15));
        groupNotif.setBottom(groupSoundGrid);

        // Re-evaluates the boxes' enabled state each time the sound toggle flips, including flips
        // made by reset.
        notificationType.selectedLeftButtonProperty().addListener((observable, oldValue, newValue) -> {
            changeComboBoxState();
        });

        // -- set up alarm sound
        final ImageView imageViewAlarm = new ImageView(img);
        imageViewAlarm.setFitHeight(32);
        imageViewAlarm.setPreserveRatio(true);
        playSoundAlarm.setGraphic(imageViewAlarm);
        // A binding, not a one-time setDisable, keeps the preview button in step with its box
        // whenever changeComboBoxState runs.
        playSoundAlarm.disableProperty().bind(alarmBox.disabledProperty());
        playSoundAlarm.setOnAction(e -> {
            // Plays whichever sound is selected at the moment of the click.
            NotificationSoundHandler.INSTANCE.playSound(alarmBox.getSelectedItem());
        });

        // -- set up error sound
        final ImageView imageViewError = new ImageView(img);
        imageViewError.setFitHeight(32);
        imageViewError.setPreserveRatio(true);
        playSoundError.setGraphic(imageViewError);
        playSoundError.disableProperty().bind(errorBox.disabledProperty());
        playSoundError.setOnAction(e -> {
            NotificationSoundHandler.INSTANCE.playSound(errorBox.getSelectedItem());
        });

        // -- set up info sound
        final ImageView imageViewInfo = new ImageView(img);
        imageViewInfo.setFitHeight(32);
        imageViewInfo.setPreserveRatio(true);
        playSoundInfo.setGraphic(imageViewInfo);
        playSoundInfo.disableProperty().bind(infoBox.disabledProperty());
        playSoundInfo.setOnAction(e -> {
            NotificationSoundHandler.INSTANCE.playSound(infoBox.getSelectedItem());
        });

        // -- set up value sound
        final ImageView imageViewTelegram = new ImageView(img);
        imageViewTelegram.setFitHeight(32);
        imageViewTelegram.setPreserveRatio(true);
        playSoundValue.setGraphic(imageViewTelegram);
        playSoundValue.disableProperty().bind(valueBox.disabledProperty());
        playSoundValue.setOnAction(e -> {
            NotificationSoundHandler.INSTANCE.playSound(valueBox.getSelectedItem());
        });

        // -- set up telegram sound
        final ImageView imageViewValue = new ImageView(img);
        imageViewValue.setFitHeight(32);
        imageViewValue.setPreserveRatio(true);
        playSoundTelegram.setGraphic(imageViewValue);
        playSoundTelegram.disableProperty().bind(telegramBox.disabledProperty());
        playSoundTelegram.setOnAction(e -> {
            NotificationSoundHandler.INSTANCE.playSound(telegramBox.getSelectedItem());
        });

        // -- set up two way start
        final ImageView imageViewTwoWayStart = new ImageView(img);
        imageViewTwoWayStart.setFitHeight(32);
        imageViewTwoWayStart.setPreserveRatio(true);
        twoWayStartBox.setId("ComboBox_INFO_SOUND");
        playSoundTwoWayStart.setId("playSoundTwoWayStart");
        playSoundTwoWayStart.setGraphic(imageViewTwoWayStart);
        playSoundTwoWayStart.disableProperty().bind(twoWayStartBox.disabledProperty());
        playSoundTwoWayStart.setOnAction(e -> {
            NotificationSoundHandler.INSTANCE.playSound(twoWayStartBox.getSelectedItem());
        });

        // -- set up two way stop
        final ImageView imageViewTwoWayStop = new ImageView(img);
        imageViewTwoWayStop.setFitHeight(32);
        imageViewTwoWayStop.setPreserveRatio(true);
        twoWayStopBox.setId("ComboBox_INFO_SOUND");
        playSoundTwoWayStop.setId("playSoundTwoWayStop");
        playSoundTwoWayStop.setGraphic(imageViewTwoWayStop);
        playSoundTwoWayStop.disableProperty().bind(twoWayStopBox.disabledProperty());
        playSoundTwoWayStop.setOnAction(e -> {
            NotificationSoundHandler.INSTANCE.playSound(twoWayStopBox.getSelectedItem());
        });

        // Row counter for groupSoundGrid. Each sound gets label, box and preview button in columns
        // 0 to 2 of its own row, rows 0 to 6 in the order alarm, error, info, value, telegram,
        // two-way start, two-way stop.
        int currentRow = 0;
        final EnumSounds[] values = EnumSounds.values();

        alarmBox.setId("alarmSound");
        errorBox.setId("errorSound");
        valueBox.setId("newValueSound");
        telegramBox.setId("newTelegramSound");
        infoBox.setId("infoSound");

        // Only the alarm box gets a selection here; the reset at the end of load selects every box
        // from the stored config.
        alarmBox.getItems().addAll(values);
        alarmBox.selectFirst();
        alarmBox.setPrefWidth(200);
        errorBox.setPrefWidth(200);
        valueBox.setPrefWidth(200);
        telegramBox.setPrefWidth(200);
        infoBox.setPrefWidth(200);

        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_ALARM);
        final Label alarmLabel = new Label(title);
        // The same localised title labels the grid row and is passed to the box as its header
        // text.
        alarmBox.setHeaderTextFix(title);
        alarmLabel.setWrapText(true);
        groupSoundGrid.add(alarmLabel, 0, currentRow);
        groupSoundGrid.add(alarmBox, 1, currentRow);
        groupSoundGrid.add(playSoundAlarm, 2, currentRow);

        ++currentRow;

        errorBox.getItems().addAll(values);

        final String title2 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_ERROR);
        errorBox.setHeaderTextFix(title2);
        final Label errorLabel = new Label(title2);
        errorLabel.setWrapText(true);
        groupSoundGrid.add(errorLabel, 0, currentRow);
        groupSoundGrid.add(errorBox, 1, currentRow);
        groupSoundGrid.add(playSoundError, 2, currentRow);

        ++currentRow;

        infoBox.getItems().addAll(values);

        final String title5 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_INFO);
        infoBox.setHeaderTextFix(title5);
        final Label infoLabel = new Label(title5);
        infoLabel.setWrapText(true);
        groupSoundGrid.add(infoLabel, 0, currentRow);
        groupSoundGrid.add(infoBox, 1, currentRow);
        groupSoundGrid.add(playSoundInfo, 2, currentRow);

        ++currentRow;

        valueBox.getItems().addAll(values);

        final String title3 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_VALUE);
        valueBox.setHeaderTextFix(title3);
        final Label valueLabel = new Label(title3);
        valueLabel.setWrapText(true);
        groupSoundGrid.add(valueLabel, 0, currentRow);
        groupSoundGrid.add(valueBox, 1, currentRow);
        groupSoundGrid.add(playSoundValue, 2, currentRow);

        ++currentRow;

        telegramBox.getItems().addAll(values);

        final String title4 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_TELEGRAM);
        telegramBox.setHeaderTextFix(title4);
        final Label telegramLabel = new Label(title4);
        telegramLabel.setWrapText(true);
        groupSoundGrid.add(telegramLabel, 0, currentRow);
        groupSoundGrid.add(telegramBox, 1, currentRow);
        groupSoundGrid.add(playSoundTelegram, 2, currentRow);

        ++currentRow;

        // The two two-way boxes receive the same values array through addItems instead of
        // getItems().addAll.
        twoWayStartBox.addItems(values);

        final String title6 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_TWO_WAY_START);
        twoWayStartBox.setHeaderTextFix(title6);
        final Label twoWayStartLabel = new Label(title6);
        twoWayStartLabel.setWrapText(true);
        groupSoundGrid.add(twoWayStartLabel, 0, currentRow);
        groupSoundGrid.add(twoWayStartBox, 1, currentRow);
        groupSoundGrid.add(playSoundTwoWayStart, 2, currentRow);

        ++currentRow;

        twoWayStopBox.addItems(values);

        final String title7 = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.NOTIF_TWO_WAY_STOP);
        twoWayStopBox.setHeaderTextFix(title7);
        final Label twoWayStopLabel = new Label(title7);
        twoWayStopLabel.setWrapText(true);
        groupSoundGrid.add(twoWayStopLabel, 0, currentRow);
        groupSoundGrid.add(twoWayStopBox, 1, currentRow);
        groupSoundGrid.add(playSoundTwoWayStop, 2, currentRow);

        // Second block: whether tours stop on alarms or short frames, which frames are shown, and
        // bidirectional notification.
        final BlockWidget groupTour = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NOTIF_STOPON_GRP));
        groupTour.setId("groupTour");
        groupTour.setPrefWidth(500);
        centerVBox.getChildren().add(groupTour);

        // Rows 0 to 3 of this grid hold stop on alarm, stop on short frame (valueMode), the frame
        // filter (allFrames) and bidirectional notification, each as icon, label and toggle in
        // columns 0 to 2.
        final GridPane grid3 = new GridPane();
        groupTour.setCenter(grid3);
        grid3.setAlignment(Pos.TOP_CENTER);
        grid3.setHgap(10);
        grid3.setVgap(10);
        grid3.setPadding(new Insets(15, 15, 15, 15));

        final ImageView imgview = new ImageView();
        imgview.setSmooth(true);
        imgview.setPreserveRatio(true);
        imgview.setFitHeight(64);
        GridPane.setColumnIndex(imgview, 0);
        GridPane.setRowIndex(imgview, 0);
        final Image imgg = ImageLoader.getImage(NOTIFICATION_STOP_ON_ALARM_PNG);
        imgview.setImage(imgg);
        grid3.getChildren().add(imgview);

        final Label label4 = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.MODE_RUNNINGTOURS_SOA));
        GridPane.setColumnIndex(label4, 1);
        GridPane.setRowIndex(label4, 0);
        label4.setWrapText(true);
        grid3.getChildren().add(label4);

        stopOnAlarmType = new ToggleWidget();
        GridPane.setColumnIndex(stopOnAlarmType, 2);
        GridPane.setRowIndex(stopOnAlarmType, 0);
        stopOnAlarmType.setTextLeftButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        stopOnAlarmType.setTextRightButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
        grid3.getChildren().add(stopOnAlarmType);

        final ImageView iv2 = new ImageView();
        iv2.setSmooth(true);
        iv2.setPreserveRatio(true);
        iv2.setFitHeight(64);
        GridPane.setColumnIndex(iv2, 0);
        GridPane.setRowIndex(iv2, 1);
        final Image ig = ImageLoader.getImage(NOTIFICATION_STOP_ON_ALARM_PNG);
        iv2.setImage(ig);
        grid3.getChildren().add(iv2);

        final Label lb5 = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.MODE_RUNNINGTOURS_SOSF));
        GridPane.setColumnIndex(lb5, 1);
        GridPane.setRowIndex(lb5, 1);
        lb5.setWrapText(true);
        grid3.getChildren().add(lb5);

        valueMode = new ToggleWidget();
        GridPane.setColumnIndex(valueMode, 2);
        GridPane.setRowIndex(valueMode, 1);
        valueMode.setTextLeftButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        valueMode.setTextRightButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
        grid3.getChildren().add(valueMode);

        final ImageView imgv = new ImageView();
        imgv.setSmooth(true);
        imgv.setPreserveRatio(true);
        imgv.setFitHeight(64);
        GridPane.setColumnIndex(imgv, 0);
        GridPane.setRowIndex(imgv, 2);
        final Image img4 = ImageLoader.getImage("/notification/all-frames.png");
        imgv.setImage(img4);
        grid3.getChildren().add(imgv);

        final Label label1 = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.NOTIF_ONLY_FRAME_WITH_VALUE));
        grid3.getChildren().add(label1);
        label1.setWrapText(true);
        GridPane.setColumnIndex(label1, 1);
        GridPane.setRowIndex(label1, 2);

        allFrames = new ToggleWidget();
        allFrames.setId("allFrames");
        allFrames.setTextLeftButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        allFrames.setTextRightButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
        GridPane.setColumnIndex(allFrames, 2);
        GridPane.setRowIndex(allFrames, 2);
        grid3.getChildren().add(allFrames);

        final ImageView imgviewBasicAlarm = new ImageView();
        imgviewBasicAlarm.setSmooth(true);
        imgviewBasicAlarm.setPreserveRatio(true);
        imgviewBasicAlarm.setFitHeight(64);
        GridPane.setColumnIndex(imgviewBasicAlarm, 0);
        GridPane.setRowIndex(imgviewBasicAlarm, 3);

        final Image imgBasicAlarm = ImageLoader.getImage(NOTIFICATION_STOP_ON_ALARM_PNG);
        imgviewBasicAlarm.setImage(imgBasicAlarm);

        grid3.getChildren().add(imgviewBasicAlarm);

        final Label labelBidiNotification = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.MODE_RUNNINGTOURS_BIDI_NOTIFICATION));
        GridPane.setColumnIndex(labelBidiNotification, 1);
        GridPane.setRowIndex(labelBidiNotification, 3);
        labelBidiNotification.setWrapText(true);
        grid3.getChildren().add(labelBidiNotification);

        bidiNotification = new ToggleWidget();
        GridPane.setColumnIndex(bidiNotification, 2);
        GridPane.setRowIndex(bidiNotification, 3);
        bidiNotification.setTextLeftButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_ON));
        bidiNotification.setTextRightButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_VALUE_OFF));
        grid3.getChildren().add(bidiNotification);

        bidiNotification.addDefaultButtons("bidiNotification");
        allFrames.addDefaultButtons("allFrames");
        notificationType.addDefaultButtons("notificationType");
        stopOnAlarmType.addDefaultButtons("stopOnAlarmType");
        valueMode.addDefaultButtons("stopOnShortFrame");

        // Must run before reset, because it creates the deactivation checkboxes and the severity
        // buttons that reset writes to.
        initSeverityConfig();

        bottomController = new BottomDefaultController();
        contentNode.setBottom(bottomController);

        // reset fills every widget from config and loads the mappings, and apply then writes them
        // straight back, so the mapping file, the interpreter's mappings and the marker images are
        // produced as soon as the panel loads. At this point the restart check compares the
        // widgets with the values just read.
        reset();
        apply();

        // Added only after the first reset and apply, so the initial selection does not open the
        // warning. Later reset calls that switch valueMode from off to on do open it.
        valueMode.selectedLeftButtonProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                warningPopup();
            }
        });

    }

    /**
     * Asks the user to confirm switching valueMode on. OK keeps the choice; cancel flips the
     * toggle to the other side. Because the popup only opens on a switch to on, cancel selects
     * off, and that change to false does not reopen the popup. The empty grid is passed to the
     * message box as extra content.
     */
    private void warningPopup() {
        final IMessageBoxCallBack mbccb = new IMessageBoxCallBack() {
            @Override
            public void clickOnOK() {
                // OK keeps the new choice.
            }

            @Override
            public void clickOnCancel() {
                if (valueMode.isRightButtonSelected()) {
                    valueMode.setSelectionLeft(true);
                } else {
                    valueMode.setSelectionRight(true);
                }
            }
        };
        final GridPane contentPane = new GridPane();
        contentPane.setPadding(new Insets(10));
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.showOKCancelMessageBox(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_MODE),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_WARNING),
                mbccb, contentPane);
    }

    /**
     * Builds or rebuilds the severity colour buttons. The first call, while flowPane is still
     * null, also creates the severity block, the device block with one button per device group,
     * and the three deactivation checkboxes. Later calls come from an OK in the colour popup and
     * only recreate the three buttons, styled with the current colours.
     */
    private void initSeverityConfig() {
        if (flowPane == null) {
            // A fresh build starts with no pending severity edits.
            changedSeverity = false;
            final BlockWidget severityConfig = new BlockWidget(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumSettingsLangData.DISPLAY_SEVERITY_CONFIG));
            severityConfig.setId("severityConfig");
            severityConfig.setPrefWidth(500);
            centerVBox.getChildren().add(severityConfig);

            flowPane = new FlowPane();
            flowPane.setAlignment(Pos.TOP_CENTER);
            flowPane.setHgap(10);
            flowPane.setVgap(10);
            flowPane.setPadding(new Insets(15, 15, 15, 15));

            severityConfig.setCenter(flowPane);

            // Buttons are labelled with the localised severity names, and showColorPopup compares
            // a button's text with those same names to know which colour it edits.
            buttonLow = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW));
            buttonLow.setId("buttonLow");
            flowPane.getChildren().add(buttonLow);
            buttonLow.setPrefSize(150, 50);
            buttonLow.setOnAction((t) -> {
                showColorPopup(buttonLow);
            });
            buttonMiddle = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM));
            buttonMiddle.setId("buttonMiddle");
            flowPane.getChildren().add(buttonMiddle);
            buttonMiddle.setPrefSize(150, 50);
            buttonMiddle.setOnAction((t) -> {
                showColorPopup(buttonMiddle);
            });
            buttonHigh = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH));
            buttonHigh.setId("buttonHigh");
            flowPane.getChildren().add(buttonHigh);
            buttonHigh.setPrefSize(150, 50);
            buttonHigh.setOnAction((t) -> {
                showColorPopup(buttonHigh);
            });

            // Second severity block: a device-group button opens the category view for that group.
            final BlockWidget alarmColor = new BlockWidget(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumSettingsLangData.SEVERITY_DISPLAY_MAN));
            alarmColor.setId("alarmColor");
            alarmColor.setPrefWidth(500);
            centerVBox.getChildren().add(alarmColor);

            final FlowPane flowDevice = new FlowPane();
            alarmColor.setCenter(flowDevice);

            flowDevice.setAlignment(Pos.TOP_CENTER);
            flowDevice.setHgap(10);
            flowDevice.setVgap(10);
            flowDevice.setPadding(new Insets(15, 15, 15, 15));
            // The checkboxes are not added to any container here; showColorPopup places the
            // matching one in its popup when needed.
            deactivateLowSeverity = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumSettingsLangData.DEACTIVATE_LOW_SEVERITY));
            deactivateLowSeverity.setId("deactivateLowSeverity");

            deactivateMiddleSeverity = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumSettingsLangData.DEACTIVATE_MEDIUM_SEVERITY));
            deactivateMiddleSeverity.setId("deactivateMiddleSeverity");

            deactivateHighSeverity = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                    EnumSettingsLangData.DEACTIVATE_HIGH_SEVERITY));
            deactivateHighSeverity.setId("deactivateHighSeverity");

            // One button per device group; RCI_G5 is left out unless the BIDI feature toggle is
            // active.
            for (final EnumGroupDeviceForSeverities device : EnumGroupDeviceForSeverities.values()) {
                if (!EnumFeatureToggle.BIDI_ENABLED.isActive() && device == EnumGroupDeviceForSeverities.RCI_G5) {
                    continue;
                }
                final TouchButton buttonDevice = new TouchButton(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", device));
                // Mnemonic parsing is off, so an underscore in a device label shows as a plain
                // character.
                buttonDevice.setMnemonicParsing(false);
                buttonDevice.setId("btn_" + device.name());
                buttonDevice.setPrefSize(150, 50);
                flowDevice.getChildren().add(buttonDevice);
                // The button's label becomes alarmDevice, which the category and severity lookups
                // then resolve to device identifiers through getPressedDeviceList.
                buttonDevice.setOnAction(e -> {
                    alarmDevice = buttonDevice.getText();
                    handleDeviceButtonClick();
                });

            }
        } else {
            // Rebuild path: the old buttons are dropped and new ones created, so the fields and
            // the click handlers refer to the new instances.
            flowPane.getChildren().clear();

            buttonLow = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW));
            buttonLow.setId("buttonLow");
            flowPane.getChildren().add(buttonLow);
            buttonLow.setPrefSize(150, 50);
            // Empty colours leave the button unstyled, because Color.web throws
            // IllegalArgumentException on an empty string.
            if (StringUtils.isNotEmpty(colorLow)) {
                // Background from the chosen colour plus a text colour chosen by brightness; for
                // example "#FFFFFF" gives black text and "#203040" gives white.
                buttonLow.setStyle(BUTTON_BACKGROUDN_COLOR + colorLow + ";"
                        + getTextStyle(Color.web(colorLow)));
            }
            buttonLow.setOnAction((t) -> {
                showColorPopup(buttonLow);
            });

            buttonMiddle = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM));
            buttonMiddle.setId("buttonMiddle");
            flowPane.getChildren().add(buttonMiddle);
            buttonMiddle.setPrefSize(150, 50);
            if (StringUtils.isNotEmpty(colorMiddle)) {
                buttonMiddle.setStyle(BUTTON_BACKGROUDN_COLOR + colorMiddle + ";"
                        + getTextStyle(Color.web(colorMiddle)));
            }
            buttonMiddle.setOnAction((t) -> {
                showColorPopup(buttonMiddle);
            });

            buttonHigh = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH));
            buttonHigh.setId("buttonHigh");
            flowPane.getChildren().add(buttonHigh);
            buttonHigh.setPrefSize(150, 50);
            if (StringUtils.isNotEmpty(colorHigh)) {
                buttonHigh.setStyle(BUTTON_BACKGROUDN_COLOR + colorHigh + ";"
                        + getTextStyle(Color.web(colorHigh)));
            }
            buttonHigh.setOnAction((t) -> {
                showColorPopup(buttonHigh);
            });
        }
    }

    /**
     * Switches to the category view. It refreshes the category buttons for alarmDevice, hides
     * every block in centerVBox including alarmCategories, then shows only alarmCategories and
     * hides the bottom bar. Hiding everything has to come before showing the category block, or
     * the loop would hide that block again.
     */
    private void handleDeviceButtonClick() {
        initAlarmCategories();
        for (Node element : centerVBox.getChildren()) {
            element.setVisible(false);
            element.setManaged(false);
        }

        alarmCategories.setHeaderText(alarmDevice);
        alarmCategories.setVisible(true);
        alarmCategories.setManaged(true);
        bottomController.setVisible(false);
    }

    /**
     * Fills the category view for alarmDevice. The first call creates the block, hidden, adds it
     * to centerVBox and builds its grid. Every call fills flow with one button per category from
     * loadAlarmCategories. A category whose definitions agree on a severity gets that severity's
     * colour; a mixed one arrives with a null colour and stays unstyled.
     */
    private void initAlarmCategories() {
        if (alarmCategories == null) {
            alarmCategories = new BlockWidget();
            alarmCategories.setId("alarmCategories");
            alarmCategories.setPrefWidth(500);
            centerVBox.getChildren().add(alarmCategories);
            alarmCategories.setVisible(false);
            alarmCategories.setManaged(false);
            final GridPane grid = new GridPane();
            grid.setHgap(10);
            grid.setVgap(10);
            grid.setPadding(new Insets(15, 15, 15, 15));
            alarmCategories.setCenter(grid);
            final Label label3 = new Label(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumSettingsLangData.ALARM_CATEGORIES));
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
            // Reads the working copy, so after an OK in the severity popup the buttons show the
            // edited mappings.
            final Map<String, String> loadAlarmCategories = loadAlarmCategories(statusMappingsV2R0, alarmDevice);
            for (final Map.Entry<String, String> error : loadAlarmCategories.entrySet()) {
                final TouchButton buttonError = new TouchButton(error.getKey());
                buttonError.setId("btn_" + error.getKey());
                flow.getChildren().add(buttonError);
                // Null marks a category whose definitions disagree on severity, and such a button
                // keeps the default style.
                if (error.getValue() != null) {
                    // The style is set through UiThreadUtil.runInUi, with the text colour from the
                    // same brightness rule as the severity buttons.
                    UiThreadUtil.INSTANCE.runInUi(() -> {
                        buttonError.setStyle(BUTTON_BACKGROUDN_COLOR + error.getValue() + ";" + getTextStyle(Color.web(error.getValue())));
                    });

                }
                // Remembers the clicked category and opens the severity popup for it and for the
                // current device group.
                buttonError.setOnAction(e -> {
                    alarmError = buttonError.getText();
                    showSevertiyPopup();
                });
            }
        } else {
            // Later calls keep the block and only replace its buttons, for example after a
            // severity change or when another device group is chosen.
            flow.getChildren().clear();
            final Map<String, String> loadAlarmCategories = loadAlarmCategories(statusMappingsV2R0, alarmDevice);
            for (final Map.Entry<String, String> error : loadAlarmCategories.entrySet()) {
                final TouchButton buttonError = new TouchButton(error.getKey());
                buttonError.setId("btn_" + error.getKey());
                flow.getChildren().add(buttonError);
                if (error.getValue() != null) {
                    UiThreadUtil.INSTANCE.runInUi(() -> {
                        buttonError.setStyle(BUTTON_BACKGROUDN_COLOR + error.getValue() + ";" + getTextStyle(Color.web(error.getValue())));
                    });
                }
                buttonError.setOnAction(e -> {
                    alarmError = buttonError.getText();
                    showSevertiyPopup();
                });
            }
        }

    }

    /**
     * Modal for choosing the severity of one category (alarmError) across the devices of
     * alarmDevice. Radio buttons for high, medium, low and default share one toggle group, and
     * each severity has a clickable swatch in its colour. The preselected button comes from
     * loadSeverity on the working mappings. OK writes the choice into the working mappings and
     * refreshes the category buttons; cancel only closes the modal.
     */
    protected void showSevertiyPopup() {
        final ToggleGroup myToggleGroup = new ToggleGroup();
        final GridPane root = new GridPane();
        root.setPadding(new Insets(10));
        root.setHgap(10);
        root.setVgap(10);

        // Adding highRadioButton
        final RadioButton highRadioButton = new RadioButton(
                I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH));
        highRadioButton.setUserData(Severity.HIGH);
        highRadioButton.setId("highRadioButton");
        highRadioButton.setToggleGroup(myToggleGroup);
        // High is a starting value only; the selectToggle chain below replaces it whenever
        // loadSeverity returns null, LOW, MEDIUM or HIGH.
        highRadioButton.setSelected(true);
        GridPane.setColumnIndex(highRadioButton, 0);
        GridPane.setRowIndex(highRadioButton, 0);
        root.getChildren().add(highRadioButton);
        highRadioButton.setFocusTraversable(false);
        // Adding rectangleHigh, right of highRadioButton, color of colorHigh

        final Rectangle rectangleHigh = new Rectangle();
        // A click on the swatch selects its radio button, so the swatch and the radio button act
        // as one choice.
        rectangleHigh.setOnMouseClicked(event -> {
            highRadioButton.setSelected(true);
        });
        rectangleHigh.setWidth(200);
        rectangleHigh.setHeight(40);
        GridPane.setColumnIndex(rectangleHigh, 1);
        GridPane.setRowIndex(rectangleHigh, 0);
        root.getChildren().add(rectangleHigh);
        // With no colour chosen for this severity, the swatch keeps the Rectangle's default fill.
        if (!colorHigh.isEmpty()) {
            final Color colorObjectHigh = Color.web(colorHigh);
            rectangleHigh.setFill(colorObjectHigh);
        }
        // Adding middleRadioButton

        final RadioButton middleRadioButton = new RadioButton(
                I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM));
        middleRadioButton.setUserData(Severity.MEDIUM);
        middleRadioButton.setToggleGroup(myToggleGroup);
        middleRadioButton.setId("middleRadioButton");
        GridPane.setColumnIndex(middleRadioButton, 0);
        GridPane.setRowIndex(middleRadioButton, 1);
        root.getChildren().add(middleRadioButton);
        middleRadioButton.setFocusTraversable(false);
        // Adding rectangleMiddle, right of middleRadioButton, color of colorMiddle

        final Rectangle rectangleMiddle = new Rectangle();
        rectangleMiddle.setOnMouseClicked(event -> {
            middleRadioButton.setSelected(true);
        });
        rectangleMiddle.setWidth(200);
        rectangleMiddle.setHeight(40);
        GridPane.setColumnIndex(rectangleMiddle, 1);
        GridPane.setRowIndex(rectangleMiddle, 1);
        root.getChildren().add(rectangleMiddle);
        if (!colorMiddle.isEmpty()) {
            final Color colorObjectMiddle = Color.web(colorMiddle);
            rectangleMiddle.setFill(colorObjectMiddle);
        }
        // Adding lowRadioButton

        final RadioButton lowRadioButton = new RadioButton(
                I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW));
        lowRadioButton.setUserData(Severity.LOW);
        lowRadioButton.setToggleGroup(myToggleGroup);
        lowRadioButton.setId("lowRadioButton");
        GridPane.setColumnIndex(lowRadioButton, 0);
        GridPane.setRowIndex(lowRadioButton, 2);
        root.getChildren().add(lowRadioButton);
        lowRadioButton.setFocusTraversable(false);
        // Adding rectangleLow, right of lowRadioButton, color of colorLow

        final Rectangle rectangleLow = new Rectangle();
        rectangleLow.setOnMouseClicked(event -> {
            lowRadioButton.setSelected(true);
        });
        rectangleLow.setWidth(200);
        rectangleLow.setHeight(40);
        GridPane.setColumnIndex(rectangleLow, 1);
        GridPane.setRowIndex(rectangleLow, 2);
        root.getChildren().add(rectangleLow);
        if (!colorLow.isEmpty()) {
            final Color colorObjectLow = Color.web(colorLow);
            rectangleLow.setFill(colorObjectLow);
        }
        // Adding defaultRadioButton

        final RadioButton defaultRadioButton = new RadioButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT));
        // Its user data is a language key, not a Severity, so the OK handler compares the selected
        // toggle with defaultRadioButton before casting the user data.
        defaultRadioButton.setUserData(EnumLangData.CONFIG_WGT_OPTO_ADDR_DEFAULT);
        defaultRadioButton.setToggleGroup(myToggleGroup);
        defaultRadioButton.setId("defaultRadioButton");
        GridPane.setColumnIndex(defaultRadioButton, 0);
        GridPane.setRowIndex(defaultRadioButton, 3);
        root.getChildren().add(defaultRadioButton);
        defaultRadioButton.setFocusTraversable(false);

        // A null result means no matching definition, no severity set, or devices that disagree,
        // and each of these preselects default.
        final Severity loadSeverity = loadSeverity(statusMappingsV2R0, alarmError, alarmDevice);
        if (loadSeverity == null) {
            myToggleGroup.selectToggle(defaultRadioButton);
        } else if (loadSeverity == Severity.LOW) {
            myToggleGroup.selectToggle(lowRadioButton);
        } else if (loadSeverity == Severity.MEDIUM) {
            myToggleGroup.selectToggle(middleRadioButton);
        } else if (loadSeverity == Severity.HIGH) {
            myToggleGroup.selectToggle(highRadioButton);
        }

        final ButtonDesc[] descs = new ButtonDesc[]{
                new ButtonDesc(event -> {
			// Closes the modal first, then maps default to a null severity, which
			// modifyStatusMappings turns into restoring the built-in severity of each matching
			// definition.
			ControllerHelper.INSTANCE.getMainController().closeModal();
			Severity selectedSeverity = null;
			if (myToggleGroup.getSelectedToggle() != defaultRadioButton) {
				selectedSeverity = (Severity) myToggleGroup.getSelectedToggle().getUserData(); 
			}
			// Accumulated across several edits until apply() or reset() clears it.
			changedSeverity = changedSeverity || (selectedSeverity != loadSeverity);
			// Example: loaded MEDIUM and LOW chosen, so changedSeverity becomes true and every
			// matching definition on the group's devices gets LOW. The category buttons are then
			// rebuilt from the changed mappings.
			statusMappingsV2R0 = modifyStatusMappings(statusMappingsV2R0, alarmError, alarmDevice, selectedSeverity);
			initAlarmCategories();
		}, "button-ok", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_YES),
                new ButtonDesc(event -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                }, "button-cancel", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_CANCEL)};
        final GenericMessageBox genericMessageBox = new GenericMessageBox(false, descs);
        genericMessageBox.setContent(root);
        // The title joins the localised heading, the device-group label and the category text.
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.DISPLAY_SEVERITY_CONFIG) + " " + alarmDevice + " " + alarmError,
                genericMessageBox.getNode(), false);
    }

    // Menu for choosing color for Severity
    public void showColorPopup(TouchButton button) {
        // Colour dialog for one severity button. The button's text, compared with the localised
        // names of LOW, MEDIUM and HIGH, decides which colour and checkbox the dialog handles. The
        // circle previews the picker value and follows each picker action.
        final FlowPane root = new FlowPane();
        root.setPadding(new Insets(10));
        root.setHgap(10);
        ColorPicker colorPicker = new ColorPicker();
        colorPicker.setId("colorPicker");

        Circle circle = new Circle(50);
        root.getChildren().addAll(circle, colorPicker);

        Color colorObject = null;

        // A severity gets its checkbox and the picker lock only when a colour is already set for
        // it. With an empty colour no branch matches, the picker starts black and no checkbox is
        // shown. When the checkbox is shown, ticking it disables the picker through the binding.
        if (StringUtils.equals(button.getText(), I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW))
                && !colorLow.isEmpty()) {
            colorObject = Color.web(colorLow);
            // Adding the shared checkbox to this popup's pane takes it out of any earlier popup,
            // since a JavaFX node has only one parent.
            root.getChildren().add(deactivateLowSeverity);
            colorPicker.disableProperty().bind(deactivateLowSeverity.selectedProperty());
        } else if (StringUtils.equals(button.getText(),
                I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM)) && !colorMiddle.isEmpty()) {
            colorObject = Color.web(colorMiddle);
            root.getChildren().add(deactivateMiddleSeverity);
            colorPicker.disableProperty().bind(deactivateMiddleSeverity.selectedProperty());
        } else if (StringUtils.equals(button.getText(),
                I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH)) && !colorHigh.isEmpty()) {
            colorObject = Color.web(colorHigh);
            root.getChildren().add(deactivateHighSeverity);
            colorPicker.disableProperty().bind(deactivateHighSeverity.selectedProperty());
        }

        // Black is the fallback whenever no stored colour matched this button.
        if (colorObject == null) {
            colorPicker.setValue(Color.BLACK);
        } else {
            colorPicker.setValue(colorObject);
        }

        circle.setFill(colorPicker.getValue());

        colorPicker.setOnAction((t) -> {
            circle.setFill(colorPicker.getValue());
        });

        // set Button with Background color
        final ButtonDesc[] descs = new ButtonDesc[]{
                new ButtonDesc(event -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    // Stored as "#RRGGBB"; for example a picker value of rgb(26,43,60) gives
                    // "#1A2B3C". The colour goes to the field whose severity name matches the
                    // button text, and nothing is stored if none matches.
                    final String color = "#" + colorToHex(colorPicker.getValue());
                    if (StringUtils.equals(button.getText(),
                            I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.LOW))) {
                        colorLow = color;
                    } else if (StringUtils.equals(button.getText(),
                            I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.MEDIUM))) {
                        colorMiddle = color;
                    } else if (StringUtils.equals(button.getText(),
                            I18nManager.INSTANCE.getMessage("/i18n/common/common", Severity.HIGH))) {
                        colorHigh = color;
                    }
                    // The current checkbox states become the confirmed snapshot that a later
                    // cancel restores; apply reads the checkboxes themselves.
                    flagDeactivateLow = deactivateLowSeverity.isSelected();
                    flagDeactivateMedium = deactivateMiddleSeverity.isSelected();
                    flagDeactivateHigh = deactivateHighSeverity.isSelected();
                    // Rebuilds the three buttons so the new colour shows at once; nothing reaches
                    // config until apply.
                    initSeverityConfig();

                }, "button-ok", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_YES),
                new ButtonDesc(event -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                    // Cancel keeps the colours but undoes checkbox changes made in the popup by
                    // restoring the last confirmed snapshot.
                    deactivateLowSeverity.setSelected(flagDeactivateLow);
                    deactivateMiddleSeverity.setSelected(flagDeactivateMedium);
                    deactivateHighSeverity.setSelected(flagDeactivateHigh);
                }, "button-cancel", com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData.BUTTON_CANCEL)};
        final GenericMessageBox genericMessageBox = new GenericMessageBox(false, descs);
        genericMessageBox.setContent(root);
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.COLOR_PICKER)
                        + " " + button.getText(),
                genericMessageBox.getNode(), false);
    }

    /**
     * Returns six uppercase hex digits RRGGBB without a leading "#". JavaFX Color.hashCode packs
     * the rounded red, green, blue and opacity bytes as RRGGBBAA, and toHexString drops leading
     * zeros, so the switch pads by the number of missing digits and cuts off the alpha pair.
     * Example: opaque #1A2B3C gives "1A2B3CFF", length 8, default branch, and returns "1A2B3C";
     * opaque #0A2B3C gives "A2B3CFF", length 7, and returns "0A2B3C".
     */
    public String colorToHex(Color c) {
        final String hex = Integer.toHexString(c.hashCode()).toUpperCase();
        switch (hex.length()) {
        // RGBA
        case 2:
            // Only the alpha byte is left, so red, green and blue are all zero.
            return "000000";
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
    public void onClose(ISettingsManager manager) {
        // Closing discards unsaved edits by reloading everything from config.
        reset();
    }

    @Override
    public void onOpen(ISettingsManager manager) {
        // Shows the panel, keeps the manager for back, hands this panel to the bottom bar, and
        // reloads from config so each opening starts from stored values. load must have run first,
        // since contentNode and bottomController are created there.
        manager.setCurrentUiNode(contentNode);
        this.manager = manager;
        bottomController.setSettingsPanel(this);
        reset();
    }

    @Override
    public void reset() {
        // Copies the stored parameters into every widget and field, reloads the status mappings
        // and clears changedSeverity. It dereferences the widgets built in load, so load must have
        // run. On an IOException only a log entry is written, and the widgets keep whatever state
        // they had reached.
        try {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            NotificationParameter params = configService.getConfig(new NotificationParameter());
            // Each toggle gets both sides set explicitly: the left side for a true flag, the right
            // side for false.
            stopOnAlarmType.setSelectionLeft(params.isStopOnAlarm());
            stopOnAlarmType.setSelectionRight(!params.isStopOnAlarm());
            valueMode.setSelectionLeft(params.isValueMode());
            valueMode.setSelectionRight(!params.isValueMode());
            notificationType.setSelectionLeft(params.isSoundNotification());
            notificationType.setSelectionRight(!params.isSoundNotification());
            allFrames.setSelectionLeft(!params.isOnlyValueFrames());
            allFrames.setSelectionRight(params.isOnlyValueFrames());
            bidiNotification.setSelectionLeft(params.isBidiNotification());
            bidiNotification.setSelectionRight(!params.isBidiNotification());
            // Runs after notificationType is set, so the boxes' enabled state matches the stored
            // sound flag.
            changeComboBoxState();

            // Each stored sound name is turned back into its constant with EnumSounds.getFromCode.
            alarmBox.select(EnumSounds.getFromCode(params.getAlarm()));
            errorBox.select(EnumSounds.getFromCode(params.getError()));
            valueBox.select(EnumSounds.getFromCode(params.getValue()));
            telegramBox.select(EnumSounds.getFromCode(params.getTelegram()));
            infoBox.select(EnumSounds.getFromCode(params.getInfo()));
            twoWayStartBox.select(EnumSounds.getFromCode(params.getTwoWayStart()));
            twoWayStopBox.select(EnumSounds.getFromCode(params.getTwoWayStop()));

            colorLow = params.getLowColor();
            colorMiddle = params.getMiddleColor();
            colorHigh = params.getHighColor();

            flagDeactivateLow = params.isDeactivateLow();
            flagDeactivateMedium = params.isDeactivateMedium();
            flagDeactivateHigh = params.isDeactivateHigh();

            // The checkboxes follow the snapshot just read, so both start from the stored state.
            deactivateLowSeverity.setSelected(flagDeactivateLow);
            deactivateMiddleSeverity.setSelected(flagDeactivateMedium);
            deactivateHighSeverity.setSelected(flagDeactivateHigh);

            // Buttons are restyled only for non-empty colours; an empty colour leaves whatever
            // style the button already has.
            if (StringUtils.isNotEmpty(colorLow)) {
                buttonLow.setStyle(BUTTON_BACKGROUDN_COLOR + colorLow + ";"
                        + getTextStyle(Color.web(colorLow)));
            }
            if (StringUtils.isNotEmpty(colorMiddle)) {
                buttonMiddle.setStyle(BUTTON_BACKGROUDN_COLOR + colorMiddle + ";"
                        + getTextStyle(Color.web(colorMiddle)));
            }
            if (StringUtils.isNotEmpty(colorHigh)) {
                buttonHigh.setStyle(BUTTON_BACKGROUDN_COLOR + colorHigh + ";"
                        + getTextStyle(Color.web(colorHigh)));
            }
            // Drops all severity popup edits by reloading from the custom file or the built-in
            // mappings.
            statusMappingsV2R0 = loadStatusMap();
            changedSeverity = false;
        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * Picks readable text for a coloured background: brightness above 0.90 gives black, anything
     * else white. Example: #FFFF00 has brightness 1.0 and gets black text, #808080 has about 0.50
     * and gets white.
     */
    public String getTextStyle(Color color) {
        final String textColor = (color.getBrightness() > 0.90) ? "-fx-text-fill: black" : "-fx-text-fill: white";
        return textColor;
    }

    /**
     * Maps a device-group name to that group's device identifiers by comparing it with the enum
     * constant names; equals is case-sensitive. Any text that matches none of the five names falls
     * through to the RCI_G5 list. A null deviceText throws at the first equals.
     */
    public List<String> getPressedDeviceList(String deviceText) {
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
     * Sets the severity of one category on every device of the group, in place, and returns the
     * same StatusMappings. For each device it uses the sensor entry in the mappings or, when none
     * exists, copies in the MIU provider's entry. It then visits, in every status source, the
     * definitions whose categories print exactly as "[errorText]", ignoring case, so a definition
     * with two categories prints "[A, B]" and is skipped. A null severity restores the built-in
     * value from loadDefaultSeverity.
     */
    public StatusMappings modifyStatusMappings(StatusMappings statusMappings, String errorText, String deviceText, Severity severity) {
        for (String device : getPressedDeviceList(deviceText)) {
            // Select the Sensor.
            SensorStatusMapping sensorStatus = statusMappings.getSensorStatusMapping(device);
            // If there are no custom status mappings yet (it is null), use the ones delivered
            // by the application, if it was a MIU plugin.
            if (sensorStatus == null) {
                try {
                    // Copies the provider's sensor entry into the working mappings so the change
                    // can be stored; a NotUniqueException is logged and the lookup below goes on.
                    statusMappings.addSensorStatusMapping(MiuStatusMappingsProvider.getStatusMappings().getSensorStatusMapping(device));
                } catch (StatusMappings.NotUniqueException e) {
                    LOG.error("Could not add MIU status_mappings", e);
                }
                // Looked up again so that the edits below land on the entry now held by
                // statusMappings.
                sensorStatus = statusMappings.getSensorStatusMapping(device);
            }
            // Select one of the Source.
            StatusSource mbusStatusByteSource = null;
            // Tries every source name; a source this sensor lacks, or a missing sensor entry,
            // leaves the source null and is skipped.
            for (StatusSource.Name name : StatusSource.Name.values()) {
                if (sensorStatus != null) {
                    mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
                }
                if (mbusStatusByteSource != null) {
                    // Select an error.
                    for (final StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
                        if (error.getCategories().toString().equalsIgnoreCase("[" + errorText + "]")) {
                            // A name found among the exclusive definitions is updated there and
                            // the parallel lookup is skipped; otherwise the parallel definition of
                            // that name, if any, is updated.
                            if (mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()) != null) {
                                if (severity == null) {
                                    mbusStatusByteSource.findExclusiveStatusDefByName(error.getName())
                                            .setSeverity(loadDefaultSeverity(device, errorText));
                                    continue;
                                }
                                mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()).setSeverity(severity);
                                continue;
                            }
                            if (mbusStatusByteSource.findParallelStatusDefByName(error.getName()) != null) {
                                if (severity == null) {
                                    mbusStatusByteSource.findParallelStatusDefByName(error.getName())
                                            .setSeverity(loadDefaultSeverity(device, errorText));
                                    continue;
                                }
                                mbusStatusByteSource.findParallelStatusDefByName(error.getName()).setSeverity(severity);
                            }
                        }
                    }
                }
            }
        }
        return statusMappings;
    }

    /**
     * Finds the severity that the built-in V2R0 mappings give a category on one device, using the
     * same single-category match as modifyStatusMappings. When several definitions match, the last
     * one visited wins; with no match or no sensor entry it returns null.
     */
    private Severity loadDefaultSeverity(String device, String errorText) {
        Severity defaultSeverity = null;
        StatusMappings defaultStatusMappings = StatusMappingsReader.getStatusMappingsV2R0();
        // Select the Sensor.
        SensorStatusMapping sensorStatus = defaultStatusMappings.getSensorStatusMapping(device);
        // Select one of the Source.
        StatusSource mbusStatusByteSource = null;
        for (StatusSource.Name name : StatusSource.Name.values()) {
            if (sensorStatus != null) {
                mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
            }
            if (mbusStatusByteSource != null) {
                // Select an error.
                for (final StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
                    if (error.getCategories().toString().equalsIgnoreCase("[" + errorText + "]")) {
                        if (mbusStatusByteSource.findExclusiveStatusDefByName(error.getName()) != null) {
                            defaultSeverity = error.getSeverity();
                            continue;
                        }
                        if (mbusStatusByteSource.findParallelStatusDefByName(error.getName()) != null) {
                            defaultSeverity = error.getSeverity();
                        }
                    }
                }
            }
        }
        return defaultSeverity;
    }

    /**
     * Returns the built-in V2R0 mappings, or the custom XML file when it exists. If reading that
     * file throws an IOException, the error is logged and the built-in mappings are returned.
     */
    public StatusMappings loadStatusMap() {
        StatusMappings statusMappings = StatusMappingsReader.getStatusMappingsV2R0();
        if (file.exists()) {
            try (InputStream inputStream = new FileInputStream(file.getAbsolutePath())) {
                statusMappings = XmlReadWriteUtils.getPojoFromXML(StatusMappings.class, inputStream);
            } catch (IOException ex) {
                LOG.error("The configurated status mappings cannot be loaded.", ex);
            }
        }
        return statusMappings;
    }

    /**
     * Builds a map from category name to background colour for a device group, using the MIU
     * provider's sensor entry when the given mappings have none. A category gets an entry at its
     * first definition that has a severity, coloured with colorLow, colorMiddle or colorHigh.
     * Definitions without a severity add nothing, so a category that never has one gets no button.
     * If a later definition of that category has a different severity, its colour becomes null.
     */
    public Map<String, String> loadAlarmCategories(StatusMappings statusMappings, String deviceText) {
        Map<String, String> categories = new HashMap<>();
        // Companion map from category to the severity name behind its colour, used to detect
        // disagreement between definitions.
        Map<String, String> categoriesSeverity = new HashMap<>();
        for (String device : getPressedDeviceList(deviceText)) {
            // Select the Sensor.
            SensorStatusMapping sensorStatus = statusMappings.getSensorStatusMapping(device);
            if (sensorStatus == null) {
                sensorStatus = MiuStatusMappingsProvider.getStatusMappings().getSensorStatusMapping(device);
            }
            // Select one of the Source.
            StatusSource mbusStatusByteSource = null;
            for (StatusSource.Name name : StatusSource.Name.values()) {
                if (sensorStatus != null) {
                    mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
                }
                if (mbusStatusByteSource != null) {
                    // Select an error.
                    for (final StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
                        // Select an errorText.
                        for (Category string : error.getCategories()) {
                            Severity severtiy = error.getSeverity();
                            // First definition carrying this category with a severity: the colour
                            // and severity name are recorded; each continue moves on to the next
                            // category of the definition.
                            if (!categories.keySet().contains(string.toString())) {
                                if (severtiy != null) {
                                    if (severtiy == Severity.LOW) {
                                        categories.put(string.toString(), colorLow);
                                        categoriesSeverity.put(string.toString(), severtiy.name());
                                        continue;
                                    } else if (severtiy == Severity.MEDIUM) {
                                        categories.put(string.toString(), colorMiddle);
                                        categoriesSeverity.put(string.toString(), severtiy.name());
                                        continue;
                                    } else if (severtiy == Severity.HIGH) {
                                        categories.put(string.toString(), colorHigh);
                                        categoriesSeverity.put(string.toString(), severtiy.name());
                                    }
                                }
                                continue;
                            } else {
                                // Category seen before: compare with the stored severity. Example:
                                // stored as LOW with colorLow, then met as HIGH; the value equals
                                // colorLow and "LOW" differs from "HIGH", so test is LOW, which
                                // differs from HIGH, and the colour is cleared to null. Once null,
                                // the entry is never compared again.
                                for (Map.Entry<String, String> alarmCategorie : categories.entrySet()) {
                                    if (alarmCategorie.getKey().equals(string.toString()) && alarmCategorie.getValue() != null && severtiy != null) {
                                        Severity test = null;
                                        String oldseverity = categoriesSeverity.get(alarmCategorie.getKey());
                                        if (alarmCategorie.getValue().equals(colorLow) && !oldseverity.equals(severtiy.name())) {
                                            test = Severity.LOW;
                                        } else if (alarmCategorie.getValue().equals(colorMiddle)
                                                && !oldseverity.equals(severtiy.name())) {
                                            test = Severity.MEDIUM;
                                        } else if (alarmCategorie.getValue().equals(colorHigh)
                                                && !oldseverity.equals(severtiy.name())) {
                                            test = Severity.HIGH;
                                        }
                                        if (test != severtiy && test != null) {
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
        return categories;
    }

    /**
     * Returns the one severity shared by the matching definitions across the group's devices,
     * using the same single-category match; the first disagreement returns null at once. A
     * definition without a severity only counts as a disagreement after a severity has been found:
     * null then LOW gives LOW, but LOW then null gives null. Only the given mappings are read,
     * with no MIU fallback.
     */
    public Severity loadSeverity(StatusMappings statusMappings, String errorText, String deviceText) {
        Severity severity = null;
        for (String device : getPressedDeviceList(deviceText)) {
            // Select the Sensor.
            SensorStatusMapping sensorStatus = statusMappings.getSensorStatusMapping(device);
            // Select one of the Source.
            StatusSource mbusStatusByteSource = null;
            for (StatusSource.Name name : StatusSource.Name.values()) {
                if (sensorStatus != null) {
                    mbusStatusByteSource = sensorStatus.findStatusSourceByName(name.getIdentifier());
                }
                if (mbusStatusByteSource != null) {
                    // Select an error.
                    for (final StatusDefinition error : mbusStatusByteSource.getStatusDefs()) {
                        if (error.getCategories().toString().equalsIgnoreCase("[" + errorText + "]")) {
                            if (severity == null || severity == error.getSeverity()) {
                                severity = error.getSeverity();
                            } else {
                                return null;
                            }
                        }
                    }
                }
            }
        }
        return severity;
    }

    /**
     * Writes recoloured copies of both marker images, one per severity.
     */
    private void writeMarkers() {
        writeMarkers("devicemarker");
        writeMarkers("brmarker");
    }

    /**
     * Compares the unsaved checkbox states, colours and working mappings with the stored config
     * and the mapping file; any difference opens a modal offering a restart now or later. It does
     * nothing before load has built the panel. Each checkbox test means "selected differs from
     * saved": selected true and saved false gives !true == false, which is true.
     */
    public void isRestartRequired() {
        if (contentNode != null) {
            try {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                final NotificationParameter notificationParams = configService.getConfig(new NotificationParameter());
                boolean isDirtyDeactivateLow = !(deactivateLowSeverity.isSelected()) == notificationParams.isDeactivateLow();
                boolean isDirtyDeactivateMedium = !(deactivateMiddleSeverity.isSelected()) == notificationParams.isDeactivateMedium();
                boolean isDirtyDeactivateHigh = !(deactivateHighSeverity.isSelected()) == notificationParams.isDeactivateHigh();
                boolean isDirtyColorLow = !colorLow.equals(notificationParams.getLowColor());
                boolean isDirtyColorMedium = !colorMiddle.equals(notificationParams.getMiddleColor());
                boolean isDirtyColorHigh = !colorHigh.equals(notificationParams.getHighColor());
                // Reloads the mappings from the file or the built-in defaults and compares them
                // with the working copy through StatusMappings.equals.
                boolean isDirtyStatusMappings = !(statusMappingsV2R0.equals(loadStatusMap()));
                boolean isRestartRequired = isDirtyDeactivateLow || isDirtyDeactivateMedium || isDirtyDeactivateHigh || isDirtyColorLow || isDirtyColorMedium || isDirtyColorHigh || isDirtyStatusMappings;
                if (isRestartRequired) {
                    final ButtonDesc[] descs = new ButtonDesc[]{
                            new ButtonDesc(event -> {
                                // Restart now sets the restart flag on the main controller before
                                // exiting; later only closes the dialog.
                                ControllerHelper.INSTANCE.getMainController().setRestart(true);
                                ExitApplicationController.INSTANCE.performExit();
                            }, "button-started", EnumSettingsLangData.RESTART_NOW),
                            new ButtonDesc(event -> {
                                ControllerHelper.INSTANCE.getMainController().closeModal();
                            }, "button-started", EnumSettingsLangData.RESTART_LATER)};
                    final GenericMessageBox genericMessageBox = new GenericMessageBox(true, descs);
                    genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));
                    ControllerHelper.INSTANCE.getMainController().showModal(
                            I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                    EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE),
                            genericMessageBox.getNode(), false);
                }
            } catch (IOException ex) {
                LOG.warn("Cannot get settings service.", ex);
            }
        }
    }

    /**
     * Loads /images/map/<fileName>.png from the classpath and, for each Severity, recolours the
     * pixels that differ from white in every channel with that severity's colour from
     * SeverityHelper. Each copy is written to <root>/map/<fileName>-<style class>.png. Any
     * exception, including a missing resource, is logged and stops the remaining severities for
     * that image.
     */
    private void writeMarkers(String fileName) {
        try (InputStream inputStream = getClass().getResourceAsStream("/images/map/" + fileName + ".png")) {
            Image inputImage = new Image(inputStream);
            for (Severity severity : Severity.values()) {
                Image image = reColor(inputImage, Color.WHITE, SeverityHelper.INSTANCE.getColorJavaFx(severity));
                File rootPath = PathManager.INSTANCE.getRootPath();
                String markerFileName = "/map/" + fileName + "-"
                        + SeverityHelper.INSTANCE.convertToStyleclassName(severity, false, null) + ".png";
                File newMarkerFile = new File(rootPath, markerFileName);
                ImageLoader.writePngImageToFile(image, newMarkerFile);
            }
        } catch (Exception e) {
            LOG.error("Cannot create map marker.", e);
        }
    }

    /**
     * Returns a new image of the same size. Components are scaled to 0..255 by truncation, and the
     * alpha of every pixel is kept, so a fully transparent pixel that gets recoloured stays
     * transparent. Example with oldColor white (255,255,255): pixel (10,20,30) takes the new
     * colour, while (255,0,0) keeps its values because its red matches.
     */
    public static Image reColor(final Image image, final Color oldColor, final Color newColor) {

        // Width and height are truncated to ints, and the output image has exactly that size.
        final int W = (int) image.getWidth();
        final int H = (int) image.getHeight();

        final WritableImage outputImage = new WritableImage(W, H);

        final PixelReader reader = image.getPixelReader();
        final PixelWriter writer = outputImage.getPixelWriter();

        // Channel values as ints from 0 to 255; white gives 255 for each.
        final int ob = (int) (oldColor.getBlue() * 255.0);
        final int or = (int) (oldColor.getRed() * 255.0);
        final int og = (int) (oldColor.getGreen() * 255.0);

        final int nb = (int) (newColor.getBlue() * 255.0);
        final int nr = (int) (newColor.getRed() * 255.0);
        final int ng = (int) (newColor.getGreen() * 255.0);

        for (int y = 0; y < H; y++) {
            for (int x = 0; x < W; x++) {
                int argb = reader.getArgb(x, y);

                // Unpacks the 0xAARRGGBB value returned by getArgb into its four bytes.
                final int a = (argb >> 24) & 0xff;
                int r = (argb >> 16) & 0xff;
                int g = (argb >> 8) & 0xff;
                int b = argb & 0xff;

                // pixels differing from the old color in every channel get the new color
                if (g != og && r != or && b != ob) {
                    r = nr;
                    g = ng;
                    b = nb;
                }

                // Reassembles the ARGB value with the original alpha in the top byte.
                argb = a << 24 | r << 16 | g << 8 | b;

                writer.setArgb(x, y, argb);
            }
        }

        return outputImage;
    }

    @Override
    public boolean backToMainPanel() {
        // Handles back while the category view is showing: it shows every block in centerVBox
        // again, hides the category block and shows the bottom bar, then returns true. When the
        // view is not showing or was never built, it returns false and changes nothing.
        if (alarmCategories != null && alarmCategories.isVisible()) {
            for (Node element : centerVBox.getChildren()) {
                element.setVisible(true);
                element.setManaged(true);
            }
            alarmCategories.setVisible(false);
            alarmCategories.setManaged(false);
            bottomController.setVisible(true);
            return true;
        }
        return false;
    }
}
