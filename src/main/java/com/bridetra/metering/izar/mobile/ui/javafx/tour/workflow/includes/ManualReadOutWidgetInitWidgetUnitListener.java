/*
 * Relays String value changes to ManualReadOutWidget.lambdaInitWidget5 with the widget captured by
 * create, as a listener object separate from the value and string listeners.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetInitWidgetUnitListener implements ChangeListener {

    private final ManualReadOutWidget widget;

    private ManualReadOutWidgetInitWidgetUnitListener(ManualReadOutWidget widget) {
        this.widget = widget;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Both values must be String or null to pass these casts.
        ManualReadOutWidget.lambdaInitWidget5(widget, observable, (String)oldValue, (String)newValue);
    }

    public static ChangeListener create(ManualReadOutWidget widget) {
        return new ManualReadOutWidgetInitWidgetUnitListener(widget);
    }

}
