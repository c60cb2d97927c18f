/*
 * Holds one converter; given a TableColumn, as a column cell factory is, it returns
 * DataToTableConverter._lambda$convertCSVDataToTableView$6 for that converter and column.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$6 implements Callback {
    private final DataToTableConverter arg$1;

    private DataToTableConverter$$Lambda$6(DataToTableConverter converter) {
        this.arg$1 = converter;
    }

    public static Callback lambdaFactory$(DataToTableConverter converter) {
        return new DataToTableConverter$$Lambda$6(converter);
    }

    public Object call(Object column) {
        // A non-TableColumn argument raises ClassCastException here.
        return DataToTableConverter._lambda$convertCSVDataToTableView$6(this.arg$1, (TableColumn) column);
    }
}
