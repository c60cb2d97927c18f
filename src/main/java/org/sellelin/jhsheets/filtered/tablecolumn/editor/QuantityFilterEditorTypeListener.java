/*
 * Keeps the value picker of its QuantityFilterEditor in step with the selected operator. On every
 * operator change it enables the picker for the four ordering comparisons and disables it for any
 * other type.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;

class QuantityFilterEditorTypeListener implements ChangeListener<IFilterOperator.Type> {

    final QuantityFilterEditor owner;

    QuantityFilterEditorTypeListener(QuantityFilterEditor editor) {
        this.owner = editor;
    }

    @Override
    public void changed(ObservableValue<? extends IFilterOperator.Type> value, IFilterOperator.Type oldType, IFilterOperator.Type newType) {

        // enabled only for the comparing operators
        final IFilterOperator.Type newVal = newType;

        // A null new type matches none of the four comparisons, so the picker is disabled in that
        // case too.
        QuantityFilterEditor.getValuePicker(this.owner).setEnabled(
                newVal == IFilterOperator.Type.GREATERTHAN ||
                        newVal == IFilterOperator.Type.GREATERTHANEQUALS ||
                        newVal == IFilterOperator.Type.LESSTHAN ||
                        newVal == IFilterOperator.Type.LESSTHANEQUALS);
    }
}
