/*
 * For every TableColumn.CellDataFeatures it receives, returns
 * DataToTableConverter._lambda$convertReadingDataToLogTableView$18 applied to the converter,
 * device identification and text fixed when it was built, followed by those features.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

final class DataToTableConverter$$Lambda$18 implements Callback {
    private final DataToTableConverter arg$1;
    private final IDeviceIdentification arg$2;
    private final String arg$3;

    /**
     * Plain assignment with no checks, so null arguments are stored as they are and reach the
     * target method on every call.
     */
    private DataToTableConverter$$Lambda$18(DataToTableConverter converter, IDeviceIdentification identification, String text) {
        this.arg$1 = converter;
        this.arg$2 = identification;
        this.arg$3 = text;
    }

    public static Callback lambdaFactory$(DataToTableConverter converter, IDeviceIdentification identification, String text) {
        return new DataToTableConverter$$Lambda$18(converter, identification, text);
    }

    public Object call(Object features) {
        return DataToTableConverter._lambda$convertReadingDataToLogTableView$18(this.arg$1, this.arg$2, this.arg$3, (TableColumn.CellDataFeatures) features);
    }
}
