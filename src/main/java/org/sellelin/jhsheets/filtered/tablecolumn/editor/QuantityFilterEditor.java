/*
 * Lets the user pick a comparison from QuantityOperator.VALID_TYPES and type the number a
 * quantity's value is compared with; that number is always read as a plain Double. A ValuePicker
 * wraps the text field, and the listener on the type box is a separate class that receives this
 * editor. The saved type and raw text are kept in previousType and previousText: cancel puts both
 * back, save checks the input and then compares it with them, and clear resets them. getFilters
 * reads the current, unsaved input.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;

import javafx.geometry.Insets;
import javafx.scene.layout.VBox;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator.Type;
import org.sellelin.jhsheets.filtered.operators.QuantityOperator;
import org.sellelin.jhsheets.filtered.tablecolumn.FilterException;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * A GUI element that sets a filter for quantities: a comparison and the number that the numeric
 * value of a quantity is compared with.
 */
public final class QuantityFilterEditor extends AbstractFilterEditor<QuantityOperator> {

    /**
     * The input of the number compared with; it takes input only for a comparison.
     */
    static final class ValuePicker {

        /**
         * Private, but the enclosing editor may still use it, since Java lets an outer class reach
         * its nested classes' private members; other classes only get setEnabled.
         */
        private final TouchTextField field = new TouchTextField(false);

        /**
         * @param enabled whether the number can be entered
         */
        void setEnabled(final boolean enabled) {
            field.setDisable(!enabled);
        }
    }

    private final IzarComboBox<Type> typeBox = new IzarComboBox<>();

    private final ValuePicker valuePicker = new ValuePicker();

    private Type previousType = Type.NONE;

    private String previousText = StringUtils.EMPTY;

    /**
     * @param name the display name of the filter
     */
    public QuantityFilterEditor(final String name) {
        super(name);
        typeBox.setId("filterTypeBox");
        typeBox.setMaxWidth(Double.MAX_VALUE);
        typeBox.getItems().addAll(QuantityOperator.VALID_TYPES);
        typeBox.select(Type.NONE);
        valuePicker.field.setId("filterQuantity");
        // Starts disabled to match the NONE type selected above.
        valuePicker.setEnabled(false);
        // The listener gets the editor itself rather than the picker; getValuePicker is the static
        // accessor that classes of this package can use to reach the picker.
        typeBox.selectedItemProperty().addListener(new QuantityFilterEditorTypeListener(this));
        final VBox box = new VBox(4, typeBox, valuePicker.field);
        box.setPadding(new Insets(4, 0, 0, 0));
        setFilterMenuContent(box);
    }

    /**
     * @param editor an editor
     * @return the input of the number of that editor
     */
    static ValuePicker getValuePicker(final QuantityFilterEditor editor) {
        return editor.valuePicker;
    }

    @Override
    public QuantityOperator[] getFilters() throws FilterException {
        final Type type = typeBox.getSelectedItem();
        if (type == null || type == Type.NONE) {
            return new QuantityOperator[] { new QuantityOperator(Type.NONE, null) };
        }
        final String text = valuePicker.field.getText();
        try {
            // Example: " 2,5 " is trimmed and becomes "2.5", giving 2.5; an empty text throws, and
            // that becomes a FilterException.
            return new QuantityOperator[] { new QuantityOperator(type, Double.valueOf(StringUtils.trimToEmpty(text).replace(',', '.'))) };
        } catch (final NumberFormatException e) {
            throw new FilterException("Not a number: " + text);
        }
    }

    @Override
    public void cancel() {
        typeBox.select(previousType);
        valuePicker.field.setText(previousText);
    }

    @Override
    public boolean save() throws FilterException {
        final Type type = typeBox.getSelectedItem();
        if (type == null || type == Type.NONE) {
            return clear();
        }
        // Refuses a text that is no number before anything is stored.
        getFilters();
        final String text = valuePicker.field.getText();
        // Compares raw texts, so "2,5" after "2.5" counts as a change although both give 2.5.
        final boolean changed = type != previousType || !StringUtils.equals(text, previousText);
        previousType = type;
        previousText = text;
        setFiltered(true);
        return changed;
    }

    @Override
    public boolean clear() throws FilterException {
        previousType = Type.NONE;
        previousText = StringUtils.EMPTY;
        typeBox.select(Type.NONE);
        valuePicker.field.setText(StringUtils.EMPTY);
        if (isFiltered()) {
            setFiltered(false);
            return true;
        }
        return false;
    }
}
