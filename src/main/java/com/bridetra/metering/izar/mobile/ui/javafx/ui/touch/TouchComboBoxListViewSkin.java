package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.scene.control.skin.ComboBoxListViewSkin;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.event.EventHandler;
import javafx.scene.Parent;
import javafx.scene.control.ComboBox;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TouchEvent;
import javafx.util.Callback;

public class TouchComboBoxListViewSkin<T> extends ComboBoxListViewSkin<T> {

        /**
         * This counts TOUCH_MOVED events since the last press. All cells of this skin share it,
         * and each press resets it to 0.
         */
        protected int moved;

        private ComboBox<T> comboBox;

        /**
         * Creates the skin for the given combo box.
         *
         * @param comboBox the skinned combo box
         */
        public TouchComboBoxListViewSkin(ComboBox<T> comboBox) {
                super(comboBox);
                this.comboBox = comboBox;
                // Closing the popup is left to the filters here, not to the base skin.
                setHideOnClick(false);

                getListView().setCellFactory(new Callback<ListView<T>, ListCell<T>>() {

                        @Override
                        public ListCell<T> call(ListView<T> param) {
                                final ListCell<T> cell = new ListCell<T>() {
                                        @Override
                                        protected void updateItem(T item, boolean empty) {
                                                super.updateItem(item, empty);

                                                // Cells are reused for other items. The earlier text
                                                // binding and context menu are dropped before the
                                                // new item is handled, and an empty cell shows no text.
                                                textProperty().unbind();
                                                setContextMenu(null);

                                                if (empty || item == null) {
                                                        setText(null);
                                                        return;
                                                }

                                                // With no converter, the text follows the item's
                                                // toString. Otherwise the converted string is
                                                // computed once per update.
                                                if (comboBox.converterProperty().isNull().get()) {
                                                        textProperty().bind(itemProperty().asString());
                                                } else {
                                                        StringProperty convertedString =
                                                                        new SimpleStringProperty(comboBox
                                                                                        .converterProperty().get()
                                                                                                        .toString(item));
                                                        textProperty().bind(convertedString);
                                                }

                                        }

                                };

                                // These are filters, so they run before the cell's own handlers
                                // for the same events.
                                cell.addEventFilter(TouchEvent.TOUCH_PRESSED, getTouchPressed());
                                cell.addEventFilter(TouchEvent.TOUCH_MOVED, getTouchMoved());
                                cell.addEventFilter(TouchEvent.TOUCH_RELEASED, getTouchReleased(cell));
                                cell.addEventFilter(MouseEvent.MOUSE_CLICKED, getMouseClickedEvent(cell));

                                return cell;
                        }
                });

        }

        private EventHandler<TouchEvent> getTouchReleased(final ListCell<T> cell) {
                EventHandler<TouchEvent> touchReleasedEvent = new EventHandler<TouchEvent>() {

                        @Override
                        public void handle(TouchEvent event) {
                                // A release selects only if the helper treats the counted movement
                                // as a tap. A drag used for scrolling selects nothing.
                                if (TouchSelectionHelper.INSTANCE.isTouchClicked(moved)) {
                                        doSelection(cell);
                                }
                        }

                };
                return touchReleasedEvent;
        }

        /**
         * Not implemented: the popup is not hidden through this method.
         */
        @Override
        public void hide() {

        }

        private EventHandler<TouchEvent> getTouchPressed() {
                EventHandler<TouchEvent> touchPressedEvent = new EventHandler<TouchEvent>() {

                        @Override
                        public void handle(TouchEvent event) {
                                moved = 0;

                        }

                };
                return touchPressedEvent;
        }

        private EventHandler<TouchEvent> getTouchMoved() {
                EventHandler<TouchEvent> touchMovedEvent = new EventHandler<TouchEvent>() {

                        @Override
                        public void handle(TouchEvent event) {
                                moved++;

                        }

                };
                return touchMovedEvent;
        }

        private EventHandler<MouseEvent> getMouseClickedEvent(final ListCell<T> cell) {
                EventHandler<MouseEvent> eventFilter = new EventHandler<MouseEvent>() {

                        @Override
                        public void handle(MouseEvent event) {
                                // Clicks synthesized from touch events are handled by the touch filters
                                if (!event.isSynthesized()) {
                                        doSelection(cell);
                                        // Hide-on-click is off, so only
                                        // a real mouse click closes the popup here. Touch
                                        // selection leaves it open.
                                        comboBox.hide();
                                }
                        }
                };
                return eventFilter;
        }

        /**
         * Selects the item of the given cell and moves the focus to the combo's parent.
         *
         * @param cell the touched or clicked cell
         */
        private void doSelection(final ListCell<T> cell) {
                getListView().getSelectionModel().clearAndSelect(cell.getIndex());

                Parent parent = comboBox.getParent();
                // The combo must have a parent when a cell is chosen. Focus goes to the parent,
                // not to the combo.
                parent.requestFocus();

        }

        /**
         * @return the list shown in the popup
         */
        @SuppressWarnings("unchecked")
        private ListView<T> getListView() {
                return (ListView<T>) getPopupContent();
        }
}
