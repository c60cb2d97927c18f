/*
 * Bound to one text that it forwards, with each TableColumn.CellDataFeatures, to
 * DataToTableConverter._lambda$convertReadingDataToLogTableView$19, returning that method's
 * result.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$19 implements Callback {
    private final String arg$1;

    private DataToTableConverter$$Lambda$19(String text) {
        this.arg$1 = text;
    }

    public static Callback lambdaFactory$(String text) {
        return new DataToTableConverter$$Lambda$19(text);
    }

    public Object call(Object features) {
        // The cast comes first, so a wrong argument type fails before the text is used.
        return DataToTableConverter._lambda$convertReadingDataToLogTableView$19(this.arg$1, (TableColumn.CellDataFeatures) features);
    }
}
