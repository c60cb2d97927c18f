/*
 * Shows a modal form for adding or editing one wired M-Bus slave device, and hands the result to a
 * listener as a new SlaveDevice. Calling exeucte builds and shows the grid, attaches address
 * validation, and in edit mode fills the controls from the device passed to the constructor. The
 * OK handler reads every control back into a fresh SlaveDevice, closes the modal, then calls
 * onDeviceAdded or onDeviceEdited depending on the editMode flag set by exeucte. The two static
 * helpers turn an app-reset byte into a data-selection telegram and read that byte back out of a
 * stored telegram.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.mbus;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.Medium;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ManufacturerWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.config.ConfigBeanMBus;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.EnumConfigureAbleStatus;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.mbus.SlaveDevice;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.protocol.mbus.WiredMBusTelegramGenerator;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MBusPrimaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.internal.utils.helper.MBusDeviceIDUtils;
import com.bridetra.metering.izar.module.internal.utils.helper.PrimaryDeviceIDUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.fxml.FXMLLoader;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class DialogEditAddSlaveDevice {

    /**
     * Only used to report a HexStringException while the media list is built.
     */
    private static final Logger LOG = LoggerFactory.getLogger(DialogEditAddSlaveDevice.class);
    private final TouchButton btnOk;
    private final TouchButton btnCancel;
    private final TouchTextField secondaryAddress;
    private final TouchTextField primaryAddress;
    private final TouchTextField description;
    /**
     * Offers 300, 2400 and 9600; 2400 is preselected unless edit mode supplies the device's own
     * baud rate.
     */
    private final IzarComboBox<Integer> baudrate;
    /**
     * Offers eight fixed interval values from 1 to 1440, with 15 preselected.
     */
    private final IzarComboBox<Long> readoutInterval;
    private final IzarComboBox<Medium> comboBoxMedia;
    private final IzarComboBox<ManufacturerWrapper> comboBoxManu;
    /**
     * Holds the one-byte codes 0x00 to 0xFE from getGenerationList.
     */
    private final IzarComboBox<HexString> comboBoxVersion;
    /**
     * Optional app-reset byte; starts with nothing selected, and only a selected value produces a
     * data-selection telegram on OK.
     */
    private final IzarComboBox<HexString> appReset;
    /**
     * Set to true only inside exeucte, when a device was passed in, so exeucte must run before OK
     * is handled for the edit path to be taken.
     */
    private boolean editMode;
    private final IAddedSlavedDeviceListener listener;
    /**
     * The device being edited, or null when adding; handleOkButtonAction replaces it with the
     * newly built device.
     */
    private SlaveDevice slaveDevice;
    /**
     * May be null, in which case no center device id is set on the result.
     */
    private final ConfigBeanMBus configBeanMBus;

    /**
     * Callback that receives the outcome of OK; cancelling calls neither method.
     */
    public interface IAddedSlavedDeviceListener {

        void onDeviceAdded(SlaveDevice slaveDevice);

        /**
         * Receives the device as it was before editing together with the newly built replacement,
         * so the caller can swap one for the other.
         */
        void onDeviceEdited(SlaveDevice deviceOld, SlaveDevice deviceNew);

    }

    /**
     * Only creates the controls and stores the arguments; nothing is laid out or shown until
     * exeucte is called. A null slaveDevice makes the dialog an add dialog.
     */
    public DialogEditAddSlaveDevice(final IAddedSlavedDeviceListener listener, final SlaveDevice slaveDevice, final ConfigBeanMBus configBeanMBus) {
        this.btnOk = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_OK));
        this.btnCancel = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_CANCEL));
        this.secondaryAddress = new TouchTextField(true);
        this.primaryAddress = new TouchTextField(true);
        this.description = new TouchTextField(false);
        this.baudrate = new IzarComboBox<>();
        this.readoutInterval = new IzarComboBox<>();
        this.comboBoxMedia = new IzarComboBox<>();
        this.comboBoxManu = new IzarComboBox<>();
        this.comboBoxVersion = new IzarComboBox<>();
        this.appReset = new IzarComboBox<>();
        this.editMode = false;

        this.listener = listener;
        this.slaveDevice = slaveDevice;
        this.configBeanMBus = configBeanMBus;
    }

    /**
     * Lays out nine label/control rows plus the button row in a grid, shows it as a modal, then
     * wires validation and, for an existing device, preselects every control. Listeners are
     * attached before the preselection so that the setText calls in edit mode run the validation
     * and can enable OK.
     */
    public void exeucte() {
        final FXMLLoader loader = new FXMLLoader();
        loader.setController(this);
        final Properties i18nProperties = new Properties();
        i18nProperties.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
        // Properties.putAll overwrites existing keys, so any key present in both prefixes takes
        // the common value.
        i18nProperties.putAll(I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/common/common"));
        loader.setResources(new I18nManager.ResourceBundleProperties(i18nProperties));
        final GridPane gridPane = new GridPane();
        gridPane.setHgap(10);
        gridPane.setVgap(10);
        gridPane.setPadding(new Insets(15));
        gridPane.setAlignment(Pos.TOP_CENTER);

        final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_SERIALNUMBER);
        final Label seondaryAdressLabel = new Label(message);
        gridPane.add(seondaryAdressLabel, 0, 0);
        gridPane.add(secondaryAddress, 1, 0);

        final Label primaryAdressLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_PRIMARY_ADDRESS));
        gridPane.add(primaryAdressLabel, 0, 1);
        gridPane.add(primaryAddress, 1, 1);

        final Label baudRateLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_BAUDRATE));
        gridPane.add(baudRateLabel, 0, 2);
        gridPane.add(baudrate, 1, 2);
        final ObservableList<Integer> items = baudrate.getItems();
        items.add(300);
        items.add(2400);
        items.add(9600);
        baudrate.select(2400);

        final Label readOutIntervalLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.LABEL_INTERVAL_TIMER_VALUE));
        gridPane.add(readOutIntervalLabel, 0, 3);
        gridPane.add(readoutInterval, 1, 3);
        final ObservableList<Long> itemsReadOutInterval = readoutInterval.getItems();
        itemsReadOutInterval.add(1L);
        itemsReadOutInterval.add(5L);
        itemsReadOutInterval.add(15L);
        itemsReadOutInterval.add(60L);
        itemsReadOutInterval.add(180L);
        itemsReadOutInterval.add(360L);
        itemsReadOutInterval.add(720L);
        itemsReadOutInterval.add(1440L);
        readoutInterval.select(15L);
        readoutInterval.setComparator(null);

        final Label descLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.MBUS_SLAVE_TABLE_DESCRIPTION));
        gridPane.add(descLabel, 0, 4);
        gridPane.add(description, 1, 4);

        final Label manuLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_MANUFACTURER));
        gridPane.add(manuLabel, 0, 5);
        gridPane.add(comboBoxManu, 1, 5);
        // Manufacturers come sorted by their id string, with one id skipped in getAllManufacturer.
        comboBoxManu.getItems().addAll(getAllManufacturer());

        final Label mediaLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICETYPE));
        gridPane.add(mediaLabel, 0, 6);
        gridPane.add(comboBoxMedia, 1, 6);
        // Media are sorted by Collections.sort after loading, using Medium's natural ordering.
        comboBoxMedia.getItems().addAll(getAllMedia());

        final Label versionLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_VERSION));
        gridPane.add(versionLabel, 0, 7);
        gridPane.add(this.comboBoxVersion, 1, 7);
        this.comboBoxVersion.getItems().addAll(getGenerationList());
        // Default version selection; in edit mode it is replaced by the version taken from the
        // device id.
        this.comboBoxVersion.select(new HexString("FF"));

        final Label appResetLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.MBUS_COMM_APP_RESET_TITLE));
        gridPane.add(appResetLabel, 0, 8);
        gridPane.add(appReset, 1, 8);
        appReset.setComparator(null);
        final ObservableList<HexString> itemsAppReset = appReset.getItems();
        // Fixed list of selectable app-reset bytes, kept in the order added here.
        itemsAppReset.add(new HexString(new int[]{0}));
        itemsAppReset.add(new HexString(new int[]{0x10}));
        itemsAppReset.add(new HexString(new int[]{0x20}));
        itemsAppReset.add(new HexString(new int[]{0x30}));
        itemsAppReset.add(new HexString(new int[]{0x31}));
        itemsAppReset.add(new HexString(new int[]{0x32}));
        itemsAppReset.add(new HexString(new int[]{0x33}));
        itemsAppReset.add(new HexString(new int[]{0x34}));
        itemsAppReset.add(new HexString(new int[]{0x35}));
        itemsAppReset.add(new HexString(new int[]{0x36}));
        itemsAppReset.add(new HexString(new int[]{0x40}));
        itemsAppReset.add(new HexString(new int[]{0x50}));
        itemsAppReset.add(new HexString(new int[]{0x60}));
        itemsAppReset.add(new HexString(new int[]{0x61}));
        itemsAppReset.add(new HexString(new int[]{0x62}));
        itemsAppReset.add(new HexString(new int[]{0x70}));
        itemsAppReset.add(new HexString(new int[]{0x80}));
        itemsAppReset.add(new HexString(new int[]{0x90}));
        itemsAppReset.add(new HexString(new int[]{0xA0}));
        itemsAppReset.add(new HexString(new int[]{0xB0}));
        itemsAppReset.add(new HexString(new int[]{0xC0}));
        itemsAppReset.add(new HexString(new int[]{0xD0}));
        itemsAppReset.add(new HexString(new int[]{0xE0}));
        itemsAppReset.add(new HexString(new int[]{0xF0}));
        // No reset byte selected by default, so a new device gets no data-selection telegram
        // unless the user picks one.
        appReset.select(null);

        final HBox hbox = new HBox();
        hbox.getChildren().add(btnOk);
        hbox.setSpacing(10);
        btnOk.setOnAction(event -> handleOkButtonAction());
        btnOk.getStyleClass().add("button-ok");
        btnOk.setPrefWidth(150);
        btnCancel.setOnAction(event -> handleCancelButtonAction());
        btnCancel.getStyleClass().add("button-cancel");
        btnCancel.setPrefWidth(150);
        hbox.getChildren().add(btnCancel);
        GridPane.setColumnSpan(hbox, 2);
        gridPane.add(hbox, 0, 9);
        final String title = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumLangData.DIALOG_TITLE_SEARCH_DEVICE);
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.setHelpSection("searchDevice");
        // The modal is shown before the validation listener is attached and before edit-mode
        // values are filled in.
        mainController.showModal(title, gridPane, false);

        //listener for text input fields
        final DialogEditAddSlaveDevice.AddressChangeListener addressChangeListener = new AddressChangeListener();
        // One listener instance watches both address fields, so any change to either re-validates
        // both together.
        primaryAddress.textProperty().addListener(addressChangeListener);
        secondaryAddress.textProperty().addListener(addressChangeListener);

        // Starts disabled because both fields are empty; only the address listener re-enables it.
        btnOk.setDisable(true);

        // preselection when edit device
        if (slaveDevice != null) {
            editMode = true;
            // The secondary address drives the serial number, manufacturer, version and device
            // type preselection; when it is null those controls keep their defaults.
            final Identifiable secAddress = slaveDevice.getSecondaryAddress();
            if (secAddress != null) {
                //preselect serial number
                final String deviceUid = secAddress.getUid();
                // A null serial number leaves the secondary field empty, which leaves OK disabled
                // unless a primary address is also set.
                final String secondaryAdressValue = MBusDeviceIDUtils.INSTANCE.getSerialNumberFromDeviceID(deviceUid);
                if (secondaryAdressValue != null) {
                    secondaryAddress.setText(secondaryAdressValue);
                }
                //preselect manufacturer
                final String manufacturerStr = MBusDeviceIDUtils.INSTANCE.getManufacturer(deviceUid);
                // Skips manufacturer preselection for an empty result or the placeholder string,
                // so the manufacturer combo stays unselected.
                if (!StringUtils.isEmpty(manufacturerStr) && !"___".equals(manufacturerStr)) {
                    final byte[] bs = Manufacturer.extractManufacturerBytes(manufacturerStr.toCharArray());
                    final Manufacturer manufacturer = new Manufacturer(bs);
                    comboBoxManu.select(new ManufacturerWrapper(manufacturer));
                }
                //preselect version
                final String version = MBusDeviceIDUtils.INSTANCE.getVersion(deviceUid);
                this.comboBoxVersion.select(new HexString(version));
                //preselect device type
                final String deviceType = MBusDeviceIDUtils.INSTANCE.getDeviceType(deviceUid);
                final HexString deviceTypeHex = new HexString(deviceType);
                // The device type code from the id is mapped to a medium key, whose translated
                // label builds the Medium to select.
                final String mediumId = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(deviceTypeHex.toString());
                final String i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", mediumId);
                comboBoxMedia.select(new Medium(mediumId, i18nLabel, deviceTypeHex));
            }
            final Identifiable primAddress = slaveDevice.getPrimaryAddress();
            if (primAddress != null) {
                // Masking keeps only the low eight bits, so the A field shows as 0 to 255; for
                // example a byte of -1 becomes 255.
                final Integer primaryAddressValue = ((MBusPrimaryAddress) primAddress).getAField() & 0xFF;
                primaryAddress.setText(primaryAddressValue.toString());
            }
            //preselect baudrate
            baudrate.select(slaveDevice.getMBusReadoutBaudrate());
            //set description
            description.setText(slaveDevice.getDescription());
            //select read out interval
            readoutInterval.select(slaveDevice.getReadoutInterval());
            //preselect app reset
            appReset.select(getAppResetFromSlaveDevice(slaveDevice));
        }
    }

    /**
     * Closes the modal without building a device or calling the listener, so the stored
     * slaveDevice is left untouched.
     */
    public void handleCancelButtonAction() {
        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        mainController.closeModal();
    }

    /**
     * Builds a new SlaveDevice from the current control values rather than changing the old one,
     * so in edit mode the listener gets two separate objects. An address field that is empty or
     * null leaves that address unset on the new device.
     */
    public void handleOkButtonAction() {
        // Captured before the field is overwritten; it is null in add mode and only read on the
        // edit path.
        final SlaveDevice oldDevice = slaveDevice;
        slaveDevice = new SlaveDevice();
        if (primaryAddress.getText() != null && StringUtils.isNotEmpty(primaryAddress.getText())) {
            //primary address string: "Y" + three-digit address + "000"
            final String s = "Y" + StringUtils.leftPad(primaryAddress.getText(), 3, "0") + "000";
            // The address text is left-padded with zeros to three digits and wrapped as "Y" +
            // digits + "000"; for example "5" becomes "Y005000". Text already three or more
            // characters long is not padded.
            slaveDevice.setPrimaryAddress(new MBusPrimaryAddress(s));
        }
        if (secondaryAddress.getText() != null && StringUtils.isNotEmpty(secondaryAddress.getText())) {

            final byte[] byteManu;
            final ManufacturerWrapper manufacturer = comboBoxManu.getSelectedItem();
            if (manufacturer == null) {
                // Without a manufacturer both code bytes are -1 (0xFF as unsigned), and the medium
                // and version below fall back to -1 the same way.
                byteManu = new byte[]{-1, -1};
            } else {
                byteManu = manufacturer.getManufacturer().getManufacturerCode();
            }

            final byte type;
            final Medium selectedMedium = comboBoxMedia.getSelectedItem();
            if (selectedMedium == null) {
                type = -1;
            } else {
                // Only the first byte of the medium's hex code is used as the device type.
                type = selectedMedium.getHex().getByteArray()[0];
            }
            final byte version;
            final HexString selectedVersion = comboBoxVersion.getSelectedItem();
            if (selectedVersion == null) {
                version = -1;
            } else {
                version = selectedVersion.getByteArray()[0];
            }
            // The serial number text is parsed as hex and passed through HexString.getReverted
            // before it goes into the secondary address.
            final byte[] byteArray = HexString.getReverted(new HexString(secondaryAddress.getText())).getByteArray();

            // The secondary address is built from four parts: manufacturer bytes, serial bytes,
            // device type and version.
            final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(byteManu, byteArray, type, version);
            final MbusMeterAddress mbusMeterAddress = new MbusMeterAddress(mbusSecondaryAddress);
            slaveDevice.setSecondaryAddress(mbusMeterAddress);
            // set device key
            final String meterName = IzarSystemDefinitionProvider.INSTANCE.getMeterName(Manufacturer.extractManufacturer(byteManu), version);
            // The device key comes from looking up the manufacturer and version byte; an empty or
            // null result leaves the device key unset.
            if (StringUtils.isNoneEmpty(meterName)) {
                slaveDevice.setDeviceKey(meterName);
            }
        }
        slaveDevice.setMBusReadoutBaudrate(baudrate.getSelectedItem());
        slaveDevice.setDescription(description.getText());
        // Interval, baud rate and description are copied whatever the address fields contain.
        slaveDevice.setReadoutInterval(readoutInterval.getSelectedItem());
        final HexString selectedItem = appReset.getSelectedItem();
        // Without a selected app-reset byte no telegram is set here; in edit mode the old telegram
        // is copied below instead.
        if (selectedItem != null) {
            slaveDevice.setDataSelectionTelegram(getSelectionTelegram(selectedItem));
        }

        // The modal is closed before the listener runs, so listener code works with the dialog
        // already gone.
        ControllerHelper.INSTANCE.getMainController().closeModal();

        if (editMode) {
            // Editing keeps the old configurable status, while a new device always starts with
            // EnumConfigureAbleStatus.U.
            slaveDevice.setConfigureAble(oldDevice.getConfigureAble());
            // Keeps the previous telegram when no byte could be preselected, since
            // getAppResetFromSlaveDevice returns null for a telegram without either known prefix.
            if (selectedItem == null) {
                //can happen, if selection telegram is an illegal format
                slaveDevice.setDataSelectionTelegram(oldDevice.getDataSelectionTelegram());
            }
            listener.onDeviceEdited(oldDevice, slaveDevice);
        } else {
            slaveDevice.setConfigureAble(EnumConfigureAbleStatus.U);
            listener.onDeviceAdded(slaveDevice);
        }

        if (configBeanMBus != null) {
            // Applied in both modes, to the same object already passed to the listener.
            slaveDevice.setCenterDeviceId(new MbusMeterAddress(new MbusSecondaryAddress(configBeanMBus.getUid())));
        }

    }

    /**
     * Wraps every manufacturer id from the system definitions, sorted as strings, in a
     * ManufacturerWrapper; the "@@@" entry is left out.
     */
    private List<ManufacturerWrapper> getAllManufacturer() {
        final List<ManufacturerWrapper> result = new ArrayList<>();
        final List<String> manufacturer = IzarSystemDefinitionProvider.INSTANCE.getAllManObject();
        Collections.sort(manufacturer);
        for (final String id : manufacturer) {
            if (!"@@@".equals(id)) {
                final Manufacturer manu = new Manufacturer(Manufacturer.extractManufacturerBytes(id.toCharArray()));
                result.add(new ManufacturerWrapper(manu));
            }
        }
        return result;
    }

    /**
     * Builds one Medium per medium id from its device-type byte and translated label. A
     * HexStringException ends the loop at the first bad entry; media added before it are kept and
     * still sorted.
     */
    private List<Medium> getAllMedia() {
        final List<Medium> mediumList = new ArrayList<>();
        try {
            final Set<String> media = IzarSystemDefinitionProvider.INSTANCE.getAllMedia();
            for (final String mediumId : media) {
                final String hex = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeByte(mediumId);
                final String i18nLabel = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", mediumId);
                final HexString string = new HexString(hex);
                mediumList.add(new Medium(mediumId, i18nLabel, string));
            }
        } catch (final HexStringException e) {
            LOG.error(e.getMessage());
        }
        Collections.sort(mediumList);
        return mediumList;
    }

    /**
     * Returns 255 one-byte values, 0x00 through 0xFE, because the loop stops before 0xFF.
     */
    private List<HexString> getGenerationList() {
        final List<HexString> generationIDs = new ArrayList<>();
        for (int i = 0; i < 0xFF; i++) {
            generationIDs.add(new HexString(new int[]{i}));
        }
        return generationIDs;
    }

    /**
     * Recovers the app-reset byte for preselection. It checks the telegram's hex text against
     * either of two 16-character (8-byte) prefixes and returns the single byte at index 8; a null
     * device, a null telegram or any other prefix gives null.
     */
    protected static HexString getAppResetFromSlaveDevice(final SlaveDevice device) {
        if (device != null) {
            final HexString dataSelectionTelegram = device.getDataSelectionTelegram();
            if (dataSelectionTelegram != null && (dataSelectionTelegram.toString().startsWith("0A6804046873FD50") || dataSelectionTelegram.toString().startsWith("0A6804046853FD50"))) {
                return dataSelectionTelegram.getSlice(8, 9); // byte following the 8-byte prefix
            }
        }
        return null;
    }

    /**
     * Builds the stored data-selection telegram as a leading 0x0A byte (decimal 10) followed by
     * the application-reset telegram generated for the chosen byte. The leading byte matches the
     * first byte of both prefixes that getAppResetFromSlaveDevice checks for.
     */
    protected static HexString getSelectionTelegram(final HexString appReset) {
        // 0A prefix followed by the application reset telegram
        final HexString result = new HexString(new int[]{10});
        // The generator is given null for its first and third arguments, and its output is passed
        // through modifyFCB with 1 before it is appended.
        final byte[] telegram = WiredMBusTelegramGenerator.modifyFCB(1, WiredMBusTelegramGenerator.getApplicationReset(null, appReset, null));
        result.append(new HexString(telegram));
        return result;
    }

    /**
     * Recomputes validity of both address fields and the OK button state on every text change. At
     * least one address must be filled, and every filled one must pass its checker. Examples: both
     * empty marks both invalid and disables OK; a valid primary with an empty secondary enables
     * OK; a valid primary with a rejected serial marks only the secondary invalid and disables OK.
     */
    private class AddressChangeListener implements ChangeListener<String> {
        @Override
        public void changed(final ObservableValue<? extends String> observable, final String oldValue, final String newValue) {
            // Starts from enabled and flips to disabled if any rule below fails; later rules never
            // re-enable.
            boolean buttonDisabled = false;
            final String primaryAddressText = primaryAddress.getText();
            final String secondaryAddressText = secondaryAddress.getText();
            //reset initial state
            primaryAddress.validProperty().set(true);
            // Both fields are first marked valid so that a field fixed since the last change loses
            // its invalid mark.
            secondaryAddress.validProperty().set(true);
            //disable button initially also set text input fields as invalid
            if (primaryAddressText.isEmpty() && secondaryAddressText.isEmpty()) {
                primaryAddress.validProperty().set(false);
                secondaryAddress.validProperty().set(false);
                buttonDisabled = true;
            }
            //primary address
            if (!PrimaryDeviceIDUtils.INSTANCE.isCorrectPrimaryNumberForSlaveDevice(primaryAddressText) && !primaryAddressText.isEmpty()) {
                // not valid number
                primaryAddress.validProperty().set(false);
                // An empty primary is not checked here, so it is allowed as long as the secondary
                // is filled.
                buttonDisabled = true;
            }
            //secondary address
            if (!MBusDeviceIDUtils.INSTANCE.isCorrectSerialNumber(secondaryAddressText) && !secondaryAddressText.isEmpty()) {
                // not valid number
                secondaryAddress.validProperty().set(false);
                buttonDisabled = true;
            }
            // The button state is decided only here, after all three rules have run.
            btnOk.setDisable(buttonDisabled);
        }
    }
}
