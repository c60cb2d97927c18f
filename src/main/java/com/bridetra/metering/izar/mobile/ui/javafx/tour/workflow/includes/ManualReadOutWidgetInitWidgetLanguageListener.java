/*
 * Relays I18nBean value changes to ManualReadOutWidget.lambdaInitWidget2 with the widget captured
 * by create; each create call returns a new listener.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.common.I18nBean;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;

final class ManualReadOutWidgetInitWidgetLanguageListener implements ChangeListener {

    private final ManualReadOutWidget widget;

    private ManualReadOutWidgetInitWidgetLanguageListener(ManualReadOutWidget widget) {
        this.widget = widget;
    }

    @Override
    public void changed(ObservableValue observable, Object oldValue, Object newValue) {
        // Old and new values must be I18nBean or null; other types fail the cast with
        // ClassCastException.
        ManualReadOutWidget.lambdaInitWidget2(widget, observable, (I18nBean)oldValue, (I18nBean)newValue);
    }

    public static ChangeListener create(ManualReadOutWidget widget) {
        return new ManualReadOutWidgetInitWidgetLanguageListener(widget);
    }

}
