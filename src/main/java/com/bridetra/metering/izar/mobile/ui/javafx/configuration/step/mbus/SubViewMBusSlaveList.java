/*
 * Shows the M-Bus slave devices of a configuration workflow step in a table and keeps that list in
 * sync with the session key "mbusFoundSlaves". enter loads the list from the session, builds the
 * columns and binds the workflow buttons to the table selection, so it must run before any handler
 * touches slaveList. The add and edit handlers open DialogEditAddSlaveDevice, which reports back
 * through onDeviceAdded and onDeviceEdited. Those callbacks, delete and configure each write the
 * same slavesData list back to the session. Each selection change is also pushed into the
 * session's ConfigBeanMBus.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mbus;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow.AbstractWorkflowAction;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.runner.ThreadPopupHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumConfigureAbleStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.SimpleStringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableRow;
import javafx.scene.control.cell.PropertyValueFactory;

/**
 * 
 * This class is responsible for handling of slaveList step in configuration
 * workflow.<br>
 * This step is responsible for showing list of available slaves. This list
 * consists of complete informations about address, baudrate and so on.. From
 * this list the slave device can be edited,added or deleted. Also it has to
 * move informations to centraldevice for writing data by MBUS.
 * 
 */
@KeepName
public final class SubViewMBusSlaveList extends AbstractStep implements DialogEditAddSlaveDevice.IAddedSlavedDeviceListener {
    /**
     * Help section key returned both by the static getter and by getStepHelpSection.
     */
    private final static String HELPSECTION = "configuration";

    public static String getHELPSECTION() {
        return HELPSECTION;
    }

    /**
     * Created anew on every enter, so getCenter and the handlers only see a table once enter has
     * run.
     */
    private TouchTableView<SlaveDevice> slaveList;

    /**
     * Backing list of the table; it lives as long as the step and is refilled rather than
     * replaced, so handlers that edit it update the table directly.
     */
    private final ObservableList<SlaveDevice> slavesData = FXCollections.observableArrayList() ;

    @SuppressWarnings("unchecked")
    @Override
    public void enter(Map<String, String> params) {

        // Copying into a fresh list means a missing session entry simply yields an empty table.
        List<SlaveDevice> storedSlaves = new ArrayList<>();
        if(isSessionObjectSet("mbusFoundSlaves")) {
            storedSlaves.addAll(getSessionObject("mbusFoundSlaves", List.class));

        }
        // Clearing first keeps entries from a previous visit to this step from being shown twice.
        slavesData.clear();
        slavesData.addAll(storedSlaves);

        slaveList = new TouchTableView<>();
        // Every row gets the "standard" style class.
        slaveList.setRowFactory(view -> {
            TableRow<SlaveDevice> ret = new TableRow<>();
            ret.getStyleClass().add("standard");
            return ret;
        });

        TableColumn<SlaveDevice, String> serialNoCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_SERIALNUMBER));
        // Serial number comes from the meter number of an MbusMeterAddress; any other secondary
        // address type, or none, gives an empty cell.
        serialNoCol.setCellValueFactory(features -> {
            SlaveDevice slaveDevice = features.getValue();
            Identifiable secAddrObj = slaveDevice.getSecondaryAddress();
            SimpleStringProperty ret;
            if (secAddrObj instanceof MbusMeterAddress) {
                MbusMeterAddress secondaryAddress = (MbusMeterAddress) secAddrObj;
                ret = new SimpleStringProperty(secondaryAddress.getMeterNumber());
            } else {
                ret = new SimpleStringProperty();
            }
            return ret;
        }
        );
        serialNoCol.setPrefWidth(150);

        TableColumn<SlaveDevice, String> primaryAddressCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_PRIMARY_ADDRESS));
        primaryAddressCol.setCellValueFactory(features -> {
            SlaveDevice value = features.getValue();
            // The primary address is cast without a type check, so a non-MBusPrimaryAddress value
            // would throw here; null gives an empty cell.
            MBusPrimaryAddress primaryAddress = (MBusPrimaryAddress) value.getPrimaryAddress();
            SimpleStringProperty ret;
            if (primaryAddress == null) {
                ret = new SimpleStringProperty();
            } else {
                // Masking keeps the low eight bits, so a signed byte value of -3 is shown as 253
                // and the column always reads 0 to 255.
                ret = new SimpleStringProperty(Integer.toString(primaryAddress.getAField() & 0xff));
            }
            return ret;
        }
        );
        primaryAddressCol.setPrefWidth(80);

        TableColumn<SlaveDevice, Integer> baudrateCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_BAUDRATE));
        // PropertyValueFactory looks up the named property or getter on SlaveDevice by reflection,
        // so the string must match the bean's property name.
        PropertyValueFactory<SlaveDevice, Integer> baudrateColFact = new PropertyValueFactory<>("mBusReadoutBaudrate");
        baudrateCol.setCellValueFactory(baudrateColFact);
        baudrateCol.setPrefWidth(80);

        TableColumn<SlaveDevice, String> descriptionCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_DESCRIPTION));
        PropertyValueFactory<SlaveDevice, String> descriptionColFact = new PropertyValueFactory<>("description");
        descriptionCol.setCellValueFactory(descriptionColFact);
        descriptionCol.setPrefWidth(90);

        TableColumn<SlaveDevice, EnumConfigureAbleStatus> supportedCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_SUPPORTED));
        PropertyValueFactory<SlaveDevice, EnumConfigureAbleStatus> supportedColFact = new PropertyValueFactory<> ("configureAble");
        supportedCol.setCellValueFactory(supportedColFact);
        supportedCol.setPrefWidth(90);
        // Sorting uses the enum's own comparator rather than the enum's declaration order.
        supportedCol.setComparator(new EnumConfigureAbleStatus.ComparatorEnumConfigureAbleStatus());

        TableColumn<SlaveDevice, String> deviceKeyCol = new TableColumn<>(I18nManager.INSTANCE.getMessage(
                "/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_DEVICE_KEY));
        // The device key is used as a message key in the device definitions bundle, so the cell
        // shows its localized text.
        deviceKeyCol.setCellValueFactory(features -> {
            SlaveDevice slaveDevice = features.getValue();
            return new SimpleStringProperty(I18nManager.INSTANCE.getMessage("/i18n/deviceDefinitions/deviceDefinitions", slaveDevice.getDeviceKey()));
        });

        deviceKeyCol.setPrefWidth(90);

        slaveList.getColumns().add(serialNoCol);
        slaveList.getColumns().add(primaryAddressCol);
        slaveList.getColumns().add(baudrateCol);
        slaveList.getColumns().add(descriptionCol);
        slaveList.getColumns().add(supportedCol);
        slaveList.getColumns().add(deviceKeyCol);
        // Added after the data columns so it sits at the right edge of the table.
        slaveList.addEmptyLastColumn();
        slaveList.setItems(slavesData);

        // True while at least one row is selected; it drives edit and delete.
        final BooleanBinding slaveSelectedBinding = new BooleanBinding() {
            {
                // Binding to the selected-items list makes the value recompute whenever the
                // selection changes.
                this.bind(slaveList.selectionModelProperty().get().getSelectedItems());
            }

            @Override
            protected boolean computeValue() {

                List<SlaveDevice> selectedItems = slaveList.selectionModelProperty().get().getSelectedItems();
                return selectedItems != null && !selectedItems.isEmpty();
            }
        };
        // True only when a row is selected and its configureAble status is not N; it drives
        // configure and export-all-logs.
        final BooleanBinding slaveConfigureAble = new BooleanBinding() {
            {
                this.bind(slaveList.selectionModelProperty().get().getSelectedItems());
            }

            @Override
            protected boolean computeValue() {
                SlaveDevice selected = slaveList.selectionModelProperty().get().getSelectedItem();
                List<SlaveDevice> selectedItems = slaveList.selectionModelProperty().get().getSelectedItems();
                return selected != null && selectedItems != null && !selectedItems.isEmpty()
                        && selected.getConfigureAble() != EnumConfigureAbleStatus.N;
            }
        };
        // Each bound button enables and disables itself as the selection changes, without further
        // code in the handlers.
        AbstractWorkflowAction editButton = getAction("editMBusDeviceAction");
        editButton.getDisableProperty().bind(slaveSelectedBinding.not());
        AbstractWorkflowAction deleteButton = getAction("deleteMBusDeviceAction");
        deleteButton.getDisableProperty().bind(slaveSelectedBinding.not());
        AbstractWorkflowAction configureButton = getAction("configureMBusAction");
        configureButton.getDisableProperty().bind(slaveConfigureAble.not());
        AbstractWorkflowAction exportAllLogsButton = getAction("exportAllLogMemoryAction");
        exportAllLogsButton.getDisableProperty().bind(slaveConfigureAble.not());

        // Unboxing requires the session to hold a non-null "maintenanceMode" value. The on and off
        // buttons are set once from it, so exactly one of them is enabled.
        boolean maintenanceMode = getSessionObject("maintenanceMode", Boolean.class);

        AbstractWorkflowAction mmOnButton = getAction("maintenanceModeOn");
        mmOnButton.getDisableProperty().set(maintenanceMode);
        AbstractWorkflowAction mmOffButton = getAction("maintenanceModeOff");
        mmOffButton.getDisableProperty().set(!maintenanceMode);

        ConfigBeanMBus configBeanMBus = getSessionObject("configBean", ConfigBeanMBus.class);

        // Every selection change, including a change to null, is copied into the shared config
        // bean.
        slaveList.getSelectionModel().selectedItemProperty().addListener((value, oldValue, newValue) -> {
            configBeanMBus.setSlaveDevice(newValue);
        });

        // Defaults to false when the session has no such entry.
        final Boolean isUSBLess2_9 = getSessionObjectOrDefault("mbusUsbLess_2_9", Boolean.FALSE);
        
        // Unbinding is needed before set, because a bound property cannot be set directly;
        // configure and export then stay disabled whatever is selected.
        if(isUSBLess2_9) {
            configureButton.getDisableProperty().unbind();
            configureButton.getDisableProperty().set(true);
            
            exportAllLogsButton.getDisableProperty().unbind();
            exportAllLogsButton.getDisableProperty().set(true);
        }

    }

    @Override
    public Node getCenter() {
        return slaveList;
    }

    @Override
    public Node getHeader() {

        return null;
    }

    @Override
    public Node getLeftBar() {

        return null;
    }

    /**
     * Returns null when nothing is selected.
     */
    public SlaveDevice getSelectedItem() {
        return slaveList.getSelectionModel().getSelectedItem();
    }

    @Override
    public String getStepHelpSection() {

        return HELPSECTION;
    }

    /**
     * 
     * Handles the addMBusDeviceAction.
     * 
     * @param command
     *            input
     */
    public void handleAddMBusDeviceAction(AbstractWorkflowAction command) {
        // The add dialog gets no existing device, only the config bean; edit is the reverse.
        ConfigBeanMBus configBeanMBus = getSessionObject("configBean", ConfigBeanMBus.class);
        DialogEditAddSlaveDevice editAddDevice = new DialogEditAddSlaveDevice(this, null, configBeanMBus);
        // The dialog is handed to UiThreadUtil.runLater; the new device arrives later through
        // onDeviceAdded.
        UiThreadUtil.INSTANCE.runLater(editAddDevice::exeucte);
    }

    /**
     * 
     * Handle back; while maintenance mode is on, asks the user to confirm and
     * aborts the action if not confirmed.
     * 
     * @param command
     *            input
     */
    public void handleBack(AbstractWorkflowAction command) {
        // As in enter, this unboxing needs a non-null session value.
        boolean isMaintenanceModeOn = getSessionObject("maintenanceMode", Boolean.class);
        if (isMaintenanceModeOn) {
            ThreadPopupHandler popHandler = new ThreadPopupHandler();
            // The popup result is true when the user confirms continuing.
            boolean ret = popHandler.showPopup(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.DIALOG_TITLE_CONFIGURATION_CONFIRM),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumLangData.MBUS_MAINTENANCE_MODE_ON_FORCE_CONTINUE), true);
            // Marking the command aborted stops the back navigation; with maintenance mode off the
            // command is left untouched.
            command.setAborted(!ret);
        }
    }

    /**
     * 
     * Handle configure MBus Action.
     * 
     * @param command
     *            input
     */
    public void handleConfigureMBusAction(AbstractWorkflowAction command) {
        // Logs every device before storing the list, so the activity log records what was handed
        // on for writing.
        ActivityLogger.INSTANCE.message("Write device list to center device:");
        for (SlaveDevice slavesDatum : slavesData) {
            ActivityLogger.INSTANCE.message(slavesDatum.toString());
        }
        // Stores the live list object, not a copy, under the same key that enter reads.
        setSessionObject("mbusFoundSlaves", slavesData);
    }

    /**
     * 
     * Handle delete action.
     * 
     * @param command
     *            input
     */
    public void handleDeleteMBusDeviceAction(AbstractWorkflowAction command) {
        // The selection is read inside the UI task, so it reflects the table at the moment the
        // task runs.
        UiThreadUtil.INSTANCE.runInUi(() -> {
            SlaveDevice selectedItem = slaveList.getSelectionModel().getSelectedItem();
            // Removal goes by equals, so the first device equal to the selection is removed.
            slavesData.remove(selectedItem);
            setSessionObject("mbusFoundSlaves", slavesData);
        });
    }

    /**
     * 
     * handler for edit slave device.
     * 
     * @param command
     *            input
     */
    public void handleEditMBusDeviceAction(AbstractWorkflowAction command) {
        // Runs the edit dialog through runInUiAndWait; the edited device comes back through
        // onDeviceEdited.
        UiThreadUtil.INSTANCE.runInUiAndWait(() -> {
            SlaveDevice selectedItem = getSelectedItem();
            // Passing the selected device and no config bean puts the dialog into edit mode for
            // that device.
            DialogEditAddSlaveDevice editAddDevice = new DialogEditAddSlaveDevice(this, selectedItem, null);
            editAddDevice.exeucte();
        });
    }

    /**
     * Only records the wanted state under "maintenanceModeToSet"; "maintenanceMode" itself and the
     * button states are not changed here.
     */
    public void handleMaintenanceModeOff(AbstractWorkflowAction command) {
        ActivityLogger.INSTANCE.message("Switched maintenance mode off");
        setSessionObject("maintenanceModeToSet", Boolean.FALSE);
    }

    /**
     * Same as the off handler, but requests TRUE.
     */
    public void handleMaintenanceModeOn(AbstractWorkflowAction command) {
        ActivityLogger.INSTANCE.message("Switched maintenance mode on");
        setSessionObject("maintenanceModeToSet", Boolean.TRUE);
    }

    @Override
    public void onDeviceAdded(SlaveDevice slaveDevice) {
        ActivityLogger.INSTANCE.message("Added slave device:");
        ActivityLogger.INSTANCE.message(slaveDevice.toString());
        // The new device is appended at the end of the list.
        slavesData.add(slaveDevice);
        // Clearing first forces the selected-item listener to fire even if the new device equals
        // the current selection, so the config bean receives the new instance.
        slaveList.getSelectionModel().clearSelection();
        slaveList.getSelectionModel().select(slaveDevice);
        setSessionObject("mbusFoundSlaves", slavesData);
    }

    @Override
    public void onDeviceEdited(SlaveDevice was, SlaveDevice slaveDevice) {
        // The edited device is removed by equals and its replacement appended, so it moves to the
        // end of the table.
        slavesData.remove(was);
        slavesData.add(slaveDevice);
        ActivityLogger.INSTANCE.message("Edited slave device.");
        ActivityLogger.INSTANCE.message("Was:");
        ActivityLogger.INSTANCE.message(was.toString());
        ActivityLogger.INSTANCE.message("New:");
        ActivityLogger.INSTANCE.message(slaveDevice.toString());
        // As after an add, clearing and reselecting pushes null and then the edited device into
        // the config bean.
        slaveList.getSelectionModel().clearSelection();
        slaveList.getSelectionModel().select(slaveDevice);
        // Keeps the session list in step with the table after every edit.
        setSessionObject("mbusFoundSlaves", slavesData);

    }

}
