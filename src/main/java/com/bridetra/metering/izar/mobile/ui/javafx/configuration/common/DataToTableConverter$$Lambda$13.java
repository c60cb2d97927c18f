/*
 * Keeps a converter and a text from creation and, for each TableColumn.CellDataFeatures, returns
 * what DataToTableConverter._lambda$convertReadingDataToTableView$13 gives for those three values.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$13 implements Callback {
    private final DataToTableConverter arg$1;
    private final String arg$2;

    private DataToTableConverter$$Lambda$13(DataToTableConverter converter, String text) {
        this.arg$1 = converter;
        this.arg$2 = text;
    }

    /**
     * Each call yields a distinct instance carrying its own pair.
     */
    public static Callback lambdaFactory$(DataToTableConverter converter, String text) {
        return new DataToTableConverter$$Lambda$13(converter, text);
    }

    public Object call(Object features) {
        return DataToTableConverter._lambda$convertReadingDataToTableView$13(this.arg$1, this.arg$2, (TableColumn.CellDataFeatures) features);
    }
}
