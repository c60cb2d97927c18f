package com.bridetra.metering.izar.mobile.ui.javafx.screen;

import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;

import java.util.Locale;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Separator;
import javafx.scene.input.MouseEvent;

/**
 * Provides screen common methods
 */
public abstract class AbstractScreenFull extends AbstractScreen {

    /**
     * {@inheritDoc}
     */
    @Override
    public void refresh(Locale localeArg) {
        // Every full screen uses the single NavigationBar instance, so refreshing any of them
        // relabels that one shared bar for the new locale.
        NavigationBar.INSTANCE.refresh(localeArg);
    }

    /**
     * Clear all menu entries of this screen
     */
    @Override
    public final void clearMenu() {
        // This acts on the shared bar rather than on state held by this screen, and the method is
        // final so subclasses cannot redirect it.
        NavigationBar.INSTANCE.clearMenu();
    }

    /**
     * Allows to add menu items to the root screen
     * 
     * @param classname the style class (CSS) name
     * @param i18nKey is the txt to display
     * @param svgResource is the svgResource to display
     * @param style is the class CSS to apply on the button
     * @param handler is the handler to apply on the button
     * @return buttons
     */
    @Override
    public final NavigationButton addToMenu(String classname, Enum<?> i18nKey, String svgResource,
        EnumNavigationButtonClass style, EventHandler<? super MouseEvent> handler) {
        return NavigationBar.INSTANCE.addToMenu(classname, i18nKey, svgResource, style, handler);
    }

    /**
     * Allows to add advanced menu items to the root screen; here they are added to the regular menu.
     * 
     * @param classname the style class (CSS) name
     * @param i18nKey is the txt to display
     * @param svgResource is the svgResource to display
     * @param style is the class CSS to apply on the button
     * @param handler is the handler to apply on the button
     * @return buttons
     */
    @Override
    public final NavigationButton addToMenuAdvanced(String classname, Enum<?> i18nKey, String svgResource,
        EnumNavigationButtonClass style, EventHandler<? super MouseEvent> handler) {
        // Full screens have no separate advanced area: advanced entries take the same path as
        // regular ones and land in the same bar.
        return NavigationBar.INSTANCE.addToMenu(classname, i18nKey, svgResource, style, handler);
    }

    /**
     * Add a separator
     * 
     * @return a simple separator to disconnect zones of buttons
     */
    @Override
    public Separator addSeparatorToMenu() {
        return NavigationBar.INSTANCE.addSeparatorToMenu();
    }

    /**
     * remove this node from the navigation bar
     * 
     * @param node to remove
     */
    @Override
    public void removeFromMenu(Node node) {
        // The node is removed from the shared bar, so it can be an entry that another screen
        // added.
        NavigationBar.INSTANCE.removeFromMenu(node);

    }

}
