/*
 * Builds a JavaFX settings panel that shows the tour-related notification and display settings,
 * lets the user edit them, and writes them back through the settings service. load() creates every
 * control, then runs reset() and apply() once so the stored configuration and the controls agree.
 * reset() copies NotificationParameter and DisplaySettingsParameter values into toggles, three
 * radio groups and two editable string lists, and apply() reads them back into fresh parameter
 * objects and stores both. onOpen() reloads the controls from storage unless flagReset was
 * cleared, which the template popups and the value-mode warning do so that edits made around a
 * modal survive. load() must run before any other method, because every control field is null
 * until then.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumRowDisplayParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Tour settings panel of settings.
 * 
 */
public final class PanelTour implements ISettingsPanel {

    /**
     * Shared by every instance; apply() and reset() log IOExceptions from the settings service
     * here instead of rethrowing them.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PanelTour.class);

    /**
     * Set only in onOpen() and used by back(), so back() depends on onOpen() having run at least
     * once.
     */
    private ISettingsManager manager;

    /**
     * Created in load() and placed at the bottom of contentNode; onOpen() hands it this panel each
     * time the panel is shown.
     */
    private BottomDefaultController bottomController;

    /**
     * Root node of the panel, built in load() and handed to the manager in onOpen(); it is null
     * until load() runs.
     */
    private BorderPane  contentNode;

    /**
     * Left button selected means DisplaySettingsParameter.skipDeviceList is true; reset() and
     * apply() both use this left-means-true mapping.
     */
    private ToggleWidget skipDeviceList;

    /**
     * Left button selected means the tour order is reversed (DisplaySettingsParameter.reverse).
     */
    private ToggleWidget reverseTourOrder;

    /**
     * Left button selected means NotificationParameter.stopOnAlarm is true.
     */
    private ToggleWidget stopOnAlarmType;

    /**
     * Left button selected means NotificationParameter.valueMode is true. Selecting the left
     * button from the UI opens warningPopup() through the listener added at the end of load().
     */
    ToggleWidget valueMode;

    /**
     * Inverted mapping: left button selected means all frames, so
     * NotificationParameter.onlyValueFrames is stored as the negation of the left selection.
     */
    private ToggleWidget allFrames;

    /**
     * Left button selected means DisplaySettingsParameter.showInvalidValue is true.
     */
    private ToggleWidget invalidValue;

    /**
     * Items are the additional-notes templates; apply() passes this list to
     * DisplaySettingsParameter.setAdditionalNotes and reset() refills it from getAdditionalNotes.
     */
    private ListView<String> addNotesTempListView;

    /**
     * Items are the failure templates; apply() passes this list to setFailureTemplates and reset()
     * refills it from getFailureTemplates.
     */
    private ListView<String> failureTempListView;

    /**
     * First-row group (with btnNothing, btnOnsite, btnBilling); maps to EnumContactType.CONSUMER.
     */
    private RadioButton btnCustomer;

    /**
     * Second-row group; maps to EnumRowDisplayParameter.PITNAME.
     */
    private RadioButton btnPitname;

    /**
     * Second-row group entry for no value; setRadioButtons selects it for any stored second-row
     * value it does not recognise.
     */
    private RadioButton btnNoSecondRow;

    /**
     * Third-row group entry for no value; setRadioButtons selects it for any stored third-row
     * value other than ADD_INFO or DIGICODE.
     */
    private RadioButton btnNoThirdRow;

    /**
     * First-row group; maps to EnumContactType.LOCATION.
     */
    private RadioButton btnOnsite;

    /**
     * First-row group; maps to EnumContactType.BILLING.
     */
    private RadioButton btnBilling;

    /**
     * First-row group; maps to a null first-row display parameter.
     */
    private RadioButton btnNothing;

    /**
     * Third-row group; maps to EnumRowDisplayParameter.ADD_INFO.
     */
    private RadioButton btnAdditionalInfo;

    /**
     * Third-row group; maps to EnumRowDisplayParameter.DIGICODE.
     */
    private RadioButton btnDigicode;

    /**
     * Second-row group; maps to EnumRowDisplayParameter.STREET.
     */
    private RadioButton btnStreetNumberStreet;

    /**
     * Second-row group; maps to EnumRowDisplayParameter.STREENUMBER.
     */
    private RadioButton btnStreetNumber;

    /**
     * When true, the next onOpen() reloads the controls from storage. The popup handlers and
     * warningPopup() set it to false so that edits made around a modal are not overwritten.
     * onOpen() always sets it back to true after checking it, so one skip lasts for a single
     * reopen.
     */
    boolean flagReset = true;
    
    /**
     * Suppresses the value-mode warning while reset() sets valueMode programmatically; it is true
     * at every other time.
     */
    private boolean showWarning = true;

    /**
     * Returns the root built by load(), or null before load() has run.
     */
    public BorderPane getContentNode() {
        return contentNode;
    }

    /**
     * Reads fresh copies of both parameter objects from the settings service, overwrites the
     * fields this panel controls, and stores both. Fields the panel does not show keep their
     * stored values. Returns false only when the service throws an IOException.
     */
    @Override
    public boolean apply() {
        boolean result = true;

        try {
            // Each call fetches the current stored objects, so apply() starts from storage and not
            // from values cached by reset().
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final NotificationParameter params = configService.getConfig(new NotificationParameter());
            final DisplaySettingsParameter displayParams = configService.getConfig(new DisplaySettingsParameter());

            // Toggle mapping: an isLeftButtonSelected() of true is stored as true for reverse,
            // skipDeviceList and showInvalidValue.
            displayParams.setReverse(reverseTourOrder.isLeftButtonSelected());
            displayParams.setSkipDeviceList(skipDeviceList.isLeftButtonSelected());
            displayParams.setShowInvalidValue(invalidValue.isLeftButtonSelected());
            // The list views' item lists are handed straight to the setters, so the stored
            // templates are exactly the current list contents in list order.
            displayParams.setFailureTemplates(failureTempListView.getItems());
            displayParams.setAdditionalNotes(addNotesTempListView.getItems());

            // select first row meterpoint display parameter
            if (btnCustomer.isSelected()) {
                displayParams.setFirstRowDisplayParameter(EnumContactType.CONSUMER);
            } else if (btnOnsite.isSelected()) {
                displayParams.setFirstRowDisplayParameter(EnumContactType.LOCATION);
            } else if (btnBilling.isSelected()) {
                displayParams.setFirstRowDisplayParameter(EnumContactType.BILLING);
            } else if (btnNothing.isSelected()) {
                // Reached only when btnNothing is selected. If no first-row button is selected at
                // all, no branch runs and the stored first-row value stays as it was loaded.
                displayParams.setFirstRowDisplayParameter(null);
            }
            // select second row meterpoint display parameter
            if (btnStreetNumber.isSelected()) {
                displayParams.setSecondRowDisplayParameter(EnumRowDisplayParameter.STREENUMBER);
            } else if (btnPitname.isSelected()) {
                displayParams.setSecondRowDisplayParameter(EnumRowDisplayParameter.PITNAME);
            } else if (btnStreetNumberStreet.isSelected()) {
                displayParams.setSecondRowDisplayParameter(EnumRowDisplayParameter.STREET);
            } else {
                // Covers both btnNoSecondRow and the case where nothing in the second-row group is
                // selected; either way the second row is cleared to null.
                displayParams.setSecondRowDisplayParameter(null);
            }
            // select third row meterpoint display parameter
            if (btnAdditionalInfo.isSelected()) {
                displayParams.setThirdRowDisplayParameter(EnumRowDisplayParameter.ADD_INFO);
            } else if (btnDigicode.isSelected()) {
                displayParams.setThirdRowDisplayParameter(EnumRowDisplayParameter.DIGICODE);
            } else {
                // Covers btnNoThirdRow and an empty third-row selection; both store null.
                displayParams.setThirdRowDisplayParameter(null);
            }


            // These three toggles belong to NotificationParameter, the others above to
            // DisplaySettingsParameter.
            params.setStopOnAlarm(stopOnAlarmType.isLeftButtonSelected());
            params.setValueMode(valueMode.isLeftButtonSelected());
            // Inverted on purpose. For example, with the allFrames left button selected,
            // isLeftButtonSelected() is true and onlyValueFrames is stored as false.
            params.setOnlyValueFrames(!allFrames.isLeftButtonSelected());

            // Notification parameters are stored first. If this call throws, the catch block runs
            // and the display parameters are not written.
            configService.setConfig(params);
            configService.setConfig(displayParams);

        } catch (IOException e) {
            // The failure is only logged and reported through the false return value; the controls
            // keep the user's edits.
            LOG.error(e.getMessage(), e);
            result = false;
        }

        return result;
    }

    @Override
    public void back() {
        // Returns to the settings home through the manager captured in onOpen(); no settings are
        // applied here.
        this.manager.showSettingsHome();

    }

    @Override
    public boolean isAllowed(ILicenseHelperService licenseService) {
        // The panel is offered only when the MOBILE_READING feature is enabled in the license
        // service.
        return licenseService.isFeatureEnabled(Feature.MOBILE_READING);
    }

    @Override
    public void load() throws IOException {

        // Builds the whole UI tree: a title at the top, a scrolling column of BlockWidget sections
        // in the center, and the default bottom controls. It finishes by syncing storage and
        // controls, then installing the value-mode warning listener. Calling it again replaces
        // every control field with new instances.
        this.contentNode = new BorderPane();
        VBox vBox = new VBox();
        vBox.getStyleClass().add("light-content-color");
        vBox.setAlignment(Pos.CENTER_LEFT);
        vBox.setPadding(new Insets(10.0, 20.0, 10.0, 20.0));
        vBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_TOUR_TITLE)));
        this.contentNode.setTop(vBox);

        // fitToWidth makes the scrolled column follow the viewport width, so wrapped labels and
        // the 60% column constraints below size against the visible width.
        final ScrollPane center = new ScrollPane();
        center.getStyleClass().add("light-content");
        center.setId("scrollPane");
        this.contentNode.setCenter(center);
        center.setFitToWidth(true);

        final VBox centerVBox = new VBox();
        center.setContent(centerVBox);
        centerVBox.getStyleClass().add("light-content");
        centerVBox.setSpacing(10.0);
        centerVBox.setPadding(new Insets(10.0, 10.0, 0.0, 10.0));
        // Notification section: label in column 0, toggle in column 1, rows 0 to 2.
        final BlockWidget groupBlockwidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NOTIF_STOPON_GRP));

        centerVBox.getChildren().add(groupBlockwidget);

        GridPane groupGrid = new GridPane();
        groupBlockwidget.setCenter(groupGrid);
        groupGrid.setPadding(new Insets(15));
        groupGrid.setVgap(10);
        groupGrid.setHgap(10);

        Label runningToursLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS_SOA));
        runningToursLabel.setWrapText(true);
        groupGrid.add(runningToursLabel, 0, 0);
        // The minimum width is set only on this first toggle in the grid.
        stopOnAlarmType = new ToggleWidget();
        stopOnAlarmType.setMinWidth(104);
        stopOnAlarmType.addDefaultButtons("stopOnAlarm");
        groupGrid.add(stopOnAlarmType, 1, 0);

        Label runningToursSOSFLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MODE_RUNNINGTOURS_SOSF));
        runningToursSOSFLabel.setWrapText(true);
        groupGrid.add(runningToursSOSFLabel, 0, 1);
        // The warning listener for this toggle is attached at the end of load(), after reset() and
        // apply(), so the initial sync never shows the warning.
        valueMode = new ToggleWidget();
        valueMode.addDefaultButtons("stopOnShortFrame");
        groupGrid.add(valueMode, 1, 1);

        Label notifWithValue = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NOTIF_ONLY_FRAME_WITH_VALUE));
        notifWithValue.setWrapText(true);
        groupGrid.add(notifWithValue, 0, 2);
        // Row 2 of the notification grid; see the inverted mapping on the field.
        allFrames = new ToggleWidget();
        allFrames.addDefaultButtons("allFrames");
        groupGrid.add(allFrames, 1, 2);
        GridPane.isFillWidth(allFrames);

        // Global tour section. Its two toggles sit in rows 1 and 2, leaving row 0 empty.
        final BlockWidget globalBlockwidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.NOTIF_TOUR_GLOBAL));

        centerVBox.getChildren().add(globalBlockwidget);

        GridPane globalGrid = new GridPane();
        globalBlockwidget.setCenter(globalGrid);
        globalGrid.setPadding(new Insets(15));
        globalGrid.setVgap(10);
        globalGrid.setHgap(10);

        // Added to the grid before its label; the position comes from the column and row indexes,
        // not from the insertion order.
        reverseTourOrder = new ToggleWidget();
        reverseTourOrder.addDefaultButtons("reverseTourOrder");
        globalGrid.add(reverseTourOrder, 1, 1);
        Label reverseTourOrderLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOUR_ORDER));
        reverseTourOrderLabel.setWrapText(true);
        globalGrid.add(reverseTourOrderLabel, 0, 1);

        skipDeviceList = new ToggleWidget();
        skipDeviceList.addDefaultButtons("skipDeviceList");
        globalGrid.add(skipDeviceList, 1, 2);
        GridPane.isFillWidth(skipDeviceList);
        Label skipDeviceListLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.SKIP_DEVICE_LIST));
        skipDeviceListLabel.setWrapText(true);
        globalGrid.add(skipDeviceListLabel, 0, 2);

        // Separate section holding the single show-invalid-value toggle in row 1 of its own grid.
        BlockWidget blockInvalidValue = new BlockWidget(
        		I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_INVALID_VALUE));
        
        centerVBox.getChildren().add(blockInvalidValue);
        blockInvalidValue.setId("blockInvalidValue");
        GridPane gridInvalidValue = new GridPane();
        gridInvalidValue.setId("gridInvalidValue");
        blockInvalidValue.setCenter(gridInvalidValue);
        gridInvalidValue.setPadding(new Insets(15));
        gridInvalidValue.setVgap(10);
        gridInvalidValue.setHgap(10);
        
        Label lbInvalidValue = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_SHOW_INVALID_VALUE));
        lbInvalidValue.setWrapText(true);
        
        gridInvalidValue.add(lbInvalidValue, 0, 1);
        // Reads and writes DisplaySettingsParameter.showInvalidValue.
        invalidValue = new ToggleWidget();        
        invalidValue.setId("invalidValue");
        gridInvalidValue.add(invalidValue, 1, 1);
        invalidValue.addDefaultButtons("invalidValue");


        // Configuration of Map Popup Widget
        final BlockWidget blockMeteringPointWidget = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.CONFIGURATION_OF_MAP_POPUP));
        // Section for the three row choices of the map popup. It uses a single full-width grid in
        // which every label and button spans two columns.
        blockMeteringPointWidget.setId("blockMeteringPointWidget");

        centerVBox.getChildren().add(blockMeteringPointWidget);

        // Layout rows in this grid: first-row label 0 and its buttons 1 to 4; spacer 6, second-row
        // label 7 and buttons 8 to 11; spacer 12, third-row label 13 and buttons 14 to 16. Row 5
        // has no node.
        GridPane grid = new GridPane();
        grid.setAlignment(Pos.TOP_CENTER);
        blockMeteringPointWidget.setCenter(grid);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(15, 15, 15, 15));
        
        // first row
        ToggleGroup firstNameLasteNameGroup = new ToggleGroup(); 
        // Heading of the first-row choice. The four radio buttons below share
        // firstNameLasteNameGroup, so at most one can be selected.
        final Label lblFirstRow = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW));

        lblFirstRow.setId("lblFirstRow");
        lblFirstRow.setWrapText(true);        
        GridPane.setColumnIndex(lblFirstRow, 0);
        GridPane.setRowIndex(lblFirstRow,0);
        GridPane.setColumnSpan(lblFirstRow, 2);
        grid.getChildren().add(lblFirstRow);
        
        // Each RadioButton is positioned through static GridPane constraints and added to
        // grid.getChildren() directly, rather than through grid.add().
        btnNothing = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_NOTHING));
        btnNothing.setId("btnNothing");
        btnNothing.setToggleGroup(firstNameLasteNameGroup);
        btnNothing.setWrapText(true);
        GridPane.setColumnIndex(btnNothing, 0);
        GridPane.setRowIndex(btnNothing, 1);
        GridPane.setColumnSpan(btnNothing, 2);
        grid.getChildren().add(btnNothing);
        
        btnCustomer = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_CONSUMER));        
        btnCustomer.setId("btnCustomer");
        btnCustomer.setWrapText(true);
        grid.getChildren().add(btnCustomer);
        btnCustomer.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnCustomer,  0);
        GridPane.setRowIndex(btnCustomer,  2);
        GridPane.setColumnSpan(btnCustomer,  2);      
        
        btnOnsite = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_ONSITE));        
        btnOnsite.setId("btnOnsite");
        btnOnsite.setWrapText(true);
        grid.getChildren().add(btnOnsite);
        btnOnsite.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnOnsite,  0);
        GridPane.setRowIndex(btnOnsite,  3);
        GridPane.setColumnSpan(btnOnsite,  2);
        
        btnBilling = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_BILLING));   
        btnBilling.setWrapText(true);
        btnBilling.setId("btnBilling");
        grid.getChildren().add(btnBilling);
        btnBilling.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnBilling,  0);
        GridPane.setRowIndex(btnBilling, 4);
        GridPane.setColumnSpan(btnBilling, 2);        
        
       
        // second row
        ToggleGroup streetnamePitnameGroup = new ToggleGroup();
        // An empty label that only occupies row 6 to separate the first-row and second-row
        // choices. The second-row buttons share streetnamePitnameGroup.
        final Label spacerAfterFirstRow = new Label();
        spacerAfterFirstRow.setWrapText(true);
        grid.getChildren().add(spacerAfterFirstRow);
        GridPane.setColumnIndex(spacerAfterFirstRow,0);
        GridPane.setRowIndex(spacerAfterFirstRow,6);
        GridPane.setColumnSpan(spacerAfterFirstRow,2);      
        final Label lblSecondRow = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW));
        lblSecondRow.setId("lblSecondRow");
        lblSecondRow.setWrapText(true);
        grid.getChildren().add(lblSecondRow);
        GridPane.setColumnIndex(lblSecondRow,  0);
        GridPane.setRowIndex(lblSecondRow, 7);
        GridPane.setColumnSpan(lblSecondRow, 2);
        
        
        // The text comes from the message bundle under a plain string key rather than an enum
        // constant.
        btnNoSecondRow = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "NONE"));
        btnNoSecondRow.setId("btnNoSecondRow");
        btnNoSecondRow.setWrapText(true);
        grid.getChildren().add(btnNoSecondRow);
        btnNoSecondRow.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnNoSecondRow,  0);
        GridPane.setRowIndex(btnNoSecondRow,  8);
        GridPane.setColumnSpan(btnNoSecondRow, 2);         
      

        
                
        // Maps to EnumRowDisplayParameter.STREENUMBER in apply() and setRadioButtons().
        btnStreetNumber = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW_STREET));   
        btnStreetNumber.setId("btnStreetNumber");
        btnStreetNumber.setWrapText(true);
        grid.getChildren().add(btnStreetNumber);
        btnStreetNumber.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnStreetNumber,  0);
        GridPane.setRowIndex(btnStreetNumber,  9);
        GridPane.setColumnSpan(btnStreetNumber, 2);        

        // Maps to EnumRowDisplayParameter.STREET in apply() and setRadioButtons().
        btnStreetNumberStreet = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW_STREETNUMBER));   
        btnStreetNumberStreet.setId("btnStreetNumberStreet");
        btnStreetNumberStreet.setWrapText(true);
        grid.getChildren().add(btnStreetNumberStreet);
        btnStreetNumberStreet.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnStreetNumberStreet,  0);
        GridPane.setRowIndex(btnStreetNumberStreet, 10);
        GridPane.setColumnSpan(btnStreetNumberStreet, 2);    
      
        // Maps to EnumRowDisplayParameter.PITNAME.
        btnPitname = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW_PITNAME));
        btnPitname.setId("btnPitname");
        btnPitname.setWrapText(true);
        grid.getChildren().add(btnPitname);
        btnPitname.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnPitname,  0);
        GridPane.setRowIndex(btnPitname, 11);
        GridPane.setColumnSpan(btnPitname, 2);      
        
        // third row
        ToggleGroup thirdRowGroup = new ToggleGroup();
        // An empty spacer label in row 12. The third-row buttons share thirdRowGroup.
        final Label spacerAfterSecondRow = new Label();
        spacerAfterSecondRow.setWrapText(true);
        grid.getChildren().add(spacerAfterSecondRow);
        GridPane.setColumnIndex(spacerAfterSecondRow,0);
        GridPane.setRowIndex(spacerAfterSecondRow,12);
        GridPane.setColumnSpan(spacerAfterSecondRow,2);      
        final Label lblThirdRow = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "THIRD_ROW"));
        lblThirdRow.setId("lblThirdRow");
        lblThirdRow.setWrapText(true);
        grid.getChildren().add(lblThirdRow);
        GridPane.setColumnIndex(lblThirdRow,  0);
        GridPane.setRowIndex(lblThirdRow, 13);
        GridPane.setColumnSpan(lblThirdRow, 2);
        
        // Same plain-string key as btnNoSecondRow, but in the third-row toggle group.
        btnNoThirdRow = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "NONE"));
        btnNoThirdRow.setId("btnNoThirdRow");
        btnNoThirdRow.setWrapText(true);
        grid.getChildren().add(btnNoThirdRow);
        btnNoThirdRow.setToggleGroup(thirdRowGroup);
        GridPane.setColumnIndex(btnNoThirdRow,  0);
        GridPane.setRowIndex(btnNoThirdRow,  14);
        GridPane.setColumnSpan(btnNoThirdRow, 2);
                
        
        btnAdditionalInfo = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumTourLangData.DETAIL_ADD_INFO_TITLE));
        btnAdditionalInfo.setId("btnAdditionalInfo");
        btnAdditionalInfo.setWrapText(true);
        grid.getChildren().add(btnAdditionalInfo);
        btnAdditionalInfo.setToggleGroup(thirdRowGroup);
        GridPane.setColumnIndex(btnAdditionalInfo,  0);
        GridPane.setRowIndex(btnAdditionalInfo,  15);
        GridPane.setColumnSpan(btnAdditionalInfo, 2);         
        
        // The label is translated from the dictionary key, unlike the other buttons, which read
        // from the i18n bundle.
        btnDigicode = new RadioButton(DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_DIGICODE, false));
        btnDigicode.setId("btnDigicode");
        btnDigicode.setWrapText(true);
        grid.getChildren().add(btnDigicode);
        btnDigicode.setToggleGroup(thirdRowGroup);
        GridPane.setColumnIndex(btnDigicode,  0);
        GridPane.setRowIndex(btnDigicode, 16);
        GridPane.setColumnSpan(btnDigicode, 2);         



        // failureTemplates
        BlockWidget blockFailureTemplates = new BlockWidget(
        		I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_FAILURE_TEMPLATES_HEADER));
        blockFailureTemplates.setId("blockFailureTemplates");
        centerVBox.getChildren().add(blockFailureTemplates);

        // Failure templates section: a centered row of add, edit and remove buttons above the list
        // they act on.
        VBox failureBox = new VBox();
        blockFailureTemplates.setCenter(failureBox);
        failureBox.setSpacing(20);
        failureBox.setPadding(new Insets(30, 10, 10, 10));

        HBox failureButtonRow = new HBox();
        failureButtonRow.setSpacing(10);
        failureButtonRow.setAlignment(Pos.CENTER);
        failureBox.getChildren().add(failureButtonRow);

        TouchButton buttonNew = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.MAP_BUTTON_ADD));
        buttonNew.setId("buttonNew");
        failureButtonRow.getChildren().add(buttonNew);
        // Each button delegates to a public handler that works on failureTempListView.
        buttonNew.setOnAction(event -> handleButtonNew());

        TouchButton buttonEdit = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.BUTTON_EDIT));
        buttonEdit.setId("buttonEdit");
        failureButtonRow.getChildren().add(buttonEdit);
        buttonEdit.setOnAction(event -> handleButtonEdit());

        TouchButton buttonRemove = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.MAP_BUTTON_REMOVE));
        buttonRemove.setId("buttonRemove");
        failureButtonRow.getChildren().add(buttonRemove);
        buttonRemove.setOnAction(event -> handleButtonRemove());

        // TouchListView is assigned to the ListView-typed field; the handlers use only ListView
        // API on it.
        failureTempListView = new TouchListView<String>();
        failureTempListView.setId("failureTempListView");
        failureTempListView.getStyleClass().add("listview-with-border");
        failureTempListView.getStyleClass().add("izarList");
        failureBox.getChildren().add(failureTempListView);

        // add notes templates
        blockFailureTemplates = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.DISPLAY_TEMPLATES_HEADER));
        // The blockFailureTemplates variable and its id are reused for the additional-notes
        // section, so two BlockWidgets in the tree carry the same id.
        blockFailureTemplates.setId("blockFailureTemplates");
        centerVBox.getChildren().add(blockFailureTemplates);

        VBox addNotesBox = new VBox();
        blockFailureTemplates.setCenter(addNotesBox);
        addNotesBox.setSpacing(20);
        addNotesBox.setPadding(new Insets(30, 10, 10, 10));

        HBox addNotesButtonRow = new HBox();
        addNotesBox.getChildren().add(addNotesButtonRow);
        addNotesButtonRow.setSpacing(10);
        addNotesButtonRow.setAlignment(Pos.CENTER);        

        TouchButton buttonNewAddNotes = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.MAP_BUTTON_ADD));
        buttonNewAddNotes.setId("buttonNewAddNotes");
        addNotesButtonRow.getChildren().add(buttonNewAddNotes);
        buttonNewAddNotes.setOnAction(event -> handleButtonNewAddNotes());

        TouchButton buttonEditAddNotes = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.BUTTON_EDIT));
        buttonEditAddNotes.setId("buttonEditAddNotes");
        addNotesButtonRow.getChildren().add(buttonEditAddNotes);
        buttonEditAddNotes.setOnAction(event -> handleButtonEditAddNotes());

        TouchButton buttonRemoveAddNotes = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.MAP_BUTTON_REMOVE));
        buttonRemoveAddNotes.setId("buttonRemoveAddNotes");
        addNotesButtonRow.getChildren().add(buttonRemoveAddNotes);
        buttonRemoveAddNotes.setOnAction(event -> handleButtonRemoveAddNotes());

        // Same structure as the failure list; the handlers below with the AddNotes suffix act on
        // this list.
        addNotesTempListView = new TouchListView<String>();
        addNotesTempListView.setId("addNotesTempListView");
        addNotesBox.getChildren().add(addNotesTempListView);
        addNotesTempListView.getStyleClass().add("listview-with-border");
        addNotesTempListView.getStyleClass().add("izarList");

        // The bottom controller gets its panel reference only later, in onOpen().
        this.bottomController = new BottomDefaultController();
        this.contentNode.setBottom(this.bottomController);
        
        // One constraint object is added to the first column of each of the three toggle grids,
        // giving the label column 60% of the width and leaving the rest for the toggle. The
        // map-popup grid has no column constraints.
        ColumnConstraints columnConstraint = new ColumnConstraints();
        columnConstraint.setPercentWidth(60);
        globalGrid.getColumnConstraints().add(columnConstraint);
        groupGrid.getColumnConstraints().add(columnConstraint);
        gridInvalidValue.getColumnConstraints().add(columnConstraint);
        
        // reset() fills the controls from storage, and apply() immediately writes them back, so
        // the stored values match what the controls can represent. For example, a stored
        // second-row value with no matching button is saved back as null.
        reset();
        apply();
        
        // Fires on any change of the left selection, including programmatic ones; the showWarning
        // check lets reset() set the toggle without a popup. flagReset is cleared before the popup
        // so the next onOpen() keeps the user's choice.
        valueMode.selectedLeftButtonProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue) && showWarning) {
                flagReset = false;
                warningPopup();
            }
        });
        
    }

    @Override
    public void onClose(ISettingsManager manager) {
        // Closing the panel always saves the current controls; the IOException result of apply()
        // is not used here.
        apply();
    }

    @Override
    public void onOpen(ISettingsManager newManager) {
        // Stores the manager for back() and shows this panel's node, so load() must have run
        // first.
        this.manager = newManager;
        this.manager.setCurrentUiNode(this.contentNode);
        this.bottomController.setSettingsPanel(this);

        // Skipped once after a popup or the value-mode warning cleared the flag, which keeps
        // unsaved control edits; the flag is then restored.
        if (flagReset) {
            reset();
        }
        flagReset = true;
    }

    @Override
    public void reset() {
        // Copies stored values into every control. An IOException from the settings service is
        // logged and leaves the controls partly updated, depending on where it occurred.
        try {
            final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            final NotificationParameter params = configService.getConfig(new NotificationParameter());
            final DisplaySettingsParameter displayParams = configService.getConfig(new DisplaySettingsParameter());

            // Each toggle's left and right selections are set explicitly to opposite values,
            // rather than relying on one call to clear the other.
            stopOnAlarmType.setSelectionLeft(params.isStopOnAlarm());
            stopOnAlarmType.setSelectionRight(!params.isStopOnAlarm());
            
            // Guards the valueMode listener from load(): with showWarning false, setting the left
            // selection here does not open warningPopup().
            showWarning = false;
            valueMode.setSelectionLeft(params.isValueMode());
            valueMode.setSelectionRight(!params.isValueMode());
            showWarning = true;
            
            // Inverted as in apply(). For example, a stored onlyValueFrames of true selects the
            // right button, and apply() then writes true again.
            allFrames.setSelectionLeft(!params.isOnlyValueFrames());
            allFrames.setSelectionRight(params.isOnlyValueFrames());

            reverseTourOrder.setSelectionLeft(displayParams.isReverse());
            reverseTourOrder.setSelectionRight(!displayParams.isReverse());

            skipDeviceList.setSelectionLeft(displayParams.isSkipDeviceList());
            skipDeviceList.setSelectionRight(!displayParams.isSkipDeviceList());

            invalidValue.setSelectionLeft(displayParams.isShowInvalidValue());
            invalidValue.setSelectionRight(!displayParams.isShowInvalidValue());

            // Both lists are cleared before refilling, so reopening never duplicates entries.
            ObservableList<String> templates = addNotesTempListView.getItems();
            templates.clear();
            templates.addAll(displayParams.getAdditionalNotes());

            templates = failureTempListView.getItems();
            templates.clear();
            templates.addAll(displayParams.getFailureTemplates());
            
            // Radio groups are restored last, from the same DisplaySettingsParameter instance.
            setRadioButtons(displayParams);
        } catch (final IOException ex) {
            LOG.error("Cannot load store properties.", ex);
        }

    }

    @Override
    public boolean backToMainPanel() {
        // Always false: this panel never asks to go back to the main panel.
        return false;
    }

    /**
     * Opens an OK/Cancel popup with a text field for a new additional-notes template. OK adds the
     * text only when it is non-blank and not already in the list.
     */
    public void handleButtonNewAddNotes() {
        final TextField field = new TouchTextField(false);
        field.setId("addNotes");
        // Cleared before the modal opens so that a following onOpen() does not reload the list and
        // drop the new entry. Cancel restores it, but OK leaves it false until the next onOpen().
        flagReset = false;
        // prepare popup
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.FAILURE_TITLE_NEW);
        IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {
                // Called with null on both cancel and OK, the counterpart of the COMPACT keyboard
                // request at the end of the handler.
                mainController.showModalWithKeyboard(null);
                flagReset = true;
            }

            @Override
            public void clickOnOK() {
                final String newItem = field.getText();
                final ObservableList<String> templates = addNotesTempListView.getItems();
                // Checked again here, in addition to the OK-button listener, so blank or duplicate
                // text never enters the list.
                if (StringUtils.isNotBlank(newItem) && !templates.contains(newItem)) {
                    templates.add(newItem);
                }
                mainController.showModalWithKeyboard(null);
            }
        };

        // The text field is passed as the popup content, and the returned OK button is used to
        // control whether the user can confirm.
        Button okButton = mainController.showOKCancelMessageBox(title, null, callBack, new Node[] { field });

        // Starts disabled because the field starts empty; only the text listener below enables it.
        okButton.setDisable(true);
        // Enables OK only for non-blank text that is not yet in the list. For example, typing a
        // value already present keeps OK disabled.
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !addNotesTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            } else {
                okButton.setDisable(true);
            }
        });

        // Focus is requested before the keyboard modal is shown, so typed input goes to this
        // field.
        field.requestFocus();
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }

    /**
     * Removes the first entry equal to the selected item from the failure templates. The change is
     * stored only when apply() runs.
     */
    public void handleButtonRemove() {
        final String selectedEntry = failureTempListView.getSelectionModel().getSelectedItem();
        failureTempListView.getItems().remove(selectedEntry);
    }

    /**
     * Same as handleButtonRemove() but for the additional-notes list.
     */
    public void handleButtonRemoveAddNotes() {
        final String selectedEntry = addNotesTempListView.getSelectionModel().getSelectedItem();
        addNotesTempListView.getItems().remove(selectedEntry);
    }

    /**
     * Same flow as handleButtonNewAddNotes(), but validates against and adds to the failure
     * templates list.
     */
    public void handleButtonNew() {
        final TextField notificationField = new TouchTextField(false);
        notificationField.setId("notificationField");
        // Keeps the pending addition from being overwritten by a following onOpen(); cancel
        // restores the flag.
        flagReset = false;
        // prepare popup
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FAILURE_TITLE_NEW);
        IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {
                mainController.showModalWithKeyboard(null);
                flagReset = true;
            }

            @Override
            public void clickOnOK() {
                final String newItem = notificationField.getText();
                final ObservableList<String> templates = failureTempListView.getItems();
                if (StringUtils.isNotBlank(newItem) && !templates.contains(newItem)) {
                    templates.add(newItem);
                }
                mainController.showModalWithKeyboard(null);
            }
        };

        // The OK button starts disabled and is enabled by the listener below only for new,
        // non-blank text.
        Button okButton = mainController.showOKCancelMessageBox(title, null, callBack, new Node[] { notificationField });

        okButton.setDisable(true);
        notificationField.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !failureTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            } else {
                okButton.setDisable(true);
            }
        });

        notificationField.requestFocus();
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }



    /**
     * Opens a popup prefilled with the selected failure template and, on OK, replaces that entry
     * with the edited text.
     */
    public void handleButtonEdit() {
        final TextField field = new TouchTextField(false);
        field.setId("editBtn");
        // The captured selection is used later by clickOnOK to remove the old entry.
        final String selectedItem = failureTempListView.getSelectionModel().getSelectedItem();
        field.setText(selectedItem);
       
        flagReset = false;
        // prepare popup
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FAILURE_TITLE_EDIT);
        IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {
                mainController.showModalWithKeyboard(null);
                flagReset = true;
            }

            @Override
            public void clickOnOK() {
                // Because the prefilled text equals an existing entry, OK stays disabled until the
                // text changes to a new non-blank value. Saving unchanged text is therefore not
                // possible.
                final String newItem = field.getText();
                final ObservableList<String> templates = failureTempListView.getItems();
                if (StringUtils.isNotBlank(newItem) && !templates.contains(newItem)) {
                    templates.add(newItem);
                    // The new text is appended before the old entry is removed, so the edited
                    // entry moves to the end. For example, ["A","B"] with "A" edited to "C"
                    // becomes ["B","C"].
                    templates.remove(selectedItem);
                    failureTempListView.getSelectionModel().clearSelection();
                }
                mainController.showModalWithKeyboard(null);
            }
        };

        Button okButton = mainController.showOKCancelMessageBox(title, null, callBack, new Node[] { field });

        // The same validity rule as the add handlers: non-blank text that is not already a list
        // entry.
        okButton.setDisable(true);
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !failureTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            } else {
                okButton.setDisable(true);
            }
        });

        field.requestFocus();
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }

    /**
     * Same edit flow as handleButtonEdit(), but for the additional-notes list.
     */
    public void handleButtonEditAddNotes() {
        final TextField field = new TouchTextField(false);
        field.setId("editNotes");
        // The captured selection is the entry that clickOnOK removes after appending the edited
        // text.
        final String selectedItem = addNotesTempListView.getSelectionModel().getSelectedItem();
        field.setText(selectedItem);
       
        flagReset = false;
        // prepare popup
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FAILURE_TITLE_EDIT);
        IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {
                mainController.showModalWithKeyboard(null);
                flagReset = true;
            }

            @Override
            public void clickOnOK() {
                final String newItem = field.getText();
                final ObservableList<String> templates = addNotesTempListView.getItems();
                if (StringUtils.isNotBlank(newItem) && !templates.contains(newItem)) {
                    // Append then remove, as in the failure edit; the edited note ends up last and
                    // the selection is cleared.
                    templates.add(newItem);
                    templates.remove(selectedItem);
                    addNotesTempListView.getSelectionModel().clearSelection();
                }
                mainController.showModalWithKeyboard(null);
            }
        };

        Button okButton = mainController.showOKCancelMessageBox(title, null, callBack, new Node[] { field });

        okButton.setDisable(true);
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !addNotesTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            } else {
                okButton.setDisable(true);
            }
        });

        field.requestFocus();
        mainController.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
    }
   
    /**
     * Shown when valueMode's left button becomes selected through the UI. OK keeps the choice and
     * Cancel switches the toggle back to its right button. Both close the modal on a later UI
     * pulse.
     */
    private void warningPopup() {
        
        IMessageBoxCallBack callBack = new IMessageBoxCallBack() {            
            @Override
            public void clickOnOK() {
                // Set on both paths so the onOpen() that follows the modal keeps the current
                // toggle state instead of reloading it.
                flagReset = false;
                UiThreadUtil.INSTANCE.runLater(() -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                });
            }

            @Override
            public void clickOnCancel() {
                flagReset = false;
                UiThreadUtil.INSTANCE.runLater(() -> {
                    ControllerHelper.INSTANCE.getMainController().closeModal();
                });
                // Reverting selects the right button. That is not a left-button selection, so the
                // listener does not open the warning again.
                valueMode.setSelectionRight(true);
            }

        };

        // An empty padded grid serves as the popup content; the warning text is passed as the
        // message.
        GridPane contentPane = new GridPane();
        contentPane.setPadding(new Insets(10));

        IMainController mainController = ControllerHelper.INSTANCE.getMainController();

        String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_MODE);
        String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", 
                EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_WARNING);
        // The returned OK button is not used here; unlike the template popups, both buttons stay
        // enabled.
        mainController.showOKCancelMessageBox(title, message, callBack, new Node[] { contentPane });
    }

    /**
     * Selects the radio button that matches each stored row value and is used only by reset().
     * Selecting one button in a ToggleGroup deselects the others in that group.
     */
    private void setRadioButtons(DisplaySettingsParameter parameter) {
        //first row
        if (parameter.getFirstRowDisplayParameter() == EnumContactType.CONSUMER) {
            btnCustomer.setSelected(true);
        } else if (parameter.getFirstRowDisplayParameter() == EnumContactType.BILLING) {
            btnBilling.setSelected(true);
        } else if (parameter.getFirstRowDisplayParameter() == EnumContactType.LOCATION) {
            btnOnsite.setSelected(true);
        } else if (parameter.getFirstRowDisplayParameter() == null) {
            // A first-row value that is non-null and not one of the three contact types matches no
            // branch, and the previous selection stays.
            btnNothing.setSelected(true);            
        }
        //second row
        if (parameter.getSecondRowDisplayParameter() == EnumRowDisplayParameter.STREENUMBER) {
            btnStreetNumber.setSelected(true);
        } else if (parameter.getSecondRowDisplayParameter() == EnumRowDisplayParameter.PITNAME) {
            btnPitname.setSelected(true);
        } else if (parameter.getSecondRowDisplayParameter() == EnumRowDisplayParameter.STREET) {
            btnStreetNumberStreet.setSelected(true);
        } else {
            // Any other second-row value, including null, selects the none button, so apply() will
            // store it as null.
            btnNoSecondRow.setSelected(true);            
        }
        //third row
        if (parameter.getThirdRowDisplayParameter() == EnumRowDisplayParameter.ADD_INFO) {
            btnAdditionalInfo.setSelected(true);
        } else if (parameter.getThirdRowDisplayParameter() == EnumRowDisplayParameter.DIGICODE) {
            btnDigicode.setSelected(true);
        } else {
            // Any third-row value other than ADD_INFO or DIGICODE selects the none button, which
            // apply() maps to null.
            btnNoThirdRow.setSelected(true);          
        }        
    }
}
