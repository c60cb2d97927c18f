package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import java.util.Collection;
import java.util.Comparator;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.util.StringConverter;

/**
 * Common contract of the touch combo boxes; IzarComboBox forwards every call to one implementation
 * of it. A selection can be set by item, by row index or as the first entry. The converter
 * property turns items into display text. isChoiceListEmptyProperty returns a binding, so callers
 * can bind to it rather than poll. setHeaderText sets the text inside the combo, while
 * setSelectionViewHeaderText sets the header of the selection view; the two are separate texts.
 * addItems comes in array, collection, single-item, two-item and varargs forms. The varargs form
 * needs at least two fixed items, so a call with one item resolves to addItems(T) and a call with
 * two to addItems(T, T).
 */
public interface IMobileComboBox<T> {

    /**
     * Set the text inside the combo box.
     *
     * @param headerText The text to display.
     */
    void setHeaderText(String headerText);

    /**
     * Select the item.
     *
     * @param elt The item to select.
     */
    void select(T elt);

    /**
     * Sets the valid state.
     *
     * @param valid The valid state.
     */
    void setValid(boolean valid);

    /**
     * Get the converter.
     *
     * @return The converter.
     */
    StringConverter<T> getConverter();

    /**
     * Get the converter property.
     *
     * @return The converter property.
     */
    ObjectProperty<StringConverter<T>> converterProperty();

    /**
     * Set The comparator.
     *
     * @param comparator The comparator to set.
     */
    void setComparator(Comparator<T> comparator);

    /**
     * Clear current selection and select at row.
     *
     * @param row The row to select.
     */
    void clearAndSelect(int row);

    /**
     * Select at row.
     *
     * @param row The row to select.
     */
    void selectIndex(int row);

    /**
     * Select first item.
     */
    void selectFirst();

    /**
     * Check if the choice list is empty.
     *
     * @return The bindable boolean to determine if the choice list is empty.
     */
    BooleanBinding isChoiceListEmptyProperty();

    /**
     * Clear the current selection.
     */
    void clearSelection();

    /**
     * Get the selected index.
     *
     * @return The selected index.
     */
    int getSelectedIndex();

    /**
     * Sets the combo box to be disable.
     *
     * @param disable This parameter is only necessary for disabling the combo box after a selection
     * and setHeader is not used after that anymore.
     */
    void setDisableCombo(boolean disable);

    /**
     * Sets the selection view header text.
     *
     * @param headerText The selection header text to display.
     */
    void setSelectionViewHeaderText(String headerText);

    /**
     * Set the selected item.
     *
     * @param elt The selected item.
     */
    void setSelectedItem(T elt);

    /**
     * Gets the selected item.
     *
     * @return The selected item.
     */
    T getSelectedItem();

    /**
     * Add items to the choice list.
     *
     * @param elts The items to add to the choice list.
     */
    void addItems(T[] elts);

    /**
     * Add items to the choice list.
     *
     * @param listOfItems The items to add to the choice list.
     */
    void addItems(Collection<T> listOfItems);

    /**
     * Add items to the choice list.
     *
     * @param elt1 The first item to add.
     * @param elt2 The second item to add.
     * @param elts The other items to add.
     */
    void addItems(T elt1, T elt2, T... elts);

    /**
     * Add items to the choice list.
     *
     * @param elt1 The first item to add.
     * @param elt2 The second item to add.
     */
    void addItems(T elt1, T elt2);

    /**
     * Add items to the choice list.
     *
     * @param elts The items to add to the choice list.
     */
    void addItems(T elts);

    /**
     * Get the items from the choice list.
     *
     * @return The list of items.
     */
    ObservableList<T> getItems();

    /**
     * Sets the converter.
     *
     * @param value The new converter.
     */
    void setConverter(StringConverter<T> value);

    /**
     * Get the selected item property.
     *
     * @return The selected item property.
     */
    ReadOnlyObjectProperty<T> selectedItemProperty();

    /**
     * Get The valid property.
     *
     * @return The valid property.
     */
    BooleanProperty validProperty();

    /**
     * Get the popup displayed state property.
     *
     * @return The popup displayed state property.
     */
    ReadOnlyBooleanProperty popupDisplayedProperty();

    /**
     * Get the Active property.
     *
     * @return The active property.
     */
    BooleanProperty activeProperty();

    /**
     * Get the editable property.
     *
     * @return The editable property.
     */
    BooleanProperty editableProperty();

    /**
     * Get the choice list.
     *
     * @return The choice list.
     */
    TouchListView<T> getListView();

    /**
     * Get the header label.
     *
     * @return The header label.
     */
    Label getHeaderLabel();

}
