/*
 * Shows and edits a device's network configuration in a JavaFX tab: the main interface, LAN and
 * WLAN addressing (DHCP or static), cellular modem credentials and status, and WLAN security. The
 * constructor loads the "network" layout and wires bindings and listeners, so that each DHCP
 * toggle switches between the DHCP name field and the static address fields, and typing updates
 * each field's valid flag. load copies values from a RootEntity into the widgets, hides blocks for
 * interfaces the device does not offer, and registers more fields for validation. save writes the
 * widget values back into the entities, for the interfaces the network entity lists as possible.
 * init only sets a flag.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkCellularModemEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkLanEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkWlanEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumCellularModemState;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumEncryptionType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.validator.ValidatorRDC;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.DnsServerNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.PasswordListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.UserNameListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.IpV4SubNetMaskTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IValidationInputField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberEmptyTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepClassMemberNames
@KeepName
public final class TabNetwork extends AbstractConfigTab {

    /**
     * Validates the bound text as a host name
     */
    private static class LengthCheckBinding extends BooleanBinding {

        /**
         * Kept so computeValue can read the current text; a null property makes the binding report
         * false.
         */
        private final StringProperty textProperty;

        /**
         * Binding to the text property marks this binding invalid on every text change, so
         * computeValue runs again on the next read.
         */
        public LengthCheckBinding(final StringProperty stringProp) {
            textProperty = stringProp;
            super.bind(this.textProperty);
        }

        @Override
        protected boolean computeValue() {
            // A null property counts as invalid; otherwise ValidatorRDC.isValidHostName alone
            // decides the result.
            if (textProperty != null) {
                return ValidatorRDC.isValidHostName(textProperty.get());
            } else {
                return false;
            }
        }
    }

    /**
     * Hidden together with wlanConnection in load when WLAN is not among the possible interfaces.
     */
    @FXML
    private BlockWidget wlan;
    @FXML
    private BlockWidget wlanConnection;
    @FXML
    private TouchTextField dhcpNameLan;
    @FXML
    private TouchTextField ipAdressLan;
    @FXML
    private IpV4SubNetMaskTextField subNetMaskLan;
    @FXML
    private TouchTextField gatewayLan;
    @FXML
    private TouchTextField broadCastLan;
    @FXML
    private TouchTextField dnsServerLan;
    @FXML
    private TouchTextField dnsServer2Lan;
    @FXML
    private TouchTextField dhcpNameWlan;
    @FXML
    private TouchTextField ipAdressWlan;
    @FXML
    private IpV4SubNetMaskTextField subNetMaskWlan;
    @FXML
    private TouchTextField gatewayWlan;
    @FXML
    private TouchTextField broadCastWlan;
    @FXML
    private TouchTextField dnsServerWlan;
    @FXML
    private TouchTextField dnsServer2Wlan;
    @FXML
    private IzarComboBox<EnumNetworkInterface> networkInterface;
    @FXML
    private ToggleWidget dhcpModeEnabledLan;
    @FXML
    private ToggleWidget dhcpModeEnabledWlan;
    /**
     * Hidden and unmanaged in load when the device has no cellular modem.
     */
    @FXML
    private BlockWidget cellPhoneNetwork;
    @FXML
    private TouchTextField apn;
    @FXML
    private TouchTextField userName;
    @FXML
    private TouchPasswordField password;
    @FXML
    private TouchTextField state;
    @FXML
    private TouchTextField signalStrength;
    /**
     * load sets its text to the localized signal-strength caption with " SNR" or " RSSI" appended,
     * depending on the reported unit.
     */
    @FXML
    private ConfigurationText signalStrengthLabel;
    /**
     * An empty PIN is accepted as valid; save turns a blank PIN into null.
     */
    @FXML
    private TouchNumberEmptyTextField simPin;
    @FXML
    private TouchTextField ssid;
    @FXML
    private IzarComboBox<EnumEncryptionType> keyType;
    @FXML
    private TouchPasswordField wlanKey;

    /**
     * initializing of flag
     */
    private boolean initialized;

    public TabNetwork() throws IOException {
        loadNode("network");

        // DHCP handling

        dhcpModeEnabledLan.addDefaultButtons("dhcpModeEnabledLan");

        dhcpModeEnabledWlan.addDefaultButtons("dhcpModeEnabledWlan");

        // The DHCP name field is enabled only while the left button (DHCP on) is selected and the
        // toggle itself is enabled. The static fields use the opposite rule and are disabled while
        // the left button is selected. For example, with DHCP on, dhcpNameLan is editable and
        // ipAdressLan is greyed out.
        dhcpNameLan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty().not().or(
                dhcpModeEnabledLan.disabledProperty()));
        ipAdressLan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty());
        subNetMaskLan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty());
        gatewayLan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty());
        broadCastLan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty());

        // Each DNS field gets its own listener instance that is tied to that same field.
        dnsServerLan.textProperty().addListener(new DnsServerNameListener(dnsServerLan));
        dnsServerLan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty());
        dnsServer2Lan.textProperty().addListener(new DnsServerNameListener(dnsServer2Lan));
        dnsServer2Lan.disableProperty().bind(dhcpModeEnabledLan.selectedLeftButtonProperty());

        // The WLAN side mirrors the LAN rule. Because the toggle's disabled state is part of this
        // binding, disabling the WLAN toggle in load also disables the WLAN DHCP name field.
        dhcpNameWlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty().not().or(
                dhcpModeEnabledWlan.disabledProperty()));
        ipAdressWlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty());
        subNetMaskWlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty());
        gatewayWlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty());
        broadCastWlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty());

        dnsServerWlan.textProperty().addListener(new DnsServerNameListener(dnsServerWlan));
        dnsServerWlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty());
        dnsServer2Wlan.textProperty().addListener(new DnsServerNameListener(dnsServer2Wlan));
        dnsServer2Wlan.disableProperty().bind(dhcpModeEnabledWlan.selectedLeftButtonProperty());

        userName.textProperty().addListener(new UserNameListener(userName));
        password.textProperty().addListener(new PasswordListener(password));

        state.setDisable(true); // read-only value
        signalStrength.setDisable(true); // read-only value

        keyType.setId("keyType");
        // On a change of security type, the current key is checked again under the new type. The
        // key field is disabled only for OPEN. For types other than WEP and WPA2PSK,
        // validateWLanKey leaves the key's valid flag as it was.
        keyType.selectedItemProperty().addListener((o, oldValue, newValue) -> {
            validateWLanKey(wlanKey.getText());
            wlanKey.setDisable(newValue == EnumEncryptionType.OPEN);
        });
        // Every key edit is checked against the currently selected security type.
        wlanKey.textProperty().addListener((o, oldValue, newValue) -> validateWLanKey(newValue));

        simPin.textProperty().addListener(((observable, oldValue, newValue) -> {
            // Valid when the text is empty or passes ValidatorRDC.isValidPIN, so a user can leave
            // the PIN out.
            simPin.validProperty().set(ValidatorRDC.isValidPIN(newValue) || StringUtils.isEmpty(newValue));
        }));

        ssid.textProperty().addListener((o, oldValue, newValue) -> {
            // Unlike the PIN, an empty SSID gets no exemption; ValidatorRDC.isValidSSID alone
            // decides.
            ssid.validProperty().set(ValidatorRDC.isValidSSID(newValue));
        });

        // validation

        dhcpNameLan.validProperty().bind(
                dhcpNameLan.disabledProperty().or(new LengthCheckBinding(dhcpNameLan.textProperty())));

        // A disabled DHCP name field always counts as valid, so an empty name does not block the
        // tab while static addressing is chosen. When the field is enabled, LengthCheckBinding
        // applies the host-name check. The LAN binding above uses the same rule.
        dhcpNameWlan.validProperty().bind(
                dhcpNameWlan.disabledProperty().or(new LengthCheckBinding(dhcpNameWlan.textProperty())));

        // Only the LAN fields are registered here. WLAN, cellular and SSID fields are registered
        // in load, depending on which interfaces the device offers.
        registerForValidation(new IValidationInputField[] { dhcpNameLan, ipAdressLan, subNetMaskLan, gatewayLan,
                broadCastLan, dnsServerLan, dnsServer2Lan });

        networkInterface.setId("networkInterface");
        // Both combo headers take their text from the same configuration message bundle as the tab
        // title.
        networkInterface.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.NETWORK_MAIN_INTERFACE));
        keyType.setHeaderTextFix(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.NETWORK_WLAN_SECURITY_MODE));
    }

    @Override
    public String getHelpSection() {
        // This tab offers no help section, so null is returned.
        return null;
    }

    @Override
    public String getPanelName(final Labeled node) {
        // The title comes from the message bundle; the given label is not used to build it.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        // The tab is returned itself because it already extends Pane.
        return this;
    }

    /**
     * Data is not loaded here; widget values are filled only by load.
     */
    @Override
    public void init() {
        // Just set the flag for detecting that init method called
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Expects config and all four network entities to be non-null, since each is used without a
     * check. LAN values are loaded whether or not LAN is a possible interface, while the cellular
     * and WLAN blocks depend on that list.
     */
    @Override
    public void load(final RootEntity config) {
        NetworkEntity networkEntity = config.getNetworkEntity();
        NetworkLanEntity lanNetworkEntity = config.getNetworkLanEntity();
        NetworkWlanEntity wlanNetworkEntity = config.getNetworkWlanEntity();
        NetworkCellularModemEntity cellNetworkEntity = config.getNetworkCellularmodemEntity();

        /*
         * connection settings
         */

        networkInterface.getItems().addAll(networkEntity.getPossibleInterfaces());
        // The combo lists only the interfaces the device reports as possible, with the stored
        // interface preselected.
        networkInterface.setConverter(StringConverterEnum.getConverter());
        networkInterface.select(networkEntity.getNetworkInterfaceType());

        /*
         * LAN settings
         */
        boolean isLanDhcpEnabled = lanNetworkEntity.isDhcpEnabled();
        // Selecting the left button means DHCP is on. Only the fields of the active mode are
        // filled; the others keep their initial text.
        dhcpModeEnabledLan.setSelectionLeft(isLanDhcpEnabled);

        if (isLanDhcpEnabled) {
            dhcpNameLan.setText(lanNetworkEntity.getDhcpname());
        } else {
            ipAdressLan.setText(lanNetworkEntity.getIpaddress());
            subNetMaskLan.setText(lanNetworkEntity.getSubnetmask());
            gatewayLan.setText(lanNetworkEntity.getGateway());
            broadCastLan.setText(lanNetworkEntity.getBroadcast());

            dnsServerLan.setText(lanNetworkEntity.getDns1());
            dnsServer2Lan.setText(lanNetworkEntity.getDns2());
        }

        // Whether a cellular modem is present decides more than the cellular block: it also locks
        // the WLAN DHCP toggle, the SSID and the security type below.
        boolean hasCellularModem = networkEntity.getPossibleInterfaces().contains(EnumNetworkInterface.CELLUAR_MODEM);

        /*
         * cellular modem settings
         */

        if (hasCellularModem) {

            simPin.setText(cellNetworkEntity.getSimPin());
            apn.setText(cellNetworkEntity.getApn());
            userName.setText(cellNetworkEntity.getUsername());
            password.setText(cellNetworkEntity.getPassword());

            // With a null state the state field is left unchanged. Otherwise the enum value is
            // used as the key into the asn1 message bundle.
            if (cellNetworkEntity.getState() != null) {

                state.setText(I18nManager.INSTANCE.getMessage("/i18n/asn1/asn1", cellNetworkEntity.getState()));
            }

            // Signal strength is shown for every state except DISCONNECTED, including a null
            // state. Unit 1 means SNR in dB, and any other unit means RSSI in dBm. For example,
            // unit 1 and value 12 give the label "<caption> SNR" and the text "12 " followed by
            // AdvUnits.DB.
            if (cellNetworkEntity.getState() != EnumCellularModemState.CELL_MODEM_STATE_DISCONNECTED) {
                if (cellNetworkEntity.getSignalStrengthUnit() == 1) {
                    signalStrengthLabel.setText(I18nManager.INSTANCE.getMessage(
                            "/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.NETWORK_CELL_MODEM_SIGNAL_STRENGTH) + " " + "SNR");
                    signalStrength.setText(Integer.toString(cellNetworkEntity.getSignalStrengthValue()) + " "
                            + AdvUnits.DB);
                } else {
                    signalStrengthLabel.setText(I18nManager.INSTANCE.getMessage(
                            "/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.NETWORK_CELL_MODEM_SIGNAL_STRENGTH) + " " + "RSSI");
                    signalStrength.setText(Integer.toString(cellNetworkEntity.getSignalStrengthValue()) + " "
                            + AdvUnits.DBM);
                }
            }

            // The disable property must be unbound first, because JavaFX throws when a bound
            // property is set directly.
            dhcpModeEnabledWlan.disableProperty().unbind();
            dhcpModeEnabledWlan.setDisable(true);

            // With a modem present, the cellular fields and the SSID take part in validation.
            registerForValidation(new IValidationInputField[] { simPin, apn, userName, password, ssid });
        } else {
            // Besides hiding the block, unmanaging it keeps it from taking up layout space.
            cellPhoneNetwork.setVisible(false);
            cellPhoneNetwork.setManaged(false);
        }

        // With a modem present, the SSID and security type are shown but cannot be edited; without
        // one, they stay editable.
        keyType.setDisable(hasCellularModem);
        ssid.setDisable(hasCellularModem);

        /*
         * WLAN settings
         */
        if (networkEntity.getPossibleInterfaces().contains(EnumNetworkInterface.WLAN)) {
            // Same DHCP or static split as for LAN: only the active mode's fields receive values.
            boolean isWlLanDhcpEnabled = wlanNetworkEntity.isDhcpEnabled();
            dhcpModeEnabledWlan.setSelectionLeft(isWlLanDhcpEnabled);

            if (isWlLanDhcpEnabled) {
                dhcpNameWlan.setText(wlanNetworkEntity.getDhcpname());
            } else {
                ipAdressWlan.setText(wlanNetworkEntity.getIpaddress());
                subNetMaskWlan.setText(wlanNetworkEntity.getSubnetmask());
                gatewayWlan.setText(wlanNetworkEntity.getGateway());
                broadCastWlan.setText(wlanNetworkEntity.getBroadcast());

                dnsServerWlan.setText(wlanNetworkEntity.getDns1());
                dnsServer2Wlan.setText(wlanNetworkEntity.getDns2());
            }

            EnumEncryptionType encryptionType = wlanNetworkEntity.getEncryptionType();

            ssid.setText(wlanNetworkEntity.getSsid());

            // Every encryption type is offered, whatever the device reports, and the stored type
            // is preselected.
            keyType.getItems().addAll(EnumEncryptionType.values());
            keyType.setConverter(StringConverterEnum.getConverter());
            keyType.select(encryptionType);

            // A key is shown only for WPA2PSK or WEP. For OPEN and any other type, the key field
            // stays empty.
            if ((encryptionType == EnumEncryptionType.WPA2PSK) || (encryptionType == EnumEncryptionType.WEP)) {
                wlanKey.setText(wlanNetworkEntity.getPassword());
            }

            // The WLAN addressing, key and SSID fields are validated only when WLAN exists.
            registerForValidation(new IValidationInputField[] { dhcpNameWlan, ipAdressWlan, subNetMaskWlan,
                    gatewayWlan, broadCastWlan, dnsServerWlan, dnsServer2Wlan, wlanKey, ssid });
        } else {
            // Both WLAN blocks are hidden and unmanaged, so neither takes up layout space.
            wlan.setVisible(false);
            wlan.setManaged(false);
            wlanConnection.setVisible(false);
            wlanConnection.setManaged(false);
        }

    }

    /**
     * Nothing needs refreshing when the tab is shown; all values come from load.
     */
    @Override
    public void onDisplay(final AbstractScreen screen) {

    }

    @Override
    public boolean onLeave() {
        // Leaving the tab is never blocked here; field validity is handled through the registered
        // validation instead.
        return true;
    }

    /**
     * Mirrors load, with one difference: LAN is written only when LAN is a possible interface.
     * Within each interface, only the active mode's values are written, and the entity's values
     * for the other mode are left as they were.
     */
    @Override
    public void save(final RootEntity config) {
        NetworkEntity networkEntity = config.getNetworkEntity();
        NetworkLanEntity lanNetworkEntity = config.getNetworkLanEntity();
        NetworkWlanEntity wlanNetworkEntity = config.getNetworkWlanEntity();
        NetworkCellularModemEntity cellNetworkEntity = config.getNetworkCellularmodemEntity();

        networkEntity.setNetworkinterface(networkInterface.getSelectedItem());

        if (networkEntity.getPossibleInterfaces().contains(EnumNetworkInterface.LAN)) {
            // The left button selected means DHCP on, matching how load set the toggle.
            boolean isDhcpLanEnabled = dhcpModeEnabledLan.isLeftButtonSelected();
            lanNetworkEntity.setDhcpEnabled(isDhcpLanEnabled);

            if (isDhcpLanEnabled) {
                lanNetworkEntity.setDhcpName(dhcpNameLan.getText());
            } else {

                lanNetworkEntity.setIpaddress(ipAdressLan.getText());
                lanNetworkEntity.setSubnetmask(subNetMaskLan.getText());
                lanNetworkEntity.setGateway(gatewayLan.getText());
                lanNetworkEntity.setBroadcast(broadCastLan.getText());

                lanNetworkEntity.setDns(dnsServerLan.getText());
                lanNetworkEntity.setDns2(dnsServer2Lan.getText());
            }
        }

        if (networkEntity.getPossibleInterfaces().contains(EnumNetworkInterface.CELLUAR_MODEM)) {
            String simPinValue = simPin.getText();
            // A blank PIN, such as "" or "   ", is stored as null rather than as text.
            if (StringUtils.isBlank(simPinValue)) {
                cellNetworkEntity.setSimPin(null);
            } else {
                cellNetworkEntity.setSimPin(simPinValue);
            }
            // APN, user name and password are stored as typed, with no blank-to-null step.
            cellNetworkEntity.setApn(apn.getText());
            cellNetworkEntity.setUsername(userName.getText());
            cellNetworkEntity.setPassword(password.getText());
        }

        if (networkEntity.getPossibleInterfaces().contains(EnumNetworkInterface.WLAN)) {
            boolean isDhcpWlanEnabled = dhcpModeEnabledWlan.isLeftButtonSelected();
            wlanNetworkEntity.setDhcpEnabled(isDhcpWlanEnabled);

            if (isDhcpWlanEnabled) {
                wlanNetworkEntity.setDhcpName(dhcpNameWlan.getText());
            } else {
                wlanNetworkEntity.setIpaddress(ipAdressWlan.getText());
                wlanNetworkEntity.setSubnetmask(subNetMaskWlan.getText());
                wlanNetworkEntity.setGateway(gatewayWlan.getText());
                wlanNetworkEntity.setBroadcast(broadCastWlan.getText());

                wlanNetworkEntity.setDns(dnsServerWlan.getText());
                wlanNetworkEntity.setDns2(dnsServer2Wlan.getText());
            }

            // The SSID, security type and key are written for every type. For OPEN, the key is
            // whatever text the disabled field still holds.
            wlanNetworkEntity.setSSID(ssid.getText());

            wlanNetworkEntity.setEncryptionType(keyType.getSelectedItem());

            wlanNetworkEntity.setPassword(wlanKey.getText());
        }

    }

    /**
     * Called both on key edits and on security type changes. WEP keys go through isValidWEP and
     * WPA2PSK keys through isValidWPA. For any other selection, including none, the valid flag is
     * left untouched.
     */
    private void validateWLanKey(final String newValue) {
        if (keyType.getSelectedItem() == EnumEncryptionType.WEP) {
            wlanKey.validProperty().set(ValidatorRDC.isValidWEP(newValue));
        } else if (keyType.getSelectedItem() == EnumEncryptionType.WPA2PSK) {
            wlanKey.validProperty().set(ValidatorRDC.isValidWPA(newValue));
        }
    }

    @Override
    public boolean isScrollWanted() {
        // This tab always asks for scrolling, whatever its content.
        return true;
    }

}
