package com.bridetra.metering.izar.mobile.ui.javafx.screen;

import com.bridetra.metering.izar.mobile.ui.javafx.common.IRefreshContainer;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;

import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Separator;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;

/**
 * Provides screen common methods
 */
public abstract class AbstractScreen implements IRefreshContainer {

    /**
     * Allows to add menu items to the root screen
     * 
     * @param i18nKey is the txt to display
     * @param svgResource is the svgResource to display
     * @param handler of menu item
     * 
     * @param classname the style class (CSS) name
     * @return buttons
     */
    public final NavigationButton addToMenu(String classname, Enum<?> i18nKey, String svgResource,
        EventHandler<? super MouseEvent> handler) {
        // Convenience overload that applies the DEFAULT button style. The subclass's five-argument
        // addToMenu decides where the button is placed.
        return addToMenu(classname, i18nKey, svgResource, EnumNavigationButtonClass.DEFAULT, handler);
    }

    /**
     * Allows to add advanced menu items to the root screen
     * 
     * @param i18nKey is the txt to display
     * @param svgResource is the svgResource to display
     * @param handler of menu item
     * 
     * @param classname the style class (CSS) name
     * @return buttons
     */
    public final NavigationButton addToMenuAdvanced(String classname, Enum<?> i18nKey, String svgResource,
        EventHandler<? super MouseEvent> handler) {
        // Convenience overload that applies the DEFAULT button style. The subclass's five-argument
        // addToMenuAdvanced decides whether advanced entries get a separate area.
        return addToMenuAdvanced(classname, i18nKey, svgResource, EnumNavigationButtonClass.DEFAULT, handler);
    }

    /**
     * Allows to add menu items to the root screen
     * 
     * @param classname the style class (CSS) name
     * @param i18nKey is the txt to display
     * @param svgResource is the svgResource to display
     * @param style is the class CSS to apply on the button
     * @param buttonEventHandler handler of menu item
     * @return buttons
     */
    public abstract NavigationButton addToMenu(String classname, Enum<?> i18nKey, String svgResource,
        EnumNavigationButtonClass style, EventHandler<? super MouseEvent> buttonEventHandler);

    /**
     * Allows to add advanced menu items to the root screen
     * 
     * @param classname the style class (CSS) name
     * @param i18nKey is the txt to display
     * @param svgResource is the svgResource to display
     * @param style is the class CSS to apply on the button
     * @param buttonEventHandler is the handler to apply on the button
     * @return buttons
     */
    public abstract NavigationButton addToMenuAdvanced(String classname, Enum<?> i18nKey, String svgResource,
        EnumNavigationButtonClass style, EventHandler<? super MouseEvent> buttonEventHandler);

    /**
     * Add a separator
     * 
     * @return a simple separator to disconnect zones of buttons
     */
    public abstract Separator addSeparatorToMenu();

    /**
     * Clear all menu entries of this screen
     */
    public abstract void clearMenu();

    /**
     * remove one menu entry of this screen
     * 
     * @param node to remove
     */
    public abstract void removeFromMenu(Node node);

    /**
     * @return the container of menu buttons
     */
    public FlowPane getMenuContainer() {
        // This base returns null, so callers must handle a screen without a menu container.
        return null;
    }
}
