/*
 * Builds the configuration tab that lists proxy servers and edits one entry at a time, pairing a
 * list widget with a detail widget that both come from the proxy-server layout. The constructor
 * links the two widgets both ways, sets the list captions and layout constraints, and registers
 * the detail widget for unsaved-change checks. load fills the list from the configuration's
 * proxy-server entity and passes its supported proxy types to the detail widget. Leaving the tab
 * is refused while the detail widget is visible.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.ProxiesWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.ProxyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public final class TabProxyServer extends AbstractConfigTab {

    /**
     * Set only by init and read only by isInitialized; the widgets are fully built in the
     * constructor, so this flag carries no other setup.
     */
    private boolean initialized = false;

    @FXML
    private ProxiesWidget proxyServers;

    @FXML
    private ProxyWidget proxyServer;

    public TabProxyServer() throws IOException {
        this.loadNode("proxy-server");

        // The list widget is handed the detail widget here, and the detail widget gets the list
        // back via setEntitiesWidget, so each can reach the other.
        this.proxyServers.init(this.proxyServer, EnumRdcLangData.class);

        this.proxyServers.resetSelection();
        this.proxyServer.setEntitiesWidget(this.proxyServers);

        this.proxyServers.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_PROXY_SERVER_LIST), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_PROXY_NEW_SERVER));

        ConstrainedFlowPane.setAssignmentListConstraint(this.proxyServers);
        ConstrainedFlowPane.setAssignmentListConstraint(this.proxyServer);

        // Only the detail widget is watched for unsaved changes; the list widget is not
        // registered.
        this.registerForChekUnsaved(new Node[] {this.proxyServer});
    }

    @Override
    public String getHelpSection() {
        // No help section is offered for this tab, so callers receive null.
        return null;
    }

    @Override
    public String getPanelName(Labeled owner) {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.NW_PROXY_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        // The tab is itself the pane that gets shown.
        return this;
    }

    @Override
    public void init() {
        this.initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public void onDisplay(AbstractScreen screen) {
    }

    @Override
    public boolean onLeave() {
        boolean status = true;
        // A visible detail widget counts as an edit in progress: an OK box asks the user to save
        // first, and returning false keeps them on this tab.
        if (this.proxyServer.isVisible()) {
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST), null);
            status = false;
        }
        return status;
    }

    @Override
    public void load(RootEntity configuration) {
        final ProxyServersEntity entity = configuration.getProxyServersEntity();

        this.proxyServers.setAllElements(entity, configuration);

        // Passes the entity's two proxy-type support flags to the detail widget, the HTTP type
        // first and the FTP/UAH type second.
        this.proxyServer.setSupportedFlags(entity.isSupportsProxyServerType1Http(), entity.isSupportsProxyServerType2FtpUah());
    }

    /**
     * Nothing is copied from the widgets into the configuration here.
     */
    @Override
    public void save(RootEntity configuration) {
    }

}
