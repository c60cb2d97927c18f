package com.bridetra.metering.izar.mobile.ui.javafx.ui.touch;

import com.bridetra.metering.izar.mobile.ui.javafx.common.LocaleWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;

import java.io.InputStream;
import java.util.Locale;

import javafx.beans.property.ObjectProperty;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.text.Font;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A cell that get the font for each locale to be correct displayed in the combo.
 *
 * @param <T> The element type.
 */
public class IzarComboBoxLocaleListCell<T> extends ListCell<T> {

    /**
     * The logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(IzarComboBoxLocaleListCell.class);

    /**
     * The converter to display the item as text.
     */
    private final ObjectProperty<StringConverter<T>> converter;

    /**
     * Creates a clickable list cell.
     *
     * @param converter The converter to display the item.
     */
    public IzarComboBoxLocaleListCell(final ObjectProperty<StringConverter<T>> converter) {
        this.converter = converter;
        getStyleClass().add("clickable");
    }

    @Override
    protected void updateItem(final T item, final boolean empty) {
        // Same rule as IzarComboBoxListCell: empty cells and null items at rows other than 0 are
        // cleared, and a null at row 0 still reaches the converter.
        if (empty || (item == null && getIndex() != 0)) {
            setItem(null);
            setGraphic(null);
            super.updateItem(null, true);
        } else {
            Label label = new Label(converter.get().toString(item));
            label.setAlignment(Pos.CENTER);

            label.prefWidthProperty().bind(getListView().widthProperty().subtract(40));

            // Only LocaleWrapper items get a locale-specific font; other items keep the label's
            // default font.
            if (item instanceof LocaleWrapper) {
                LocaleWrapper localeItem = (LocaleWrapper)item;
                Locale currentLocalItem = localeItem.getLocale();

                // The font is read from the /fonts/ resources at size 18 on every update. Any
                // exception is logged, and the label is still shown with its default font.
                try (InputStream is = getClass().getResourceAsStream("/fonts/" + ThemeManager.INSTANCE.findFontString(currentLocalItem))) {
                    label.setFont(Font.loadFont(is, 18));
                } catch (Exception e) {
                    LOG.error("Cannot load font.", e);
                }
            }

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
