package com.bridetra.metering.izar.mobile.ui.javafx.common;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IPressedKeyCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.IDetailViewBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;

import java.util.Map;

import javafx.beans.property.BooleanProperty;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.layout.AnchorPane;
import javafx.stage.Window;

/**
 * Provides possibility to navigate across the application.
 */
public interface IMainController {

	/**
	 * Navigate to another screen.
	 * 
	 * @param screen
	 *            The interface ID of the target screen
	 */
	void goToScreen(EnumScreenUID screen);

	/**
	 * Navigate to another screen, passing the given params to it.
	 * 
	 * @param screen
	 *            the interface ID of the target screen
	 * @param params
	 *            the values passed to the target screen
	 * @param reCreate
	 *            forces recreation of the target screen
	 */
	void goToScreen(EnumScreenUID screen, Map<String, Object> params, boolean reCreate);

	/**
	 * Gets the current screen.
	 * 
	 * @return the UID of the current screen
	 */
	EnumScreenUID getCurrentScreen();

	void refreshHelpSection();

	void refreshCurrentController();

	void refreshCurrentControllerWidgets();

	void setHelpSection(String section);

	AnchorPane getFilterPopup();

	void displayKeyboard();

	void displayIzarSelectionView(Control c, String text, IPressedKeyCallBack callback);

	/**
	 * With showOkButton false the modal has no OK button, so the caller must close it through
	 * closeModal.
	 */
	void showModal(String title, Node content, boolean showOkButton);

	/**
	 * The exit flow passes null for the callback.
	 */
	void showModal(String title, Node content, boolean showOkButton, IPressedKeyCallBack callback);

	boolean isFullUI();

	boolean isPopup();

	Window getWindow();

	void showOKCancelEnterBox(String title, TextInputControl content, IMessageBoxCallBack cb, BooleanProperty property);

	/**
	 * Returns a Button to the caller rather than void.
	 */
	Button showOKCancelMessageBox(String title, String text, IMessageBoxCallBack cb, Node... content);

	Button showOKMessageBox(String title, String text, IMessageBoxCallBack cb, Node... content);

	void showModalProgressIndicator(String title, String text);

	/**
	 * The dialog is not shown by this call. The caller triggers it through the returned object's
	 * execute().
	 */
	IDialogExecuteAble createModalProgressDialog(AbstractModalProgressDialogRunner consumer);

	void refreshDetailImages();

	void showModalWithKeyboard(EnumKeyboardFormat keyboardF);

	/**
	 * The exit popup handlers call this before opening another modal or iconifying the stage.
	 */
	void closeModal();

	void showDetailView(IDetailViewBrowser location);

	void closeDetailView();

	void addNotification(Image image, String text);

	void addNotificationWidget(Node notification);

	PluginTooltipWidget getPluginTooltipWidget();

	/**
	 * The controller of the screen reported by getCurrentScreen.
	 */
	IScreenController getCurrentController();

	/**
	 * The public modifiers on these two methods are redundant in an interface.
	 */
	public boolean isRestart();

	public void setRestart(boolean restart);
}
