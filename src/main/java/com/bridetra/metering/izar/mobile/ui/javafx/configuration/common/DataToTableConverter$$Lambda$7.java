/*
 * Bound to one int index; each call returns
 * DataToTableConverter._lambda$convertCSVDataToTableView$7 for that index and the given
 * TableColumn.CellDataFeatures.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$7 implements Callback {
    private final int arg$1;

    private DataToTableConverter$$Lambda$7(int index) {
        // Kept as a primitive copy, fixed for the life of the instance.
        this.arg$1 = index;
    }

    public static Callback lambdaFactory$(int index) {
        return new DataToTableConverter$$Lambda$7(index);
    }

    public Object call(Object features) {
        return DataToTableConverter._lambda$convertCSVDataToTableView$7(this.arg$1, (TableColumn.CellDataFeatures) features);
    }
}
