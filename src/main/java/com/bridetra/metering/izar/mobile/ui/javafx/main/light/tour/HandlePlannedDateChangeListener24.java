/*
 * Turns a text change on a String-valued observable into a call to
 * TourStartedGuidedCtrl.plannedDateTextChanged1, handing on the digit-filtered field fixed at
 * creation so one static handler can serve it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class HandlePlannedDateChangeListener24 implements ChangeListener {
    private final TouchTextFieldWithDigitFilter filter;

    private HandlePlannedDateChangeListener24(TouchTextFieldWithDigitFilter touchTextFieldWithDigitFilter) {
        this.filter = touchTextFieldWithDigitFilter;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static ChangeListener create(TouchTextFieldWithDigitFilter touchTextFieldWithDigitFilter) {
        return new HandlePlannedDateChangeListener24(touchTextFieldWithDigitFilter);
    }

    @Override
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // Both values are cast to String, so registering this on a non-String observable throws
        // ClassCastException; a null value passes through the cast.
        TourStartedGuidedCtrl.plannedDateTextChanged1(this.filter, observableValue, (String) obj, (String) obj2);
    }
}
