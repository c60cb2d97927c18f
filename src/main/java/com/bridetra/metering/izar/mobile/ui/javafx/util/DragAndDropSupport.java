/*
 * Drag-and-drop controller shared by any number of nodes. initDragAndDrop installs four handlers
 * on each node. On drag detection, the node's items are looked up by index in its list and stored
 * in dragSource and dragIndices, which all nodes of the instance share. Drag over accepts a move
 * only while such a drag runs, the drop handler moves the items through drop, and drag done clears
 * the shared state. Since drag over checks dragSource rather than the dragboard, only drags
 * started from a node of this same instance are accepted.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Cell;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

/**
 * Moves items by drag and drop, within one list or between the lists of the nodes that were registered at the same
 * instance.
 * <p>
 * A node is registered together with the list that holds its item: a list cell with the backing list of its list view
 * (the cell's item is dragged), any other node with the list that holds the node itself (such as the children of a
 * pane). A drop on a node inserts the dragged items before the target's item; a drop on an empty cell appends them.
 * The listeners are told the old indices in the source list and the index in the target list.
 *
 * @param <T> type of the moved items
 */
public class DragAndDropSupport<T> {

    /**
     * How many items a drag carries.
     */
    public enum EnumDragAndDropMode {
        /** The item of the dragged node only. */
        SINGLE,
        /** All selected items of the dragged cell's list view (the cell's item when none is selected). */
        MULTIPLE
    }

    /**
     * Told of every completed drop.
     */
    public interface IDragAndDropListener {

        /**
         * @param oldIndex indices of the moved items in their source list, ascending
         * @param newIndex index of the first moved item in its target list
         */
        void dragDropped(List<Integer> oldIndex, int newIndex);
    }

    /**
     * True by default; while false, drag detection starts nothing, though the event is still
     * consumed.
     */
    private final BooleanProperty allowDrag = new SimpleBooleanProperty(true);

    /**
     * Iteration works on a snapshot, so a listener may add or remove listeners while a drop is
     * being reported.
     */
    private final List<IDragAndDropListener> listeners = new CopyOnWriteArrayList<>();

    private EnumDragAndDropMode dragAndDropMode = EnumDragAndDropMode.SINGLE;

    /** List the running drag takes its items from; null when no drag runs. */
    private ObservableList<T> dragSource;

    /** Indices of the dragged items in {@link #dragSource}, ascending. */
    private List<Integer> dragIndices = Collections.emptyList();

    /**
     * Whether a drag may start; callers set it before the drag, for instance on mouse press.
     *
     * @return the property
     */
    public BooleanProperty getAllowDrag() {
        return allowDrag;
    }

    public EnumDragAndDropMode getDragAndDropMode() {
        return dragAndDropMode;
    }

    public void setDragAndDropMode(final EnumDragAndDropMode mode) {
        // A null mode falls back to SINGLE, so the field is never null.
        this.dragAndDropMode = mode == null ? EnumDragAndDropMode.SINGLE : mode;
    }

    public void addListener(final IDragAndDropListener listener) {
        // Null and already registered listeners are ignored, so each one is told of a drop only
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(final IDragAndDropListener listener) {
        listeners.remove(listener);
    }

    /**
     * Makes a node a drag source and a drop target.
     *
     * @param node a list cell, or a node that is itself an element of the list
     * @param list the list holding the node's item
     */
    public void initDragAndDrop(final Node node, final ObservableList<T> list) {
        // The event is consumed even when no drag starts, so parent nodes do not react to the
        // detection.
        node.addEventHandler(MouseEvent.DRAG_DETECTED, event -> {
            if (allowDrag.get()) {
                final List<Integer> indices = getIndices(node, list);
                if (!indices.isEmpty()) {
                    dragSource = list;
                    dragIndices = indices;
                    final Dragboard dragboard = node.startDragAndDrop(TransferMode.MOVE);
                    final ClipboardContent content = new ClipboardContent();
                    // The string of indices only fills the dragboard; drop reads the items from
                    // dragSource and dragIndices instead.
                    content.putString(indices.toString());
                    dragboard.setContent(content);
                }
            }
            event.consume();
        });
        node.addEventHandler(DragEvent.DRAG_OVER, event -> {
            if (dragSource != null) {
                // Only MOVE is offered, matching the mode the drag was started with.
                event.acceptTransferModes(TransferMode.MOVE);
            }
            event.consume();
        });
        node.addEventHandler(DragEvent.DRAG_DROPPED, event -> {
            boolean done = false;
            if (dragSource != null) {
                // The move's result tells the gesture whether the drop completed.
                done = drop(getTargetIndex(node, list), list);
            }
            event.setDropCompleted(done);
            event.consume();
        });
        node.addEventHandler(DragEvent.DRAG_DONE, event -> {
            // The shared state is cleared when the gesture ends, whether or not a drop happened,
            // so a later drag over does not accept a stale drag.
            dragSource = null;
            dragIndices = Collections.emptyList();
            event.consume();
        });
    }

    /**
     * Moves the dragged items into the target list and tells the listeners.
     *
     * @return whether items were moved
     */
    private boolean drop(final int targetIndex, final ObservableList<T> target) {
        final ObservableList<T> source = dragSource;
        // Copied so the list handed to the listeners does not depend on the shared field, which
        // the end of the gesture replaces.
        final List<Integer> oldIndices = new ArrayList<>(dragIndices);
        final List<T> moved = new ArrayList<>();
        for (final int index : oldIndices) {
            // Indices that no longer fit the source list contribute no item.
            if (index >= 0 && index < source.size()) {
                moved.add(source.get(index));
            }
        }
        if (moved.isEmpty()) {
            return false;
        }
        // -1 from getTargetIndex means appending at the end of the target.
        int newIndex = targetIndex < 0 ? target.size() : targetIndex;
        // removing items before the target in the same list moves the target up
        if (source == target) {
            for (final int index : oldIndices) {
                if (index < targetIndex) {
                    newIndex--;
                }
            }
        }
        // Removing from the highest index down keeps the indices still to be removed from
        // shifting. The cast selects remove(int index) rather than remove(Object).
        for (int i = oldIndices.size() - 1; i >= 0; i--) {
            source.remove((int) oldIndices.get(i));
        }
        // The index is clamped after removal. For example, appending within one four-item list
        // computes 4, and that is still valid once one item has left.
        newIndex = Math.max(0, Math.min(newIndex, target.size()));
        target.addAll(newIndex, moved);
        // Listeners get the source indices as recorded at drag start and the index where the first
        // moved item now sits.
        for (final IDragAndDropListener listener : listeners) {
            listener.dragDropped(oldIndices, newIndex);
        }
        return true;
    }

    /**
     * @return indices in the list of the items the node drags, ascending; empty when it drags nothing
     */
    private List<Integer> getIndices(final Node node, final ObservableList<T> list) {
        final List<Integer> indices = new ArrayList<>();
        // Empty cells and cells without an item drag nothing.
        if (node instanceof Cell) {
            final Cell<?> cell = (Cell<?>) node;
            if (cell.isEmpty() || cell.getItem() == null) {
                return indices;
            }
            // Only list cells in MULTIPLE mode use the list view's selection. Each selected item
            // is mapped to its first equal element in the list, and repeated indices are skipped.
            if (dragAndDropMode == EnumDragAndDropMode.MULTIPLE && node instanceof ListCell) {
                final ListView<?> view = ((ListCell<?>) node).getListView();
                if (view != null && !view.getSelectionModel().getSelectedItems().isEmpty()) {
                    for (final Object item : view.getSelectionModel().getSelectedItems()) {
                        final int index = list.indexOf(item);
                        if (index >= 0 && !indices.contains(index)) {
                            indices.add(index);
                        }
                    }
                }
            }
            // Falls back to the cell's own item when there is no selection, or when no selected
            // item is found in the list.
            if (indices.isEmpty()) {
                final int index = list.indexOf(cell.getItem());
                if (index >= 0) {
                    indices.add(index);
                }
            }
        } else {
            // A node that is not a cell must itself be an element of the list, as a child is in
            // its pane's children.
            final int index = list.indexOf(node);
            if (index >= 0) {
                indices.add(index);
            }
        }
        // Sorted ascending, which drop relies on when it removes items from the end.
        Collections.sort(indices);
        return indices;
    }

    /**
     * @return index in the list before which dropped items go; -1 to append
     */
    private int getTargetIndex(final Node node, final ObservableList<T> list) {
        if (node instanceof Cell) {
            final Cell<?> cell = (Cell<?>) node;
            // An empty cell, or an item not in the list (indexOf gives -1), makes the drop append.
            return cell.isEmpty() || cell.getItem() == null ? -1 : list.indexOf(cell.getItem());
        }
        return list.indexOf(node);
    }
}
