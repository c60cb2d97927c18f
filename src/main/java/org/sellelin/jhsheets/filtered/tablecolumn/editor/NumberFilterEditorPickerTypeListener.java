/*
 * Forwards each operator change to the static NumberFilterEditor.Picker.onTypeChanged, passing the
 * picker it was built for and both values cast to IFilterOperator.Type. Each instance is bound to
 * one picker, so create() builds a new listener on every call.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;

final class NumberFilterEditorPickerTypeListener implements ChangeListener {

    private final NumberFilterEditor.Picker picker;

    private NumberFilterEditorPickerTypeListener(NumberFilterEditor.Picker picker) {
        this.picker = picker;
    }

    public static ChangeListener create(NumberFilterEditor.Picker picker) {
        return new NumberFilterEditorPickerTypeListener(picker);
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        NumberFilterEditor.Picker.onTypeChanged(this.picker, value, (IFilterOperator.Type) oldValue, (IFilterOperator.Type) newValue);
    }
}
