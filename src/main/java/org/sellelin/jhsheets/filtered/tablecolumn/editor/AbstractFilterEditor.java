/*
 * Gives each filter editor one popup, titled with the name passed to the constructor, and one flag
 * that starts false. Subclasses place their controls into the popup with setFilterMenuContent
 * during construction and change the flag with setFiltered from their save and clear. Other code
 * reads the flag through isFiltered or watches filteredProperty. The accessors are final, so
 * subclasses cannot swap the popup or the flag.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;

/**
 * Base of the filter editors: holds the popup that shows the editor and the state whether a
 * filter is active.
 *
 * @param <R> the filter operator type that the editor gives
 */
public abstract class AbstractFilterEditor<R extends IFilterOperator<?>> implements IFilterEditor<R> {

    private final FilterPopup filterMenu;

    /**
     * Only subclasses change this, through setFiltered.
     */
    private final BooleanProperty filtered = new SimpleBooleanProperty(false);

    /**
     * @param name the display name of the filter, shown as title of its popup
     */
    protected AbstractFilterEditor(final String name) {
        this.filterMenu = new FilterPopup(name);
    }

    @Override
    public final FilterPopup getFilterMenu() {
        return filterMenu;
    }

    /**
     * @param content the controls of the editor, shown in the popup
     */
    protected final void setFilterMenuContent(final Node content) {
        filterMenu.setFilterMenuContent(content);
    }

    @Override
    public final boolean isFiltered() {
        return filtered.get();
    }

    /**
     * @param value whether a filter is active
     */
    protected final void setFiltered(final boolean value) {
        filtered.set(value);
    }

    @Override
    public final BooleanProperty filteredProperty() {
        return filtered;
    }
}
