/*
 * Table cell that shows a DateTimePoint item as text through DateTimePointFormat.INSTANCE and
 * blanks itself when it has no item.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;

import javafx.scene.control.TableCell;

class DataToTableConverter$3 extends TableCell<String, Object> {
    final DataToTableConverter converter;

    DataToTableConverter$3(DataToTableConverter converter) {
        this.converter = converter;
    }

    protected void updateItem(Object item, boolean empty) {
        super.updateItem(item, empty);

        // Cells are reused across rows, so clearing here stops an earlier row's text or graphic
        // from staying visible.
        if (empty || item == null) {
            setGraphic(null);
            setText("");
        } else {
            // A non-null item that is not a DateTimePoint throws ClassCastException.
            DateTimePoint dateTimePoint = (DateTimePoint) item;
            setText(DateTimePointFormat.INSTANCE.format(dateTimePoint));
        }
    }
}
