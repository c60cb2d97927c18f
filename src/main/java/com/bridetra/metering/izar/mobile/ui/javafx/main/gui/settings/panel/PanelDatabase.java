/*
 * Settings panel for database storage. doInit builds a padded FlowPane holding one titled block
 * with a grid. On Windows the grid gets a storage-space combo box and save and delete checkboxes;
 * on every system it also gets export and import buttons that open DialogDbImpExport for the
 * button's window. reset copies the stored DbParameter into the controls, and apply reads it back,
 * replaces the space, delete and save values, and stores it. Both skip this work off Windows,
 * where those three controls are never created. Checking the delete box by hand opens a
 * confirmation modal whose cancel button clears the box again.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumConfigPart;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumDatabaseStorage;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogDbImpExport;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Properties;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DB-Panel Zugange zur Eigenschaft für Configruration-Database-Plugin
 */
public final class PanelDatabase extends AbstractSettingsPanel implements ISettingsService.IChangeConfigListener {
    /**
     * Logger
     */
    private static final Logger LOG = LoggerFactory.getLogger(PanelDatabase.class);
    /**
     * "Save db" check box
     */
    private CheckBox saveDB;
    /**
     * "Delete db" check box
     */
    private CheckBox deleteDB;
    /**
     * Node
     */
    private FlowPane node;
    /**
     * Storage space selection
     */
    private IzarComboBox<EnumDatabaseStorage> space;

    /**
     * Default constructor
     */
    public PanelDatabase() {
        super(false);
    }

    @Override
    protected void doInit() throws IOException {
        node = new FlowPane();
        node.setVgap(10);
        node.setHgap(10);
        node.setPadding(new Insets(30, 30, 30, 30));

        final BlockWidget widgetUiDbBackup = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_STORAGE_UI));
        widgetUiDbBackup.setId("widgetUIDbBackup");
        node.getChildren().add(widgetUiDbBackup);

        GridPane grid = new GridPane();
        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(15));
        widgetUiDbBackup.setCenter(grid);

        // The space, saveDB and deleteDB fields stay null unless this branch runs, which is why
        // apply and reset repeat the same Windows test before touching them.
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows()) {
            final String storageDesc = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_STORAGE_SPACE);
            final Label storageDB = new Label(storageDesc);
            GridPane.setColumnIndex(storageDB, 0);
            GridPane.setRowIndex(storageDB, 0);
            storageDB.setId("storageDB");
            grid.getChildren().add(storageDB);

            space = new IzarComboBox<>(storageDesc);
            GridPane.setColumnIndex(space, 1);
            GridPane.setRowIndex(space, 0);
            space.setComparator(null);
            space.setId("space");
            space.setPrefWidth(200);
            grid.getChildren().add(space);

            saveDB = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_SAVE_BACKUP));
            saveDB.setId("saveDB");
            grid.getChildren().add(saveDB);
            GridPane.setColumnIndex(saveDB, 0);
            GridPane.setRowIndex(saveDB, 2);

            deleteDB = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_DELETE_BACKUP));
            deleteDB.setId("deleteDB");
            grid.getChildren().add(deleteDB);

            GridPane.setColumnIndex(deleteDB, 0);
            GridPane.setRowIndex(deleteDB, 3);

            // The combo box offers every EnumDatabaseStorage constant.
            space.getItems().addAll(EnumDatabaseStorage.values());

            //Wird nur ausgelöst wenn man manuell auf die Checkbox geht und fokusmanipulationen steuern das Popup
            deleteDB.selectedProperty().addListener(
                    (value, oldValue, newValue) -> {
                        // Because of the focus test, reset setting the box to true from the stored
                        // configuration does not by itself open the dialog, as long as the box is
                        // not focused at that moment.
                        if (Boolean.TRUE.equals(newValue) && deleteDB.isFocused()) {
                            showWarningPopup();
                        }
                    }
                                                   );
        }

        final TouchButton exportButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_EXPORT));
        // The button's scene window is looked up at click time and handed to the dialog.
        exportButton.setOnMouseClicked(event -> DialogDbImpExport.INSTANCE.doExport(exportButton
                .getScene()
                .getWindow()));
        grid.getChildren().add(exportButton);
        GridPane.setColumnIndex(exportButton, 0);
        GridPane.setRowIndex(exportButton, 4);

        final TouchButton importButton = new TouchButton(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_IMPORT));
        importButton.setOnMouseClicked(event -> DialogDbImpExport.INSTANCE.doImport(importButton
                .getScene()
                .getWindow()));
        grid.getChildren().add(importButton);
        GridPane.setColumnIndex(importButton, 1);
        GridPane.setRowIndex(importButton, 4);

        size(node);
        // Runs last, after the controls exist, so the stored values fill them on first display.
        reset();
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public String getHelpSection() {
        return "Database";
    }

    @Override
    public boolean isScrollWanted() {return true;}

    @Override
    public void onDisplay(AbstractScreen set) {
        //nothing to do here
    }

    @Override
    public void onChangeConfig(EnumConfigPart confpart, Properties props) {
        //nothing to do here
    }

    @Override
    protected boolean apply() {
        // Stays true unless saving fails, so off Windows apply reports success without writing
        // anything.
        boolean result = true;
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows()) {
            final DbParameter param = new DbParameter();

            try {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                // Loads the current stored parameters first and changes only space, delete and
                // save, so any other fields in DbParameter keep their stored values when written
                // back.
                final DbParameter dbParams = configService.getConfig(param);
                dbParams.setSpace(space.getSelectedItem());
                dbParams.setDeleteData(deleteDB.isSelected());
                dbParams.setSaveData(saveDB.isSelected());
                configService.setConfig(dbParams);
            } catch (IOException ex) {
                // A read or write failure is logged and turns into a false result instead of
                // propagating.
                LOG.error("Cannot save db params.", ex);
                result = false;
            }
        }
        return result;
    }

    /**
     * get Description
     */
    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.DATA_DESC;
    }

    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/general.png");
    }

    /**
     * get panel i18n name
     */
    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.DATA_TITLE;
    }

    /**
     * get sub screen uid
     */
    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_DATABASE;
    }

    /**
     * is allowed
     */
    @Override
    public EnumAllowedFlag isAllowed(final ILicenseHelperService serv) {
        // Returns ACTIVATED whatever the license service holds, so the panel is not gated by
        // licensing.
        return EnumAllowedFlag.ACTIVATED;
    }

    @Override
    public boolean isDirty() {
        // Always reports clean, so nothing changed here is flagged as unsaved by this method.
        return false;
    }

    @Override
    public boolean isRestartRequired() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    protected void reset() {
        // Off Windows the controls were never built, so there is nothing to fill.
        if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows()) {
            try {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                final DbParameter dbParams = configService.getConfig(new DbParameter());
                final EnumDatabaseStorage spaceDb = dbParams.getSpace();
                space.setSelectedItem(spaceDb);
                saveDB.setSelected(dbParams.isSaveData());
                deleteDB.setSelected(dbParams.isDeleteData());
            } catch (IOException ex) {
                // On failure the controls keep whatever state they had before, and only a log
                // entry records the error.
                LOG.error("Could not load parameter!", ex);
            }
        }
    }

    /**
     * Confirming only closes the modal and leaves the delete box checked. Cancelling also unchecks
     * it, and since the new value is then false, the selection listener does not reopen the
     * dialog.
     */
    protected void showWarningPopup() {
        final GenericMessageBox genericMessageBox = new GenericMessageBox(false,
                                                                          new ButtonDesc(event -> ControllerHelper.INSTANCE
                                                                                  .getMainController()
                                                                                  .closeModal(), "button-ok",
                                                                                         EnumLangData.BUTTON_YES),
                                                                          new ButtonDesc(event -> {
                                                                              ControllerHelper.INSTANCE
                                                                                                  .getMainController()
                                                                                                  .closeModal();
                                                                              deleteDB.setSelected(false);
                                                                          }, "button-cancel",
                                                                                         EnumLangData.BUTTON_CANCEL));
        genericMessageBox.setContentText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_DELETE_DIALOG_MESSAGE));
        ControllerHelper.INSTANCE
                .getMainController()
                .showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_DELETE_DIALOG_TITLE), genericMessageBox
                        .getNode(), false);
    }

}
