/*
 * Builds the edit form for a single NTP server entity: a read-only index, the hostname, the NTP
 * version, a key type and a key, laid out in a two-column grid with the save buttons below. The
 * constructor wires all controls and binds the save button's disabled state to the field contents.
 * fillEntity copies an entity's values into the controls, save writes them back except the index,
 * and clear empties every control. setSupportedFlags fills the two combo boxes and enables or
 * disables them; it appends to any items already present, so its lists add up across calls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmNtpKeyType;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationTouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ServerNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

/**
 * Ntp server configuration widget
 */
@KeepClassMemberNames
@KeepName
public class NtpServerWidget extends AbstractEntityWidget<NtpServerEntity> {

    /**
     * server hostname
     */
    private final ConfigurationTouchTextField serverHostName = new ConfigurationTouchTextField(true);

    /**
     * ntp server index
     */
    private final ConfigurationTouchTextField ntpServerIndex = new ConfigurationTouchTextField(true);

    /**
     * ntp server NTP version
     */
    private final IzarComboBox<String> ntpVersion = new IzarComboBox<>();

    /**
     * ntp server key type
     */
    private final IzarComboBox<DmNtpKeyType> keyType = new IzarComboBox<>();

    /**
     * ntp key data
     */
    private final ConfigurationTouchTextField key = new ConfigurationTouchTextField(false);

    /**
     * constructor, widget setup
     */
    public NtpServerWidget() {
        // widget
        setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NTP_SERVER));

        // container
        final StackPane stackPane = new StackPane();
        // The StackPane is the widget's center and holds one VBox; the grid goes in first and the
        // buttons are appended last, so the buttons sit below the fields.
        this.setCenter(stackPane);
        final VBox container = new VBox();
        stackPane.getChildren().add(container);

        // grid

        final ConfigurationGridPane configurationGridPane = new ConfigurationGridPane();
        container.getChildren().add(configurationGridPane);
        configurationGridPane.setId("configContainer");

        // server index

        final ConfigurationText configTextIndex = new ConfigurationText();
        configTextIndex.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NTP_SERVER_INDEX));
        // Labels go in column 0 and inputs in column 1, on rows 1 to 5; no control is placed on
        // row 0.
        configurationGridPane.add(configTextIndex, 0, 1);
        ntpServerIndex.setId("index");
        // The index is display-only: it is set in fillEntity and cleared in clear, but save never
        // writes it back.
        ntpServerIndex.setDisable(true);
        configurationGridPane.add(ntpServerIndex, 1, 1);

        // server hostname

        final ConfigurationText configTextHostname = new ConfigurationText();
        configTextHostname.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NTP_SERVER_HOSTNAME));
        configurationGridPane.add(configTextHostname, 0, 2);
        serverHostName.setId("hostName");
        configurationGridPane.add(serverHostName, 1, 2);

        // ntp version

        final ConfigurationText configTextVersion = new ConfigurationText();
        configTextVersion.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NTP_SERVER_VERSION));
        configurationGridPane.add(configTextVersion, 0, 3);
        ntpVersion.setId("ntpVersion");
        configurationGridPane.add(ntpVersion, 1, 3);

        // key type

        final ConfigurationText configTexKeyType = new ConfigurationText();
        // The key-type and key labels reuse the FTP host key texts from the language data.
        configTexKeyType.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_HOST_KEY_TYPE));
        configurationGridPane.add(configTexKeyType, 0, 4);
        keyType.setId("ntpKeyType");
        configurationGridPane.add(keyType, 1, 4);

        // key

        final ConfigurationText configTextKey = new ConfigurationText();
        configTextKey.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_HOST_KEY));
        configurationGridPane.add(configTextKey, 0, 5);
        key.setId("ntpKey");
        configurationGridPane.add(key, 1, 5);

        // validation and save button
        serverHostName.textProperty().addListener(new ServerNameListener(serverHostName));
        // Save is disabled when the hostname field reports itself invalid, or when only one of key
        // type and key is given. For example, a selected key type with an empty key disables it,
        // and a typed key with no key type also disables it. Both given, or both absent, leaves
        // the decision to the hostname.
        getSave().disableProperty().bind(serverHostName.validProperty().not()
                .or(keyType.selectedItemProperty().isNotNull().and(key.textProperty().isEmpty()))
                .or(keyType.selectedItemProperty().isNull().and(key.textProperty().isNotEmpty())));

        // Appended after the grid, so the buttons come last in the VBox.
        container.getChildren().add(loadButtons());
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#clear()
     */
    @Override
    public void clear() {
        // Empties the text fields and clears both combo selections; the combo item lists
        // themselves are kept.
        ntpServerIndex.clear();
        serverHostName.clear();
        key.clear();
        ntpVersion.clearSelection();
        keyType.clearSelection();
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget#fillEntity
     */
    @Override
    public void fillEntity(final NtpServerEntity entity) {
        // The entity's index must be non-null, because toString is called on it directly.
        ntpServerIndex.setText(entity.getIndex().toString());
        serverHostName.setText(entity.getHostname());
        key.setText(entity.getKey());
        // The key-type selection is cleared before the entity's key type is applied; the version
        // combo is set without such a reset.
        keyType.clearSelection();
        keyType.setSelectedItem(entity.getKeyType());
        ntpVersion.setSelectedItem(entity.getNtpVersion());
    }

    @Override
    protected List<String> findReferenceFor(final NtpServerEntity entity) {
        // Returns a new empty list, so no other entity is ever reported as referring to an NTP
        // server.
        return new ArrayList<>();
    }

    /**
     * @param entity transfer the current input to the given entity
     */
    @Override
    public void save(final NtpServerEntity entity) {
        // A null entity is ignored. Hostname, key, key type and version are copied as they stand,
        // including empty text or a null selection.
        if (entity != null) {
            entity.setHostname(serverHostName.getText());
            entity.setKey(key.getText());
            entity.setKeyType(keyType.getSelectedItem());
            entity.setNtpVersion(ntpVersion.getSelectedItem());
        }
    }

    /**
     * Setup widget fields depending on supported values
     *
     * @param supportedVersions ntp supported version
     * @param supportedKeyTypes ntp supported key types
     */
    public void setSupportedFlags(final List<String> supportedVersions, final List<DmNtpKeyType> supportedKeyTypes) {
        // A null list adds nothing. A non-null list is appended to the existing combo items rather
        // than replacing them.
        if (supportedKeyTypes != null) {
            keyType.getItems().addAll(supportedKeyTypes);
        }
        if (supportedVersions != null) {
            ntpVersion.getItems().addAll(supportedVersions);
        }

        // The key type and the key are enabled or disabled together, and only when at least one
        // key type is supported. A null or empty list disables both.
        if (supportedKeyTypes != null && !supportedKeyTypes.isEmpty()) {
            keyType.setDisable(false);
            key.setDisable(false);
        } else {
            keyType.setDisable(true);
            key.setDisable(true);
        }
        // The version combo follows the same rule: it is enabled only for a non-empty version
        // list.
        if (supportedVersions != null && !supportedVersions.isEmpty()) {
            ntpVersion.setDisable(false);
        } else {
            ntpVersion.setDisable(true);
        }
    }
}
