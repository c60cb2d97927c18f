package org.sellelin.jhsheets.filtered;

import javafx.collections.ListChangeListener;
import javafx.event.EventHandler;
import javafx.scene.control.TableColumn;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.AbstractFilterableTableColumn;
import org.sellelin.jhsheets.filtered.tablecolumn.ColumnFilterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The filter listener that will be installed on the table so that any time a column is added or removed to the table,
 * we can add/remove the event handlers for filtering from the column.
 *
 */
public class FilterListChangeListener implements ListChangeListener<TableColumn<?, ?>> {

    private static final Logger LOG = LoggerFactory.getLogger(FilterListChangeListener.class);

    private final EventHandler<ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> columnFilteredEventHandler;

    /**
     * Creates a new change listener with a reference to the event handler to install on the column.
     * This way, the columns don't have to know about any filter events, but will simply fire events
     * as they are acting on them.
     *
     * @param listener the event listener to install on the column
     */
    public FilterListChangeListener(EventHandler<ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> listener) {
        this.columnFilteredEventHandler = listener;
    }

    @Override
    public void onChanged(Change<? extends TableColumn<?, ?>> c) {
        // Every sub-change of this notification is visited in turn.
        while (c.next()) {

        // add tableview listeners to columns that are added
        if (c.wasAdded()) {
            for (TableColumn<?, ?> col : c.getAddedSubList()) {
                // Columns that are not filterable get no handler.
                if (col instanceof AbstractFilterableTableColumn) {
                    LOG.debug("Now listening for filter changes on column: {}", col.getText());
                    col.addEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, columnFilteredEventHandler);
                }
            }
        }

        // remove tableview listeners from columns that are removed
        if (c.wasRemoved()) {
            for (TableColumn<?, ?> col : c.getRemoved()) {
                if (col instanceof AbstractFilterableTableColumn) {
                    LOG.debug("No longer listening for filter changes on column: {}", col.getText());
                    // The handler given to the constructor is removed by the same reference, so it
                    // must be the same object that was added.
                    col.removeEventHandler(ColumnFilterEvent.FILTER_CHANGED_EVENT, columnFilteredEventHandler);
                }
            }
        }
        }
    }

}
