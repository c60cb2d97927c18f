package org.sellelin.jhsheets.filtered.treetablecolumn;

/**
 * Default implementation of {@link AbstractFilterableNumberTableColumn} for
 * {@link Number}.
 *
 * @param <S> The type of the object contained within the TableView items list.
 * @see AbstractFilterableNumberTableColumn
 */
public final class FilterableNumberTableColumn<S> extends AbstractFilterableNumberTableColumn<S, Number> {

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for the column.
     */
    public FilterableNumberTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        // The editor is typed with Number itself rather than a concrete subclass. isFilterable
        // only decides whether the header button is made.
        super(text, Number.class, isFilterable, uniqueId);
    }

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableNumberTableColumn(final String text, final String uniqueId) {

        // Always filterable; this path passes true for isFilterable, with Number as the editor
        // type.
        super(text, Number.class, uniqueId);
    }
}
