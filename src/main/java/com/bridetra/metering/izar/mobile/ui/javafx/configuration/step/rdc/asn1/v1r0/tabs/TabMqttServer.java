/*
 * Lists the configuration's MQTT servers next to an editor for one server. The constructor loads
 * the "mqtt-server" layout, links the list and the editor to each other, and gives the list
 * localized headings. load passes the MqttServersEntity and the whole configuration to the list.
 * save writes nothing itself. onLeave blocks leaving while the editor is visible.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.MqttServerWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.MqttServersWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public final class TabMqttServer extends AbstractConfigTab {
    /**
     * Set only by init() and reported by isInitialized().
     */
    private boolean initialized;

    @FXML
    private MqttServerWidget mqttServer;

    @FXML
    private MqttServersWidget mqttServers;

    public TabMqttServer() throws IOException {
        loadNode("mqtt-server");
        // The list receives the editor, and the editor receives the list two lines below, so each
        // widget can reach the other.
        mqttServers.init(mqttServer, EnumRdcLangData.class);
        mqttServers.resetSelection();
        mqttServer.setEntitiesWidget(mqttServers);
        // Supplies the localized heading for the server list and the label for adding a new
        // server.
        mqttServers.setNaming(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.MQTT_SERVER_LIST),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                        EnumRdcLangData.MQTT_NEW_SERVER));
        ConstrainedFlowPane.setAssignmentListConstraint(mqttServers);
        ConstrainedFlowPane.setAssignmentListConstraint(mqttServer);
        // Registers the editor with the base tab's unsaved-changes check.
        registerForChekUnsaved(mqttServer);
    }

    @Override
    public String getHelpSection() {
        return null;
    }

    @Override
    public String getPanelName(final Labeled l) {
        String msg = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                EnumRdcLangData.MQTT_TITLE);
        return msg;
    }

    @Override
    public Pane getPanelNode() {
        return this;
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void load(final RootEntity configuration) {
        MqttServersEntity mqttServersEntity = configuration.getMqttServersEntity();
        // The list gets the whole configuration along with its MQTT part.
        mqttServers.setAllElements(mqttServersEntity, configuration);
    }

    @Override
    public void onDisplay(final AbstractScreen screen) {
    }

    @Override
    public boolean onLeave() {

        // A visible editor triggers an OK message asking the user to save first, and the method
        // returns false; otherwise it returns true.
        if (mqttServer.isVisible()) {
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                            EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST),
                    null);
            return false;
        }

        return true;
    }

    @Override
    public void save(final RootEntity configuration) {

    }

    @Override
    public boolean isScrollWanted() {
        // The tab asks for a scrollable container.
        return true;
    }
}
