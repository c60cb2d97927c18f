package org.sellelin.jhsheets.filtered.treetablecolumn;

import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import org.sellelin.jhsheets.filtered.operators.DateOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.DateFilterEditor;

/**
 * TreeTableColumn that displays dates and filters on them.
 *
 * @param <S> The type of the object contained within the TreeTableView items
 * list.
 */
public final class FilterableDateTableColumn<S>
        extends AbstractFilterableTreeTableColumn<S, DateTimePoint, DateOperator, DateFilterEditor> {

    /**
     * Constructs a column which can be filtered via a Date.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableDateTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        // A new DateFilterEditor per column, titled with the column text; isFilterable only
        // decides whether the header button is made.
        super(text, new DateFilterEditor(text), isFilterable, uniqueId);
    }

    /**
     * Constructs a filterable column.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableDateTableColumn(final String text, final String uniqueId) {
        // Always filterable; each column builds its own DateFilterEditor.
        super(text, new DateFilterEditor(text), uniqueId);
    }
}
