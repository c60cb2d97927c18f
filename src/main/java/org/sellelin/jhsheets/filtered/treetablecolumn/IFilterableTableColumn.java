package org.sellelin.jhsheets.filtered.treetablecolumn;

import javafx.beans.property.BooleanProperty;
import javafx.collections.ObservableList;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;

/**
 * Defines basic functionality for filterable columns.
 *
 * @param <R> {@link IFilterOperator}
 */
public interface IFilterableTableColumn<R extends IFilterOperator<?>> {

    /**
     * Filtered-property.
     *
     * @return BooleanProperty.
     */
    BooleanProperty filteredProperty();

    /**
     * {@link ObservableList} of filters in use.
     *
     * @return observable list of filters.
     */
    ObservableList<R> getFilters();

    /**
     * Get the unique id of this column.
     *
     * @return Unique id of the column.
     */
    String getUniqueId();

    /**
     * States whether the column is filtered.
     *
     * @return true when filter used
     */
    boolean isFiltered();
}
