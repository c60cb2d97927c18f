/*
 * Lists scheduling timer entries with a fixed icon and id and a "Timer" help section. Each timer
 * gets its index as header and, as label, the text TimerStringConverter makes from it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimersEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.TimerStringConverter;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

@KeepClassMemberNames
@KeepName
public class TimersWidget extends AbstractEntitiesWidget<SchedulingTimerEntity, SchedulingTimersEntity> {

    public static final String TIMER_CONTEXT = "Timer";

    private Map<String, String> widgetStaticStrings;

    /**
     * Reused across calls and cleared each time, so its content holds only until the next
     * getWidgetStrings call.
     */
    private final Map<String, String> widgetStrings = new HashMap<>();


    @Override
    public String getHelpSection() {
        return TIMER_CONTEXT;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings() {
        if (widgetStaticStrings == null) {
            widgetStaticStrings = new HashMap<String, String>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/timerWidget.png");
            widgetStaticStrings.put("WIDGET_ID", "timer-widget-id");
        }
        return widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(SchedulingTimerEntity entity) {
        widgetStrings.clear();
        if (entity != null) {
            widgetStrings.put("WIDGET_HEADER", entity.getIndex().toString());
            // A new converter is created for every entity. A null entity gets an empty map.
            widgetStrings.put("WIDGET_LABEL", new TimerStringConverter().toString(entity));
        }
        return widgetStrings;
    }

}
