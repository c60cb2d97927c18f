/*
 * Builds the FTP settings panel: a FlowPane holding an FtpConnectionWidget, hidden at first, and
 * an FtpWidget filled with the FTP parameters read from the settings service. doInit must run
 * before onDisplay, because onDisplay uses both widgets and their fields are null until doInit
 * sets them. onDisplay rebuilds the screen menu with cancel, add, edit and delete buttons. Their
 * disabled state is bound to the connection widget's visibility and, for edit and delete, also to
 * the server list selection. Add and edit reveal the connection widget, which disables all four
 * buttons. The panel counts as dirty while the FtpWidget is in editing mode.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.DefaultFtpConnectionWidgetMng;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FtpConnectionWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FtpWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;

public final class PanelFTP extends AbstractSettingsPanel {

    private Pane           node;

    private FtpWidget          ftpWidget;

    private FtpConnectionWidget ftpConnectionWidget;

    public PanelFTP() {
        super(true);
    }

    @Override
    public boolean apply() {
        // Nothing is written back here; apply always reports success.
        return true;
    }

    @Override
    protected void doInit() throws IOException {
        // The node is held as a Pane but created as a FlowPane, so the casts on the next two lines
        // hold. Children get 10-pixel gaps in both directions and 30 pixels of padding on every
        // side.
        this.node= new FlowPane();
        ((FlowPane) this.node).setHgap(10.);
        ((FlowPane) this.node).setVgap(10.);
        this.node.setPadding(new Insets(30.));
        this.ftpWidget = new FtpWidget();
        this.ftpWidget.setId("ftpWidget");
        
        this.ftpConnectionWidget = new FtpConnectionWidget();
        this.ftpConnectionWidget.setId("ftpConnectionWidget");
        // The connection widget is added first, so it comes before the FtpWidget in the flow
        // order.
        this.node.getChildren().add(this.ftpConnectionWidget);
        this.node.getChildren().add(this.ftpWidget);
        // It starts hidden. Its visibleProperty is what onDisplay binds the menu buttons to, so
        // hiding or showing it enables or disables them.
        this.ftpConnectionWidget.setVisible(false);
       
        final FTPParameters ftpParameters = ServicesImpl.INSTANCE.getSettingsService().getConfig(new FTPParameters());
        // The parameters are handed to the FtpWidget before the manager below links the two
        // widgets, so the link is made with the list already filled.
        this.ftpWidget.setFtpParameters(ftpParameters);
        DefaultFtpConnectionWidgetMng.create(this.ftpWidget, this.ftpConnectionWidget);
        this.ftpConnectionWidget.addSpecSettings(FTPParameter.EnumFurtherParameter.TRANSPORT_PROTOCOL);
        // Applies the base panel's sizing to the finished node; it must come after the children
        // are added.
        super.size(this.node);
    }

    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.FTP_DESC;
    }

    @Override
    public String getHelpSection() {
        return "Ftp";
    }

    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/ftp.png");
    }

    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.FTP_TITLE;
    }

    @Override
    public Pane getPanelNode() {
        return this.node;
    }

    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_FTP;
    }
    
    private void handleAddFtp() {
        // The widget is shown before the FtpWidget starts the add action. Showing it disables
        // every menu button through the bindings set in onDisplay.
        this.ftpConnectionWidget.setVisible(true);
        this.ftpWidget.handleAddNewFTPAction();
    }
    
    private void handleDeleteFtp() {
        this.ftpWidget.handleDeleteFTPAction();
    }

    private void handleEditFtp() {
        // Here the edit action runs first and the connection widget is shown afterwards, the
        // reverse of the add order.
        this.ftpWidget.handleEditFTPAction();
        this.ftpConnectionWidget.setVisible(true);
    }

    @Override
    public AbstractSettingsPanel.EnumAllowedFlag isAllowed(final ILicenseHelperService theLicenseHelperService) {
        // The panel is ACTIVATED only when the MOBILE_READING feature is licensed; in every other
        // case it is DISABLED.
        return (theLicenseHelperService.isFeatureEnabled(Feature.MOBILE_READING)) ? EnumAllowedFlag.ACTIVATED : EnumAllowedFlag.DISABLED;
    }

    @Override
    public boolean isDirty() {
        // Dirty means the FtpWidget is still in editing mode, not that any value differs from what
        // was stored.
        return this.ftpWidget.isEditingMode();
    }

    @Override
    public boolean isRestartRequired() {
        return false;
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void onDisplay(final AbstractScreen theScreen) {
        
        // The list is reloaded and the selection cleared on each display. Zero items are then
        // selected, and since 0 is not 1, edit and delete start disabled.
        this.ftpWidget.updateListView();
        this.ftpWidget.resetSelection();
        
        // The menu is cleared first, so buttons added by a previous display do not pile up.
        theScreen.clearMenu();
        theScreen.addSeparatorToMenu();
        
        final NavigationButton goBack = theScreen.addToMenu(EnumSettingsLangData.FTP_TITLE.name(), EnumLangData.BUTTON_CANCEL, "/images/menu/back",
                EnumNavigationButtonClass.ERROR,  event -> SettingsController.INSTANCE.handleEscape());
                
        // Cancel stays disabled while the connection widget is visible, so the user cannot leave
        // the panel mid-entry through this button.
        goBack.disableProperty().bind(this.ftpConnectionWidget.visibleProperty());
        goBack.setId("navRightCancel");
        
        final NavigationButton ftpServerAddButton = theScreen.addToMenu(EnumSettingsLangData.FTP_TITLE.name(), EnumLangData.BUTTON_ADD,
                "/images/action/add", EnumNavigationButtonClass.SUCCESS,  event -> this.handleAddFtp());
        ftpServerAddButton.setId("ftpServerAddButton");
        
       
        // Add is likewise blocked while a connection is being entered.
        ftpServerAddButton.disableProperty().bind(this.ftpConnectionWidget.visibleProperty());

        final NavigationButton ftpEditButton = theScreen.addToMenu(EnumSettingsLangData.FTP_TITLE.name(), EnumLangData.BUTTON_EDIT,
                "/images/home/edit", EnumNavigationButtonClass.SUCCESS,  event -> this.handleEditFtp());
        ftpEditButton.setId("ftpServerEditButton");
        
        // Edit is enabled only when exactly one server is selected and the connection widget is
        // hidden. With two servers selected the size is 2, which is not 1, so the button is
        // disabled; the same happens when one is selected but the widget is showing.
        ftpEditButton.disableProperty().bind(Bindings.size(ftpWidget.getFtpServerList().getSelectionModel().getSelectedItems()).isNotEqualTo(1)
                .or(this.ftpConnectionWidget.visibleProperty()));
                
        // Applies the current locale to the menu built so far. The call is repeated after the
        // delete button is added, so that button is refreshed too.
        theScreen.refresh(I18nManager.INSTANCE.getLocale());

        final NavigationButton ftpDeleteButton = theScreen.addToMenu(EnumSettingsLangData.FTP_TITLE.name(), EnumLangData.BUTTON_DELETE,
                "/images/menu/tour/delete-tour", EnumNavigationButtonClass.ERROR, event -> this.handleDeleteFtp());
        ftpDeleteButton.setId("ftpServerDeleteButton");
        
        // Delete uses the same rule as edit: exactly one selected server and a hidden connection
        // widget.
        ftpDeleteButton.disableProperty().bind(Bindings.size(ftpWidget.getFtpServerList().getSelectionModel().getSelectedItems()).isNotEqualTo(1)
                .or(this.ftpConnectionWidget.visibleProperty()));
        
        theScreen.refresh(I18nManager.INSTANCE.getLocale());
        
    }

    @Override
    public void reset() {
    }

}
