/*
 * Builds a read-only dashboard card that shows a device's identification data and its alarm list
 * in a two-column grid of localized labels and value fields. The constructor creates every control
 * in code and places label/value pairs in rows 0 to 7, with the alarm text area starting at row 7.
 * Each call to setDeviceIdentification fills the card header, the labels and the values from the
 * identification data. When no data is given, it puts EMPTY into the header and the values
 * instead. It then either rebuilds the alarm text or takes the alarm row out of the grid.
 * resetWidget only hides the alarm controls, and the next call that brings alarms makes them
 * visible again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.util.Iterator;
import java.util.List;

import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Dashboard widget for the view of device data.
 */
@KeepClassMemberNames
@KeepName
public class DeviceDataWidgetController implements
        IDashboardWidgetController {

    /** Constant for no data available. */
    private static final String EMPTY = "---";

    /** The minimum row count for the alarm section. */
    private static final int MIN_ALARM_ROWCOUNT = 3;

    /** Parameter field style class. */
    private static final String PARAMETER_FIELD = "parameter-field";

    /** Parameter label style class. */
    private static final String PARAMETER_LABEL = "parameter-label";

    /**
     * Manufacturer letter code for SAP.
     */
    private static final String SAP = "SAP";

    /** String for a separator. */
    private static final String SEPARATOR = " - ";

    /** Logger for DeviceDataWidgetController. */
    private static final Logger LOG = LoggerFactory
            .getLogger(DeviceDataWidgetController.class);

    /** String for a new line. */
    private static final String NEW_LINE = System
            .getProperty("line.separator");

    /**
     * Root card returned by getRootPane. Its header starts empty and becomes the localized group
     * name, or EMPTY when no identification data is given.
     */
    @FXML
    private final BlockWidget device;

    /**
     * Grid inside the card. Labels sit in column 0 and values in column 1, one pair per row, and
     * the alarm area spans several rows at the bottom.
     */
    @FXML
    private final GridPane parentPane;

    @FXML
    private final Label deviceNameLabel;

    /**
     * Value fields are made non-editable in the constructor, and only setDeviceIdentification
     * writes their text, so they are display-only.
     */
    @FXML
    private final TextField deviceName;

    @FXML
    private final Label serialNumberLabel;

    /**
     * Holds the SPDE_ADDRESS value when the manufacturer letter code equals SAP, and the
     * SERIAL_NUMBER value for every other code.
     */
    @FXML
    private final TextField serialNumber;

    @FXML
    private final Label fabricationNumberLabel;

    @FXML
    private final TextField fabricationNumber;

    @FXML
    private final Label manufacturerLabel;

    /**
     * Shows the letter code and the manufacturer name joined by SEPARATOR, or EMPTY without data.
     */
    @FXML
    private final TextField manufacturer;

    @FXML
    private final Label mediumLabel;

    /**
     * Shows medium hex and medium name joined by SEPARATOR, or EMPTY for manufacturer code SAP and
     * when there is no data.
     */
    @FXML
    private final TextField medium;

    @FXML
    private final Label generationLabel;

    @FXML
    private final TextField generation;

    @FXML
    private final Label firmwareLabel;

    @FXML
    private final TextField firmware;

    @FXML
    private final Label statusLabel;

    /**
     * Alarm area in column 1. It is removed from the grid when the status list is null or empty,
     * and it is re-added when alarms arrive again.
     */
    @FXML
    private final TextArea status;

    /**
     * Standard constructor for <code>DeviceDataWidgetController</code>.
     */
    public DeviceDataWidgetController() {
        // The header text stays empty until setDeviceIdentification sets either the localized
        // group name or EMPTY.
        this.device = new BlockWidget();
        this.device.setHeaderText("");
        this.device.setMinWidth(250);
        this.device.setPrefWidth(350);
        this.device.setMaxWidth(500);
        this.device.setId("device");

        this.parentPane = new GridPane();
        device.setCenter(this.parentPane);
        this.parentPane.setId("parentPane");
        this.parentPane.setHgap(5);
        this.parentPane.setVgap(5);
        this.parentPane.setPadding(new Insets(5, 5, 5, 5));

        // Labels start with empty text and get localized text only in the data branch of
        // setDeviceIdentification. A null identification on first use therefore leaves them blank.
        this.deviceNameLabel = new Label("");
        this.deviceNameLabel.setId("deviceNameLabel");
        // row 0
        this.parentPane.getChildren().add(this.deviceNameLabel);
        // The style classes PARAMETER_LABEL and PARAMETER_FIELD let the stylesheet format all
        // label/value pairs alike.
        this.deviceNameLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.deviceNameLabel, 0);
        GridPane.setRowIndex(this.deviceNameLabel, 0);

        this.deviceName = new TouchTextField(false);
        this.deviceName.setId("deviceName");
        this.parentPane.getChildren().add(this.deviceName);
        this.deviceName.getStyleClass().add(PARAMETER_FIELD);
        // Read-only, so the touch field only displays values pushed in by setDeviceIdentification.
        this.deviceName.setEditable(false);
        GridPane.setColumnIndex(this.deviceName, 1);
        GridPane.setRowIndex(this.deviceName, 0);

        this.serialNumberLabel = new Label("");
        this.serialNumberLabel.setId("serialNumberLabel");
        // row 1
        this.parentPane.getChildren().add(this.serialNumberLabel);
        this.serialNumberLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.serialNumberLabel, 0);
        GridPane.setRowIndex(this.serialNumberLabel, 1);

        this.serialNumber = new TouchTextField(false);
        this.serialNumber.setId("serialNumber");
        this.parentPane.getChildren().add(this.serialNumber);
        this.serialNumber.getStyleClass().add(PARAMETER_FIELD);
        this.serialNumber.setEditable(false);
        GridPane.setColumnIndex(this.serialNumber, 1);
        GridPane.setRowIndex(this.serialNumber, 1);

        this.fabricationNumberLabel = new Label("");
        this.fabricationNumberLabel.setId("fabricationNumberLabel");
        // row 2
        this.parentPane.getChildren().add(this.fabricationNumberLabel);
        this.fabricationNumberLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.fabricationNumberLabel, 0);
        GridPane.setRowIndex(this.fabricationNumberLabel, 2);

        this.fabricationNumber = new TouchTextField(false);
        this.fabricationNumber.setId("fabricationNumber");
        this.parentPane.getChildren().add(this.fabricationNumber);
        this.fabricationNumber.getStyleClass().add(PARAMETER_FIELD);
        this.fabricationNumber.setEditable(false);
        GridPane.setColumnIndex(this.fabricationNumber, 1);
        GridPane.setRowIndex(this.fabricationNumber, 2);

        this.manufacturerLabel = new Label("");
        this.manufacturerLabel.setId("manufacturerLabel");
        // row 3
        this.parentPane.getChildren().add(this.manufacturerLabel);
        this.manufacturerLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.manufacturerLabel, 0);
        GridPane.setRowIndex(this.manufacturerLabel, 3);

        this.manufacturer = new TouchTextField(false);
        this.manufacturer.setId("manufacturer");
        this.parentPane.getChildren().add(this.manufacturer);
        this.manufacturer.getStyleClass().add(PARAMETER_FIELD);
        this.manufacturer.setEditable(false);
        GridPane.setColumnIndex(this.manufacturer, 1);
        GridPane.setRowIndex(this.manufacturer, 3);

        this.mediumLabel = new Label("");
        this.mediumLabel.setId("mediumLabel");
        // row 4
        this.parentPane.getChildren().add(this.mediumLabel);
        this.mediumLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.mediumLabel, 0);
        GridPane.setRowIndex(this.mediumLabel, 4);

        this.medium = new TouchTextField(false);
        this.medium.setId("medium");
        this.parentPane.getChildren().add(this.medium);
        this.medium.getStyleClass().add(PARAMETER_FIELD);
        this.medium.setEditable(false);
        GridPane.setColumnIndex(this.medium, 1);
        GridPane.setRowIndex(this.medium, 4);

        this.generationLabel = new Label("");
        this.generationLabel.setId("generationLabel");
        // row 5
        this.parentPane.getChildren().add(this.generationLabel);
        this.generationLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.generationLabel, 0);
        GridPane.setRowIndex(this.generationLabel, 5);

        this.generation = new TouchTextField(false);
        this.generation.setId("generation");
        this.parentPane.getChildren().add(this.generation);
        this.generation.getStyleClass().add(PARAMETER_FIELD);
        this.generation.setEditable(false);
        GridPane.setColumnIndex(this.generation, 1);
        GridPane.setRowIndex(this.generation, 5);

        this.firmwareLabel = new Label("");
        this.firmwareLabel.setId("firmwareLabel");
        // row 6
        this.parentPane.getChildren().add(this.firmwareLabel);
        this.firmwareLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.firmwareLabel, 0);
        GridPane.setRowIndex(this.firmwareLabel, 6);

        this.firmware = new TouchTextField(false);
        this.firmware.setId("firmware");
        this.parentPane.getChildren().add(this.firmware);
        this.firmware.getStyleClass().add(PARAMETER_FIELD);
        this.firmware.setEditable(false);
        GridPane.setColumnIndex(this.firmware, 1);
        GridPane.setRowIndex(this.firmware, 6);

        this.statusLabel = new Label("");
        this.statusLabel.setId("statusLabel");
        // row 7
        this.parentPane.getChildren().add(this.statusLabel);
        this.statusLabel.getStyleClass().add(PARAMETER_LABEL);
        GridPane.setColumnIndex(this.statusLabel, 0);
        GridPane.setRowIndex(this.statusLabel, 7);

        // The preferred row count is set later from the number of status entries.
        this.status = new TextArea();
        this.status.setId("status");
        this.parentPane.getChildren().add(this.status);
        this.status.getStyleClass().add(PARAMETER_FIELD);
        this.status.setEditable(false);
        GridPane.setColumnIndex(this.status, 1);
        GridPane.setRowIndex(this.status, 7);
        // Spanning MIN_ALARM_ROWCOUNT rows reserves grid rows 7 to 9 for the alarm area below the
        // last label/value pair.
        GridPane.setRowSpan(this.status, MIN_ALARM_ROWCOUNT);

        // Column 0 holds labels and column 1 holds values. The percent widths 37 and 63 add up to
        // 100, so the two columns divide the whole grid width between them.
        ColumnConstraints col1 = new ColumnConstraints();
        col1.setHgrow(Priority.ALWAYS);
        col1.setMinWidth(50);
        col1.setPrefWidth(200);
        col1.setPercentWidth(37);
        ColumnConstraints col2 = new ColumnConstraints();
        col2.setHgrow(Priority.ALWAYS);
        col2.setMinWidth(50);
        col2.setPrefWidth(200);
        col2.setPercentWidth(63);
        this.parentPane.getColumnConstraints().addAll(col1, col2);
    }

    @Override
    public BlockWidget getRootPane() {
        // Returns the same card instance on every call. The caller places it on the dashboard.
        return this.device;
    }

    @Override
    public void setDeviceIdentification(
            IDeviceIdentification deviceData,
            List<DeviceErrorDesc> deviceStatus) {
        // Without identification data, the header and all seven value fields show EMPTY. The
        // labels keep their previous text, and the alarm section below is still handled from
        // deviceStatus.
        if (deviceData == null) {
            LOG.warn("No DeviceRuntimeData provided");
            this.device.setHeaderText(EMPTY);
            this.deviceName.setText(EMPTY);
            this.serialNumber.setText(EMPTY);
            this.fabricationNumber.setText(EMPTY);
            this.manufacturer.setText(EMPTY);
            this.medium.setText(EMPTY);
            this.generation.setText(EMPTY);
            this.firmware.setText(EMPTY);
        } else {
            // set the values and i18n
            final String manuLetterCode = deviceData
                    .get(EnumDeviceDataKey.MANUFACTURER_LETTERCODE);
            // Texts for the group name, device name and fabrication number come from the
            // configuration bundle. Every other label text comes from the dictionary-key bundle
            // through the key's i18n name.
            String i18nDevice = I18nManager.INSTANCE.getMessage(
                    "/i18n/mobile/configuration/configuration",
                    EnumConfigUiLangData.DEVICEDATA_GROUP_NAME);
            this.device.setHeaderText(i18nDevice);

            String i18nDeviceName = I18nManager.INSTANCE
                    .getMessage(
                            "/i18n/mobile/configuration/configuration",
                            EnumConfigUiLangData.DEVICEDATA_DEVICE_NAME);
            // Wrapping lets a long translation spread over several lines in the narrower label
            // column instead of being cut off.
            this.deviceNameLabel.setWrapText(true);
            this.deviceNameLabel.setText(i18nDeviceName);
            this.deviceName.setText(deviceData
                    .get(EnumDeviceDataKey.DEVICE_NAME));

            String i18nSerialNumber = I18nManager.INSTANCE
                    .getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
                            EnumDictionaryKey.DEVICE_SERIALNO.getI18NKey());
            this.serialNumberLabel.setWrapText(true);
            this.serialNumberLabel.setText(i18nSerialNumber);
            // The manufacturer code decides which key supplies the serial number field. For SAP
            // the SPDE address is shown, for other codes the serial number.
            if (SAP.equals(manuLetterCode)) {
                this.serialNumber.setText(deviceData
                        .get(EnumDeviceDataKey.SPDE_ADDRESS));
            } else {
                this.serialNumber.setText(deviceData
                        .get(EnumDeviceDataKey.SERIAL_NUMBER));
            }

            String i18nFabricationNumber = I18nManager.INSTANCE
                    .getMessage(
                            "/i18n/mobile/configuration/configuration",
                            EnumConfigUiLangData.DEVICEDATA_FABRICATION_NUMBER);
            this.fabricationNumberLabel.setWrapText(true);
            this.fabricationNumberLabel.setText(i18nFabricationNumber);
            this.fabricationNumber.setText(deviceData
                    .get(EnumDeviceDataKey.PRODUCTION_NUMBER));

            String i18nManu = I18nManager.INSTANCE
                    .getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
                            EnumDictionaryKey.DEVICE_MANUFACTURER.getI18NKey());
            this.manufacturerLabel.setWrapText(true);
            this.manufacturerLabel.setText(i18nManu);
            // With letter code "ABC" and name "Example", the field reads "ABC - Example".
            this.manufacturer.setText(manuLetterCode + SEPARATOR
                    + deviceData.get(EnumDeviceDataKey.MANUFACTURER_NAME));

            String i18nDeviceType = I18nManager.INSTANCE.getMessage(
                    "/i18n/dictionaryDefinitions/dictionaryKeys",
                    EnumDictionaryKey.DEVICE_TYPE.getI18NKey());
            this.mediumLabel.setWrapText(true);
            this.mediumLabel.setText(i18nDeviceType);
            // Devices with manufacturer code SAP show no medium. Other devices show hex and name,
            // for example "07 - Water" when those are the stored values.
            if (SAP.equals(manuLetterCode)) {
                this.medium.setText(EMPTY);
            } else {
                this.medium.setText(deviceData
                        .get(EnumDeviceDataKey.MEDIUM_HEX)
                                + SEPARATOR
                                + deviceData.get(EnumDeviceDataKey.MEDIUM_NAME));
            }

            String i18nVersion = I18nManager.INSTANCE.getMessage(
                    "/i18n/dictionaryDefinitions/dictionaryKeys",
                    EnumDictionaryKey.DEVICE_VERSION.getI18NKey());
            this.generationLabel.setWrapText(true);
            this.generationLabel.setText(i18nVersion);
            // The generation field shows the GENERATION_HEX value as returned by the
            // identification data, with no formatting.
            this.generation.setText(deviceData
                    .get(EnumDeviceDataKey.GENERATION_HEX));

            String i18nFirmware = I18nManager.INSTANCE
                    .getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
                            EnumDictionaryKey.SOFTWARE_VERSION.getI18NKey());
            this.firmwareLabel.setWrapText(true);
            this.firmwareLabel.setText(i18nFirmware);
            this.firmware.setText(deviceData.get(EnumDeviceDataKey.FIRMWARE));
        }
        // The alarm section is handled independently of deviceData, so alarms are shown even when
        // the identification data is null.
        if (deviceStatus != null && !deviceStatus.isEmpty()) {
            // set the values and i18n
            String i18nStatus = I18nManager.INSTANCE.getMessage(
                    "/i18n/dictionaryDefinitions/dictionaryKeys",
                    EnumDictionaryKey.VALUES_SPEC_ALARM.getI18NKey());
            this.statusLabel.setWrapText(true);
            this.statusLabel.setText(i18nStatus);

            // alarms values
            if (!this.parentPane.getChildren().contains(this.status)) {
                // Puts the label and area back after an earlier call removed them. The contains
                // check stops the same node from being added twice, which JavaFX rejects. Their
                // column, row and span settings are stored on the nodes, so they return to rows 7
                // to 9.
                this.parentPane.getChildren().addAll(this.statusLabel, this.status);
            }
            // Setting both controls visible undoes an earlier resetWidget.
            this.statusLabel.setVisible(true);
            this.status.setVisible(true);
            // The area gets at least three rows. For example, 5 alarms give a preferred count of
            // 5, and 1 alarm gives 3.
            this.status.setPrefRowCount(Math.max(MIN_ALARM_ROWCOUNT,
                    deviceStatus.size()));
            final StringBuilder contentBuilder = new StringBuilder();
            // The iterator lets the loop tell whether another alarm follows, so NEW_LINE goes only
            // between entries. Two alarms give "first" + NEW_LINE + "second", with no trailing
            // separator.
            for (Iterator<DeviceErrorDesc> iterator = deviceStatus.iterator(); iterator
                    .hasNext();) {
                DeviceErrorDesc desc = iterator.next();
                // Each error code is used directly as the message key in the alarm definitions
                // bundle.
                String norm = I18nManager.INSTANCE.getMessage(
                        "/i18n/alarmDefinitions/alarmDefinitions",
                        desc.getErrorCode());
                contentBuilder.append(norm);
                if (iterator.hasNext()) {
                    contentBuilder.append(NEW_LINE);
                }
            }
            this.status.setWrapText(true);
            this.status.setText(contentBuilder.toString());
        } else {
            // When there are no statuses, the alarm label and area are taken out of the grid
            // rather than hidden. The branch above adds them back when statuses arrive again.
            this.parentPane.getChildren().remove(this.statusLabel);
            this.parentPane.getChildren().remove(this.status);
        }
    }

    /**
     * Hides the alarm fields of the device data widget, called when values
     * should be reset.
     */
    public void resetWidget() {
        // Hidden nodes stay managed by the grid, so their rows still take space. Only the branch
        // of setDeviceIdentification for no alarms removes them from the layout.
        this.statusLabel.setVisible(false);
        this.status.setVisible(false);
    }
}
