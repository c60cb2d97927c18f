/*
 * Builds the users configuration tab, pairing a user list widget with a single-user detail widget
 * taken from the users layout. The constructor links the two widgets both ways, sets the list
 * captions and layout constraints, and registers the detail widget for unsaved-change checks. load
 * fills the list from the configuration's users entity and then passes that entity to the detail
 * widget as its capabilities. Leaving is refused while the detail widget is visible.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UsersEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.UserWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.UsersWidget;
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
public final class TabUsers extends AbstractConfigTab {

    /**
     * Set only by init and read only by isInitialized.
     */
    private boolean initialized = false;

    @FXML
    private UsersWidget usersWidget;

    @FXML
    private UserWidget userWidget;

    public TabUsers() throws IOException {
        // The @FXML fields are used right after loadNode, so loadNode must have filled them; any
        // widget call placed before it would reach null fields.
        this.loadNode("users");

        // The list widget is handed the detail widget here, and the detail widget gets the list
        // back via setEntitiesWidget, so each can reach the other.
        this.usersWidget.init(this.userWidget, EnumRdcLangData.class);

        this.usersWidget.resetSelection();
        this.userWidget.setEntitiesWidget(this.usersWidget);

        // The same USER_TITLE text is passed for both captions, so the list heading and the
        // new-entry label read alike.
        this.usersWidget.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.USER_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.USER_TITLE));

        ConstrainedFlowPane.setAssignmentListConstraint(this.usersWidget);
        ConstrainedFlowPane.setAssignmentListConstraint(this.userWidget);

        // Only the detail widget is watched for unsaved changes.
        this.registerForChekUnsaved(new Node[] {this.userWidget});
    }

    @Override
    public String getHelpSection() {
        return null;
    }

    @Override
    public String getPanelName(Labeled owner) {
        // The panel name uses the same USER_TITLE text as both list captions.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.USER_TITLE);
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
        boolean status = true;
        // A visible detail widget counts as an edit in progress: an OK box asks the user to save
        // first, and returning false keeps them on this tab.
        if (this.userWidget.isVisible()) {
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_TITLE), I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DIALOG_UNSAVED_CHANGES_SAVE_FIRST), null);
            status = false;
        }
        return status;
    }

    @Override
    public void load(RootEntity configuration) {
        final UsersEntity entity = configuration.getUserEntity();

        this.usersWidget.setAllElements(entity, configuration);

        // Capabilities are set after the list is filled, the reverse of the timer tab, where flags
        // go to the detail widget first.
        this.userWidget.setCapabilites(entity);
    }

    /**
     * Nothing is copied from the widgets into the configuration here.
     */
    @Override
    public void save(RootEntity configuration) {
    }

}
