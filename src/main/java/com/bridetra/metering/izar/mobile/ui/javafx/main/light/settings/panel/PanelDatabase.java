/*
 * Builds the database settings panel. load() creates the layout and, on Windows only, a
 * storage-space combo box plus save and delete checkboxes, then calls reset() to fill them from
 * the stored DbParameter config. apply() writes those three control values back through the
 * settings service. The export and import buttons hand off to the DialogDbImpExport singleton on
 * every platform. load() must run before onOpen(), which installs the contentNode and
 * bottomController that load() creates; the Windows-only controls stay null on other systems, so
 * every method that touches them first repeats the same OS check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DbParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.includes.EnumDatabaseStorage;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogDbImpExport;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PanelDatabase implements ISettingsPanel
{
	/** The logger. */
	private static final Logger LOG = LoggerFactory.getLogger( PanelDatabase.class );
	/** The content node. */
	private BorderPane contentNode;
	/** The settings manager. */
	private ISettingsManager manager;
	/** The bottom controller. */
	private BottomDefaultController bottomController;
	/** The database storage space. */
	private IzarComboBox<EnumDatabaseStorage> space;
	/** The flag to enable/disable database save */
	private CheckBox saveDB;
	/** The flag to delete database data */
	private CheckBox deleteDB;

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#apply()
	 */
	@Override
	public boolean apply() throws IOException
	{
		// Save database parameters only on windows
		boolean result = true;
		// The Windows check guards the three controls, which load() only creates under the same
		// condition; on other systems nothing is saved and true is returned.
		if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows())
		{
			// This blank instance is only a placeholder: the next assignment replaces it with the
			// object returned by getConfig, and the three setters then change that loaded object
			// before it is written back.
			DbParameter dbParams = new DbParameter();
			try
			{
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				dbParams = configService.getConfig(new DbParameter());
				dbParams.setSpace(space.getSelectedItem());
				dbParams.setDeleteData(deleteDB.isSelected());
				dbParams.setSaveData(saveDB.isSelected());
				configService.setConfig(dbParams);
			}
			catch (IOException ex)
			{
				// The IOException is caught here, so apply() reports the failure only through its
				// false return value.
				LOG.error("Cannot save db params.",ex);
				result = false;
			}
		}
		return result;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#back()
	 */
	@Override
	public void back()
	{
		// Relies on onOpen() having stored the manager first.
		manager.showSettingsHome();
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#isAllowed(com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService)
	 */
	@Override
	public boolean isAllowed(ILicenseHelperService service)
	{
		// The panel is offered whatever the license service reports.
		return true;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#load()
	 */
	@Override
	public void load() throws IOException
	{
		// Each call builds a fresh node tree and fresh controls, replacing any earlier ones;
		// onOpen() shows whatever tree was built last.
		contentNode = new BorderPane();

		VBox topVBox = new VBox();
		contentNode.setTop(topVBox);
		topVBox.setAlignment(Pos.CENTER_LEFT);
		topVBox.setPadding(new Insets(10, 20, 10, 20));

		// The heading reuses the general settings title text.
		topVBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_GENERAL_TITLE)));

		VBox node = new VBox();
		node.getStyleClass().add("light-content");
		node.setSpacing(10);
		contentNode.setCenter(node);

		node.setPadding(new Insets(10, 20, 10, 20));

		BlockWidget widgetUiDbBackup = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
		                                                                               EnumSettingsLangData.DATA_STORAGE_UI));
		widgetUiDbBackup.setId("widgetUIDbBackup");
		node.getChildren().add(widgetUiDbBackup);

		GridPane grid = new GridPane();
		grid.setAlignment(Pos.TOP_CENTER);
		grid.setHgap(10);
		grid.setVgap(10);
		grid.setPadding(new Insets(15));
		// The grid holds every control: the storage label and combo box in row 0, the checkboxes
		// in rows 2 and 3, and both buttons in row 4, leaving row 1 empty.
		widgetUiDbBackup.setCenter(grid);

		// Add database functions for windows only
		if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows())
		{
			final String storageDesc = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_STORAGE_SPACE);
			final Label storageDB = new Label(storageDesc);
			GridPane.setColumnIndex(storageDB, 0);
			GridPane.setRowIndex(storageDB, 0);
			storageDB.setId("storageDB");
			grid.getChildren().add(storageDB);

			// The combo box takes the same localized text as the label next to it.
			space = new IzarComboBox<>(storageDesc);
			GridPane.setColumnIndex(space, 1);
			GridPane.setRowIndex(space, 0);
			space.setComparator(null);
			space.setId("space");
			space.setPrefWidth(200.0);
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

			// The items appear in the enum's declaration order.
			space.getItems().addAll(EnumDatabaseStorage.values());

			// Show warning when the user enables deleting data
			deleteDB.selectedProperty().addListener((value, oldValue, newValue) -> {
				// The focus test lets the warning fire only when the checkbox is focused, so
				// reset() setting the saved value directly does not raise a popup unless the
				// checkbox has focus at that moment; the cancel handler sets false, which fails
				// the TRUE test and so cannot re-open the dialog.
				if (Boolean.TRUE.equals(newValue) && deleteDB.isFocused())
				{
					showWarningPopup();
				}
			});
		}

		// Export button is available on all platforms
		final TouchButton exportButton = new TouchButton(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_EXPORT));
		// The window is looked up at click time because the button is not yet in a scene while
		// load() runs.
		exportButton.setOnMouseClicked(event -> DialogDbImpExport.INSTANCE.doExport(exportButton.getScene().getWindow()));
		grid.getChildren().add(exportButton);
		GridPane.setColumnIndex(exportButton, 0);
		GridPane.setRowIndex(exportButton, 4);

		// Import button is available on all platforms
		final TouchButton importButton = new TouchButton(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.BUTTON_IMPORT));
		importButton.setOnMouseClicked(event -> DialogDbImpExport.INSTANCE.doImport(importButton.getScene().getWindow()));
		grid.getChildren().add(importButton);
		GridPane.setColumnIndex(importButton, 1);
		GridPane.setRowIndex(importButton, 4);

		bottomController = new BottomDefaultController();
		contentNode.setBottom(bottomController);

		// Fills the controls from the stored config so the panel opens showing saved values.
		reset();
	}

	/**
	 * Show warning dialog once user checked delete database data
	 */
	protected void showWarningPopup()
	{
		// Yes only closes the modal and keeps the checkbox ticked; Cancel closes it and unticks
		// the box, undoing the user's change before apply() can save it.
		final ButtonDesc[] buttons =
		{	new ButtonDesc(event -> ControllerHelper.INSTANCE.getMainController().closeModal(), "button-ok", EnumLangData.BUTTON_YES),
			new ButtonDesc(event -> {
					ControllerHelper.INSTANCE.getMainController().closeModal();
					// Back to false since user doesn't want to delete
					deleteDB.setSelected(false);
				}, "button-cancel", EnumLangData.BUTTON_CANCEL)
		};
		// The GenericMessageBox supplies the node that showModal displays below.
		final GenericMessageBox genericMessageBox = new GenericMessageBox(false, buttons);
		genericMessageBox.setContentText(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DATA_DELETE_DIALOG_MESSAGE));

		ControllerHelper.INSTANCE.getMainController().showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
		                                                                                        EnumSettingsLangData.DATA_DELETE_DIALOG_TITLE),
		                                                        genericMessageBox.getNode(), false);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#onClose(com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.
	 * ISettingsManager)
	 */
	@Override
	public void onClose(ISettingsManager settingsManager)
	{
		// nothing to do
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#onOpen(com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager)
	 */
	@Override
	public void onOpen(ISettingsManager manager)
	{
		// The manager is kept for back(), which returns to the settings home through it.
		this.manager = manager;
		this.manager.setCurrentUiNode(contentNode);
		// Links the bottom bar to this panel; it needs bottomController from load(), so calling
		// onOpen() first would throw a NullPointerException.
		bottomController.setSettingsPanel(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#backToMainPanel()
	 */
	@Override
	public boolean backToMainPanel()
	{
		// This panel never requests a return to the main panel.
		return false;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel#reset()
	 */
	@Override
	public void reset()
	{
		// Same Windows guard as apply(), since space, saveDB and deleteDB are null elsewhere.
		if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isWindows())
		{
			try
			{
				ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
				DbParameter dbParams = configService.getConfig(new DbParameter());
				EnumDatabaseStorage spaceDb = dbParams.getSpace();
				// Setting deleteDB below can trigger the selection listener from load(), which
				// only shows the warning if the checkbox is focused.
				space.setSelectedItem(spaceDb);
				saveDB.setSelected(dbParams.isSaveData());
				deleteDB.setSelected(dbParams.isDeleteData());
			}
			catch (IOException ex)
			{
				// On failure the controls keep their current state, which on the first load is
				// their unselected defaults.
				LOG.error("Cannot reset database parameter.",ex);
			}
		}
	}
}
