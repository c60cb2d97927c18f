package org.sellelin.jhsheets.filtered;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTableView;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.AbstractFilterableTableColumn;
import org.sellelin.jhsheets.filtered.tablecolumn.ColumnFilterEvent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Table that extends the a {@link TableView} that has columns that can be filtered.
 * The table view is overridden so that the table can keep track of filtered columns.
 * There are abstract classes that can be extended to add filtering to an existing column.
 *
 * @param <S> the type of data passed into the table view
 */
public class FilteredTableView<S> extends TouchTableView<S> {

	private static final String SELECTED_STRING = "selected";
	
    private static final Logger LOG = LoggerFactory.getLogger(FilteredTableView.class);

    /**
     * The event handler responsible for making sure this table is updated whenever a filter is changed.
     */
    private EventHandler<ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> columnFilteredEventHandler;

    /**
     * Observable list used to keep track of the columns that are currently being filtered.
     */
    private ObservableList<AbstractFilterableTableColumn<?, ?, ?, ?>> filteredColumns;

    /**
     * Create an empty table with no columns.
     */
    public FilteredTableView() {
        super();
        this.filteredColumns = FXCollections.observableArrayList();

        // The handler must exist before the listener is built, because the listener keeps the
        // handler it is given. Reversing these lines would register null on every column.
        createEventHandler();
        this.getColumns().addListener(new FilterListChangeListener(columnFilteredEventHandler));
    }

    /**
     * Creates a new table with no columns that has an observable list of items.
     *
     * @param items the observable list of items used for filtering and to act as the data model
     */
    public FilteredTableView(ObservableList<S> items) {
        this();
        // The items are set after this() so the handler and column listener are already in place.
        super.setItems(items);
    }
    
    /**
     * Creates the handler that tracks the filtered columns, updates the table's style class
     * and re-fires the filter event on this table.
     */
    private void createEventHandler() {
    	
        this.columnFilteredEventHandler = event -> {
        	
            AbstractFilterableTableColumn<?, ?, ?, ?> col = event.getSourceColumn();
            // The contains checks keep each column in filteredColumns at most once.
            if (col.isFiltered() && !filteredColumns.contains(col)) {
                filteredColumns.add(col);
                LOG.debug("Filter added on column: {}", col.getText());
            } else if (!col.isFiltered() && filteredColumns.contains(col)) {
                filteredColumns.remove(col);
                LOG.debug("Filter removed on column: {}", col.getText());
            }

            // The style class follows only the column that raised this event, not the whole
            // filteredColumns list.
            if (col.isFiltered()) {
            	if (!this.getStyleClass().contains(SELECTED_STRING)) {
            	    this.getStyleClass().add(SELECTED_STRING);
            	}
            } else {
            	this.getStyleClass().remove(SELECTED_STRING);
            }
            
            // The same event is fired again on the table so table-level handlers can react to a
            // column filter change.
            this.fireEvent(event);
        };
    }

}
