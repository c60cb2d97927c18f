/*
 * Builds the tab for editing FTP and SFTP server entries: a server list widget paired with a
 * single server editor. The constructor links the two, passes the editor the device, and takes the
 * editor out of the pane, then a visibility listener swaps it with a placeholder widget so that
 * exactly one of them is a child at a time. load tells the list whether SFTP is supported, gives
 * the editor the proxy servers and then fills the list from the FTP and SFTP entities. onLeave
 * refuses to leave while the editor is visible, and save writes nothing.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpServersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SftpServersEntity;
import com.bridetra.metering.izar.mobile.core.bean.dc.iface.NetDcDevice;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.FtpServersWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.FtpSftpServerWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.util.List;

import javafx.fxml.FXML;
import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public final class TabFTPServer extends AbstractConfigTab
{
    /**
     * Placeholder that takes the editor's place in the pane whenever the editor is hidden.
     */
    @FXML
    private BlockWidget dummyWidget;
    @FXML
    private FtpServersWidget ftpServers;
    @FXML
    private FtpSftpServerWidget ftpSftpServer;

    /**
     * Set only by init and never reset afterwards.
     */
    private boolean initialized;

    /**
     * The device is not kept by the tab; it is only handed to the server editor.
     */
    public TabFTPServer(NetDcDevice device)
        throws IOException
    {
        super();
        this.loadNode("ftp-server");

        // The list gets its editor here and the editor gets the list a few steps later, linking
        // them both ways.
        ftpServers.init(ftpSftpServer);
        ftpServers.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_SFTP_SERVER_LIST),
            I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SFTP_NEW_SERVER));
        ftpServers.resetSelection();

        ftpSftpServer.setFtpServersWidget(ftpServers);
        ftpSftpServer.setDevice(device);

        ConstrainedFlowPane.setAssignmentListConstraint(ftpServers);
        ConstrainedFlowPane.setAssignmentListConstraint(ftpSftpServer);

        // Removing the editor right after setup means it only becomes a child through the
        // visibility listener below.
        getChildren().remove(ftpSftpServer);

        ftpSftpServer.visibleProperty().addListener((observable, wereVisibleBefore, areVisibleNow) -> {
            if (areVisibleNow)
            {
                // The placeholder is removed first so the editor replaces it rather than appearing
                // beside it.
                getChildren().remove(dummyWidget);
                getChildren().add(ftpSftpServer);
            }
            else
            {
                getChildren().remove(ftpSftpServer);
                addDummyIfNecessary(getChildren());
            }
        });

        registerForChekUnsaved(ftpSftpServer);
    }

    /**
     * JavaFX rejects adding a node that is already a child of the same parent, so the placeholder
     * is added only when absent.
     */
    private void addDummyIfNecessary(List<Node> children)
    {
        if (!children.contains(dummyWidget))
        {
            children.add(dummyWidget);
        }
    }

    @Override
    public String getHelpSection()
    {
        // No help section exists for this tab.
        return null;
    }

    @Override
    public String getPanelName(Labeled panelCaption)
    {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FTP_SFTP_TITLE);
    }

    @Override
    public Pane getPanelNode()
    {
        return this;
    }

    @Override
    public void init()
    {
        this.initialized = true;
    }

    @Override
    public boolean isInitialized()
    {
        return this.initialized;
    }

    /** {@inheritDoc}
     */
    @Override
    public void load(RootEntity configuration)
    {
        FtpServersEntity ftpServersEntity = configuration.getFtpServersEntity();
        SftpServersEntity sftpServersEntity = configuration.getSftpServersEntity();

        // widget:
        this.ftpServers.setSftpSupproted(sftpServersEntity.isSupported());

        // popup:
        this.ftpSftpServer.setProxyServersEntity(configuration.getProxyServersEntity());

        // Both entities are handed over together, so a single list shows FTP and SFTP servers.
        this.ftpServers.initData(ftpServersEntity, sftpServersEntity);
    }

    @Override
    public void onDisplay(AbstractScreen previous)
    {
    }

    /**
     * if we are editing an ftpSftpServer, then on leave a dialog is displayed informing the user to save it.
     */
    @Override
    public boolean onLeave()
    {
        // A visible editor means a server entry is still open for editing.
        if (this.ftpSftpServer.isVisible())
        {
            // there are changes which aren't confirmed, so back navigation is forbidden
            ControllerHelper.INSTANCE.getMainController()
                .showOKMessageBox(
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST),
                    null);

            // Returning false keeps the user on this tab until the entry is confirmed or closed.
            return false;
        }

        return true;
    }

    /** {@inheritDoc}
     */
    @Override
    public void save(RootEntity configuration)
    {
        // nothing to save here
    }

    @Override
    public boolean isScrollWanted()
    {
        // This tab asks its container for scrolling.
        return true;
    }

}
