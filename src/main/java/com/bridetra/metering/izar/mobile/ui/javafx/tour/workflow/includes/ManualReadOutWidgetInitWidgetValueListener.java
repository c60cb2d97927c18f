/*
 * Relays String value changes to ManualReadOutWidget.lambdaInitWidget4 with the widget captured by
 * create; a new instance is made on each create call.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetInitWidgetValueListener implements ChangeListener {

    private final ManualReadOutWidget widget;

    private ManualReadOutWidgetInitWidgetValueListener(ManualReadOutWidget widget) {
        this.widget = widget;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Non-String values throw ClassCastException at these casts; null values pass through.
        ManualReadOutWidget.lambdaInitWidget4(widget, observable, (String)oldValue, (String)newValue);
    }

    public static ChangeListener create(ManualReadOutWidget widget) {
        return new ManualReadOutWidgetInitWidgetValueListener(widget);
    }

}
