/*
 * Lets the user pick, for the device profile configuration, when snapshots are created and how
 * snapshots and logs are deleted automatically, each deletion mode with an optional numeric limit.
 * The load method builds the node tree and the controls, which are kept in fields. The reset
 * method fills those controls from the stored DeviceProfileManagementParameter. The apply method
 * validates them, writes them back and reloads. The load method has to run first, because onOpen,
 * reset and apply all use the controls and nodes it creates.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DeviceProfileManagementParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldMinMaxLength;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithUnit;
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
import javafx.scene.control.ScrollPane;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Holds every control in a field so that the builder, the loader and the writer all read and set
 * the same widgets.
 */
public final class PanelDeviceSnapshotLogManagement implements ISettingsPanel {

    private static final String STYLE_CLICKABLE = "clickable";

    private static final Logger LOG = LoggerFactory.getLogger(PanelDeviceSnapshotLogManagement.class);

    private BottomDefaultController bottomController;
    /**
     * The three snapshot creation choices share one toggle group, so at most one of them is
     * selected at a time.
     */
    private RadioButton never;
    private RadioButton everyReadOut;
    private RadioButton everyWrite;
    /**
     * Snapshot deletion choices; with off selected, the value row is hidden and the value field
     * holds empty text.
     */
    private RadioButton off;
    private RadioButton byTime;
    private RadioButton byMaxCount;
    /**
     * Log deletion choices; they follow the same rules as the snapshot deletion group, but in
     * their own toggle group.
     */
    private RadioButton offLogs;
    private RadioButton byTimeLogs;
    private RadioButton byMaxCountLogs;
    private Label valueLabel;
    private Label valueLabelLogs;
    /**
     * Its text is parsed as an Integer when apply runs and snapshot deletion is not OFF, so it
     * must hold a positive whole number then.
     */
    private TouchTextFieldMinMaxLength valueField;
    private TouchTextFieldMinMaxLength valueFieldLogs;
    private ISettingsManager manager;
    private BlockWidget widgetCreateSnapshots;
    private BlockWidget widgetDeleteSnapshots;
    private BlockWidget widgetDeleteLogs;

    /**
     * Root node, built in load and handed to the manager in onOpen.
     */
    private BorderPane contentNode;
    /**
     * Kept so that reset can detach the previous listener before attaching a new one; without
     * this, each reset would add one more listener on the same property.
     */
    private ChangeListener<Boolean> offSelectionListener;
    private ChangeListener<Boolean> offLogSelectionListener;


    /**
     * Returns false and writes nothing when validation fails. It also returns false when reading
     * or writing the configuration throws IOException. On success the configuration is saved and
     * reset reloads the controls from it.
     */
    @Override
    public boolean apply() {
        boolean result = true;
        ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
        if (!isValid()) {
            result = false;
        } else {
            try {
                // Reads the stored configuration first so that every property this panel does not
                // touch keeps its stored value; only the three modes and two values are
                // overwritten.
                DeviceProfileManagementParameter deviceProfileManagementParameter = configService
                        .getConfig(new DeviceProfileManagementParameter());
                
                EnumControlSnaphsotCreation snapshotCreation = createEnumFromButtonsCreation();
                EnumControlSnaphsotAutoDeletion snapshotDeletion = createEnumFromButtonsDeletion();
                EnumControlLogAutoDeletion logAutoDeletion = createEnumLogFromButtonsDeletion();
                deviceProfileManagementParameter.setSnapShotCreationMode(snapshotCreation);
                deviceProfileManagementParameter.setSnapshotDeletionMode(snapshotDeletion);
                deviceProfileManagementParameter.setLogDeletionMode(logAutoDeletion);
                // With OFF selected, the value field holds empty text, so the value is taken from
                // the default property "autoDeletionValue" and parsed, instead of parsing the
                // field.
                if (snapshotDeletion == EnumControlSnaphsotAutoDeletion.OFF) {
                    deviceProfileManagementParameter.setSnapshotDeletionValue(
                            Integer.valueOf(deviceProfileManagementParameter.getDefaultProperties().getProperty("autoDeletionValue")));
                } else {
                    // isValid has already checked that this text is non-blank and greater than
                    // zero, so for example "30" becomes 30 here.
                    deviceProfileManagementParameter.setSnapshotDeletionValue(createIntFromValueField(valueField));
                }
                if (logAutoDeletion == (EnumControlLogAutoDeletion.OFF)) {
                    deviceProfileManagementParameter.setLogDeletionValue(
                            Integer.valueOf(deviceProfileManagementParameter.getDefaultProperties().getProperty("logAutoDeletionValue")));
                } else {
                    deviceProfileManagementParameter.setLogDeletionValue(createIntFromValueField(valueFieldLogs));
                }

                // Saved before reset so that reset reads back the values just written.
                configService.setConfig(deviceProfileManagementParameter);
                reset();
            } catch (IOException e) {
                LOG.error(e.getMessage(), e);
                result = false;
            }
        }
        return result;
    }

    /**
     * Uses the manager stored by onOpen, so onOpen must have run before this.
     */
    @Override
    public void back() {
        this.manager.showSettingsHome();
    }
   
    /**
     * Returns true for any license service.
     */
    @Override
    public boolean isAllowed(ILicenseHelperService licenseService) {
        return true;
    }

    /**
     * Places a title header at the top, a scrolling column with three blocks in the center and the
     * shared bottom controls at the bottom. It ends with reset, so the stored configuration
     * replaces the default selections made here.
     */
    @Override
    public void load() throws IOException {
        this.contentNode = new BorderPane();

        // header
        VBox vBox = new VBox();
        vBox.getStyleClass().add("light-content-color");
        vBox.setAlignment(Pos.CENTER_LEFT);
        vBox.setPadding(new Insets(10, 20, 10, 20));
        vBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_DEVICE_SNAPSHOT_MANAGEMENT_TITLE)));

        this.contentNode.setTop(vBox);

        // inhalt aufbauen
        ScrollPane center = new ScrollPane();
        center.getStyleClass().add("light-content");
        center.setId("scrollPane");
        this.contentNode.setCenter(center);
        // Stretches the inner column to the viewport width, so only vertical scrolling is needed.
        center.setFitToWidth(true);

        VBox centerVBox = new VBox();
        center.setContent(centerVBox);
        centerVBox.getStyleClass().add("light-content");
        centerVBox.setSpacing(10);
        centerVBox.setPadding(new Insets(10, 10, 0, 10));
        
        GridPane grid;
        
        widgetCreateSnapshots = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_CREATION));
        widgetCreateSnapshots.setId("widgetCreateSnapshots");
        centerVBox.getChildren().add(widgetCreateSnapshots);
        grid = new GridPane();
        grid.setAlignment(Pos.TOP_CENTER);
        widgetCreateSnapshots.setCenter(grid);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(15, 15, 15, 15));
        ToggleGroup snapshotCreateGroup = new ToggleGroup();
        never = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_NEVER));
        never.setId("never");
        never.setToggleGroup(snapshotCreateGroup);
        // Only a starting selection; the reset call at the end of load selects the button that
        // matches the stored mode.
        never.setSelected(true);
        GridPane.setColumnIndex(never, 0);
        GridPane.setRowIndex(never, 0);
        grid.getChildren().add(never);

        everyReadOut = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_EVERY_READOUT));
        everyReadOut.setId("everyReadOut");
        everyReadOut.setToggleGroup(snapshotCreateGroup);
        GridPane.setColumnIndex(everyReadOut, 0);
        GridPane.setRowIndex(everyReadOut, 1);
        grid.getChildren().add(everyReadOut);

        everyWrite = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_EVERY_WRITE));
        everyWrite.setId("everyWrite");
        everyWrite.setToggleGroup(snapshotCreateGroup);
        GridPane.setColumnIndex(everyWrite, 0);
        GridPane.setRowIndex(everyWrite, 2);
        grid.getChildren().add(everyWrite);
        
        // One column constraint, giving the single column of radio buttons a preferred width of
        // 400.
        ColumnConstraints col1 = new ColumnConstraints();
        col1.setPrefWidth(400);
        grid.getColumnConstraints().add(col1);

        widgetDeleteSnapshots = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION));
        widgetDeleteSnapshots.setId("widgetDeleteSnapshots");
        centerVBox.getChildren().add(widgetDeleteSnapshots);

        GridPane gridSnapDelete;
        gridSnapDelete = new GridPane();
        gridSnapDelete.setAlignment(Pos.TOP_CENTER);
        widgetDeleteSnapshots.setCenter(gridSnapDelete);
        gridSnapDelete.setHgap(10);
        gridSnapDelete.setVgap(10);
        gridSnapDelete.setPadding(new Insets(15, 15, 15, 15));

        ToggleGroup snapshotDeleteGroup = new ToggleGroup();

        gridSnapDelete.setPadding(new Insets(15));
        off = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_OFF));
        off.setId("off");
        gridSnapDelete.getChildren().add(off);
        off.setToggleGroup(snapshotDeleteGroup);
        off.setSelected(true);
        GridPane.setColumnIndex(off, 0);
        GridPane.setRowIndex(off, 0);

        byTime = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_TIME));
        byTime.setId("byTime");
        gridSnapDelete.getChildren().add(byTime);
        byTime.setToggleGroup(snapshotDeleteGroup);
        GridPane.setColumnIndex(byTime, 0);
        GridPane.setRowIndex(byTime, 1);

        byMaxCount = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_MAX_COUNT));
        byMaxCount.setId("byMaxCount");
        gridSnapDelete.getChildren().add(byMaxCount);
        byMaxCount.setToggleGroup(snapshotDeleteGroup);
        GridPane.setColumnIndex(byMaxCount, 0);
        GridPane.setRowIndex(byMaxCount, 2);

        valueLabel = new Label("");
        valueLabel.setId("valueLabel");
        valueLabel.setDisable(false);
        GridPane.setColumnIndex(valueLabel, 0);
        GridPane.setRowIndex(valueLabel, 3);
        gridSnapDelete.getChildren().add(valueLabel);

        // Declared through the TouchTextFieldMinMaxLength type, whose text and validProperty are
        // what validation and apply use.
        valueField = new TouchTextFieldWithUnit(4, true);
        valueField.setId("valueField");
        valueField.setDisable(false);
        GridPane.setColumnIndex(valueField, 1);
        GridPane.setRowIndex(valueField, 3);
        gridSnapDelete.getChildren().add(valueField);
        // Both the label and the field show only while byTime or byMaxCount is selected; with off
        // selected both are hidden.
        BooleanBinding valueVisibleBinding = byMaxCount.selectedProperty().or(byTime.selectedProperty());
        BooleanProperty timeValueSelected = byTime.selectedProperty();
        BooleanProperty countValueSelected = byMaxCount.selectedProperty();
        valueLabel.visibleProperty().bind(valueVisibleBinding);
        valueField.visibleProperty().bind(valueVisibleBinding);
        String maxAgeLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION_MAX_AGE);
        String maxItemsLabel = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_SNAPSHOT_DELETION_MAX_ITEMS);
        // Label text: byTime gives the max-age text, byMaxCount gives the max-items text, and
        // neither gives empty text. Because the buttons share a toggle group, at most one
        // condition is true.
        valueLabel.textProperty().bind(Bindings.when(timeValueSelected).then(maxAgeLabel).otherwise(Bindings.when(countValueSelected).then(maxItemsLabel).otherwise("")));
        

        widgetDeleteLogs = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_LOG_DELETION));
        widgetDeleteLogs.setId("widgetDeleteLogs");
        centerVBox.getChildren().add(widgetDeleteLogs);

        GridPane gridLogDelete;
        gridLogDelete = new GridPane();
        gridLogDelete.setAlignment(Pos.TOP_CENTER);
        widgetDeleteLogs.setCenter(gridLogDelete);
        gridLogDelete.setHgap(10);
        gridLogDelete.setVgap(10);
        gridLogDelete.setPadding(new Insets(15, 15, 15, 15));

        ToggleGroup logDeleteGroup = new ToggleGroup();

        gridLogDelete.setPadding(new Insets(15));
        offLogs = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_OFF));
        offLogs.setId("offLogs");
        gridLogDelete.getChildren().add(offLogs);
        offLogs.setToggleGroup(logDeleteGroup);
        offLogs.setSelected(true);
        GridPane.setColumnIndex(offLogs, 0);
        GridPane.setRowIndex(offLogs, 0);

        byTimeLogs = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_TIME));
        byTimeLogs.setId("byTimeLogs");
        gridLogDelete.getChildren().add(byTimeLogs);
        byTimeLogs.setToggleGroup(logDeleteGroup);
        GridPane.setColumnIndex(byTimeLogs, 0);
        GridPane.setRowIndex(byTimeLogs, 1);

        byMaxCountLogs = new RadioButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.PROFILE_MANAGEMENT_BY_MAX_COUNT));
        byMaxCountLogs.setId("byMaxCountLogs");
        gridLogDelete.getChildren().add(byMaxCountLogs);
        byMaxCountLogs.setToggleGroup(logDeleteGroup);
        GridPane.setColumnIndex(byMaxCountLogs, 0);
        GridPane.setRowIndex(byMaxCountLogs, 2);

        valueLabelLogs = new Label("");
        valueLabelLogs.setId("valueLabelLogs");
        valueLabelLogs.setDisable(false);
        GridPane.setColumnIndex(valueLabelLogs, 0);
        GridPane.setRowIndex(valueLabelLogs, 3);
        gridLogDelete.getChildren().add(valueLabelLogs);

        valueFieldLogs = new TouchTextFieldWithUnit(4, true);
        valueFieldLogs.setId("valueFieldLogs");
        valueFieldLogs.setDisable(false);
        GridPane.setColumnIndex(valueFieldLogs, 1);
        GridPane.setRowIndex(valueFieldLogs, 3);
        gridLogDelete.getChildren().add(valueFieldLogs);
        // Same visibility and label rule for the log group, reusing the two label texts built for
        // the snapshot group.
        BooleanBinding valueVisibleBindingLogs = byMaxCountLogs.selectedProperty().or(byTimeLogs.selectedProperty());
        BooleanProperty timeValueSelectedLogs = byTimeLogs.selectedProperty();
        BooleanProperty countValueSelectedLogs = byMaxCountLogs.selectedProperty();
        valueLabelLogs.visibleProperty().bind(valueVisibleBindingLogs);
        valueFieldLogs.visibleProperty().bind(valueVisibleBindingLogs);
        valueLabelLogs.textProperty().bind(Bindings.when(timeValueSelectedLogs).then(maxAgeLabel).otherwise(Bindings.when(countValueSelectedLogs).then(maxItemsLabel).otherwise("")));
        

        // bottom controls
        this.bottomController = new BottomDefaultController();
        VBox vBoxBottom = new VBox();
        vBoxBottom.setPadding(new Insets(10));
        vBoxBottom.getStyleClass().add("light-content");
        vBoxBottom.setSpacing(5);
        vBoxBottom.getChildren().add(this.bottomController);
        this.contentNode.setBottom(vBoxBottom);

        reset();
    }

    /**
     * Checks never, then everyReadOut, then everyWrite. If none of the three is selected, it
     * returns READ_AFTER_WRITE_AND_SHOW.
     */
    private EnumControlSnaphsotCreation createEnumFromButtonsCreation() {
        EnumControlSnaphsotCreation snapshotCreationMode;
        if (never.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.NEVER;
        } else if (everyReadOut.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.EVERY_READOUT;
        } else if (everyWrite.isSelected()) {
            snapshotCreationMode = EnumControlSnaphsotCreation.EVERY_WRITE;
        } else {
            snapshotCreationMode = EnumControlSnaphsotCreation.READ_AFTER_WRITE_AND_SHOW;
        }
        return snapshotCreationMode;
    }

    /**
     * Checks off, then byTime; any other state, including no selection, yields BY_MAX_COUNT.
     */
    private EnumControlSnaphsotAutoDeletion createEnumFromButtonsDeletion() {
        EnumControlSnaphsotAutoDeletion snapshotDeletionMode;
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
     * Same mapping as for snapshot deletion, applied to the log buttons.
     */
    private EnumControlLogAutoDeletion createEnumLogFromButtonsDeletion() {
        EnumControlLogAutoDeletion logDeletionMode;
        if (offLogs.isSelected()) {
            logDeletionMode = EnumControlLogAutoDeletion.OFF;
        } else if (byTimeLogs.isSelected()) {
            logDeletionMode = EnumControlLogAutoDeletion.BY_TIME;
        } else {
            logDeletionMode = EnumControlLogAutoDeletion.BY_MAX_COUNT;
        }
        return logDeletionMode;
    }

    /**
     * Integer.valueOf throws NumberFormatException for text such as "" or "12a". isValidTextField
     * catches this exception, and apply relies on that check having passed.
     */
    private Integer createIntFromValueField(TouchTextFieldMinMaxLength textField) {
        return Integer.valueOf(textField.getText());
    }

    @Override
    public void onClose(ISettingsManager manager) {
        // nicht gebraucht
    }

    /**
     * Stores the manager for back, shows the root node and links the bottom controls to this
     * panel. The load method must run first, or the node and controller are still null.
     */
    @Override
    public void onOpen(ISettingsManager manager) {
        this.manager = manager;
        manager.setCurrentUiNode(this.contentNode);

        this.bottomController.setSettingsPanel(this);
    }

    /**
     * Returns false in every case.
     */
    @Override
    public boolean backToMainPanel() {
        return false;
    }

    /**
     * Reads the stored configuration and selects the matching radio button in each group. It then
     * fills both value fields and re-attaches the off listeners. An IOException is logged and
     * leaves the controls unchanged.
     */
    @Override
    public void reset() {
        try {
            ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();
            DeviceProfileManagementParameter params = settingsService.getConfig(new DeviceProfileManagementParameter());

            // NEVER and EVERY_WRITE map to their own buttons. Every other creation mode,
            // READ_AFTER_WRITE_AND_SHOW included, selects everyReadOut.
            switch (params.getSnapShotCreationMode()) {
            case NEVER:
                never.setSelected(true);
                break;
            case EVERY_WRITE:
                everyWrite.setSelected(true);
                break;
            default:
                everyReadOut.setSelected(true);
                break;
            }
            // OFF and BY_TIME map directly; any other deletion mode selects byMaxCount.
            switch (params.getSnapshotDeletionMode()) {
            case OFF:
                off.setSelected(true);
                break;
            case BY_TIME:
                byTime.setSelected(true);
                break;
            default:
                byMaxCount.setSelected(true);
                break;
            }
            switch (params.getLogDeletionMode()) {
            case OFF:
                offLogs.setSelected(true);
                break;
            case BY_TIME:
                byTimeLogs.setSelected(true);
                break;
            default:
                byMaxCountLogs.setSelected(true);
                break;
            }
            // OFF leaves the field empty to match its hidden state. Otherwise the stored value is
            // shown, for example 30 as "30".
            if (params.getSnapshotDeletionMode() == EnumControlSnaphsotAutoDeletion.OFF) {
                valueField.setText("");
            } else {
                valueField.setText(params.getSnapshotDeletionValue().toString());
            }

            // Removes the listener from the earlier reset, so only one listener is ever attached
            // to the property.
            if (offSelectionListener != null) {
                off.selectedProperty().removeListener(offSelectionListener);
            }
            // Captures the params of this reset call. Selecting off clears the field, and leaving
            // off restores the stored value, not what was typed. Example: with 30 stored, the user
            // types 50, then picks off and the field becomes "", then picks byTime and it becomes
            // "30".
            offSelectionListener = (observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    valueField.setText("");
                } else {
                    valueField.setText(params.getSnapshotDeletionValue().toString());
                }
            };
            off.selectedProperty().addListener(offSelectionListener);

            // Same rule as for snapshots: empty text for OFF, otherwise the stored log deletion
            // value.
            if (params.getLogDeletionMode() == EnumControlLogAutoDeletion.OFF) {
                valueFieldLogs.setText("");
            } else {
                valueFieldLogs.setText(params.getLogDeletionValue().toString());
            }

            if (offLogSelectionListener != null) {
                offLogs.selectedProperty().removeListener(offLogSelectionListener);
            }
            // Like the snapshot listener, it restores the log value captured at this reset when
            // off is left.
            offLogSelectionListener = (observable, oldValue, newValue) -> {
                if (Boolean.TRUE.equals(newValue)) {
                    valueFieldLogs.setText("");
                } else {
                    valueFieldLogs.setText(params.getLogDeletionValue().toString());
                }                
            };
            offLogs.selectedProperty().addListener(offLogSelectionListener);

        } catch (IOException ex) {
            LOG.error(ex.getMessage(), ex);
        }
    }

    /**
     * The snapshot field is checked first. Because && short-circuits, the log field is not
     * checked, and so not marked invalid, when the snapshot field fails.
     */
    private boolean isValid() {
        return isValidTextField(valueField,off) && isValidTextField(valueFieldLogs, offLogs);
    }

    /**
     * Passes without looking at the text when the field is disabled or off is selected, since the
     * value is then not used. It fails at once if validProperty is already false. Otherwise the
     * text must be non-blank, parse and be above zero: "25" passes, while "0", "-5" and "abc"
     * fail. Each failure is logged and sets validProperty to false.
     */
    private boolean isValidTextField(TouchTextFieldMinMaxLength textField, RadioButton btnOff) {
        if (textField.isDisabled() || btnOff.isSelected()) {
            return true;
        } else if (!textField.validProperty().get()) {
            return false;
        } else {
            try {
                // isNotBlank is tested first, so blank text fails here and never reaches
                // Integer.valueOf.
                if (StringUtils.isNotBlank(textField.getText()) && (createIntFromValueField(textField).intValue() > 0)) {
                    return true;
                } else {
                    LOG.error("Input string {} is empty or a negative number.", textField.getText());
                    // Sets the field's valid state to false, so the next call fails at the
                    // validProperty check above unless that state is set true again.
                    textField.validProperty().set(false);
                }
            } catch (NumberFormatException e) {
                LOG.error("Input string {} not valid.", textField.getText(), e);
                // Text that does not parse is handled the same way as a value of zero or less: it
                // is logged and the field is marked invalid.
                textField.validProperty().set(false);
            }
        }
        return false;
    }
}
