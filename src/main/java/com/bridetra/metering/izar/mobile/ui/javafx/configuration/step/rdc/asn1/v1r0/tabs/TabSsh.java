/*
 * Builds the SSH configuration tab in code rather than from a layout file: a key list widget and a
 * single-key detail widget are created, linked, constrained and added as children in that order. A
 * listener on the list's active switch guards the enabled state, warning when SSH is turned on
 * with keys present and switching it back off when no key exists yet. load pushes the SSH entity
 * into both widgets and shows its enabled flag and port. save writes the switch state and the
 * parsed port back to the same entity.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SystemSshKeysEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.SshKeyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.SshKeysWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.configuration.popup.DeviceConfigurationPopUpService;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public final class TabSsh extends AbstractConfigTab {

    /**
     * Set only by init and read only by isInitialized.
     */
    private boolean initialized = false;

    /**
     * Created by field initializers, so both widgets exist before the constructor body links them
     * and places them on screen.
     */
    private final SshKeysWidget sshKeys = new SshKeysWidget();

    private final SshKeyWidget sshKey = new SshKeyWidget();

    public TabSsh() {
        this.sshKeys.init(this.sshKey, EnumRdcLangData.class);

        this.sshKeys.resetSelection();
        this.sshKey.setEntitiesWidget(this.sshKeys);

        ConstrainedFlowPane.setAssignmentListConstraint(this.sshKeys);
        ConstrainedFlowPane.setAssignmentListConstraint(this.sshKey);

        getChildren().add(this.sshKeys);
        getChildren().add(this.sshKey);

        // Only a change to true acts; when the else-if branch resets the left button to false, the
        // listener fires again with false and does nothing, so no loop arises.
        sshKeys.getSshActive().selectedLeftButtonProperty().addListener((observable, oldValue, newValue) -> {
            if (newValue && sshKeys.getAllElements().hasSubEntities()) {
                // The popup is queued through runAsync rather than shown inside the listener call.
                UiThreadUtil.INSTANCE.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        DeviceConfigurationPopUpService.INSTANCE.showInformationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SSH_WARNING_POPUP));
                    }
                });
            } else if (newValue) {
                // Example: no keys are listed and the user picks active, so the switch is pushed
                // back to the right button and the enter-key-first popup follows.
                sshKeys.getSshActive().setSelectionLeft(false);
                sshKeys.getSshActive().setSelectionRight(true);

                UiThreadUtil.INSTANCE.runAsync(new Runnable() {
                    @Override
                    public void run() {
                        DeviceConfigurationPopUpService.INSTANCE.showInformationPopUp(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SSH_ENTER_SSH_KEY_FIRST));
                    }
                });
            }
        });
    }

    @Override
    public String getHelpSection() {
        return null;
    }

    @Override
    public String getPanelName(Labeled owner) {
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.SSH_TITLE);
    }

    @Override
    public Pane getPanelNode() {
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
        // Leaving is never blocked; unlike the other tabs, this one registers no widget for
        // unsaved-change checks.
        return true;
    }

    @Override
    public void load(RootEntity configuration) {
        final SystemSshKeysEntity entity = configuration.getSystemSshEntity();

        // The detail widget gets the entity first, and its description field is disabled when the
        // entity does not support descriptions.
        this.sshKey.setSystemSshKeysEntity(entity);
        this.sshKey.getDescription().setDisable(!entity.isSupportsDesc());

        this.sshKeys.setAllElements(entity, configuration);
        // This runs after setAllElements, so if it turns the switch on, the listener checks the
        // key list just loaded; an enabled entity with no keys ends up shown as off.
        this.sshKeys.getSshActive().setSelectionLeft(entity.isEnabled());
        // The port appears as plain decimal text, for example 22 becomes "22".
        this.sshKeys.getPort().setText(String.valueOf(entity.getPort()));
    }

    @Override
    public void save(RootEntity configuration) {
        final SystemSshKeysEntity entity = configuration.getSystemSshEntity();

        // The enabled flag is written before the port is parsed, so it is already stored if
        // parsing fails.
        entity.setEnabled(this.sshKeys.getSshActive().isLeftButtonSelected());
        // Integer.parseInt takes the field text as typed: "22" gives 22, while empty or
        // non-numeric text throws NumberFormatException and the port is left unchanged.
        entity.setPort(Integer.parseInt(this.sshKeys.getPort().getText()));
    }

}
