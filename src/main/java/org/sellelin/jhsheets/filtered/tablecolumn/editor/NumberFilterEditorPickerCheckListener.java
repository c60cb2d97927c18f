/*
 * Forwards each change of an observed value to the static
 * NumberFilterEditor.Picker.onCheckChanged, with both values cast to Boolean. The listener holds
 * no state, so create() always hands out the one shared instance.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class NumberFilterEditorPickerCheckListener implements ChangeListener {

    private static final NumberFilterEditorPickerCheckListener instance = new NumberFilterEditorPickerCheckListener();

    private NumberFilterEditorPickerCheckListener() {
    }

    public static ChangeListener create() {
        return instance;
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        NumberFilterEditor.Picker.onCheckChanged(value, (Boolean) oldValue, (Boolean) newValue);
    }
}
