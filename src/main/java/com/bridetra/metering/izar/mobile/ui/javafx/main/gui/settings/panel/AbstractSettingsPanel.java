/*
 * Gives the tablet settings panels a shared lifecycle and the Save, Cancel and restart flow. init
 * runs the subclass's doInit and marks the panel initialized only when it succeeds. Leaving the
 * panel drops unsaved edits through reset. checkRestartRequired validates, checks whether a
 * restart is needed, stores through apply, then either asks about a restart or returns to the
 * overview. The popup's static button handlers either exit the application as a restart, or close
 * the popup and show the overview.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ExitApplicationController;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.ButtonDesc;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.dialogs.GenericMessageBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.Locale;

import javafx.event.ActionEvent;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Labeled;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Pane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Base of the panels of the settings screen (tablet UI). A panel builds its content once in
 * {@link #doInit()}, shows the stored settings through {@link #reset()}, and stores the edited ones
 * through {@link #apply()}; the settings screen calls {@link #checkRestartRequired(boolean)} on Save
 * and {@link #reset(boolean)} on Cancel.
 */
public abstract class AbstractSettingsPanel implements ITabElement {

    /**
     * How far a panel is open to the user.
     */
    public enum EnumAllowedFlag {
        /** Shown and can be opened. */
        ACTIVATED,
        /** Shown, but cannot be opened. */
        DISABLED,
        /** Not shown. */
        HIDDEN
    }

    private static final Logger LOG = LoggerFactory.getLogger(AbstractSettingsPanel.class);

    /**
     * Bundle of the panel names and the restart popup texts.
     */
    private static final String I18N_COMMON = "/i18n/mobile/common/common";

    /** Space between the widgets of a panel and around them. */
    private static final double GAP = 10.0;

    /**
     * Padding on all four sides of every panel's root.
     */
    private static final double PADDING = 30.0;

    /** True for panels that store nothing through Save: they only get a Back button. */
    private final boolean viewOnly;

    /**
     * Set only after doInit returns without an IOException. onLeave checks it, so a panel that
     * failed to build is never reset.
     */
    private boolean initialized;

    /**
     * @param viewOnly true for a panel that has nothing to save
     */
    protected AbstractSettingsPanel(final boolean viewOnly) {
        this.viewOnly = viewOnly;
    }

    /**
     * Builds the content of the panel; called once, by {@link #init()}.
     * @throws IOException if the settings cannot be read
     */
    protected abstract void doInit() throws IOException;

    /**
     * Stores the edited settings.
     * @return true if they were stored
     */
    protected abstract boolean apply();

    /** Shows the stored settings again, dropping any edits. */
    protected abstract void reset();

    /** @return the key of the description shown on the overview */
    public abstract EnumSettingsLangData getDescription();

    /** @return the icon shown on the overview; null to load an SVG icon through {@link #loadSvgIcon(ImageView)} */
    public abstract Image getIcon();

    /** @return the key of the panel's name */
    public abstract EnumSettingsLangData getPanelI18nName();

    /** @return the settings sub screen that this panel shows */
    public abstract EnumSubScreenUID getSubScreen();

    /**
     * @param licenseHelperService the licence information
     * @return whether the panel is shown and can be opened
     * @throws IOException if the roles cannot be read
     */
    public abstract EnumAllowedFlag isAllowed(ILicenseHelperService licenseHelperService) throws IOException;

    /** @return true while the panel holds edits that are not stored */
    public abstract boolean isDirty();

    /** @return true if storing the edits needs a restart of the application */
    public abstract boolean isRestartRequired();

    /** @return true if the edits can be stored */
    public abstract boolean isValid();

    /** @return true for a panel that has nothing to save */
    public boolean isViewOnly() {
        return viewOnly;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void init() {
        // An IOException is logged with the sub screen and leaves the panel uninitialized; nothing
        // is rethrown to the caller.
        try {
            doInit();
            initialized = true;
        } catch (final IOException e) {
            LOG.error("Cannot initialize settings panel {}.", getSubScreen(), e);
        }
    }

    @Override
    public String getPanelName(final Labeled component) {
        // The component is not used; the name comes from the common bundle under the panel's key.
        return I18nManager.INSTANCE.getMessage(I18N_COMMON, getPanelI18nName());
    }

    /**
     * Edits that were not stored are dropped when the panel is left; leaving is never vetoed.
     */
    @Override
    public boolean onLeave() {
        // isDirty and reset work on the content that doInit builds, so they are called only after
        // init has succeeded.
        if (initialized && isDirty()) {
            reset();
        }
        return false;
    }

    /**
     * Loads the SVG icon of a panel that has no bitmap icon ({@link #getIcon()} gives null):
     * {@code /images/settings/<sub screen>}, e.g. {@code /images/settings/settings_filter}.
     * @param imageView the view to show the icon
     */
    protected void loadSvgIcon(final ImageView imageView) {
        // Locale.ROOT keeps the lower-casing the same on every device language, so the path
        // matches the resource name.
        ImageLoader.loadSvgImage(imageView, "/images/settings/" + getSubScreen().name().toLowerCase(Locale.ROOT));
    }

    /**
     * Lays out the widgets of a panel: the same padding on every panel and, in a flow pane, the
     * same gaps, rows starting at the top left.
     * @param node the panel's root
     */
    protected void size(final Pane node) {
        node.setPadding(new Insets(PADDING));
        // Only a FlowPane gets the gaps and top-left alignment; any other pane gets the padding
        // alone.
        if (node instanceof FlowPane) {
            final FlowPane flow = (FlowPane) node;
            flow.setHgap(GAP);
            flow.setVgap(GAP);
            flow.setAlignment(Pos.TOP_LEFT);
        }
    }

    /**
     * Stores valid edits (Save). When they need a restart, the user chooses between restarting now
     * and later; otherwise, with exit, the settings screen goes back to the overview.
     * @param exit true to go back to the overview after storing
     */
    public void checkRestartRequired(final boolean exit) {
        // An invalid panel is left as it is: nothing is stored and the screen stays on the panel.
        if (!isValid()) {
            LOG.info("Settings of {} are not valid, nothing stored.", getSubScreen());
            return;
        }
        // Compared before apply stores the edits, since the check reads the stored settings.
        final boolean restart = isRestartRequired();
        // When apply fails, the popup and navigation are skipped, so the user stays on the panel
        // with the edits.
        if (!apply()) {
            LOG.warn("Settings of {} were not stored.", getSubScreen());
            return;
        }
        // A restart wins over exit: the popup shows even when exit is false. Exit true with no
        // restart goes to the overview; exit false with no restart stays on the panel.
        if (restart) {
            showRestartPopup();
        } else if (exit) {
            SettingsController.INSTANCE.setCurrentPane(EnumSubScreenUID.SETTINGS_OVERVIEW);
        }
    }

    /**
     * Tells the user that the stored settings take effect after a restart, which he starts now
     * or later.
     */
    protected void showRestartPopup() {
        // The first button is labelled RESTART_NOW and the second RESTART_LATER. Their handlers
        // come from RestartPopupFirstHandler and RestartPopupSecondHandler, and the message box
        // goes into the main controller's modal under the common bundle's title.
        final GenericMessageBox messageBox = new GenericMessageBox(true,
                new ButtonDesc(RestartPopupFirstHandler.create(), ButtonDesc.STYLE_NORMAL, EnumSettingsLangData.RESTART_NOW),
                new ButtonDesc(RestartPopupSecondHandler.create(), ButtonDesc.STYLE_NORMAL, EnumSettingsLangData.RESTART_LATER));
        messageBox.setContentText(I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.RESTART_REQUIRED_DIALOG_MESSAGE));
        ControllerHelper.INSTANCE.getMainController().showModal(
                I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.RESTART_REQUIRED_DIALOG_TITLE),
                messageBox.getNode(), false);
    }

    /**
     * Lets the user edit a block only while the licence allows its feature.
     * @param widget the block
     * @param allowed true if the licence allows the feature
     */
    protected void changeLicRestriction(final BlockWidget widget, final boolean allowed) {
        // Disabling the block also disables every widget inside it, since JavaFX passes the
        // disabled state to children.
        widget.setDisable(!allowed);
    }

    /**
     * Drops the edits (Cancel).
     * @param exit true to go back to the overview afterwards
     */
    public void reset(final boolean exit) {
        // No validity check: Cancel always drops the edits, then returns to the overview if asked.
        reset();
        if (exit) {
            SettingsController.INSTANCE.setCurrentPane(EnumSubScreenUID.SETTINGS_OVERVIEW);
        }
    }

    /**
     * "Restart now" of the restart popup: the application exits as a restart.
     * @param event the button's event
     */
    static void firstButtonClicked(final ActionEvent event) {
        // The restart flag is set before the exit starts, so the exit is taken as a restart.
        ControllerHelper.INSTANCE.getMainController().setRestart(true);
        ExitApplicationController.INSTANCE.performExit();
    }

    /**
     * "Restart later" of the restart popup: the popup closes and the overview shows.
     * @param event the button's event
     */
    static void secondButtonClicked(final ActionEvent event) {
        // The modal is closed before the overview is shown. The stored settings stay as apply left
        // them.
        ControllerHelper.INSTANCE.getMainController().closeModal();
        SettingsController.INSTANCE.setCurrentPane(EnumSubScreenUID.SETTINGS_OVERVIEW);
    }
}
