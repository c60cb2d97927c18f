/*
 * Listens for value changes and passes the observable, old value and new value, together with a
 * stored controller, to ViewRunningController._lambda$init$3.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ViewRunningController$$Lambda$4 implements ChangeListener {
    private final ViewRunningController controller;

    private ViewRunningController$$Lambda$4(ViewRunningController viewRunningController) {
        this.controller = viewRunningController;
    }

    public static ChangeListener lambdaFactory$(ViewRunningController viewRunningController) {
        return new ViewRunningController$$Lambda$4(viewRunningController);
    }

    public void changed(ObservableValue observableValue, Object obj, Object obj2) {
        // In ChangeListener.changed the second argument is the old value and the third the new
        // one; both are cast to String, so a non-String value throws ClassCastException.
        ViewRunningController._lambda$init$3(this.controller, observableValue, (String) obj, (String) obj2);
    }
}
