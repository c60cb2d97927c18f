/*
 * Carries the state of one column's filter from that column to handlers on its table. The event's
 * source is the TableView and its target is NULL_SOURCE_TARGET, so a handler that needs the
 * changed column reads getSourceColumn rather than getSource. The constructor copies the filter
 * list and turns null into an empty list, while the protected setters store what they are given as
 * it is. Every event has the type FILTER_CHANGED_EVENT, a child of ANY, so handlers registered for
 * either type receive it.
 */
package org.sellelin.jhsheets.filtered.tablecolumn;

import java.util.ArrayList;
import java.util.List;

import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.control.TableView;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.IFilterEditor;

/**
 * Event fired by a filterable column when its filter was saved or cleared.
 */
public final class ColumnFilterEvent<S, T, R extends IFilterOperator<?>, M extends IFilterEditor<R>>
        extends Event {

    /**
     * Both fields of this class are transient, so a serialized event keeps only the Event state;
     * after deserialization getFilter and getSourceColumn give null.
     */
    private static final long serialVersionUID = 4680995104566602041L;

    /**
     * Event type fired when a column filter changes.
     */
    public static final EventType<ColumnFilterEvent<?, ?, IFilterOperator<?>, ?>> FILTER_CHANGED_EVENT = new EventType<>(ANY, "FILTER_CHANGED");

    /**
     * Copy of the filters of the source column.
     */
    private transient List<R> filter;

    /**
     * The column that sent the event. If you use {@link #getSource()} you get
     * the table, which can have more than one filterable column.
     */
    private transient AbstractFilterableTableColumn<S, T, R, M> sourceColumn;

    /**
     * @return the filter
     */
    public List<R> getFilter() {
        // Returns the event's list itself, not a copy, so a handler that changes it changes what
        // later handlers see.
        return this.filter;
    }

    /**
     * @param filter
     *            the filter to set
     */
    protected void setFilter(final List<R> filter) {
        // Unlike the constructor, this stores the list without copying it and accepts null.
        this.filter = filter;
    }

    /**
     * @return the sourceColumn
     */
    public AbstractFilterableTableColumn<S, T, R, M> getSourceColumn() {
        return this.sourceColumn;
    }

    /**
     * @param sourceColumn
     *            the sourceColumn to set
     */
    protected void setSourceColumn(final AbstractFilterableTableColumn<S, T, R, M> sourceColumn) {
        this.sourceColumn = sourceColumn;
    }

    /**
     * Creates the event.
     *
     * @param source
     *            the table of the column
     * @param column
     *            the column whose filter changed
     * @param filters
     *            the current filters, copied into the event; null gives an
     *            empty list
     */
    public ColumnFilterEvent(final TableView<S> source, final AbstractFilterableTableColumn<S, T, R, M> column,
            final List<R> filters) {
        // Event substitutes NULL_SOURCE_TARGET for a null source instead of failing, so the check
        // below is what rejects a missing table.
        super(source, NULL_SOURCE_TARGET, FILTER_CHANGED_EVENT);

        if (source == null) {
            throw new NullPointerException("TableView can not be null");
        }

        if (filters == null) {
            // Null filters, as sent on reset, become an empty list, so an event built here never
            // carries a null filter list.
            this.filter = new ArrayList<>();
        } else {
            // Copied, so later changes to the column's list do not alter an event that was already
            // fired.
            this.filter = new ArrayList<>(filters);
        }

        // The column is not checked, so a null column gives an event whose getSourceColumn returns
        // null.
        this.sourceColumn = column;

    }
}
