/*
 * Runs a light screen layout inside one StackPane that stands for the main window: the active
 * screen sits at index 0, and popups, the action bar and the metering point detail view are
 * stacked on top of it, so the last child is the topmost. Screen controllers are built on demand
 * and cached by screen id. goToScreen swaps the node at index 0 and calls onClose on the old view
 * and onOpen on the new one. showModal wraps content in a popup pane, closeModal removes the last
 * child, and the message boxes, manual readout, camera and log collection are all built on these
 * two calls. Several IMainController methods are empty or return null here.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IPressedKeyCallBack;
import com.bridetra.metering.izar.mobile.core.bean.common.exception.PersistencyException;
import com.bridetra.metering.izar.mobile.core.bean.services.ITelegramValueListener;
import com.bridetra.metering.izar.mobile.core.bean.services.IWebCamServiceFactory;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumKeyboardFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IDialogExecuteAble;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.keyboard.utils.KeyBoardUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.AbstractScreenLight;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.common.ILightView;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.config.ConfigurationController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger.LogOfflineController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.logger.LoggerController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.readout.ReadOutController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.EnMeterType;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.TourAdditionalInfoAction;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.TourController;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour.TourStartedGuidedCtrl;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.ActionBar;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkCancelMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.utils.OkMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.details.MeteringPointDetailWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.ReadAllLogMemoriesWithExport;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.CameraPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.MeteringPointImagesHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.detail.IDetailViewBrowser;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.AbstractModalProgressDialogRunner;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.progress.ModalProgressDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.notification.PluginTooltipWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarProgressIndicator;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.MeteringPointImagesDirectoryHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.Control;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.control.TextInputControl;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;
import javafx.scene.paint.ImagePattern;
import javafx.scene.shape.Circle;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class ViewManager implements IMainController
{
    private static final Logger LOG = LoggerFactory.getLogger(ViewManager.class);

    /**
     * Single shared instance. Its private constructor registers it with ControllerHelper as the
     * IMainController, so lookups through that helper reach this object once the class is
     * initialized.
     */
    public static final ViewManager INSTANCE = new ViewManager();
    /**
     * Style class given to each navigation icon of the detail view bar.
     */
    private static final String CLICKABLE = "clickable"; //$NON-NLS-1$

    /**
     * Root of the action bar shown by showActionList, or a node set through the public setter.
     * Only the bar's close button sets it back to null.
     */
    private BorderPane actionNode;

    /**
     * Flag stored by setRestart and returned by isRestart. Nothing else in this class reads it.
     */
    private boolean appRestart;

    /** the parent node to hold all others */
    private final StackPane mainContainer = new StackPane();

    /**
     * Root node of currentView, kept so that goToScreen removes exactly this node from the stack
     * before it inserts the next screen.
     */
    private Node currentNode;

    /**
     * View last opened by goToScreen. closeModal calls refresh on it after a popup is removed.
     */
    private ILightView currentView;

    /**
     * Screen id of currentView, returned by getCurrentScreen.
     */
    private EnumScreenUID currentViewUid;

    /**
     * Navigation bar of the detail view, built lazily by initializeDetailView. Null means it must
     * be built again: showDetailView with a null navigator resets it to force a rebuild.
     */
    private BorderPane detailViewNavBar;

    /**
     * Last non-null navigator passed to showDetailView. The slider and all four arrow handlers act
     * on this field.
     */
    private IDetailViewBrowser detailViewNavigator;

    /**
     * Detail widget of the bean shown last. refreshDetailView replaces it each time, and
     * refreshDetailImages reloads its images tab.
     */
    private MeteringPointDetailWidget detailViewWidget;

    /** the controllers cache table */
    private final Map<EnumScreenUID, ILightView> controllers = new HashMap<EnumScreenUID, ILightView>();

    /**
     * One container reused for every detail view: navigation bar on top, detail widget in the
     * center, menu of detailScreen at the bottom.
     */
    private final BorderPane detailViewContainer = new BorderPane();

    /**
     * Slider of navigator positions. initializeDetailView sets its minimum to 1, so positions are
     * counted from 1.
     */
    private final Slider detailSlider = new Slider();

    private final Label detailViewNavLabel = new Label();

    /**
     * Empty screen instance passed to each detail widget. Its menu container becomes the bottom of
     * the detail view.
     */
    private final AbstractScreenLight detailScreen = new AbstractScreenLight()
    {
    };

    private ViewManager()
    {
        ControllerHelper.INSTANCE.register(IMainController.class, this);
    }

    public StackPane getMainContainer()
    {
        return mainContainer;
    }

    /**
     * Returns the cache map itself, so changes made through it affect what getController finds.
     */
    public Map<EnumScreenUID, ILightView> getControllers()
    {
        return controllers;
    }

    public ILightView getCurrentView()
    {
        return currentView;
    }

    public BorderPane getDetailViewContainer()
    {
        return detailViewContainer;
    }

    /**
     * Null while no action bar is shown, or after its close button has been pressed.
     */
    public BorderPane getActionNode()
    {
        return actionNode;
    }

    public void setActionNode(final BorderPane actionNode)
    {
        this.actionNode = actionNode;
    }

    @Override
    public void addNotification(final Image icon, final String message)
    {
        // NOP
    }

    @Override
    public void addNotificationWidget(final Node node)
    {
        // NOP
    }

    @Override
    public void closeModal()
    {
        // All the work runs through UiThreadUtil, so callers on other threads can close a popup.
        UiThreadUtil.INSTANCE.runInUi(new Runnable()
        {

            @Override
            public void run()
            {
                // The bar's managed property is bound to its visible property, so hiding it also
                // frees its layout space.
                if (detailViewNavBar != null)
                {
                    detailViewNavBar.setVisible(false);
                }
                final ObservableList<Node> children = mainContainer.getChildren();
                // The list is locked while its size is checked and its last child removed, so
                // other code locking the same list cannot change it between those two steps.
                synchronized (children)
                {
                    final int size = children.size();
                    // With a single child only the screen itself is present, and it is never
                    // removed. Example: screen plus one popup gives size 2, so the node at index 1
                    // is removed.
                    if (size >= 2)
                    {
                        // the modal dialog is the last children
                        final Node remove = children.remove(size - 1);
                        // For popups built by showModal, the content's visible property is bound
                        // to the popup's visible property, so hiding the popup hides its content
                        // as well.
                        remove.setVisible(false);
                    }
                    if (currentView != null)
                    {
                        // The current view is refreshed even when no child was removed.
                        currentView.refresh();
                    }
                }
            }
        });
    }

    @Override
    public AbstractModalProgressDialog createModalProgressDialog(final AbstractModalProgressDialogRunner runner)
    {
        return new ModalProgressDialog(runner, true);
    }

    @Override
    public void displayKeyboard()
    {
        // NOP
    }

    /**
     * Without force, an already cached controller is reused, and params only matter when the
     * controller is first built.
     */
    public ILightView getController(final EnumScreenUID view, final Map<String, Object> params)
    {
        return getController(view, params, false);
    }

    /**
     * Get the controller linked to the argument view.
     * 
     * @param view
     * @return the view controller
     */
    public ILightView getController(final EnumScreenUID view, final Map<String, Object> params, final boolean force)
    {
        // Force skips the cache lookup, so a new controller is built. Except for READOUT, the new
        // controller replaces the cached entry.
        ILightView result = force ? null : controllers.get(view);
        if (result == null)
        {
            // For a screen id not listed here, result stays null, and goToScreen then changes
            // nothing.
            switch (view)
            {
                case HOME:
                    result = new HomeController();
                    break;
                case READOUT:
                    // A null params map selects the no-argument constructor.
                    if (params != null)
                    {
                        result = new ReadOutController(params);
                    }
                    else
                    {
                        result = new ReadOutController();
                    }
                    break;
                case SETTINGS:
                    result = new SettingsController();
                    break;
                case TOUR:
                    result = new TourController();
                    break;
                case CONFIGURATION:
                    result = new ConfigurationController();
                    break;
                case LOGGER:
                    result = new LoggerController();
                    break;
                case LOG_OFFLINE:
                    // LOG_OFFLINE receives params as given, which may be null.
                    result = new LogOfflineController(params);
                    break;
            }
            // READOUT is never cached, so every call builds a fresh ReadOutController with the
            // current params. Any other screen keeps its first instance until it is forced.
            if (view != EnumScreenUID.READOUT)
            {
                controllers.put(view, result);
            }
        }
        return result;
    }

    @Override
    public IScreenController getCurrentController()
    {
        return null;
    }

    @Override
    public EnumScreenUID getCurrentScreen()
    {
        return currentViewUid;
    }

    @Override
    public AnchorPane getFilterPopup()
    {
        return null;
    }

    @Override
    public PluginTooltipWidget getPluginTooltipWidget()
    {
        return null;
    }

    @Override
    public Window getWindow()
    {
        // Null until mainContainer has been placed in a scene.
        final Scene scene = mainContainer.getScene();
        return scene == null ? null : scene.getWindow();
    }

    @Override
    public void goToScreen(final EnumScreenUID uid)
    {
        // No params and no force, so a cached controller is reused.
        goToScreen(uid, null, false);
    }

    @Override
    public void goToScreen(final EnumScreenUID uid, final Map<String, Object> params, final boolean force)
    {
        final ILightView controller = getController(uid, params, force);
        // A null controller from an unlisted id leaves the current screen in place.
        if (controller != null)
        {
            final ObservableList<Node> children = mainContainer.getChildren();
            if (currentView != null)
            {
                // The outgoing view is told it closes before its node leaves the stack.
                currentView.onClose();
            }
            if (currentNode != null)
            {
                // Null on the first call, when no screen has been shown yet.
                children.remove(currentNode);
            }
            currentView = controller;
            currentViewUid = uid;
            currentNode = controller.getRootNode();
            // Inserting at index 0 keeps any popup, action bar or detail view that is already
            // stacked above the new screen.
            children.add(0, currentNode);
            // onOpen is called only after the root node is in the stack.
            currentView.onOpen();
        }
    }

    public void initPopup()
    {
        // NOP
    }

    @Override
    public boolean isFullUI()
    {
        return false;
    }

    @Override
    public boolean isRestart()
    {
        return appRestart;
    }

    @Override
    public void refreshCurrentController()
    {
        // NOP
    }

    @Override
    public void refreshCurrentControllerWidgets()
    {
        // The only action here is hiding the detail navigation bar; no controller is refreshed.
        if (detailViewNavBar != null)
        {
            detailViewNavBar.setVisible(false);
        }
    }

    @Override
    public void refreshDetailImages()
    {
        if (detailViewWidget != null)
        {
            // Does nothing before the first detail view has been shown.
            detailViewWidget.getImagesTab().refreshImageViews();
        }
    }

    public void refreshDetailView(final IDetailViewBrowser navigator)
    {
        // No current bean means there is nothing left to show, so the topmost child of the stack
        // is removed instead.
        final MeteringPointBean currentBean = navigator.getCurrentBean();
        if (currentBean == null)
        {
            closeModal();
        }
        else
        {
            // The label reads position over maximum, for example "3 / 12". Within this class the
            // method is always called with detailViewNavigator, so the label and the slider read
            // the same navigator.
            detailViewNavLabel
                    .setText(Integer.toString(navigator.getNavigatorPosition()) + " / " + Integer.toString(navigator.getNavigatorMaxPosition()));
            // A new widget is built on every call, so any state of the previous widget is
            // discarded.
            detailViewWidget = new MeteringPointDetailWidget(detailScreen, currentBean, true);
            detailViewWidget.getStyleClass().add("popup-content-widget");
            // The slider is synchronized from the navigator's real position. Values the arrow
            // handlers set beforehand are overwritten, and the slider also follows when the
            // maximum changes.
            detailSlider.setMax(detailViewNavigator.getNavigatorMaxPosition());
            detailSlider.setValue(detailViewNavigator.getNavigatorPosition());
            detailViewContainer.setCenter(detailViewWidget);
            detailViewContainer.setVisible(true);
        }
    }

    @Override
    public void refreshHelpSection()
    {
        // NOP
    }

    @Override
    public void setHelpSection(final String helpSection)
    {
        // NOP
    }

    @Override
    public void setRestart(final boolean restart)
    {
        appRestart = restart;
    }

    /**
     * Show the corresponding text and style class button bar.
     * 
     * @param buttons
     */
    public void showActionList(final NavigationButton... buttons)
    {
        // Each call builds a new bar and adds it to the top of the stack, and actionNode then
        // points to it.
        final ActionBar actionBar = new ActionBar();
        // add the action container
        actionNode = actionBar.getNode();
        mainContainer.getChildren().add(actionNode);

        // fill button list. We add a decorator on the event handler to close the action panel
        final List<NavigationButton> actions = new ArrayList<NavigationButton>();
        // Each given button is copied rather than reused. The copy's handler first removes the bar
        // and then runs the original button's mouse handler.
        for (final NavigationButton button : buttons)
        {
            final NavigationButton btn = new NavigationButton(button.getButtonText(), button.getSvgResource(), button.getButtonStyle(),
                    event -> {
                        // The bar is removed before the original handler runs, so a popup that the
                        // handler opens lands on top of the screen rather than under the bar.
                        // actionNode is not cleared on this path.
                        mainContainer.getChildren().remove(actionNode);
                        // The original handler is read at click time, so a handler set on the
                        // button after this call is still used.
                        final EventHandler<? super MouseEvent> internalHandler = button.getOnMouseClicked();
                        if (internalHandler != null)
                        {
                            internalHandler.handle(event);
                        }
                    });

            // Id and disabled state are copied once; later changes to the original buttons do not
            // reach the copies.
            btn.setId(button.getId());
            btn.setDisable(button.isDisable());
            actions.add(btn);
        }
        // append the close button to the list
        actions.add(new NavigationButton(EnumLangData.BUTTON_CLOSE, "/images/light/actions/action-close", EnumNavigationButtonClass.DEFAULT, //$NON-NLS-1$
                event -> {
                    mainContainer.getChildren().remove(actionNode);
                    actionNode = null;
                }));
        // apply configuration
        actionBar.setButtons(actions);
        actionBar.refresh();
    }

    @Override
    public void showDetailView(final IDetailViewBrowser navigator)
    {
        // With a null navigator, the earlier one is kept, but the bar is dropped so that it is
        // built again below; this relies on a navigator having been passed before.
        if (navigator != null)
        {
            detailViewNavigator = navigator;
        }
        else
        {
            detailViewNavBar = null;
        }
        // Lazy build of the bar; it runs again after the null-navigator reset.
        if (detailViewNavBar == null)
        {
            initializeDetailView();
        }
        final MeteringPointBean currentMeteringPointBean = detailViewNavigator.getCurrentBean();
        // When the navigator has no current bean, nothing is shown or added.
        if (currentMeteringPointBean != null)
        {
            // The bar, including the slider, is shown only when the navigator asks for it; its
            // layout space follows visibility.
            detailViewNavBar.setVisible(detailViewNavigator.showNavigator());
            refreshDetailView(detailViewNavigator);
            // The container is added only once, at the end of the stack, so it is topmost and the
            // next closeModal removes it.
            if (!mainContainer.getChildren().contains(detailViewContainer))
            {
                mainContainer.getChildren().add(detailViewContainer);
            }
        }
    }

    /**
     * Lazy initialization of the widget.
     */
    protected void initializeDetailView()
    {
        // Reads detailViewNavigator for the slider maximum, so the navigator field must be set
        // before this runs.
        detailViewNavBar = new BorderPane();
        detailViewNavBar.getStyleClass().add("light-title");
        detailViewNavBar.managedProperty().bind(detailViewNavBar.visibleProperty());
        // Positions start at 1.
        detailSlider.setMin(1.0);
        detailSlider.setMax(detailViewNavigator.getNavigatorMaxPosition());
        detailSlider.setPrefHeight(20);
        // On release the slider value is rounded to the nearest position, for example 4.6 becomes
        // 5. The navigator jumps there and the view is rebuilt.
        detailSlider.setOnMouseReleased(new EventHandler<MouseEvent>()
        {
            @Override
            public void handle(final MouseEvent event)
            {
                detailViewNavigator.jumpToPosition((int) Math.round(detailSlider.getValue()));
                refreshDetailView(detailViewNavigator);
            }
        });
        // left navigation
        final ImageView iconFirst = ImageLoader.getImageView("navigation/first.png", 48); //$NON-NLS-1$
        iconFirst.getStyleClass().add(CLICKABLE);
        iconFirst.setPickOnBounds(true);
        iconFirst.setId("first");
        iconFirst.setOnMouseClicked(event -> {
            detailViewNavigator.jumpToFirst();
            // The slider is set for immediate feedback; refreshDetailView then sets it again from
            // the navigator's real position.
            detailSlider.setValue(1);
            refreshDetailView(detailViewNavigator);
        });
        final ImageView iconPrev = ImageLoader.getImageView("navigation/previous.png", 48); //$NON-NLS-1$
        iconPrev.getStyleClass().add(CLICKABLE);
        iconPrev.setPickOnBounds(true);
        iconPrev.setId("prev");
        iconPrev.setOnMouseClicked(event -> {
            detailViewNavigator.jumpToPrevious();
            // The decrement is provisional. At the first position the refresh resets the slider to
            // the navigator's position, and the slider's minimum of 1 also bounds it.
            detailSlider.setValue(detailSlider.getValue() - 1);
            refreshDetailView(detailViewNavigator);
        });
        final HBox navBarLeft = new HBox(iconFirst, iconPrev);
        navBarLeft.setAlignment(Pos.CENTER);
        detailViewNavBar.setLeft(navBarLeft);
        // right navigation
        final ImageView iconNext = ImageLoader.getImageView("navigation/next.png", 48); //$NON-NLS-1$
        iconNext.getStyleClass().add(CLICKABLE);
        iconNext.setPickOnBounds(true);
        iconNext.setId("next");
        iconNext.setOnMouseClicked(event -> {
            detailViewNavigator.jumpToNext();
            detailSlider.setValue(detailSlider.getValue() + 1);
            refreshDetailView(detailViewNavigator);
        });
        final ImageView iconLast = ImageLoader.getImageView("navigation/last.png", 48); //$NON-NLS-1$
        iconLast.getStyleClass().add(CLICKABLE);
        iconLast.setPickOnBounds(true);
        iconLast.setId("last");
        iconLast.setOnMouseClicked(event -> {
            detailViewNavigator.jumpToLast();
            // Last position is the navigator maximum, which is also the slider maximum.
            detailSlider.setValue(detailViewNavigator.getNavigatorMaxPosition());
            refreshDetailView(detailViewNavigator);
        });
        final HBox navBarRight = new HBox(iconNext, iconLast);
        navBarRight.setAlignment(Pos.CENTER);
        detailViewNavBar.setRight(navBarRight);
        // center
        detailViewNavBar.setCenter(detailViewNavLabel);
        detailViewNavBar.setBottom(detailSlider);
        // assemble
        detailViewContainer.setTop(detailViewNavBar);
        // The menu of detailScreen becomes the button row under every detail widget.
        final FlowPane navigation = detailScreen.getMenuContainer();
        detailViewContainer.setBottom(navigation);
        detailViewContainer.getStyleClass().add("popup-content-widget");
    }

    @Override
    public void showModal(final String title, final Node node, final boolean hasCloseButton)
    {
        showModal(title, node, hasCloseButton, null);
    }

    /**
     * Display a popup.
     * 
     * @param node
     *            the popup {@link Node}
     * @param hasCloseButton
     *            does the popup manage a close button
     * @param back 
     */
    @Override
    public void showModal(final String titleText, final Node node, final boolean hasCloseButton, IPressedKeyCallBack back)
    {
        // Each call builds a new popup pane: a title row with an optional close icon, the node in
        // the center and a hidden keyboard box at the bottom. The pane is appended to the end of
        // the stack, so it is topmost.
        final BorderPane popupNode = new BorderPane();
        // Binding makes the content hide whenever closeModal hides the popup. While bound, the
        // content cannot set its own visibility; displayIzarSelectionView unbinds it for that
        // reason.
        node.visibleProperty().bind(popupNode.visibleProperty());
        final Label popupNodeTitle = new Label();
        final HBox popupNodeClose = new HBox();
        final VBox popupKeyboardNode = new VBox();

        popupNode.getStyleClass().add("light-fullscreen-popup"); //$NON-NLS-1$
        final BorderPane title = new BorderPane();
        title.setCenter(new VBox(popupNodeTitle));
        title.setRight(popupNodeClose);
        popupNodeTitle.getStyleClass().add("title");
        title.getStyleClass().add("title"); //$NON-NLS-1$
        popupNode.setTop(title);

        // The keyboard box starts hidden. showModalWithKeyboard finds it as the BorderPane bottom
        // and fills it.
        popupKeyboardNode.setVisible(false);
        // Bound so a hidden keyboard takes no space.
        popupKeyboardNode.managedProperty().bind(popupKeyboardNode.visibleProperty());
        popupKeyboardNode.getStyleClass().add("popup-close-button"); //$NON-NLS-1$
        BorderPane.setMargin(title, new Insets(2));
        // A null title gives an empty label.
        popupNodeTitle.setText(StringUtils.trimToEmpty(titleText));
        popupNodeTitle.setWrapText(true);
        popupNodeClose.setVisible(hasCloseButton);
        // Managed follows the flag, so without a close button the icon takes no space in the title
        // row.
        popupNodeClose.setManaged(hasCloseButton);
        popupNode.setCenter(node);
        popupNode.setBottom(popupKeyboardNode);
        // The icon is always created and added; hasCloseButton only decides whether its box is
        // shown.
        final ImageView imageView = new ImageView(ImageLoader.getSvgImage("/images/light/actions/close", new BoundingBox(0, 0, 40, 40))); //$NON-NLS-1$
        imageView.setId("close_detail");
        popupNodeClose.getChildren().add(imageView);
        // The close icon removes the topmost child, which is this popup as long as nothing was
        // stacked after it.
        popupNodeClose.setOnMouseClicked(event -> closeModal());
        mainContainer.getChildren().add(popupNode);
    }

    @Override
    public void showModalProgressIndicator(final String title, final String message)
    {
        // No close icon is given, so the spinner stays until some code calls closeModal.
        final GenericMessageBox spinnerBox = new GenericMessageBox(false);
        final VBox vBox = new VBox();
        vBox.setSpacing(10);
        vBox.setAlignment(Pos.CENTER);
        vBox.setPadding(new Insets(10));
        vBox.getChildren().add(new IzarProgressIndicator(-1));
        vBox.getChildren().add(new Label(message));
        spinnerBox.setContent(vBox);
        showModal(title, spinnerBox.getNode(), false, null);
    }

    @Override
    public void showModalWithKeyboard(final EnumKeyboardFormat format)
    {
        // Acts only on the topmost child of the stack. It must be a BorderPane with a VBox at the
        // bottom, as popups from showModal are. The detail view has a FlowPane at the bottom and
        // is left unchanged.
        final ObservableList<Node> list = mainContainer.getChildren();
        // restore the modal pane whatever the popup or detail modal
        final Node node = list.get(list.size() - 1);
        if (node instanceof BorderPane)
        {
            final Node bottom = ((BorderPane) node).getBottom();
            if (bottom instanceof VBox)
            {
                // A null format hides the keyboard, except while the focus is on a TouchButton,
                // which keeps the keyboard up while one of its keys is used.
                if (format == null)
                {
                    final Node focusOwner = ViewManager.INSTANCE.getMainContainer().getScene().getFocusOwner();
                    if (!(focusOwner instanceof TouchButton))
                    {
                        //We are currently not interacting with the keyboard.
                        bottom.setVisible(false);
                    }
                }
                else
                {
                    // The keyboard is filled for the given format and shown; its managed binding
                    // makes it take space in the popup.
                    KeyBoardUtils.INSTANCE.showKeyboard((VBox) bottom, format);
                    bottom.setVisible(true);
                }
            }
        }
    }

    @Override
    public Button showOKCancelMessageBox(final String title, final String message, final IMessageBoxCallBack callback, final Node... extraInfo)
    {
        EventHandler<ActionEvent> okHandler = new EventHandler<ActionEvent>()
        {
            @Override
            public void handle(final ActionEvent event)
            {
                // Each handler removes the topmost popup before the callback, so a popup the
                // callback opens is not removed by this close. A null callback only closes.
                closeModal();
                if (callback != null)
                {
                    callback.clickOnOK();
                }
            }
        };
        EventHandler<ActionEvent> cancelHandler = new EventHandler<ActionEvent>()
        {
            @Override
            public void handle(final ActionEvent event)
            {
                closeModal();
                if (callback != null)
                {
                    callback.clickOnCancel();
                }
            }
        };
        final OkCancelMessageBox popup = new OkCancelMessageBox(okHandler, cancelHandler);
        popup.setContentText(StringUtils.trimToEmpty(message));
        final ObservableList<Node> children = popup.getContentVBox().getChildren();
        // Extra nodes are appended after the message, in the order given; an empty array adds
        // nothing.
        Collections.addAll(children, extraInfo);
        // No close icon, so only the two buttons close this box.
        showModal(title, popup.getNode(), false);
        // The OK button is returned so the caller can change it, for example bind its disabled
        // state.
        return popup.getOkButton();
    }

    @Override
    public Button showOKMessageBox(final String title, final String content, final IMessageBoxCallBack callback, final Node... extraInfo)
    {
        final OkMessageBox popup = new OkMessageBox(event -> {
            closeModal();
            if (callback != null)
            {
                callback.clickOnOK();
            }
        });
        popup.setContentText(content);
        // The check also covers a null array.
        if (ArrayUtils.isNotEmpty(extraInfo))
        {
            popup.getContentVBox().getChildren().addAll(extraInfo);
        }
        showModal(title, popup.getNode(), false);
        return popup.getOkButton();
    }

    @Override
    public void closeDetailView()
    {
        closeModal();
    }

    @Override
    public void showOKCancelEnterBox(final String title, final TextInputControl textInputControl, final IMessageBoxCallBack callback,
            final BooleanProperty valid)
    {
        // Same handler order as the OK/Cancel box: close first, then the optional callback.
        final OkCancelMessageBox popup = new OkCancelMessageBox(event -> {
            closeModal();
            if (callback != null)
            {
                callback.clickOnOK();
            }
        }, event -> {
            closeModal();
            if (callback != null)
            {
                callback.clickOnCancel();
            }
        });
        if (valid != null)
        {
            // The binding follows later changes of valid, so OK is enabled only while valid is
            // true.
            popup.getOkButton().disableProperty().bind(valid.not());
        }
        popup.setContent(textInputControl);
        showModal(title, popup.getNode(), false);
    }


    /**
     * Reads a metering point of the guided tour by hand: the values are entered in the manual
     * readout form and stored with the point.
     * @param bean the metering point
     * @param meterType the kind of meter; a heat cost allocator gets the short form with its index only
     */
    public void readManualMetering(final MeteringPointBean bean, final EnMeterType meterType) {
        final ManualReadOutWidget widget = new ManualReadOutWidget();
        widget.setOldMeteringPointBean(bean);
        // A heat cost allocator is passed as true, which selects the short form.
        final Node node = widget.initWidget(bean, meterType == EnMeterType.HCA);
        final ButtonDesc okButton = ButtonDesc.createOkButton(event -> {
            // The point is saved only when the form accepts the values. Otherwise a message box
            // about invalid values opens on top of the form.
            if (widget.writeMeteringPoint(bean, false, true, false, true)) {
                try {
                    ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(bean.getMeteringPoint());
                    // The form is closed only after a successful save. On failure it stays open
                    // under the error box, so the values are not lost.
                    closeModal();
                } catch (final PersistencyException e) {
                    LOG.error("Cannot save metering point {}.", bean.getMeteringPoint(), e);
                    // The error box is stacked on the form; closing it with OK returns to the
                    // form.
                    showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT),
                        e.getLocalizedMessage(), null);
                }
            } else {
                showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.DISPLAY_INVALID_VALUE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_INVALID_VALUES), null);
            }
        });
        final GenericMessageBox messageBox = new GenericMessageBox(true, okButton, ButtonDesc.createCancelButton(event -> closeModal()));
        // OK stays disabled while the widget reports invalid values.
        messageBox.getButton(okButton).disableProperty().bind(widget.getIsValid().not());
        messageBox.setContent(node);
        showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT), messageBox.getNode(), false);
        // Must follow showModal, because showModalWithKeyboard only works on the topmost child,
        // which has to be this popup.
        showModalWithKeyboard(EnumKeyboardFormat.COMPACT_DIGITS);
    }

    /**
     * Shows the additional information of a metering point of the guided tour for editing.
     * @param bean the metering point
     * @param event the click that asked for it; it ends here
     * @param isIzarInterface true for the fields of the IZAR interface, false for free notes
     */
    public void showAdditionalInfo(final MeteringPointBean bean, final MouseEvent event, final boolean isIzarInterface) {
        TourAdditionalInfoAction.INSTANCE.showAdditionalInfoView(isIzarInterface, bean);
        // Consumed after the view is requested, so parent nodes do not handle the same click.
        event.consume();
    }

    /**
     * Takes a photo of a metering point of the guided tour: after the image is chosen, the
     * platform camera takes it on Android, elsewhere a camera panel is shown whose buttons replace
     * the menu of the tour until it is closed.
     * @param bean the metering point
     * @param event the click that asked for it; it ends here
     * @param valueListener the listener of the telegrams of the running tour, kept registered meanwhile
     * @param ctrl the guided tour
     */
    public void showTakePhoto(final MeteringPointBean bean, final MouseEvent event, final ITelegramValueListener valueListener,
            final TourStartedGuidedCtrl ctrl) {
        // The click is consumed even when there is no bean.
        event.consume();
        if (bean == null) {
            return;
        }
        LOG.debug("Taking a photo while the tour reports telegrams to {}.", valueListener);
        MeteringPointImagesHelper.INSTANCE.showTakePhotoDialog(bean, new MeteringPointImagesHelper.ImageIdListener() {

            @Override
            public void result(final String imageId) {
                // The camera service is looked up only once an image id has been chosen.
                final IWebCamServiceFactory.IWebCamService webcamService = ServicesImpl.INSTANCE.getWebCamServiceFactory().getInstance();
                // On Android the platform camera writes to the point's device image file with the
                // "_temp" suffix, and both callbacks only log. Without a service, or on any other
                // system, the camera panel is used.
                if (webcamService != null && webcamService.getOperatingSystem() == IWebCamServiceFactory.EnumOperatingSystem.ANDROID) {
                    webcamService.init(MeteringPointImagesDirectoryHelper.INSTANCE.getDeviceImageFile(bean, imageId, "_temp"),
                        new IWebCamServiceFactory.IPictureCallback() {

                            @Override
                            public void onNewPicture() {
                                LOG.debug("Photo {} taken.", imageId);
                            }

                            @Override
                            public void cancel() {
                                LOG.debug("Photo {} cancelled.", imageId);
                            }
                        });
                } else {
                    showCameraPanel(bean, ctrl);
                }
            }

            @Override
            public void cancel() {
                LOG.debug("No image chosen for the photo.");
            }
        });
    }

    private void showCameraPanel(final MeteringPointBean bean, final TourStartedGuidedCtrl ctrl) {
        // The tour root is cast to BorderPane so that its menu can be put back at its bottom
        // afterwards.
        final BorderPane tourRoot = (BorderPane) ctrl.getNode();
        final Runnable restoreMenu = () -> {
            // The camera panel filled the menu with its own buttons and took it into the modal.
            ctrl.clearMenu();
            ctrl.loadNavigationButtons();
            ctrl.refresh(I18nManager.INSTANCE.getLocale());
            // Needed because the menu container was moved into the camera box, and a JavaFX node
            // has only one parent at a time.
            tourRoot.setBottom(ctrl.getMenuContainer());
        };
        final CameraPanel cameraPanel = new CameraPanel(bean, new CameraPanel.IActionCallback() {

            @Override
            public void takeAPhotoAction(final File photo) {
                // The photo shows as a round preview at the end of the menu.
                try (FileInputStream input = new FileInputStream(photo)) {
                    final ObservableList<Node> children = ctrl.getMenuContainer().getChildren();
                    final Circle circle;
                    // A preview circle is reused only at index 4. With three menu nodes already
                    // present, the first photo appends the spacer at 3 and the circle at 4, and
                    // later photos only refill that circle.
                    if (children.size() > 4 && children.get(4) instanceof Circle) {
                        circle = (Circle) children.get(4);
                    } else {
                        // Radius is half the menu height, so the circle's diameter equals the
                        // height of the menu.
                        circle = new Circle(ctrl.getMenuContainer().getHeight() / 2.0);
                        final Pane spacer = new Pane();
                        // The invisible spacer takes the width of the first menu node and keeps a
                        // gap before the preview.
                        if (!children.isEmpty() && children.get(0) instanceof Region) {
                            spacer.setPrefWidth(((Region) children.get(0)).getWidth());
                        }
                        spacer.setVisible(false);
                        children.add(spacer);
                        children.add(circle);
                    }
                    // The photo is loaded scaled to the menu height, keeping its aspect ratio, and
                    // used as the fill of the circle.
                    circle.setFill(new ImagePattern(new Image(input, 0, ctrl.getMenuContainer().getHeight(), true, true)));
                } catch (final IOException e) {
                    LOG.error("Cannot load photo {}.", photo, e);
                }
            }

            @Override
            public void backAction() {
                restoreMenu.run();
            }
        }, ctrl);
        final BorderPane box = new BorderPane();
        box.setCenter(cameraPanel);
        // Order matters: the tour menu is emptied, the panel fills it with its own buttons, and
        // only then is the menu moved into the camera box.
        ctrl.clearMenu();
        cameraPanel.addButtonsToNavigationBar(true);
        box.setBottom(ctrl.getMenuContainer());
        // Focus for the Escape key, which closes the camera like its back button.
        Platform.runLater(box::requestFocus);
        // Escape closes the camera, removes the topmost popup and restores the tour menu.
        // backAction only restores the menu.
        box.addEventHandler(KeyEvent.KEY_RELEASED, keyEvent -> {
            if (KeyCode.ESCAPE == keyEvent.getCode()) {
                cameraPanel.close();
                closeModal();
                restoreMenu.run();
                keyEvent.consume();
            }
        });
        // No close icon, so Escape or the panel's own buttons end the camera.
        showModal(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.CAMERA), box, false);
    }

    /**
     * Reads all log memories of metering points of the guided tour and exports them, one progress
     * dialog for each point.
     * @param points the metering points
     * @param manufacturer manufacturer of the device type of the points, null when it is not known
     */
    public void showCollectLogsRunner(final List<MeteringPointBean> points, final HexString manufacturer) {
        // One progress dialog runs per point, in list order. Null entries are skipped, and the
        // manufacturer is only logged.
        for (final MeteringPointBean point : points) {
            if (point != null) {
                LOG.info("Collecting the logs of {} (manufacturer {}).", point.getMeteringPoint(), manufacturer);
                final ReadAllLogMemoriesWithExport runner = new ReadAllLogMemoriesWithExport(point);
                final IDialogExecuteAble dialog = createModalProgressDialog(runner);
                dialog.execute();
            }
        }
    }

	@Override
	public void displayIzarSelectionView(Control control, String headerText, IPressedKeyCallBack pressedEnterCallback) {
		// The close icon is shown. Visibility is unbound right after, because showModal bound it
		// to the popup.
		showModal(headerText, control, true, pressedEnterCallback);
		control.visibleProperty().unbind();
		// The control starts hidden inside the stacked popup, and closeModal no longer hides it
		// through the binding.
		control.setVisible(false);
	}

	@Override
	public boolean isPopup() {
		// More than one child means something is stacked above the screen: a popup, the detail
		// view or the action bar.
		return mainContainer.getChildren().size() > 1;
	}
}
