/*
 * Holds one data export connector so that it can be listed by name, since toString returns the
 * connector's name.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataExportConnector;

public final class DataExportItem {

    private final IDataExportConnector connector;

    public IDataExportConnector getConnector() {
        return connector;
    }

    public DataExportItem(IDataExportConnector pConnector) {
        connector = pConnector;
    }

    @Override
    public String toString() {
        return connector.getName();
    }

}
