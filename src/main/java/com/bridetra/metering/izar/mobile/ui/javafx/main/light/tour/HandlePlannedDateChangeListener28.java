/*
 * Turns a text change on a String-valued observable into a call to
 * TourStartedGuidedCtrl.plannedDateTextChanged3, handing on the digit-filtered field fixed at
 * creation so the static handler knows which field changed.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class HandlePlannedDateChangeListener28 implements ChangeListener {
    private final TouchTextFieldWithDigitFilter filter;

    private HandlePlannedDateChangeListener28(TouchTextFieldWithDigitFilter touchTextFieldWithDigitFilter) {
        this.filter = touchTextFieldWithDigitFilter;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static ChangeListener create(TouchTextFieldWithDigitFilter touchTextFieldWithDigitFilter) {
        return new HandlePlannedDateChangeListener28(touchTextFieldWithDigitFilter);
    }

    @Override
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // The raw values are cast to String; any other value type throws ClassCastException here,
        // and null passes through.
        TourStartedGuidedCtrl.plannedDateTextChanged3(this.filter, observableValue, (String) obj, (String) obj2);
    }
}
