/*
 * Captures a TableColumn, an item, two StringProperty objects and two StringConverter objects at
 * creation, then on each call forwards all six, in that order, with the incoming
 * TableColumn.CellDataFeatures to
 * DataToTableConverter._lambda$convertOperationResultSimpleToTableView$9 and returns its result.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import javafx.beans.property.StringProperty;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;
import javafx.util.StringConverter;

final class DataToTableConverter$$Lambda$9 implements Callback {
    private final TableColumn arg$1;
    private final Object arg$2;
    private final StringProperty arg$3;
    private final StringProperty arg$4;
    private final StringConverter arg$5;
    private final StringConverter arg$6;

    /**
     * The properties are stored by reference, so the target method receives the live property
     * objects rather than snapshots of their values.
     */
    private DataToTableConverter$$Lambda$9(TableColumn column, Object item, StringProperty firstProperty, StringProperty secondProperty, StringConverter firstConverter, StringConverter secondConverter) {
        this.arg$1 = column;
        this.arg$2 = item;
        this.arg$3 = firstProperty;
        this.arg$4 = secondProperty;
        this.arg$5 = firstConverter;
        this.arg$6 = secondConverter;
    }

    public static Callback lambdaFactory$(TableColumn column, Object item, StringProperty firstProperty, StringProperty secondProperty, StringConverter firstConverter, StringConverter secondConverter) {
        return new DataToTableConverter$$Lambda$9(column, item, firstProperty, secondProperty, firstConverter, secondConverter);
    }

    public Object call(Object features) {
        // Order must match the target's parameters; swapping the two properties or the two
        // converters would still compile, since each pair shares a type.
        return DataToTableConverter._lambda$convertOperationResultSimpleToTableView$9(this.arg$1, this.arg$2, this.arg$3, this.arg$4, this.arg$5, this.arg$6, (TableColumn.CellDataFeatures) features);
    }
}
