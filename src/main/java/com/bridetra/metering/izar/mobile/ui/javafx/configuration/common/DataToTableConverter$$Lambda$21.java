/*
 * Stateless Callback taking a TableView, the argument a JavaFX row factory receives, and returning
 * what DataToTableConverter._lambda$setRowFactory$21 produces for it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.scene.control.TableView;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$21 implements Callback {
    /**
     * One shared instance, created at class load.
     */
    private static final DataToTableConverter$$Lambda$21 instance = new DataToTableConverter$$Lambda$21();

    private DataToTableConverter$$Lambda$21() {
    }

    public static Callback lambdaFactory$() {
        return instance;
    }

    public Object call(Object table) {
        return DataToTableConverter._lambda$setRowFactory$21((TableView) table);
    }
}
