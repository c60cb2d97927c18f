/*
 * Shows the list of MQTT server entries for the generic entities widget. It supplies a help
 * section key, a fixed icon and id, and a header and label for each entry taken from its index and
 * host name. After init, the button for adding a new entry is hidden.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.MqttServersEntity;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

@KeepClassMemberNames
@KeepName
public class MqttServersWidget extends AbstractEntitiesWidget<MqttServerEntity, MqttServersEntity> {

	/**
	 * Key returned by getHelpSection.
	 */
	public static final String MQTT_CONTEXT = "Mqtt";

	/** The widget static strings. */
	private Map<String, String> widgetStaticStrings;

	/** The widget strings. */
	private final Map<String, String> widgetStrings;

	/**
	 * Instantiates a new mqtt servers widget.
	 */
	public MqttServersWidget() {
		super();
		this.widgetStrings = new HashMap<>();
	}

	@Override
	public String getHelpSection() {
		return MQTT_CONTEXT;
	}

	@Override
	public Map<String, String> getWidgetStaticStrings() {
		// Built on the first call; every later call returns the same map instance.
		if (this.widgetStaticStrings == null) {
			this.widgetStaticStrings = new HashMap<>();
			this.widgetStaticStrings.put("WIDGET_ICON", "/icon/proxyWidget.png");
			this.widgetStaticStrings.put("WIDGET_ID", "mqtt-widget-id");
		}
		return this.widgetStaticStrings;
	}

	@Override
	public Map<String, String> getWidgetStrings(final MqttServerEntity entity) {
		final MqttServerEntity target = entity;
		// One map is shared by all calls and refilled each time, so a map returned earlier changes
		// too; a null entity leaves it empty. For example, index 2 with host "broker" gives header
		// "2" and label "broker".
		this.widgetStrings.clear();
		if (target != null) {
			this.widgetStrings.put("WIDGET_HEADER", target.getIndex().toString());
			this.widgetStrings.put("WIDGET_LABEL", target.getHostname());
		}
		return this.widgetStrings;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.
	 * v1r0.widget.AbstractEntitiesWidget#init(com.bridetra.metering.izar.mobile.ui.
	 * javafx.configuration.step.rdc.asn1.v1r0.widget.AbstractEntityWidget,
	 * java.lang.Class)
	 */
	@Override
	public <S extends Enum<S>> void init(final AbstractEntityWidget<MqttServerEntity> widget, final Class<S> enumType) {
		super.init(widget, enumType);
		// Runs after super.init, so entries can't be created from this list.
		super.getNewElementButton().setVisible(false);
	}
}
