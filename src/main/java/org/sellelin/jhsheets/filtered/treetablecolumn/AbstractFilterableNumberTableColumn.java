package org.sellelin.jhsheets.filtered.treetablecolumn;

import org.sellelin.jhsheets.filtered.operators.NumberOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.NumberFilterEditor;

/**
 * This is the base class for all filterable number columns. Number columns use
 * a {@link NumberFilterEditor} for the given number type.
 *
 * @param <S> The type of the object contained within the TreeTableView items
 * list.
 * @param <T> The number type of the data contained within this column.
 */
public abstract class AbstractFilterableNumberTableColumn<S, T extends Number>
        extends AbstractFilterableTreeTableColumn<S, T, NumberOperator<T>, NumberFilterEditor<T>> {

    /**
     * Empty title; this goes through the three-argument constructor, so the column is filterable.
     */
    public AbstractFilterableNumberTableColumn(Class<T> type, String uniqueId) {
        this("", type, uniqueId);
    }

    public AbstractFilterableNumberTableColumn(String text, Class<T> type, boolean isFilterable, String uniqueId) {

        // Each column gets its own editor, titled with the column text and typed by the given
        // number class.
        super(text, new NumberFilterEditor<>(text, type), isFilterable, uniqueId);
    }

    public AbstractFilterableNumberTableColumn(String text, Class<T> type, String uniqueId) {

        // Always filterable; this path passes true on to the base class.
        super(text, new NumberFilterEditor<>(text, type), uniqueId);
    }
}
