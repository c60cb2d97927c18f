/*
 * Relays changes of a LocalDate value to ManualReadOutWidget.lambdaAddNewLine11, along with the
 * widget, text field and date picker stored by create. The listener keeps no state of its own
 * beyond those three references.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;

import java.time.LocalDate;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetAddNewLineDateListener implements ChangeListener {

    private final ManualReadOutWidget widget;
    private final TouchTextField field;
    private final IzarDatePicker picker;

    private ManualReadOutWidgetAddNewLineDateListener(ManualReadOutWidget widget, TouchTextField field, IzarDatePicker picker) {
        this.widget = widget;
        this.field = field;
        this.picker = picker;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Old and new values must be LocalDate or null; any other type delivered to this raw
        // listener throws ClassCastException at the cast.
        ManualReadOutWidget.lambdaAddNewLine11(widget, field, picker, observable, (LocalDate)oldValue, (LocalDate)newValue);
    }

    public static ChangeListener create(ManualReadOutWidget widget, TouchTextField field, IzarDatePicker picker) {
        return new ManualReadOutWidgetAddNewLineDateListener(widget, field, picker);
    }

}
