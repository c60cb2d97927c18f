/*
 * Supplies the display strings for the list of data source entities: a help section key, a lazily
 * built map holding the icon path and widget id, and a header and label for each entity.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.DataSourcesEntity;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

@KeepClassMemberNames
@KeepName
public class DatasourcesWidget extends AbstractEntitiesWidget<DataSourceEntity, DataSourcesEntity>
{
    public final static String DATA_SOURCE_CONTEXT = "Datasource";

    private Map<String, String> widgetStaticStrings;
    private final Map<String, String> widgetStrings = new HashMap<>();

    @Override
    public String getHelpSection()
    {
        return DATA_SOURCE_CONTEXT;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings()
    {
        // Built on the first call; every later call returns that same map.
        if (widgetStaticStrings == null)
        {
            widgetStaticStrings = new HashMap<>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/datasourceWidget.png");
            widgetStaticStrings.put("WIDGET_ID", "datasource-widget-id");
        }

        return widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(DataSourceEntity value)
    {
        // One map is reused across calls, so each call overwrites what the previous caller
        // received; a null entity yields an empty map.
        widgetStrings.clear();
        if (value != null)
        {
            widgetStrings.put("WIDGET_HEADER", value.getIndex().toString());

            // The label joins the name, the translated data source type and the item count with
            // single spaces; for example, name "A" with 3 items gives "A <type text> 3".
            String label = value.getName()
                + " "
                + I18nManager.INSTANCE.getMessage("/i18n/asn1/asn1", value.getDataSourceType())
                + " "
                + value.getItems().size();

            widgetStrings.put("WIDGET_LABEL", label);
        }
        return widgetStrings;
    }
}
