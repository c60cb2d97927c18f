/*
 * Builds the light UI's navigation bar as a FlowPane of equal-width buttons. Up to five children
 * show in one row. Adding a button when five or more children exist inserts a toggle at index 4,
 * and from then on the shifted fifth child and every later button show only while
 * showMultipleButtonLines is true. Advanced entries stay out of the bar: the first one adds a bar
 * button that opens them through ViewManager's action list.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.common;

import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumActionMode;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumUiMode;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.ViewManager;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.EnumNavigationButtonClass;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Separator;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.FlowPane;

public abstract class AbstractScreenLight extends AbstractScreen {
    /**
     * Shared button width, computed lazily in addToMenu and reused while it stays positive.
     */
    private double width;
    private final FlowPane menuContainer = new FlowPane();
    private final List<NavigationButton> menuItems = new LinkedList<>();
    private final List<NavigationButton> menuAdvItems = new LinkedList<>();

    /**
     * True while the bar is expanded; the toggle flips it and overflow buttons bind their
     * visibility to it.
     */
    BooleanProperty showMultipleButtonLines = new SimpleBooleanProperty();
    private NavigationButton hideExpandButton;

    public AbstractScreenLight() {
        this.menuContainer.setPadding(new Insets(0));
        this.menuContainer.getStyleClass().addAll("navigationBar_content", "navigationBar_light");
        // The toggle flips the expanded state and turns its icon 180 degrees while expanded, back
        // to 0 when collapsed.
        hideExpandButton = new NavigationButton(EnumTourLangData.BUTTON_ACTION,
                "/images/light/actions/action-open", EnumNavigationButtonClass.DEFAULT, (event) -> {
                    boolean b = !showMultipleButtonLines.get();
                    showMultipleButtonLines.set(b);
                    if (b) {
                        hideExpandButton.getImageView().setRotate(180d);
                    } else {
                        hideExpandButton.getImageView().setRotate(0d);
                    }
                });
        hideExpandButton.setId("action_advanced");
    }

    @Override
    public FlowPane getMenuContainer() {
        return menuContainer;
    }

    @Override
    public void refresh(Locale locale) {
        // The locale argument isn't read; only buttons in menuItems are refreshed, which excludes
        // the toggle and advanced entries.
        for (NavigationButton button : menuItems) {
            button.refresh(EnumActionMode.NORMAL, EnumUiMode.HANDHELD);
        }
    }

    @Override
    public void clearMenu() {
        menuItems.clear();
        menuAdvItems.clear();
        menuContainer.getChildren().clear();
    }

    @Override
    public NavigationButton addToMenu(String id, Enum<?> label, String image, EnumNavigationButtonClass style,
            EventHandler<? super MouseEvent> onAction) {
        NavigationButton button = new NavigationButton(label, image, style, onAction);
        // A fifth of the main container minus one pixel, so five fit a row: a 480-wide container
        // gives 95. A container with zero width gives -1, so the check stays true and retries next
        // call.
        if (width <= 0.001) {
            width = ViewManager.INSTANCE.getMainContainer().getWidth() / 5 - 1d;
        }
        button.setMinWidth(width);
        button.setPrefWidth(width);
        button.setMaxWidth(width);
        menuItems.add(button);
        ObservableList<Node> children = menuContainer.getChildren();
        // Hidden buttons give up their space, so a collapsed bar has no gaps.
        button.managedProperty().bind(button.visibleProperty());
        // Counts every child, separators included. With children A–E, the toggle goes in at index
        // 4, E moves to index 5 and is bound hidden, so the collapsed row is A–D plus the toggle;
        // the new button is bound hidden too.
        if (children.size() >= 5) {
            if (!children.contains(hideExpandButton)) {
                hideExpandButton.setMinWidth(width);
                hideExpandButton.setPrefWidth(width);
                hideExpandButton.setMaxWidth(width);
                children.add(4, hideExpandButton);
                hideExpandButton.refresh(EnumActionMode.NORMAL, EnumUiMode.HANDHELD);
                children.get(5).visibleProperty().bind(showMultipleButtonLines);
            }
            button.visibleProperty().bind(showMultipleButtonLines);
        }
        children.add(button);
        return button;
    }

    @Override
    public NavigationButton addToMenuAdvanced(String id, Enum<?> label, String image, EnumNavigationButtonClass style,
            EventHandler<? super MouseEvent> onAction) {
        // The opener goes through addToMenu, so it can itself fall into the overflow. The id
        // parameter is not used.
        if (menuAdvItems.isEmpty()) {
            addToMenu("", EnumTourLangData.BUTTON_ACTION, "/images/light/actions/action-open",
                    EnumNavigationButtonClass.DEFAULT, e -> handleShowMenu())
            .setId("btnAction");
        }
        refresh(I18nManager.INSTANCE.getLocale());
        NavigationButton button = new NavigationButton(label, image, style, onAction);
        menuAdvItems.add(button);
        return button;
    }

    /**
     * The array is built at click time, so entries added after the opener still appear.
     */
    private void handleShowMenu() {
        ViewManager.INSTANCE.showActionList(menuAdvItems.toArray(new NavigationButton[menuAdvItems.size()]));
    }

    @Override
    public Separator addSeparatorToMenu() {
        Separator sep = new Separator();
        menuContainer.getChildren().add(sep);
        return sep;
    }

    @Override
    public void removeFromMenu(Node button) {
        this.menuItems.remove(button);
        menuContainer.getChildren().remove(button);
    }
}
