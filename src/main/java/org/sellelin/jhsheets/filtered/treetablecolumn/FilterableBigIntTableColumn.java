package org.sellelin.jhsheets.filtered.treetablecolumn;

import java.math.BigInteger;

/**
 * Biginteger number column.
 *
 * @param <S> The type of the object contained within the TableView items list.
 */
public final class FilterableBigIntTableColumn<S> extends AbstractFilterableNumberTableColumn<S, BigInteger> {

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for the column.
     */
    public FilterableBigIntTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        // BigInteger.class tells the shared number editor which type to handle; isFilterable only
        // decides whether the header button is made.
        super(text, BigInteger.class, isFilterable, uniqueId);
    }

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableBigIntTableColumn(final String text, final String uniqueId) {
        // Always filterable; this path passes true for isFilterable.
        super(text, BigInteger.class, uniqueId);
    }

}
