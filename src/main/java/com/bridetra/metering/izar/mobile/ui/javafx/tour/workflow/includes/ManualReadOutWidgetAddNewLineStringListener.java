/*
 * Relays String value changes to ManualReadOutWidget.lambdaAddNewLine8 with the widget, text field
 * and date picker captured by create; the listener holds only these three final references.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetAddNewLineStringListener implements ChangeListener {

    private final ManualReadOutWidget widget;
    private final TouchTextField field;
    private final IzarDatePicker picker;

    private ManualReadOutWidgetAddNewLineStringListener(ManualReadOutWidget widget, TouchTextField field, IzarDatePicker picker) {
        this.widget = widget;
        this.field = field;
        this.picker = picker;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Both values are cast to String, so the listener fits only String observables; a null old
        // or new value is forwarded as null.
        ManualReadOutWidget.lambdaAddNewLine8(widget, field, picker, observable, (String)oldValue, (String)newValue);
    }

    public static ChangeListener create(ManualReadOutWidget widget, TouchTextField field, IzarDatePicker picker) {
        return new ManualReadOutWidgetAddNewLineStringListener(widget, field, picker);
    }

}
