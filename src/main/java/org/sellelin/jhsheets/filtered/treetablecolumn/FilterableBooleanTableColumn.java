package org.sellelin.jhsheets.filtered.treetablecolumn;

import org.sellelin.jhsheets.filtered.operators.BooleanOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.BooleanFilterEditor;

/**
 * TreeTableColumn that displays booleans with custom labels.
 *
 * @param <S> The type of the object contained within the TableView items list.
 */
public final class FilterableBooleanTableColumn<S>
        extends AbstractFilterableTreeTableColumn<S, Boolean, BooleanOperator, BooleanFilterEditor> {

    /**
     * Constructor to create a table column that displays booleans with the
     * default labels.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableBooleanTableColumn(final String text, final String uniqueId) {
        // The editor gets no labels here, so it uses its own defaults for true and false. The
        // column is always filterable.
        super(text, new BooleanFilterEditor(text), uniqueId);
    }

    /**
     * Constructor to create a table column that displays booleans.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param valueTrue the label to use for the value 'true'. Will be used
     * within filters for this column as well.
     * @param valueFalse the label to use for the value 'false'. Will be used
     * within filters for this column as well.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableBooleanTableColumn(final String text, final String valueTrue, final String valueFalse,
            final boolean isFilterable, final String uniqueId) {
        // The same labels go to the editor, so filter choices use the wording given here.
        // isFilterable only decides whether the header button is made.
        super(text, new BooleanFilterEditor(text, valueTrue, valueFalse), isFilterable, uniqueId);
    }

    /**
     * Constructor to create a table column that displays booleans.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param valueTrue the label to use for the value 'true'. Will be used
     * within filters for this column as well.
     * @param valueFalse the label to use for the value 'false'. Will be used
     * within filters for this column as well.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableBooleanTableColumn(final String text, final String valueTrue, final String valueFalse,
            final String uniqueId) {
        // Always filterable; each column builds its own editor with these labels.
        super(text, new BooleanFilterEditor(text, valueTrue, valueFalse), uniqueId);
    }
}
