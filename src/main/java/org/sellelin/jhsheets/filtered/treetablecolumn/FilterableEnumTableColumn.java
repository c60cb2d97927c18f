package org.sellelin.jhsheets.filtered.treetablecolumn;

import org.sellelin.jhsheets.filtered.operators.EnumOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.EnumFilterEditor;

/**
 * Provides out of the box handling of enums.
 *
 * @param <S> The type of the object contained within the TreeTableView items
 * list.
 * @param <T> The type of data contained within this column.
 */
public final class FilterableEnumTableColumn<S, T extends Enum<T>>
        extends AbstractFilterableTreeTableColumn<S, T, EnumOperator<T>, EnumFilterEditor<T>> {

    /**
     * Constructs a filterable column for the specified enum-type. The values
     * can be set later on, see {@link #setEnumValues(Enum[])}.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableEnumTableColumn(final String text, final String uniqueId) {
        // Passes null values to the editor; setEnumValues can supply them later.
        this(text, null, uniqueId);
    }

    /**
     * Constructs a filterable column for the specified enum-type.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param values the enum entries offered by the filter. Can be used to
     * limit values to only a specific subset.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableEnumTableColumn(final String text, final T[] values, final String uniqueId) {

        // Always filterable; the editor is titled with the column text and offers the given
        // values.
        super(text, new EnumFilterEditor<>(text, values), uniqueId);
    }

    /**
     * Constructs a TableColumn with an empty name.
     *
     * @param values the enum entries offered by the filter. Can be used to
     * limit values to only a specific subset.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableEnumTableColumn(final T[] values, final String uniqueId) {
        // Empty title, so the editor is titled with the empty string as well.
        this("", values, uniqueId);
    }

    /**
     * Lets you manually override the enum entries.
     *
     * @param values The values to use
     */
    public void setEnumValues(final T[] values) {
        this.getFilterEditor().populateMenuItems(values);
    }
}
