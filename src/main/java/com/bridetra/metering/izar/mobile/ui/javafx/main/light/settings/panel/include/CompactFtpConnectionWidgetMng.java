/*
 * Links a list widget of FTP servers with a connection-editing widget that is shown in a modal
 * dialog, and serves as the manager that both widgets call back into. The constructor registers
 * this object on both widgets and wraps the connection widget in one scroll pane. showAdd and
 * showEdit both pass that pane to the main controller's modal. FTP parameters and the save flag
 * are read from the list widget, while reinit is forwarded to the connection widget. Instances are
 * built only through create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FtpConnectionWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.FtpWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Set;

import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;

public final class CompactFtpConnectionWidgetMng implements IFtpConnectionWidgetMng {

	private final FtpWidget listWidget;
	private final FtpConnectionWidget connectionWidget;

	@Override
	public FtpWidget getListWidget() {
		return listWidget;
	}

	@Override
	public FtpConnectionWidget getConnectionWidget() {
		return connectionWidget;
	}

	private final ScrollPane content;

	private CompactFtpConnectionWidgetMng(final FtpWidget ftpListWidget, final FtpConnectionWidget ftpConnectionWidget) {
		this.listWidget = ftpListWidget;
		this.connectionWidget = ftpConnectionWidget;
		// The transport protocol setting is added once here, before any showAdd or showEdit, so it
		// appears both when adding and when editing.
		this.connectionWidget.addSpecSettings(FTPParameter.EnumFurtherParameter.TRANSPORT_PROTOCOL);
		this.listWidget.setFtpConnectionWidgetMng(this);
		this.connectionWidget.setFtpConnectionWidgetMng(this);
		// One scroll pane is reused for every dialog, so the connection widget keeps a single
		// parent node across repeated openings.
		this.content = new ScrollPane();
		content.setContent(connectionWidget);
	}

	public static CompactFtpConnectionWidgetMng create(final FtpWidget ftpListWidget, final FtpConnectionWidget ftpConnectionWidget) {
		return new CompactFtpConnectionWidgetMng(ftpListWidget, ftpConnectionWidget);
	}

	@Override
	public FTPParameters getFtpParameters() {
		return listWidget.getFtpParameters();
	}

	@Override
	public boolean isSave() {
		return listWidget.isSave();
	}

	@Override
	public void reinit() {
		connectionWidget.reinit();
	}

	@Override
	public void resetSelection() {
		final IMainController controller = ControllerHelper.INSTANCE.getController(IMainController.class);
		// Closes the dialog that showAdd or showEdit opened, then clears the selection in the
		// list.
		controller.closeModal();
		listWidget.resetSelection();
	}

	@Override
	public void showAdd(final Set<String> names) {
		// A new empty FTPParameter is passed with the flag false for a new entry. The names set is
		// passed on unchanged.
		connectionWidget.setFtpParameters(new FTPParameter(), false, names);
		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_ACTION_CREATE);
		final Button okButton = connectionWidget.getFtpServerOkButton();
		okButton.setText(message);
		okButton.setManaged(true);
		okButton.setId("okButton");
		final Button deleteButton = connectionWidget.getFtpServerDeleteButton();
		deleteButton.setVisible(false);
		// The delete button is hidden and unmanaged so that it takes no layout space, because a
		// new entry has nothing to delete.
		deleteButton.setManaged(false);
		deleteButton.setId("deleteButton");
		final Button cancelButton = connectionWidget.getFtpServerCancelButton();
		cancelButton.setVisible(true);
		cancelButton.setManaged(true);
		cancelButton.setId("cancelButton");
		final IMainController controller = ControllerHelper.INSTANCE.getController(IMainController.class);
		// Opens the modal with the localized title and then switches it to the compact on-screen
		// keyboard; showEdit uses the same sequence.
		controller.showModal(message, content, false);
		controller.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);
	}

	@Override
	public void showEdit(final FTPParameter parameter, final Set<String> names) {
		// Loads the existing parameter with the flag true, unlike the new entry passed by showAdd.
		connectionWidget.setFtpParameters(parameter, true, names);
		final String message = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_ACTION_SAVE);
		final Button okButton = connectionWidget.getFtpServerOkButton();
		okButton.setText(message);
		// All three buttons are made visible and managed here, which undoes the hidden delete
		// button left by an earlier showAdd.
		okButton.setVisible(true);
		okButton.setManaged(true);
		final Button deleteButton = connectionWidget.getFtpServerDeleteButton();
		deleteButton.setVisible(true);
		deleteButton.setManaged(true);
		final Button cancelButton = connectionWidget.getFtpServerCancelButton();
		cancelButton.setVisible(true);
		cancelButton.setManaged(true);
		final IMainController controller = ControllerHelper.INSTANCE.getController(IMainController.class);
		controller.showModal(message, content, false);
		controller.showModalWithKeyboard(EnumKeyboardFormat.COMPACT);

	}

	@Override
	public void updateListView() {
		listWidget.updateListView();
	}

}
