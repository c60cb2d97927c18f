/*
 * Takes a TableColumn, the argument a JavaFX cell factory receives, and returns
 * DataToTableConverter._lambda$static$0 for it, keeping no state.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$22 implements Callback {
    private static final DataToTableConverter$$Lambda$22 instance = new DataToTableConverter$$Lambda$22();

    private DataToTableConverter$$Lambda$22() {
    }

    /**
     * Returns the one shared instance on every call.
     */
    public static Callback lambdaFactory$() {
        return instance;
    }

    public Object call(Object column) {
        return DataToTableConverter._lambda$static$0((TableColumn) column);
    }
}
