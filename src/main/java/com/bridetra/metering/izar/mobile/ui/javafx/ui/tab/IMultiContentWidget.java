package com.bridetra.metering.izar.mobile.ui.javafx.ui.tab;

import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;

import javafx.scene.Node;

/**
 * The Interface MultiContentWidget.
 *
 */
public interface IMultiContentWidget {

    /**
     * Function called by contracted object.
     * @param refreshReference a final reference to the current screen.
     * @param tabElement the element to add to current tab.
     */
    void addTabElement(final AbstractScreen refreshReference, final ITabElement tabElement);

    /**
     * Function called to go to required index.
     * @param refreshReference a final reference to the current screen.
     * @param tabIndex index to display
     */
    void goToTabIndex(final AbstractScreen refreshReference, final int tabIndex);

    /**
     * Function called to get index of tab element in current widget.
     * @param tabElement the {@link ITabElement}.
     * @return the index.
     */
    int indexOf(ITabElement tabElement);

    /**
     * Function called to get effective size of tab elements.
     * @return the size
     */
    int size();

    /**
     * Set the valid.
     * @param index the tab index.
     * @param valid the valid state.
     */
    void setTabValid(int index, boolean valid);

    /**
     * Function called to get node of the container.
     * @return the node
     */
    Node getNode();
}
