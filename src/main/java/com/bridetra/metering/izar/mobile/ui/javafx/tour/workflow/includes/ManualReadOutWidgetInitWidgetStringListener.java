/*
 * Relays String value changes to ManualReadOutWidget.lambdaInitWidget3 with the widget captured by
 * create.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetInitWidgetStringListener implements ChangeListener {

    private final ManualReadOutWidget widget;

    private ManualReadOutWidgetInitWidgetStringListener(ManualReadOutWidget widget) {
        this.widget = widget;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Values are cast to String, so this listener belongs only on String observables; null
        // values are forwarded unchanged.
        ManualReadOutWidget.lambdaInitWidget3(widget, observable, (String)oldValue, (String)newValue);
    }

    public static ChangeListener create(ManualReadOutWidget widget) {
        return new ManualReadOutWidgetInitWidgetStringListener(widget);
    }

}
