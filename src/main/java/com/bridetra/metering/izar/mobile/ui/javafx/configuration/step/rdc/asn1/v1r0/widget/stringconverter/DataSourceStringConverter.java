/*
 * Labels a wrapper that holds a data source, an event source or neither, for display in JavaFX
 * controls. Each label is a localized kind word, a space, the index, a colon and a name or
 * description. The data-source check comes before the event-source check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.DataSourceEntityWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public class DataSourceStringConverter extends StringConverter<DataSourceEntityWrapper> {

    private static String SEPARATOR = ":";

    @Override
    public DataSourceEntityWrapper fromString(String s) {
        return null;
    }

    @Override
    public String toString(DataSourceEntityWrapper dataSourceEntityWrapper) {
        String result = null;
        // A null wrapper, or one holding neither entity, gives null text.
        if (dataSourceEntityWrapper == null || (dataSourceEntityWrapper.getDataSourceEntity() == null && dataSourceEntityWrapper.getEventSourceEntity() == null)) {
            result = null;
        } else if (dataSourceEntityWrapper.getDataSourceEntity() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DATA_SOURCE));
            // Example: a data source with index 2 named "Meter" gives "<localized data source
            // word> 2:Meter".
            sb.append(" ").append(dataSourceEntityWrapper.getDataSourceEntity().getIndex()).append(SEPARATOR);
            sb.append(dataSourceEntityWrapper.getDataSourceEntity().getName());
            result = sb.toString();
        } else if (dataSourceEntityWrapper.getEventSourceEntity() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.EVENT_SOURCE));
            sb.append(" ").append(dataSourceEntityWrapper.getEventSourceEntity().getIndex()).append(SEPARATOR);
            // Event sources show their description in the place where data sources show their
            // name.
            sb.append(dataSourceEntityWrapper.getEventSourceEntity().getDescription());
            result = sb.toString();
        }

        return result;
    }

}
