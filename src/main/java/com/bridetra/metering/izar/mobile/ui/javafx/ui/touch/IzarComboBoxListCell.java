package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import javafx.beans.property.ObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.util.StringConverter;

/**
 * A list cell for the combo box.
 *
 * @param <T> The type of item.
 */
public class IzarComboBoxListCell<T> extends ListCell<T> {

    /**
     * The converter to display the item as text.
     */
    private final ObjectProperty<StringConverter<T>> converter;

    /**
     * Creates a clickable list cell.
     *
     * @param converter The converter to display the item.
     */
    public IzarComboBoxListCell(final ObjectProperty<StringConverter<T>> converter) {
        this.converter = converter;
        getStyleClass().add("clickable");
    }

    @Override
    protected void updateItem(final T item, final boolean empty) {
        // Empty cells, and null items at any row but 0, are cleared. A null at row 0 is passed to
        // the converter, so the converter must accept null.
        if (empty || (item == null && getIndex() != 0)) {
            setItem(null);
            setGraphic(null);
            super.updateItem(null, true);
        } else {
            Label label = new Label(converter.get().toString(item));
            label.setAlignment(Pos.CENTER);

            // Label width tracks the list width minus 40 pixels; for example, a 300-pixel list
            // gives a 260-pixel label.
            label.prefWidthProperty().bind(getListView().widthProperty().subtract(40));

            setGraphic(label);
            super.updateItem(item, empty);
        }
    }

    /**
     * Updates the selected state.
     *
     * @param selected True if selected.
     */
    @Override
    public void updateSelected(final boolean selected) {
        super.updateSelected(selected);
    }
}
