/*
 * Selection model whose selection stays empty. Every select and clear method does nothing, both
 * selected lists are empty observable lists, isSelected always returns false and isEmpty always
 * returns true. Setting it on a list view leaves the rows shown but never selected.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.control.MultipleSelectionModel;

/**
 * Selection model for lists whose rows are shown only: nothing can be selected, every selection call leaves the
 * selection empty.
 *
 * @param <T> item type of the list
 */
public class DisabledSelectionModel<T> extends MultipleSelectionModel<T> {

    public DisabledSelectionModel() {
        // Sets the inherited index and item properties to "nothing selected" once, so they agree
        // with the empty lists. No other method here changes them.
        super.setSelectedIndex(-1);
        super.setSelectedItem(null);
    }

    @Override
    public ObservableList<Integer> getSelectedIndices() {
        // Always empty, so code that iterates the selection finds nothing.
        return FXCollections.emptyObservableList();
    }

    @Override
    public ObservableList<T> getSelectedItems() {
        return FXCollections.emptyObservableList();
    }

    /**
     * Both the first index and the varargs are ignored.
     */
    @Override
    public void selectIndices(final int index, final int... indices) {
        // selection is disabled
    }

    @Override
    public void selectAll() {
        // selection is disabled
    }

    @Override
    public void selectFirst() {
        // selection is disabled
    }

    @Override
    public void selectLast() {
        // selection is disabled
    }

    @Override
    public void clearAndSelect(final int index) {
        // selection is disabled
    }

    @Override
    public void select(final int index) {
        // selection is disabled
    }

    @Override
    public void select(final T obj) {
        // selection is disabled
    }

    @Override
    public void clearSelection(final int index) {
        // nothing is selected
    }

    @Override
    public void clearSelection() {
        // nothing is selected
    }

    @Override
    public boolean isSelected(final int index) {
        // No index is ever selected, whatever the range.
        return false;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public void selectPrevious() {
        // selection is disabled
    }

    @Override
    public void selectNext() {
        // selection is disabled
    }
}
