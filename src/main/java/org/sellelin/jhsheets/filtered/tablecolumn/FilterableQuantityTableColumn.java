package org.sellelin.jhsheets.filtered.tablecolumn;

import javax.measure.Quantity;

import org.sellelin.jhsheets.filtered.operators.QuantityOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.QuantityFilterEditor;

/**
 * TableColumn that handles filtering on values of {@link Quantity}
 *
 * @param <S> The type of the object contained within the TableView items
 * list.
 * @param <T> The type of the quantities of the column.
 */
public final class FilterableQuantityTableColumn<S, T extends Quantity<?>>
        extends AbstractFilterableTableColumn<S, T, QuantityOperator, QuantityFilterEditor> {

    /**
     * Constructs a filterable column.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableQuantityTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        // A new QuantityFilterEditor per column, titled with the column text; isFilterable only
        // decides whether the header button is made.
        super(text, new QuantityFilterEditor(text), isFilterable, uniqueId);
    }

    /**
     * Constructs a filterable column.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableQuantityTableColumn(final String text, final String uniqueId) {
        // Always filterable; each column builds its own QuantityFilterEditor.
        super(text, new QuantityFilterEditor(text), uniqueId);
    }

}
