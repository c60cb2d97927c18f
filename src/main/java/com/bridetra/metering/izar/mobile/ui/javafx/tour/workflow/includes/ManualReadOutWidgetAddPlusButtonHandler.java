/*
 * Forwards a button's action event to ManualReadOutWidget.lambdaAddPlusButton7 with seven values
 * fixed by create: the widget, a box and row, two strings, a list and a unit. The list and unit
 * are raw types, so nothing here checks their element or quantity type.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import java.util.List;

import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.event.EventHandler;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import javax.measure.Unit;

final class ManualReadOutWidgetAddPlusButtonHandler implements EventHandler {

    private final ManualReadOutWidget widget;
    private final VBox box;
    private final HBox row;
    private final String text;
    private final List list;
    private final String otherText;
    private final Unit unit;

    private ManualReadOutWidgetAddPlusButtonHandler(ManualReadOutWidget widget, VBox box, HBox row, String text, List list, String otherText, Unit unit) {
        this.widget = widget;
        this.box = box;
        this.row = row;
        this.text = text;
        this.list = list;
        this.otherText = otherText;
        this.unit = unit;
    }

    @Override
    public void handle(Event event) {
        // Only an ActionEvent survives this cast; the stored list is passed by reference, so
        // changes made to it elsewhere are seen on the next click.
        ManualReadOutWidget.lambdaAddPlusButton7(widget, box, row, text, list, otherText, unit, (ActionEvent)event);
    }

    public static EventHandler create(ManualReadOutWidget widget, VBox box, HBox row, String text, List list, String otherText, Unit unit) {
        return new ManualReadOutWidgetAddPlusButtonHandler(widget, box, row, text, list, otherText, unit);
    }

}
