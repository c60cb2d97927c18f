/*
 * Labels data-source wrappers in a drop-down where a wrapper with no data source stands for the
 * "create new data source" entry. Event sources are not considered.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.DataSourceEntityWrapper;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.util.StringConverter;

public class DataSourceStringConverterWrapper extends StringConverter<DataSourceEntityWrapper> {

    private static String SEPARATOR = ":";

    @Override
    public DataSourceEntityWrapper fromString(String s) {
        return null;
    }

    @Override
    public String toString(DataSourceEntityWrapper dataSourceEntityWrapper) {
        String result = null;
        // The wrapper itself must be non-null, since its getter is called before any check. An
        // empty wrapper shows the localized create-new text.
        if (dataSourceEntityWrapper.getDataSourceEntity() == null) {
            result = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DROP_DOWN_CREATE_NEW_DATA_SOURCE);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.DATA_SOURCE));
            // Same format as DataSourceStringConverter: index 1 named "Main" gives "<localized
            // data source word> 1:Main".
            sb.append(" ").append(dataSourceEntityWrapper.getDataSourceEntity().getIndex()).append(SEPARATOR);
            sb.append(dataSourceEntityWrapper.getDataSourceEntity().getName());
            result = sb.toString();
        }
        return result;
    }

}
