/*
 * Builds a touch form for one entry of a data source table and turns the entries into a
 * TableContent row. The constructor lays out the controls by data source type and fills them from
 * an existing row or from defaults. Only then does it attach the listeners. Every change of serial
 * number, manufacturer, version or medium rebuilds a raw device id through buildDeviceId and shows
 * its device key. clickOnOk builds that id once more and reads the row's fields back out of it,
 * falling back to a medium-only row when no id can be built.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.mbus.head.utils.DeviceIdConverter;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.Medium;
import com.bridetra.metering.izar.com.lib.mbus.head.utils.RawDeviceIDUtils;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumDataSourceType;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ManufacturerWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.DatasourceWidget.TableContent;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Form to add or edit one item of a data source: a device type (medium) or a single device (serial number,
 * manufacturer, version and medium), each with its alarm flag. {@link #clickOnOk()} gives the table row.
 */
public final class DataSourceItemPopUp extends GridPane {

    private static final Logger LOG = LoggerFactory.getLogger(DataSourceItemPopUp.class);

    private static final String I18N = "/i18n/mobile/configuration/configuration";

    /** Serial numbers have eight digits; F stands for any digit. */
    private static final int SERIAL_LENGTH = 8;

    /** Version selected for a new device: any version. */
    private static final HexString ANY_VERSION = new HexString(new int[] { 0xFF });

    /**
     * Decides which controls the form shows and whether clickOnOk builds a device row or a
     * medium-only row.
     */
    private final EnumDataSourceType type;

    private final TouchTextField serialNumber = new TouchTextField(true);
    private final IzarComboBox<ManufacturerWrapper> manufacturer = new IzarComboBox<>();
    private final IzarComboBox<HexString> version = new IzarComboBox<>();
    private final IzarComboBox<Medium> medium = new IzarComboBox<>();
    private final CheckBox alarm = new CheckBox();
    private final Label deviceKey = new Label();

    /**
     * @param type the type of the data source the item belongs to (DEVICE_TYPE or DEVICE_ID)
     * @param content the row to edit, or null for a new item
     */
    public DataSourceItemPopUp(final EnumDataSourceType type, final TableContent content) {
        this.type = type;
        setHgap(10);
        setVgap(10);
        setPadding(new Insets(15));
        setAlignment(Pos.TOP_CENTER);

        // Media are loaded for both types, since the medium choice appears in either layout.
        medium.getItems().addAll(getAllMedia());
        int row = 0;
        // row is incremented after each use, so each label and control pair gets its own grid row;
        // the device key label sits under the version, in the control column, without a caption.
        if (type == EnumDataSourceType.DEVICE_ID) {
            serialNumber.setId("serialNumber");
            add(new Label(text(EnumRdcLangData.DATA_SOURCE_TABLE_SERIAL_NUMBER)), 0, row);
            add(serialNumber, 1, row++);

            manufacturer.setId("manufacturer");
            manufacturer.getItems().addAll(getAllManufacturers());
            add(new Label(text(EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_MANUFACTURER)), 0, row);
            add(manufacturer, 1, row++);

            version.setId("version");
            version.setComparator(null);
            version.getItems().addAll(getVersions());
            add(new Label(text(EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_VERSION)), 0, row);
            add(version, 1, row++);
            deviceKey.setId("deviceKey");
            add(deviceKey, 1, row++);

            medium.setId("medium");
            add(new Label(text(EnumRdcLangData.TABLE_RECEIVED_DEVICES_LIST_DEVICETYPE)), 0, row);
            add(medium, 1, row++);
        } else {
            medium.setId("medium");
            add(new Label(text(EnumRdcLangData.DATA_SOURCE_TABLE_MEDIUM)), 0, row);
            add(medium, 1, row++);
        }
        alarm.setId("alarm");
        alarm.setText(text(EnumRdcLangData.DATA_SOURCE_TABLE_ALARM_ENABLED));
        add(alarm, 1, row);

        // Filling runs before the listeners are attached, so setting the values triggers no
        // refresh; the single refreshDeviceKey call at the end shows the key for the filled
        // values.
        fill(content);

        serialNumber.textProperty().addListener(DataSourceItemPopUpStringListener.create(this));
        manufacturer.selectedItemProperty().addListener(DataSourceItemPopUpManufacturerListener.create(this));
        version.selectedItemProperty().addListener(DataSourceItemPopUpHexStringListener.create(this));
        medium.selectedItemProperty().addListener(DataSourceItemPopUpMediumListener.create(this));
        refreshDeviceKey();
    }

    private void fill(final TableContent content) {
        if (content != null) {
            alarm.setSelected(content.isAlarmingEnabled());
            if (content.getDeviceType() != null) {
                medium.select(content.getDeviceType());
            }
            final byte[] raw = content.getDeviceIdRaw();
            // Only rows with a raw device id longer than four bytes restore serial number,
            // manufacturer and version. An edited row without such an id leaves the version
            // unselected, as ANY_VERSION is only chosen for a new item.
            if (raw != null && raw.length > 4) {
                serialNumber.setText(content.getSerialNumber());
                manufacturer.select(new ManufacturerWrapper(RawDeviceIDUtils.getManufacturer(raw)));
                version.select(RawDeviceIDUtils.getVersionByte(raw));
            }
        } else {
            version.select(ANY_VERSION);
        }
        // With nothing selected, the first medium of the sorted list is chosen, and for a device
        // also the first manufacturer, so buildDeviceId has values to work with.
        if (medium.getSelectedItem() == null && !medium.getItems().isEmpty()) {
            medium.selectFirst();
        }
        if (type == EnumDataSourceType.DEVICE_ID && manufacturer.getSelectedItem() == null
                && !manufacturer.getItems().isEmpty()) {
            manufacturer.selectFirst();
        }
    }

    /**
     * Keeps the serial number to hex digits 0-9 and F (upper case), at most eight.
     */
    void stringChanged(final ObservableValue<?> observable, final String oldValue, final String newValue) {
        // Example: typing "12ab-f9" is upper-cased to "12AB-F9", and the filter drops A, B and the
        // dash, leaving "12F9"; "123456789" is cut to "12345678".
        if (newValue != null) {
            final String cleaned = newValue.toUpperCase(Locale.ENGLISH).replaceAll("[^0-9F]", "");
            final String limited = cleaned.length() > SERIAL_LENGTH ? cleaned.substring(0, SERIAL_LENGTH) : cleaned;
            // When the text had to change, setText fires this listener again with the cleaned
            // value. That value passes unchanged and refreshes the key, so returning here avoids a
            // second refresh.
            if (!limited.equals(newValue)) {
                serialNumber.setText(limited);
                return;
            }
        }
        refreshDeviceKey();
    }

    void manufacturerChanged(final ObservableValue<?> observable, final ManufacturerWrapper oldValue,
            final ManufacturerWrapper newValue) {
        refreshDeviceKey();
    }

    void hexStringChanged(final ObservableValue<?> observable, final HexString oldValue, final HexString newValue) {
        refreshDeviceKey();
    }

    void mediumChanged(final ObservableValue<?> observable, final Medium oldValue, final Medium newValue) {
        refreshDeviceKey();
    }

    /**
     * Shows the device name known for the chosen manufacturer and version.
     */
    private void refreshDeviceKey() {
        // Only a device form has a key; a missing selection or a failed conversion shows an empty
        // key.
        if (type == EnumDataSourceType.DEVICE_ID) {
            final byte[] raw = buildDeviceId();
            deviceKey.setText(raw == null ? "" : RawDeviceIDUtils.getVersionMeterDeviceKey(raw));
        }
    }

    /**
     * @return the raw device id of the entered device (marker 00, manufacturer, version, medium, serial number), or
     *         null while the entries do not make one
     */
    private byte[] buildDeviceId() {
        final ManufacturerWrapper manu = manufacturer.getSelectedItem();
        final HexString versionHex = version.getSelectedItem();
        final Medium mediumSel = medium.getSelectedItem();
        // A missing manufacturer, version or medium means no id; an empty serial number does not,
        // as it is padded below.
        if (manu == null || manu.getManufacturer() == null || versionHex == null || mediumSel == null) {
            return null;
        }
        // Pads on the left with zeros to eight characters, so "123" becomes "00000123" and an
        // empty field becomes "00000000"; longer text is not cut here, since stringChanged already
        // keeps it to eight.
        final String serial = StringUtils.leftPad(StringUtils.trimToEmpty(serialNumber.getText()), SERIAL_LENGTH, '0');
        // Joins the parts into one text id, which DeviceIdConverter turns into a hex string and
        // HexString then turns into bytes.
        final String deviceId = "U" + manu.getManufacturer().getManufacturerId() + versionHex.getString()
                + mediumSel.getHex().getString() + serial + "000";
        try {
            return HexString.getByteArray(DeviceIdConverter.INSTANCE.deviceId2DeviceIdHex(deviceId));
        } catch (final UnsupportedEncodingException | HexStringException ex) {
            // Logged only at debug level; this runs on every edit of the form.
            LOG.debug("No device id from {}", deviceId, ex);
            return null;
        }
    }

    /**
     * Builds the table row of the entered item.
     *
     * @return the row; for a device the row is read back from its raw device id, as stored rows are
     */
    public TableContent clickOnOk() {
        final Medium mediumSel = medium.getSelectedItem();
        if (type == EnumDataSourceType.DEVICE_ID) {
            final byte[] raw = buildDeviceId();
            // Serial number, manufacturer, device key and medium of the row all come from the raw
            // id, so they match what buildDeviceId encoded (for example the zero-padded serial)
            // rather than the control texts.
            if (raw != null) {
                return new TableContent(RawDeviceIDUtils.getSerialNumber(raw),
                        RawDeviceIDUtils.getManufacturer(raw).toString(), RawDeviceIDUtils.getVersionMeterDeviceKey(raw),
                        RawDeviceIDUtils.getDeviceType(raw), alarm.isSelected(), raw);
            }
            // An incomplete device entry falls through to the same medium-only row as a device
            // type entry, with no raw id.
            LOG.warn("Incomplete device entry.");
        }
        return new TableContent(null, null, null, mediumSel, alarm.isSelected(), null);
    }

    private static String text(final EnumRdcLangData key) {
        return I18nManager.INSTANCE.getMessage(I18N, key);
    }

    private static List<ManufacturerWrapper> getAllManufacturers() {
        // Copies the provider's ids before sorting, so the provider's collection is not reordered;
        // the list is sorted by id text.
        final List<String> ids = new ArrayList<>(IzarSystemDefinitionProvider.INSTANCE.getAllManObject());
        Collections.sort(ids);
        final List<ManufacturerWrapper> result = new ArrayList<>();
        for (final String id : ids) {
            // The id "@@@" is left out of the choice.
            if (!"@@@".equals(id)) {
                result.add(new ManufacturerWrapper(new Manufacturer(Manufacturer.extractManufacturerBytes(id.toCharArray()))));
            }
        }
        return result;
    }

    private static List<Medium> getAllMedia() {
        final List<Medium> result = new ArrayList<>();
        final IzarSystemDefinitionProvider provider = IzarSystemDefinitionProvider.INSTANCE;
        for (final String mediumId : provider.getAllMedia()) {
            try {
                // A medium whose type byte cannot be made into a HexString is logged and left out,
                // and the rest still load.
                final HexString hex = new HexString(provider.getDeviceTypeByte(mediumId));
                result.add(new Medium(mediumId,
                        I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", mediumId), hex));
            } catch (final HexStringException ex) {
                LOG.error("Bad device type byte of {}", mediumId, ex);
            }
        }
        // Sorted by Medium's natural order, which decides the first medium that fill selects by
        // default.
        Collections.sort(result);
        return result;
    }

    /**
     * @return the versions 00 to FF, FF standing for any version
     */
    private static List<HexString> getVersions() {
        final List<HexString> versions = new ArrayList<>();
        // The bound is inclusive, giving 256 one-byte entries with 00 first and FF last.
        for (int i = 0; i <= 0xFF; i++) {
            versions.add(new HexString(new int[] { i }));
        }
        return versions;
    }
}
