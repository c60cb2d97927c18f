/*
 * A ComboBox adapted for touch screens: its popup is drawn by TouchComboBoxListViewSkin, its
 * selection and item helpers delegate to the base selection model and items list, and it adds
 * three boolean states. validProperty drives an error style class through a listener.
 * activeProperty is bound inversely to disable, so enabling and disabling go through
 * activeProperty or setDisableCombo rather than setDisable. A mouse press on the control clears
 * the shared virtual keyboard request when one is pending.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.mobile.ui.javafx.util.VirtualKeyboardUtils;

import java.util.Collection;
import java.util.Comparator;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.Skin;

/**
 * The Class TouchComboBox.
 *
 */
public class TouchComboBox<T> extends ComboBox<T> implements IListItems, IMobileComboBox<T> {

        /** The label associated to the combo. */
        private final Label label;

        /**
         * Starts true; each change adds or removes the "error" style class through the listener
         * set in the constructor.
         */
        private final BooleanProperty validProperty;

        /**
         * Starts false and is handed out only as a read-only property.
         */
        private final BooleanProperty popupDisplayed;

        /**
         * True means enabled; the constructor binds disable to its negation.
         */
        private final BooleanProperty activeProperty;

        /**
         * Create an instance.
         *
         */
        public TouchComboBox() {
                label = new Label();
                validProperty = new SimpleBooleanProperty(true);
                popupDisplayed = new SimpleBooleanProperty(false);
                activeProperty = new SimpleBooleanProperty(true);

                // Set through the plain onMousePressed property, so a later setOnMousePressed call
                // by a caller replaces this handler and presses stop clearing the keyboard
                // request.
                super.setOnMousePressed(event -> {
                        if (VirtualKeyboardUtils.INSTANCE.isKeyboardToDisplay()) {
                                VirtualKeyboardUtils.INSTANCE.setNeedKeyboard(false);
                        }
                });

                // The listener fires only on changes, so the starting true adds no style;
                // setValid(false) adds "error" and a later setValid(true) removes it.
                validProperty.addListener((value, oldValue, newValue) -> setCssForValidation(newValue));
                // Because disableProperty is bound, calling setDisable directly throws; change
                // activeProperty instead, e.g. active false makes disable true.
                super.disableProperty().bind(activeProperty.not());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected Skin<?> createDefaultSkin() {
                // The skin keeps the popup open after a touch selection and closes it only on a
                // non-synthesized mouse click; both paths select the cell's index and move focus
                // to the combo's parent.
                return new TouchComboBoxListViewSkin(this);
        }

        /**
         * Gets the list items.
         *
         * @return the list items
         */
        @Override
        public <T> ObservableList<T> getListItems() {
                // The method's own type parameter shadows the class's T, so the cast is unchecked
                // and the caller picks the element type; a mismatch fails only when an element is
                // read.
                return (ObservableList<T>) super.getItems();
        }

        @Override
        public void forceRequestLayout() {
                super.requestLayout();
        }

        @Override
        public void requestLayout() {
                super.requestLayout();
        }

        @Override
        public void select(T item) {
                super.getSelectionModel().select(item);
        }

        @Override
        public void selectIndex(int index) {
                super.getSelectionModel().select(index);
        }

        @Override
        public int getSelectedIndex() {
                return super.getSelectionModel().getSelectedIndex();
        }

        @Override
        public ReadOnlyObjectProperty<T> selectedItemProperty() {
                return super.getSelectionModel().selectedItemProperty();
        }

        @Override
        public void selectFirst() {
                super.getSelectionModel().selectFirst();

        }

        @Override
        public void clearSelection() {
                super.getSelectionModel().clearSelection();

        }

        @Override
        public T getSelectedItem() {
                return super.getSelectionModel().getSelectedItem();
        }

        @Override
        public void setSelectedItem(T selected) {
                // Clearing first makes selectedItemProperty pass through null before the new item
                // when something was selected, so listeners can see two changes.
                super.getSelectionModel().clearSelection();
                super.getSelectionModel().select(selected);

        }

        @Override
        public TouchListView<T> getListView() {
                return null;
        }

        @Override
        public void clearAndSelect(int index) {
                super.getSelectionModel().clearAndSelect(index);

        }

        @Override
        public BooleanBinding isChoiceListEmptyProperty() {
                // The binding watches the list held at call time; if setItems later installs
                // another list, an earlier binding keeps reporting on the old one. Each call
                // builds a new binding.
                return Bindings.isEmpty(super.itemsProperty().get());
        }

        /*
         * (non-Javadoc)
         *
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#activeProperty( )
         */
        @Override
        public BooleanProperty activeProperty() {
                return activeProperty;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#setHeaderText(java.lang.String)
         */
        @Override
        public void setHeaderText(String headerText) {
                label.setText(headerText);

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#popupDisplayedProperty()
         */
        @Override
        public ReadOnlyBooleanProperty popupDisplayedProperty() {
                return popupDisplayed;

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#getHeaderLabel()
         */
        @Override
        public Label getHeaderLabel() {
                return this.label;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#setSelectionViewHeaderText (java.lang.String)
         */
        @Override
        public void setSelectionViewHeaderText(String text) {
                /* Not used */
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#validProperty()
         */
        @Override
        public BooleanProperty validProperty() {
                return validProperty;
        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#setValid(boolean)
         */
        @Override
        public void setValid(boolean isValid) {
                validProperty.set(isValid);

        }

        /*
         * (non-Javadoc)
         * 
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#addItems(java.util.Collection)
         */
        @Override
        public void addItems(Collection<T> listOfItems) {
                super.getItems().addAll(listOfItems);
        }

        @Override
        public void addItems(T elt1) {
                super.getItems().add(elt1);
        }

        @Override
        public void addItems(T elt1,
                        T elt2) {
                ObservableList<T> items = super.getItems();
                items.add(elt1);
                items.add(elt2);
        }

        @Override
        public void addItems(T elt1,
                        T elt2,
                        T... elements) {
                ObservableList<T> items = super.getItems();
                items.add(elt1);
                items.add(elt2);
                // With addItems(a, b, c, d) the list gains a, b, then c and d in that order; a
                // call with exactly two items resolves to the two-argument overload instead.
                items.addAll(elements);
        }

        @Override
        public void addItems(T[] elements) {
                super.getItems().addAll(elements);
        }

        /**
         * Sets a specific css if the value is not valid.
         *
         */
        private void setCssForValidation(boolean isValid) {
                ObservableList<String> styleClass = super.getStyleClass();

                if (isValid) {
                        boolean tryToRemove = true;
                        while (tryToRemove) {
                                // List.remove drops only the first match and returns false once
                                // none is left, so the loop clears every copy; with [combo-box,
                                // error, error] it removes two and stops on the third call.
                                tryToRemove = styleClass.remove("error");
                        }
                } else {
                        // The contains check keeps repeated false states from adding the class
                        // more than once.
                        if (!styleClass.contains("error")) {
                                styleClass.add("error");
                        }
                }
        }

        @Override
        public void setDisableCombo(boolean b) {
                // Inverted: setDisableCombo(true) sets active to false, which through the binding
                // disables the control.
                activeProperty.set(!b);
        }

        /*
         * (non-Javadoc) Non used method but can be implemented
         * @see com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IMobileComboBox#setComparator(java.util.Comparator)
         */
        @Override
        public void setComparator(Comparator<T> comparator) {
        }
}
