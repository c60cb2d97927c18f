/*
 * Holds either a data source entity or an event source entity, chosen by the constructor used, and
 * leaves the other field null. There is no empty constructor, but passing null gives a wrapper
 * whose getters both return null.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourceEntity;

public class DataSourceEntityWrapper {
    private final DataSourceEntity dataSourceEntity;
    private final EventSourceEntity eventSourceEntity;

    public DataSourceEntityWrapper(final DataSourceEntity entity) {
        this.dataSourceEntity = entity;
        eventSourceEntity = null;
    }

    public DataSourceEntityWrapper(final EventSourceEntity entity) {
        this.dataSourceEntity = null;
        eventSourceEntity = entity;
    }

    public DataSourceEntity getDataSourceEntity() {
        return dataSourceEntity;
    }

    public EventSourceEntity getEventSourceEntity() {
        return eventSourceEntity;
    }
}
