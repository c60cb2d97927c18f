/*
 * Binds a converter, a SimpleDateFormat and an int index at creation and forwards them with each
 * TableColumn.CellDataFeatures to DataToTableConverter._lambda$convertCSVDataToTableView$3,
 * returning its result.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import java.text.SimpleDateFormat;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$3 implements Callback {
    private final DataToTableConverter arg$1;
    private final SimpleDateFormat arg$2;
    private final int arg$3;

    /**
     * The int is copied by value, so later changes to the caller's variable do not reach this
     * instance, while the format field holds the same object the caller passed.
     */
    private DataToTableConverter$$Lambda$3(DataToTableConverter converter, SimpleDateFormat dateFormat, int index) {
        this.arg$1 = converter;
        this.arg$2 = dateFormat;
        this.arg$3 = index;
    }

    public static Callback lambdaFactory$(DataToTableConverter converter, SimpleDateFormat dateFormat, int index) {
        return new DataToTableConverter$$Lambda$3(converter, dateFormat, index);
    }

    public Object call(Object features) {
        return DataToTableConverter._lambda$convertCSVDataToTableView$3(this.arg$1, this.arg$2, this.arg$3, (TableColumn.CellDataFeatures) features);
    }
}
