/*
 * Holds one shared navigation bar: screens add, take back and re-add NavigationButtons in its
 * scrolling menu, while the bar keeps every button's look in step with ThemeManager's action and
 * UI modes through onThemeChanged and refresh. The quick settings are toggles bound to properties
 * whose listeners write each change straight to the settings service by reading the stored
 * parameters, changing one field and storing them again. Value mode is the one toggle with a
 * confirmation: it is stored on at once, and a Cancel in the warning box flips the property back,
 * which stores it off through the same listener.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.navigation;

import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.AbstractConfigParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.GeneralParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.NotificationParameter;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IRefreshContainer;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IThemeChangeListener;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.common.HelpWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.value.ObservableValue;
import javafx.event.EventHandler;
import javafx.geometry.BoundingBox;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.Separator;
import javafx.scene.image.ImageView;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The navigation bar on the left of the tablet UI. Screens fill its menu with
 * {@link NavigationButton}s; below the menu it holds the help view and a panel of quick settings
 * (virtual keyboard, notification sound, value mode). The bar shows either the menu or the help;
 * in compact mode the buttons show their icons only.
 */
public final class NavigationBar extends VBox implements IThemeChangeListener, IRefreshContainer {

    static final Logger LOG = LoggerFactory.getLogger(NavigationBar.class);

    private static final String CLICKABLE = "clickable";

    /**
     * Bundle base name of the value-mode warning box's title and text.
     */
    private static final String I18N_COMMON = "/i18n/mobile/common/common";

    /** The single bar, shared by every screen of the tablet UI. */
    public static final NavigationBar INSTANCE = new NavigationBar();

    /**
     * While true, switching value mode on in the quick settings first shows the value-mode
     * warning. The notification settings panel clears it once it shows that warning itself.
     */
    public boolean showWarning = true;

    /**
     * True once value mode was switched on in the quick settings, so that the notification
     * settings panel shows its warning even while it loads the stored settings.
     */
    public boolean updateValue;

    private final ImageView menuToggle = new ImageView();
    private final VBox menu = new VBox();
    private final ScrollPane menuScroll = new ScrollPane(menu);
    private final VBox advanced = new VBox();
    private final ImageView advancedButton = new ImageView();
    private final ImageView helpButton = new ImageView();
    private final VBox footer = new VBox();
    /**
     * The quick-setting toggles, kept so refresh can resize their icons; the menu buttons are
     * found through the menu's children instead.
     */
    private final List<NavigationToggle> toggles = new ArrayList<>();

    /**
     * A field, unlike the other quick settings' properties, because the Cancel handler of the
     * value-mode warning must switch it back off.
     */
    private final BooleanProperty valueModeProperty = new SimpleBooleanProperty();

    /**
     * May stay null; every use checks it first, and the help button then has nothing to show.
     */
    private HelpWidget helpWidget;

    private EnumActionMode mode;
    private EnumUiMode uiMode;
    /**
     * Null until the first refresh; onThemeChanged falls back to the I18nManager locale until
     * then.
     */
    private Locale locale;

    private NavigationBar() {
        super();
        setId("navigationBar");
        getStyleClass().add("navigationBar");
        // A hidden bar gives its space to the screen.
        managedProperty().bind(visibleProperty());

        menuToggle.setId("navigationBarToggle");
        menuToggle.getStyleClass().add(CLICKABLE);
        menuToggle.setPickOnBounds(true);
        // Only asks ThemeManager for the other action mode; the bar's own mode changes only in
        // onThemeChanged.
        menuToggle.setOnMouseClicked(event -> {
            ThemeManager.INSTANCE.setActionMode(mode == EnumActionMode.COMPACT ? EnumActionMode.NORMAL : EnumActionMode.COMPACT);
            event.consume();
        });
        final VBox top = new VBox(menuToggle);
        top.setAlignment(Pos.CENTER_LEFT);
        top.setPadding(new Insets(4, 10, 4, 10));

        menu.setId("navigationBarMenu");
        menu.setFillWidth(true);
        // Buttons stretch to the menu's width, and no horizontal scroll bar appears.
        menuScroll.setFitToWidth(true);
        menuScroll.setHbarPolicy(ScrollPane.ScrollBarPolicy.NEVER);
        menuScroll.getStyleClass().add("navigationBar_menu");
        // While the help is shown, the hidden menu gives its space to the help view.
        menuScroll.managedProperty().bind(menuScroll.visibleProperty());
        VBox.setVgrow(menuScroll, Priority.ALWAYS);

        helpButton.setId("navigationBarHelp");
        helpButton.getStyleClass().add(CLICKABLE);
        helpButton.setPickOnBounds(true);
        // One button both opens and closes the help: while the help is visible it goes back to the
        // menu.
        helpButton.setOnMouseClicked(event -> {
            if (helpWidget != null && helpWidget.isVisible()) {
                toggleToMenu();
            } else {
                showHelp();
            }
            event.consume();
        });

        advancedButton.setId("navigationBarAdvanced");
        advancedButton.getStyleClass().add(CLICKABLE);
        advancedButton.setPickOnBounds(true);
        advancedButton.setOnMouseClicked(event -> {
            advanced.setVisible(!advanced.isVisible());
            event.consume();
        });

        advanced.setId("navigationBarAdvanced");
        // The quick settings start closed and open only through the advanced button.
        advanced.setVisible(false);
        advanced.managedProperty().bind(advanced.visibleProperty());
        initQuickSettings();

        // The quick settings panel sits above its button and the help button at the bottom of the
        // bar.
        footer.getChildren().addAll(advanced, advancedButton, helpButton);
        footer.setAlignment(Pos.BOTTOM_LEFT);
        footer.setSpacing(4);
        footer.setPadding(new Insets(4, 10, 4, 10));

        getChildren().addAll(top, menuScroll, footer);
        // Only the modes are read here; no icon is set until the first refresh.
        mode = ThemeManager.INSTANCE.getActionMode();
        uiMode = ThemeManager.INSTANCE.getUiMode();
        ThemeManager.INSTANCE.addListener(this);
    }

    /**
     * Builds the quick settings from the stored settings; a setting that cannot be read is left
     * out.
     */
    private void initQuickSettings() {
        final ISettingsService service = ServicesImpl.INSTANCE.getSettingsService();
        // Without a service the quick settings panel stays empty, and the advanced button opens an
        // empty panel.
        if (service == null) {
            LOG.warn("No settings service, the navigation bar has no quick settings.");
            return;
        }
        // Each parameter group is read in its own try, so a failed read of the general parameters
        // still leaves the sound and value-mode toggles.
        try {
            final GeneralParameter general = service.getConfig(new GeneralParameter());
            // The property starts with the stored value before its listener is added, so the
            // initial value is not written back.
            final BooleanProperty keyboard = new SimpleBooleanProperty(general.isAutoVirtualKeyboard());
            keyboard.addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
                try {
                    // Read again on each change and only this field replaced, so other general
                    // settings stored meanwhile are not overwritten with old values.
                    final GeneralParameter param = service.getConfig(new GeneralParameter());
                    param.setAutoVirtualKeyboard(Boolean.TRUE.equals(newValue));
                    storeConfig(service, param);
                } catch (final IOException e) {
                    LOG.error("Cannot load general parameter.", e);
                }
            });
            // Toggles appear in the order added: keyboard, sound, value mode.
            addToggle(EnumSettingsLangData.GEN_AUTO_KB, "/images/menu/adv/keyboard-on", "/images/menu/adv/keyboard-off", keyboard);
        } catch (final IOException e) {
            LOG.error("Cannot load general parameter.", e);
        }
        try {
            final NotificationParameter notification = service.getConfig(new NotificationParameter());
            final BooleanProperty sound = new SimpleBooleanProperty(notification.isSoundNotification());
            sound.addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) -> {
                // Read again, since the notification panel may have stored other values meanwhile.
                try {
                    final NotificationParameter param = service.getConfig(new NotificationParameter());
                    param.setSoundNotification(Boolean.TRUE.equals(newValue));
                    storeConfig(service, param);
                } catch (final IOException e) {
                    LOG.error("Cannot load notification parameter.", e);
                }
            });
            addToggle(EnumSettingsLangData.MODE_RUNNINGTOURS_SOUND, "/images/menu/adv/sound-on", "/images/menu/adv/sound-off", sound);

            // Set before the listener is added, so loading a stored on does not store it again or
            // show the warning.
            valueModeProperty.set(notification.isValueMode());
            valueModeProperty.addListener((ObservableValue<? extends Boolean> value, Boolean oldValue, Boolean newValue) ->
                changeValueMode(service, Boolean.TRUE.equals(newValue)));
            addToggle(EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_MODE, "/images/menu/adv/value-on", "/images/menu/adv/value-off",
                valueModeProperty);
        } catch (final IOException e) {
            LOG.error("Cannot load notification parameter.", e);
        }
    }

    private void addToggle(final Enum<?> i18nKey, final String svgOn, final String svgOff, final BooleanProperty value) {
        final NavigationToggle toggle = new NavigationToggle(i18nKey, svgOn, svgOff, value);
        toggles.add(toggle);
        advanced.getChildren().add(toggle);
    }

    /**
     * A failed write is only logged; the toggle keeps its new state although it was not stored.
     */
    private static void storeConfig(final ISettingsService service, final AbstractConfigParameter param) {
        try {
            service.setConfig(param);
        } catch (final IOException e) {
            LOG.error("Cannot write configuration.", e);
        }
    }

    /**
     * Stores value mode; switching it on first warns the user, whose Cancel switches it off again.
     */
    private void changeValueMode(final ISettingsService service, final boolean on) {
        // Stored before any warning, so value mode is already on in the settings while the box is
        // open.
        try {
            final NotificationParameter param = service.getConfig(new NotificationParameter());
            param.setValueMode(on);
            service.setConfig(param);
        } catch (final IOException e) {
            LOG.error("Cannot store value mode.", e);
        }
        if (on) {
            // Set on every switch to on, whether or not the warning is shown here.
            updateValue = true;
            if (showWarning) {
                ControllerHelper.INSTANCE.getMainController().showOKCancelMessageBox(
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_MODE),
                    I18nManager.INSTANCE.getMessage(I18N_COMMON, EnumSettingsLangData.ENHANCED_DUE_DATE_VALUE_WARNING),
                    new IMessageBoxCallBack() {
                        @Override
                        public void clickOnOK() {
                            // OK keeps value mode on and only closes the box, on the UI thread.
                            UiThreadUtil.INSTANCE.runLater(() -> ControllerHelper.INSTANCE.getMainController().closeModal());
                        }

                        @Override
                        public void clickOnCancel() {
                            // Switching the toggle off stores value mode off through its listener.
                            UiThreadUtil.INSTANCE.runLater(() -> {
                                // The property's listener now runs changeValueMode with false,
                                // which stores off and shows no box.
                                valueModeProperty.set(false);
                                // Redraws the bar with the last locale after the switch back.
                                refresh(locale);
                                ControllerHelper.INSTANCE.getMainController().closeModal();
                            });
                        }
                    }, new GridPane());
            }
        }
    }

    /**
     * Sets the help view that the help button shows in place of the menu.
     * @param widget the help view
     */
    public void setHelpWidget(final HelpWidget widget) {
        // A widget set before is removed, so only one help view is ever a child of the bar.
        if (this.helpWidget != null) {
            getChildren().remove(this.helpWidget);
        }
        this.helpWidget = widget;
        if (widget != null) {
            widget.managedProperty().bind(widget.visibleProperty());
            VBox.setVgrow(widget, Priority.ALWAYS);
            // Inserted right after the menu: with the top box at 0 and the menu at 1 it lands at
            // 2, before the footer, in the place the menu gives up.
            getChildren().add(getChildren().indexOf(menuScroll) + 1, widget);
        }
    }

    /**
     * Without a help view nothing changes and the menu stays shown.
     */
    private void showHelp() {
        if (helpWidget != null) {
            menuScroll.setVisible(false);
            advanced.setVisible(false);
            helpWidget.setVisible(true);
        }
    }

    /**
     * Shows the menu: the help view and the quick settings close.
     */
    public void toggleToMenu() {
        if (helpWidget != null) {
            helpWidget.setVisible(false);
        }
        advanced.setVisible(false);
        menuScroll.setVisible(true);
    }

    /** @return the action mode the bar shows (compact: icons only) */
    public EnumActionMode getMode() {
        return mode;
    }

    /** @return the UI mode the bar shows */
    public EnumUiMode getUiMode() {
        return uiMode;
    }

    /**
     * Adds a button showing the text of a key, in the default style.
     * @param classname style class of the button, naming the screen that adds it
     * @param i18nKey key of the text
     * @param svgResource the icon
     * @param handler action on click
     * @return the button
     */
    public NavigationButton addToMenu(final String classname, final Enum<?> i18nKey, final String svgResource,
        final EventHandler<? super MouseEvent> handler) {
        return addToMenu(classname, i18nKey, svgResource, EnumNavigationButtonClass.DEFAULT, handler);
    }

    /**
     * Adds a button showing the text of a key.
     * @param classname style class of the button, naming the screen that adds it
     * @param i18nKey key of the text
     * @param svgResource the icon
     * @param style look of the button
     * @param handler action on click
     * @return the button
     */
    public NavigationButton addToMenu(final String classname, final Enum<?> i18nKey, final String svgResource,
        final EnumNavigationButtonClass style, final EventHandler<? super MouseEvent> handler) {
        return add(classname, new NavigationButton(i18nKey, svgResource, style, handler));
    }

    /**
     * Adds a button showing a translated text.
     * @param classname style class of the button, naming the screen that adds it
     * @param translatedText the text
     * @param svgResource the icon
     * @param style look of the button
     * @param handler action on click
     * @return the button
     */
    public NavigationButton addToMenu(final String classname, final String translatedText, final String svgResource,
        final EnumNavigationButtonClass style, final EventHandler<? super MouseEvent> handler) {
        return add(classname, new NavigationButton(translatedText, svgResource, style, handler));
    }

    /**
     * A null style class is skipped; the maximum width lets the button fill the menu's width.
     */
    private NavigationButton add(final String classname, final NavigationButton button) {
        if (classname != null) {
            button.getStyleClass().add(classname);
        }
        button.setMaxWidth(Double.MAX_VALUE);
        menu.getChildren().add(button);
        // Brought into the current modes at once, so a button added after a theme change matches
        // the others.
        button.refresh(mode, uiMode);
        return button;
    }

    /**
     * Adds buttons that were taken from the menu before (see {@link #getMenuItems()}).
     * @param items the buttons
     */
    public void addMenuItems(final Collection<NavigationButton> items) {
        for (final NavigationButton item : items) {
            // Items still in the menu are skipped, since a JavaFX parent does not accept the same
            // node twice.
            if (!menu.getChildren().contains(item)) {
                menu.getChildren().add(item);
                item.refresh(mode, uiMode);
            }
        }
    }

    /**
     * @return a separator, added at the end of the menu
     */
    public Separator addSeparatorToMenu() {
        final Separator separator = new Separator();
        separator.getStyleClass().add("navigationBar_separator");
        menu.getChildren().add(separator);
        return separator;
    }

    /**
     * @param node a button or separator to take from the menu
     */
    public void removeFromMenu(final Node node) {
        // A node that is not in the menu leaves it unchanged.
        menu.getChildren().remove(node);
    }

    /** Empties the menu. */
    public void clearMenu() {
        menu.getChildren().clear();
    }

    /**
     * @return the buttons of the menu, in their order (separators are left out)
     */
    public List<NavigationButton> getMenuItems() {
        // A new list: changing it does not change the menu.
        final List<NavigationButton> items = new ArrayList<>();
        for (final Node node : menu.getChildren()) {
            if (node instanceof NavigationButton) {
                items.add((NavigationButton) node);
            }
        }
        return items;
    }

    /**
     * Shows the texts of the menu and of the quick settings in a language, and the icons in the
     * size of the current mode.
     * @param newLocale the language
     */
    @Override
    public void refresh(final Locale newLocale) {
        // Kept for onThemeChanged and the Cancel handler of the value-mode warning, which refresh
        // with it again.
        this.locale = newLocale;
        final boolean compact = mode == EnumActionMode.COMPACT;
        // Compact mode shows icons only, at 44 by 44 pixels; normal mode draws them at 32 by 32.
        final BoundingBox box = compact ? new BoundingBox(0, 0, 44, 44) : new BoundingBox(0, 0, 32, 32);
        menuToggle.setImage(ImageLoader.getSvgImage("/images/menu/menu", box));
        helpButton.setImage(ImageLoader.getSvgImage("/images/menu/help", box));
        advancedButton.setImage(ImageLoader.getSvgImage("/images/menu/adv/advanced", box));
        // Separators are skipped; only buttons take the modes.
        for (final Node node : menu.getChildren()) {
            if (node instanceof NavigationButton) {
                ((NavigationButton) node).refresh(mode, uiMode);
            }
        }
        for (final NavigationToggle toggle : toggles) {
            // Toggles get the action mode only.
            toggle.refresh(mode);
        }
    }

    @Override
    public void onThemeChanged(final EnumUiMode uiModeNew, final boolean fullUI, final EnumActionMode actionModeNew) {
        // The new modes are stored before refresh, which reads them.
        this.uiMode = uiModeNew;
        this.mode = actionModeNew;
        // Before the first refresh no locale is known, so the current I18nManager locale is used.
        refresh(locale == null ? I18nManager.INSTANCE.getLocale() : locale);
    }
}
