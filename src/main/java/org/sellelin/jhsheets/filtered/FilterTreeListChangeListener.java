package org.sellelin.jhsheets.filtered;

import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.TreeTableColumn;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.treetablecolumn.AbstractFilterableTreeTableColumn;
import org.sellelin.jhsheets.filtered.treetablecolumn.TreeColumnFilterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The filter listener that will be installed on the table so that any time a column is added or removed to the table,
 * we can add/remove the event handlers for filtering from the column.
 *
 */
public class FilterTreeListChangeListener implements ListChangeListener<TreeTableColumn<?, ?>> {

    private static final Logger LOG = LoggerFactory.getLogger(FilterTreeListChangeListener.class);

    private final EventHandler<TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> columnFilteredEventHandler;

    /**
     * Creates a new change listener with a reference to the event handler to install on the column.
     * This way, the columns don't have to know about any filter events, but will simply fire events
     * as they are acting on them.
     *
     * @param listener the event listener to install on the column
     */
    public FilterTreeListChangeListener(EventHandler<TreeColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> listener) {
        this.columnFilteredEventHandler = listener;
    }

    @Override
    public void onChanged(Change<? extends TreeTableColumn<?, ?>> c) {
        // Every sub-change of this notification is visited in turn.
        while (c.next()) {

        // add tableview listeners to columns that are added
        if (c.wasAdded()) {
            for (TreeTableColumn<?, ?> col : c.getAddedSubList()) {
                // Columns that are not filterable get no handler.
                if (col instanceof AbstractFilterableTreeTableColumn) {
                    LOG.debug("Now listening for filter changes on column: {}", col.getText());
                    col.addEventHandler(TreeColumnFilterEvent.FILTER_CHANGED_EVENT, columnFilteredEventHandler);
                }
            }
        }

        // remove tableview listeners from columns that are removed
        if (c.wasRemoved()) {
            for (TreeTableColumn<?, ?> col : c.getRemoved()) {
                if (col instanceof AbstractFilterableTreeTableColumn) {
                    LOG.debug("No longer listening for filter changes on column: {}", col.getText());
                    // The handler given to the constructor is removed by the same reference, so it
                    // must be the same object that was added. A replaced column is handled by both
                    // branches.
                    col.removeEventHandler(TreeColumnFilterEvent.FILTER_CHANGED_EVENT, columnFilteredEventHandler);
                }
            }
        }
        }
    }

}
