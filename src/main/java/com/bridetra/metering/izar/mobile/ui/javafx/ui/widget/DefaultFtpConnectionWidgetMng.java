package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Set;

import javafx.scene.control.Button;
import javafx.scene.input.MouseEvent;

/**
 * The default implementation of the {@link IFtpConnectionWidgetMng}.
 */
public final class DefaultFtpConnectionWidgetMng implements IFtpConnectionWidgetMng {

	/** The FTP list widget. */
	private final FtpWidget listWidget;
	/** The FTP parameters edition widget. */
	private final FtpConnectionWidget connectionWidget;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#getListWidget()
	 */
	@Override
	public FtpWidget getListWidget() {
		return listWidget;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#getConnectionWidget()
	 */
	@Override
	public FtpConnectionWidget getConnectionWidget() {
		return connectionWidget;
	}

	/**
	 * Create a new {@link DefaultFtpConnectionWidgetMng} using the given widgets. Mark itself at
	 * files to access to the manager.
	 * 
	 * @param listWidget
	 *            the FTP list widget
	 * @param connectionWidget
	 *            the FTP parameters edition widget
	 */
	private DefaultFtpConnectionWidgetMng(final FtpWidget listWidget, final FtpConnectionWidget connectionWidget) {
		// Fields are assigned before each widget gets this back-reference, so a widget calling
		// back into the manager sees both widgets set.
		this.listWidget = listWidget;
		this.connectionWidget = connectionWidget;
		this.listWidget.setFtpConnectionWidgetMng(this);
		this.connectionWidget.setFtpConnectionWidgetMng(this);
	}

	/**
	 * Create a new {@link DefaultFtpConnectionWidgetMng} using the given widgets. Mark itself at
	 * files to access to the manager.
	 * 
	 * @param listWidget
	 *            the FTP list widget
	 * @param connectionWidget
	 *            the FTP parameters edition widget
	 * @return the newly created default manager
	 */
	public static DefaultFtpConnectionWidgetMng create(final FtpWidget listWidget,
			final FtpConnectionWidget connectionWidget) {
		return new DefaultFtpConnectionWidgetMng(listWidget, connectionWidget);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#showEdit()
	 */
	@Override
	public void showEdit(final FTPParameter parameter, final Set<String> ftpNames) {
		// Edit mode passes the given parameter with true. Add mode passes a fresh FTPParameter
		// with false.
		connectionWidget.setFtpParameters(parameter, true, ftpNames);
		{
			final Button button = connectionWidget.getFtpServerOkButton();
			button.setText(I18nManager.INSTANCE
					.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_ACTION_SAVE));
			button.setVisible(true);
			// Managed is set along with visible, so a hidden node also leaves the layout and takes
			// no space.
			button.setManaged(true);
			// Every showEdit/showAdd call adds another handler and never removes the old ones.
			// Extra handlers only re-run the same hide, which sets the same state again.
			button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> hideConnectionWidget());
		}
		{
			final Button button = connectionWidget.getFtpServerDeleteButton();
			button.setVisible(true);
			button.setManaged(true);
			button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> hideConnectionWidget());
		}
		{
			final Button button = connectionWidget.getFtpServerCancelButton();
			button.setVisible(true);
			button.setManaged(true);
			button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> hideConnectionWidget());
		}
		// The form is shown only after all three buttons are set up.
		displayConnectionWidget();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#showAdd()
	 */
	@Override
	public void showAdd(final Set<String> ftpNames) {
		connectionWidget.setFtpParameters(new FTPParameter(), false, ftpNames);
		{
			final Button button = connectionWidget.getFtpServerOkButton();
			button.setText(I18nManager.INSTANCE
					.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.FTP_ACTION_CREATE));
			// Only managed is set here; the OK button keeps whatever visibility it had before.
			button.setManaged(true);
			button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> hideConnectionWidget());
		}
		{
			final Button button = connectionWidget.getFtpServerDeleteButton();
			// Delete makes no sense for a new entry, so it is hidden and removed from layout. It
			// still gets a handler.
			button.setVisible(false);
			button.setManaged(false);
			button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> hideConnectionWidget());
		}
		{
			final Button button = connectionWidget.getFtpServerCancelButton();
			button.setVisible(true);
			button.setManaged(true);
			button.addEventHandler(MouseEvent.MOUSE_CLICKED, event -> hideConnectionWidget());
		}
		displayConnectionWidget();
	}

	/**
	 * Hide the FTP list widget and display the FTP parameters edition widget.
	 */
	private void displayConnectionWidget() {
		// Exactly one of the two widgets is visible and managed at a time.
		listWidget.setVisible(false);
		listWidget.setManaged(false);
		connectionWidget.setVisible(true);
		connectionWidget.setManaged(true);
	}

	/**
	 * Hide the FTP parameters edition widget and display the FTP list widget.
	 */
	private void hideConnectionWidget() {
		listWidget.setVisible(true);
		listWidget.setManaged(true);
		connectionWidget.setVisible(false);
		connectionWidget.setManaged(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#reinit()
	 */
	@Override
	public void reinit() {
		// Only the edit widget is hidden here; the list widget's visibility is left unchanged.
		connectionWidget.reinit();
		connectionWidget.setVisible(false);
		connectionWidget.setManaged(false);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#getFtpParameters()
	 */
	@Override
	public FTPParameters getFtpParameters() {
		return listWidget.getFtpParameters();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#updateListView()
	 */
	@Override
	public void updateListView() {
		listWidget.updateListView();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#resetSelection()
	 */
	@Override
	public void resetSelection() {
		listWidget.resetSelection();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IFtpConnectionWidgetMng#isSave()
	 */
	@Override
	public boolean isSave() {
		return listWidget.isSave();
	}
}
