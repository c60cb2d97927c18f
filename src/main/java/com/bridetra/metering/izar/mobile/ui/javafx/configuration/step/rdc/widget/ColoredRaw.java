/*
 * Table row that gives each row holding an item the "clickable" and "standard" style classes, and
 * clears its inline style and item when it is moved to a negative index.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget;

import javafx.collections.ObservableList;
import javafx.scene.control.TableRow;

/**
 * Define table row style
 */
public final class ColoredRaw<T> extends TableRow<T> {

    @Override
    protected void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);
        if (!empty && item != null) {
            final ObservableList<String> styleClass = this.getStyleClass();
            // The contains checks stop the classes from being added again each time this row is
            // reused for another item; they are never removed, so a row that later becomes empty
            // keeps them.
            if (!styleClass.contains("clickable")) {
                styleClass.add("clickable");
            }
            if (!styleClass.contains("standard")) {
                styleClass.add("standard");
            }
        }
    }

    @Override
    public void updateIndex(int index) {
        // A negative index means the row no longer shows any data, so its style and item are
        // cleared before the superclass handles the new index.
        if (index < 0) {
            setStyle(null);
            setItem(null);
        }
        super.updateIndex(index);
    }

}
