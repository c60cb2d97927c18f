/*
 * Supplies the list-side data for firewall rule entries: the help section key, a fixed icon and
 * widget id, and a header and label for each rule, built from its index and action.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRuleEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRulesEntity;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

@KeepClassMemberNames
@KeepName
public class NetworkFirewallRulesWidget extends AbstractEntitiesWidget<NetworkFirewallRuleEntity, NetworkFirewallRulesEntity> {

    public static final String FIRE_WALL_RULE = "FirewallRule";

    private Map<String, String> widgetStaticStrings;
    private final Map<String, String> widgetStrings = new HashMap<>();

    @Override
    public String getHelpSection() {
        return FIRE_WALL_RULE;
    }

    @Override
    public Map<String, String> getWidgetStaticStrings() {
        // Built lazily on first call; the same map instance is returned every call after that.
        if (widgetStaticStrings == null) {
            widgetStaticStrings = new HashMap<>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/datasourceWidget.png");
            widgetStaticStrings.put("WIDGET_ID", "firewall-widget-id");
        }
        return widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(NetworkFirewallRuleEntity entity) {
        // One shared map is cleared and refilled on each call, so a map returned earlier changes
        // too; a null entity yields an empty map.
        widgetStrings.clear();
        if (entity != null) {
            widgetStrings.put("WIDGET_HEADER", entity.getIndex().toString());
            // Index followed by the action's toString; for example, index 3 with action ACCEPT
            // gives "3 ACCEPT".
            String label = entity.getIndex() + " " + entity.getFirewallAction();
            widgetStrings.put("WIDGET_LABEL", label);
        }
        return widgetStrings;
    }
}
