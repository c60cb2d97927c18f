/*
 * Passes each TableColumn.CellDataFeatures to
 * DataToTableConverter._lambda$convertReadingDataToTableView$10 and returns its result as is,
 * keeping no state of its own.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$10 implements Callback {
    private static final DataToTableConverter$$Lambda$10 instance = new DataToTableConverter$$Lambda$10();

    private DataToTableConverter$$Lambda$10() {
    }

    /**
     * Every call returns the same shared instance, so callers may compare these callbacks by
     * identity.
     */
    public static Callback lambdaFactory$() {
        return instance;
    }

    public Object call(Object features) {
        return DataToTableConverter._lambda$convertReadingDataToTableView$10((TableColumn.CellDataFeatures) features);
    }
}
