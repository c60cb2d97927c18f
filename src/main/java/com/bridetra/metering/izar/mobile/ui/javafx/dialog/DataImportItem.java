/*
 * Holds one data import connector and shows it by its name through toString.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.dialog;

import com.bridetra.metering.izar.mobile.core.bean.services.includes.IDataImportConnector;

public final class DataImportItem {

    private final IDataImportConnector connector;

    public IDataImportConnector getConnector() {
        return connector;
    }

    /**
     * The constructor is protected on a final class, so only code in this package can create
     * items.
     */
    protected DataImportItem(IDataImportConnector pConnector) {
        this.connector = pConnector;
    }

    @Override
    public String toString() {
        return connector.getName();
    }

}
