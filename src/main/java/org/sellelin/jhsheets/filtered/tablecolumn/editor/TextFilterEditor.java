/*
 * Builds a filter editor for text columns: a grid holds an operator combo box and a text field,
 * plus a key combo box when the enum-key constructor is used. save() commits the chosen operator
 * and text into previousType and previousText and marks the editor filtered. cancel() restores
 * those committed values, and clear() resets both to NONE and empty text. While EQUALS or
 * NOTEQUALS is selected, a list of the column's distinct items is attached to the button area and
 * narrowed by case-insensitive prefix as the user types; picking an entry fills the text field.
 * getFilters() turns the current selection into one StringOperator.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchListView;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javafx.application.Platform;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;
import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.operators.StringOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A GUI element that can be used to set a filter for string values.
 */
public final class TextFilterEditor extends AbstractFilterEditor<StringOperator> {

    private final GridPane box;
    private final TouchTextField textField;

    private final IzarComboBox<IFilterOperator.Type> typeBox;

    private final IzarComboBox<Enum<?>> filterKeyBox = new IzarComboBox<>();

    private final Set<String> columnitemset;

    private final String defaultText;
    private final IFilterOperator.Type defaultType;

    /**
     * These hold the values committed by the last save(), or the defaults after clear(); cancel()
     * rolls the controls back to them.
     */
    private String previousText;
    private IFilterOperator.Type previousType;

    private final TouchListView<String> listView;

    /**
     * Cached by getParentOfButtons() once it is found, so the scene-graph search repeats only
     * until it succeeds.
     */
    private VBox vBox;

    /**
     * Snapshot of the full suggestion list. addListViewItems() filters from this snapshot rather
     * than from the current list, so each call starts again from all items.
     */
    private final List<String> copyOfOriginalListView = new ArrayList<>();

    /**
     * Constructor
     *
     * @param name the display name of the filter
     * @param filters the operators supported by the filter
     * @param columnItems the items of the column
     */
    public TextFilterEditor(String name, Type[] filters, Set<String> columnItems) {
        super(name);

        // The items are copied into a new HashSet, so duplicates vanish and later changes to the
        // caller's set are not seen; a null argument gives an empty set.
        if (columnItems == null) {
            columnitemset = new HashSet<>();
        } else {
            columnitemset = new HashSet<>(columnItems);
        }

        defaultText = StringUtils.EMPTY;
        defaultType = Type.NONE;

        textField = new TouchTextField(false);
        textField.setId("filterText");
        typeBox = new IzarComboBox<>();
        typeBox.setId("filterTypeBox");
        listView = new TouchListView<>();;
        listView.setPrefHeight(150);
        listView.setPrefWidth(200);

        GridPane.setRowIndex(typeBox, 0);
        GridPane.setColumnIndex(typeBox, 0);

        GridPane.setRowIndex(textField, 1);
        GridPane.setColumnIndex(textField, 0);

        GridPane.setMargin(typeBox, new Insets(4, 0, 0, 0));
        GridPane.setMargin(textField, new Insets(4, 0, 0, 0));

        box = new GridPane();

        ColumnConstraints boxConstraint = new ColumnConstraints();
        boxConstraint.setPercentWidth(100);
        box.getColumnConstraints().addAll(boxConstraint);

        box.getChildren().addAll(typeBox, textField);
        setFilterMenuContent(box);

        previousText = defaultText;
        previousType = defaultType;

        typeBox.setMaxWidth(Double.MAX_VALUE);
        typeBox.getItems().addAll(filters);

        // CONTAINS becomes the initial operator when the offered filters include it; otherwise
        // NONE is selected.
        boolean containsEquals = false;
        for (final IFilterOperator.Type type : filters) {
            if (type == IFilterOperator.Type.CONTAINS) {
                containsEquals = true;
                typeBox.select(type);
                break;
            }
        }
        if (!containsEquals) {
            typeBox.select(defaultType);
        }

        // The listener is attached only after the initial selection, so that selection does not
        // fire it; this is why the text field is enabled explicitly here.
        textField.setDisable(false);

        filterKeyBox.setId("filterKeyBox");

        initListener();
    }

    public TextFilterEditor(Set<? extends Enum<?>> filterKeys, String name, Set<String> columnItems) {
        this(name, StringOperator.VALID_TYPES, columnItems);

        // Moves the operator box and the text field down one row each, so the key box takes row 0.
        GridPane.setRowIndex(filterKeyBox, 0);
        GridPane.setColumnIndex(filterKeyBox, 0);

        GridPane.setRowIndex(typeBox, 1);
        GridPane.setColumnIndex(typeBox, 0);

        GridPane.setRowIndex(textField, 2);
        GridPane.setColumnIndex(textField, 0);

        box.getChildren().addAll(filterKeyBox);

        filterKeyBox.getItems().addAll(filterKeys.toArray(new Enum<?>[filterKeys.size()]));
        filterKeyBox.setMaxWidth(Double.MAX_VALUE);
    }

    /**
     * Constructor with default values and filters
     *
     * @param name the display name of the filter
     * @param columnItems the items of the column
     */
    public TextFilterEditor(String name, Set<String> columnItems) {
        this(name, StringOperator.VALID_TYPES, columnItems);
    }

    /**
     * Constructor taking the supported filters as a set
     *
     * @param name the display name of the filter
     * @param filters the supported filters
     * @param columnItems the items of the column
     */
    public TextFilterEditor(String name, Set<Type> filters, Set<String> columnItems) {
        this(name, filters.toArray(new Type[0]), columnItems);
    }

    private void addListViewItems(String text) {
        // Runs later on the FX application thread, after the current event has been handled.
        Platform.runLater(() -> {

            // When the list holds more entries than the snapshot, it has just been refilled with
            // all column items, so the snapshot is refreshed from it before filtering.
            if ((listView.getItems().size() > copyOfOriginalListView.size())) {
                copyOfOriginalListView.clear();
                copyOfOriginalListView.addAll(listView.getItems());
            }

            // Example: with snapshot "Apple", "apricot", "Berry" and text "ap", the list becomes
            // "Apple" and "apricot". A HashSet collects the matches, so their order need not
            // follow the snapshot.
            final Set<String> columnItemSet = new HashSet<>();
            for (String item : copyOfOriginalListView) {
                if (StringUtils.startsWithIgnoreCase(item, text)) {
                    columnItemSet.add(item);
                }
            }

            listView.getItems().clear();
            listView.getItems().addAll(columnItemSet);
        });
    }

    @Override
    public void cancel() {
        // Restores the values from the last save() or clear(), discarding unsaved edits.
        textField.setText(previousText);
        typeBox.select(previousType);
    }

    @Override
    public boolean clear() throws FilterException {
        // Returns true only if a filter was active before, so clearing an editor that was not
        // filtered reports no change.
        boolean changed = false;
        previousText = defaultText;
        previousType = defaultType;

        textField.setText(defaultText);
        typeBox.select(defaultType);

        if (isFiltered()) {
            setFiltered(false);
            changed = true;
        }

        return changed;
    }

    @Override
    public StringOperator[] getFilters() throws FilterException {
        // Always yields exactly one operator. With NONE the text field's content is ignored and an
        // empty string is passed instead.
        final List<StringOperator> retList = new ArrayList<>();

        Type selectedType = this.typeBox.getSelectedItem();

        if (selectedType == Type.NONE) {
            retList.add(new StringOperator(selectedType, StringUtils.EMPTY));
        } else {
            String text = this.textField.getText();
            retList.add(new StringOperator(selectedType, text));
        }

        return retList.toArray(new StringOperator[0]);
    }

    private VBox getParentOfButtons() {
        if (this.vBox != null) {
            return this.vBox;
        }

        // Walks two levels up from the text field (the grid, then its container) and returns the
        // first VBox nested directly in a VBox child there; returns null when no such layout is
        // found.
        Parent parent = textField.getParent();
        parent = parent.getParent();

        if (parent == null) {
            return null;
        }

        for (Node node : parent.getChildrenUnmodifiable()) {
            if (node instanceof VBox) {
                for (Node vBoxChild : ((VBox) node).getChildrenUnmodifiable()) {
                    if (vBoxChild instanceof VBox) {
                        this.vBox = (VBox) vBoxChild;
                        return this.vBox;
                    }
                }
            }
        }

        return null;
    }

    public Enum<?> getSelectedFilterKey() {
        return this.filterKeyBox.getSelectedItem();
    }

    private void initListener() {
        typeBox.selectedItemProperty().addListener((value, oldType, newType) -> {

            //disable textField if there was selected the option 'None'
            this.textField.setDisable(newType == Type.NONE);

            // The suggestion list lives in the button area found here; if that area cannot be
            // located, the list is neither shown nor removed.
            final VBox parentOfButtons = getParentOfButtons();

            if (parentOfButtons != null && (newType == Type.EQUALS || newType == Type.NOTEQUALS)) {
                // Refills the list with all column items; when text is already entered,
                // addListViewItems then narrows them by that prefix on the FX thread.
                this.listView.getItems().clear();

                final ObservableList<Node> children = parentOfButtons.getChildren();

                // The check stops the list from being added a second time when switching between
                // EQUALS and NOTEQUALS.
                if (!children.contains(listView)) {
                    children.add(listView);
                }

                if (StringUtils.isEmpty(textField.getText())) {
                    this.listView.getItems().addAll(this.columnitemset);
                } else {
                    this.listView.getItems().addAll(this.columnitemset);
                    addListViewItems(textField.getText());
                }
            } else {
                // Any other operator takes the suggestion list out of the button area.
                if (parentOfButtons != null) {
                    parentOfButtons.getChildren().remove(listView);
                }
            }
        });

        // Selecting a suggestion copies it into the text field and narrows the list to entries
        // starting with it. The selection is read again inside runLater, and events where it has
        // become null are skipped.
        this.listView.getSelectionModel().selectedItemProperty().addListener((value, oldItem, newItem) -> {
            Platform.runLater(() -> {

                final String selectedItem = listView.getSelectionModel().getSelectedItem();

                if (selectedItem != null) {
                    this.textField.setText(selectedItem);
                    this.listView.getListItems().clear();
                    addListViewItems(selectedItem);
                }
            });
        });

        textField.setOnKeyTyped((keyEvent) -> {

            // Enter is ignored. Backspace adds nothing, while any other typed character is
            // appended to the current text to form the filter prefix. Example: text "ap" and key
            // "r" filter by "apr".
            if (!"\r".equals(keyEvent.getCharacter())) {
                String text = textField.getText();
                if (!"\b".equals(keyEvent.getCharacter())) {
                    text += keyEvent.getCharacter();
                }

                addListViewItems(text);
            }
        });
    }

    @Override
    public boolean save() throws FilterException {
        boolean changed;
        final Type selectedType = this.typeBox.getSelectedItem();

        //clear filter
        if (selectedType == defaultType) {
            changed = clear();
        } else {
            final Type currentType = this.typeBox.getSelectedItem();
            // A change is reported when the operator differs from the saved one, or when the text
            // differs under an operator other than NONE. Example: saved CONTAINS "ab" and current
            // CONTAINS "abc" give true; the same operator and text give false.
            changed = previousType != currentType || currentType != Type.NONE && !previousText.equals(this.textField.getText());
            previousText = this.textField.getText();
            previousType = currentType;
            // The editor is marked filtered even when nothing changed.
            setFiltered(true);
        }

        return changed;
    }
}
