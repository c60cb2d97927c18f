/*
 * Singleton controller for the full-screen settings view. It keeps one panel per sub-screen id and
 * shows one of them at a time inside a scroll pane, with the overview panel listing all the
 * others. onBeforeEnter chooses the panel from the "TAB" parameter without showing it, and
 * onAfterEnter then calls the panel's onDisplay. Each switch first asks the outgoing panel's
 * onLeave whether to stay, then rebuilds the style class, breadcrumb and right-hand menu buttons.
 * Cancel, escape and save move focus to the scroll pane and defer a reset or restart check onto
 * the FX thread. init must run before entering the screen, because an empty registry yields no
 * pane and currentPane stays null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IScreenController;
import com.bridetra.metering.izar.mobile.ui.javafx.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.AbstractSettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelCommunication;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelDatabase;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelDeviceProfileManagement;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelDisplaySettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelExport;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelFTP;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelGeneral;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelIzarNet;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelLicenses;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelMBusCommunication;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelMap;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelNetwork;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelNotification;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelOverview;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelSecurity;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelTwoWayCommunication;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel.PanelUserPassword;
import com.bridetra.metering.izar.mobile.ui.javafx.main.home.EnumI18nHome;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.CrumbsBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreenFull;
import com.bridetra.metering.izar.mobile.ui.javafx.util.HostServicesUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.EnumMap;
import java.util.Map;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.Pane;

import lombok.Getter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Settings controller
 */
public final class SettingsController extends AbstractScreenFull implements IScreenController {
    /**
     * CSS className for the background image when on the overview Pane
     */
    private static final String CSS_CLASS_BK_IMG                 = "container-cover0";
    /**
     * CSS className for the background image when inside a sub pane
     */
    private static final String CSS_CLASS_BK_WHITE               = "settingsMainPanel-white";
    /**
     * Common images path
     */
    private static final String IMAGES_MENU                      = "/images/menu/";
    /**
     * Button ID of the cancel / back button
     */
    @Getter
    private static final String NAV_RIGHT_CANCEL                 = "navRightCancel";

    private static final Logger LOG = LoggerFactory.getLogger(SettingsController.class);
    /**
     * Icon back
     */
    @Getter
    private static final String IMAGES_MENU_BACK                 = IMAGES_MENU + "back";
    /**
     * home settings icon
     */
    private static final String IMAGES_MENU_HOME_SETTINGS        = IMAGES_MENU + "home/settings";

    /**
     * Returned as the navigation main node; its style class switches between the cover image and
     * the white background, and its width drives the shown panel's preferred width.
     */
    private final BorderPane rootNode = new BorderPane();
    /**
     * Settings panels list
     */
    private final Map<EnumSubScreenUID, AbstractSettingsPanel> panels = new EnumMap<>(EnumSubScreenUID.class);
    /**
     * Pane for the content
     */
    private final ScrollPane content = new ScrollPane();
    /**
     * Current pane.
     */
    @Getter
    private AbstractSettingsPanel currentPane;
    /**
     * Indicates that startup is initialized.
     */
    @Getter
    private boolean initialized;

    /**
     * This class is a singleton.
     */
    public static final SettingsController INSTANCE = new SettingsController();

    /**
     * Create the settings controller
     */
    private SettingsController() {
    }

    /**
     * Apply the settings and perform a restart if required
     *
     * @param exit true if we want to exit after the settings saving, false to stay in the settings panel
     */
    private void applySettings(final boolean exit) {
        // Focus moves off the panel's controls first, and the check is queued with runLater, so it
        // runs after the focus change and the current event have been processed.
        this.content.requestFocus();
        Platform.runLater(() -> {
            // A pane that was never initialised has nothing to check, so the restart check is
            // skipped.
            if (this.currentPane.isInitialized()) { //NOPMD avoid nested if
                this.currentPane.checkRestartRequired(exit);
            }
        });
    }

    @Override
    public void changeViewParams(final Map<String, Object> params) {
        // The public entry point always lets the chosen panel run onDisplay, unlike onBeforeEnter.
        this.changeViewParams(params, true);
    }

    /**
     * Change view params on update.
     *
     * @param params         new params
     * @param performOnShown true to perform onShown panel methods
     */
    private void changeViewParams(final Map<String, Object> params, final boolean performOnShown) {
        // The "TAB" value must be an EnumSubScreenUID or the cast throws ClassCastException. Null
        // params or a missing key fall back to the overview. A tab with no registered panel gives
        // null, which setCurrentPane ignores, so the previous pane stays shown.
        EnumSubScreenUID tab = null;
        if (params != null) {
            tab = (EnumSubScreenUID) params.get("TAB");
        }
        if (tab == null) {
            this.setCurrentPane(this.panels.get(EnumSubScreenUID.SETTINGS_OVERVIEW), performOnShown);
        } else {
            this.setCurrentPane(this.panels.get(tab), performOnShown);
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public String getHelpSection() {
        // Delegates to whichever pane is current, so a pane must already have been set.
        return this.currentPane.getHelpSection();
    }

    @Override
    public Node getNavigationHeader() {
        // The settings screen supplies no navigation header; the breadcrumb is set through
        // CrumbsBar instead.
        return null;
    }

    @Override
    public BorderPane getNavigationMain() {
        return this.rootNode;
    }

    @Override
    public EnumScreenUID getScreenUID() {
        return EnumScreenUID.SETTINGS;
    }

    @Override
    public void handleEscape() {
        // When escape is pressed, either return to the home screen from the overview or reset the current pane
        if (this.currentPane.getSubScreen() == EnumSubScreenUID.SETTINGS_OVERVIEW) {
            // Escape on the overview leaves settings entirely; on any other panel it discards
            // edits through a deferred reset that exits the panel.
            ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
        } else {
            this.reset(true);
        }
    }

    @Override
    public void init() {
        // The guard stops repeated init calls from creating and registering duplicate panels.
        if (!this.initialized) {
            this.rootNode.setPrefSize(Double.MAX_VALUE, Double.MAX_VALUE);
            // General settings
            final PanelOverview overview = new PanelOverview();
            // The overview is registered with a null overview so that it is never added to its own
            // list.
            this.register(overview, null);
            // Every panel after this is handed to the overview in the order written here.
            this.register(new PanelGeneral(), overview);
            this.register(new PanelNetwork(), overview);
            this.register(new PanelCommunication(), overview);
            this.register(new PanelIzarNet(), overview);
            this.register(new PanelFTP(), overview);
            this.register(new PanelMap(), overview);
            this.register(new PanelDisplaySettings(), overview);
            // Add this panel only when the HostServices offers the ability to perform a login
            if (HostServicesUtils.INSTANCE.allowUserLogin()) {
                // When login is not allowed this panel is never created, so a request for its tab
                // finds no panel and is ignored.
                this.register(new PanelUserPassword(), overview);
            }
            this.register(new PanelSecurity(), overview);
            this.register(new PanelNotification(), overview);
            this.register(new PanelLicenses(), overview);
            this.register(new PanelMBusCommunication(), overview);
            this.register(new PanelDeviceProfileManagement(), overview);
            this.register(new PanelFilter(), overview);
            this.register(new PanelExport(), overview);
            this.register(new PanelDatabase(), overview);
            this.register(new PanelTwoWayCommunication(), overview);

            // The scroll pane is placed once as the root's centre; later switches only replace its
            // content.
            this.content.setId("scrollPane");
            this.rootNode.setCenter(this.content);
            // Horizontal scrolling is disabled because the panel width is bound to the root width
            // in setCurrentPane.
            this.content.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
            // Set last, so init only counts as done after every panel is registered.
            this.initialized = true;
        }

    }

    @Override
    public void onAfterEnter(final Map<String, Object> params) {
        // onDisplay is called here and not in onBeforeEnter, so the panel is shown only after the
        // screen change has finished.
        this.currentPane.onDisplay(this);
    }

    @Override
    public void onBeforeEnter(final Map<String, Object> params) {
        // false prevents a double onDisplay, because onAfterEnter calls it right after.
        this.changeViewParams(params, false);
    }

    @Override
    public boolean onLeave(final EnumScreenUID screenToGo, final Map<String, Object> params) {
        // The current pane's answer is passed straight back to the caller; inside setCurrentPane,
        // true from onLeave means the switch is refused.
        return this.currentPane.onLeave();
    }

    /**
     * Register a new Settings panel.
     *
     * @param panel    The panel that will be registered
     * @param overview settings overview panel
     */
    private void register(final AbstractSettingsPanel panel, final PanelOverview overview) {
        // Panels are keyed by their own sub-screen id. A second panel with the same id replaces
        // the first in the map, but the overview would still list both.
        synchronized (this.panels) {
            this.panels.put(panel.getSubScreen(), panel);
        }
        if (overview != null) {
            // Only panels that have an overview are added to it, which excludes the overview
            // itself.
            overview.addPanel(panel);
        }
    }

    /**
     * Reset the settings panes.
     *
     * @param exit true if we want to exit after the settings saving, false to stay in the settings panel
     */
    private void reset(final boolean exit) {
        this.content.requestFocus();
        Platform.runLater(() -> {
            if (this.currentPane.isInitialized()) { //NOPMD avoid nested if
                this.currentPane.reset(exit);
            }
        });
    }

    /**
     * Set the current displayed panel.
     *
     * @param panel          new pane
     * @param performOnShown true to perform onShown panel methods
     */
    public void setCurrentPane(final AbstractSettingsPanel panel, final boolean performOnShown) { // NOPMD library
        // A null panel (an unknown or unregistered tab) is ignored, and nothing changes.
        if (panel != null) {
            boolean skipGoToScreen = false;
            // Execute onLeave method
            if (this.currentPane != null) {
                // Before any pane is set there is nothing to leave, so the switch always goes
                // ahead.
                skipGoToScreen = this.currentPane.onLeave();
            }
            if (!skipGoToScreen) {
                // The new pane becomes current only after the outgoing pane has agreed to leave.
                this.currentPane = panel;

                if (!this.currentPane.isInitialized()) {
                    // Panels are built lazily on first display and reused on later visits.
                    this.currentPane.init();
                }
                // Both the style class and the menu are cleared, so buttons and backgrounds from
                // the previous pane never pile up.
                this.rootNode.getStyleClass().clear();
                this.clearMenu();

                // Panel type differs between overview or content pane
                if (this.currentPane.getSubScreen() == EnumSubScreenUID.SETTINGS_OVERVIEW) {
                    // The overview gets the cover image and a single Back button that returns to
                    // the home screen.
                    this.rootNode.getStyleClass().add(CSS_CLASS_BK_IMG);
                    CrumbsBar.INSTANCE.setLocation(EnumI18nHome.SETTINGS_TITLE, IMAGES_MENU_HOME_SETTINGS);
                    this.addToMenu(panel.getClass().getSimpleName(), EnumI18nHome.BACK, IMAGES_MENU_BACK,
                            (MouseEvent event) -> {
                                ControllerHelper.INSTANCE.getMainController().goToScreen(EnumScreenUID.HOME);
                                event.consume();
                            }).setId(NAV_RIGHT_CANCEL);
                } else {
                    this.rootNode.getStyleClass().add(CSS_CLASS_BK_WHITE);
                    // View-only panels get only a Back button, which resets and exits, since they
                    // have nothing to save.
                    if (this.currentPane.isViewOnly()) {
                        CrumbsBar.INSTANCE.setLocation(EnumI18nHome.SETTINGS_TITLE, this.currentPane.getPanelI18nName(),
                                IMAGES_MENU_HOME_SETTINGS);
                        this.addToMenu(panel.getClass().getSimpleName(), EnumI18nHome.BACK, IMAGES_MENU_BACK,
                                (MouseEvent event) -> {
                                    this.reset(true);
                                    event.consume();
                                }).setId(NAV_RIGHT_CANCEL);
                    } else {
                        CrumbsBar.INSTANCE.setLocation(EnumI18nHome.SETTINGS_TITLE, this.currentPane.getPanelI18nName(),
                                IMAGES_MENU_HOME_SETTINGS);
                        // Editable panels get Cancel and Save. Cancel asks for confirmation only
                        // when the pane reports unsaved changes; otherwise it resets at once.
                        this.addToMenu(panel.getClass().getSimpleName(), EnumLangData.BUTTON_CANCEL, IMAGES_MENU_BACK,
                                EnumNavigationButtonClass.ERROR, (MouseEvent event) -> {
                                    // Display an Ok / Cancel message popup
                                    if (this.currentPane.isDirty()) {
                                        this.showPopUp();
                                    } else {
                                        this.reset(true);
                                    }
                                }).setId(NAV_RIGHT_CANCEL);
                        this.addSeparatorToMenu();
                        this.addToMenu(EnumScreenUID.SETTINGS.name(), EnumLangData.BUTTON_SAVE, IMAGES_MENU + "apply",
                                EnumNavigationButtonClass.SUCCESS, (MouseEvent event) -> {
                                    // Save runs the deferred restart check with exit set to true.
                                    this.applySettings(true);
                                    event.consume();
                                }).setId("navRightApply");
                    }
                }

                // Runs once the breadcrumb and menu have been rebuilt, so the refresh uses the
                // active locale from I18nManager.
                this.refresh(I18nManager.INSTANCE.getLocale());

                // Display node
                final Pane panelNode = this.currentPane.getPanelNode();

                // Delete all bindings beforehand
                panelNode.prefWidthProperty().unbind();

                // Set pref width to root node width - 10 to leave space on the right hand side of the settings for the scroll bar
                panelNode.prefWidthProperty().bind(this.rootNode.widthProperty().subtract(10));

                this.content.setContent(panelNode);
                // Each newly shown panel starts scrolled to the top, not at the position left by
                // the previous panel.
                this.content.setVvalue(0.0);
                // The main controller's help section follows the panel just shown.
                ControllerHelper.INSTANCE.getMainController().setHelpSection(this.currentPane.getHelpSection());
                if (performOnShown) {
                    this.currentPane.onDisplay(this);
                }
            } else if (NavigationBar.INSTANCE.getMenuItems().isEmpty()) {
                CrumbsBar.INSTANCE.setLocation(EnumI18nHome.SETTINGS_TITLE, this.currentPane.getPanelI18nName(),
                        IMAGES_MENU_HOME_SETTINGS);
                this.addToMenu(EnumScreenUID.SETTINGS.name(), EnumLangData.BUTTON_CANCEL, IMAGES_MENU_BACK,
                        EnumNavigationButtonClass.ERROR, (MouseEvent event) -> {
                            // Display an Ok / Cancel message popup
                            if (this.currentPane.isDirty()) {
                                this.showPopUp();
                            } else {
                                this.reset(true);
                            }
                        }).setId(NAV_RIGHT_CANCEL);
                this.addSeparatorToMenu();
                this.addToMenu(EnumScreenUID.SETTINGS.name(), EnumLangData.BUTTON_SAVE, IMAGES_MENU + "apply",
                        EnumNavigationButtonClass.SUCCESS, (MouseEvent event) -> {
                            this.applySettings(true);
                            event.consume();
                        }).setId("navRightApply");
            }
        }
    }

    /**
     * Set the current displayed panel by its enum name.
     *
     * @param subScreen enum name of the panel we want to display
     */
    public void setCurrentPane(final EnumSubScreenUID subScreen) {
        if (subScreen != null) {
            // Shows the panel registered for this id and runs its onDisplay; a null id or an
            // unregistered one changes nothing.
            this.setCurrentPane(this.panels.get(subScreen), true);
        }
    }

    /**
     * Shows an Ok / Cancel pop-up when the user hasn't saved his modifications
     */
    private void showPopUp() {
        // Titles and texts come from the common message bundle. OK discards the edits through a
        // deferred reset that exits the panel, and Cancel leaves the pane and its unsaved state as
        // they are.
        ControllerHelper.INSTANCE.getMainController()
                .showOKCancelMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.UNSAVED_CHANGES_DIALOG_TITLE),
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.UNSAVED_CHANGES_DIALOG_MESSAGE),
                        new IMessageBoxCallBack() {
                            @Override
                            public void clickOnCancel() {
                                // Nothing to do
                            }

                            @Override
                            public void clickOnOK() {
                                // The qualified this is needed because the plain this here refers
                                // to the anonymous callback.
                                SettingsController.this.reset(true);
                            }
                        });
    }
}
