/*
 * Data source item adding no fields; the alarm flag goes straight to AbstractDataSourceItem.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel;

public class DataSourceAll extends AbstractDataSourceItem {
    /**
     * Constructor.
     *
     * @param alarmFlag Alarm
     */
    public DataSourceAll(final boolean alarmFlag) {
        super(alarmFlag);
    }

}
