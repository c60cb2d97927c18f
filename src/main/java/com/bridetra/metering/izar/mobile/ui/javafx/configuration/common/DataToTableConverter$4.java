/*
 * Table cell that renders a DatePoint item as text through DateTimePointFormat.INSTANCE, and shows
 * nothing for empty or null items.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;

import javafx.scene.control.TableCell;

class DataToTableConverter$4 extends TableCell<String, Object> {
    final DataToTableConverter converter;

    DataToTableConverter$4(DataToTableConverter converter) {
        this.converter = converter;
    }

    protected void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);

        // Cell objects are recycled between rows, so both text and graphic are reset here to avoid
        // showing stale content.
        if (empty || item == null) {
            setGraphic(null);
            setText("");
        } else {
            DatePoint datePoint = (DatePoint) item;
            setText(DateTimePointFormat.INSTANCE.format(datePoint));
        }
    }
}
