/*
 * Settings panel where the user picks how metering points are shown. The options are where new
 * meters go in the table, the tour order, whether invalid values are shown, what the three rows of
 * a metering-point widget contain, which table columns appear and in what order, the global
 * measurement units, and two editable lists of text templates. doInit builds the controls, loads a
 * DisplaySettingsParameter from the settings service and fills the controls from it; onDisplay
 * reloads it and reset copies it back into the controls. isDirty compares the controls with that
 * loaded object, and apply writes the controls into the same object and saves it. The template
 * handlers only change the list views, so nothing is stored until apply runs.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.EnumContactType;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumMeteringPointTableAddModus;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumRowDisplayParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.I18nBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.AssignmentListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.RadioButton;
import javafx.scene.control.TextField;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PanelDisplaySettings extends AbstractSettingsPanel {
    
    /**
     * Item in the column assignment list. It pairs an I18nBean, whose code is a dictionary key
     * name and whose label is its translation, with the column order read from the settings.
     * setAssigmentList creates items in the possible list with order 0 and items in the selected
     * list with their stored order.
     */
    static final class AssignmentListContent {
        
        private final I18nBean i18n;
        private final int order;
        
        /**
         * <p> >Getter fuer I18nBean .</p>
         *
         * @return I18nBean
         */
        public I18nBean getI18n() {
            return i18n;
        }
        
        /**
         * <p> >Getter fuer order .</p>
         *
         * @return int
         */
        public int getOrder() {
            return order;
        }
        
        /**
         * <p> >Konstruktor fuer AssignmentListContent .</p>
         */
        public AssignmentListContent(final I18nBean anI18n, final int anOrder) {
            i18n = anI18n;
            order = anOrder;
        }
        
        /**
         * Returns the I18nBean code, which setAssigmentList fills with the EnumDictionaryKey name.
         * addPropertiesFromUI and isDirty use this value as the key into the table settings of
         * DisplaySettingsParameter, so it must stay the enum name and not the translated label.
         */
        public String getEnumDictionaryKey() {
            return i18n.getCode();
        }
        
        /**
         * Returns the translated label rather than the key, so any text built from this object
         * with toString shows the user-facing name.
         */
        @Override
        public String toString() {
            return i18n.getLabel();
        }
    }
    
    private static final Logger LOG = LoggerFactory.getLogger(PanelDisplaySettings.class);
    
    /**
     * Lower bound on the capacity passed to AssignmentListWidget. doInit uses the larger of this
     * and the stored maximum column size, so a stored 30 gives 30 and a stored 10 gives 25.
     */
    private final static int MAX_LIST_SIZE = 25;
    
    /**
     * Radio buttons for the three widget rows. doInit gives each row its own ToggleGroup, so at
     * most one button per row is selected. addPropertiesFromUI, isDirty and setRadioButtons map
     * each button to a stored value: first row CONSUMER, LOCATION, BILLING or null; second row
     * STREENUMBER, PITNAME, STREET or null; third row ADD_INFO, DIGICODE or null.
     */
    private RadioButton btnAdditionalInfo;
    
    private RadioButton btnBilling;
    
    private RadioButton btnCustomer;
    
    private RadioButton btnDigicode;
    
    private RadioButton btnNoSecondRow;
    
    private RadioButton btnNoThirdRow;
    
    private RadioButton btnNothing;
    
    private RadioButton btnOnsite;
    
    private RadioButton btnPitname;
    
    private RadioButton btnStreetNumber;
    
    private RadioButton btnStreetNumberStreet;
    
    /**
     * Two-sided toggles where the left button carries the stored meaning. For invalidValue, left
     * means show invalid values; for placeNewMeter, left means BOTTOM and right means TOP; for
     * tourOrder, left means reverse is true.
     */
    private ToggleWidget invalidValue;
    
    private ToggleWidget placeNewMeter;
    
    private ToggleWidget tourOrder;
    
    /**
     * String lists whose current items become the stored additional notes and failure templates on
     * apply. Until then they are edited only through the add, edit and remove handlers.
     */
    private ListView<String> addNotesTempListView;
    
    private ListView<String> failureTempListView;
    
    /**
     * Unit combo boxes. Some are made unmanaged and hidden in doInit, but apply, reset and
     * selectUnitDefaults still read or select them like the visible ones.
     */
    private IzarComboBox<Unit<?>> comboBatteryLifetime;
    
    private IzarComboBox<Unit<?>> comboEnergy;
    
    private IzarComboBox<Unit<?>> comboFlow;
    
    private IzarComboBox<Unit<?>> comboHours;
    
    private IzarComboBox<Unit<?>> comboHumity;
    
    private IzarComboBox<Unit<?>> comboMass;
    
    private IzarComboBox<Unit<?>> comboPower;
    
    private IzarComboBox<Unit<?>> comboPressure;
    
    private IzarComboBox<Unit<?>> comboTemperature;
    
    private IzarComboBox<Unit<?>> comboVoltage;
    
    private IzarComboBox<Unit<?>> comboVolume;
    
    /**
     * Root pane built by doInit and returned by getPanelNode; the settings blocks are its
     * children, laid out in the order they are added.
     */
    private FlowPane node;
    
    /**
     * Holds the columns split into a selected list, which is visible and ordered by position, and
     * a possible list, which is hidden. On apply, the position in the selected list becomes the
     * stored column order.
     */
    private AssignmentListWidget<AssignmentListContent> assignmentList;
    
    /**
     * Settings object last loaded from the settings service. isDirty compares the controls against
     * it, reset and setRadioButtons read from it, and apply changes it in place and then saves it,
     * so after apply it carries the values taken from the controls.
     */
    private DisplaySettingsParameter loadedDisplaySettingsParameter;
    
    public PanelDisplaySettings() {
        super(false);
    }
    
    /**
     * Copies the column and widget-row choices from the controls into params. Every column is
     * hidden first; then each non-null entry of the selected list is made visible with order 1, 2,
     * 3 and so on, in list order. For example, a selected list of [A, B] gives A order 1 and B
     * order 2, and every other key becomes hidden with its old order left unchanged.
     */
    private void addPropertiesFromUI(final DisplaySettingsParameter params) {
        
        // Hiding every column first is what makes a column moved back to the possible list end up
        // hidden. Without this step it would keep its earlier visible flag.
        for (final String s : params.getTableSettingsKeys()) {
            params.getTableSettingsToEnum(s).setVisible(false);
        }
        
        int index = 0;
        for (final AssignmentListContent elt : assignmentList.getSelectedValues()) {
            if (elt != null) {
                final String key = elt.getEnumDictionaryKey();
                DisplaySettingsParameter.TableColumnData tableColumnData = params.getTableSettingsToEnum(key);
                tableColumnData.setVisible(true);
                // The index is pre-incremented, so orders start at 1. This matches the i + 1
                // comparison in isDirty.
                tableColumnData.setOrder(++index);
            }
        }
        
        // First row: if no button in the group is selected, none of the branches runs and the
        // stored value keeps whatever it held before.
        if (btnCustomer.isSelected()) {
            params.setFirstRowDisplayParameter(EnumContactType.CONSUMER);
        }
        else if (btnOnsite.isSelected()) {
            params.setFirstRowDisplayParameter(EnumContactType.LOCATION);
        }
        else if (btnBilling.isSelected()) {
            params.setFirstRowDisplayParameter(EnumContactType.BILLING);
        }
        else if (btnNothing.isSelected()) {
            params.setFirstRowDisplayParameter(null);
        }
        
        // Second row works the same way as the first: a null is stored only when the explicit None
        // button is selected, and with no selection the old value stays.
        if (btnStreetNumber.isSelected()) {
            params.setSecondRowDisplayParameter(EnumRowDisplayParameter.STREENUMBER);
        }
        else if (btnPitname.isSelected()) {
            params.setSecondRowDisplayParameter(EnumRowDisplayParameter.PITNAME);
        }
        else if (btnStreetNumberStreet.isSelected()) {
            params.setSecondRowDisplayParameter(EnumRowDisplayParameter.STREET);
        }
        else if (btnNoSecondRow.isSelected()) {
            params.setSecondRowDisplayParameter(null);
        }
        
        // Unlike the first two rows, any state other than the two named buttons stores null,
        // including the case where nothing in the group is selected.
        if (btnAdditionalInfo.isSelected()) {
            params.setThirdRowDisplayParameter(EnumRowDisplayParameter.ADD_INFO);
        }
        else if (btnDigicode.isSelected()) {
            params.setThirdRowDisplayParameter(EnumRowDisplayParameter.DIGICODE);
        }
        else {
            params.setThirdRowDisplayParameter(null);
        }
        
    }
    
    /**
     * Turns the combo selection into the string form that the settings store. A null selection and
     * the dimensionless unit ONE both give an empty string; any other unit is formatted with the
     * formatter for the current locale. unitConverter.toString uses the same rule for display.
     */
    private String unitToString(IzarComboBox<Unit<?>> combobox) {
        String str = "";
        Unit<?> selectedUnit = combobox.getSelectedItem();
        if (selectedUnit != null && !selectedUnit.equals(AbstractUnit.ONE)) {
            str = AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(selectedUnit);
        }
        return str;
    }
    
    /**
     * Copies every control into loadedDisplaySettingsParameter, saves it through the settings
     * service, refreshes the bean cache point and resets the assignment list selection. It returns
     * true only when all of this runs without an exception. On failure it logs and returns false,
     * but by then the object may already hold part of the new values, because it is changed in
     * place before the save call.
     */
    @Override
    public boolean apply() {
        try {
            // Left selected means BOTTOM; any other state, including neither side selected, stores
            // TOP.
            if (placeNewMeter.isLeftButtonSelected()) {
                loadedDisplaySettingsParameter.setEnumMeteringPointTableAddModus(EnumMeteringPointTableAddModus.BOTTOM);
            }
            else {
                loadedDisplaySettingsParameter.setEnumMeteringPointTableAddModus(EnumMeteringPointTableAddModus.TOP);
            }
            // Each unit is stored as its formatted string from unitToString, so a combo with no
            // selection stores an empty string for its quantity.
            loadedDisplaySettingsParameter.setEnergyGlobalUnit(unitToString(comboEnergy));
            loadedDisplaySettingsParameter.setVolumeGlobalUnit(unitToString(comboVolume));
            loadedDisplaySettingsParameter.setTempGlobalUnit(unitToString(comboTemperature));
            loadedDisplaySettingsParameter.setPowerGlobalUnit(unitToString(comboPower));
            loadedDisplaySettingsParameter.setHourGlobalUnit(unitToString(comboHours));
            loadedDisplaySettingsParameter.setFlowGlobalUnit(unitToString(comboFlow));
            loadedDisplaySettingsParameter.setMassGlobalUnit(unitToString(comboMass));
            loadedDisplaySettingsParameter.setPressureGlobalUnit(unitToString(comboPressure));
            loadedDisplaySettingsParameter.setVoltageGlobalUnit(unitToString(comboVoltage));
            loadedDisplaySettingsParameter.setHumityGlobalUnit(unitToString(comboHumity));
            loadedDisplaySettingsParameter.setBatteryLifetime(unitToString(comboBatteryLifetime));

            // Column visibility, column order and the three widget rows are copied here, after the
            // units and before the toggles.
            addPropertiesFromUI(loadedDisplaySettingsParameter);
            loadedDisplaySettingsParameter.setReverse(tourOrder.isLeftButtonSelected());
            loadedDisplaySettingsParameter.setShowInvalidValue(invalidValue.isLeftButtonSelected());

            // The current items of both list views become the stored failure templates and
            // additional notes.
            loadedDisplaySettingsParameter.setFailureTemplates(failureTempListView.getItems());
            loadedDisplaySettingsParameter.setAdditionalNotes(addNotesTempListView.getItems());
            
            // The save comes after every field is set, so an exception thrown by any earlier
            // setter skips the save.
            ServicesImpl.INSTANCE.getSettingsService().setConfig(loadedDisplaySettingsParameter);
            
            // The cache refresh runs only once the save call has returned without an exception.
            BeanFactory.INSTANCE.refreshCachePoint();
            
            assignmentList.resetSelection();
            
            return true;
        }
        
        catch (final Exception ex) {
            LOG.error("Could not save parameter!", ex);
            return false;
        }
    }
    
    /**
     * Builds the panel as a FlowPane of blocks: general tour options, widget rows, invalid values,
     * global units, table columns, failure templates and additional-note templates. The controls
     * are created first; then the settings are loaded and used to fill the toggles, radio buttons,
     * unit combos, column list and template lists. That order matters because each fill step reads
     * loadedDisplaySettingsParameter. The method throws IOException, which can come from
     * getConfig.
     */
    @Override
    protected void doInit() throws IOException {
        
        node = new FlowPane();
        node.setVgap(10.0d);
        node.setHgap(10.0d);
        node.setPadding(new Insets(30.0d, 30.0d, 30.0d, 30.0d));
        
        // Every block below gets its title from the common message bundle, except where a
        // dictionary translation is used.
        final BlockWidget blockTourGeneral = new BlockWidget(I18nManager.INSTANCE.getMessage(
            "/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_GENERAL));
        node.getChildren().add(blockTourGeneral);
        blockTourGeneral.setId("blockTourGeneral");
        blockTourGeneral.setPrefWidth(500d);
        final GridPane gridPaneTourGeneral = new GridPane();
        gridPaneTourGeneral.setId("gridPaneTourGeneral");
        gridPaneTourGeneral.setAlignment(Pos.TOP_CENTER);
        blockTourGeneral.setCenter(gridPaneTourGeneral);
        gridPaneTourGeneral.setVgap(10.0d);
        gridPaneTourGeneral.setHgap(10.0d);
        gridPaneTourGeneral.setPadding(new Insets(15.0d, 15.0d, 15.0d, 15.0d));
        
        final Label lb1 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_FILLING_MODE_TEXT));
        GridPane.setColumnIndex(lb1, 1);
        GridPane.setRowIndex(lb1, 1);
        gridPaneTourGeneral.getChildren().add(lb1);
        
        placeNewMeter = new ToggleWidget();
        placeNewMeter.setId("placeNewMeter");
        GridPane.setColumnIndex(placeNewMeter, 2);
        GridPane.setRowIndex(placeNewMeter, 1);
        gridPaneTourGeneral.getChildren().add(placeNewMeter);
        
        final Label lb2 = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.TOUR_ORDER));
        gridPaneTourGeneral.getChildren().add(lb2);
        GridPane.setColumnIndex(lb2, 1);
        GridPane.setRowIndex(lb2, 2);
        
        tourOrder = new ToggleWidget();
        tourOrder.setId("tourOrder");
        GridPane.setColumnIndex(tourOrder, 2);
        GridPane.setRowIndex(tourOrder, 2);
        gridPaneTourGeneral.getChildren().add(tourOrder);
        
        final BlockWidget blockMeteringPointWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_HEADER));
        blockMeteringPointWidget.setId("blockMeteringPointWidget");
        blockMeteringPointWidget.setPrefWidth(500d);
        node.getChildren().add(blockMeteringPointWidget);
        final GridPane grid = new GridPane();
        grid.setAlignment(Pos.TOP_CENTER);
        blockMeteringPointWidget.setCenter(grid);
        grid.setHgap(10d);
        grid.setVgap(10d);
        grid.setPadding(new Insets(15d, 15d, 15d, 15d));
        
        // Each widget row gets its own toggle group, which keeps that row's radio buttons mutually
        // exclusive. setRadioButtons later selects one button per row from the loaded settings.
        final ToggleGroup firstNameLasteNameGroup = new ToggleGroup();
        final Label lblFirstRow = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW));
        lblFirstRow.setId("lblFirstRow");
        GridPane.setColumnIndex(lblFirstRow, 0);
        GridPane.setRowIndex(lblFirstRow, 0);
        GridPane.setColumnSpan(lblFirstRow, 2);
        grid.getChildren().add(lblFirstRow);
        btnNothing = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_NOTHING));
        btnNothing.setId("btnNothing");
        btnNothing.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnNothing, 0);
        GridPane.setRowIndex(btnNothing, 1);
        GridPane.setColumnSpan(btnNothing, 2);
        grid.getChildren().add(btnNothing);
        btnCustomer = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_CONSUMER));
        btnCustomer.setId("btnCustomer");
        grid.getChildren().add(btnCustomer);
        btnCustomer.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnCustomer, 0);
        GridPane.setRowIndex(btnCustomer, 2);
        GridPane.setColumnSpan(btnCustomer, 2);
        btnOnsite = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_ONSITE));
        btnOnsite.setId("btnOnsite");
        grid.getChildren().add(btnOnsite);
        btnOnsite.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnOnsite, 0);
        GridPane.setRowIndex(btnOnsite, 3);
        GridPane.setColumnSpan(btnOnsite, 2);
        btnBilling = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_FIRST_ROW_BILLING));
        btnBilling.setId("btnBilling");
        grid.getChildren().add(btnBilling);
        btnBilling.setToggleGroup(firstNameLasteNameGroup);
        GridPane.setColumnIndex(btnBilling, 0);
        GridPane.setRowIndex(btnBilling, 4);
        GridPane.setColumnSpan(btnBilling, 2);
        
        final ToggleGroup streetnamePitnameGroup = new ToggleGroup();
        // An empty label in row 6 separates the first-row group from the second-row heading in the
        // grid.
        final Label lb3 = new Label();
        grid.getChildren().add(lb3);
        GridPane.setColumnIndex(lb3, 0);
        GridPane.setRowIndex(lb3, 6);
        GridPane.setColumnSpan(lb3, 2);
        final Label lblSecondRow = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW));
        lblSecondRow.setId("lblSecondRow");
        grid.getChildren().add(lblSecondRow);
        GridPane.setColumnIndex(lblSecondRow, 0);
        GridPane.setRowIndex(lblSecondRow, 7);
        GridPane.setColumnSpan(lblSecondRow, 2);
        // Both None buttons use the plain string key "NONE", unlike the enum keys passed for the
        // other labels.
        btnNoSecondRow = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "NONE"));
        btnNoSecondRow.setId("btnNoSecondRow");
        grid.getChildren().add(btnNoSecondRow);
        btnNoSecondRow.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnNoSecondRow, 0);
        GridPane.setRowIndex(btnNoSecondRow, 8);
        GridPane.setColumnSpan(btnNoSecondRow, 2);
        btnStreetNumber = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW_STREET));
        btnStreetNumber.setId("btnStreetNumber");
        grid.getChildren().add(btnStreetNumber);
        btnStreetNumber.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnStreetNumber, 0);
        GridPane.setRowIndex(btnStreetNumber, 9);
        GridPane.setColumnSpan(btnStreetNumber, 2);
        // This button stands for STREET in addPropertiesFromUI, setRadioButtons and isDirty, while
        // btnStreetNumber stands for STREENUMBER. Keep that mapping in mind when changing labels.
        btnStreetNumberStreet = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW_STREETNUMBER));
        btnStreetNumberStreet.setId("btnStreetNumberStreet");
        grid.getChildren().add(btnStreetNumberStreet);
        btnStreetNumberStreet.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnStreetNumberStreet, 0);
        GridPane.setRowIndex(btnStreetNumberStreet, 10);
        GridPane.setColumnSpan(btnStreetNumberStreet, 2);
        btnPitname = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_WIDGET_SECOND_ROW_PITNAME));
        btnPitname.setId("btnPitname");
        grid.getChildren().add(btnPitname);
        btnPitname.setToggleGroup(streetnamePitnameGroup);
        GridPane.setColumnIndex(btnPitname, 0);
        GridPane.setRowIndex(btnPitname, 11);
        GridPane.setColumnSpan(btnPitname, 2);
        
        final ToggleGroup thirdRowGroup = new ToggleGroup();
        // An empty label in row 12 separates the second-row buttons from the third-row heading.
        final Label lb4 = new Label();
        grid.getChildren().add(lb4);
        GridPane.setColumnIndex(lb4, 0);
        GridPane.setRowIndex(lb4, 12);
        GridPane.setColumnSpan(lb4, 2);
        final Label lblThirdRow = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            "DISPLAY_METERINGPOINT_WIDGET_THIRD_ROW"));
        lblThirdRow.setId("lblThirdRow");
        grid.getChildren().add(lblThirdRow);
        GridPane.setColumnIndex(lblThirdRow, 0);
        GridPane.setRowIndex(lblThirdRow, 13);
        GridPane.setColumnSpan(lblThirdRow, 2);
        btnNoThirdRow = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", "NONE"));
        btnNoThirdRow.setId("btnNoThirdRow");
        grid.getChildren().add(btnNoThirdRow);
        btnNoThirdRow.setToggleGroup(thirdRowGroup);
        GridPane.setColumnIndex(btnNoThirdRow, 0);
        GridPane.setRowIndex(btnNoThirdRow, 14);
        GridPane.setColumnSpan(btnNoThirdRow, 2);
        btnAdditionalInfo = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumTourLangData.DETAIL_ADD_INFO_TITLE));
        btnAdditionalInfo.setId("btnAdditionalInfo");
        grid.getChildren().add(btnAdditionalInfo);
        btnAdditionalInfo.setToggleGroup(thirdRowGroup);
        GridPane.setColumnIndex(btnAdditionalInfo, 0);
        GridPane.setRowIndex(btnAdditionalInfo, 15);
        GridPane.setColumnSpan(btnAdditionalInfo, 2);
        // The digicode label comes from the dictionary translator, not from the message bundle
        // used for the other buttons.
        btnDigicode = new RadioButton(DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.DEVICE_LOCATION_DIGICODE,
            false));
        btnDigicode.setId("btnDigicode");
        grid.getChildren().add(btnDigicode);
        btnDigicode.setToggleGroup(thirdRowGroup);
        GridPane.setColumnIndex(btnDigicode, 0);
        GridPane.setRowIndex(btnDigicode, 16);
        GridPane.setColumnSpan(btnDigicode, 2);
        
        final BlockWidget blockInvalidValue = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_INVALID_VALUE));
        node.getChildren().add(blockInvalidValue);
        blockInvalidValue.setId("blockInvalidValue");
        blockInvalidValue.setPrefWidth(500d);
        final GridPane gridInvalidValue = new GridPane();
        gridInvalidValue.setId("gridInvalidValue");
        gridInvalidValue.setAlignment(Pos.TOP_CENTER);
        blockInvalidValue.setCenter(gridInvalidValue);
        gridInvalidValue.setVgap(10.0d);
        gridInvalidValue.setHgap(10.0d);
        gridInvalidValue.setPadding(new Insets(15.0d, 15.0d, 15.0d, 15.0d));
        
        final Label lbInvalidValue = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_SHOW_INVALID_VALUE));
        GridPane.setColumnIndex(lbInvalidValue, 1);
        GridPane.setRowIndex(lbInvalidValue, 1);
        gridInvalidValue.getChildren().add(lbInvalidValue);
        
        invalidValue = new ToggleWidget();
        invalidValue.setId("invalidValue");
        GridPane.setColumnIndex(invalidValue, 2);
        GridPane.setRowIndex(invalidValue, 1);
        gridInvalidValue.getChildren().add(invalidValue);
        
        // Global units block. Each grid row pairs a label with a combo; the label text, converter
        // and items are set later in doInit, after the settings are loaded.
        final BlockWidget _blockGlobalMeasurementUnits = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_MEASUREMENT_UNITS));
        node.getChildren().add(_blockGlobalMeasurementUnits);
        _blockGlobalMeasurementUnits.setId("blockGlobalMeasurementUnits");
        final GridPane grid2 = new GridPane();
        _blockGlobalMeasurementUnits.setCenter(grid2);
        grid2.setVgap(10.0d);
        grid2.setHgap(10.0d);
        grid2.setPadding(new Insets(30.0d, 30.0d, 30.0d, 30.0d));
        
        final Label lblVolume = new Label();
        lblVolume.setId("lblVolume");
        grid2.getChildren().add(lblVolume);
        GridPane.setColumnIndex(lblVolume, 0);
        GridPane.setRowIndex(lblVolume, 0);
        comboVolume = new IzarComboBox<>();
        comboVolume.setId("comboVolume");
        grid2.getChildren().add(comboVolume);
        GridPane.setColumnIndex(comboVolume, 1);
        GridPane.setRowIndex(comboVolume, 0);
        
        final Label lblEnergy = new Label();
        lblEnergy.setId("lblEnergy");
        grid2.getChildren().add(lblEnergy);
        GridPane.setColumnIndex(lblEnergy, 0);
        GridPane.setRowIndex(lblEnergy, 1);
        comboEnergy = new IzarComboBox<>();
        comboEnergy.setId("comboEnergy");
        grid2.getChildren().add(comboEnergy);
        GridPane.setColumnIndex(comboEnergy, 1);
        GridPane.setRowIndex(comboEnergy, 1);
        
        final Label lblTemperature = new Label();
        lblTemperature.setId("lblTemperature");
        grid2.getChildren().add(lblTemperature);
        GridPane.setColumnIndex(lblTemperature, 0);
        GridPane.setRowIndex(lblTemperature, 2);
        comboTemperature = new IzarComboBox<>();
        comboTemperature.setId("comboTemperature");
        grid2.getChildren().add(comboTemperature);
        GridPane.setColumnIndex(comboTemperature, 1);
        GridPane.setRowIndex(comboTemperature, 2);
        
        final Label lblPower = new Label();
        lblPower.setId("lblPower");
        grid2.getChildren().add(lblPower);
        GridPane.setColumnIndex(lblPower, 0);
        GridPane.setRowIndex(lblPower, 3);
        comboPower = new IzarComboBox<>();
        comboPower.setId("comboPower");
        grid2.getChildren().add(comboPower);
        GridPane.setColumnIndex(comboPower, 1);
        GridPane.setRowIndex(comboPower, 3);
        
        final Label lblHours = new Label();
        lblHours.setId("lblHours");
        grid2.getChildren().add(lblHours);
        GridPane.setColumnIndex(lblHours, 0);
        GridPane.setRowIndex(lblHours, 4);
        // setManaged(false) takes a node out of the GridPane layout, so it takes no space. The
        // hours, mass, pressure, voltage, current and humidity rows are removed this way, and
        // their combos are also hidden.
        lblHours.setManaged(false);
        comboHours = new IzarComboBox<>();
        comboHours.setId("comboHours");
        grid2.getChildren().add(comboHours);
        GridPane.setColumnIndex(comboHours, 1);
        GridPane.setRowIndex(comboHours, 4);
        comboHours.setManaged(false);
        comboHours.setVisible(false);
        
        final Label lblFlow = new Label();
        lblFlow.setId("lblFlow");
        grid2.getChildren().add(lblFlow);
        GridPane.setColumnIndex(lblFlow, 0);
        GridPane.setRowIndex(lblFlow, 5);
        comboFlow = new IzarComboBox<>();
        comboFlow.setId("comboFlow");
        grid2.getChildren().add(comboFlow);
        GridPane.setColumnIndex(comboFlow, 1);
        GridPane.setRowIndex(comboFlow, 5);
        
        final Label lblBatteryLifetime = new Label();
        lblBatteryLifetime.setId("lblBatteryLifetime");
        grid2.getChildren().add(lblBatteryLifetime);
        GridPane.setColumnIndex(lblBatteryLifetime, 0);
        GridPane.setRowIndex(lblBatteryLifetime, 6);
        comboBatteryLifetime = new IzarComboBox<>();
        comboBatteryLifetime.setId("comboBatteryLifetime");
        grid2.getChildren().add(comboBatteryLifetime);
        GridPane.setColumnIndex(comboBatteryLifetime, 1);
        GridPane.setRowIndex(comboBatteryLifetime, 6);
        
        final Label lblMass = new Label();
        lblMass.setId("lblMass");
        grid2.getChildren().add(lblMass);
        GridPane.setColumnIndex(lblMass, 0);
        GridPane.setRowIndex(lblMass, 7);
        lblMass.setManaged(false);
        lblMass.setVisible(false);
        comboMass = new IzarComboBox<>();
        comboMass.setId("comboMass");
        grid2.getChildren().add(comboMass);
        GridPane.setColumnIndex(comboMass, 1);
        GridPane.setRowIndex(comboMass, 7);
        comboMass.setManaged(false);
        comboMass.setVisible(false);
        
        final Label lblPressure = new Label();
        lblPressure.setId("lblPressure");
        grid2.getChildren().add(lblPressure);
        GridPane.setColumnIndex(lblPressure, 0);
        GridPane.setRowIndex(lblPressure, 8);
        lblPressure.setManaged(false);
        lblPressure.setVisible(false);
        comboPressure = new IzarComboBox<>();
        comboPressure.setId("comboPressure");
        grid2.getChildren().add(comboPressure);
        GridPane.setColumnIndex(comboPressure, 1);
        GridPane.setRowIndex(comboPressure, 8);
        comboPressure.setManaged(false);
        comboPressure.setVisible(false);
        
        final Label lblVoltage = new Label();
        lblVoltage.setId("lblVoltage");
        grid2.getChildren().add(lblVoltage);
        GridPane.setColumnIndex(lblVoltage, 0);
        GridPane.setRowIndex(lblVoltage, 9);
        lblVoltage.setManaged(false);
        lblVoltage.setVisible(false);
        comboVoltage = new IzarComboBox<>();
        comboVoltage.setId("comboVoltage");
        grid2.getChildren().add(comboVoltage);
        GridPane.setColumnIndex(comboVoltage, 1);
        GridPane.setRowIndex(comboVoltage, 9);
        comboVoltage.setManaged(false);
        comboVoltage.setVisible(false);
        
        final Label lblCurrent = new Label();
        lblCurrent.setId("lblCurrent");
        grid2.getChildren().add(lblCurrent);
        GridPane.setColumnIndex(lblCurrent, 0);
        GridPane.setRowIndex(lblCurrent, 10);
        lblCurrent.setManaged(false);
        lblCurrent.setVisible(false);
        final IzarComboBox<Unit<?>> comboCurrent = new IzarComboBox<>();
        comboCurrent.setId("comboCurrent");
        grid2.getChildren().add(comboCurrent);
        GridPane.setColumnIndex(comboCurrent, 1);
        GridPane.setRowIndex(comboCurrent, 10);
        comboCurrent.setManaged(false);
        comboCurrent.setVisible(false);
        
        final Label lblHumity = new Label();
        lblHumity.setId("lblHumity");
        grid2.getChildren().add(lblHumity);
        GridPane.setColumnIndex(lblHumity, 0);
        GridPane.setRowIndex(lblHumity, 11);
        lblHumity.setManaged(false);
        lblHumity.setVisible(false);
        comboHumity = new IzarComboBox<>();
        comboHumity.setId("comboHumity");
        grid2.getChildren().add(comboHumity);
        GridPane.setColumnIndex(comboHumity, 1);
        GridPane.setRowIndex(comboHumity, 1);
        comboHumity.setManaged(false);
        comboHumity.setVisible(false);
        
        // The column block is created here, but its content, the assignment list, is set only
        // after the settings are loaded, because the list capacity depends on them.
        final BlockWidget blockMeteringPointColumn = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_METERINGPOINT_HEADER));
        blockMeteringPointColumn.setId("blockMeteringPointColumn");
        node.getChildren().add(blockMeteringPointColumn);
        
        // This variable is reassigned further down for the additional-notes block, so after that
        // point it refers to the notes block, not the failure templates block.
        BlockWidget blockFailureTemplates = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.DISPLAY_FAILURE_TEMPLATES_HEADER));
        blockFailureTemplates.setId("blockFailureTemplates");
        node.getChildren().add(blockFailureTemplates);
        
        final VBox vb = new VBox();
        blockFailureTemplates.setCenter(vb);
        vb.setSpacing(20.0d);
        vb.setPadding(new Insets(30d, 10d, 10d, 10d));
        
        HBox hb = new HBox();
        hb.setSpacing(10d);
        hb.setAlignment(Pos.CENTER);
        vb.getChildren().add(hb);
        
        final TouchButton buttonNew = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.MAP_BUTTON_ADD));
        buttonNew.setId("buttonNew");
        hb.getChildren().add(buttonNew);
        // The add, edit and remove handlers only open dialogs and change the list view; their
        // results reach the settings only through apply.
        buttonNew.setOnAction(event -> handleButtonNew());
        
        final TouchButton buttonEdit = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.BUTTON_EDIT));
        buttonEdit.setId("buttonEdit");
        hb.getChildren().add(buttonEdit);
        buttonEdit.setOnAction(event -> handleButtonEdit());
        
        final TouchButton buttonRemove = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.MAP_BUTTON_REMOVE));
        buttonRemove.setId("buttonRemove");
        hb.getChildren().add(buttonRemove);
        buttonRemove.setOnAction(event -> handleButtonRemove());
        
        failureTempListView = new TouchListView<>();
        failureTempListView.setId("failureTempListView");
        failureTempListView.getStyleClass().add("listview-with-border");
        failureTempListView.getStyleClass().add("izarList");
        vb.getChildren().add(failureTempListView);
        
        blockFailureTemplates = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.DISPLAY_TEMPLATES_HEADER));
        blockFailureTemplates.setId("blockFailureTemplates");
        node.getChildren().add(blockFailureTemplates);
        
        final VBox vb2 = new VBox();
        blockFailureTemplates.setCenter(vb2);
        vb2.setSpacing(20.0d);
        vb2.setPadding(new Insets(30d, 10d, 10d, 10d));
        
        final HBox hb2 = new HBox();
        vb2.getChildren().add(hb2);
        hb2.setSpacing(10d);
        hb2.setAlignment(Pos.CENTER);
        
        final TouchButton buttonNewAddNotes = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.MAP_BUTTON_ADD));
        buttonNewAddNotes.setId("buttonNewAddNotes");
        hb2.getChildren().add(buttonNewAddNotes);
        buttonNewAddNotes.setOnAction(event -> handleButtonNewAddNotes());
        
        final TouchButton buttonEditAddNotes = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.BUTTON_EDIT));
        buttonEditAddNotes.setId("buttonEditAddNotes");
        hb2.getChildren().add(buttonEditAddNotes);
        buttonEditAddNotes.setOnAction(event -> handleButtonEditAddNotes());
        
        final TouchButton buttonRemoveAddNotes = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.MAP_BUTTON_REMOVE));
        buttonRemoveAddNotes.setId("buttonRemoveAddNotes");
        hb2.getChildren().add(buttonRemoveAddNotes);
        buttonRemoveAddNotes.setOnAction(event -> handleButtonRemoveAddNotes());
        
        addNotesTempListView = new TouchListView<>();
        addNotesTempListView.setId("addNotesTempListView");
        vb2.getChildren().add(addNotesTempListView);
        addNotesTempListView.getStyleClass().add("listview-with-border");
        addNotesTempListView.getStyleClass().add("izarList");

        // Any earlier width binding is dropped first. When the settings controller has a main
        // navigation, the column block width follows the total width computed by BlockWidgetUtil;
        // otherwise no binding is set.
        blockMeteringPointColumn.prefWidthProperty().unbind();
        if (SettingsController.INSTANCE.getNavigationMain() != null) {
            blockMeteringPointColumn.prefWidthProperty().bind(BlockWidgetUtil.INSTANCE.calculateWidthTotal(SettingsController.INSTANCE));
        }
        
        // The settings are loaded here, before the controls are filled. onDisplay loads them again
        // each time the panel is shown.
        loadedDisplaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
        
        // A collator at PRIMARY strength compares labels ignoring case and accents, so "Zähler"
        // and "zahler" compare as equal. The resulting comparator is passed to
        // AssignmentListWidget.
        final Collator coll = Collator.getInstance(I18nManager.INSTANCE.getLocale());
        coll.setStrength(Collator.PRIMARY);
        final Comparator<AssignmentListContent> comp = (o1, o2) -> coll.compare(o1.getI18n().getLabel(), o2.getI18n().getLabel());
        
        // The capacity is the larger of MAX_LIST_SIZE and the stored maximum column size, so the
        // stored value can raise the limit but never lower it below 25.
        final int size = Math.max(MAX_LIST_SIZE, loadedDisplaySettingsParameter.getMaxColumnSize());
        assignmentList = new AssignmentListWidget<>(size, comp, true, false);
        assignmentList.setGlobalIds("displayedColumns");
        // This needs assignmentList to exist, so it must come after the widget is constructed.
        setAssigmentList(loadedDisplaySettingsParameter);
        
        assignmentList.setAlignment(Pos.CENTER);
        blockMeteringPointColumn.setCenter(assignmentList);
        
        placeNewMeter.addDefaultButtons("placeNewMeter");
        placeNewMeter.setTextLeftButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumMeteringPointTableAddModus.BOTTOM));
        placeNewMeter.setTextRightButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumMeteringPointTableAddModus.TOP));
        // Left is pre-selected only when the stored mode is BOTTOM.
        placeNewMeter.setSelectionLeft(EnumMeteringPointTableAddModus.BOTTOM == loadedDisplaySettingsParameter.getEnumMeteringPointTableAddModus());

        tourOrder.addDefaultButtons("tourOrder");
        tourOrder.setSelectionLeft(loadedDisplaySettingsParameter.isReverse());

        invalidValue.addDefaultButtons("invalidValue");
        invalidValue.setSelectionLeft(loadedDisplaySettingsParameter.isShowInvalidValue());

        // Runs after all radio buttons and their toggle groups exist; it selects one button per
        // row from the loaded settings.
        setRadioButtons();

        final String valumeMain = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_VOLUME_MAIN);
        lblVolume.setText(valumeMain);
        comboVolume.setHeaderTextFix(valumeMain);
        // The combos show their units through unitConverter, so ONE and a null selection display
        // as empty text.
        comboVolume.setConverter(unitConverter);
        
        final String energyMain = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_ENERGY_MAIN);
        lblEnergy.setText(energyMain);
        comboEnergy.setHeaderTextFix(energyMain);
        comboEnergy.setConverter(unitConverter);
        
        final String temperatureText = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_TEMP);
        lblTemperature.setText(temperatureText);
        comboTemperature.setHeaderTextFix(temperatureText);
        comboTemperature.setConverter(unitConverter);
        
        final String power = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_POWER);
        lblPower.setText(power);
        comboPower.setHeaderTextFix(power);
        comboPower.setConverter(unitConverter);
        
        final String unitHour = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.MEASUREMENT_UNIT_HOUR);
        lblHours.setText(unitHour);
        comboHours.setHeaderTextFix(unitHour);
        comboHours.setConverter(unitConverter);
        
        final String flow = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_FLOW);
        lblFlow.setText(flow);
        comboFlow.setHeaderTextFix(flow);
        comboFlow.setConverter(unitConverter);
        
        final String mass = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_MASS);
        lblMass.setText(mass);
        comboMass.setHeaderTextFix(mass);
        comboMass.setConverter(unitConverter);
        
        final String pressure = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_PRESSURE);
        lblPressure.setText(pressure);
        comboPressure.setHeaderTextFix(pressure);
        comboPressure.setConverter(unitConverter);
        
        final String voltage = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_VOLTAGE);
        lblVoltage.setText(voltage);
        comboVoltage.setHeaderTextFix(voltage);
        comboVoltage.setConverter(unitConverter);
        
        final String current = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_CURRENT);
        lblCurrent.setText(current);
        comboCurrent.setHeaderTextFix(current);
        comboCurrent.setConverter(unitConverter);
        
        final String humidity = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_HUMIDITY);
        lblHumity.setText(humidity);
        comboHumity.setHeaderTextFix(humidity);
        comboHumity.setConverter(unitConverter);
        
        final String lifetime = DictionaryKeyTranslator.INSTANCE.translate(EnumDictionaryKey.VALUES_BATTERY_LIFETIME);
        lblBatteryLifetime.setText(lifetime);
        comboBatteryLifetime.setHeaderTextFix(lifetime);

        // Items are added before select is called with the stored unit, so the stored unit can be
        // matched against the list.
        comboVolume.getItems().addAll(AdvUnits.CUBIC_FEET, AdvUnits.US_GALLON, AdvUnits.IMP_GALLON, Units.LITRE,
            MetricPrefix.MILLI(Units.LITRE), Units.CUBIC_METRE);
        comboVolume.select(loadedDisplaySettingsParameter.getVolumeGlobalUnitObject());
        
        comboTemperature.getItems().addAll(AdvUnits.FAHRENHEIT, MetricPrefix.MILLI(AdvUnits.FAHRENHEIT), Units.CELSIUS,
                MetricPrefix.MILLI(Units.CELSIUS));
        comboTemperature.select(loadedDisplaySettingsParameter.getTempGlobalUnitObject());
        
        // The energy choices include watt-hour units built by multiplying watt or prefixed watt by
        // HOUR, for example KILO(WATT) times HOUR for kilowatt-hours, next to joule, calorie and
        // BTU variants.
        comboEnergy.getItems().addAll(AdvUnits.BTU, AdvUnits.CALORIE, MetricPrefix.GIGA(AdvUnits.CALORIE),
            MetricPrefix.GIGA(Units.JOULE), Units.JOULE, MetricPrefix.KILO(AdvUnits.BTU), MetricPrefix.KILO(AdvUnits.CALORIE),
            MetricPrefix.KILO(Units.JOULE), MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR),
            MetricPrefix.MEGA(AdvUnits.CALORIE), MetricPrefix.MEGA(Units.JOULE), MetricPrefix.MILLI(Units.WATT).multiply(Units.HOUR),
            MetricPrefix.MEGA(Units.WATT).multiply(Units.HOUR), Units.WATT.multiply(Units.HOUR));
        comboEnergy.select(loadedDisplaySettingsParameter.getEnergyGlobalUnitObject());
        
        // The power choices combine energy-per-hour units built with divide(HOUR) and plain watt
        // units with MILLI, KILO and MEGA prefixes.
        comboPower.getItems().addAll(AdvUnits.CALORIE.divide(Units.HOUR), MetricPrefix.KILO(AdvUnits.CALORIE).divide(Units.HOUR),
            MetricPrefix.MEGA(AdvUnits.CALORIE).divide(Units.HOUR), MetricPrefix.GIGA(AdvUnits.CALORIE).divide(Units.HOUR),
            Units.JOULE.divide(Units.HOUR), MetricPrefix.KILO(Units.JOULE).divide(Units.HOUR),
            MetricPrefix.MEGA(Units.JOULE).divide(Units.HOUR), MetricPrefix.GIGA(Units.JOULE).divide(Units.HOUR), Units.WATT,
            MetricPrefix.MILLI(Units.WATT), MetricPrefix.KILO(Units.WATT), MetricPrefix.MEGA(Units.WATT));
        comboPower.select(loadedDisplaySettingsParameter.getPowerGlobalUnitObject());
        
        comboHours.getItems().add(Units.HOUR);
        comboHours.select(loadedDisplaySettingsParameter.getHourGlobalUnitObject());
        
        // The flow choices are litre, millilitre, microlitre, cubic metre, cubic foot and gallon
        // units divided by hour, minute or second.
        comboFlow.getItems().addAll(Units.LITRE.divide(Units.HOUR), Units.LITRE.divide(Units.MINUTE),
            Units.LITRE.divide(Units.SECOND), MetricPrefix.MILLI(Units.LITRE).divide(Units.HOUR),
            MetricPrefix.MILLI(Units.LITRE).divide(Units.MINUTE), MetricPrefix.MILLI(Units.LITRE).divide(Units.SECOND),
            MetricPrefix.MICRO(Units.LITRE).divide(Units.MINUTE), MetricPrefix.MICRO(Units.LITRE).divide(Units.SECOND),
            Units.CUBIC_METRE.divide(Units.HOUR), Units.CUBIC_METRE.divide(Units.MINUTE), AdvUnits.CUBIC_FEET.divide(Units.HOUR),
            AdvUnits.CUBIC_FEET.divide(Units.MINUTE), AdvUnits.CUBIC_FEET.divide(Units.SECOND),
            AdvUnits.US_GALLON.divide(Units.HOUR), AdvUnits.US_GALLON.divide(Units.MINUTE), AdvUnits.US_GALLON.divide(Units.SECOND),
            AdvUnits.IMP_GALLON.divide(Units.HOUR), AdvUnits.IMP_GALLON.divide(Units.MINUTE), AdvUnits.IMP_GALLON.divide(Units.SECOND));
        comboFlow.select(loadedDisplaySettingsParameter.getFlowGlobalUnitObject());
        
        comboMass.getItems().add(Units.KILOGRAM);
        comboMass.select(loadedDisplaySettingsParameter.getMassGlobalUnitObject());
        
        comboPressure.getItems().add(Units.PASCAL);
        comboPressure.select(loadedDisplaySettingsParameter.getPressureGlobalUnitObject());
        
        comboVoltage.getItems().add(Units.VOLT);
        comboVoltage.select(loadedDisplaySettingsParameter.getVoltageGlobalUnitObject());
        
        comboHumity.getItems().add(AdvUnits._RH);
        comboHumity.select(loadedDisplaySettingsParameter.getHumityGlobalUnitObject());
        
        // Battery lifetime can be shown in years or days.
        comboBatteryLifetime.getItems().addAll(Units.YEAR, Units.DAY);
        comboBatteryLifetime.select(loadedDisplaySettingsParameter.getBatteryLifetimeObject());
        comboBatteryLifetime.getConverter();

        // Edit is enabled only while a template is selected, and Remove follows Edit's disabled
        // state, so both switch on and off together.
        buttonEdit.disableProperty().bind(failureTempListView.getSelectionModel().selectedItemProperty().isNull());
        buttonRemove.disableProperty().bind(buttonEdit.disabledProperty());

        // The list views start with the stored templates; isDirty later compares them with the
        // stored lists.
        failureTempListView.getItems().addAll(loadedDisplaySettingsParameter.getFailureTemplates());

        // The notes list uses the same binding: Edit and Remove are enabled only while a note is
        // selected.
        buttonEditAddNotes.disableProperty().bind(addNotesTempListView.getSelectionModel().selectedItemProperty().isNull());
        buttonRemoveAddNotes.disableProperty().bind(buttonEditAddNotes.disabledProperty());

        addNotesTempListView.getItems().addAll(loadedDisplaySettingsParameter.getAdditionalNotes());

        size(node);
    }
    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.UI_DESC;
    }
    
    @Override
    public String getHelpSection() {
        // Key of the help section shown for this panel.
        return "display-settings";
    }
    
    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/visualisation.png");
    }
    
    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.UI_TITLE;
    }
    
    @Override
    public Pane getPanelNode() {
        return node;
    }
    
    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_DISPLAY;
    }

    /**
     * Opens an OK/Cancel box with a text field prefilled with the selected failure template. OK
     * stays disabled until the text is changed to a non-blank value that is not already in the
     * list. Since the prefilled text is itself in the list, an unchanged text cannot be confirmed.
     * On OK the new text is appended and the old one removed, so the edited entry moves to the
     * end: editing b to x in [a, b, c] gives [a, c, x].
     */
    public void handleButtonEdit() {

        final TextField field = new TouchTextField(false);
        field.setId("notificationField");
        final String selectedItem = failureTempListView.getSelectionModel().getSelectedItem();
        field.setText(selectedItem);
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.FAILURE_TITLE_EDIT);
        final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {

                // Nothing to do
            }

            @Override
            public void clickOnOK() {

                final String text = field.getText();

                final ObservableList<String> items = failureTempListView.getItems();
                // The same conditions as the text listener are checked again when OK is pressed,
                // before the list is changed.
                if (StringUtils.isNotBlank(text) && !items.contains(text)) {
                    items.add(text);
                    // remove takes out the first entry equal to the old text that was captured
                    // when the dialog opened.
                    items.remove(selectedItem);
                    // Clearing the selection disables Edit and Remove through their bindings until
                    // the user selects again.
                    failureTempListView.getSelectionModel().clearSelection();
                }

            }
        };
        final Button okButton = mainController.showOKCancelMessageBox(message, null, callBack, field);

        // OK starts disabled because the field holds the selected text, which is already in the
        // list. The listener added next enables OK only for a non-blank text not yet present.
        okButton.setDisable(true);
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !failureTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            }
            else {
                okButton.setDisable(true);
            }
        });

    }

    /**
     * Same flow as handleButtonEdit, applied to the additional-notes list: the edited note is
     * appended at the end and the old text removed, and the dialog reuses the failure edit title
     * key.
     */
    public void handleButtonEditAddNotes() {
        final TextField field = new TouchTextField(false);
        field.setId("notificationField");
        final String selectedItem = addNotesTempListView.getSelectionModel().getSelectedItem();
        field.setText(selectedItem);
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.FAILURE_TITLE_EDIT);
        final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {
            
            @Override
            public void clickOnCancel() {
                
                // Nothing to do
            }
            
            @Override
            public void clickOnOK() {
                
                final String text = field.getText();
                
                final ObservableList<String> items = addNotesTempListView.getItems();
                if (StringUtils.isNotBlank(text) && !items.contains(text)) {
                    items.add(text);
                    items.remove(selectedItem);
                    addNotesTempListView.getSelectionModel().clearSelection();
                }
                
            }
        };
        final Button okButton = mainController.showOKCancelMessageBox(message, null, callBack, field);
        
        okButton.setDisable(true);
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !addNotesTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            }
            else {
                okButton.setDisable(true);
            }
        });
    }

    /**
     * Opens an OK/Cancel box with an empty field for a new failure template. OK is enabled only
     * while the text is non-blank and not already in the list, and on OK the text is appended to
     * the end. For example, typing an existing entry keeps OK disabled.
     */
    public void handleButtonNew() {
        final TextField notificationField = new TouchTextField(false);
        notificationField.setId("notificationField");

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.FAILURE_TITLE_NEW);
        final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {

                // nothing to do
            }

            @Override
            public void clickOnOK() {

                final String text = notificationField.getText();

                final ObservableList<String> items = failureTempListView.getItems();
                if (StringUtils.isNotBlank(text) && !items.contains(text)) {
                    items.add(text);
                }
            }

        };
        final Button okButton = mainController.showOKCancelMessageBox(message, null, callBack, notificationField);

        okButton.setDisable(true);
        notificationField.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !failureTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            }
            else {
                okButton.setDisable(true);
            }
        });

    }

    /**
     * Same as handleButtonNew, for the additional-notes list; it reuses the failure new-entry
     * title key for the dialog message.
     */
    public void handleButtonNewAddNotes() {
        final TextField field = new TouchTextField(false);
        field.setId("notificationField");

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
            EnumSettingsLangData.FAILURE_TITLE_NEW);
        final IMessageBoxCallBack callBack = new IMessageBoxCallBack() {
            
            @Override
            public void clickOnCancel() {
                
                // nothing to do
            }
            
            @Override
            public void clickOnOK() {
                
                final String text = field.getText();
                
                final ObservableList<String> items = addNotesTempListView.getItems();
                if (StringUtils.isNotBlank(text) && !items.contains(text)) {
                    items.add(text);
                }
            }
            
        };
        final Button okButton = mainController.showOKCancelMessageBox(message, null, callBack, field);
        
        okButton.setDisable(true);
        field.textProperty().addListener((observable, oldValue, newValue) -> {
            if (!StringUtils.isBlank(newValue) && !addNotesTempListView.getItems().contains(newValue)) {
                okButton.setDisable(false);
            }
            else {
                okButton.setDisable(true);
            }
        });
    }

    /**
     * Removes the first entry equal to the selected failure template. The Remove button is
     * disabled while nothing is selected, so this normally runs with a selected item.
     */
    public void handleButtonRemove() {
        final String selectedItem = failureTempListView.getSelectionModel().getSelectedItem();

        failureTempListView.getItems().remove(selectedItem);
    }

    /**
     * Removes the first entry equal to the selected note; the button is enabled only while a note
     * is selected.
     */
    public void handleButtonRemoveAddNotes() {
        final String selectedItem = addNotesTempListView.getSelectionModel().getSelectedItem();

        addNotesTempListView.getItems().remove(selectedItem);
    }
    
    /**
     * The panel is activated only when the MOBILE_READING feature is enabled in the license;
     * otherwise it is reported as DISABLED.
     */
    @Override
    public EnumAllowedFlag isAllowed(final ILicenseHelperService licenseHelper) {
        return licenseHelper.isFeatureEnabled(Feature.MOBILE_READING) ? EnumAllowedFlag.ACTIVATED : EnumAllowedFlag.DISABLED;
    }
    
    /**
     * Returns true at the first difference found between the loaded settings and the controls. The
     * checks run in this order: add mode, first, second and third widget rows, column selection
     * and order, failure templates, additional notes, and finally the units through isUnitsDirty.
     */
    @Override
    public boolean isDirty() {
        
        // A stored TOP with the left side selected, or a stored BOTTOM with the left side not
        // selected, counts as changed.
        if (loadedDisplaySettingsParameter.getEnumMeteringPointTableAddModus() == EnumMeteringPointTableAddModus.TOP && placeNewMeter.isLeftButtonSelected() ||
            loadedDisplaySettingsParameter.getEnumMeteringPointTableAddModus() == EnumMeteringPointTableAddModus.BOTTOM && !placeNewMeter.isLeftButtonSelected()) {
            return true;
        }
        
        // Each stored first-row value must have its own button selected, and a stored null must
        // match btnNothing.
        if (loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == EnumContactType.CONSUMER && !btnCustomer.isSelected() ||
            loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == EnumContactType.BILLING && !btnBilling.isSelected() ||
            loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == EnumContactType.LOCATION && !btnOnsite.isSelected() ||
            loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == null && !btnNothing.isSelected()) {
            return true;
        }
        
        // Each term reads "stored value is X but its button is not selected". Only the three named
        // second-row values are compared here.
        if (!(loadedDisplaySettingsParameter.getSecondRowDisplayParameter() != EnumRowDisplayParameter.STREENUMBER || btnStreetNumber.isSelected()) ||
            !(loadedDisplaySettingsParameter.getSecondRowDisplayParameter() != EnumRowDisplayParameter.PITNAME || btnPitname.isSelected()) ||
            !(loadedDisplaySettingsParameter.getSecondRowDisplayParameter() != EnumRowDisplayParameter.STREET || btnStreetNumberStreet.isSelected())
            ) {
            return true;
        }
        
        // For each stored third-row value, the matching radio button must be selected. A stored
        // null must match btnNoThirdRow.
        if (loadedDisplaySettingsParameter.getThirdRowDisplayParameter() == EnumRowDisplayParameter.ADD_INFO && !btnAdditionalInfo.isSelected() ||
            loadedDisplaySettingsParameter.getThirdRowDisplayParameter() == EnumRowDisplayParameter.DIGICODE && !btnDigicode.isSelected() ||
            loadedDisplaySettingsParameter.getThirdRowDisplayParameter() == null && !btnNoThirdRow.isSelected()) {
            return true;
        }

        // The column at index i of the selected list must be stored as visible with order i + 1.
        // For example, moving the column stored with order 2 to the top puts order 2 at index 0,
        // which is reported as a change.
        ObservableList<AssignmentListContent> selectedValues = assignmentList.getSelectedValues();
        for (int i = 0; i < selectedValues.size(); i++) {
            final AssignmentListContent item = selectedValues.get(i);
            if (item != null) {
                DisplaySettingsParameter.TableColumnData actualState = loadedDisplaySettingsParameter.getTableSettingsToEnum(item.getEnumDictionaryKey());
                if (actualState.getOrder() != i + 1 || !actualState.isVisible()) {
                    return true;
                }
            }
        }

        // Reverse check: every column stored as visible must appear in the selected list, with
        // keys compared ignoring case. This catches columns moved out of the selection, which the
        // loop above cannot see.
        for (Map.Entry<String, DisplaySettingsParameter.TableColumnData> entry : loadedDisplaySettingsParameter.getTableSettings().entrySet()) {
            if (entry.getValue().isVisible()) {
                boolean contains = false;
                for (AssignmentListContent assignemtValue : selectedValues) {
                    if (StringUtils.equalsIgnoreCase(entry.getKey(), assignemtValue.getEnumDictionaryKey())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    return true;
                }
            }
        }

        // The stored template and note lists are compared with the current list view items using
        // equals.
        if (!loadedDisplaySettingsParameter.getFailureTemplates().equals(failureTempListView.getItems())) {
            return true;
        }
        
        if (!loadedDisplaySettingsParameter.getAdditionalNotes().equals(addNotesTempListView.getItems())) {
            return true;
        }
        
        return isUnitsDirty();
        
    }
    
    /**
     * A restart is requested exactly when isUnitsDirty reports a changed unit, so no other setting
     * on this panel asks for one.
     */
    @Override
    public boolean isRestartRequired() {
        return isUnitsDirty();
    }
    
    /**
     * Compares the stored unit objects with the selections of six combos: energy, volume,
     * temperature, power, flow and battery lifetime. The other unit combos do not count here. A
     * combo with no selection differs from any non-null stored unit.
     */
    private boolean isUnitsDirty() {
        return !loadedDisplaySettingsParameter.getEnergyGlobalUnitObject().equals(comboEnergy.getSelectedItem()) ||
            !loadedDisplaySettingsParameter.getVolumeGlobalUnitObject().equals(comboVolume.getSelectedItem()) ||
            !loadedDisplaySettingsParameter.getTempGlobalUnitObject().equals(comboTemperature.getSelectedItem()) ||
            !loadedDisplaySettingsParameter.getPowerGlobalUnitObject().equals(comboPower.getSelectedItem()) ||
            !loadedDisplaySettingsParameter.getFlowGlobalUnitObject().equals(comboFlow.getSelectedItem()) ||
            !loadedDisplaySettingsParameter.getBatteryLifetimeObject().equals(comboBatteryLifetime.getSelectedItem());
    }
    
    @Override
    public boolean isValid() {
        // No input is checked; every state of the panel is accepted.
        return true;
    }
    
    /**
     * Reloads the settings each time the panel is shown and then runs reset, so any edits made in
     * the controls without apply are discarded. If loading fails, the error is logged and reset
     * runs with the object loaded earlier.
     */
    @Override
    public void onDisplay(AbstractScreen screen) {
        
        try {
            loadedDisplaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
        }
        catch (final IOException ex) {
            LOG.error("Could not load parameter!", ex);
        }
        
        reset();
    }
    
    /**
     * Copies the loaded settings back into every control. Both sides of each toggle are set
     * explicitly, both template lists are cleared and refilled, and then the units, radio buttons
     * and column lists are restored.
     */
    @Override
    public void reset() {

        // Setting both sides keeps exactly one side selected; any mode other than BOTTOM selects
        // the right side, which apply stores as TOP.
        if (loadedDisplaySettingsParameter.getEnumMeteringPointTableAddModus() == EnumMeteringPointTableAddModus.BOTTOM) {
            placeNewMeter.setSelectionLeft(true);
            placeNewMeter.setSelectionRight(false);
        }
        else {
            placeNewMeter.setSelectionLeft(false);
            placeNewMeter.setSelectionRight(true);
        }

        tourOrder.setSelectionLeft(loadedDisplaySettingsParameter.isReverse());
        tourOrder.setSelectionRight(!loadedDisplaySettingsParameter.isReverse());

        invalidValue.setSelectionLeft(loadedDisplaySettingsParameter.isShowInvalidValue());
        invalidValue.setSelectionRight(!loadedDisplaySettingsParameter.isShowInvalidValue());
        
        // Clearing before adding keeps entries added in the dialogs from surviving a reset.
        final ObservableList<String> addNotesItems = addNotesTempListView.getItems();
        addNotesItems.clear();
        addNotesItems.addAll(loadedDisplaySettingsParameter.getAdditionalNotes());
        
        final ObservableList<String> failureItems = failureTempListView.getItems();
        failureItems.clear();
        failureItems.addAll(loadedDisplaySettingsParameter.getFailureTemplates());

        selectUnitDefaults();
        setRadioButtons();
        setAssigmentList(loadedDisplaySettingsParameter);

        
    }

    /**
     * Selects the stored unit in each of the eleven unit combos kept as fields, including the
     * hidden ones.
     */
    private void selectUnitDefaults() {
        comboBatteryLifetime.select(loadedDisplaySettingsParameter.getBatteryLifetimeObject());
        comboVolume.select(loadedDisplaySettingsParameter.getVolumeGlobalUnitObject());
        comboTemperature.select(loadedDisplaySettingsParameter.getTempGlobalUnitObject());
        comboEnergy.select(loadedDisplaySettingsParameter.getEnergyGlobalUnitObject());
        comboPower.select(loadedDisplaySettingsParameter.getPowerGlobalUnitObject());
        comboHours.select(loadedDisplaySettingsParameter.getHourGlobalUnitObject());
        comboFlow.select(loadedDisplaySettingsParameter.getFlowGlobalUnitObject());
        comboMass.select(loadedDisplaySettingsParameter.getMassGlobalUnitObject());
        comboPressure.select(loadedDisplaySettingsParameter.getPressureGlobalUnitObject());
        comboVoltage.select(loadedDisplaySettingsParameter.getVoltageGlobalUnitObject());
        comboHumity.select(loadedDisplaySettingsParameter.getHumityGlobalUnitObject());
    }

    /**
     * Builds the two column lists from the mobile-relevant dictionary keys whose translation is
     * not empty. Keys stored as visible go to the selected list with their stored order, sorted
     * ascending; all others go to the possible list with order 0. Keys with an empty translation
     * are left out of both lists. For example, visible A with order 3 and visible B with order 1
     * give a selected list of [B, A].
     */
    private void setAssigmentList(final DisplaySettingsParameter params) {
        final List<I18nBean> possibles = new ArrayList<>();
        final List<AssignmentListContent> setValues = new ArrayList<>();
        for (final EnumDictionaryKey enumElement : EnumDictionaryKey.getMobileRelevantValues()) {
            final String message = DictionaryKeyTranslator.INSTANCE.translate(enumElement, true);
            // A key whose translation is null or empty is never offered in either list.
            if (StringUtils.isNotEmpty(message)) {
                final DisplaySettingsParameter.TableColumnData tableColumnData = params.getTableSettingsToEnum(enumElement.name());
                final I18nBean i18n = new I18nBean(enumElement.name(), message);
                if (tableColumnData.isVisible()) {
                    setValues.add(new AssignmentListContent(i18n, tableColumnData.getOrder()));
                }
                else {
                    possibles.add(i18n);
                }
            }
        }

        // Sorts by ascending order. Collections.sort is stable, so columns with equal orders keep
        // the key iteration order.
        Collections.sort(setValues, (t, t1) -> t.getOrder() == t1.getOrder() ? 0 : t.getOrder() < t1.getOrder() ? -1 : 1);

        final List<AssignmentListContent> possValues = new ArrayList<>();
        for (I18nBean i18n : possibles) {
            // Order 0 is a placeholder; addPropertiesFromUI gives each column its real order from
            // its list position on apply.
            possValues.add(new AssignmentListContent(i18n, 0));
        }

        assignmentList.cleanAndAddAllToPossibleList(possValues);
        assignmentList.cleanAndAddAllToSelectedList(setValues);
    }

    /**
     * Selects one button per row from the loaded settings; in a ToggleGroup, selecting one button
     * deselects the others in that row. In the first row, a value other than CONSUMER, BILLING,
     * LOCATION or null selects nothing, so the previous selection stays. The second and third rows
     * fall back to their None button for any other value.
     */
    private void setRadioButtons() {
        if (loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == EnumContactType.CONSUMER) {
            btnCustomer.setSelected(true);
        }
        else if (loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == EnumContactType.BILLING) {
            btnBilling.setSelected(true);
        }
        else if (loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == EnumContactType.LOCATION) {
            btnOnsite.setSelected(true);
        }
        else if (loadedDisplaySettingsParameter.getFirstRowDisplayParameter() == null) {
            btnNothing.setSelected(true);
        }

        if (loadedDisplaySettingsParameter.getSecondRowDisplayParameter() == EnumRowDisplayParameter.STREENUMBER) {
            btnStreetNumber.setSelected(true);
        }
        else if (loadedDisplaySettingsParameter.getSecondRowDisplayParameter() == EnumRowDisplayParameter.PITNAME) {
            btnPitname.setSelected(true);
        }
        else if (loadedDisplaySettingsParameter.getSecondRowDisplayParameter() == EnumRowDisplayParameter.STREET) {
            btnStreetNumberStreet.setSelected(true);
        }
        else {
            btnNoSecondRow.setSelected(true);
        }

        if (loadedDisplaySettingsParameter.getThirdRowDisplayParameter() == EnumRowDisplayParameter.ADD_INFO) {
            btnAdditionalInfo.setSelected(true);
        }
        else if (loadedDisplaySettingsParameter.getThirdRowDisplayParameter() == EnumRowDisplayParameter.DIGICODE) {
            btnDigicode.setSelected(true);
        }
        else {
            btnNoThirdRow.setSelected(true);
        }
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    /**
     * Display-only converter for the unit combos. A null unit and ONE show as empty text, and
     * other units are formatted with the locale formatter, the same rule as unitToString.
     * fromString always throws UnsupportedOperationException, so a combo using this converter
     * cannot turn typed text back into a unit.
     */
    private final StringConverter<Unit<?>> unitConverter = new StringConverter<Unit<?>>() {

        @Override
        public String toString(final Unit<?> object) {
            String str = "";
            if (object != null && !object.equals(AbstractUnit.ONE)) {
                str = AdvUnits.getFormatter(I18nManager.INSTANCE.getLocale()).format(object);
            }
            return str;
        }

        @Override
        public Unit<?> fromString(final String string) {
            throw new UnsupportedOperationException("Not implemented");
        }

    };
    
    
}
