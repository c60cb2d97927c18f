/*
 * Relays Boolean value changes to ManualReadOutWidget.lambdaAddNewLine9, passing along the picker
 * and text field fixed at create time, the observable and both values.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetAddNewLineBooleanListener implements ChangeListener {

    private final IzarDatePicker picker;
    private final TouchTextField field;

    private ManualReadOutWidgetAddNewLineBooleanListener(IzarDatePicker picker, TouchTextField field) {
        this.picker = picker;
        this.field = field;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // The raw listener receives plain Objects; the casts require Boolean values, while a null
        // old or new value passes a cast unchanged.
        ManualReadOutWidget.lambdaAddNewLine9(picker, field, observable, (Boolean)oldValue, (Boolean)newValue);
    }

    public static ChangeListener create(IzarDatePicker picker, TouchTextField field) {
        return new ManualReadOutWidgetAddNewLineBooleanListener(picker, field);
    }

}
