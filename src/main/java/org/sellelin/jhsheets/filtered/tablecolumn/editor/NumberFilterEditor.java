/*
 * Lets the user pick a comparison from NumberOperator.VALID_TYPES and type a number, which is
 * parsed into the column's own number class. The text field is disabled while no type or NONE is
 * chosen. The saved type and raw saved text are kept in previousType and previousText: cancel puts
 * both back, save checks the input through getFilters and then compares it with them, and clear
 * resets everything to NONE and an empty text. getFilters reads the current, unsaved input.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import java.math.BigDecimal;
import java.math.BigInteger;

import javafx.geometry.Insets;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.operators.NumberOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A GUI element that sets a filter for number values: a comparison and the number compared with.
 *
 * @param <T> type of the numbers of the column
 */
public final class NumberFilterEditor<T extends Number> extends AbstractFilterEditor<NumberOperator<T>> {

    /**
     * Chooses the parser in parse; a class not listed there is parsed as Double.
     */
    private final Class<T> numberType;

    private final IzarComboBox<Type> typeBox = new IzarComboBox<>();

    private final TouchTextField valueField = new TouchTextField(false);

    private Type previousType = Type.NONE;

    /**
     * Holds the raw text, not the parsed number, so changes are judged on the text.
     */
    private String previousText = StringUtils.EMPTY;

    /**
     * @param name the display name of the filter
     * @param numberType type of the numbers of the column
     */
    public NumberFilterEditor(final String name, final Class<T> numberType) {
        super(name);
        this.numberType = numberType;
        typeBox.setId("filterTypeBox");
        typeBox.setMaxWidth(Double.MAX_VALUE);
        typeBox.getItems().addAll(NumberOperator.VALID_TYPES);
        typeBox.select(Type.NONE);
        valueField.setId("filterNumber");
        valueField.setDisable(true);
        // A value is entered only for a real comparison.
        typeBox.selectedItemProperty().addListener((value, oldType, newType) -> valueField.setDisable(newType == null || newType == Type.NONE));
        final VBox box = new VBox(4, typeBox, valueField);
        box.setPadding(new Insets(4, 0, 0, 0));
        setFilterMenuContent(box);
    }

    @Override
    @SuppressWarnings("unchecked")
    public NumberOperator<T>[] getFilters() throws FilterException {
        final Type type = typeBox.getSelectedItem();
        if (type == null || type == Type.NONE) {
            // Generic arrays cannot be created, hence the raw array and the unchecked warning.
            return new NumberOperator[] { new NumberOperator<T>(Type.NONE, null) };
        }
        return new NumberOperator[] { new NumberOperator<>(type, parse(valueField.getText())) };
    }

    /**
     * @param text the entered number
     * @return the number in the type of the column
     * @throws FilterException if the text is no number of that type
     */
    private T parse(final String text) throws FilterException {
        // Blanks are trimmed, null becomes empty and a comma becomes a point: "1,5" gives "1.5",
        // which Double accepts but Integer refuses.
        final String trimmed = StringUtils.trimToEmpty(text).replace(',', '.');
        try {
            final Number number;
            if (numberType == Integer.class) {
                number = Integer.valueOf(trimmed);
            } else if (numberType == Long.class) {
                number = Long.valueOf(trimmed);
            } else if (numberType == Short.class) {
                number = Short.valueOf(trimmed);
            } else if (numberType == Byte.class) {
                number = Byte.valueOf(trimmed);
            } else if (numberType == Float.class) {
                number = Float.valueOf(trimmed);
            } else if (numberType == BigInteger.class) {
                number = new BigInteger(trimmed);
            } else if (numberType == BigDecimal.class) {
                number = new BigDecimal(trimmed);
            } else {
                // Any other class gets a Double; if that class cannot hold a Double, the cast
                // below throws ClassCastException.
                number = Double.valueOf(trimmed);
            }
            return numberType.cast(number);
        } catch (final NumberFormatException | ClassCastException e) {
            throw new FilterException("Not a number of type " + numberType.getSimpleName() + ": " + text);
        }
    }

    @Override
    public void cancel() {
        typeBox.select(previousType);
        valueField.setText(previousText);
    }

    @Override
    public boolean save() throws FilterException {
        final Type type = typeBox.getSelectedItem();
        if (type == null || type == Type.NONE) {
            return clear();
        }
        // Refuses a text that is no number before anything is stored.
        getFilters();
        final String text = valueField.getText();
        // Example: previous "5" and current " 5" both parse to 5, but they count as a change
        // because the texts differ.
        final boolean changed = type != previousType || !StringUtils.equals(text, previousText);
        previousType = type;
        previousText = text;
        setFiltered(true);
        return changed;
    }

    @Override
    public boolean clear() throws FilterException {
        // Resets the saved state as well as the controls, so a later cancel restores NONE and an
        // empty text.
        previousType = Type.NONE;
        previousText = StringUtils.EMPTY;
        typeBox.select(Type.NONE);
        valueField.setText(StringUtils.EMPTY);
        if (isFiltered()) {
            setFiltered(false);
            return true;
        }
        return false;
    }
}
