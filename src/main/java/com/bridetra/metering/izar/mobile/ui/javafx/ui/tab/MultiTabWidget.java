/*
 * Keeps a list of tab elements, each with one header button, and shows one element at a time in
 * the centre of a border pane. addTabElement appends an element and its button; clicking the
 * button calls goToTabIndex with the index the element was given. goToTabIndex asks the element
 * shown before to leave, moves the "selected" style class and calls displayPanel. displayPanel
 * initialises the element on first display, wraps it in a scroll pane if it wants scrolling, and
 * notifies it. The element list, the button list and the header's children stay parallel, index
 * for index, and activePanelIndex points into them or is -1.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;

/**
 * Shows one of several {@link ITabElement}s at a time; a row (or column) of header buttons, one
 * per element, switches between them. An element is initialised the first time it is shown.
 */
public final class MultiTabWidget extends BorderPane implements IMultiContentWidget {

    /** Where the header buttons are placed. */
    public enum EnumTabWidgetOrder {
        /** In a row above the content. */
        HORIZONTAL,
        /** In a column left of the content. */
        VERTICAL
    }

    /**
     * Each button gets one of the first two classes, chosen by the order. "selected" marks the
     * button of the active element, and setTabValid toggles "invalid".
     */
    private static final String STYLE_TAB = "tabWidget-h-tab";
    private static final String STYLE_TAB_VERTICAL = "tabWidget-v-tab";
    private static final String STYLE_SELECTED = "selected";
    private static final String STYLE_INVALID = "invalid";

    /**
     * Fixed at construction; decides both where the header sits and the style class and width of
     * every button created later.
     */
    private final EnumTabWidgetOrder order;

    /** The content of an element that wants scrolling is fitted to the width of the widget. */
    private final boolean fitToWidth;

    /** The content of an element that wants scrolling is fitted to the height of the widget. */
    private final boolean fitToHeight;

    /**
     * Either an HBox at the top or a VBox at the left, chosen once in the constructor; it holds
     * the same buttons as tabHeaderButtons.
     */
    private final Pane header;

    /**
     * Parallel to tabHeaderButtons: addTabElement appends to both and clearTabs empties both, so
     * index i of one belongs to index i of the other.
     */
    private final List<ITabElement> elements = new ArrayList<>();

    /**
     * Buttons in element order; goToTabIndex and setTabValid address them by element index.
     */
    private final ObservableList<Node> tabHeaderButtons = FXCollections.observableArrayList();

    /**
     * -1 means no element is shown; starting there means the first goToTabIndex has no element to
     * ask onLeave.
     */
    private final IntegerProperty activePanelIndex = new SimpleIntegerProperty(-1);

    /**
     * @param order where the header buttons are placed
     */
    public MultiTabWidget(final EnumTabWidgetOrder order) {
        // Scrolling content is fitted to the width but not to the height.
        this(order, true, false);
    }

    /**
     * Header buttons in a row above the content.
     * @param fitToWidth content that scrolls is fitted to the width of the widget
     * @param fitToHeight content that scrolls is fitted to the height of the widget
     */
    public MultiTabWidget(final boolean fitToWidth, final boolean fitToHeight) {
        this(EnumTabWidgetOrder.HORIZONTAL, fitToWidth, fitToHeight);
    }

    /**
     * @param order where the header buttons are placed
     * @param fitToWidth content that scrolls is fitted to the width of the widget
     * @param fitToHeight content that scrolls is fitted to the height of the widget
     */
    public MultiTabWidget(final EnumTabWidgetOrder order, final boolean fitToWidth, final boolean fitToHeight) {
        super();
        this.order = order;
        this.fitToWidth = fitToWidth;
        this.fitToHeight = fitToHeight;
        getStyleClass().add("tabWidget");
        if (order == EnumTabWidgetOrder.VERTICAL) {
            final VBox column = new VBox();
            // Together with the unbounded maximum width given to vertical buttons, this stretches
            // every button to the width of the column, so the buttons line up.
            column.setFillWidth(true);
            header = column;
            setLeft(column);
        } else {
            final HBox row = new HBox();
            row.setFillHeight(true);
            header = row;
            setTop(row);
        }
        header.getStyleClass().add("tabWidget-header");
    }

    @Override
    public void addTabElement(final AbstractScreen refreshReference, final ITabElement tabElement) {
        // The size before the add is the new element's position; for example, the third element
        // added gets index 2.
        final int index = elements.size();
        elements.add(tabElement);
        // The button keeps this index for its click handler, so it always jumps to the element it
        // was created for.
        createAndAddButton(refreshReference, index, tabElement);
    }

    private void createAndAddButton(final AbstractScreen refreshReference, final int index, final ITabElement tabElement) {
        final Button button = new Button();
        button.getStyleClass().add(order == EnumTabWidgetOrder.VERTICAL ? STYLE_TAB_VERTICAL : STYLE_TAB);
        button.setText(tabElement.getPanelName(button));
        if (order == EnumTabWidgetOrder.VERTICAL) {
            button.setMaxWidth(Double.MAX_VALUE);
        }
        // The click is consumed after switching, so parent nodes do not also handle it.
        button.setOnMouseClicked(event -> {
            goToTabIndex(refreshReference, index);
            event.consume();
        });
        tabHeaderButtons.add(button);
        header.getChildren().add(button);
    }

    /**
     * Shows the element at an index; the element shown before is left first, and an element that
     * refuses to be left stays shown.
     */
    @Override
    public void goToTabIndex(final AbstractScreen refreshReference, final int tabIndex) {
        // Indices outside the elements are ignored; with three elements, both -1 and 3 do nothing.
        if (tabIndex < 0 || tabIndex >= elements.size()) {
            return;
        }
        final int current = activePanelIndex.get();
        // onLeave is asked only when switching to a different, still existing element. If it
        // returns false, neither the index nor the button styles change. Clicking the active tab
        // skips onLeave and just displays the element again.
        if (current >= 0 && current != tabIndex && current < elements.size() && !elements.get(current).onLeave()) {
            return;
        }
        // Set before displayPanel, which finds the element through getActiveTabElement and so
        // reads this index.
        activePanelIndex.set(tabIndex);
        for (int i = 0; i < tabHeaderButtons.size(); i++) {
            final Node button = tabHeaderButtons.get(i);
            // Removing first on every button clears the old selection and keeps the active button
            // from getting the class twice.
            button.getStyleClass().remove(STYLE_SELECTED);
            if (i == tabIndex) {
                button.getStyleClass().add(STYLE_SELECTED);
            }
        }
        displayPanel(refreshReference);
    }

    /**
     * Shows the active element again (initialising it first if needed).
     * @param refreshReference the screen that shows the widget
     */
    public void displayPanel(final AbstractScreen refreshReference) {
        final ITabElement element = getActiveTabElement();
        if (element == null) {
            return;
        }
        // init runs only while isInitialized reports false, so an element is normally initialised
        // once, on its first display.
        if (!element.isInitialized()) {
            element.init();
        }
        final Pane node = element.getPanelNode();
        if (element.isScrollWanted()) {
            // A new scroll pane is built on every display and replaces whatever was in the centre.
            final ScrollPane scroll = new ScrollPane(node);
            scroll.setFitToWidth(fitToWidth);
            scroll.setFitToHeight(fitToHeight);
            // Content fitted to the width never becomes wider than the view, so the horizontal bar
            // is hidden; otherwise it appears as needed.
            scroll.setHbarPolicy(fitToWidth ? ScrollPane.ScrollBarPolicy.NEVER : ScrollPane.ScrollBarPolicy.AS_NEEDED);
            setCenter(scroll);
        } else {
            setCenter(node);
        }
        // Called after the node is placed in the centre, so the element is notified once it is in
        // the widget.
        element.onDisplay(refreshReference);
    }

    /**
     * Leaves the active element.
     * @return true if it may be left (also when none is shown)
     */
    public boolean onLeave() {
        // Asks the active element without switching; the active index stays unchanged whatever the
        // answer.
        final ITabElement element = getActiveTabElement();
        return element == null || element.onLeave();
    }

    /** Removes every element and header button; no element is active afterwards. */
    public void clearTabs() {
        // All three parallel collections and the centre are emptied together; the new indices then
        // start at 0 again, matching the buttons created afterwards.
        elements.clear();
        tabHeaderButtons.clear();
        header.getChildren().clear();
        setCenter(null);
        activePanelIndex.set(-1);
    }

    /** @return the element shown, null if none */
    public ITabElement getActiveTabElement() {
        final int index = activePanelIndex.get();
        // The bounds check returns null for -1 and for any index left over after the elements
        // shrank.
        return index >= 0 && index < elements.size() ? elements.get(index) : null;
    }

    /** @return the index of the element shown, -1 if none */
    public int getActivePanelIndex() {
        return activePanelIndex.get();
    }

    /** @return the index of the element shown, -1 if none */
    public ReadOnlyIntegerProperty activePanelIndexProperty() {
        return activePanelIndex;
    }

    /** @return the header buttons ({@link Button}s), in the order of the elements */
    public ObservableList<Node> getTabHeaderButtons() {
        return tabHeaderButtons;
    }

    @Override
    public int indexOf(final ITabElement tabElement) {
        return elements.indexOf(tabElement);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public void setTabValid(final int index, final boolean valid) {
        // Out-of-range indices are ignored; removing before adding keeps repeated calls from
        // stacking the class.
        if (index >= 0 && index < tabHeaderButtons.size()) {
            final ObservableList<String> styles = tabHeaderButtons.get(index).getStyleClass();
            styles.remove(STYLE_INVALID);
            if (!valid) {
                styles.add(STYLE_INVALID);
            }
        }
    }

    @Override
    public Node getNode() {
        // The widget is its own node, so callers place it directly in a scene graph.
        return this;
    }
}
