/*
 * Builds and drives the single application window: a frame with a top panel, a navigation bar on
 * the left, a crumbs bar on the right, and a central pane that shows the active screen above an
 * on-screen keyboard. Screen controllers are registered by screen UID, initialised on first visit
 * and switched by goToScreen. Modal dialogs and the metering point detail view temporarily replace
 * the central content. The isPopup flag and two stacks record what closeModal and closeDetailView
 * must restore. prepareRootPane must run before the Android offset resets in closeModal and
 * displayKeyboard, which use the root pane.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui;

import com.bridetra.metering.izar.icon.MediumUtils;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IPressedKeyCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.SeverityHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBeanUpdater;
import com.bridetra.metering.izar.mobile.ui.javafx.common.AppUiManager;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogContent;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IRefreshContainer;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.KeyboardFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control.EnumKeyboardLayer;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.control.KeyboardWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.event.FXRobotHandler;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.common.HelpWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.HomeController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.notification.UserToastMessage;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.readout.ReadOutController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.MeteringPointDetailWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.staticview.TourController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.IDetailViewBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBoxNodeWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchNumberTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchPasswordField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.VirtualKeyboardUtils;
import com.bridetra.metering.izar.module.common.api.v1r0.PrimaryModuleService;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import javafx.beans.property.BooleanProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.Scene;
import javafx.scene.SnapshotParameters;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.ProgressIndicator;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.image.WritableImage;
import javafx.scene.input.KeyCode;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.Background;
import javafx.scene.layout.BackgroundImage;
import javafx.scene.layout.BackgroundPosition;
import javafx.scene.layout.BackgroundRepeat;
import javafx.scene.layout.BackgroundSize;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Main controller which is responsible to manage screens.
 */
public final class MainController implements IMainController, IThemeChangeListener, IRefreshContainer {
	/**
	 * Used as the minimum width of every modal dialog frame built in createModalBackgroundPopup;
	 * the frame may grow wider to fit its content.
	 */
	private static final int POPUP_PREF_WIDTH = 650;

	private static final Logger LOG = LoggerFactory.getLogger(MainController.class);

	/**
	 * Created eagerly when the class loads. The constructor therefore registers the controllers,
	 * starts TourBeanUpdater and publishes itself to ControllerHelper as soon as INSTANCE is first
	 * touched.
	 */
	public static final MainController INSTANCE = new MainController();

	/**
	 * Maps a metering point's medium type to the icon name shown in the detail view header.
	 */
	private static final MediumUtils MEDIUM_UTILS = new MediumUtils();

	/**
	 * Set together with currentScreen only in goToScreen, and null until the first successful
	 * navigation. Several methods, such as closeModal, showDetailView and
	 * refreshCurrentControllerWidgets, expect it to be set.
	 */
	private IScreenController currentController;
	private EnumScreenUID currentScreen;

	/**
	 * The widget currently shown in the detail view. It is destroyed before a replacement is built
	 * and when the detail view closes.
	 */
	private MeteringPointDetailWidget detailWidget;
	/**
	 * Guards the one-time window setup done by the first goHome call.
	 */
	private boolean initialised;

	/**
	 * True while the metering point detail view is open. setHelpSection then uses the TOUR help
	 * context instead of the current screen's.
	 */
	private boolean isMpDetailPopup;
	/**
	 * True while a modal dialog or the detail view replaces the screen content. The go* shortcuts
	 * do nothing while it is set, and goToScreen closes the dialog first. closeModal clears it
	 * only inside its deferred block.
	 */
	private boolean isPopup;
	/**
	 * Created lazily the first time displayKeyboard finds a keyboard is needed, then reused.
	 */
	private KeyboardWidget keyboard;
	/**
	 * Only stored and returned here; the flag has no effect inside this class.
	 */
	private boolean restart;

	/**
	 * Null until prepareRootPane runs.
	 */
	private StackPane rootPane;
	/**
	 * Stacked above borderPane in the root pane, pinned to the top left and hidden at start.
	 */
	private final AnchorPane filterPopup = new AnchorPane();

	/**
	 * The application frame: top panel above, navigation bar left, crumbs bar right, mainComponent
	 * in the center.
	 */
	private final BorderPane borderPane = new BorderPane();

	private final PluginTooltipWidget pluginTooltip = new PluginTooltipWidget();

	private final UserToastMessage userToastMessage = new UserToastMessage();

	/**
	 * GUI component controller map.
	 */
	private final Map<EnumScreenUID, IScreenController> guiComponents = new EnumMap<>(EnumScreenUID.class);

	/**
	 * GUI component controller init set.
	 */
	private final Set<EnumScreenUID> initComponents = EnumSet.noneOf(EnumScreenUID.class);

	/**
	 * Stack with modal dialogs.
	 */
	private final Stack<Node> modalDialogStack;

	/**
	 * Stack with information if the navigation bar was visible before a modal dialog was opened.
	 */
	private final Stack<Boolean> barsVisibleStack;

	/**
	 * Empty subclass of the full-screen screen type. It serves as the owning screen for each
	 * MeteringPointDetailWidget built by refreshDetailView.
	 */
	private final AbstractScreen detailScreen = new AbstractScreenFull() {
	};

	/**
	 * Holds the logo on the left and AppUiManager on the right. Its center is the current
	 * controller's navigation header, or the header of whichever screen is restored.
	 */
	private final BorderPane topPanel = new BorderPane();

	private final ImageView logo = new ImageView();

	private final HelpWidget helpWidget = new HelpWidget();

	/**
	 * Last non-null section given to setHelpSection; "none" until the first call.
	 */
	private String helpSection = "none";

	/**
	 * Holds the keyboard widget. Its managed property is bound to visible, so hiding it also frees
	 * its layout space.
	 */
	private final HBox keyboardPanel;

	/**
	 * Main component will contain the content of the current screen.
	 */
	private final BorderPane mainComponent;

	/**
	 * Creates primary Main Controller panel.
	 */
	private MainController() {
		// Both stacks must exist before any dialog opens. barsVisibleStack gets one entry per
		// opened dialog, while modalDialogStack gets one only for dialogs opened on top of another
		// dialog.
		modalDialogStack = new Stack<>();
		barsVisibleStack = new Stack<>();

		// Set the default container for image loading
		ImageLoader.setDefaultContainer(borderPane);

		// Register screen controllers.
		register(HomeController.INSTANCE);
		register(SettingsController.INSTANCE);
		register(ConfigurationController.INSTANCE);
		register(WorkflowManagerImpl.INSTANCE);

		// The reading screens are registered only when the licence enables mobile reading.
		// Otherwise goToScreen finds no controller for them and only logs a warning.
		ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
		if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
			register(TourController.INSTANCE);
			register(ViewRunningController.INSTANCE);
			register(ReadOutController.INSTANCE);
		}

		// Both panes must exist before setupMainBorderPane, which wires keyboardPanel into
		// mainComponent and mainComponent into borderPane.
		keyboardPanel = new HBox();
		mainComponent = new BorderPane();
		setupMainBorderPane();

		setupFilterPopup();

		setupTooltip();

		setupToastMessage();

		// The updater listens for tour readings and data changes from now on. exit removes both
		// listeners and stops it.
		final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
		tourService.addTourReadingListener(TourBeanUpdater.INSTANCE);
		tourService.addTourDataModificationListener(TourBeanUpdater.INSTANCE);
		TourBeanUpdater.INSTANCE.start();

		// Published under the IMainController interface so other components can reach this
		// controller through ControllerHelper.
		ControllerHelper.INSTANCE.register(IMainController.class, this);

		// Runs after the main border pane is set up and fills its top, left and right regions.
		setupTop();
	}

	/**
	 * Gets filter popup pane.
	 *
	 * @return the pane
	 */
	@Override
	public AnchorPane getFilterPopup() {
		return filterPopup;
	}

	/**
	 * Gets main pane.
	 *
	 * @return the pane
	 */
	public BorderPane getBorderPane() {
		return borderPane;
	}

	/**
	 * Gets plugin tooltip widget.
	 *
	 * @return the pane
	 */
	public PluginTooltipWidget getPluginTooltip() {
		return pluginTooltip;
	}

	/**
	 * Gets current screen.
	 *
	 * @return the current screen
	 */
	@Override
	public EnumScreenUID getCurrentScreen() {
		return currentScreen;
	}

	/**
	 * Gets current controller.
	 *
	 * @return the current controller
	 */
	@Override
	public IScreenController getCurrentController() {
		return currentController;
	}

	@Override
	public boolean isPopup() {
		return isPopup;
	}

	/**
	 * Gets restart flag.
	 *
	 * @return the restart
	 */
	@Override
	public boolean isRestart() {
		return restart;
	}

	/**
	 * Sets restart flag.
	 *
	 * @param restart the restart to set
	 */
	@Override
	public void setRestart(final boolean restart) {
		this.restart = restart;
	}

	public StackPane getRootPane() {
		return rootPane;
	}

	/**
	 * Appends a 48 pixel medium icon and a label with the meter serial number to titlePane. It
	 * does not clear the pane, so refreshDetailView clears it first to avoid doubled headers.
	 */
	private void addHeaderToDetailView(MeteringPointBean currentMeteringPointBean, HBox titlePane) {
		final Label iLocationLabel = new Label(currentMeteringPointBean.getMeterSerialNumberOrOsn().get());
		final ImageView medium = ImageLoader.getImageView(
		MEDIUM_UTILS.getMediumInvIcon(currentMeteringPointBean.getMeterMediumType().get()), 48);
		titlePane.getChildren().addAll(medium, iLocationLabel);
	}

	@Override
	public void addNotification(Image image, String messageText) {
		// Delegates to the toast overlay, which the root pane stacks above everything else.
		userToastMessage.addNotification(image, messageText);
	}

	@Override
	public void addNotificationWidget(Node widget) {
		// Inserts at index 0, so the most recently added widget appears first in the crumbs bar
		// status area.
		CrumbsBar.INSTANCE.getStatus().getChildren().add(0, widget);

	}

	/**
	 * Closes detail view
	 */
	@Override
	public void closeDetailView() {
		// Acts only while a popup is shown, restoring the current controller's main pane and
		// header. The modal stacks are left untouched, so this matches showDetailView, which does
		// not push onto them.
		if (isPopup) {
			isPopup = false;
			final Node header = currentController.getNavigationHeader();
			mainComponent.setCenter(currentController.getNavigationMain());
			if (header != null) {
				header.setDisable(false);
				BorderPane.setAlignment(header, Pos.BOTTOM_CENTER);
			}
			topPanel.setCenter(header);
			final Map<String, Object> params = new HashMap<>();
			// Passed to onBeforeEnter so the controller can see it is being re-entered after the
			// detail view rather than navigated to, and can skip reloading its table.
			params.put("doNotRefreshTable", Boolean.TRUE);
			this.currentController.onBeforeEnter(params);
			if (currentController instanceof TourController) {
				((TourController) this.currentController).adaptNavBar();
			}

			// Must be cleared before setHelpSection, otherwise the help context would stay on TOUR
			// instead of returning to the current screen.
			isMpDetailPopup = false;
			setHelpSection(currentController.getHelpSection());
			if (detailWidget != null) {
				detailWidget.destroy();
			}
		}
	}

	/**
	 * Close modal dialog.
	 */
	@Override
	public void closeModal() {
		// Closes the topmost dialog. The outgoing content is hidden at once, and the swap back is
		// deferred to a later UI pulse, so code running right after this call in the same event
		// still sees isPopup true.
		LOG.debug("Close modal dialog. ModalDialogStack ={}.", modalDialogStack.size());
		UiThreadUtil.INSTANCE.runLater(topPanel::requestFocus);
		// Hides the dialog immediately so it disappears before the deferred restore runs. The
		// restored center is made visible again at the end of that block.
		Node step = mainComponent.getCenter();
		if (step != null) {
			step.setVisible(false);
		}
		// Reads currentController when it runs, not when it was queued. goToScreen calls
		// closeModal and then switches controllers, so the deferred restore shows the new screen's
		// pane.
		UiThreadUtil.INSTANCE.runLater(() -> {
			final Node header = currentController.getNavigationHeader();
			// A non-empty stack means this dialog was opened over another one. That dialog becomes
			// the center again, and the screen header stays disabled.
			if (!modalDialogStack.isEmpty()) {
				Node modal = modalDialogStack.pop();
				mainComponent.setCenter(modal);
				if (header != null) {
					header.setDisable(true);
				}
				// The top-right application controls become usable again only once no covered
				// dialog remains.
				if (modalDialogStack.isEmpty()) {
					topPanel.getRight().setDisable(false);
				}

				// Restores the bar visibility saved when the dialog being closed was opened.
				// Stack.pop throws on an empty stack; the catch logs it and leaves the bars as
				// they are.
				boolean isVisible;
				try {
					isVisible = BooleanUtils.isTrue(barsVisibleStack.pop());
					NavigationBar.INSTANCE.setVisible(isVisible);
					CrumbsBar.INSTANCE.setVisible(isVisible);
				} catch (Exception e) {
					LOG.error("Cannot set visibility.", e);
				}
				LOG.debug("Closed modal dialog. Is navigation bar visible ---> {}.",
				          NavigationBar.INSTANCE.isVisible());
			} else {
				// No dialog is underneath. Example: one dialog over the screen leaves one saved
				// visibility and an empty modal stack, so that entry is discarded and the bars are
				// simply shown again.
				barsVisibleStack.clear();
				CrumbsBar.INSTANCE.setDisable(false);
				LOG.debug("is popup --> {}", isPopup);
				if (isPopup) {
					isPopup = false;
					// Refreshes the screen's texts with the current locale before its main pane
					// and header are put back.
					currentController.refresh(I18nManager.INSTANCE.getLocale());
					mainComponent.setCenter(currentController.getNavigationMain());
					topPanel.setCenter(header);
					NavigationBar.INSTANCE.setVisible(true);
					CrumbsBar.INSTANCE.setVisible(true);
					topPanel.getRight().setDisable(false);
					if (header != null) {
						header.setDisable(false);
						BorderPane.setAlignment(header, Pos.BOTTOM_CENTER);
					}
					LOG.debug("Closed modal dialog. Is navigation bar visible --> {}.",
					          NavigationBar.INSTANCE.isVisible());
				}
			}

			// The center is now the popped dialog, the restored screen, or the unchanged content
			// if nothing was open. It is re-enabled because displayIzarSelectionView disables the
			// screen before taking its snapshot.
			Node center = mainComponent.getCenter();
			center.setDisable(false);
			center.setVisible(true);

			// Undoes the hiding that createModalBackgroundPopup applies to a combo box selection
			// view in the content it covers.
			final Node centerLookup = center.lookup("#MobileComboBoxPopupImplSelectionView");
			if (centerLookup != null) {
				centerLookup.setVisible(true);
			}

			// On Android, puts the root pane and its parent back at vertical offset 0. This needs
			// prepareRootPane to have run and the root pane to be attached to a parent.
			if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
				final Parent rootPaneParent = rootPane.getParent();
				rootPaneParent.setTranslateY(0);
				rootPane.setTranslateY(0);
				rootPaneParent.setLayoutY(0);
				rootPane.setLayoutY(0);
			}
		});
	}

	/**
	 * Creates modal dialog with the title set to <code>title</code> and given content <code>node</code>.
	 *
	 * @param title The title for the modal dialog
	 * @param node  The content of the modal dialog
	 *
	 * @return modal dialog root element
	 */
	public VBox createModalBackgroundPopup(String title, Node node, boolean showCloseButton,
	                                       IPressedKeyCallBack pressedEnterCallback) {
		// Saves whether the navigation bar was visible so closeModal can restore it when a dialog
		// opened on top of this one closes. Then the bars, the top-right controls and the keyboard
		// panel are hidden or disabled while the dialog shows.
		barsVisibleStack.push(NavigationBar.INSTANCE.isVisible());
		NavigationBar.INSTANCE.setVisible(false);
		CrumbsBar.INSTANCE.setVisible(false);
		topPanel.getRight().setDisable(true);
		keyboardPanel.setVisible(false);

		// A full-height background that centers the dialog frame. The popupBackground id lets the
		// stylesheet paint it.
		final VBox modalBack = new VBox();
		modalBack.setId("popupBackground");
		modalBack.setPrefHeight(Double.MAX_VALUE);
		modalBack.setAlignment(Pos.CENTER);
		modalBack.setFillWidth(true);

		// Ties the content's visibility to the background, so hiding the background in closeModal
		// also hides the content. displayIzarSelectionView removes this binding for its selection
		// view.
		node.visibleProperty().bind(modalBack.visibleProperty());

		final VBox blockWidgetVBox = new VBox();
		blockWidgetVBox.getStyleClass().add("popup-main-widget");

		final BlockWidget blockWidget = new BlockWidget();
		// A null title becomes an empty header rather than failing.
		final String headerTitle = StringUtils.trimToEmpty(title);
		blockWidget.setHeaderText(headerTitle);
		// The popup sizes to its content but is never narrower than POPUP_PREF_WIDTH (650).
		blockWidget.setPrefWidth(Region.USE_COMPUTED_SIZE);
		blockWidget.setMinWidth(POPUP_PREF_WIDTH);
		blockWidget.setCenter(node);
		blockWidgetVBox.getChildren().add(blockWidget);

		// Message box wrappers receive their frame so they can adjust it after the dialog is
		// built.
		if (node instanceof GenericMessageBoxNodeWrapper) {
			final GenericMessageBoxNodeWrapper nodeWrapper = (GenericMessageBoxNodeWrapper) node;
			nodeWrapper.setBlockWidget(blockWidget);
		}

		if (showCloseButton) {
			final Button closeButton = new TouchButton();
			closeButton.setId("popup-close-button");
			closeButton.getStyleClass().addAll("clickable", "popup-close-button");
			ImageView close = new ImageView(ImageLoader.getSvgImage("/images/title/close",
			                                                        new BoundingBox(0, 0, 24, 24)));
			closeButton.setGraphic(close);
			// The close button first notifies the escape callback, if any, and then closes the
			// dialog.
			closeButton.setOnAction(event -> {
				if (pressedEnterCallback != null) {
					pressedEnterCallback.onActionPressEscape();
				}
				closeModal();
			});
			blockWidget.getTitleBorderPane().setRight(closeButton);
		}

		node.getStyleClass().add("popup-content-widget");

		// Enter and Escape pressed inside the content only notify the callback; closing the dialog
		// is left to the callback's code.
		if (pressedEnterCallback != null) {
			node.setOnKeyPressed(event -> {
				if (event.getCode() == KeyCode.ENTER) {
					pressedEnterCallback.onActionPressEnter();
				} else if (event.getCode() == KeyCode.ESCAPE) {
					pressedEnterCallback.onActionPressEscape();
				}
			});
		}

		final HBox hbox = new HBox();
		hbox.setId("contentHBox");
		hbox.setAlignment(Pos.TOP_CENTER);
		hbox.setFillHeight(true);
		hbox.getChildren().add(blockWidgetVBox);
		modalBack.getChildren().add(hbox);

		// We need to add the previously displayed screen before opening the modal dialog.
		// (the displayed screen can also be a modal dialog)
		if (isPopup) {
			// Only a dialog opened over another dialog saves the covered one. The first dialog
			// saves nothing, because closeModal rebuilds the screen from currentController.
			final Node middle = mainComponent.getCenter();
			modalDialogStack.push(middle);
			LOG.debug("Push node ({}) with title {} to modal dialog stack with size={} now.", middle, headerTitle,
			          modalDialogStack.size());
		}

		// Set after the check above, so that check saw the state before this dialog opened.
		isPopup = true;

		// A combo box selection view in the outgoing center is hidden and closeModal shows it
		// again. A null center has nothing to hide.
		final Node outgoingCenter = mainComponent.getCenter();
		final Node lookup = outgoingCenter == null ? null
		                    : outgoingCenter.lookup("#MobileComboBoxPopupImplSelectionView");
		if (lookup != null) {
			lookup.setVisible(false);
		}

		mainComponent.setCenter(modalBack);

		// Disables the screen header while the dialog is up. Both restore paths in closeModal
		// re-enable it.
		if (currentController != null) {
			final Node header = currentController.getNavigationHeader();
			if (header != null) {
				header.setDisable(true);
			}
		}
		modalBack.setAlignment(Pos.CENTER);
		// On Android, shifts the dialog content up by 150 pixels while the virtual keyboard is
		// needed and resets it when the keyboard is no longer needed.
		if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
			final ChangeListener<Boolean> keyboardListener =
			(ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
				if (Boolean.TRUE.equals(newValue)) {
					hbox.setPadding(new Insets(-150, 0, 0, 0));
					LOG.debug("SET popup content padding to -50.");
				} else {
					hbox.setPadding(new Insets(0, 0, 0, 0));
					LOG.debug("SET popup content padding to 0.");
				}
			};
			// The dialog holds its listener; the shared property only holds it weakly.
			modalBack.getProperties().put("keyboardListener", keyboardListener);
			VirtualKeyboardUtils.INSTANCE.getNeedKeyboard().addListener(new WeakChangeListener<>(keyboardListener));
		}
		// Gives the content focus so its Enter and Escape handler receives key presses without a
		// prior tap.
		node.requestFocus();
		return modalBack;
	}

	@Override
	public AbstractModalProgressDialog createModalProgressDialog(final AbstractModalProgressDialogRunner runner) {
		// Builds a progress dialog around the runner; this class does not show it.
		return new ModalProgressDialog(runner, false);
	}

	/**
	 * Displays inhouse keyboard if keyboard is necessary;
	 */
	@Override
	public void displayKeyboard() {
		// Shows, hides or retypes the on-screen keyboard. The layer is updated whenever a keyboard
		// exists, even when it is about to be hidden.
		final boolean showKeyboard = VirtualKeyboardUtils.INSTANCE.isKeyboardToDisplay();

		// Add keyboard to the keyboard panel if it has not already been added
		if (showKeyboard) {
			// Reattaches the panel as the bottom each time, in case something else replaced it.
			// The keyboard itself is created only while the panel is empty, using the current
			// locale and the NORMAL format.
			mainComponent.setBottom(keyboardPanel);
			if (keyboardPanel.getChildren().isEmpty()) {
				keyboard = KeyboardFactory.INSTANCE.createKeyboard(I18nManager.INSTANCE.getLocale(),
				                                                   EnumKeyboardFormat.NORMAL);
				// Key presses from the widget go to the robot handler, which is built on the scene
				// that mainComponent belongs to at creation time.
				keyboard.setRobotHandler(new FXRobotHandler(mainComponent.getScene()));

				LOG.info("Inserting keyboard...");

				keyboardPanel.getChildren().add(keyboard);
				keyboardPanel.setAlignment(Pos.CENTER);
			}
		}

		// actualize keyboard layout
		if (keyboard != null) {
			// Without a window there is no focus owner, so the alphabetic layer is used. Number,
			// password and digit-filtered fields get the symbol layer; any other focus owner gets
			// alpha.
			Window window = getWindow();
			if (window == null) {
				keyboard.getLayoutProperty().set(EnumKeyboardLayer.ALPHA); // initial state of the keyboard
			} else {
				final Scene scene = window.getScene();
				final Node focusOwner = scene.getFocusOwner();
				if (focusOwner instanceof TouchNumberTextField) {
					keyboard.getLayoutProperty().set(EnumKeyboardLayer.SYMBOL);
				} else if (focusOwner instanceof TouchPasswordField) {
					keyboard.getLayoutProperty().set(EnumKeyboardLayer.SYMBOL);
				} else if (focusOwner instanceof TouchTextFieldWithDigitFilter) {
					keyboard.getLayoutProperty().set(EnumKeyboardLayer.SYMBOL);
				} else {
					keyboard.getLayoutProperty().set(EnumKeyboardLayer.ALPHA);
				}
			}
		}

		// When no keyboard is shown on Android, the root pane and its parent are put back at
		// vertical offset 0, as closeModal also does.
		if (!showKeyboard) {
			if (PrimaryModuleService.INSTANCE.getDefaultOSHelperSPI().isAndroid()) {
				final Parent rootPaneParent = rootPane.getParent();
				rootPaneParent.setTranslateY(0);
				rootPane.setTranslateY(0);
				rootPaneParent.setLayoutY(0);
				rootPane.setLayoutY(0);
			}
		}

		// Because managed is bound to visible, a hidden panel takes no height from mainComponent.
		keyboardPanel.setVisible(showKeyboard);
	}

	/**
	 * Close view.
	 */
	public void exit() {

		// Lets the current controller clean up. onLeave gets null for the target and params, and
		// its return value is ignored.
		if (currentController != null) {
			currentController.onLeave(null, null);
		}

		final ITourService tourService = ServicesImpl.INSTANCE.getTourService();
		if (tourService != null) {
			tourService.removeTourReadingListener(TourBeanUpdater.INSTANCE);
			tourService.removeTourDataModificationListener(TourBeanUpdater.INSTANCE);
		}
		// Destroys only controllers that getInitController actually recorded. Each call has its
		// own try, so one failure does not stop the others.
		for (final EnumScreenUID id : initComponents) {
			try {
				guiComponents.get(id).destroy();
			} catch (Exception ex) {
				LOG.warn(ex.getMessage(), ex);
			}
		}
		// Stops the toast overlay and the tour updater after the controllers are gone.
		userToastMessage.setRunning(false);
		TourBeanUpdater.INSTANCE.stop();
	}

	/**
	 * Gets the controller of the given screen and initialises it on first use.
	 *
	 * @param equipment The new screen
	 *
	 * @return If nothing was found, null is returned.
	 */
	private IScreenController getInitController(final EnumScreenUID equipment) {
		// Set.add returns true only for the first request of an id, so init runs at most once per
		// screen. Example: the first goToScreen(HOME) initialises HomeController, and later visits
		// skip init. A failed init is logged and not retried. An unregistered id returns null but
		// is still recorded.
		final IScreenController res;
		// Uses the same monitor as showModal.
		synchronized (this) {
			res = guiComponents.get(equipment);
			boolean modified = initComponents.add(equipment);

			if (res != null && modified) {
				try {
					res.init();
				} catch (final Exception exc) {
					LOG.error("Cannot initialise controller.", exc);
				}

			}

		}
		return res;
	}

	/**
	 * Gets plugin tooltip widget.
	 *
	 * @return the plugin tooltip widget
	 */
	@Override
	public PluginTooltipWidget getPluginTooltipWidget() {
		return pluginTooltip;
	}

	/**
	 * Gets window.
	 *
	 * @return window or null
	 */
	@Override
	public Window getWindow() {
		// Null until mainComponent is in a scene, and that scene may itself have no window yet.
		Scene scene = mainComponent.getScene();
		return scene == null ? null : scene.getWindow();
	}

	/**
	 * Go to configuration.
	 */
	public void goConfiguration() {
		// Like the other go* shortcuts, ignored while a dialog or the detail view is open.
		if (!isPopup) {
			goToScreen(EnumScreenUID.CONFIGURATION, null, false);
		}
	}

	/**
	 * Go to exit mobile read application.
	 */
	public void goExit() {
		ExitApplicationController.INSTANCE.performExitOnConfirmPopup();
	}

	/**
	 * Go to home.
	 */
	public void goHome() {
		// Runs only on the first call. The window move handler is attached to the top panel only
		// when the main stage is not full screen at that moment.
		if (!initialised) {
			initialised = true;
			if (!ExitApplicationController.INSTANCE.getMainStage().isFullScreen()) {
				// When not in full screen, the window is movable via the top panel.
				AppUiManager.INSTANCE.addWindowMoveHandler(topPanel);
			}
		}
		if (!isPopup) {
			goToScreen(EnumScreenUID.HOME, null, false);
		}
	}

	/**
	 * Go to live view.
	 */
	public void goLive() {
		if (!isPopup) {
			goToScreen(EnumScreenUID.NAVIGATION, null, false);
		}
	}

	public void goNavKeyboard() {
		// Flips the user's keyboard wish and then recomputes visibility and layer through
		// displayKeyboard.
		VirtualKeyboardUtils.INSTANCE.setWantKeyboard(!VirtualKeyboardUtils.INSTANCE.getWantKeyboard().get());
		displayKeyboard();
	}

	/**
	 * Go to Readout.
	 */
	public void goReadOut() {
		if (!isPopup) {
			goToScreen(EnumScreenUID.READOUT, null, false);
		}
	}

	/**
	 * Go to settings.
	 */
	public void goSettings() {
		if (!isPopup) {
			goToScreen(EnumScreenUID.SETTINGS, null, false);
		}
	}

	@Override
	public void goToScreen(EnumScreenUID id) {
		// Navigates with no parameters and lets the current controller veto the change.
		goToScreen(id, null, false);
	}

	/**
	 * Sets screen for a given equipment
	 *
	 * @param equipment      the equipment which should be displayed
	 * @param params         the view's internal param cache structure
	 * @param enforceRefresh go to the screen even if the current controller refuses to leave
	 */
	@Override
	public void goToScreen(final EnumScreenUID equipment, final Map<String, Object> params,
	                       final boolean enforceRefresh) {
		// Any open dialog is closed first. Its deferred restore then shows whichever controller is
		// current by the time it runs. A null target screen does nothing further.
		if (isPopup) {
			closeModal();
		}
		if (equipment != null) {
			if (currentScreen == equipment) {
				// Re-selecting the shown screen only passes the new params; there is no leave or
				// enter cycle.
				currentController.changeViewParams(params);
			} else {
				LOG.info("Loading controller for {}.", equipment);
				final IScreenController controller = getInitController(equipment);
				if (controller == null) {
					LOG.warn("Screen not found {}.", equipment.name());
				} else {
					boolean bypassGoToScreen = false;
					if (currentController != null) {
						LOG.info("Leaving current controller...");
						// A true return vetoes the change. Example: on HOME, goToScreen(TOUR, p,
						// false) stays on HOME if onLeave returns true, while enforceRefresh true
						// switches anyway, even though onLeave has already run.
						bypassGoToScreen = currentController.onLeave(equipment, params);
					}
					if (enforceRefresh || !bypassGoToScreen) {
						LOG.info("Go to {}.", equipment.name());
						currentController = controller;
						currentScreen = equipment;

						BorderPane everything = currentController.getNavigationMain();
						// The pane may have been hidden while it was last the center, because
						// closeModal hides the outgoing center.
						everything.setVisible(true);
						// onBeforeEnter runs before the pane and header are installed.
						// onAfterEnter runs only after they are in place and the help section is
						// set.
						currentController.onBeforeEnter(params);

						CrumbsBar.INSTANCE.setVisible(true);
						final Node header = currentController.getNavigationHeader();
						mainComponent.setCenter(everything);
						if (header != null) {
							header.setDisable(false);
							BorderPane.setAlignment(header, Pos.BOTTOM_CENTER);
						}
						topPanel.setCenter(header);
						setHelpSection(currentController.getHelpSection());
						currentController.onAfterEnter(params);
					}
				}
			}
		}
	}

	/**
	 * Go to tours.
	 */
	public void goTours() {
		if (!isPopup) {
			goToScreen(EnumScreenUID.TOUR, null, false);
		}
	}

	/**
	 * Handle Escape pressed.
	 */
	public void handleEscape() {
		if (currentController != null) {
			currentController.handleEscape();
		}
	}

	/**
	 * Is MainController using full UI anyway ?
	 *
	 * @return boolean
	 */
	@Override
	public boolean isFullUI() {
		// Always true for this controller.
		return true;
	}

	/**
	 * Called when the theme changes so that the topmost container can update the UI.
	 *
	 * @param newTheme      the new theme
	 * @param isNightModeOn if night mode is on or not
	 * @param currentAction which application action triggered this event
	 */
	@Override
	public void onThemeChanged(EnumUiMode newTheme, boolean isNightModeOn, EnumActionMode currentAction) {
		if (isNightModeOn) {
			// Night mode uses the inverted logo; both variants load at 180 by 64.
			logo.setImage(ImageLoader.getSvgImage("/images/title/logo_inv", 180, 64));
		} else {
			logo.setImage(ImageLoader.getSvgImage("/images/title/logo", 180, 64));
		}
	}

	/**
	 * Prepare rootPane.
	 */
	public void prepareRootPane() {
		// Each call builds a new root pane. Later children are drawn on top, so the toast lies
		// above the filter popup, which lies above the tooltip and the frame.
		rootPane = new StackPane();
		rootPane.setId("rootPane");
		rootPane.setAlignment(Pos.CENTER_RIGHT);
		rootPane.getChildren().addAll(borderPane, pluginTooltip, filterPopup, userToastMessage);
		SeverityHelper.INSTANCE.initRootNode(rootPane);
	}

	/**
	 * Tells components to update language texts.
	 *
	 * @param locale the new locale.
	 */
	@Override
	public void refresh(final Locale locale) {
		// Updates the frame's chrome only. The current screen's texts are refreshed by
		// refreshCurrentController.
		AppUiManager.INSTANCE.refresh(locale);
		NavigationBar.INSTANCE.refresh(locale);
		CrumbsBar.INSTANCE.refresh(locale);
	}

	/**
	 * Refresh current controller.
	 */
	@Override
	public void refreshCurrentController() {
		IScreenController current = getCurrentController();
		if (current != null) {
			// Refresh screen itself
			current.refresh(I18nManager.INSTANCE.getLocale());
		}
	}

	/**
	 * Reinitialises widgets in current controller.
	 */
	@Override
	public void refreshCurrentControllerWidgets() {
		// Reinstalls the current controller's main pane and header, picking up any widgets it
		// rebuilt. Expects a current controller to exist.
		final Node header = currentController.getNavigationHeader();
		mainComponent.setCenter(currentController.getNavigationMain());
		if (header != null) {
			header.setDisable(false);
			BorderPane.setAlignment(header, Pos.BOTTOM_CENTER);
		}
		topPanel.setCenter(header);
	}

	/**
	 * Refreshes detail bottom images.
	 */
	@Override
	public void refreshDetailImages() {
		// Does nothing when no detail view has been built.
		if (detailWidget != null) {
			detailWidget.getImagesTab().refreshImageViews();
		}
	}

	/**
	 * Rebuilds the detail content for the navigator's current bean. With no bean it closes the
	 * detail view; otherwise it shows a position text such as "3 / 12" and a fresh widget. The
	 * navigation bar is refreshed in both cases.
	 */
	private void refreshDetailView(final IDetailViewBrowser navigator, BorderPane everything, Label positionLabel,
	                               HBox titlePane) {
		MeteringPointBean currentMeteringPointBean = navigator.getCurrentBean();
		if (currentMeteringPointBean == null) {
			closeDetailView();
		} else {
			// The previous widget is destroyed before its replacement is created, so only one
			// detail widget is live at a time.
			if (detailWidget != null) {
				detailWidget.destroy();
			}

			final String currentPosition =
			Integer.toString(navigator.getNavigatorPosition()) + " / " + Integer.toString(
			navigator.getNavigatorMaxPosition());
			positionLabel.setText(currentPosition);

			detailWidget = new MeteringPointDetailWidget(detailScreen, currentMeteringPointBean, false);
			detailWidget.getStyleClass().add("popup-content-widget");

			everything.setCenter(detailWidget);
			// Cleared first because addHeaderToDetailView only appends.
			titlePane.getChildren().clear();
			addHeaderToDetailView(currentMeteringPointBean, titlePane);
		}
		NavigationBar.INSTANCE.refresh(I18nManager.INSTANCE.getLocale());
	}

	/**
	 * Refreshes the view help section.
	 */
	@Override
	public void refreshHelpSection() {
		if (currentController != null) {
			setHelpSection(currentController.getHelpSection());
		}
	}

	/**
	 * Adds component controller to gui map.
	 *
	 * @param component component where as screen uid should be used
	 */
	private void register(final IScreenController component) {
		if (component != null) {
			// The key is the controller's own screen UID, so a later registration with the same
			// UID replaces the earlier one. Null components are ignored.
			guiComponents.put(component.getScreenUID(), component);
		}
	}

	/**
	 * Clears initComponents set.
	 */
	@Deprecated
	public void resetInitComponents() {
		// After clearing, the next visit to every screen runs its init again, and exit no longer
		// destroys those controllers.
		initComponents.clear();
	}

	/**
	 * Deprecated method to set current screen to any.
	 *
	 * @param currentScreen the new screen equipment.
	 */
	@Deprecated
	public void setCurrentScreen(EnumScreenUID currentScreen) {
		// Changes only the remembered screen, not the controller. goToScreen compares its target
		// against this value to choose between a parameter change and a full switch.
		this.currentScreen = currentScreen;
	}

	/**
	 * Sets the help screen context.
	 *
	 * @param currHelpSection the current help section
	 */
	@Override
	public void setHelpSection(String currHelpSection) {
		// The keyboard panel is hidden on every call, including a null one. A null section is
		// logged and leaves the previous section in place.
		keyboardPanel.setVisible(false);
		if (currHelpSection == null) {
			LOG.error("Cannot switch to null context");
		} else {
			helpSection = currHelpSection;
			if (isMpDetailPopup) {
				helpWidget.setHelpContext(EnumScreenUID.TOUR, helpSection);
			} else {
				helpWidget.setHelpContext(currentScreen, helpSection);
			}
		}
	}

	/**
	 * Open detail view for meteringPoint.
	 *
	 * @param navigator the detail view browser helper
	 */
	@Override
	public void showDetailView(final IDetailViewBrowser navigator) {
		// Does nothing when the navigator has no current bean. Unlike a modal, this view pushes
		// nothing onto the stacks. It sets the popup flags and is closed with closeDetailView.
		MeteringPointBean currentMeteringPointBean = navigator.getCurrentBean();
		if (currentMeteringPointBean != null) {
			final BorderPane everything = new BorderPane();
			everything.setId("detailView_withNavRight");
			final HBox titlePane = new HBox();
			addHeaderToDetailView(currentMeteringPointBean, titlePane);
			titlePane.setSpacing(15);
			titlePane.setAlignment(Pos.CENTER_LEFT);
			// Its text is set by refreshDetailView. It is placed in the scene only when the
			// navigator buttons are shown.
			final Label locationLabel = new Label();
			final BorderPane headerPane = new BorderPane();
			headerPane.getStyleClass().add("settings-crumbs");
			headerPane.setCenter(titlePane);

			// Each button moves the navigator and then rebuilds the whole detail content,
			// including the header.
			if (navigator.showNavigator()) {
				final ImageView iconForButtonFirst = ImageLoader.getImageView("navigation/first.png", 48);
				final TouchButton buttonFirst = new TouchButton();
				buttonFirst.setGraphic(iconForButtonFirst);
				buttonFirst.setOnAction(event -> {
					navigator.jumpToFirst();
					refreshDetailView(navigator, everything, locationLabel, titlePane);
				});
				final ImageView iconForButtonPrevious = ImageLoader.getImageView("navigation/previous.png", 48);
				final TouchButton buttonPrevious = new TouchButton();
				buttonPrevious.setGraphic(iconForButtonPrevious);
				buttonPrevious.setOnAction(event -> {
					navigator.jumpToPrevious();
					refreshDetailView(navigator, everything, locationLabel, titlePane);
				});
				final ImageView iconForButtonNext = ImageLoader.getImageView("navigation/next.png", 48);
				final TouchButton buttonNext = new TouchButton();
				buttonNext.setGraphic(iconForButtonNext);
				buttonNext.setOnAction(event -> {
					navigator.jumpToNext();
					refreshDetailView(navigator, everything, locationLabel, titlePane);
				});
				final ImageView iconForButtonLast = ImageLoader.getImageView("navigation/last.png", 48);
				final TouchButton buttonLast = new TouchButton();
				buttonLast.setGraphic(iconForButtonLast);
				buttonLast.setOnAction(event -> {
					navigator.jumpToLast();
					refreshDetailView(navigator, everything, locationLabel, titlePane);
				});

				final HBox positions =
				new HBox(buttonFirst, buttonPrevious, locationLabel, buttonNext, buttonLast);
				positions.setAlignment(Pos.CENTER);

				headerPane.setRight(positions);
			}
			everything.setTop(headerPane);
			everything.setFocusTraversable(true);

			mainComponent.setCenter(everything);

			// The screen header stays disabled while the detail view is up; closeDetailView
			// re-enables it.
			final Node header = currentController.getNavigationHeader();
			if (header != null) {
				header.setDisable(true);
			}
			isMpDetailPopup = true;
			isPopup = true;

			// Creates the first detail widget and position text. The header added above is cleared
			// and rebuilt there.
			refreshDetailView(navigator, everything, locationLabel, titlePane);
		}
	}

	/**
	 * Opens modal dialog with the given title and content <code>node</code>.
	 */
	@Override
	public void showModal(final String title, final Node node, boolean showCloseButton) {
		showModal(title, node, showCloseButton, null);
	}

	/**
	 * Opens modal dialog with the given title and content <code>node</code>.
	 */
	@Override
	public void showModal(final String title, final Node node, boolean showCloseButton,
	                      IPressedKeyCallBack pressedEnterCallback) {
		// Serialises dialog creation on this controller's monitor. The returned background node is
		// not needed here.
		synchronized (this) {
			createModalBackgroundPopup(title, node, showCloseButton, pressedEnterCallback);
		}
	}

	/**
	 * Show the modal progress dialog with a progress indicator.
	 *
	 * @param title   the title of the dialog, could be empty
	 * @param message the message which is shown below the progress indicator, could be empty
	 */
	@Override
	public void showModalProgressIndicator(final String title, final String message) {
		// Shows an indeterminate spinner with the message and no close button or buttons, so the
		// caller must call closeModal to remove it.
		final GenericMessageBox spinnerBox = new GenericMessageBox(false);

		final VBox vbox = new VBox();
		vbox.setSpacing(10);
		vbox.setAlignment(Pos.CENTER);
		vbox.setPadding(new Insets(10));
		vbox.getChildren().add(new IzarProgressIndicator(ProgressIndicator.INDETERMINATE_PROGRESS));
		vbox.getChildren().add(new Label(message));

		spinnerBox.setContent(vbox);

		showModal(title, spinnerBox.getNode(), false);
	}

	/**
	 * Not used.
	 *
	 * @param format format
	 */
	@Override
	public void showModalWithKeyboard(EnumKeyboardFormat format) {
		// not used
	}

	/**
	 * Display a OK and Cancel message box with the given <code>title</code> and <code>message</code>.
	 *
	 * @param title      title
	 * @param message    message
	 * @param messageBox message box call back
	 * @param extraInfo  may be null.
	 *
	 * @return the ok button of the generic message box
	 */
	@Override
	public Button showOKCancelMessageBox(final String title, final String message, final IMessageBoxCallBack messageBox,
	                                     final Node... extraInfo) {
		// Both buttons close the dialog before calling back. Because closeModal defers its
		// restore, the callback still runs while isPopup is true.
		GenericMessageBox genericMessageBox = new GenericMessageBox(false,
		                                                            ButtonDesc.createOkButton(event -> {
			                                                            closeModal();
			                                                            if (messageBox != null) {
				                                                            messageBox.clickOnOK();
			                                                            }
		                                                            }),
		                                                            ButtonDesc.createCancelButton(event -> {
			                                                            closeModal();
			                                                            if (messageBox != null) {
				                                                            messageBox.clickOnCancel();
			                                                            }
		                                                            }));
		// A null message becomes empty text.
		genericMessageBox.setContentText(StringUtils.trimToEmpty(message));

		if (ArrayUtils.isNotEmpty(extraInfo)) {
			// With extra nodes, the content width is fixed at 600 instead of following its
			// binding. Any IDialogContent child gets the OK button so it can control it.
			genericMessageBox.getContentVBox().prefWidthProperty().unbind();
			genericMessageBox.getContentVBox().setPrefWidth(600);

			Button okButton = genericMessageBox.getOkButton();
			for (Node child : extraInfo) {
				if (child instanceof IDialogContent) {
					((IDialogContent) child).setOkButton(okButton);
				}
			}
			genericMessageBox.getContentVBox().getChildren().addAll(extraInfo);
		}

		showModal(title, genericMessageBox.getNode(), false);

		return genericMessageBox.getOkButton();
	}

	/**
	 * Display a OK message box with the given <code>title</code> and <code>message</code>.
	 *
	 * @param title      title
	 * @param message    message
	 * @param messageBox message box call back
	 * @param extraInfo  may be null.
	 *
	 * @return the ok button of the generic message box
	 */
	@Override
	public Button showOKMessageBox(final String title, final String message, final IMessageBoxCallBack messageBox,
	                               final Node... extraInfo) {
		GenericMessageBox genericMessageBox = new GenericMessageBox(false,
		                                                            ButtonDesc.createOkButton(event -> {
			                                                            closeModal();
			                                                            if (messageBox != null) {
				                                                            messageBox.clickOnOK();
			                                                            }
		                                                            }));
		// The message is passed through untrimmed here.
		genericMessageBox.setContentText(message);

		if (ArrayUtils.isNotEmpty(extraInfo)) {
			VBox contentVBox = genericMessageBox.getContentVBox();
			contentVBox.getChildren().addAll(extraInfo);
			// A single extra node takes all spare vertical space in the content box.
			if (extraInfo.length == 1) {
				VBox.setVgrow(extraInfo[0], Priority.ALWAYS);
			}
		}

		showModal(title, genericMessageBox.getNode(), false);

		return genericMessageBox.getOkButton();
	}

	/**
	 * Shows generic IzarSelectionView.
	 *
	 * @param selectionView        generic selectionview view
	 * @param title                title
	 * @param pressedEnterCallback enter Callback.
	 */
	@Override
	public void displayIzarSelectionView(final Control selectionView, final String title,
	                                     final IPressedKeyCallBack pressedEnterCallback) {

		//		in case a modal dialog was already displayed (loose the left nav bar)
		boolean isNavBarVisible = NavigationBar.INSTANCE.isVisible();
		// Both visibilities are captured before showModal hides the bars, and are restored after
		// the selection view is set up.
		boolean isCrumbsBarVisible = CrumbsBar.INSTANCE.isVisible();

		BackgroundImage backgroundImage = null;
		// Only when no dialog is open: the screen is disabled and then snapshotted, so the
		// snapshot shows it disabled. The image repeats horizontally only. A failed snapshot
		// leaves the background unset.
		if (!isPopup()) {
			try {
				Node currentCenter = mainComponent.getCenter();
				currentCenter.setDisable(true);
				WritableImage snapShot = currentCenter.snapshot(new SnapshotParameters(), null);
				backgroundImage = new BackgroundImage(snapShot, BackgroundRepeat.REPEAT, BackgroundRepeat.NO_REPEAT,
				                                      BackgroundPosition.DEFAULT, BackgroundSize.DEFAULT);
			} catch (Exception e) {
				LOG.error("Cannot create snapshot for background.", e);
			}
		}

		// shows the modal dialog, then immediately hides it and unbinds selectionView's visible property
		showModal(title, selectionView, true, pressedEnterCallback);
		// Removes the binding made by createModalBackgroundPopup, so the selection view is hidden
		// on its own terms.
		selectionView.visibleProperty().unbind();
		selectionView.setVisible(false);
		keyboardPanel.setVisible(false);

		// bind the height of the selection view to the popup background
		if (mainComponent.getCenter() instanceof VBox) {
			VBox mainBox = (VBox) mainComponent.getCenter();
			if (backgroundImage != null) {
				mainBox.setBackground(new Background(backgroundImage));
			}

			mainBox.setDisable(false);
			selectionView.prefHeightProperty().bind(mainBox.heightProperty());

			NavigationBar.INSTANCE.setVisible(isNavBarVisible);
			CrumbsBar.INSTANCE.setVisible(isCrumbsBarVisible);
		}
	}

	/**
	 * Shows modal with given title and content containing ok and cancel button
	 *
	 * @param title      title
	 * @param content    content
	 * @param messageBox messagebox
	 * @param valid      validity of the input; the Ok button is disabled while it is false, when <code>null</code>
	 *                   the Ok button is never disabled
	 */
	@Override
	public void showOKCancelEnterBox(String title, TextInputControl content, IMessageBoxCallBack messageBox,
	                                 BooleanProperty valid) {
		GenericMessageBox genericMessageBox = new GenericMessageBox(false,
		                                                            ButtonDesc.createOkButton(event -> {
			                                                            closeModal();
			                                                            if (messageBox != null) {
				                                                            messageBox.clickOnOK();
			                                                            }
		                                                            }),
		                                                            ButtonDesc.createCancelButton(event -> {
			                                                            closeModal();
			                                                            if (messageBox != null) {
				                                                            messageBox.clickOnCancel();
			                                                            }
		                                                            }));
		// The OK button stays disabled while valid is false. With null, no binding is made.
		if (valid != null) {
			genericMessageBox.getOkButton().disableProperty().bind(valid.not());
		}
		genericMessageBox.setContent(content);

		showModal(title, genericMessageBox.getNode(), false);
	}

	/**
	 * Setup toast message for user notifications.
	 */
	private void setupToastMessage() {
		// Pinned to the bottom center of the root pane's stack.
		userToastMessage.setId("userToastMessage");
		StackPane.setAlignment(userToastMessage, Pos.BOTTOM_CENTER);
	}

	/**
	 * Fill topPanel.
	 */
	private void setupTop() {
		// setPickOnBounds lets clicks anywhere in the logo's bounds hit it, including transparent
		// areas.
		logo.setPickOnBounds(true);
		topPanel.setId("topPanel");
		topPanel.setLeft(logo);
		topPanel.getStyleClass().add("title");
		topPanel.setRight(AppUiManager.INSTANCE);
		topPanel.setMinHeight(64);
		// The logo height follows the top panel height minus 2. With the 64 pixel minimum, the
		// logo is at least 62 pixels high.
		logo.fitHeightProperty().bind(topPanel.heightProperty().subtract(2));
		borderPane.setTop(topPanel);

		borderPane.getStyleClass().add("app");
		borderPane.setLeft(NavigationBar.INSTANCE);
		borderPane.setRight(CrumbsBar.INSTANCE);
		NavigationBar.INSTANCE.setHelpWidget(helpWidget);
		// Starts the navigation bar in its menu state, with the help widget attached.
		NavigationBar.INSTANCE.toggleToMenu();
	}

	/**
	 * Set properties for filterPopup AnchorPane.
	 */
	private void setupFilterPopup() {
		filterPopup.setId("filterPopup");
		// Starts hidden and is pinned to the top left of the root pane's stack.
		filterPopup.setVisible(false);
		StackPane.setAlignment(filterPopup, Pos.TOP_LEFT);
	}

	/**
	 * Set up the keyboard panel and the main component inside the main border pane.
	 */
	private void setupMainBorderPane() {

		keyboardPanel.setId("keyboardPanel");
		keyboardPanel.getStyleClass().add("keyboard-panel");
		// Hiding the keyboard panel also removes it from layout, so the screen content reclaims
		// its height.
		keyboardPanel.managedProperty().bind(keyboardPanel.visibleProperty());
		BorderPane.setAlignment(keyboardPanel, Pos.TOP_CENTER);

		mainComponent.setId("mainComponent");
		mainComponent.getStyleClass().add("main-panel");
		mainComponent.setBottom(keyboardPanel);
		BorderPane.setAlignment(mainComponent, Pos.TOP_CENTER);
		borderPane.setCenter(mainComponent);

		borderPane.setId("borderPane");
	}

	/**
	 * Set properties for tooltip.
	 */
	private void setupTooltip() {
		pluginTooltip.setId("pluginTooltip");
	}

}
