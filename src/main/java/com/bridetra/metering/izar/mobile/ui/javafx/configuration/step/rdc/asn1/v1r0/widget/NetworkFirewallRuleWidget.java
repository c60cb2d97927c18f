/*
 * Builds the form for one network firewall rule entry: a read-only index, interface, action,
 * enabled toggle, IPv4 protocol, source IPv4 address and port, each with a localized label in a
 * grid. The inherited lifecycle applies: clear sets defaults for a new rule, fillEntity copies an
 * existing rule into the controls, and save copies them back. Combo choices come only from
 * setSupportedFlags, and save stays disabled until interface, action and protocol are all
 * selected. findReferenceFor collects labels of the FTP and MQTT servers whose proxy fields equal
 * the rule, and it lists nothing when none match.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRuleEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumFireWallAction;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumNetworkInterface;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv4;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.DmFirewallProtocolIpv6;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.ConnectorEntityWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.FtpServerStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget.IpV4AddressRequiredTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.LinkedList;
import java.util.List;

import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

@KeepClassMemberNames
@KeepName
public class NetworkFirewallRuleWidget extends AbstractEntityWidget<NetworkFirewallRuleEntity> {

    /**
     * Display-only index: it is disabled in the constructor and never written by save.
     */
    private final TouchTextField index = new TouchTextField(false);
    private final IzarComboBox<EnumNetworkInterface> networkInterfaceType = new IzarComboBox<>();
    /**
     * Source address field for IPv4 input; its text is stored on the entity unchanged.
     */
    private final IpV4AddressRequiredTextField sourceIp = new IpV4AddressRequiredTextField(false);
    private final IzarComboBox<DmFirewallProtocolIpv4> firewallProtocol = new IzarComboBox<>();
    /**
     * Port input; its text goes to the entity as a string, not as a number.
     */
    private final TouchNumberTextField port = new TouchNumberTextField(0, 5, false);
    private final IzarComboBox<EnumFireWallAction> firewallAction = new IzarComboBox<>();
    /**
     * Left button means enabled, since save reads isLeftButtonSelected into setEnabled.
     */
    private final ToggleWidget firewallActive = new ToggleWidget();

    public NetworkFirewallRuleWidget() {

        StackPane stackPane = new StackPane();
        setCenter(stackPane);

        VBox container = new VBox();
        stackPane.getChildren().add(container);

        ConfigurationGridPane configContainer = new ConfigurationGridPane();
        container.getChildren().add(configContainer);

        //Headline: Firewall rule
        Label separator = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_INFO));
        separator.setPrefWidth(1000);
        separator.getStyleClass().add("title-separator");
        // Column, row, column span and row span: the headline fills row 0 across three columns.
        configContainer.add(separator, 0, 0, 3, 1);

        ConfigurationText lablelIndex = new ConfigurationText();
        lablelIndex.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_PROXY_INDEX));
        configContainer.add(lablelIndex, 0, 1);
        // Disabling the index field keeps the user from editing a value that save would ignore
        // anyway.
        index.setDisable(true);
        configContainer.add(index, 1, 1);

        ConfigurationText lablelNetworkInterfaceType = new ConfigurationText();
        lablelNetworkInterfaceType.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_INTERFACE_TYPE));
        configContainer.add(lablelNetworkInterfaceType, 0, 2);
        configContainer.add(networkInterfaceType, 1, 2);

        ConfigurationText lablelFirewallAction = new ConfigurationText();
        lablelFirewallAction.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_ACTION));
        configContainer.add(lablelFirewallAction, 0, 3);
        configContainer.add(firewallAction, 1, 3);

        ConfigurationText lablelfirewallActive = new ConfigurationText();
        lablelfirewallActive.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_ENABLED));
        // Registers the toggle's buttons under this id before clear or fillEntity select one of
        // them.
        firewallActive.addDefaultButtons("firewallActive");
        configContainer.add(lablelfirewallActive, 0, 4);
        configContainer.add(firewallActive, 1, 4);

        ConfigurationText lablelFireWallProtocol = new ConfigurationText();
        lablelFireWallProtocol.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_PROTOCOL));
        // The protocol row sits below the enabled toggle, after the policy-style fields in rows 1
        // to 4.
        configContainer.add(lablelFireWallProtocol, 0, 5);
        configContainer.add(firewallProtocol, 1, 5);

        ConfigurationText lablelSourceIp = new ConfigurationText();
        lablelSourceIp.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_SOURCE_IP));
        configContainer.add(lablelSourceIp, 0, 6);
        configContainer.add(sourceIp, 1, 6);

        ConfigurationText labelPort = new ConfigurationText();
        labelPort.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_PROXY_PORT));
        configContainer.add(labelPort, 0, 7);
        configContainer.add(port, 1, 7);

        // Any of the three combos with a null selection disables save; for example, interface
        // ACCEPT-ready but no protocol chosen still blocks saving. The binding updates on each
        // selection change, and setting the bound property directly would throw.
        getSave().disableProperty().bind(networkInterfaceType.selectedItemProperty().isNull().or(firewallAction.selectedItemProperty().isNull()).or(firewallProtocol.selectedItemProperty().isNull()));

        // Appended after the grid so the VBox places the buttons below all seven rows.
        container.getChildren().add(loadButtons());
    }

    @Override
    public void clear() {
        index.clear();
        // New rules default to TCP, LAN and ACCEPT, with empty source and port, and the toggle on
        // its left side.
        firewallProtocol.setSelectedItem(DmFirewallProtocolIpv4.TCP);
        networkInterfaceType.setSelectedItem(EnumNetworkInterface.LAN);
        firewallAction.setSelectedItem(EnumFireWallAction.ACCEPT);
        sourceIp.clear();
        port.clear();
        // Only the left side is set here, unlike fillEntity, which sets both sides.
        firewallActive.setSelectionLeft(true);
    }

    @Override
    public void fillEntity(NetworkFirewallRuleEntity entity) {
        // A null index would make toString throw a NullPointerException.
        index.setText(entity.getIndex().toString());
        networkInterfaceType.select(entity.getNetworkInterface());
        firewallAction.select(entity.getFirewallAction());
        // Setting both sides from one flag leaves exactly one button chosen; enabled true gives
        // left true and right false.
        firewallActive.setSelectionLeft(entity.isEnabled());
        firewallActive.setSelectionRight(!entity.isEnabled());
        // Protocol, source and port come straight from the entity, so whatever string the entity
        // holds is shown as is.
        firewallProtocol.setSelectedItem(entity.getProtocolv4());
        sourceIp.setText(entity.getSource());
        port.setText(entity.getDestinationPort());
    }

    @Override
    public void save(NetworkFirewallRuleEntity entity) {
        // A null entity is skipped, so nothing is saved.
        if (entity != null) {
            entity.setNetworkInterface(networkInterfaceType.getSelectedItem());
            entity.setFirewallAction(firewallAction.getSelectedItem());
            entity.setEnabled(firewallActive.isLeftButtonSelected());
            entity.setSource(sourceIp.getText());
            // The port is saved as raw text, so an empty field gives an empty string, not a
            // number.
            entity.setDestinationPort(port.getText());
            // Only the IPv4 protocol is written; this form has no IPv6 protocol control.
            entity.setProtocolv4(firewallProtocol.getSelectedItem());
        }
    }

    @Override
    protected List<String> findReferenceFor(NetworkFirewallRuleEntity entity) {
        List<String> result = new LinkedList<String>();

        //Search in FTP Servers
        FtpServersEntity ftpServersEntity = getEntitiesWidget().getRootEntity().getFtpServersEntity();
        for (IEntity<ITertiaryTelegram> serverEntity : ftpServersEntity.getSubEntities()) {
            // Every sub-entity is cast to FtpServerEntity; a different type would throw
            // ClassCastException.
            FtpServerEntity ftpServerEntity = (FtpServerEntity) serverEntity;
            if (super.check4EntityEquals(entity, ftpServerEntity.getProxyServerType1Http())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity)));
            }
            // Checked apart from the HTTP proxy slot, so a server matching both slots appears
            // twice in the result.
            if (super.check4EntityEquals(entity, ftpServerEntity.getProxyServerType2FtpUah())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity)));
            }
        }
        //Search in MQTT Servers
        MqttServersEntity mqttServersEntity = getEntitiesWidget().getRootEntity().getMqttServersEntity();
        for (IEntity<ITertiaryTelegram> serverEntity : mqttServersEntity.getSubEntities()) {
            MqttServerEntity mqttServerEntity = (MqttServerEntity) serverEntity;
            if (super.check4EntityEquals(entity, mqttServerEntity.getProxyServerEntity())) {
                // MQTT labels use the same converter as FTP, through the connector wrapper.
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(mqttServerEntity)));
            }
        }
        return result;
    }

    public void setSupportedFlags(List<DmFirewallProtocolIpv4> ipv4Protocols, List<DmFirewallProtocolIpv6> ipv6Protocols, List<EnumNetworkInterface> networkInterfaces, List<EnumFireWallAction> firewallActions) {
        // Only the IPv4 protocol, interface and action lists are used to fill combos.
        List<DmFirewallProtocolIpv4> supportedFirewallsIpv4 = ipv4Protocols;
        List<EnumNetworkInterface> supportedNetworkInterfaces = networkInterfaces;
        List<EnumFireWallAction> supportedAction = firewallActions;

        networkInterfaceType.getItems().addAll(supportedNetworkInterfaces);
        firewallAction.getItems().addAll(supportedAction);
        // The items are appended, not replaced, so calling this twice duplicates each choice.
        firewallProtocol.getItems().addAll(supportedFirewallsIpv4);
    }
}
