package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.collections.ObservableList;

/**
 * Gives access to a view's item list, with the item type chosen by the caller.
 */
public interface IListItems {

    /**
     * Get the list of items.
     *
     * @param <T> The type of the items.
     * @return The list of items.
     */
    <T> ObservableList<T> getListItems();

    /**
     * Back-door to force layout re-computation.
     */
    void forceRequestLayout();

}
