/*
 * Makes a table column for string values whose filter editor is a text editor installed after the
 * base constructor has run. Both constructors first call the base class without an editor and then
 * set a new TextFilterEditor through setTextFieldEditor, passing the column title and the column's
 * item set. The item set is a HashSet owned by the column, so a string added twice is held once
 * and the items have no order. getFilterItemSet is not offered; getColumnItemSet hands out that
 * same set for callers to fill.
 */
package org.sellelin.jhsheets.filtered.tablecolumn;

import java.util.HashSet;
import java.util.Set;

import org.sellelin.jhsheets.filtered.operators.StringOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.TextFilterEditor;

/**
 * TableColumn that handles string-values and passes filtering on to a
 * {@link TextFilterEditor}.
 *
 * @param <S> The type of the object contained within the TableView items list.
 */
public final class FilterableStringTableColumn<S>
        extends AbstractFilterableTableColumn<S, String, StringOperator, TextFilterEditor> {

    /** Die zum Filter hinzuzufuegenden Items. */
    private final Set<String> columnItemSet = new HashSet<>();

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableStringTableColumn(final String text, final String uniqueId) {
        // No editor yet, so no button is built by the base constructor.
        super(text, uniqueId);
        // columnItemSet is already initialised here, because field initializers run right after
        // super() returns.
        super.setTextFieldEditor(new TextFilterEditor(text, this.columnItemSet));

    }

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Whether the column can be filtered.
     * @param uniqueId Unique identifier for column.
     */
    public FilterableStringTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        // isFilterable reaches the base class, but the editor set on the next line creates the
        // button anyway.
        super(text, isFilterable, uniqueId);
        // Each constructor makes its own editor, so two columns never share one popup, and the
        // editor gets the set that getColumnItemSet returns.
        super.setTextFieldEditor(new TextFilterEditor(text, this.columnItemSet));
    }

    /**
     * @return the columnItemSet
     */
    public Set<String> getColumnItemSet() {
        // Returns the same set instance that was passed to the editor, not a copy.
        return this.columnItemSet;
    }

}
