/*
 * Forwards a Boolean change to TourStartedGuidedCtrl.animateExceptionTransition together with the
 * VBox given at creation, which is the box the static method is handed to work on.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.tour;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.scene.layout.VBox;

final class OnNewExceptionChangeListener22 implements ChangeListener {
    private final VBox box;

    private OnNewExceptionChangeListener22(VBox vBox) {
        this.box = vBox;
    }

    public static ChangeListener create(VBox vBox) {
        return new OnNewExceptionChangeListener22(vBox);
    }

    @Override
    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // The values are cast to Boolean, so the observable must be Boolean-valued; a null value
        // passes through.
        TourStartedGuidedCtrl.animateExceptionTransition(this.box, observableValue, (Boolean) obj, (Boolean) obj2);
    }
}
