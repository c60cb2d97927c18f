package org.sellelin.jhsheets.filtered.treetablecolumn;

/**
 * Short-Number column.
 *
 * @param <S> The type of the object contained within the TableView items list.
 * @see AbstractFilterableNumberTableColumn
 */
public final class FilterableShortTableColumn<S> extends AbstractFilterableNumberTableColumn<S, Short> {

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for the column.
     */
    public FilterableShortTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        super(text, Short.class, isFilterable, uniqueId);
    }

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableShortTableColumn(final String text, final String uniqueId) {
        super(text, Short.class, uniqueId);
    }

}
