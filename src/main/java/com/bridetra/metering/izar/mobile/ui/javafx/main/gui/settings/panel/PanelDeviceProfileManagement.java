/*
 * Builds a settings panel with three blocks: how device profile snapshots are created, when
 * snapshots are deleted automatically, and when offline logs are deleted automatically. doInit
 * builds the controls and calls reset to load the stored DeviceProfileManagementParameter. reset
 * turns the stored enums into radio button selections and value field text. isDirty compares the
 * current selections with the stored config, isValid checks the two numeric value fields, and
 * apply writes everything back through the settings service. All methods except the getters use
 * controls that only exist after doInit has run, and isDirty skips its check while node is still
 * null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.CommunicationParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlLogAutoDeletion;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotAutoDeletion;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.bean.profile.EnumControlSnaphsotCreation;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implementation of the snapshot and offline log management panels parameters management panel.
 */
public final class PanelDeviceProfileManagement extends AbstractSettingsPanel {

	/**
	 * Logger.
	 */
    private static final Logger LOG = LoggerFactory.getLogger(PanelDeviceProfileManagement.class);

    /** The 'byMaxCount' toggle button. */
    private RadioButton byMaxCount;
    /** The 'byTime' toggle button. */
    private RadioButton byTime;
    /** The 'everyReadOut' toggle button. */
    private RadioButton everyReadOut;

    /** The 'everyWrite' toggle button. */
    private RadioButton everyWrite;
    /**
     * Offline log deletion controls. They mirror the snapshot deletion block below (off, byTime,
     * byMaxCount, valueLabel, valueField) but sit in their own toggle group.
     */
    private RadioButton logDeletionAutoByMaxCount;
    private RadioButton logDeletionAutoByTime;
    private RadioButton logDeletionAutoOff;
    private TouchTextFieldMinMaxLength logDeletionValueField;
    private Label logDeletionValueLabel;
    /** The 'never' toggle button. */
    private RadioButton never;
    
    /** The main node. */
    private FlowPane node;

    /** The 'off' toggle button. */
    private RadioButton off;
    /**
     * Listener on logDeletionAutoOff installed by the latest reset. It is kept in a field so the
     * next reset can remove it before adding a new one.
     */
    private ChangeListener<Boolean> offLogSelectionListener;
    /**
     * Listener on off installed by the latest reset. It is kept so it can be swapped the same way
     * as offLogSelectionListener.
     */
    private ChangeListener<Boolean> offSelectionListener;
    /** The 'readAfterWrite' toggle button. */
    private RadioButton readAfterWrite;
    /**
     * Fifth creation option. It is also what createEnumFromButtonsCreation falls back to when none
     * of the other four is selected.
     */
    private RadioButton readAfterWriteAndShow;
    /**
     * Snapshot deletion value (a maximum age or a maximum count). It is parsed with
     * Integer.valueOf, so its text must be a decimal integer whenever the deletion mode is not
     * OFF.
     */
    private TouchTextFieldMinMaxLength valueField;
    private Label valueLabel;

    /**
     * Block widgets added to node in display order: creation, snapshot deletion, log deletion. The
     * creation block also shows the mass-configuration warning.
     */
    private BlockWidget widgetCreateSnapshots;
    private BlockWidget widgetDeleteOfflineLogs;

    private BlockWidget widgetDeleteSnapshots;
    /**
     * Creates a new instance of class PanelDeviceProfileManagement.
     */
    public PanelDeviceProfileManagement() {
        super(false);
    }

    /**
     * Returns false only when reading or writing the config throws IOException. The value fields
     * are parsed directly, so isValid must already have accepted them.
     */
    @Override
    public boolean apply() {
        boolean result = true;

        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        
        try {
        	// Starts from the stored parameter object, so any fields this panel does not set keep
        	// their stored values when the object is written back.
        	DeviceProfileManagementParameter deviceProfileManagementParameter = configService.getConfig(new DeviceProfileManagementParameter());
                        
            EnumControlSnaphsotCreation snapshotCreation  = createEnumFromButtonsCreation();
            EnumControlSnaphsotAutoDeletion snapshotDeletion  = createEnumFromButtonsDeletion();
            EnumControlLogAutoDeletion logDeletion  = createEnumLogFromButtonsDeletion();

            deviceProfileManagementParameter.setSnapShotCreationMode(snapshotCreation);
            deviceProfileManagementParameter.setSnapshotDeletionMode(snapshotDeletion);
            // Next come the deletion values. When a mode is OFF, its field is empty (reset and the
            // off listeners clear it), so the value is instead parsed from the parameter's default
            // property ("autoDeletionValue" or "logAutoDeletionValue").
            deviceProfileManagementParameter.setLogDeletionMode(logDeletion);
           
            // OFF property handling
            if (snapshotDeletion == EnumControlSnaphsotAutoDeletion.OFF) {
            	// 'OFF' selected, set the default value
                deviceProfileManagementParameter.setSnapshotDeletionValue(Integer.valueOf(deviceProfileManagementParameter.getDefaultProperties().getProperty("autoDeletionValue")));
            } else {
                // A non-OFF mode takes the typed value. For example, the text "30" with BY_TIME
                // stores 30.
                deviceProfileManagementParameter.setSnapshotDeletionValue(createIntFromValueField(valueField));
            }
            
            // OFF property handling (for LOG)
            if (logDeletion == EnumControlLogAutoDeletion.OFF) {
            	// 'OFF' selected, set the default value
            	deviceProfileManagementParameter.setLogDeletionValue(Integer.valueOf(deviceProfileManagementParameter.getDefaultProperties().getProperty("logAutoDeletionValue")));
            } else {
                // Same rule for logs. The text "500" with BY_MAX_COUNT stores 500.
                deviceProfileManagementParameter.setLogDeletionValue(createIntFromValueField(logDeletionValueField));
            }
            
            configService.setConfig(deviceProfileManagementParameter);
            
            // Reloads the UI from the config just saved and reinstalls the off listeners. Without
            // this, the listeners would keep the previous params and would restore old values when
            // off is toggled.
            reset();
        } catch (IOException e) {
            // The failure is only logged. The UI keeps the user's selections and false is
            // returned.
            LOG.error(e.getMessage(), e);
            result = false;
        }

        return result;
    }

    /**
     * Creates an enum from user selected radio buttons.
     * 
     * @return the creation mode enum
     */
    private EnumControlSnaphsotCreation createEnumFromButtonsCreation() {
        
        // Buttons are tested in display order. The else branch maps to READ_AFTER_WRITE_AND_SHOW,
        // so that mode is also the result if no button in the group is selected.
        EnumControlSnaphsotCreation snapshotCreationMode;
        if (never.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.NEVER;
        } else if (everyReadOut.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.EVERY_READOUT;
        } else if (everyWrite.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.EVERY_WRITE;
        } else if (readAfterWrite.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.READ_AFTER_WRITE;
        } else {
            snapshotCreationMode = EnumControlSnaphsotCreation.READ_AFTER_WRITE_AND_SHOW;
        }

        return snapshotCreationMode;
    }

    /**
     * Creates an enum from user selected radio buttons.
     * 
     * @return the deletion mode enum
     */
    private EnumControlSnaphsotAutoDeletion createEnumFromButtonsDeletion() {
        
    	EnumControlSnaphsotAutoDeletion snapshotDeletionMode;
        // OFF is checked first. BY_MAX_COUNT is the fallback for anything not OFF or BY_TIME.
        if (off.isSelected()) {
            snapshotDeletionMode = EnumControlSnaphsotAutoDeletion.OFF;
        } else if (byTime.isSelected()) {
            snapshotDeletionMode = EnumControlSnaphsotAutoDeletion.BY_TIME;
        } else {
            snapshotDeletionMode = EnumControlSnaphsotAutoDeletion.BY_MAX_COUNT;
        }

        return snapshotDeletionMode;
    }
    
    /**
     * Creates an enum from user selected radio buttons.
     * 
     * @return the deletion mode enum
     */
    private EnumControlLogAutoDeletion createEnumLogFromButtonsDeletion() {
        
    	EnumControlLogAutoDeletion logDeletionMode;
        // Same mapping as createEnumFromButtonsDeletion, applied to the log toggle group.
        if (this.logDeletionAutoOff.isSelected()) {
        	logDeletionMode = EnumControlLogAutoDeletion.OFF;
        } else if (this.logDeletionAutoByTime.isSelected()) {
        	logDeletionMode = EnumControlLogAutoDeletion.BY_TIME;
        } else {
        	logDeletionMode = EnumControlLogAutoDeletion.BY_MAX_COUNT;
        }

        return logDeletionMode;
    }

    /**
     * Creates an int from the value of the given text field.
     * 
     * @param aTextField the text field
     * @return the int
     */
    private Integer createIntFromValueField(TouchTextFieldMinMaxLength aTextField) {
    	// Integer.valueOf throws NumberFormatException for blank, non-numeric or out-of-int-range
    	// text. For example, "" and "12a" fail, "007" gives 7, and "-5" gives -5, which
    	// isValidTextField then rejects.
    	TouchTextFieldMinMaxLength field = aTextField;
        return Integer.valueOf(field.getText());
    }

    @Override
    protected void doInit() throws IOException {
        // Root node of the panel. It is returned by getPanelNode, and the three block widgets flow
        // inside it with 10 px gaps.
        node = new FlowPane();
        node.setHgap(10);
        node.setVgap(10);
        node.setPadding(new Insets(30.0));

        // add widget
        widgetCreateSnapshots = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_CREATION));
        widgetCreateSnapshots.setId("widgetCreateSnapshots");
        node.getChildren().add(widgetCreateSnapshots);

        // add group pane
        GridPane grid = new GridPane();
        widgetCreateSnapshots.setCenter(grid);

        grid.setAlignment(Pos.TOP_LEFT);
        grid.setHgap(10);
        grid.setVgap(10);
        // Makes the five creation buttons mutually exclusive.
        ToggleGroup toggleGroup1 = new ToggleGroup();
        grid.setPadding(new Insets(15));

        // add radio buttons
        never = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_NEVER));
        never.setId("never");
        never.setToggleGroup(toggleGroup1);
        // Preselected so the group has a selection even before reset applies the stored mode.
        never.setSelected(true);
        // The creation buttons stack in column 0, rows 0 to 4.
        GridPane.setColumnIndex(never, 0);
        GridPane.setRowIndex(never, 0);
        grid.getChildren().add(never);

        everyReadOut = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_EVERY_READOUT));
        everyReadOut.setId("everyReadOut");
        everyReadOut.setToggleGroup(toggleGroup1);
        GridPane.setColumnIndex(everyReadOut, 0);
        GridPane.setRowIndex(everyReadOut, 1);
        grid.getChildren().add(everyReadOut);

        everyWrite = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_EVERY_WRITE));
        everyWrite.setId("everyWrite");
        everyWrite.setToggleGroup(toggleGroup1);
        GridPane.setColumnIndex(everyWrite, 0);
        GridPane.setRowIndex(everyWrite, 2);
        grid.getChildren().add(everyWrite);
        
        readAfterWrite = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_EVERY_READ_WRITE));
        readAfterWrite.setId("readAfterWrite");
        readAfterWrite.setToggleGroup(toggleGroup1);
        GridPane.setColumnIndex(readAfterWrite, 0);
        GridPane.setRowIndex(readAfterWrite, 3);
        grid.getChildren().add(readAfterWrite);

        readAfterWriteAndShow = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_EVERY_READ_WRITE_AND_SHOW));
        readAfterWriteAndShow.setId("readAfterWriteAndShow");
        readAfterWriteAndShow.setToggleGroup(toggleGroup1);
        
        GridPane.setColumnIndex(readAfterWriteAndShow, 0);
        GridPane.setRowIndex(readAfterWriteAndShow, 4);
        grid.getChildren().add(readAfterWriteAndShow);


        widgetDeleteSnapshots = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION));
        node.getChildren().add(widgetDeleteSnapshots);
        widgetDeleteSnapshots.setId("widgetDeleteSnapshots");
        
        GridPane grid2 = new GridPane();
        grid2.setAlignment(Pos.TOP_LEFT);
        grid2.setHgap(10);
        grid2.setVgap(10);
        widgetDeleteSnapshots.setCenter(grid2);
        grid2.setPadding(new Insets(15));
        
        // Separate group, so the snapshot deletion choice is independent of the creation choice.
        ToggleGroup toogleGroup2 = new ToggleGroup();
        grid.setPadding(new Insets(15));

        // add radio buttons & text field
        off = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_OFF));
        off.setId("off");
        grid2.getChildren().add(off);
        off.setToggleGroup(toogleGroup2);
        // Default selection before reset loads the stored mode.
        off.setSelected(true);
        
        GridPane.setColumnIndex(off, 0);
        GridPane.setRowIndex(off, 0);

        byTime = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_TIME));
        byTime.setId("byTime");
        grid2.getChildren().add(byTime);
        byTime.setToggleGroup(toogleGroup2);
        GridPane.setColumnIndex(byTime, 0);
        GridPane.setRowIndex(byTime, 1);

        byMaxCount = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_MAX_COUNT));
        byMaxCount.setId("byMaxCount");
        grid2.getChildren().add(byMaxCount);
        byMaxCount.setToggleGroup(toogleGroup2);
        GridPane.setColumnIndex(byMaxCount, 0);
        GridPane.setRowIndex(byMaxCount, 2);

        // Empty at first. Its text is bound further down to depend on the selected deletion mode.
        valueLabel = new Label("");
        valueLabel.setId("valueLabel");
        valueLabel.setDisable(false);
        GridPane.setColumnIndex(valueLabel, 0);
        GridPane.setRowIndex(valueLabel, 3);
        grid2.getChildren().add(valueLabel);

        // Declared as TouchTextFieldMinMaxLength and built as TouchTextFieldWithUnit. It sits in
        // column 1 next to valueLabel on row 3.
        valueField = new TouchTextFieldWithUnit(4, true);
        valueField.setId("valueField");
        // Kept enabled. isValidTextField skips disabled fields, so here only the off button
        // decides whether the value is checked.
        valueField.setDisable(false);
        GridPane.setColumnIndex(valueField, 1);
        GridPane.setRowIndex(valueField, 3);
        grid2.getChildren().add(valueField);

        // Label and field are shown only while byTime or byMaxCount is selected, which means they
        // are hidden under OFF.
        final BooleanBinding valueVisibleBinding = byMaxCount.selectedProperty().or(byTime.selectedProperty());

        final BooleanProperty timeValueSelected = byTime.selectedProperty();
        final BooleanProperty countValueSelected = byMaxCount.selectedProperty();

        valueLabel.visibleProperty().bind(valueVisibleBinding);
        valueField.visibleProperty().bind(valueVisibleBinding);

        String maxAgeLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION_MAX_AGE);
        String maxItemsLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION_MAX_ITEMS);

        // byTime shows the max-age text, byMaxCount shows the max-items text, and anything else
        // gives an empty text. byTime is tested first.
        valueLabel.textProperty().bind(Bindings.when(timeValueSelected).then(maxAgeLabel).otherwise(Bindings.when(countValueSelected).then(maxItemsLabel).otherwise("")));
        
        
        
        // add widget for logs
        widgetDeleteOfflineLogs = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_LOG_DELETION));
        node.getChildren().add(widgetDeleteOfflineLogs);
        widgetDeleteOfflineLogs.setId("widgetDeleteOfflineLogs");
        
        // add group pane
        final GridPane gridLog = new GridPane();
        gridLog.setAlignment(Pos.TOP_LEFT);
        gridLog.setHgap(10);
        gridLog.setVgap(10);
        widgetDeleteOfflineLogs.setCenter(gridLog);
        gridLog.setPadding(new Insets(15));
        
        // Third independent group, for the offline log deletion mode.
        ToggleGroup toogleGroup3 = new ToggleGroup();

        // add radio buttons & text field
        logDeletionAutoOff = new RadioButton("off");
        logDeletionAutoOff.setId("logDeletionAutoOff");
        gridLog.getChildren().add(logDeletionAutoOff);
        logDeletionAutoOff.setToggleGroup(toogleGroup3);
        // Default selection before reset loads the stored log mode.
        logDeletionAutoOff.setSelected(true);
        GridPane.setColumnIndex(logDeletionAutoOff, 0);
        GridPane.setRowIndex(logDeletionAutoOff, 0);
        
        logDeletionAutoByTime = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_TIME));
        logDeletionAutoByTime.setId("logDeletionAutoByTime");
        gridLog.getChildren().add(logDeletionAutoByTime);
        logDeletionAutoByTime.setToggleGroup(toogleGroup3);
        GridPane.setColumnIndex(logDeletionAutoByTime, 0);
        GridPane.setRowIndex(logDeletionAutoByTime, 1);
      
        logDeletionAutoByMaxCount = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_MAX_COUNT));
        logDeletionAutoByMaxCount.setId("logDeletionAutoByMaxCount");
        gridLog.getChildren().add(logDeletionAutoByMaxCount);
        logDeletionAutoByMaxCount.setToggleGroup(toogleGroup3);
        GridPane.setColumnIndex(logDeletionAutoByMaxCount, 0);
        GridPane.setRowIndex(logDeletionAutoByMaxCount, 2);
        
        logDeletionValueLabel = new Label("");
        logDeletionValueLabel.setId("logDeletionValueLabel");
        logDeletionValueLabel.setDisable(false);
        GridPane.setColumnIndex(logDeletionValueLabel, 0);
        GridPane.setRowIndex(logDeletionValueLabel, 3);
        gridLog.getChildren().add(logDeletionValueLabel);
        
        logDeletionValueField = new TouchTextFieldWithUnit(4, true);
        logDeletionValueField.setId("logDeletionValueField");
        logDeletionValueField.setDisable(false);
        GridPane.setColumnIndex(logDeletionValueField, 1);
        GridPane.setRowIndex(logDeletionValueField, 3);
        gridLog.getChildren().add(logDeletionValueField);
                
        // Same show/hide rule as the snapshot value. The field is visible only for log BY_TIME or
        // BY_MAX_COUNT.
        final BooleanBinding logValueVisibleBinding = logDeletionAutoByMaxCount.selectedProperty()
        		.or(logDeletionAutoByTime.selectedProperty());

        final BooleanProperty logTimeValueSelected = logDeletionAutoByTime.selectedProperty();
        final BooleanProperty logCountValueSelected = logDeletionAutoByMaxCount.selectedProperty();
        
        logDeletionValueLabel.visibleProperty().bind(logValueVisibleBinding);
        logDeletionValueField.visibleProperty().bind(logValueVisibleBinding);

        // The log label reuses the snapshot max-age and max-items texts.
        String logMaxAgeLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION_MAX_AGE);
        String logMaxItemsLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION_MAX_ITEMS);

        // Same label logic as the snapshot block: time gives the age text, count gives the items
        // text, otherwise the text is empty.
        logDeletionValueLabel.textProperty().bind(Bindings.when(logTimeValueSelected).then(logMaxAgeLabel)
        		.otherwise(Bindings.when(logCountValueSelected).then(logMaxItemsLabel).otherwise("")));   
        
        size(node);

        // Runs on every selection change of readAfterWrite or readAfterWriteAndShow and reads the
        // current CommunicationParameter each time. A warning appears only if mass configuration
        // is on and the button has just become selected. Any other change clears it.
        ChangeListener<Boolean> validityListener = (observable, oldValue, newValue) -> {
            ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
            try {
                CommunicationParameter communicationParameter = configService.getConfig(new CommunicationParameter());
                // Boolean.TRUE.equals also treats a null newValue as not selected.
                if (communicationParameter.isMassConfiguration() && Boolean.TRUE.equals(newValue)) {
                    String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                            EnumSettingsLangData.PROFILE_MANAGEMENT_WARNING_READ_AFTER_WRITE_CONFLICTS_WITH_MASS_CONFIG);
                    widgetCreateSnapshots.enableInfoWarning(message);
                } else {
                    widgetCreateSnapshots.disableInfo();
                }
            } catch (IOException ex) {
                // On a read failure, the warning state stays as it was.
                LOG.error(ex.getMessage(), ex);
            }
        };

        // One listener instance is shared by both buttons. These listeners are added once, unlike
        // the off listeners that reset replaces.
        readAfterWrite.selectedProperty().addListener(validityListener);
        readAfterWriteAndShow.selectedProperty().addListener(validityListener);

        // load the stored values into the GUI
        reset();


    }
    
    @Override
    public EnumSettingsLangData getDescription() {
        // Description text key for this panel.
        return EnumSettingsLangData.PROFILE_MANAGEMENT_DESC;
    }

    @Override
    public String getHelpSection() {
        // Help section key for this panel.
        return "device-profile-management"; //$NON-NLS-1$
    }

    @Override
    public Image getIcon() {
        // Icon loaded through ImageLoader from the settings image folder.
        return ImageLoader.getImage("settings/profile-snapshot.png"); //$NON-NLS-1$
    }

    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.PROFILE_MANAGEMENT_TITLE;
    }

    @Override
    public Pane getPanelNode() {
        // Null until doInit has run.
        return node;
    }

    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_DEVICE_PROFILE_MANAGEMENT;
    }

    @Override
    public EnumAllowedFlag isAllowed(ILicenseHelperService service) {
        // Always ACTIVATED. The license service argument is not consulted.
        return EnumAllowedFlag.ACTIVATED;
    }

    /**
     * Builds the three enums from the buttons and compares them with a freshly read config.
     * Deletion values count only when their mode is not OFF, and they are compared as text. For
     * example, stored 30 against field "030" compares "30" with "030" and is dirty.
     */
    @Override
    public boolean isDirty() {

        boolean isDirty = false;
        // Before doInit there are no controls to read, so the panel reports not dirty.
        if (node != null) {
            try {

                EnumControlSnaphsotCreation snapshotCreation  = createEnumFromButtonsCreation();
                EnumControlSnaphsotAutoDeletion snapshotDeletion  = createEnumFromButtonsDeletion();
                EnumControlLogAutoDeletion logDeletion  = createEnumLogFromButtonsDeletion();

                ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                DeviceProfileManagementParameter deviceProfileManagementParameter = configService.getConfig(new DeviceProfileManagementParameter());

                // Enums are compared by identity. The snapshot value is ignored when OFF is
                // selected, because the field is then empty by design.
                boolean isDirtySnapshot = (deviceProfileManagementParameter.getSnapShotCreationMode() != snapshotCreation ||
                        deviceProfileManagementParameter.getSnapshotDeletionMode() != snapshotDeletion ||
                        (EnumControlSnaphsotAutoDeletion.OFF != snapshotDeletion && !String.valueOf(deviceProfileManagementParameter.getSnapshotDeletionValue()).equals(valueField.getText())));
                
                boolean isDirtyLogValues = false;
                // Same rule for the log mode and the log value.
                if (deviceProfileManagementParameter.getLogDeletionMode() != logDeletion ||
                        (EnumControlLogAutoDeletion.OFF != logDeletion && !String.valueOf(deviceProfileManagementParameter.getLogDeletionValue()).equals(logDeletionValueField.getText()))) {
                    isDirtyLogValues = true;
                }

                isDirty = isDirtySnapshot || isDirtyLogValues;
                
            } catch (Exception ex) {
                // Any failure, including an IOException from getConfig, is logged and the panel is
                // reported as not dirty.
                LOG.warn(ex.getMessage(), ex);
            }
        }

        return isDirty;
    }

    @Override
    public boolean isRestartRequired() {
        // Changes from this panel never ask for a restart.
        return false;
    }

    @Override
    public boolean isValid() {
        // && stops early, so when the snapshot field fails, the log field is neither checked nor
        // marked invalid in that call.
        return isValidTextField(valueField, off) && isValidTextField(logDeletionValueField, logDeletionAutoOff);
    }

    /**
     * A field counts only when it is enabled and its off button is not selected. It then fails if
     * its own validProperty is already false, or if its text is blank, not an int, or not above
     * zero. For example, "0", "abc" and "99999999999" fail, and "15" passes. A failure also sets
     * validProperty to false on the field.
     */
    private boolean isValidTextField(TouchTextFieldMinMaxLength aTextField, RadioButton offButton) {
    	TouchTextFieldMinMaxLength textField = aTextField;
    	RadioButton btnOff = offButton;
        boolean isValid = true;

        // if value is disabled or not set -> valid
        if (!textField.isDisabled() && !btnOff.isSelected()) {

            // syntax check failed
            if (!textField.validProperty().get()) {
                isValid = false;

            } else {
                try {
                    // isBlank is checked first, so empty text never reaches Integer.valueOf. A
                    // negative or zero value is logged and rejected.
                    if (StringUtils.isBlank(textField.getText()) || createIntFromValueField(textField) <= 0) {
                        LOG.error("Input string {} is empty or a negative number.", textField.getText());
                        textField.validProperty().set(false);
                        isValid = false;
                    }

                } catch (NumberFormatException e) {
                    // Reached for non-numeric text or values outside the int range.
                    LOG.error("Input string {} not valid.", textField.getText(), e);
                    textField.validProperty().set(false);
                    isValid = false;
                }
            }
        }

        return isValid;
    }

    /**
     * No work is done when the panel is shown.
     */
    @Override
    public void onDisplay(AbstractScreen previousScreen) {
        // nothing to do
    }

    // initialize all profile management properties values
    @Override
    public void reset() {

        // Reads the stored config, selects the matching buttons, fills the value fields, and
        // replaces both off listeners. It is called from doInit and after a successful apply.
        try {

            ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            DeviceProfileManagementParameter params = settingsService.getConfig(new DeviceProfileManagementParameter());

            // set creation property (snapshot)
            switch (params.getSnapShotCreationMode()) {
	            case NEVER:
	                never.setSelected(true);
	                break;
	            case EVERY_WRITE:
	                everyWrite.setSelected(true);
	                break;
	            case READ_AFTER_WRITE:
	                readAfterWrite.setSelected(true);
	                break;
	            case READ_AFTER_WRITE_AND_SHOW:
	                readAfterWriteAndShow.setSelected(true);
	                break;
	            // EVERY_READOUT, and any creation mode not listed above, selects everyReadOut.
	            default:
	                everyReadOut.setSelected(true);
	                break;	
            }

            switch (params.getSnapshotDeletionMode()) {
	            case OFF:
	                off.setSelected(true);
	                break;
	            case BY_TIME:
	                byTime.setSelected(true);
	                break;
	            // BY_MAX_COUNT, and any mode other than OFF or BY_TIME, selects byMaxCount.
	            default:
	                byMaxCount.setSelected(true);
	                break;
            }

            //set log deletion value (offline log)
            switch (params.getLogDeletionMode()) {
            case OFF:
                logDeletionAutoOff.setSelected(true);
                break;
            case BY_TIME:
                logDeletionAutoByTime.setSelected(true);
                break;
            // Log fallback, same as the snapshot fallback: anything not OFF or BY_TIME selects the
            // max-count button.
            default:
                logDeletionAutoByMaxCount.setSelected(true);
                break;
            }

            // The text is set after the switch on purpose. The listener from the previous reset is
            // still attached while the switch changes the selection, and it may have written that
            // older value into the field. This line overwrites it with the current one.
            if (params.getSnapshotDeletionMode() == EnumControlSnaphsotAutoDeletion.OFF) {
                valueField.setText("");
            } else {
                valueField.setText(params.getSnapshotDeletionValue().toString());
            }

            // replace the listener that clears or restores the snapshot value field
            if (offSelectionListener != null) {
                // Removing the old listener first stops listeners from piling up across reset
                // calls, each holding a different params snapshot.
                off.selectedProperty().removeListener(offSelectionListener);
            }

            // Captures this call's params. Selecting off clears the field. Leaving off restores
            // the stored value, so switching from off to byTime refills, for example, "30". Moving
            // between byTime and byMaxCount does not fire it, so the typed text stays.
            offSelectionListener = (observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    valueField.setText("");
                } else {
                	valueField.setText(params.getSnapshotDeletionValue().toString());
                }
            };
            // Added after the selection and text were set, so this call's own changes do not
            // trigger it.
            off.selectedProperty().addListener(offSelectionListener);

            //set log deletion property (offline logs)
            if (params.getLogDeletionMode() == EnumControlLogAutoDeletion.OFF) {
            	// Same OFF rule as the snapshot field, using the log mode and value.
            	logDeletionValueField.setText("");
            } else {
            	logDeletionValueField.setText(params.getLogDeletionValue().toString());
            }
            
            // replace the listener that clears or restores the log value field
            if (offLogSelectionListener != null) {
            	logDeletionAutoOff.selectedProperty().removeListener(offLogSelectionListener);
            }

            // Log counterpart of offSelectionListener. It clears the field when logDeletionAutoOff
            // is selected and restores the stored log value when it is deselected.
            offLogSelectionListener = (observable, oldValue, newValue) -> {
            	if (Boolean.TRUE.equals(newValue)) {
            		logDeletionValueField.setText("");
            	} else {
            		logDeletionValueField.setText(params.getLogDeletionValue().toString());
            	}
            };
            logDeletionAutoOff.selectedProperty().addListener(offLogSelectionListener);
            

        } catch (IOException ex) {
            // On a read failure the controls keep their current state and the old listeners stay
            // attached.
            LOG.error(ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isScrollWanted() {
        // The panel content is placed in a scrollable area.
        return true;
    }
}
