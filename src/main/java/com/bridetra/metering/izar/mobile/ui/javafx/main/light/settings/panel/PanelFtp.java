/*
 * Builds the FTP settings panel: a translated title at the top, an FtpWidget listing FTP servers
 * in the centre, and add, edit and delete buttons at the bottom that pass clicks to the widget.
 * load must run before the other methods, because it creates the content node and widget they use.
 * onOpen keeps the manager, shows the content node, refreshes the list and clears the selection.
 * reset, which load and onClose call, copies the stored FTP parameters from the settings service
 * into the widget.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.CompactFtpConnectionWidgetMng;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FtpConnectionWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FtpWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PanelFtp implements ISettingsPanel {

    /**
     * Logging access.
     */
    private static final Logger LOG = LoggerFactory.getLogger(PanelFtp.class);

    /**
     * CSS clickable style.
     */
    private static final String STYLE_CLICKABLE = "clickable";
    /**
     * Main content.
     */
    private BorderPane contentNode;

    /**
     * Manager allowing to interact with application.
     */
    private ISettingsManager manager;

    /**
     * Created in load; every method that touches it would hit a null reference if called before
     * load.
     */
    private FtpWidget ftpWidget;

    @Override
    public boolean apply() {
        // Reports success without saving anything; in this panel, FTP entries change only through
        // the widget's add, edit and delete actions.
        return true;
    }

    @Override
    public void back() {
        // manager is assigned only in onOpen, so back relies on the panel having been opened
        // first.
        manager.showSettingsHome();
    }

    @Override
    public boolean isAllowed(final ILicenseHelperService context) {
        // Available under any license; the context argument is never consulted.
        return true;
    }

    @Override
    public void load() throws IOException {
        contentNode = new BorderPane();
        final VBox vBoxTop = new VBox();
        vBoxTop.setPadding(new Insets(10, 20, 10, 20));
        vBoxTop.setAlignment(Pos.CENTER_LEFT);
        vBoxTop.getStyleClass().add("light-content-color");
        final Label title = new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_FTP_TITLE));
        vBoxTop.getChildren().add(title);
        contentNode.setTop(vBoxTop);
        final VBox vBoxContent = new VBox();
        vBoxContent.setPadding(new Insets(10));
        vBoxContent.getStyleClass().add("light-content");
        ftpWidget = new FtpWidget();
        contentNode.setCenter(vBoxContent);
        vBoxContent.getChildren().add(ftpWidget);
        final TouchButton btnRegister = new TouchButton(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_ADD));
        btnRegister.setId("registerButton");
        btnRegister.getStyleClass().addAll("button-ok", STYLE_CLICKABLE);
        btnRegister.setPrefWidth(500);
        btnRegister.setOnMouseClicked(event -> ftpWidget.handleAddNewFTPAction());
        final TouchButton btnEdit = new TouchButton(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_EDIT));
        btnEdit.setId("editButton");
        btnEdit.getStyleClass().addAll("button-ok", STYLE_CLICKABLE);
        btnEdit.setPrefWidth(500);
        btnEdit.setOnMouseClicked(event -> ftpWidget.handleEditFTPAction());
        // Bindings.size follows the live selected-items list, so with 0 or 2 selected items the
        // size is not 1 and the button is disabled, and with exactly 1 it is enabled.
        btnEdit.disableProperty().bind(Bindings
                .size(ftpWidget.getFtpServerList().getSelectionModel().getSelectedItems()).isNotEqualTo(1));
        final TouchButton btnDelete = new TouchButton(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/configuration/configuration", EnumLangData.BUTTON_DELETE));
        btnDelete.setId("deleteButton");
        btnDelete.getStyleClass().addAll("button-cancel", STYLE_CLICKABLE);
        btnDelete.setPrefWidth(500);
        btnDelete.setOnMouseClicked(event -> ftpWidget.handleDeleteFTPAction());
        // Same rule as edit, so delete only ever acts on a single selected server.
        btnDelete.disableProperty().bind(Bindings
                .size(ftpWidget.getFtpServerList().getSelectionModel().getSelectedItems()).isNotEqualTo(1));
        final VBox vBoxBottom = new VBox();
        vBoxBottom.setPadding(new Insets(10));
        vBoxBottom.getStyleClass().add("light-content");
        vBoxBottom.setSpacing(5);
        vBoxBottom.getChildren().addAll(btnRegister, btnEdit, btnDelete);
        contentNode.setBottom(vBoxBottom);

        // Attaches a compact connection widget, constructed with true, to ftpWidget; nothing
        // returned by create is stored here.
        CompactFtpConnectionWidgetMng.create(ftpWidget, new FtpConnectionWidget(true));

        // Fills the widget with the saved configuration right after building the UI, so it holds
        // data before the first onOpen.
        reset();

    }

    @Override
    public void onClose(final ISettingsManager aManager) {
        // Drops unsaved on-screen state by reloading the saved parameters; aManager is not used
        // here.
        reset();

    }

    @Override
    public void onOpen(final ISettingsManager aManager) {
        this.manager = aManager;
        manager.setCurrentUiNode(contentNode);
        // The list is refreshed first, then selection is cleared on the refreshed items.
        ftpWidget.updateListView();
        ftpWidget.resetSelection();
    }

    @Override
    public void reset() {
        try {
            // A new FTPParameters instance is passed to getConfig, and the returned configuration
            // replaces the widget's parameters.
            ftpWidget.setFtpParameters(ServicesImpl.INSTANCE.getSettingsService().getConfig(new FTPParameters()));
        } catch (final IOException ex) {
            // Only the message is logged and nothing is rethrown, so load and onClose still
            // complete and the widget keeps its earlier parameters.
            LOG.error(ex.getMessage());
        }
    }

    @Override
    public boolean backToMainPanel() {
        // Always false, so this panel never asks to return to the main panel.
        return false;
    }

}
