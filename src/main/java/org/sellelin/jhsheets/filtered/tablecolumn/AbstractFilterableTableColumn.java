/*
 * JavaFX table column whose header carries a button that opens the filter editor's popup.
 * createMenuButton wires the popup's reset and save actions. Each one asks the editor to clear or
 * save, copies the editor's filters into the column's own observable list, fires a
 * ColumnFilterEvent at the column and then hides the popup. Other code reads the outcome through
 * getFilters, or through filteredProperty and isFiltered, which ask the editor directly. The
 * editor may come with the constructor or later through setTextFieldEditor.
 */
package org.sellelin.jhsheets.filtered.tablecolumn;

import javafx.beans.property.BooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.Event;
import javafx.scene.control.TableColumn;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.FilterMenuButton;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.FilterPopup;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.FilterPopupUtils;
import org.sellelin.jhsheets.filtered.tablecolumn.editor.IFilterEditor;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract Base class for filterable columns. These columns have a changeable
 * {@link IFilterEditor}.
 *
 * @param <S> The type of the TableItem contained within the TableView.
 * @param <T> The type of the elements contained within the TableColumn
 * instance.
 * @param <R> Filter Operator
 * @param <M> Filter Editor
 */
public abstract class AbstractFilterableTableColumn<S, T, R extends IFilterOperator<?>, M extends IFilterEditor<R>>
        extends TableColumn<S, T> {

    /** The smallest width this column can have. */
    private static final int MIN_WIDTH = 50;

    // Logger
    private static final Logger LOG = LoggerFactory.getLogger(AbstractFilterableTableColumn.class);

    /** The button used to trigger the filter drop down. */
    private FilterMenuButton filterMnuButton;

    /** The unique Id of this column. */
    private String uniqueId;

    /** The Filter Editor. */
    private M filterEditor;

    /** The current column filters. This list is filled on apply. */
    private final ObservableList<R> filterResults;

    /**
     * Returned exactly as passed to the constructor; nothing in this class checks that it is
     * unique or non-null.
     */
    public String getUniqueId() {
        return this.uniqueId;
    }

    /**
     * Creates a column without an editor.
     * <b> use this if you need to set the editor later on @see
     * #setTextFieldEditor(M) </b>
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param isFilterable Determines whether the column can be filtered.
     * @param uniqueId Unique identifier for column.
     */
    public AbstractFilterableTableColumn(final String text, final boolean isFilterable, final String uniqueId) {
        // No editor means no filter button. filteredProperty(), isFiltered() and
        // setFilterManaged() all use the editor, so one must be set via setTextFieldEditor before
        // they are called.
        this(text, null, isFilterable, uniqueId);
    }

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param editor The editor to be used for this column.
     * @param isFilterable Determines whether the column can be filtered.
     * @param uniqueId Unique identifier for column.
     */
    public AbstractFilterableTableColumn(final String text, final M editor, final boolean isFilterable,
            final String uniqueId) {
        // Sets the header text, which the popup title is bound to later.
        super(text);

        // Kept only for getUniqueId; the column logic itself never reads it.
        this.uniqueId = uniqueId;
        // May be null here; nothing in the constructor checks it.
        this.filterEditor = editor;
        // Starts empty and is only ever refilled with setAll in the reset and save handlers, so
        // listeners keep the same list instance.
        this.filterResults = FXCollections.observableArrayList();

        // Applies the 50-pixel MIN_WIDTH, so dragging the header border cannot shrink the column
        // below it.
        this.setMinWidth(MIN_WIDTH);

        // Without both, the header gets no button here; setFilterManaged or setTextFieldEditor can
        // create it later.
        if (isFilterable && editor != null) {
            // Runs after super(text), so the popup title binding starts from the header text
            // already set.
            this.createMenuButton(editor);
        }
    }

    /**
     * Columns which can be filtered, get a FilterButton in the Column header.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param editor The editor to be used for this column.
     * @param uniqueId Unique identifier for column.
     */
    public AbstractFilterableTableColumn(final String text, final M editor, final String uniqueId) {
        // Always makes the column filterable; with a non-null editor the button is built at once.
        this(text, editor, true, uniqueId);
    }

    /**
     * Creates a column without an editor.
     *
     * @param text The text identifier for this column. Will be used for both
     * the title and the string representation of collections of this column.
     * @param uniqueId Unique identifier for column.
     */
    public AbstractFilterableTableColumn(final String text, final String uniqueId) {
        // Filterable but with no editor, so no button exists until setTextFieldEditor supplies
        // one.
        this(text, null, true, uniqueId);
    }

    /**
     * The MenuButton has the necessary event handlers to apply and clear the
     * filter.
     *
     * @param editor The editor to use.
     */
    private void createMenuButton(final M editor) {
        // The editor owns the popup; the column only binds its title and installs the reset and
        // save handlers on it.
        final FilterPopup filterMenu = editor.getFilterMenu();
        // Bound rather than copied, so renaming the column also renames the popup.
        filterMenu.getTitle().bind(this.textProperty());

        // the button opens the filter popup
        this.filterMnuButton = new FilterMenuButton(filterMenu);

        // the button shows whether the editor has an active filter
        this.filterMnuButton.activeProperty().bind(editor.filteredProperty());

        // Managed, so the header layout reserves room for the button.
        this.filterMnuButton.setManaged(true);
        // Replaces any earlier header graphic, so the header shows this button next to the title
        // text.
        this.setGraphic(this.filterMnuButton);

        // Menu reset button events
        filterMenu.setResetEvent(e -> {
            // Exceptions from clear, getFilters, event creation or hidePopup all land in the catch
            // below.
            try {

                // When clear() returns false, the list and listeners are left alone, but the popup
                // still closes.
                if (editor.clear()) {
                    // The list is updated before the event is built. If building it fails because
                    // the column is not in a TableView yet, the list has already changed, the
                    // exception is logged and the popup stays open.
                    this.filterResults.setAll(editor.getFilters());

                    // notify listeners that the filter was cleared
                    final ColumnFilterEvent<S, T, R, M> columnFilterEvents = new ColumnFilterEvent<>(
                            this.getTableView(), this, null);
                    // The event was built with null filters, which reach listeners as an empty
                    // list.
                    Event.fireEvent(this, columnFilterEvents);
                }

                // Reached only if nothing above threw, whether or not clear() returned true.
                FilterPopupUtils.INSTANCE.hidePopup(filterMenu);

            } catch (final Exception ex) {
                // Errors are logged, not rethrown, so a failing editor never escapes the button
                // handler.
                LOG.error(String.format("Error clearing filter on column: %s", this.getText()), ex);
            }
        });

        // Menu apply button events
        filterMenu.setSaveEvent(e -> {
            // Follows the same order as the reset handler: save, copy the filters, fire the event,
            // hide the popup, and only log any failure.
            try {

                // On false, filterResults keeps its previous contents and no event fires.
                if (editor.save()) {
                    // Set before the event is built, since the event copies getFilters(), which is
                    // this same list.
                    this.filterResults.setAll(editor.getFilters());

                    // notify listeners of the new filters
                    final ColumnFilterEvent<S, T, R, M> columnFilterEvents = new ColumnFilterEvent<>(
                            this.getTableView(), this, this.getFilters());
                    // Fired with the column as target and handled synchronously, so listeners see
                    // the new filters before the popup is hidden.
                    Event.fireEvent(this, columnFilterEvents);
                }

                // Closes even when save() returns false.
                FilterPopupUtils.INSTANCE.hidePopup(filterMenu);

            } catch (final Exception ex) {
                // Uses the header text to name the failing column; if the failure came before
                // hidePopup, the popup stays open.
                LOG.error(String.format("Error saving filter on column: %s", this.getText()), ex);
            }

        });
    }

    /**
     * Returns the editor's own property, so bindings follow every change the editor makes. After
     * setTextFieldEditor it returns the new editor's property, while bindings made earlier stay on
     * the old one.
     */
    public final BooleanProperty filteredProperty() {
        // Read from the editor, so it reflects the editor state even before the first save.
        return this.filterEditor.filteredProperty();
    }

    /**
     * @return the filterEditor
     */
    protected final M getFilterEditor() {
        // Null until an editor is supplied through a constructor or setTextFieldEditor.
        return this.filterEditor;
    }

    /**
     * @return the filters
     */
    public final ObservableList<R> getFilters() {
        // Always the same live list; its contents are replaced as a whole on each save or clear.
        return this.filterResults;
    }

    public final boolean isFiltered() {
        // Asks the editor rather than looking at filterResults, so the answer does not depend on a
        // save or reset having run.
        return this.filterEditor.isFiltered();
    }

    /**
     * Show or hide the FilterMenu button. If the button does not exist yet, it
     * is created instead.
     *
     * @param active whether it's shown or not.
     */
    public final void setFilterManaged(final boolean active) {
        // The first call only creates the button, which ends up visible and managed whatever
        // active is; later calls toggle it.
        if (this.filterMnuButton == null) {
            // Builds the button from whichever editor is current at the time of the call.
            this.createMenuButton(this.filterEditor);
        } else {
            // Hides the button without removing it, so its bindings and handlers survive and a
            // later call with true shows it again.
            this.filterMnuButton.setVisible(active);
            // Unmanaged as well as hidden, so the header gives its space back.
            this.filterMnuButton.setManaged(active);
        }

    }

    /**
     * Sets the editor and creates the filter button for it.
     *
     * @param editor The editor to use.
     */
    protected void setTextFieldEditor(final M editor) {
        // Replaces the editor that filteredProperty() and isFiltered() read from.
        this.filterEditor = editor;

        // Builds a new button with handlers on this editor's popup and sets it as the header
        // graphic, whatever isFilterable was at construction.
        this.createMenuButton(editor);
    }
}
