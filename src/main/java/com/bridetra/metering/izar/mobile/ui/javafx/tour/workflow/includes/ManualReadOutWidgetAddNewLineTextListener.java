/*
 * Relays String value changes to ManualReadOutWidget.lambdaAddNewLine10 with the widget, date
 * picker and text field captured by create, forwarding the observable and both values unchanged
 * apart from the String cast.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetAddNewLineTextListener implements ChangeListener {

    private final ManualReadOutWidget widget;
    private final IzarDatePicker picker;
    private final TouchTextField field;

    private ManualReadOutWidgetAddNewLineTextListener(ManualReadOutWidget widget, IzarDatePicker picker, TouchTextField field) {
        this.widget = widget;
        this.picker = picker;
        this.field = field;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        ManualReadOutWidget.lambdaAddNewLine10(widget, picker, field, observable, (String)oldValue, (String)newValue);
    }

    /**
     * Takes the picker before the field, the reverse of
     * ManualReadOutWidgetAddNewLineStringListener.create, and stores and passes them on in this
     * same order.
     */
    public static ChangeListener create(ManualReadOutWidget widget, IzarDatePicker picker, TouchTextField field) {
        return new ManualReadOutWidgetAddNewLineTextListener(widget, picker, field);
    }

}
