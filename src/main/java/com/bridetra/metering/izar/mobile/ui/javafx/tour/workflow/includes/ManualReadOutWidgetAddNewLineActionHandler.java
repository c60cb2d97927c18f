/*
 * Forwards a JavaFX action event to ManualReadOutWidget.lambdaAddNewLine12 together with the text
 * field, date picker, box and row captured when create built the handler; the fields never change,
 * so every event sees the same four controls.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

final class ManualReadOutWidgetAddNewLineActionHandler implements EventHandler {

    private final TouchTextField field;
    private final IzarDatePicker picker;
    private final VBox box;
    private final HBox row;

    private ManualReadOutWidgetAddNewLineActionHandler(TouchTextField field, IzarDatePicker picker, VBox box, HBox row) {
        this.field = field;
        this.picker = picker;
        this.box = box;
        this.row = row;
    }

    @Override
    public void handle(Event event) {
        // Because the handler type is raw, any Event can arrive here; only an ActionEvent passes
        // this cast, and any other type throws ClassCastException.
        ManualReadOutWidget.lambdaAddNewLine12(field, picker, box, row, (ActionEvent)event);
    }

    public static EventHandler create(TouchTextField field, IzarDatePicker picker, VBox box, HBox row) {
        return new ManualReadOutWidgetAddNewLineActionHandler(field, picker, box, row);
    }

}
