/*
 * Shows the list of firewall jail entries for the generic entities widget. It supplies a help
 * section key, a fixed icon and id, and for each entry a header from its index and a label joining
 * the index and the jail service.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallJailEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallJailsEntity;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

/**
 * The Class NetworkFirewallJailsWidget.
 */
@KeepClassMemberNames
@KeepName
public class NetworkFirewallJailsWidget
extends AbstractEntitiesWidget<NetworkFirewallJailEntity, NetworkFirewallJailsEntity> {

	/**
	 * Key returned by getHelpSection.
	 */
	public static final String FIRE_WALL_JAIL = "FirewallJail";

	/** The widget static strings. */
	private Map<String, String> widgetStaticStrings;

	/** The widget strings. */
	private final Map<String, String> widgetStrings;

	/**
	 * Instantiates a new network firewall jails widget.
	 */
	public NetworkFirewallJailsWidget() {
		super();
		this.widgetStrings = new HashMap<>();
	}

	@Override
	public String getHelpSection() {
		return FIRE_WALL_JAIL;
	}

	@Override
	public Map<String, String> getWidgetStaticStrings() {
		// Built on the first call and reused afterwards, so every caller receives the same map.
		if (this.widgetStaticStrings == null) {
			this.widgetStaticStrings = new HashMap<>();
			this.widgetStaticStrings.put("WIDGET_ICON", "/icon/datasourceWidget.png");
			this.widgetStaticStrings.put("WIDGET_ID", "firewall-jail-widget-id");
		}
		return this.widgetStaticStrings;
	}

	@Override
	public Map<String, String> getWidgetStrings(final NetworkFirewallJailEntity entity) {
		final NetworkFirewallJailEntity target = entity;
		// One shared map is refilled on each call, and a null entity leaves it empty. For example,
		// index 3 gives header "3" and a label of "3 " followed by the service's string form,
		// which reads "null" when no service is set.
		this.widgetStrings.clear();
		if (target != null) {
			this.widgetStrings.put("WIDGET_HEADER", target.getIndex().toString());
			final String label = target.getIndex() + " " + target.getJailService();
			this.widgetStrings.put("WIDGET_LABEL", label);
		}
		return this.widgetStrings;
	}
}
