/*
 * Shows the list of proxy servers through the generic entities-list base class, which does the
 * list handling. On top of it this class supplies the help context name, a lazily built map with
 * the icon and id, and the header and label text for each list entry.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.ProxyServersEntity;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

/**
 * Widget to display list of proxy servers
 */
@KeepClassMemberNames
@KeepName
public class ProxiesWidget extends AbstractEntitiesWidget<ProxyServerEntity, ProxyServersEntity> {

    /**
     * help context name
     */
    public static final String PROXY_CONTEXT = "Proxy";

    /**
     * Static strings : Icon, Id
     */
    private Map<String, String> widgetStaticStrings;

    /**
     * Header list element's dynamics strings : Header, Label
     */
    private final Map<String, String> widgetStrings = new HashMap<>();


    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget
     * #getHelpSection()
     */
    @Override
    public String getHelpSection() {
        return PROXY_CONTEXT;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget
     * #getWidgetStaticStrings()
     */
    @Override
    public Map<String, String> getWidgetStaticStrings() {
        // Created on the first call and returned unchanged on every later one.
        if (widgetStaticStrings == null) {
            widgetStaticStrings = new HashMap<>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/proxyWidget.png");
            widgetStaticStrings.put("WIDGET_ID", "proxy-widget-id");
        }
        return widgetStaticStrings;
    }

    /*
     * (non-Javadoc)
     * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntitiesWidget
     * #getWidgetStrings(ProxyServerEntity)
     */
    @Override
    public Map<String, String> getWidgetStrings(final ProxyServerEntity entity) {
        // The same map is cleared on each call, so an earlier result is overwritten; a null entity
        // leaves it empty. The header is the index. The label joins hostname and port with a
        // space; for example, "gw" and 8080 give "gw 8080", and a null port prints as "null"
        // through string concatenation.
        widgetStrings.clear();

        if (entity != null) {
            widgetStrings.put("WIDGET_HEADER", entity.getIndex().toString());
            widgetStrings.put("WIDGET_LABEL", entity.getHostname() + " " + entity.getPort());
        }

        return widgetStrings;
    }
}
