/*
 * Bound to one converter; given a TableColumn, the argument a JavaFX cell factory receives, it
 * returns DataToTableConverter._lambda$convertCSVDataToTableView$4 for that converter and column.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$4 implements Callback {
    private final DataToTableConverter arg$1;

    private DataToTableConverter$$Lambda$4(DataToTableConverter converter) {
        this.arg$1 = converter;
    }

    public static Callback lambdaFactory$(DataToTableConverter converter) {
        return new DataToTableConverter$$Lambda$4(converter);
    }

    public Object call(Object column) {
        // A non-TableColumn argument raises ClassCastException here.
        return DataToTableConverter._lambda$convertCSVDataToTableView$4(this.arg$1, (TableColumn) column);
    }
}
