/*
 * Forwards each operator change to the static NumberFilterEditor.onTypeChanged, together with the
 * editor it was created for, with both values cast to IFilterOperator.Type. Each listener is tied
 * to one editor, so create() returns a fresh instance on every call.
 */
package org.sellelin.jhsheets.filtered.tablecolumn.editor;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

import org.sellelin.jhsheets.filtered.operators.IFilterOperator;

final class NumberFilterEditorTypeListener implements ChangeListener {

    private final NumberFilterEditor editor;

    private NumberFilterEditorTypeListener(NumberFilterEditor editor) {
        this.editor = editor;
    }

    public static ChangeListener create(NumberFilterEditor editor) {
        return new NumberFilterEditorTypeListener(editor);
    }

    @Override
    public void changed(ObservableValue value, Object oldValue, Object newValue) {
        NumberFilterEditor.onTypeChanged(this.editor, value, (IFilterOperator.Type) oldValue, (IFilterOperator.Type) newValue);
    }
}
