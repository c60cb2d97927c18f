/*
 * Wraps a call to ManualReadOutWidget.lambdaInitWidget0 for the widget given to create, so the
 * call can be handed over as a Runnable and run later or more than once.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

final class ManualReadOutWidgetInitWidgetRunnable implements Runnable {

    private final ManualReadOutWidget widget;

    private ManualReadOutWidgetInitWidgetRunnable(ManualReadOutWidget widget) {
        this.widget = widget;
    }

    @Override
    public void run() {
        ManualReadOutWidget.lambdaInitWidget0(widget);
    }

    public static Runnable create(ManualReadOutWidget widget) {
        return new ManualReadOutWidgetInitWidgetRunnable(widget);
    }

}
