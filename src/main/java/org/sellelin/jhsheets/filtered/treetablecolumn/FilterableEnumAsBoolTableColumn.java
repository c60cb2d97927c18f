package org.sellelin.jhsheets.filtered.treetablecolumn;

import java.util.Set;

import org.sellelin.jhsheets.filtered.operators.EnumOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.EnumAsBoolFilterEditor;

/**
 * Provides handling of enums which are filtered like booleans.
 *
 * @param <S> The type of the object contained within the TreeTableView items
 * list.
 * @param <T> The type of data contained within this column.
 */
public final class FilterableEnumAsBoolTableColumn<S, T extends Enum<T>>
        extends AbstractFilterableTreeTableColumn<S, T, EnumOperator<T>, EnumAsBoolFilterEditor<T>> {

    /**
     * Constructs a filterable column for the specified enum-type.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     * @param positiveEnumValues The enums which will display as positive
     * @param negativeEnumValues The enums which will display as negative
     * @param ingnoredEnumValues The ignored enum values
     */
    public FilterableEnumAsBoolTableColumn(final String text, final String uniqueId, final Set<T> positiveEnumValues, final Set<T> negativeEnumValues,
            final Set<T> ingnoredEnumValues) {

        // The three sets go to the editor as given. This column is always filterable, as no
        // constructor takes an isFilterable flag.
        super(text, new EnumAsBoolFilterEditor<>(text, positiveEnumValues, negativeEnumValues, ingnoredEnumValues), uniqueId);
    }

}
