/*
 * Supplies the display strings for the list of event source entities: a help section key, a lazily
 * built map holding the icon path and widget id, and a header and label for each entity.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourceEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.EventSourcesEntity;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

@KeepClassMemberNames
@KeepName
public class EventsourcesWidget extends AbstractEntitiesWidget<EventSourceEntity, EventSourcesEntity>
{
    public static final String EVENT_SOURCE_CONTEXT = "Eventsource";

    private Map<String, String> widgetStaticStrings;
    private final Map<String, String> widgetStrings = new HashMap<>();

    @Override
    public String getHelpSection()
    {
        return EVENT_SOURCE_CONTEXT;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings()
    {
        // Built on the first call and reused afterwards; it holds the same icon path and widget id
        // values as the data source list.
        if (widgetStaticStrings == null)
        {
            widgetStaticStrings = new HashMap<>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/datasourceWidget.png");
            widgetStaticStrings.put("WIDGET_ID", "datasource-widget-id");
        }

        return widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(EventSourceEntity value)
    {
        // One map is cleared and refilled on each call, so earlier results are overwritten; a null
        // entity gives an empty map.
        widgetStrings.clear();
        if (value != null)
        {
            widgetStrings.put("WIDGET_HEADER", value.getIndex().toString());

            // The label is the description and the translated type joined by one space; for
            // example, description "D" gives "D <type text>", with no item count.
            String label = value.getDescription()
                + " "
                + I18nManager.INSTANCE.getMessage("/i18n/asn1/asn1", value.getEventSourceType());

            widgetStrings.put("WIDGET_LABEL", label);
        }

        return widgetStrings;
    }
}
