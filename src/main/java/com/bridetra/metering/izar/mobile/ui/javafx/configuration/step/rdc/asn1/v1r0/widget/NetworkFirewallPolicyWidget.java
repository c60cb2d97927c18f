/*
 * Builds the form for editing one network firewall policy entry: a read-only index, a network
 * interface choice, a firewall action choice and an enabled toggle, each with a localized label in
 * a grid. The inherited lifecycle drives it: clear resets the controls for a new entry, fillEntity
 * copies an existing entity into them, and save writes the edits back. The combo boxes start
 * empty, so setSupportedFlags must add their choices. Save stays disabled until both combos have a
 * selection. findReferenceFor returns display labels of the FTP and MQTT servers whose proxy
 * settings point at the given entity.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallPolicyEntity;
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
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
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
public class NetworkFirewallPolicyWidget extends AbstractEntityWidget<NetworkFirewallPolicyEntity> {

    /**
     * Index is display-only: it is disabled for input and save never writes it back, so the entity
     * keeps the index it already has.
     */
    private final TouchTextField index = new TouchTextField(false);
    private final IzarComboBox<EnumNetworkInterface> networkInterfaceType = new IzarComboBox<>();
    private final IzarComboBox<EnumFireWallAction> firewallAction = new IzarComboBox<>();
    /**
     * The left button stands for enabled and the right for disabled, because save stores
     * isLeftButtonSelected as the enabled flag.
     */
    private final ToggleWidget firewallActive = new ToggleWidget();

    public NetworkFirewallPolicyWidget() {

        StackPane stackPane = new StackPane();
        setCenter(stackPane);

        VBox container = new VBox();
        stackPane.getChildren().add(container);

        ConfigurationGridPane configContainer = new ConfigurationGridPane();
        container.getChildren().add(configContainer);

        //Headline: Firewall global Options
        Label separator = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_POLICY_INFO));
        // The wide preferred width and the three-column span stretch the headline across the whole
        // grid.
        separator.setPrefWidth(1000);
        separator.getStyleClass().add("title-separator");
        // Arguments are column, row, column span and row span, so the headline takes row 0 and the
        // fields start at row 1.
        configContainer.add(separator, 0, 0, 3, 1);

        ConfigurationText lablelIndex = new ConfigurationText();
        lablelIndex.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_PROXY_INDEX));
        configContainer.add(lablelIndex, 0, 1);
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
        // Registers the toggle's buttons under this id; clear and fillEntity later select its left
        // or right button.
        firewallActive.addDefaultButtons("firewallActive");
        configContainer.add(lablelfirewallActive, 0, 4);
        configContainer.add(firewallActive, 1, 4);

        // The binding recomputes on every selection change, so no listener is needed; for example,
        // with an interface chosen but no action, save stays disabled. Because the property is
        // bound, setting it directly elsewhere would throw.
        getSave().disableProperty().bind(networkInterfaceType.selectedItemProperty().isNull().or(firewallAction.selectedItemProperty().isNull()));

        // The button row is added after the grid, so the VBox places it below the fields.
        container.getChildren().add(loadButtons());
    }

    @Override
    public void clear() {
        index.clear();
        // These are the defaults a new policy gets; they show only if setSupportedFlags has
        // offered these values.
        networkInterfaceType.setSelectedItem(EnumNetworkInterface.LAN);
        firewallAction.setSelectedItem(EnumFireWallAction.ACCEPT);
        firewallActive.setSelectionLeft(true);
    }

    @Override
    public void fillEntity(NetworkFirewallPolicyEntity entity) {
        // getIndex must be non-null here, or toString throws a NullPointerException.
        index.setText(entity.getIndex().toString());
        networkInterfaceType.select(entity.getNetworkInterface());
        firewallAction.select(entity.getFirewallAction());
        // Both sides are set from the same flag so exactly one button shows as chosen; for
        // example, enabled false gives left false and right true.
        firewallActive.setSelectionLeft(entity.isEnabled());
        firewallActive.setSelectionRight(!entity.isEnabled());
    }

    @Override
    public void save(NetworkFirewallPolicyEntity entity) {
        // A null entity is ignored, so the call does nothing.
        if (entity != null) {
            entity.setNetworkInterface(networkInterfaceType.getSelectedItem());
            entity.setFirewallAction(firewallAction.getSelectedItem());
            // Only interface, action and enabled are written; the index field is never copied
            // back.
            entity.setEnabled(firewallActive.isLeftButtonSelected());
        }
    }

    @Override
    protected List<String> findReferenceFor(NetworkFirewallPolicyEntity entity) {
        List<String> result = new LinkedList<String>();

        // Requires this widget to be attached to an entities widget with a root entity. Each
        // sub-entity is cast to FtpServerEntity, so any other type throws ClassCastException.
        FtpServersEntity ftpServersEntity = getEntitiesWidget().getRootEntity().getFtpServersEntity();
        for (IEntity<ITertiaryTelegram> serverEntity : ftpServersEntity.getSubEntities()) {
            FtpServerEntity ftpServerEntity = (FtpServerEntity) serverEntity;
            // The two proxy slots are checked separately, so a server that uses this entity in
            // both gets two identical labels.
            if (super.check4EntityEquals(entity, ftpServerEntity.getProxyServerType1Http())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity)));
            }
            if (super.check4EntityEquals(entity, ftpServerEntity.getProxyServerType2FtpUah())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(ftpServerEntity)));
            }
        }
        MqttServersEntity mqttServersEntity = getEntitiesWidget().getRootEntity().getMqttServersEntity();
        for (IEntity<ITertiaryTelegram> serverEntity : mqttServersEntity.getSubEntities()) {
            MqttServerEntity mqttServerEntity = (MqttServerEntity) serverEntity;
            // MQTT servers have a single proxy slot; their labels come from the same converter
            // through the connector wrapper.
            if (super.check4EntityEquals(entity, mqttServerEntity.getProxyServerEntity())) {
                result.add(FtpServerStringConverter.convert(new ConnectorEntityWrapper(mqttServerEntity)));
            }
        }
        // The list is empty when nothing refers to the entity.
        return result;
    }

    /**
     * The values are appended, not replaced, so a second call duplicates every choice. Only the
     * interface and action lists are used here.
     */
    public void setSupportedFlags(List<DmFirewallProtocolIpv4> ipv4Protocols, List<DmFirewallProtocolIpv6> ipv6Protocols, List<EnumNetworkInterface> networkInterfaces, List<EnumFireWallAction> firewallActions) {

        List<EnumNetworkInterface> supportedNetworkInterfaces = networkInterfaces;
        List<EnumFireWallAction> supportedAction = firewallActions;

        networkInterfaceType.getItems().addAll(supportedNetworkInterfaces);
        firewallAction.getItems().addAll(supportedAction);
    }
}
