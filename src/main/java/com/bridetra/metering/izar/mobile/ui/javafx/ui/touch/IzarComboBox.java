package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.obfuscation.Keep;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.obfuscation.KeepPublicClassMemberNames;

import java.util.Collection;
import java.util.Comparator;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.util.StringConverter;

/**
 * A combo box widget adapted for touch panel.
 *
 * @param <T> The type of the items in the combo.
 */
@KeepName
@KeepPublicClassMemberNames
public class IzarComboBox<T> extends BorderPane implements IMobileComboBox<T> {

    /**
     * Indicates if the native combo box can be swapped with TouchComboBox.
     */
    private static boolean useNativeImpl = false;

    /**
     * The delegate component that displays the combo box.
     */
    private final IMobileComboBox<T> delegator;

    /**
     * Indicates if the native combo box can be swapped with TouchComboBox.
     *
     * @return True to swap.
     */
    public static boolean isUseNativeImpl() {
        return useNativeImpl;
    }

    /**
     * Indicates if the native combo box can be swapped with TouchComboBox.
     *
     * @param useNativeImpl True to swap.
     */
    public static void setUseNativeImpl(final boolean useNativeImpl) {
        // Read only in the constructors, so a change affects combo boxes created afterwards;
        // existing instances keep the delegate they were built with.
        IzarComboBox.useNativeImpl = useNativeImpl;
    }

    /**
     * Each interface method forwards to the delegate chosen at construction; this pane keeps no
     * other state of its own.
     */
    @Override
    public BooleanProperty activeProperty() {
        return delegator.activeProperty();
    }

    @Override
    public void addItems(final T elt) {
        delegator.addItems(elt);
    }

    @Override
    public void addItems(final T elt1, final T elt2) {
        delegator.addItems(elt1, elt2);
    }

    @Override
    public void addItems(final T elt1, final T elt2, final T... elts) {
        delegator.addItems(elt1, elt2, elts);
    }

    @Override
    public void addItems(final Collection<T> listOfItems) {
        delegator.addItems(listOfItems);
    }

    @Override
    public void addItems(final T[] elts) {
        delegator.addItems(elts);
    }

    @Override
    public void clearAndSelect(final int row) {
        delegator.clearAndSelect(row);
    }

    @Override
    public void clearSelection() {
        delegator.clearSelection();
    }

    @Override
    public ObjectProperty<StringConverter<T>> converterProperty() {
        return delegator.converterProperty();
    }

    @Override
    public BooleanProperty editableProperty() {
        return delegator.editableProperty();
    }

    @Override
    public StringConverter<T> getConverter() {
        return delegator.getConverter();
    }

    @Override
    public Label getHeaderLabel() {
        return delegator.getHeaderLabel();
    }

    @Override
    public ObservableList<T> getItems() {
        return delegator.getItems();
    }

    @Override
    public TouchListView<T> getListView() {
        return delegator.getListView();
    }

    @Override
    public int getSelectedIndex() {
        return delegator.getSelectedIndex();
    }

    @Override
    public T getSelectedItem() {
        return delegator.getSelectedItem();
    }

    @Override
    public BooleanBinding isChoiceListEmptyProperty() {
        return delegator.isChoiceListEmptyProperty();
    }

    @Override
    public ReadOnlyBooleanProperty popupDisplayedProperty() {
        return delegator.popupDisplayedProperty();
    }

    @Override
    public void select(final T elt) {
        delegator.select(elt);
    }

    @Override
    public void selectFirst() {
        delegator.selectFirst();
    }

    @Override
    public void selectIndex(final int row) {
        delegator.selectIndex(row);
    }

    @Override
    public ReadOnlyObjectProperty<T> selectedItemProperty() {
        return delegator.selectedItemProperty();
    }

    @Override
    public void setComparator(final Comparator<T> comparator) {
        delegator.setComparator(comparator);
    }

    @Override
    public void setConverter(final StringConverter<T> value) {
        delegator.setConverter(value);
    }

    @Override
    public void setDisableCombo(final boolean disable) {
        delegator.setDisableCombo(disable);
    }

    /**
     * Sets the text inside the combo box.
     *
     * @param headerText The text to display.
     */
    @Override
    public void setHeaderText(final String headerText) {
        delegator.setHeaderText(headerText);
    }

    @Override
    public void setSelectedItem(final T elt) {
        delegator.setSelectedItem(elt);
    }

    @Override
    public void setSelectionViewHeaderText(final String headerText) {
        delegator.setSelectionViewHeaderText(headerText);
    }

    @Override
    public void setValid(final boolean valid) {
        delegator.setValid(valid);
    }

    @Override
    public BooleanProperty validProperty() {
        return delegator.validProperty();
    }

    /**
     * Creates a new empty combo box with an empty selection header.
     */
    public IzarComboBox() {
        // Uses an empty selection header; with the native implementation the header is not used at
        // all.
        this("");
    }

    /**
     * Creates a new empty combo box (items can be added with {@link #addItems} afterwards).
     *
     * @param selectionHeader The text to display when an item is selected.
     */
    public IzarComboBox(final String selectionHeader) {
        // When the flag is set, a TouchComboBox becomes this pane's center child and
        // selectionHeader is ignored.
        if (isUseNativeImpl()) {
            TouchComboBox<T> combo = new TouchComboBox<T>();
            setCenter(combo);
            delegator = combo;
        } else {
            // Otherwise the popup implementation gets this pane and the header text, and it
            // decides what the pane shows.
            delegator = new MobileComboBoxPopupImpl<T>(this, selectionHeader);
        }
    }

    /**
     * Creates a new combo box initially filled with all items in given collection (this can be updated with {@link #addItems} afterwards).
     *
     * @param listOfItems The list of items.
     * @param selectionHeader The text to display when an item is selected.
     */
    public IzarComboBox(final Collection<T> listOfItems, final String selectionHeader) {
        if (isUseNativeImpl()) {
            TouchComboBox<T> combo = new TouchComboBox<T>();
            // As in the single-argument constructor, selectionHeader is ignored in this branch;
            // the items go straight into the TouchComboBox.
            combo.addItems(listOfItems);
            setCenter(combo);
            delegator = combo;
        } else {
            delegator = new MobileComboBoxPopupImpl<T>(this, listOfItems, selectionHeader);
        }
    }

    /**
     * Sets the selection view header text of the combo box.
     *
     * @param headerText The text to display.
     */
    @Keep
    public final void setHeaderTextFix(final String headerText) {
        // Unlike setHeaderText, this sets the selection view header rather than the text inside
        // the combo. It is final, so subclasses cannot redirect it.
        delegator.setSelectionViewHeaderText(headerText);
    }

    /**
     * Dummy getter paired with {@link #setHeaderTextFix(String)}.
     *
     * @return Empty string.
     */
    @Deprecated
    @Keep
    public String getHeaderTextFix() {
        // Always returns an empty string, because the value passed to setHeaderTextFix is not
        // stored here and cannot be read back.
        return "";
    }

}
