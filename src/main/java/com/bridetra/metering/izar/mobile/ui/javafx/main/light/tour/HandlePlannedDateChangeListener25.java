/*
 * Turns a change on a Boolean-valued observable into a call to
 * TourStartedGuidedCtrl.plannedDateFocusChanged1, together with the digit-filtered field captured
 * when the listener was made.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class HandlePlannedDateChangeListener25 implements ChangeListener {
    private final TouchTextFieldWithDigitFilter filter;

    private HandlePlannedDateChangeListener25(TouchTextFieldWithDigitFilter touchTextFieldWithDigitFilter) {
        this.filter = touchTextFieldWithDigitFilter;
    }

    /**
     * The constructor is private, so this factory is the only way to build the listener.
     */
    public static ChangeListener create(TouchTextFieldWithDigitFilter touchTextFieldWithDigitFilter) {
        return new HandlePlannedDateChangeListener25(touchTextFieldWithDigitFilter);
    }

    @Override
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // The old and new values are cast to Boolean, so the listener fits only Boolean
        // observables; a null value passes through the cast.
        TourStartedGuidedCtrl.plannedDateFocusChanged1(this.filter, observableValue, (Boolean) obj, (Boolean) obj2);
    }
}
